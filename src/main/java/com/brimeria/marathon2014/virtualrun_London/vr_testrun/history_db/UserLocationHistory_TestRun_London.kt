package com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * One tracked point of a London test run, as written by VirtualUserRunHistoryRepository_TestRun_London.
 */
@Entity(tableName = "user_location_history")
class UserLocationHistory_TestRun_London(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var runElapsedTiem: Long? = null,
    var totalElapsedTime: Long? = null,
    var time: String? = null,
    var totalActiveTime: Long? = null,
    var runActiveTime: Long? = null,
    var runDistance: String? = null,
    var graphDistance: String? = null,
    var splitDistance: String? = null,
    var splitTime: String? = null,
    var pace: String? = null,
    var latlng: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var mockProvider: Boolean? = null,
    var provider: String? = null,
    var status: String? = null,
    var inPowerMode: Boolean? = null,
    var splitCount: Int? = null
) : Serializable
