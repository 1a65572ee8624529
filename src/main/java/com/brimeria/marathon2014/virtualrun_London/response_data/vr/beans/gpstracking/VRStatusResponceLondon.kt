/*
 * Holds a nullable status flag, message, session id and token, each defaulting to null when not
 * set.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class VRStatusResponceLondon(
        var status: Boolean? = null,
        var message: String? = null,
        var sessionid: String? = null,
        var token: String? = null
)
