/*
 * Carries nine nullable string fields, none of which must be supplied.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.runner

/**
 * Every property defaults to null, so VRPushRequest() is valid and fields can be set afterwards.
 */
data class VRPushRequest(
    var deviceType: String? = null,
    var uuid: String? = null,
    var chipcode: String? = null,
    var shortName: String? = null,
    var bibNumber: String? = null,
    var nation: String? = null,
    var name: String? = null,
    var event: String? = null,
    var gender: String? = null
)
