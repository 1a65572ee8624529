package com.brimeria.marathon2014.virtualrun_London.vr.history_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Every value, including distance and pace, is stored as text, so SQL sorting or summing compares
 * strings, not numbers.
 */
@Entity(tableName = "run_table")
class HistoryEntity_London : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "runTotalTime")
    var runTotalTime: String? = null

    @ColumnInfo(name = "runDistance")
    var runDistance: String? = null

    @ColumnInfo(name = "runPace")
    var runPace: String? = null

    @ColumnInfo(name = "runDate")
    var runDate: String? = null

    @ColumnInfo(name = "runStartTime")
    var runStartTime: String? = null

    @ColumnInfo(name = "runCalories")
    var runCalories: String? = null
}
