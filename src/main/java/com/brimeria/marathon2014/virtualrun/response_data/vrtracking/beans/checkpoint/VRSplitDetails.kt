/*
 * Holds one split of a virtual run as nullable text values, and is parcelable so it can travel
 * between Android components.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only targetDistanceOfSplit and serverStatus have defaults, so callers must pass every other
 * field.
 */
@Parcelize
data class VRSplitDetails(
    var distanceOfSplit: String?,
    var targetDistanceOfSplit: String? = "5000",
    var totalDistanceTillSplit: String?,
    var splitNumber: String?,
    var startTimeOfSplit: String?,
    var endTimeOfSplit: String?,
    var elapsedTimeOfSplit: String?,
    var activeTimeOfSplit: String?,
    var paceOfSplit: String?,
    var paceOfSplitWithRE: String?,
    var elapsedTimeTillSplit: String?,
    var serverStatus: Boolean? = null
) : Parcelable
