package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * Event start and end time response
 */
data class VRStartEndTimeLondon (
    val eventTime: VREventTimeLondon,
    val status : Boolean
)
