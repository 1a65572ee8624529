/*
 * Declares the model side of runner search and checkpoint lookup on top of IBaseModel; both
 * methods return nothing, so any result must reach the caller some other way.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.model

import com.brimeria.marathon2014.common.response_data.IBaseModel
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRCheckPointInput

interface IVRSearchAndTrackingModel : IBaseModel {
    fun searchRunner(searchTerm:String?,token_id:String?,selectedLanguage:String?,fromDynamicLink:Boolean,type:String?,marathonName:String?)
    fun getCheckpoints(checkpointinput: VRCheckPointInput?)
}
