/*
 * Wraps a list of LocationDetailX entries under the locationDetails field.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation

data class TestTTTT(
    val locationDetails: List<LocationDetailX>
)
