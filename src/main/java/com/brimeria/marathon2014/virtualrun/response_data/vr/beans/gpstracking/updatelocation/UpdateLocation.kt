/*
 * Wraps a list of LocationDetail entries under the locationDetails field.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation

data class UpdateLocation(
    val locationDetails: List<LocationDetail>
)
