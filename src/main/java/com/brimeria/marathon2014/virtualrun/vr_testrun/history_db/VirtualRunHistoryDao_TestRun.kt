/*
 * Room DAO over vr_tbl_history offering one insert, a newest-first observable listing, a bulk
 * delete and a synchronous read of stored distances.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.history_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VirtualRunHistoryDao_TestRun {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertData(data: HistoryEntity_TestRun)

    /**
     * date is a text column, so DESC sorts by string order, not by calendar order.
     */
    @Query("Select * from vr_tbl_history ORDER BY date DESC")
    fun fetchData(): LiveData<List<HistoryEntity_TestRun>>

    @Query("Delete from vr_tbl_history")
    fun deleteAll()

    /**
     * distance is text, so the comparison with 0 follows SQLite text-affinity rules; runs on the
     * calling thread.
     */
    @Query("Select distance from vr_tbl_history where distance > 0")
    fun fetchDistance(): List<String>

}
