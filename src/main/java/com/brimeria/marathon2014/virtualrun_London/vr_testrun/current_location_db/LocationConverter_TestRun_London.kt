/*
 * Room type converters that turn LatLng values into Gson JSON text and back.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.current_location_db

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

class LocationConverter_TestRun_London {

    @TypeConverter
    fun toLocation(loc: String?): LatLng? {
        // Null maps to null in both directions, so an unset location stays SQL NULL instead of
        // becoming JSON text.
        return if (loc == null) null else Gson().fromJson(loc, LatLng::class.java)
    }

    @TypeConverter
    fun toLocString(loc: LatLng?): String? {
        return if (loc == null) null else Gson().toJson(loc)
    }

}
