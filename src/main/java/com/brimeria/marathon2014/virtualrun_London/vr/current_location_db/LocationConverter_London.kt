/*
 * Room type converter that stores a LatLng as Gson JSON text and parses it back, passing null
 * straight through in both directions.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.current_location_db

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

class LocationConverter_London {
    @TypeConverter
    fun toLocation(loc: String?): LatLng? {
        if (loc==null) return null
        return Gson().fromJson(loc,LatLng::class.java)
    }

    @TypeConverter
    fun toLocString(loc: LatLng?): String? {
        if (loc==null) return null

        return Gson().toJson(loc)
    }
}
