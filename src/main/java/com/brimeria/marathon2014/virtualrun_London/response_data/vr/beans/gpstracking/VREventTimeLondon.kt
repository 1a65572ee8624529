/*
 * Immutable group of seven non-null strings; the times stay unparsed text, so any comparison needs
 * parsing first.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class VREventTimeLondon(
    val currentime: String,
    val endTime: String,
    val startTime: String,
    val endTimeBuffer: String,
    val raceNowDisable: String,
    val raceNowPopUp: String,
    val supporterEmailUpdateTill: String)
