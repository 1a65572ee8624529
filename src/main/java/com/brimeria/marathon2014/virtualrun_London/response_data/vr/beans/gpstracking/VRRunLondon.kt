package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * run track location object.
 * @property latitude latitude
 * @property longitude longitude
 * @property time Date and time
 * @property runnerStatus Runner Tracking status
 */
data class VRRunLondon(
    val latitude: Double,
    val longitude: Double,
    val time: String,
    val runnerStatus: String
)
