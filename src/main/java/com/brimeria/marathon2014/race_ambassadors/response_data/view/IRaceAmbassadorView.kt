package com.brimeria.marathon2014.race_ambassadors.response_data.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult

/**
 * Defines the callbacks a race ambassador screen implements, including the checkpoint outcomes the
 * presenter forwards.
 */
interface IRaceAmbassadorView : IBaseView {
    fun sendRunnerSuccess()
    fun sendRunnerError()
    fun onCheckPointsResponseSuccess(checkpointResult: CheckpointResult?)
    fun onCheckPointsResponseFailure(error: String?)

}
