package com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * One row of a London practice run, as written by VirtualUserRunHistoryRepository_TestRun_London.
 * Columns are the ones VirtualRunUserHistoryDao_TestRun_London's queries name: the status the
 * repository sets is column run_status, the pace run_pace, the distance in km (graphDistance)
 * distance_km and the elapsed seconds run_duration. The store holds one practice run at a time
 * (VRTestProfileFragment_London clears it before each), so every row is run 1: the queries count
 * and find rows by a non-zero run_id. kcal and location_id/location_name are never set.
 */
@Entity(tableName = "user_location_history")
class UserLocationHistory_TestRun_London(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "run_id")
    var runId: Int = 1,
    var runElapsedTiem: Long? = null,
    @ColumnInfo(name = "run_duration")
    var totalElapsedTime: Long? = null,
    var time: String? = null,
    var totalActiveTime: Long? = null,
    var runActiveTime: Long? = null,
    var runDistance: String? = null,
    @ColumnInfo(name = "distance_km")
    var graphDistance: String? = null,
    var splitDistance: String? = null,
    var splitTime: String? = null,
    @ColumnInfo(name = "run_pace")
    var pace: String? = null,
    var kcal: String? = null,
    var latlng: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    @ColumnInfo(name = "location_id")
    var locationId: Int? = null,
    @ColumnInfo(name = "location_name")
    var locationName: String? = null,
    var mockProvider: Boolean? = null,
    var provider: String? = null,
    @ColumnInfo(name = "run_status")
    var status: String? = null,
    var inPowerMode: Boolean? = null,
    var splitCount: Int? = null
) : Serializable
