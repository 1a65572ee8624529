package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * User login request
 */
data class VRLoginRequestLondon(
    var lang: String? = null,
    var marathonName: String? = null,
    var registrationID: String? = null,
    var bibNumber: String? = null,
    var uuid: String? = null,
    var deviceType: String? = null
)
