/*
 * Room entity for vr_history_splits, one row per split: its number, actual and target distance,
 * distance so far, start, end, elapsed and active times, two pace values, elapsed time so far and
 * a server status flag, with every field but the flag stored as a string.
 */
package com.brimeria.marathon2014.virtualrun.vr.history_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "vr_history_splits")
class SplitsEntity : Serializable {
    /**
     * An id of 0 lets Room generate the key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id : Int = 0

    @ColumnInfo(name = "distanceOfSplit")
    var distanceOfSplit : String? = null

    @ColumnInfo(name = "targetDistanceOfSplit")
    var targetDistanceOfSplit : String? = null

    @ColumnInfo(name = "totalDistanceTillSplit")
    var totalDistanceTillSplit : String? = null

    @ColumnInfo(name = "splitNumber")
    var splitNumber : String? = null

    @ColumnInfo(name = "startTimeOfSplit")
    var startTimeOfSplit : String? = null

    @ColumnInfo(name = "endTimeOfSplit")
    var endTimeOfSplit : String? = null

    @ColumnInfo(name = "elapsedTimeOfSplit")
    var elapsedTimeOfSplit : String? = null

    @ColumnInfo(name = "activeTimeOfSplit")
    var activeTimeOfSplit : String? = null

    @ColumnInfo(name = "paceOfSplit")
    var paceOfSplit : String? = null

    @ColumnInfo(name = "paceOfSplitWithRE")
    var paceOfSplitWithRE : String? = null

    /**
     * As a nullable Boolean, this column can hold true, false or no value at all.
     */
    @ColumnInfo(name = "serverStatus")
    var serverStatus : Boolean? = null

    @ColumnInfo(name = "elapsedTimeTillSplit")
    var elapsedTimeTillSplit : String? = null

}
