/*
 * Queries the user_location_history table, where each row is one tracking sample tagged with a
 * run_status. Most reads keep only the plain tracking rows by excluding the PAUSE, STOP and START
 * marker statuses. Other reads fetch the marker rows themselves, or the first or last row by id.
 * Because ids rise with inserts, "order by id desc limit 1" means the latest matching row, and
 * single-row queries return null when nothing matches. Only fetchData and fetchAveragePace return
 * LiveData; every other method runs on the calling thread.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRRunLondon

/**
 * Each method returns the column named in its SELECT, not what its name suggests:
 * fetchDataDistance gives run_duration, and fetchAveragePace gives kcal. Queries grouped by
 * distance_km give one row per distinct distance value.
 */
@Dao
interface VirtualRunUserHistoryDao_TestRun_London {

    /**
     * REPLACE overwrites any existing row with the same primary key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(data: UserLocationHistory_TestRun_London?)

    /**
     * A row whose run_status is NULL fails every != test, because SQL treats a comparison with
     * NULL as unknown. Such rows never appear here or in the other filtered queries.
     */
    @Query("select * from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' and run_status != 'START'")
    fun fetchDataActive(): List<UserLocationHistory_TestRun_London>?

    @Query("select run_duration from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' and run_status != 'START' order by id desc limit 1")
    fun fetchDataDistance(): String?

    @Query("select run_pace from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' and run_status != 'START' order by id desc limit 1")
    fun fetchAveragePaceData(): String?

    @Query("select run_pace from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' and run_status != 'START' group by distance_km order by id desc")
    fun fetchSplitpaceDistance(): List<String>?

    @Query("select distance_km from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' and run_status != 'START' order by id asc")
    fun fetchSplitDistanceDistance(): List<String>?

    @Query("select * from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' and run_status != 'START' group by distance_km order by id asc")
    fun fetchAllData(): MutableList<UserLocationHistory_TestRun_London?>?

    @Query("select * from user_location_history where run_status == 'PAUSE' or run_status == 'STOP' order by id desc limit 1")
    fun fetchDataStatus(): UserLocationHistory_TestRun_London?

    @Query("select * from user_location_history where run_status == 'STOP' and run_id !=0 order by id desc")
    fun fetchFinishData(): List<UserLocationHistory_TestRun_London>?

    @Query("select * from user_location_history where run_status == 'RESUME' and run_id !=0 order by id desc")
    fun fetchDataResumes(): MutableList<UserLocationHistory_TestRun_London?>?

    @Query("select * from user_location_history ORDER BY id ASC LIMIT 1")
    fun fetchFirst(): UserLocationHistory_TestRun_London?

    @Query("select * from user_location_history ORDER BY id DESC LIMIT 1")
    fun fetchLast(): UserLocationHistory_TestRun_London?

    @Query("select * from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' ORDER BY id ASC")
    fun fetchData(): LiveData<List<UserLocationHistory_TestRun_London>>?

    @Query("select kcal from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' order by id desc limit 1")
    fun fetchAveragePace(): LiveData<String>?

    @Query("select count(run_id) from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' limit 1")
    fun fetchCount(): Int?

    @Query("select distance_km from user_location_history")
    fun fetchDistance(): MutableList<String?>?

    @Query("delete from user_location_history")
    fun deleteAll()

    /**
     * The bean's columns are read by name (run_status as runnerStatus). LIMIT 1 means the list
     * holds at most the last row's location.
     */
    @Query("select latitude,longitude,time,run_status as runnerStatus from user_location_history ORDER BY id DESC LIMIT 1")
    fun fetchFinalDataService(): List<VRRunLondon>?
}
