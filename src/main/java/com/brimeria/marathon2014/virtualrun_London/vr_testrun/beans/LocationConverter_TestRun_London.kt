/*
 * Room type converters that store a LatLng as a Gson JSON string and parse it back.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.beans

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

object LocationConverter_TestRun_London {

    @TypeConverter
    @JvmStatic
    fun toLocation(locationString: String?): LatLng? {
        // Parse failures are caught, so malformed text yields null instead of throwing.
        return try {
            Gson().fromJson(locationString, LatLng::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun toLocationString(location: LatLng?): String? {
        return Gson().toJson(location)
    }

}
