package com.brimeria.marathon2014.virtualrun.vr.history_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * One tracked point of a virtual run. Columns follow VirtualRunHistoryDatabase_Impl; the distance
 * is stored in column totalDistance and the power-saving flag in column powerSaving.
 */
@Entity(tableName = "vr_user_history_table_2022")
class UserLocationHistory(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var runElapsedTiem: Long? = null,
    var totalElapsedTime: Long? = null,
    var time: String? = null,
    var totalActiveTime: Long? = null,
    var runActiveTime: Long? = null,
    @ColumnInfo(name = "totalDistance")
    var runDistance: String? = null,
    var graphDistance: String? = null,
    var splitDistance: String? = null,
    var splitTime: String? = null,
    var pace: String? = null,
    var latlng: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    @ColumnInfo(name = "isMockProvider")
    @get:JvmName("isMockProvider")
    var mockProvider: Boolean? = null,
    var provider: String? = null,
    var status: String? = null,
    @ColumnInfo(name = "powerSaving")
    @get:JvmName("isInPowerMode")
    var inPowerMode: Boolean? = null,
    var splitCount: Int? = null
) : Serializable
