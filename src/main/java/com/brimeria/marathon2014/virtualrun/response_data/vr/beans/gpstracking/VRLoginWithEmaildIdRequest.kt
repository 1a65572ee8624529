/*
 * Carries email, uuid and deviceType; each is nullable and defaults to null.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class VRLoginWithEmaildIdRequest(
        val email: String? = null,
        val uuid: String? = null,
        val deviceType: String? = null
)
