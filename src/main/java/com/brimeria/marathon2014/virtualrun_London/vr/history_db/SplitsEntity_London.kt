package com.brimeria.marathon2014.virtualrun_London.vr.history_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "split_table")
class SplitsEntity_London: Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "splitNumber")
    var splitNumber: String? = null

    @ColumnInfo(name = "startTimeOfSplit")
    var startTimeOfSplit: String? = null

    @ColumnInfo(name = "endTimeOfSplit")
    var endTimeOfSplit: String? = null

    @ColumnInfo(name = "activeTimeOfSplit")
    var activeTimeOfSplit: String? = null

    @ColumnInfo(name = "elapsedTimeTillSplit")
    var elapsedTimeTillSplit: String? = null

    @ColumnInfo(name = "distanceOfSplit")
    var distanceOfSplit: String? = null

    @ColumnInfo(name = "targetDistanceOfSplit")
    var targetDistanceOfSplit: String? = null

    @ColumnInfo(name = "totalDistanceTillSplit")
    var totalDistanceTillSplit: String? = null

    @ColumnInfo(name = "paceOfSplit")
    var paceOfSplit: String? = null

    @ColumnInfo(name = "paceOfSplitWithRE")
    var paceOfSplitWithRE: String? = null

    @ColumnInfo(name = "elapsedTimeOfSplit")
    var elapsedTimeOfSplit: String? = null

    /**
     * This is the only non-text column, and null, true and false are kept as three distinct stored
     * states.
     */
    @ColumnInfo(name = "serverStatus")
    var serverStatus: Boolean? = null
}
