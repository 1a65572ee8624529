package com.brimeria.marathon2014.spectator_corner.response_data.beans

/**
 * Reply to an entry update; unlike the split info reply the code and message sit at the top
 * level, and code "0" means success.
 */
data class SpectatorGuideUpdateEntryResponse(
    val code: String?,
    val message: String?
)
