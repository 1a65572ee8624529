/*
 * Parcelable holder pairing a distance value with an audio file string and a flag recording
 * whether it has played.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.beans

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class AudioData_TestRun(
    var distanceValue: String? = null,
    var audioFile: String? = null,
    var isPlayed: Boolean = false
) : Parcelable
