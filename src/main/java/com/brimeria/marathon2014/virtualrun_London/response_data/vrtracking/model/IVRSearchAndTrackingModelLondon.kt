/*
 * Contract for a model that runs a runner search and a checkpoint lookup, together with
 * IBaseModel's lifecycle members, so a presenter can start either without touching the network
 * layer.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.model

import com.brimeria.marathon2014.common.response_data.IBaseModel
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRCheckPointInputLondon

interface IVRSearchAndTrackingModelLondon : IBaseModel {
    fun searchRunner(searchTerm: String?, token_id: String?, selectedLanguage: String?, fromDynamicLink: Boolean,type : String?,marathonName: String?)
    fun getCheckpoints(checkpointinput: VRCheckPointInputLondon?)
}
