/*
 * Parcelable runner summary for tracking, with event, status and target split distance; every
 * field is a non-null String and must be supplied when constructing it.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VRUserDetails(
    var name: String,
    var bibNumber:String,
    var event:String,
    var eventInKm:String,
    var gender:String,
    var status:String,
    var targetSplitDistanceOfEvent:String

) : Parcelable
