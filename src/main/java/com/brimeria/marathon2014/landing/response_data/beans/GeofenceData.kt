/*
 * Gson fills this from a JSON response, mapping "status" to a Status and "Places" to a list of
 * GeofencePlaces.
 */
package com.brimeria.marathon2014.landing.response_data.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brimeria.marathon2014.common.response_data.beans.Status

data class GeofenceData(
        @SerializedName("status")
        @Expose var status: Status,
        @SerializedName("Places")
        @Expose var places: List<GeofencePlaces>)
