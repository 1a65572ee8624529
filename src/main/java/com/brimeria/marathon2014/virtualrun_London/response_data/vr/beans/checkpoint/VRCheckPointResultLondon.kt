/*
 * Checkpoint result with optional status and time and a runner list that starts empty.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.checkpoint

data class VRCheckPointResultLondon(
    var status: Boolean? = null,
    var currentTime: String? = null,
    var RunnerInfo: ArrayList<VRRunnerInfoLondon> = ArrayList()
)
