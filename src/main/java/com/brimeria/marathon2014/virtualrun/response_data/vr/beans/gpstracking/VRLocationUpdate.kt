/*
 * Holds one mutable distance string, null until supplied or set.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

class VRLocationUpdate(
        var distance: String? = null
)
