/*
 * Defines the presenter contract between view and model. The view drives it with search and
 * checkpoint requests and attaches itself through setView, and the model reports back through
 * paired success and failure callbacks. Failure callbacks take a nullable message, and the search
 * success carries fromDynamicLink so the presenter can choose which view method receives the
 * runners.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUser
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRCheckPointInput
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRCheckPointResult
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.view.IVRSearchAndTrackingView

interface IVRSearchAndTrackingPresenter : IBasePresenter {
    fun setView(view: IVRSearchAndTrackingView?)
    fun searchRunner(searchTerm:String?,token_id:String?,selectedLanguage:String?,fromDynamicLink:Boolean,type:String?,marathonName:String?)
    fun onSearchRunnerResponseSuccess(runners: List<VRUser>,fromDynamicLink:Boolean)
    fun onSearchRunnerResponseFailure(error:String?)
    fun getCheckpoints(checkpointinput: VRCheckPointInput?)
    fun onCheckPointsResponseSuccess(checkpointresult: VRCheckPointResult)
    fun onCheckPointsResponseFailure(error: String?)

}
