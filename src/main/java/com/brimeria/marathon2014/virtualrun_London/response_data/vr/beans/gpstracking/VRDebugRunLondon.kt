/*
 * Immutable record combining latitude and longitude doubles with a fake flag and string-typed
 * pace, time, status and totals.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class VRDebugRunLondon(
    val fake: Boolean,
    val latitude: Double,
    val longitude: Double,
    val pace: String,
    val time: String,
    val runnerStatus: String,
    val totalDistance: String,
    val totalActiveTime: String,
    val totalElapsedTime: String
)
