/*
 * Holds one entry with a required title and an optional description, made parcelable so it can be
 * nested inside RaceReadyResponse.
 */
package com.brimeria.marathon2014.race_ready.star_line.resposeData.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RaceReadyDetails(var title: String,
                            var desc: String?
                               ) : Parcelable
