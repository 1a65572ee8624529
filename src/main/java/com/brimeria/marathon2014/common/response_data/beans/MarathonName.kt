/*
 * Wraps a marathon name; @Parcelize generates its Parcel code.
 */
package com.brimeria.marathon2014.common.response_data.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MarathonName(private val marathonName: String) : Parcelable
