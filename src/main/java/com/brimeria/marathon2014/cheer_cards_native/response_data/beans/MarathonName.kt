/*
 * Holds a single nullable marathon name and is not Parcelable.
 */
package com.brimeria.marathon2014.cheer_cards_native.response_data.beans

data class MarathonName(

	var marathonName: String?
)
