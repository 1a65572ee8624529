/*
 * Wraps a nullable list of VRRun entries; callers must handle null.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class VRFinalData(
        val run: List<VRRun>?
)
