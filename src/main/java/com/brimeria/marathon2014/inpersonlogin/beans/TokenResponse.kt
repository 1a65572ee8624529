package com.brimeria.marathon2014.inpersonlogin.beans

import com.google.gson.annotations.SerializedName

/**
 * Access token reply of the token endpoint.
 */
data class TokenResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("expires_in") val expiresIn: Long?
)
