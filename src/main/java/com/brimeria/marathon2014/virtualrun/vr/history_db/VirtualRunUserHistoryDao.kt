/*
 * Declares Room queries over three tables: location history rows tagged with a text status, final
 * run rows in post_field_fragment split by cheat_final_status, and split_data checkpoint rows.
 * Most history reads filter by status values such as Start, Running, Pause, Resume, Stop and
 * Finish. Both inserts replace any row whose key already exists.
 */
package com.brimeria.marathon2014.virtualrun.vr.history_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRDebugRun
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRRun
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRSplitDetails

@Dao
interface VirtualRunUserHistoryDao {

    /**
     * This returns the same rows as fetchData, read once instead of as observable LiveData.
     */
    @Query("SELECT * FROM user_location_history")
    fun fetchAllData(): List<UserLocationHistory>?

    @Query("SELECT * FROM user_location_history")
    fun fetchData(): LiveData<List<UserLocationHistory>>?

    @Query("SELECT * FROM user_location_history where status!='Start' and status!='Running'")
    fun fetchDataActive(): List<UserLocationHistory>?

    @Query("SELECT * FROM user_location_history where status='Resume' OR status='Pause'")
    fun fetchDataResumes(): List<UserLocationHistory>?

    @Query("SELECT * FROM user_location_history order by id desc limit 1")
    fun fetchDataStatus(): UserLocationHistory?

    @Query("SELECT distance FROM user_location_history where status!='Running' and status!='Start'")
    fun fetchDistance(): List<String>

    /**
     * Only split-boundary rows count here, those with status Start, Stop or Finish.
     */
    @Query("SELECT distance FROM user_location_history where status='Start' or status='Stop' or status='Finish'")
    fun fetchSplitDistanceDistance(): List<String>

    @Query("SELECT pace FROM user_location_history where status='Start' or status='Stop' or status='Finish'")
    fun fetchSplitpaceDistance(): List<String>

    /**
     * With a single String result, only the first matching row is used if several rows have status
     * Finish.
     */
    @Query("SELECT distance FROM user_location_history where status='Finish'")
    fun fetchDataDistance(): String

    /**
     * SQLite AVG turns the stored pace text into numbers before averaging, and it yields NULL when
     * no row has status Finish.
     */
    @Query("SELECT AVG(pace) FROM user_location_history where status='Finish'")
    fun fetchAveragePace(): LiveData<String>

    /**
     * The TEXT cast lets the average over non-cheat runs come back as a String.
     */
    @Query("SELECT CAST(AVG(avg_pace) AS TEXT) FROM post_field_fragment where cheat_final_status=0")
    fun fetchAveragePaceData(): String

    @Query("SELECT * FROM user_location_history where status='Finish'")
    fun fetchFinishData(): List<UserLocationHistory>?

    @Query("SELECT * FROM user_location_history where status='Start' OR status='Running' order by time desc limit 1")
    fun fetchFirst(): UserLocationHistory?

    @Query("SELECT * FROM user_location_history order by id desc limit 1")
    fun fetchLast(): UserLocationHistory?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(data: UserLocationHistory)

    /**
     * Rows with cheat_final_status 0 map to VRRun, and rows with 1 map to VRDebugRun.
     */
    @Query("SELECT * from post_field_fragment WHERE cheat_final_status=0")
    fun fetchFinalDataService(): MutableList<VRRun>?

    @Query("SELECT * from post_field_fragment WHERE cheat_final_status=1")
    fun fetchFinalDataDebugService(): MutableList<VRDebugRun>?

    @Query("SELECT COUNT(id) FROM post_field_fragment where cheat_final_status=0 ")
    fun fetchCountWithoutRE(): Int?

    @Query("SELECT COUNT(id) FROM user_location_history")
    fun fetchCount(): Int?

    @Query("DELETE  FROM user_location_history")
    fun deleteAll()

    /**
     * This clears only split rows, while deleteAll clears the location history.
     */
    @Query("DELETE  FROM split_data")
    fun deleteAllSplits()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSplitsData(data: SplitsEntity): Long

    /**
     * fetchSplitsData below keeps the newest rows: for example, a splitCount of 5 gives a limit of
     * 4, so it returns the four highest ids.
     */
    @Query("SELECT * FROM split_data")
    fun fetchSplits(): MutableList<VRSplitDetails>?

    @Query("SELECT * FROM split_data order by id desc limit :splitCount-1")
    fun fetchSplitsData(splitCount: Int): MutableList<VRSplitDetails>?

    @Query("UPDATE split_data SET id = :splitCount Where id IN (SELECT MAX(id) FROM split_data)")
    fun updateSplits(splitCount: Int)

    /**
     * Pages through polyline paths of non-cheat rows: a slotDivision of 100 with an offset of 200
     * returns up to 100 paths after the first 200 matches.
     */
    @Query("SELECT polylinepath FROM user_location_history where cheat_final_status=0 LIMIT :slotDivision OFFSET :slotDivisionOffset")
    fun fetchPaginatedData(slotDivision: Int, slotDivisionOffset: Int): MutableList<String>?
}
