package com.brimeria.marathon2014.landing.response_data.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents a geofence place: location, message and radius.
 */
class GeofencePlaces(
        @SerializedName("latitude")
        @Expose var latitude: String?,
        @SerializedName("longitude")
        @Expose var longitude: String?,
        @SerializedName("message")
        @Expose var message: String,
        @SerializedName("messageId")
        @Expose var messageId: String,
        @SerializedName("isActive")
        @Expose var isActive: Boolean = false,
        @SerializedName("radius")
        @Expose var radius: String)
