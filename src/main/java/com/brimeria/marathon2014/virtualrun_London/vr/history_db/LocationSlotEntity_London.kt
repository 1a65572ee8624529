/*
 * Each instance is one row of vr_slot_table_2022 that LocationSlotDao_London_Impl writes and reads
 * through these properties' accessors; slot, latlong and serverStatus stay NULL in the table until
 * set.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.history_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * The last uploaded slot of tracked points and its coordinates text (table vr_slot_table_2022 in
 * VirtualRunHistoryDatabase_London_Impl).
 */
@Entity(tableName = "vr_slot_table_2022")
class LocationSlotEntity_London : Serializable {
    /**
     * Id 0 on a new entity lets Room assign the key.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "slot")
    var slot: String? = null

    @ColumnInfo(name = "latlong")
    var latlong: String? = null

    @ColumnInfo(name = "serverStatus")
    var serverStatus: Int? = null
}
