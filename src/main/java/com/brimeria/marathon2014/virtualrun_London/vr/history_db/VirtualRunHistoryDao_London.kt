/*
 * Room queries on run_table: a plain insert, all rows as LiveData that emits again when the table
 * changes, every runDistance value as a list of text, and a delete of all rows.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.history_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface VirtualRunHistoryDao_London {
    @Insert
    fun insertData(data: HistoryEntity_London)

    @Query("SELECT * FROM run_table")
    fun fetchData(): LiveData<List<HistoryEntity_London>>

    @Query("SELECT runDistance FROM run_table")
    fun fetchDistance(): List<String>

    @Query("DELETE FROM run_table")
    fun deleteAll()

}
