/*
 * Holds one latitude and longitude pair as nullable strings.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation

data class LocationListItem(
    val lat: String?,
    val lon: String?
)
