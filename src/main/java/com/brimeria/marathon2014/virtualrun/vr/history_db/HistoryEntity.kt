/*
 * Stores one row of vr_history_table with a run's summary: date, start time, total time, distance,
 * pace and calories, all kept as nullable strings.
 */
package com.brimeria.marathon2014.virtualrun.vr.history_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName="vr_history_table")
class HistoryEntity : Serializable {
    /**
     * An id of 0 lets Room assign the key on insert; VirtualRunHistoryDao.insertData replaces any
     * row whose id matches.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name="runDate")
    var runDate : String? = null

    @ColumnInfo(name="runStartTime")
    var runStartTime : String? = null

    @ColumnInfo(name="runTotalTime")
    var runTotalTime : String? = null

    /**
     * VirtualRunHistoryDao.fetchDistance reads only this column.
     */
    @ColumnInfo(name="runDistance")
    var runDistance : String? = null

    @ColumnInfo(name="runPace")
    var runPace : String? = null

    @ColumnInfo(name="runCalories")
    var runCalories : String? = null
}
