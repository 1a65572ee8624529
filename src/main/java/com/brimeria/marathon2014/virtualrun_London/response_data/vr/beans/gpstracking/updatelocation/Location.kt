/*
 * Holds one point's latitude and longitude as nullable strings, compared by value.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation

data class Location(
        val lat: String?,
        val lon: String?
)
