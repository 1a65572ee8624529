/*
 * Room access to vr_history_table: a replacing insert, a delete-all, all rows as observable
 * LiveData, and every stored runDistance string as a plain list read on the caller's thread.
 */
package com.brimeria.marathon2014.virtualrun.vr.history_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VirtualRunHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(data : HistoryEntity)

    @Query("DELETE FROM vr_history_table")
    fun deleteAll()

    @Query("SELECT * FROM vr_history_table")
    fun fetchData() : LiveData<List<HistoryEntity>>

    /**
     * The strings come back in whatever format the writer stored, so any parsing or summing is
     * left to the caller.
     */
    @Query("SELECT runDistance FROM vr_history_table")
    fun fetchDistance() : List<String>
}
