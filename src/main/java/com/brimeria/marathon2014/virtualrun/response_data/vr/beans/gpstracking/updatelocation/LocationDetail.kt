/*
 * Groups lists of string coordinates under an integer slot number.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation

data class LocationDetail(
    val slot: Int,
    val latlong: List<List<String>>
)
