/*
 * Room DAO over vr_tbl_user_history_tracking, the per-sample tracking table. Most queries pick
 * rows by id, so insertion order decides which row counts as latest or earliest; the full listing
 * and fetchFinishData sort by the time text instead. Several values are offered both as LiveData
 * for observers and as plain calls, and every non-LiveData method blocks its caller.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.history_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRRun

@Dao
interface VirtualRunUserHistoryDao_TestRun {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertData(data: UserLocationHistory_TestRun)

    /**
     * time is stored as text, so this orders by string comparison of the formatted timestamp.
     */
    @Query("Select * from vr_tbl_user_history_tracking ORDER BY time DESC")
    fun fetchData(): LiveData<List<UserLocationHistory_TestRun>>

    /**
     * The highest id is the most recently inserted sample; returns null on an empty table.
     */
    @Query("Select runDistance from vr_tbl_user_history_tracking order by id DESC LIMIT 1")
    fun fetchDataDistance(): String?

    @Query("Select splitDistance from vr_tbl_user_history_tracking order by id DESC")
    fun fetchSplitDistanceDistance(): List<String>

    /**
     * Values arrive as text with four decimals, newest first.
     */
    @Query("Select splitTime from vr_tbl_user_history_tracking order by id DESC")
    fun fetchSplitpaceDistance(): List<String>

    /**
     * Same query as fetchAveragePaceData; this form re-emits whenever the table changes.
     */
    @Query("Select pace from vr_tbl_user_history_tracking order by id DESC LIMIT 1")
    fun fetchAveragePace(): LiveData<String>

    @Query("Select pace from vr_tbl_user_history_tracking order by id DESC LIMIT 1")
    fun fetchAveragePaceData(): String?

    @Query("Select status from vr_tbl_user_history_tracking order by id DESC LIMIT 1")
    fun fetchDataStatus(): UserLocationHistory_TestRun?

    @Query("Select * from vr_tbl_user_history_tracking where runDistance > 0 order by id ASC")
    fun fetchDataActive(): List<UserLocationHistory_TestRun>

    /**
     * Matches only rows whose status text is exactly PAUSED or RESUMED; any other spelling or case
     * is excluded.
     */
    @Query("Select * from vr_tbl_user_history_tracking where status = 'PAUSED' OR status = 'RESUMED' ORDER BY id DESC")
    fun fetchDataResumes(): List<UserLocationHistory_TestRun>

    /**
     * Lowest id, the first sample stored since the last deleteAll.
     */
    @Query("Select * from vr_tbl_user_history_tracking ORDER BY id asc Limit 1")
    fun fetchFirst(): UserLocationHistory_TestRun?

    @Query("Select * from vr_tbl_user_history_tracking ORDER BY id DESC Limit 1")
    fun fetchLast(): UserLocationHistory_TestRun?

    @Query("Select runDistance from vr_tbl_user_history_tracking where runDistance > 0")
    fun fetchDistance(): List<String>

    @Query("Delete from vr_tbl_user_history_tracking")
    fun deleteAll()

    @Query("SELECT * from vr_tbl_user_history_tracking")
    fun fetchAllData(): List<UserLocationHistory_TestRun>

    /**
     * COUNT(*) always yields a row, so an empty table gives 0 rather than null.
     */
    @Query("SELECT COUNT(*) from vr_tbl_user_history_tracking")
    fun fetchCount(): Int?

    @Query("SELECT * from vr_tbl_user_history_tracking")
    fun fetchFinalDataService(): List<VRRun>?

    @Query("Select * from vr_tbl_user_history_tracking where runActiveTime > 0 ORDER BY time ASC")
    fun fetchFinishData(): List<UserLocationHistory_TestRun>
}
