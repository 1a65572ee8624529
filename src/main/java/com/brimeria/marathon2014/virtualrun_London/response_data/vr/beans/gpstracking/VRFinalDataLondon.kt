/*
 * Wraps a nullable list of runs; null is distinct from an empty list.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class VRFinalDataLondon(
    val run: List<VRRunLondon>?
)
