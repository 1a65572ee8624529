/*
 * Immutable value holding an id, an untyped train list, transit URL and travel time.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.beans

data class SpectatorData(
    val id: Int,
    val trains: List<Any>,
    val transitURL: String,
    val travelTime: String
)
