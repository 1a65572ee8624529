/*
 * Pairs an event time with a status flag; neither field is nullable.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class VRStartEndTime(
        val eventTime: VREventTime,
        val status: Boolean
)
