/*
 * Declares the presenter contract for runner search and checkpoint lookup. Each request method has
 * a matching success callback and a matching failure callback. setView attaches the view that
 * receives the results.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerParent
import com.brimeria.marathon2014.common.response_data_tracking_and_search.view.ISearchAndTrackingView

interface ISearchAndTrackingPresenter : IBasePresenter{

    fun setView(view: ISearchAndTrackingView?)

    fun searchRunner(searchTerm: String?, token_id: String?,selectedLanguage:String?, fromDynamicLink: Boolean, marathonName: String?,type: String?)

    /**
     * fromDynamicLink comes back with the result so that SearchAndTrackingPresenter can choose
     * between the dynamic-link view callback and the ordinary one.
     */
    fun onSearchRunnerResponseSuccess(runners: RunnerParent,fromDynamicLink:Boolean)
    fun onSearchRunnerResponseFailure(error: String?)

    fun getCheckpoints(checkpointInput: CheckpointInput?)
    fun onCheckPointsResponseSuccess(checkpointResult: CheckpointResult)
    fun onCheckPointsResponseFailure(error: String?)
}
