/*
 * Callback side of runner search and tracking. Each request reports back through a success or
 * failure callback, and each failure carries a nullable error text.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual

/**
 * Runner search and tracking results, as SearchAndTrackingPresenter delivers them. Every callback
 * has an empty default body, so a view overrides only the responses it handles.
 */
interface ISearchAndTrackingView : IBaseView {
    /**
     * Kept separate and without a default body, so a view that takes dynamic-link searches must
     * implement it on its own.
     */
    interface ISearchAndTrackingViewDynamicLink {
        fun onSearchRunnerUsingDynamicLinkResponseSuccess(runners: List<RunnerIndividual>, fromDynamicLink: Boolean)
    }

    fun onSearchRunnerResponseSuccess(runners: List<RunnerIndividual>) {}
    fun onSearchRunnerResponseFailure(error: String?) {}
    fun onCheckPointsResponseSuccess(checkpointResult: CheckpointResult) {}
    fun onCheckPointsResponseFailure(error: String?) {}
}
