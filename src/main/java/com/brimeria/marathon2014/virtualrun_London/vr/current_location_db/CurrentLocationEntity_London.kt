/*
 * Row type for vr_currentLoc_table: a run's status text, speed, split and calculated distances and
 * split time, all held as nullable strings, plus start and end LatLng columns that the database's
 * type converter stores as JSON text.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.current_location_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

@Entity(tableName = "vr_currentLoc_table")
class CurrentLocationEntity_London:Serializable {
    /**
     * With autoGenerate, an entity left at id 0 is given a new id on insert rather than replacing
     * an existing row.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "runStatus")
    var runStatus : String? = null

    @ColumnInfo(name = "speed")
    var speed : String? = null

    @ColumnInfo(name = "sStartLatlng")
    var startLocation: LatLng? = null

    @ColumnInfo(name = "sEndLatlng")
    var endLocation: LatLng? = null

    @ColumnInfo(name = "splitTime")
    var splitTime: String? = null

    @ColumnInfo(name = "splitDistance")
    var splitDistance: String? = null

    @ColumnInfo(name = "calDistance")
    var calDistance: String? = null
}
