/*
 * Immutable request made only of four strings: UUID, bibNo, marathon name and selected mile.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.beans

data class SpectatorGuideGetInfoRequest(
    val UUID: String,
    val bibNo: String,
    val marathonName: String,
    val selectedMile: String
)
