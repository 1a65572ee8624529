/*
 * Checkpoint result with nullable status and current time, plus a runner list that starts empty
 * instead of null.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint

import com.google.gson.annotations.SerializedName
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo

class VRCheckPointResultLondon(

	var status: Boolean? = null,

	var currentTime: String? = null,

	@SerializedName("runnerinfo")
	var runnerInfo: ArrayList<RunnerInfo> = ArrayList<RunnerInfo>()

)
