package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter

import com.google.gson.annotations.SerializedName

/**
 * Reply of supporter/read: the same JSON as SupporterEmailRead, with the list under another
 * property name.
 */
data class SupporterEmailReadLondon(
    val status: Boolean,
    @SerializedName("supporter")
    val supporterLondon: List<SupporterLondon>
)
