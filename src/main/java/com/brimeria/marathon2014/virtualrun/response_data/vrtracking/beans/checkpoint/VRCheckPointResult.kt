/*
 * Checkpoint reply with nullable status and current time, and a runner list that starts empty.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint

import com.google.gson.annotations.SerializedName
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo

import java.util.ArrayList

class VRCheckPointResult(
  var status:Boolean? = null,
  var currentTime:String? =null,
    @SerializedName("runnerinfo")
  var runnerInfo: ArrayList<RunnerInfo> = ArrayList<RunnerInfo>()
)
