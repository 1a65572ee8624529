/*
 * Parcelable record of one checkpoint split, seven mutable strings, passable through Bundles and
 * Intents.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VRRunnerCheckPoint(var split: String, var time: String, var timeOfDay: String, var pace: String, var estimation: String, var paceInMiles: String, var distance: String) : Parcelable
