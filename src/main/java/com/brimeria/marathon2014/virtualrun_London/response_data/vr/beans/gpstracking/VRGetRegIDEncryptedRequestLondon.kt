package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * Encrypted registration ID request
 */
data class VRGetRegIDEncryptedRequestLondon(
    /**
     * Encypted data
     */
    var encData: String,
    /**
     * Encypted symkey
     */
    var symkey: String,
    /**
     * Initialization vector
     */
    var iv: String
)
