/*
 * Immutable record of one entry: an integer id, a list of train strings, and seven other fields
 * all kept as text.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.beans

data class SpectatorDataX(
    val ETA: String,
    val area: String,
    val id: Int,
    val latLong: String,
    val split: String,
    val stationDetails: String,
    val trains: List<String>,
    val transitURL: String,
    val travelTime: String
)
