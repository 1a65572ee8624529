/*
 * Holds one route entry read by Gson: a course, a color string and nested ChildList items. It is
 * Parcelable.
 */
package com.brimeria.marathon2014.common.response_data.course_map.beans

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * When its key is absent, childList stays an empty list.
 */
@Parcelize
data class RouteList(
    @SerializedName("course") @Expose var course: String? = null,
    @SerializedName("color") @Expose var color: String? = null,
    @SerializedName("childList") @Expose var childList: MutableList<ChildList> = arrayListOf()
) : Parcelable
