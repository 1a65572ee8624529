/*
 * Holds one run point: coordinates as doubles, and pace, times, distance and runner status as
 * strings, plus a fake flag.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class VRDebugRun(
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
