/*
 * Room access to the single location table, pairing LiveData reads that re-run when the table
 * changes with plain calls that block the calling thread. Writes go through one REPLACE insert, so
 * the same call both adds new rows and overwrites existing ones.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.current_location_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CurrentLocationDao_TestRun {
    @Query("SELECT COUNT(*) FROM `curr_loc_table_test_run`")
    fun fetchRowCount(): Int

    /**
     * Acts as an upsert: an entity whose id already exists overwrites that row, while id 0 lets
     * Room generate a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocation(loc: CurrentLocationEntity_TestRun?)

    @Query("SELECT * from `curr_loc_table_test_run`")
    fun fetchAllLocations(): LiveData<List<CurrentLocationEntity_TestRun>>

    /**
     * The highest id is the most recently inserted row.
     */
    @Query("SELECT * from `curr_loc_table_test_run` ORDER BY id DESC limit 1")
    fun fetchLastLocations(): LiveData<CurrentLocationEntity_TestRun>

    /**
     * Returns the newest row whose runStatus equals status.
     */
    @Query("SELECT * from `curr_loc_table_test_run` WHERE runStatus =:status ORDER BY id DESC limit 1")
    fun fetchLastRunByStatus(status: String?): CurrentLocationEntity_TestRun

    /**
     * Empties the table.
     */
    @Query("Delete from `curr_loc_table_test_run`")
    fun deleteAll()
}
