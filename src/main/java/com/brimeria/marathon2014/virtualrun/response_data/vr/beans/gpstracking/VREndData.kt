/*
 * Mutable run totals as nullable strings, all null by default; equality is by identity.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

class VREndData(
        var activeTime: String? = null,
        var elapsedTime: String? = null,
        var totalDistance: String? = null,
        var finishStatus: String? = null,
        var avgPace: String? = null
)
