/*
 * Carries one nullable chipcode string as the request's only value, so equality and copies depend
 * on it alone.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class EventInformationRequest(
    val chipcode: String?
)
