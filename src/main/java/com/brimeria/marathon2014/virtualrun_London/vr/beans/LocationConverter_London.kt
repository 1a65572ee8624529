/*
 * Converts a LatLng to and from its JSON form with Gson. toLocation returns null when the string
 * cannot be parsed, and Gson writes a null location as "null".
 */
package com.brimeria.marathon2014.virtualrun_London.vr.beans

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

object LocationConverter_London {
    @JvmStatic
    fun toLocation(locationString: String?): LatLng? {
        var latLng: LatLng? = null
        val gson = Gson()
        try {
            latLng = gson.fromJson(locationString, LatLng::class.java)
        } catch (ignored: Exception) {
            // unparsable input yields null
        }
        return latLng
    }

    @JvmStatic
    fun toLocationString(location: LatLng?): String {
        val gson = Gson()
        return gson.toJson(location)
    }
}
