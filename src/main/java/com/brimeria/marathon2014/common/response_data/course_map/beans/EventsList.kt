/*
 * Carries a Gson-read response of status, distance, percentage and CommonEventBean entries, and
 * can be passed between Android components as a Parcelable.
 */
package com.brimeria.marathon2014.common.response_data.course_map.beans

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean
import com.brimeria.marathon2014.common.response_data.beans.Status
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a missing eventList key leaves an empty list rather than null.
 */
@Parcelize
data class EventsList(
    @SerializedName("status") @Expose var status: Status? = null,
    @SerializedName("distance") @Expose var distance: Int? = null,
    @SerializedName("percentage") @Expose var percentage: Int? = null,
    @SerializedName("eventList") @Expose var eventList: MutableList<CommonEventBean> = arrayListOf()
) : Parcelable
