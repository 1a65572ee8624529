/*
 * Checkpoint reply: status and time may be null, and the runner list starts empty.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.checkpoint

data class VRCheckPointResult(var status: Boolean? = null, var currentTime: String? = null, var RunnerInfo : ArrayList<VRRunnerInfo> = ArrayList())
