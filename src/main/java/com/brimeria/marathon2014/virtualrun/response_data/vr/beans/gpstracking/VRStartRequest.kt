/*
 * Holds the runner's time zone and start time, both as non-null strings.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class VRStartRequest(
        val runnerTimeZone: String,
        val startTime: String
)
