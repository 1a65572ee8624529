/*
 * Holds a search result with a status flag, a message and a list of users.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class VRSearchResponce(
        var status: Boolean,
        var message: String,
        @SerializedName("RunnerList")
        var user: ArrayList<VRUser> = ArrayList()
)
