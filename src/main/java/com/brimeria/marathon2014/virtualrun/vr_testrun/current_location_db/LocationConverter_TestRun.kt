/*
 * Room converters that store LatLng as Gson JSON text, with null passing through as null in both
 * directions. Malformed JSON lets Gson's exception propagate.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.current_location_db

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

class LocationConverter_TestRun {
    @TypeConverter
    fun toLocation(loc: String?): LatLng? {
        return loc?.let { Gson().fromJson(it, LatLng::class.java) }
    }

    @TypeConverter
    fun toLocString(loc: LatLng?): String? {
        return loc?.let { Gson().toJson(it) }
    }
}
