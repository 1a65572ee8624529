/*
 * Holds a single refresh token that may be null.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class RefreshTokenRequestLondon(
    val refreshToken: String?
)
