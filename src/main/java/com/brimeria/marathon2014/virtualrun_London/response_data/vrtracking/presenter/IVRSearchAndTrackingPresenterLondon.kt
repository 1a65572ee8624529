/*
 * Declares the contract between a runner search and checkpoint screen and its presenter. The
 * screen calls searchRunner or getCheckpoints, the presenter passes them on to a model, and
 * results come back through the matching onXxxResponse success or failure methods. setView must
 * attach a screen before any result can reach it.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRCheckPointInputLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRCheckPointResultLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.view.IVRSearchAndTrackingViewLondon

interface IVRSearchAndTrackingPresenterLondon : IBasePresenter {
    fun setView(view: IVRSearchAndTrackingViewLondon)

    // Search runners
    fun searchRunner(
        searchTerm: String,
        token_id: String,
        selectedLanguage: String,
        fromDynamicLink: Boolean,
        type: String,
        marathonName: String
    )

    // Handler of searchRunner response
    fun onSearchRunnerResponseSuccess(runners: List<VRUserLondon>, fromDynamicLink: Boolean)
    /**
     * error may be null; it is passed on unchanged to the view.
     */
    fun onSearchRunnerResponseFailure(error: String?)

    /**
     * Checkpoint lookup follows the same request, success and failure pattern as runner search.
     */
    fun getCheckpoints(checkpointinput : VRCheckPointInputLondon)
    fun onCheckPointsResponseSuccess(checkpointresult: VRCheckPointResultLondon)
    fun onCheckPointsResponseFailure(error: String?)

}
