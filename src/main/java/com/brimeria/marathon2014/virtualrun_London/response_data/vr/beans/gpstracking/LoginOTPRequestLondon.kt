/*
 * Holds an OTP and session id, both nullable and defaulting to null.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class LoginOTPRequestLondon(
    val otp: String? = null,
    val sessionid: String? = null
)
