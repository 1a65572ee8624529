/*
 * Declares the Room queries over vr_currentLoc_table: an insert that replaces any row whose id
 * already exists, lookups of the newest row overall or of the newest row with a given run status,
 * and whole-table count, listing and delete.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.current_location_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CurrentLocationDao_London {
    // Existing rows are re-inserted with their id to update them
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocation(loc : CurrentLocationEntity_London?)

    @Query("SELECT * FROM vr_currentLoc_table ORDER BY id DESC LIMIT 1")
    fun fetchLastLocations(): LiveData<CurrentLocationEntity_London>

    /**
     * Newest means highest id; the result is null when no row carries the given status.
     */
    @Query("SELECT * FROM vr_currentLoc_table WHERE runStatus = :status ORDER BY id DESC LIMIT 1")
    fun fetchLastRunByStatus(status: String?) : CurrentLocationEntity_London?

    @Query("SELECT * FROM vr_currentLoc_table")
    fun fetchAllLocations() : LiveData<List<CurrentLocationEntity_London>>

    @Query("SELECT COUNT(id) FROM vr_currentLoc_table")
    fun fetchRowCount() : Int

    @Query("DELETE FROM vr_currentLoc_table")
    fun deleteAll()
}
