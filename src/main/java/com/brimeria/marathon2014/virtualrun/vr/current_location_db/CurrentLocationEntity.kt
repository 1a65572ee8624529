/*
 * Stores one row of vr_current_loc_table: start and end positions as LatLng, saved as text through
 * LocationConverter, plus distance, split, speed and run-status values, which are all held as
 * strings.
 */
package com.brimeria.marathon2014.virtualrun.vr.current_location_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

@Entity(tableName = "vr_current_loc_table")
class CurrentLocationEntity : Serializable {
    /**
     * An id of 0 lets Room assign a new key on insert, while a row read back keeps its id, so
     * inserting it again replaces that row.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "startLocation")
    var startLocation : LatLng? = null

    @ColumnInfo(name = "endLocation")
    var endLocation : LatLng? = null

    @ColumnInfo(name = "calDistance")
    var calDistance : String? = null

    @ColumnInfo(name = "splitDistance")
    var splitDistance : String? = null

    /**
     * The repository writes "S" and "P" here and looks rows up by this value.
     */
    @ColumnInfo(name = "runStatus")
    var runStatus : String? = null

    @ColumnInfo(name = "speed")
    var speed : String? = null

    @ColumnInfo(name = "splitTime")
    var splitTime : String? = null
}
