/*
 * Immutable pair of device details and a rating, both non-null strings.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans

data class VRRatingLondon(
	val deviceDetails: String,
	val ratings: String
)
