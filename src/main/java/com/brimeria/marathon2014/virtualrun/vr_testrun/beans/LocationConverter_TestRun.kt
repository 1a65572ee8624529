/*
 * Converts LatLng values to and from JSON text with Gson, exposed as static Room type converters.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.beans

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

object LocationConverter_TestRun {
    @TypeConverter
    @JvmStatic
    fun toLocation(locationString: String?): LatLng? {
        val gson = Gson()
        var location: LatLng? = null
        try {
            // Any parse failure is swallowed, so malformed or unexpected text yields null instead
            // of throwing.
            location = gson.fromJson(locationString, LatLng::class.java)
        } catch (ex: Exception) {
        }
        return location
    }

    @TypeConverter
    @JvmStatic
    fun toLocationString(location: LatLng?): String? {
        val gson = Gson()
        // A null location comes out as the text null rather than a SQL NULL.
        val locationString = gson.toJson(location)
        return locationString
    }
}
