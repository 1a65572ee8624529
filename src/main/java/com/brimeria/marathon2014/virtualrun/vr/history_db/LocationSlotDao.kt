/*
 * Room access to the vr_history_slot table of VirtualRunHistoryDatabase: a replacing insert, a
 * delete-all, a read of all rows and a read of the newest row.
 */
package com.brimeria.marathon2014.virtualrun.vr.history_db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocationSlotDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(data : LocationSlotEntity)

    @Query("DELETE FROM vr_history_slot")
    fun deleteAll()

    /**
     * Returns a plain list on the calling thread rather than LiveData.
     */
    @Query("SELECT * FROM vr_history_slot")
    fun fetchData(): List<LocationSlotEntity>

    /**
     * The subquery picks the highest id, i.e. the most recently inserted row.
     */
    @Query("SELECT slot FROM vr_history_slot WHERE id = (SELECT MAX(id) FROM vr_history_slot)")
    fun fetchLastData() : LocationSlotEntity

}
