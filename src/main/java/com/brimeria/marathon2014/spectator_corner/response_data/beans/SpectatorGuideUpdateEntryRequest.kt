/*
 * Carries an update-entry request's UUID, bib number, marathon name and mile info as strings.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.beans

data class SpectatorGuideUpdateEntryRequest(
    val UUID: String,
    val bibNo: String,
    val marathonName: String,
    val mileInfo: String
)
