/*
 * Converts a LatLng to a Gson JSON string and back, so that a location can be kept as text.
 */
package com.brimeria.marathon2014.virtualrun.vr.beans

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import kotlin.jvm.JvmStatic

object LocationConverter {
    @JvmStatic
    fun toLocation(locationString: String?): LatLng? {
        // Malformed JSON returns null instead of throwing, and a null string also yields null.
        return try {
            Gson().fromJson(locationString, LatLng::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun toLocationString(location: LatLng?): String {
        // A null location serializes to the text "null".
        return Gson().toJson(location)
    }
}
