/*
 * Bundles encData, symkey and iv into one request whose fields stay mutable.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.model

data class SpectatorGetInfoEncryptedRequest(var encData: String,var symkey: String,var iv: String)
