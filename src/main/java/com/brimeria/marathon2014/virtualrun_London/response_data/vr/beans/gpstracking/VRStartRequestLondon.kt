/*
 * Holds a runner's time zone and start time, both as plain strings.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class VRStartRequestLondon(
        val runnerTimeZone: String,
        val startTime: String
)
