package com.brimeria.marathon2014.common.response_data.course_map.beans

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A missing position reads as 0.0, which the map treats as "no position".
 */
@Parcelize
data class Checkpoint(
    @SerializedName("name") @Expose var name: String? = null,
    @SerializedName("desc") @Expose var desc: String? = null,
    @SerializedName("lat") @Expose var lat: Double = 0.0,
    @SerializedName("lon") @Expose var lon: Double = 0.0
) : Parcelable
