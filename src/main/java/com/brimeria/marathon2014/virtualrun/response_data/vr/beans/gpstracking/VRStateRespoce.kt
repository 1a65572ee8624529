/*
 * Holds status, message and runnerStatus; status defaults to false and the others to null.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class VRStateRespoce(
        var status: Boolean? = false,
        var message: String? = null,
        var runnerStatus: String? = null

)
