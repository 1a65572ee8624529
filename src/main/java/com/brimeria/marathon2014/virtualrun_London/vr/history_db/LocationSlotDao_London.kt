/*
 * Room queries on location_table: a plain insert, a read of all rows, a read of the row with the
 * highest id (null when the table is empty) and a delete of all rows.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.history_db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LocationSlotDao_London {
    @Insert
    fun insertData(data: LocationSlotEntity_London?)

    @Query("SELECT * FROM location_table")
    fun fetchData(): List<LocationSlotEntity_London?>?

    @Query("SELECT * FROM location_table ORDER BY id DESC LIMIT 1")
    fun fetchLastData(): LocationSlotEntity_London?

    @Query("DELETE FROM location_table")
    fun deleteAll()

}
