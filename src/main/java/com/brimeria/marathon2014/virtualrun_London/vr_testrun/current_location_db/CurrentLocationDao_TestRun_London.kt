/*
 * Room queries on the locationData table, used by the repository to count, read, insert, overwrite
 * and clear rows.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.current_location_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CurrentLocationDao_TestRun_London {

    @Query("SELECT * from locationData")
    fun fetchAllLocations(): LiveData<List<CurrentLocationEntity_TestRun_London>>

    @Query("SELECT * from locationData order by id desc limit 1")
    fun fetchLastLocations(): LiveData<CurrentLocationEntity_TestRun_London>

    /**
     * This returns a plain entity rather than LiveData, so it runs synchronously on the caller's
     * thread.
     */
    @Query("SELECT * from locationData where runStatus = :status order by id desc limit 1")
    fun fetchLastRunByStatus(status:String): CurrentLocationEntity_TestRun_London

    /**
     * With REPLACE, inserting an entity whose id already exists overwrites that row, which is how
     * the repository updates rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocation(loc: CurrentLocationEntity_TestRun_London?)

    @Query("DELETE FROM locationData")
    fun deleteAll()

    @Query("Select COUNT(*) from locationData")
    fun fetchRowCount(): Int
}
