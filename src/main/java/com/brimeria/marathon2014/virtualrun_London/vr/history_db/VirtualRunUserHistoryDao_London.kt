/*
 * Declares the Room data-access methods for user_location_history, whose rows carry source,
 * subscribe_event, timestamp and long_val, lat_val and alt_val columns, and for splits, plus one
 * update on vr_splits_table_2022. Room builds the implementation from these annotations, and each
 * SQL string defines its result. Many reads skip rows whose subscribe_event is RUN_END or
 * RUN_END_DEBUG, while fetchFinishData selects only RUN_END rows. Methods returning LiveData are
 * observed asynchronously, and the others block the calling thread.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.history_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRDebugRunLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRRunLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRSplitDetailsLondon

@Dao
interface VirtualRunUserHistoryDao_London {
    @Insert
    fun insertData(data: UserLocationHistory_London)

    /**
     * Counts every row, including RUN_END and RUN_END_DEBUG rows.
     */
    @Query("Select count(*) from user_location_history")
    fun fetchCount(): Int?

    @Query("Select count(distinct source) FROM user_location_history where subscribe_event != 'RUN_END' and subscribe_event != 'RUN_END_DEBUG'")
    fun fetchCountWithoutRE(): Int?

    @Query("Select * From user_location_history")
    fun fetchData(): LiveData<List<UserLocationHistory_London>>

    @Query("Select * From user_location_history")
    fun fetchAllData(): List<UserLocationHistory_London>

    @Query("Select * From user_location_history where subscribe_event != 'RUN_END' and subscribe_event != 'RUN_END_DEBUG' group by source order by long_val DESC limit 6")
    fun fetchDataDistance(): String?

    @Query("Select subscribe_event from user_location_history order by id DESC limit 1")
    fun fetchDataStatus(): UserLocationHistory_London?

    @Query("Select subscribe_event from user_location_history where subscribe_event='PAUSED' group by source , subscribe_event")
    fun fetchDataActive(): List<UserLocationHistory_London>

    /**
     * Selects only long_val and alt_val, so the returned entities carry no other column from the
     * query, and it leaves out rows whose source is 'OpenGPS_Paused'.
     */
    @Query("Select distinct long_val,alt_val from user_location_history where source != 'OpenGPS_Paused' and subscribe_event = 'PAUSED'")
    fun fetchDataResumes(): List<UserLocationHistory_London>

    /**
     * Holds zero or one entry, and is empty when no RUN_END row exists.
     */
    @Query("Select distinct long_val,alt_val,lat_val from user_location_history Where subscribe_event ='RUN_END' limit 1")
    fun fetchFinishData(): List<UserLocationHistory_London>

    /**
     * Returns the earliest timestamp of each (source, subscribe_event) group, paged. For example,
     * slotDivision 10 with offset 20 skips 20 groups and returns up to the next 10.
     */
    @Query("select min(timestamp) from user_location_history   GROUP BY  source, subscribe_event limit :slotDivision offset :slotDivisionOffset")
    fun fetchPaginatedData(slotDivision: Int, slotDivisionOffset: Int): List<String>?

    @Query("select * from user_location_history limit 1")
    fun fetchFirst(): UserLocationHistory_London?

    @Query("select * from user_location_history order by timestamp desc limit 1")
    fun fetchLast(): UserLocationHistory_London?

    @Query("select subscribe_event from user_location_history where subscribe_event != 'RUN_END' and subscribe_event != 'RUN_END_DEBUG' group by subscribe_event")
    fun fetchFinalDataService(): List<VRRunLondon>

    /**
     * Uses the same SQL as fetchFinalDataService, with one row per distinct subscribe_event other
     * than the end markers, mapped into VRDebugRunLondon.
     */
    @Query("select subscribe_event from user_location_history where subscribe_event != 'RUN_END' and subscribe_event != 'RUN_END_DEBUG' group by subscribe_event")
    fun fetchFinalDataDebugService(): List<VRDebugRunLondon>

    /**
     * Returns long_val per source group, distinct and in ascending order.
     */
    @Query("Select distinct long_val from user_location_history where subscribe_event !='RUN_END' and subscribe_event !='RUN_END_DEBUG' group by source order by long_val")
    fun fetchDistance(): List<String>

    /**
     * Returns the row id that Room reports for the inserted split.
     */
    @Insert
    fun insertSplitsData(data:SplitsEntity_London): Long

    /**
     * Holds only the split with the largest distance, and is empty when splits has no rows.
     */
    @Query("select * from splits order by distance DESC limit 1")
    fun fetchSplits(): List<VRSplitDetailsLondon>

    /**
     * For example, a splitCount of 3 returns the three largest distances, largest first.
     */
    @Query("select * from splits order by distance DESC limit :splitCount")
    fun fetchSplitsData(splitCount: Int): List<VRSplitDetailsLondon>

    /**
     * The cast makes the comparison numeric, so a splitCount of 4 sets serverStatus to 1 for
     * splits 1 to 3 and leaves split 4 unchanged.
     */
    @Query("UPDATE vr_splits_table_2022 SET serverStatus = 1 where CAST(splitNumber AS INTEGER) < :splitCount")
    fun updateSplits(splitCount: Int)

    /**
     * Returns one average of long_val for each km group.
     */
    @Query("select AVG(long_val) From splits group by km")
    fun fetchSplitpaceDistance(): List<String>

    @Query("select DISTANCE from splits group by km")
    fun fetchSplitDistanceDistance(): List<String>

    /**
     * Clears only location rows, so splits must be cleared separately with deleteAllSplits.
     */
    @Query("Delete from user_location_history")
    fun deleteAll()

    @Query("Delete from splits")
    fun deleteAllSplits()


    /**
     * Averages alt_val over rows other than the end markers and re-emits when the table changes.
     * The value is null when no rows match, since AVG of no rows is NULL.
     */
    @Query("Select AVG(alt_val) From user_location_history where subscribe_event !='RUN_END' and subscribe_event !='RUN_END_DEBUG'")
    fun fetchAveragePace() : LiveData<String>
    /**
     * Runs the same query once and returns the result directly.
     */
    @Query("Select AVG(alt_val) From user_location_history where subscribe_event !='RUN_END' and subscribe_event !='RUN_END_DEBUG'")
    fun fetchAveragePaceData() : String?

}
