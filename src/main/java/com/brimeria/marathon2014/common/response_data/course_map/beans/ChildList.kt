package com.brimeria.marathon2014.common.response_data.course_map.beans

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One point of a route line.
 */
@Parcelize
data class ChildList(
    @SerializedName("lat") @Expose var lat: Double = 0.0,
    @SerializedName("lon") @Expose var lon: Double = 0.0
) : Parcelable
