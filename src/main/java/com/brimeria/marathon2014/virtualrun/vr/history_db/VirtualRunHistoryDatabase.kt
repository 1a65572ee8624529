/*
 * Room database holding the history and location-slot tables, exposing DAOs for them plus a
 * user-history DAO. One process-wide instance is built lazily and returned by getHistoryDatabase,
 * the same pattern the current-location database uses.
 */
package com.brimeria.marathon2014.virtualrun.vr.history_db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = arrayOf(HistoryEntity::class, LocationSlotEntity::class), version = 1)
abstract class VirtualRunHistoryDatabase : RoomDatabase() {
    abstract fun historyDaoAccess(): VirtualRunHistoryDao?
    abstract fun locationSlotDaoAccess(): LocationSlotDao?
    abstract fun userHistoryDaoAccess(): VirtualRunUserHistoryDao?

    companion object {
        // Volatile makes the instance written under the lock visible to other threads at the
        // unlocked first check.
        @Volatile
        private var HISTORY_INSTANCE: VirtualRunHistoryDatabase? = null

        fun getHistoryDatabase(context: Context): VirtualRunHistoryDatabase? {
            if (HISTORY_INSTANCE == null) {
                synchronized(VirtualRunHistoryDatabase::class.java) {
                    if (HISTORY_INSTANCE == null) {
                        // fallbackToDestructiveMigration drops and recreates the tables, losing
                        // stored history, when the schema version changes without a migration;
                        // allowMainThreadQueries permits the synchronous reads in
                        // LocationSlotRepository.
                        HISTORY_INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            VirtualRunHistoryDatabase::class.java, "vr_history_db_file_2022"
                        ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
                    }
                }
            }
            return HISTORY_INSTANCE
        }
    }

}
