/*
 * Pairs a nullable Status with a nullable list of RaceReadyResponse events, and either may be
 * absent, so readers must null-check both before use.
 */
package com.brimeria.marathon2014.race_ready.star_line.resposeData.beans

import android.os.Parcelable
import com.brimeria.marathon2014.common.response_data.beans.Status
import kotlinx.parcelize.Parcelize

@Parcelize
data class RaceReadyParent(var status: Status?,
                           var getToTheStartLine: List<RaceReadyResponse>?
                               ) : Parcelable
