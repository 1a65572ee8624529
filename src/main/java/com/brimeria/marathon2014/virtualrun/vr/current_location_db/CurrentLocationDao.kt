/*
 * Room data-access interface for the current-run location table: a replacing insert, a delete-all,
 * two reads observed as LiveData, and two reads that return their result directly on the calling
 * thread.
 */
package com.brimeria.marathon2014.virtualrun.vr.current_location_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CurrentLocationDao {

    /**
     * REPLACE means inserting an entity whose id already exists overwrites that row, which is how
     * the repository updates a run in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocation(loc: CurrentLocationEntity?)

    @Query("DELETE FROM vr_current_loc_table")
    fun deleteAll()

    @Query("SELECT * FROM vr_current_loc_table")
    fun fetchAllLocations(): LiveData<List<CurrentLocationEntity>>

    /**
     * The subquery picks the highest id, so this yields the most recently inserted row, and the
     * LiveData emits again when the table changes.
     */
    @Query("SELECT * FROM vr_current_loc_table WHERE id = (SELECT MAX(id) FROM vr_current_loc_table)")
    fun fetchLastLocations(): LiveData<CurrentLocationEntity>

    /**
     * MAX(id) is taken only over rows with the given status, so this returns the newest row having
     * that status, not the newest row overall.
     */
    @Query("SELECT * FROM vr_current_loc_table WHERE id = (SELECT MAX(id) FROM vr_current_loc_table WHERE runStatus = :status)")
    fun fetchLastRunByStatus(status : String?): CurrentLocationEntity

    @Query("SELECT count(id) FROM vr_current_loc_table")
    fun fetchRowCount() : Int
}
