/*
 * Wraps a list of LocationDetailX entries.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation

data class TestTTTT(
    val locationDetails: List<LocationDetailX>
)
