/*
 * Pairs an OTP with a session id for a login request.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

/**
 * Both fields default to null, so LoginOTPRequest() builds with neither set.
 */
data class LoginOTPRequest(val otp:String?=null, val sessionid:String?=null)
