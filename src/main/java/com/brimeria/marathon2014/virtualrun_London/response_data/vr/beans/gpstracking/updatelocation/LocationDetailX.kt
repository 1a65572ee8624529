/*
 * Has the same fields as LocationDetailLondon in reverse order, so positional construction and
 * componentN differ.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation

data class LocationDetailX(
        val latlong: List<List<String>>,
        val slot: Int
)
