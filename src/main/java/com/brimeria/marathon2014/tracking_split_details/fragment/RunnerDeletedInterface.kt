/*
 * Callback that reports a removed runner by its nullable position.
 */
package com.brimeria.marathon2014.tracking_split_details.fragment

interface RunnerDeletedInterface {
    fun onRunnerDeletd(runnerPos: Int?)
}
