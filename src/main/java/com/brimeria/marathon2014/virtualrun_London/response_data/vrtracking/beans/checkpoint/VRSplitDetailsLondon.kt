/*
 * Holds one split's figures, all as nullable strings except serverStatus, and @Parcelize generates
 * the Parcelable code so it can be passed between Android components.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only targetDistanceOfSplit (default "5000") and serverStatus (default null) may be omitted;
 * every other argument must be passed, even if null.
 */
@Parcelize
data class VRSplitDetailsLondon(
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
