/*
 * Callback that starts a victory click; the runner data passed to it may be null.
 */
package com.brimeria.marathon2014.camera_frames.interfaces

import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo

/**
 * Starts a victory click (a selfie with the runner's data) for the given runner.
 */
interface VictoryClickListener {
    fun onVictoryClick(runnerInfo: RunnerInfo?)
}
