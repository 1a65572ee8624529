/*
 * Has the same shape as Location, but a Location never equals a LocationListItem.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation

data class LocationListItem(
        val lat: String?,
        val lon: String?
)
