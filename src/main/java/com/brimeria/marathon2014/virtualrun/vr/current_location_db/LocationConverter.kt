/*
 * Room type converter that stores LatLng values as JSON text through Gson and rebuilds them on
 * read, passing null through in both directions so nullable columns stay null.
 */
package com.brimeria.marathon2014.virtualrun.vr.current_location_db

import androidx.room.TypeConverter

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

class LocationConverter {
    @TypeConverter
    fun toLocation(loc : String?): LatLng? {
        return if (loc == null) null else Gson().fromJson(loc, LatLng::class.java)
    }

    @TypeConverter
    fun toLocString(loc : LatLng?) : String? {
        return if (loc == null) null else Gson().toJson(loc)
    }

}
