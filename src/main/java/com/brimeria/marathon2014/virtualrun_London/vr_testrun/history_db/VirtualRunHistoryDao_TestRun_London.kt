/*
 * Reads and writes the history_tb run summaries. The two reads differ in threading: one is
 * observable and one runs on the caller's thread.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VirtualRunHistoryDao_TestRun_London {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(data: HistoryEntity_TestRun_London?)

    /**
     * Returns the newest rows first, because ids rise with each insert. Room re-runs the query and
     * emits a fresh list whenever history_tb changes.
     */
    @Query("select * from history_tb order by id desc")
    fun fetchData(): LiveData<MutableList<HistoryEntity_TestRun_London?>?>

    /**
     * Runs synchronously and returns rows in no set order. A row with no distance gives a null
     * entry.
     */
    @Query("select run_distance from history_tb")
    fun fetchDistance(): MutableList<String?>?


    @Query("delete from history_tb")
    fun deleteAll()
}
