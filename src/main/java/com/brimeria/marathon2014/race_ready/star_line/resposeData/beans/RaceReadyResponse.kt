/*
 * Describes one event: its name, its type, its coordinates, date and time, all kept as nullable
 * strings and not parsed, plus an optional list of RaceReadyDetails.
 */
package com.brimeria.marathon2014.race_ready.star_line.resposeData.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the code that writes and reads the Parcel, so every property type, including
 * the nested details list, must itself be parcelable.
 */
@Parcelize
data class RaceReadyResponse(var eventName: String?,
                             var eventType: String?,
                             var latitude: String?,
                             var longitude: String?,
                             var raceDate: String?,
                             var raceTime: String?,
                             var details: List<RaceReadyDetails>?
                               ) : Parcelable
