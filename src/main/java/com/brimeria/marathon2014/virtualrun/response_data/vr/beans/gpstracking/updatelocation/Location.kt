/*
 * Holds a latitude and longitude as nullable strings rather than parsed numbers.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation

data class Location(
    val lat: String?,
    val lon: String?
)
