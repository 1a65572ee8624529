/*
 * Room row for the locationData table that records a run's status, start and end positions,
 * distance, speed and split values. Numbers are kept as text.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.current_location_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

@Entity(tableName = "locationData")
class CurrentLocationEntity_TestRun_London : Serializable {

    /**
     * Zero means not yet saved, so Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "runStatus")
    var runStatus: String? = null

    /**
     * Stored as JSON text through the type converter registered on the database.
     */
    @ColumnInfo(name = "startLocation")
    var startLocation: LatLng? = null

    @ColumnInfo(name = "endLocation")
    var endLocation: LatLng? = null

    /**
     * The repository fills these text fields with numbers formatted to two decimals.
     */
    @ColumnInfo(name = "calDistance")
    var calDistance: String? = null

    @ColumnInfo(name = "speed")
    var speed: String? = null

    @ColumnInfo(name = "splitDistance")
    var splitDistance: String? = null

    @ColumnInfo(name = "splitTime")
    var splitTime: String? = null
}
