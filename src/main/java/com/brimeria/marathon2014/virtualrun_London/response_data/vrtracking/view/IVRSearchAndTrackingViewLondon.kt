/*
 * Defines the screen side of runner search and checkpoint lookup. Every callback has an empty
 * default body, so a screen overrides only the results it handles.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRCheckPointResultLondon

interface IVRSearchAndTrackingViewLondon : IBaseView {
    /**
     * A screen implements this as well to receive runner results that came from a dynamic link
     * with the flag kept.
     */
    interface ISearchAndTrackingViewDynamicLink {
        fun onSearchRunnerUsingDynamicLinkResponseSuccess(runners: List<VRUserLondon>, fromDynamicLink: Boolean)
    }

    fun onCheckPointsResponseSuccess(checkpointresult: VRCheckPointResultLondon) {}
    fun onCheckPointsResponseFailure(error: String?) {}

    // Show progress indicator
    override fun showProgress() {}

    // Handler of searchRunner response
    fun onSearchRunnerResponseSuccess(runners: List<VRUserLondon>) {}
    fun onSearchRunnerResponseFailure(error: String?) {}
}
