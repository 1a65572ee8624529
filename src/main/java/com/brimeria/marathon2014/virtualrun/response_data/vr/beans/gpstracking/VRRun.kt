/*
 * Records one position fix: latitude, longitude, a time string and the runner status.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class VRRun(
        val latitude: Double,
        val longitude: Double,
        val time: String,

        val runnerStatus: String
)
