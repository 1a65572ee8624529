/*
 * Holds one supporter record; email defaults to null when omitted, while supporterId accepts any
 * non-null value.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter

data class Supporter(
    val email: String? = null,
    val id: Int,
    val supporterId: Any
)
