/*
 * Room row for a run's location state. It holds start and end LatLng points stored through the
 * type converter, distance, split, speed and split-time figures kept as preformatted strings, and
 * a status string. Serializable so a whole row can be passed between components.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.current_location_db

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

@Entity(tableName = "curr_loc_table_test_run")
class CurrentLocationEntity_TestRun : Serializable {

    /**
     * Left at 0 so Room assigns a fresh id on insert; a nonzero id makes REPLACE overwrite that
     * row.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    var id: Int = 0

    @ColumnInfo(name = "startLocation")
    var startLocation: LatLng? = null

    @ColumnInfo(name = "endLocation")
    var endLocation: LatLng? = null

    @ColumnInfo(name = "calDistance")
    var calDistance: String? = null

    @ColumnInfo(name = "splitDistance")
    var splitDistance: String? = null

    @ColumnInfo(name = "runStatus")
    var runStatus: String? = null

    @ColumnInfo(name = "speed")
    var speed: String? = null

    @ColumnInfo(name = "splitTime")
    var splitTime: String? = null
}
