/*
 * Login fields as mutable nullable strings, each defaulting to null, so a no-argument instance can
 * be built.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class VRLoginRequest(
        var lang: String? = null,
        var marathonName: String? = null,
        var registrationID: String? = null,
        var bibNumber: String? = null,
        var uuid: String? = null,
        var deviceType: String? = null
)
