/*
 * Carries a runner's profile, including event and distance values kept as strings, as a Parcelable
 * value that can be passed between Android components.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VRUserDetailsLondon(var name: String,
                               var bibNumber: String,
                               var event: String,
                               var eventInKm: String,
                               var gender: String,
                               var status: String,
                               var targetSplitDistanceOfEvent: String,
                               var chipcode: String?,
                               var nation: String?,
                               var isVirtualRun: Boolean?) : Parcelable
