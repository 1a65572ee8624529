package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

import com.google.gson.annotations.SerializedName

/**
 * Runner search response
 */
data class VRSearchResponceLondon(
    var status: Boolean,
    var message: String,
    /**
     * @property user List of runners
     */
    @field:SerializedName("RunnerList")
    var user: ArrayList<VRUserLondon> = arrayListOf()
)
