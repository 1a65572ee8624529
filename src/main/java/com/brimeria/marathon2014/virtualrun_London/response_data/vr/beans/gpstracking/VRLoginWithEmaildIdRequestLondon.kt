package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * Login request with email id.
 */
data class VRLoginWithEmaildIdRequestLondon(
    val email: String? = null,
    val uuid: String? = null,
    val deviceType: String? = null
)
