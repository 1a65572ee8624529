/*
 * Immutable response grouping bibNo and name with three untyped marker lists and a list of
 * SpectatorDataX entries.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.beans

data class SpectatorGuideGetSavedSplitResponse(
    val availableMileMarker: List<Any>,
    val bibNo: String,
    val greenMileMarker: List<Any>,
    val name: String,
    val redMileMarker: List<Any>,
    val spectatorData: List<SpectatorDataX>
)
