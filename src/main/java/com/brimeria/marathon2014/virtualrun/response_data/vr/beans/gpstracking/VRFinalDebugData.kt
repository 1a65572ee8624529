/*
 * Wraps a nullable list of VRDebugRun points, same shape as VRFinalData.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class VRFinalDebugData(
        val run: List<VRDebugRun>?
)
