/*
 * Declares the callbacks a search-and-tracking screen receives: runner search results and
 * checkpoint results, each with a success and a failure path. Every outer method, including
 * showProgress, has an empty default body, so an implementer overrides only what it needs.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUser
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRCheckPointResult

interface IVRSearchAndTrackingView : IBaseView {
    override fun showProgress() {}
    interface ISearchAndTrackingViewDynamicLink {
        /**
         * Unlike the outer callbacks, this has no default body, so any implementer of the nested
         * interface must provide it.
         */
        fun onSearchRunnerUsingDynamicLinkResponseSuccess(runners: List<VRUser>, fromDynamicLink: Boolean)
    }

    fun onSearchRunnerResponseSuccess(runners: List<VRUser>) {}
    fun onSearchRunnerResponseFailure(error: String?) {}
    fun onCheckPointsResponseSuccess(checkpointresult: VRCheckPointResult) {}
    fun onCheckPointsResponseFailure(error: String?) {}
}
