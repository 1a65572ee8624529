/*
 * Plain mutable class, not a data class, so equality compares identity; every field starts null.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

class VREndDataLondon(
    var activeTime: String? = null,
    var elapsedTime: String? = null,
    var totalDistance: String? = null,
    var finishStatus: String? = null,
    var avgPace: String? = null
)
