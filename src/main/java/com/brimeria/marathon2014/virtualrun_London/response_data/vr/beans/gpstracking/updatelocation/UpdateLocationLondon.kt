/*
 * Wraps a list of LocationDetailLondon entries, one per slot.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation

data class UpdateLocationLondon(
    val locationDetailLondons: List<LocationDetailLondon>
)
