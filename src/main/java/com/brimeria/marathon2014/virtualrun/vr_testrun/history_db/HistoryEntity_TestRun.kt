/*
 * Room entity for one summary row of vr_tbl_history; every run measurement is kept as nullable
 * text, so any formatting or unit conversion happens before a value reaches this class.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.history_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "vr_tbl_history")
class HistoryEntity_TestRun : Serializable {

    /**
     * Left at 0 until insert so Room assigns the next key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "date")
    var runDate: String? = null

    @ColumnInfo(name = "start_time")
    var runStartTime: String? = null

    @ColumnInfo(name = "total_time")
    var runTotalTime: String? = null

    @ColumnInfo(name = "distance")
    var runDistance: String? = null

    @ColumnInfo(name = "pace")
    var runPace: String? = null

    @ColumnInfo(name = "calories")
    var runCalories: String? = null
}
