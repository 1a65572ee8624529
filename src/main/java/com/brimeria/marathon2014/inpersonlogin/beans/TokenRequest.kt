package com.brimeria.marathon2014.inpersonlogin.beans

import com.google.gson.annotations.SerializedName

/**
 * Client-credentials request for an access token.
 */
data class TokenRequest(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String,
    @SerializedName("grant_type") val grantType: String
)
