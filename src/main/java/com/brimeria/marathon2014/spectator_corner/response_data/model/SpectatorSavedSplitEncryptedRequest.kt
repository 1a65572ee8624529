/*
 * Body for the getSavedSplit POST, built only when encData, symkey and iv are all non-null.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.model

data class SpectatorSavedSplitEncryptedRequest(
        var encData: String,
        var symkey:String,
        var iv: String,
)
