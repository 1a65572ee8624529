/*
 * Holds status, message, sessionid and token; all four are nullable and default to null.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class VRStatusResponce(
        var status: Boolean? = null,
        var message: String? = null,
        var sessionid: String? = null,
        var token: String? = null
)
