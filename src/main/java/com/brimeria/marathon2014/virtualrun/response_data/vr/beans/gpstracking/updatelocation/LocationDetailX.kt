/*
 * Has the same fields as LocationDetail in reversed order, so its constructor and
 * component1/component2 order differ.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation

data class LocationDetailX(
    val latlong: List<List<String>>,
    val slot: Int
)
