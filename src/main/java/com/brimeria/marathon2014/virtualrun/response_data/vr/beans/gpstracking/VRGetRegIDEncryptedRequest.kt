/*
 * Carries three mutable, non-null strings, encData, symkey and iv, all required.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class VRGetRegIDEncryptedRequest(
        var encData: String,
        var symkey: String,
        var iv: String
)
