/*
 * Immutable pair of device details and rating text, both non-null strings.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans

data class VRRating (val deviceDetails: String,
                val ratings: String
)
