/*
 * Defines one row of the history_tb table, which is a summary of one run. Every value is nullable
 * text, and Room maps each property to the column named in its annotation. Serializable lets a
 * whole row be passed between components.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "history_tb")
class HistoryEntity_TestRun_London : Serializable {
    /**
     * If this is left at 0, Room treats the key as unset and SQLite assigns the next id. Ids
     * therefore rise in insert order, which the DAO's newest-first sort relies on.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0

    @ColumnInfo(name = "run_date")
    var runDate: String? = null

    @ColumnInfo(name = "run_start_time")
    var runStartTime: String? = null

    @ColumnInfo(name = "run_total_time")
    var runTotalTime: String? = null

    @ColumnInfo(name = "run_distance")
    var runDistance: String? = null

    @ColumnInfo(name = "run_pace")
    var runPace: String? = null

    @ColumnInfo(name = "run_calories")
    var runCalories: String? = null
}
