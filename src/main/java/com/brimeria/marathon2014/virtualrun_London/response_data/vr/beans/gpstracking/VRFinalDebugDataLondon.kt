/*
 * Wraps a nullable list of debug run records; null and empty differ.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class VRFinalDebugDataLondon(
    val run : List<VRDebugRunLondon>?
)
