/*
 * Immutable Parcelable record of one user's event and athlete fields; Parcelize generates its
 * parcel code, and only athleteID may be null.
 */
package com.brimeria.marathon2014.inpersonlogin.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserDetailsX(
    val bibNumber: String,
    val event: String,
    val eventInKm: Double,
    val athleteID: Int?,
    val gender: String,
    val name: String,
    val status: String,
    val targetSplitDistanceOfEvent: Int
) : Parcelable
