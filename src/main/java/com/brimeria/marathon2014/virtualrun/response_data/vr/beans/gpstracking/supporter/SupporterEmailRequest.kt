/*
 * Carries an id with an optional email that defaults to null when omitted.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter

data class SupporterEmailRequest(
    val email: String? = null,
    val id: Int
)
