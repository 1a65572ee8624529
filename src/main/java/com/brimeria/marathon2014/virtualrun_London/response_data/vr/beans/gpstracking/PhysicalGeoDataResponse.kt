/*
 * Wraps a single non-null state string as a plain data holder.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class PhysicalGeoDataResponse(
    val state: String
)
