/*
 * Holds one split-info response: a bib number, name, green, red and available mile-marker lists,
 * spectator data and status.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.beans

data class SpectatorGuideSplitInfoResponse(
    val availableMileMarker: List<Any>,
    val bibNo: String,
    val greenMileMarker: List<String>,
    val name: String,
    val redMileMarker: List<String>,
    val spectatorData: List<SpectatorData>,
    val status: Status
)
