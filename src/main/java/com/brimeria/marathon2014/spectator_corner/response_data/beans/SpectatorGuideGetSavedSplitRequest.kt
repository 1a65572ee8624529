/*
 * Immutable request holding just two strings, a UUID and a bibNo.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.beans

data class SpectatorGuideGetSavedSplitRequest(
    val UUID: String,
    val bibNo: String
)
