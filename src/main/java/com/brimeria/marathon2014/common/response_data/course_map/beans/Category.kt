/*
 * Gson-mapped, parcelable group of checkpoints; checkpoints stays null when the JSON has no
 * "checkpoints" field.
 */
package com.brimeria.marathon2014.common.response_data.course_map.beans

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    @SerializedName("checkpoints") @Expose var checkpoints: MutableList<Checkpoint>? = null
) : Parcelable
