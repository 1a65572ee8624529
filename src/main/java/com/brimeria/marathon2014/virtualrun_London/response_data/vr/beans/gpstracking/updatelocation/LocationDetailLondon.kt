/*
 * Pairs an integer slot with its points, each point a list of strings.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation

data class LocationDetailLondon(
    val slot: Int,
    val latlong: List<List<String>>
)
