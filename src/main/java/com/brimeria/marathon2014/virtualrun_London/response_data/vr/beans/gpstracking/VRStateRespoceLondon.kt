/*
 * Groups a nullable status flag, message and runner status text; the flag defaults to false rather
 * than null.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class VRStateRespoceLondon(
        var status: Boolean? = false,
        var message: String? = null,
        var runnerStatus: String? = null
)
