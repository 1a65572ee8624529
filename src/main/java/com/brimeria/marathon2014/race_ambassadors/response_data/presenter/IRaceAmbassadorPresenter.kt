/*
 * Defines what the ambassador presenter offers its view and which callbacks the model invokes with
 * a checkpoint result or an error message.
 */
package com.brimeria.marathon2014.race_ambassadors.response_data.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult

interface IRaceAmbassadorPresenter : IBasePresenter {
    fun getCheckpoints(checkpointInput: CheckpointInput?)

    fun showProgress()
    fun onCheckPointsResponseSuccess(checkpointResult: CheckpointResult?)
    fun onCheckPointsResponseFailure(error: String?)

}
