/*
 * Parcelable holder for the cheer-card CMS reply: an event list, a status, and distance and
 * percentage values that default to 0. @Parcelize generates the parceling code.
 */
package com.brimeria.marathon2014.common.response_data_cms.beans

import android.os.Parcelable
import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean
import com.brimeria.marathon2014.common.response_data.beans.Status
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonCmsResponse(
    var eventList: ArrayList<CommonEventBean>? = null,
    var distance: Int = 0,
    var percentage: Int = 0,
    var status: Status? = null
) : Parcelable
