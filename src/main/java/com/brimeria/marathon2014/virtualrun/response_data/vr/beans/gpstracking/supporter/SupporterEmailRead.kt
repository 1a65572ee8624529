/*
 * Pairs a boolean status flag with a list of Supporter records.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter

data class SupporterEmailRead(
    val status: Boolean,
    val supporter: List<Supporter>
)
