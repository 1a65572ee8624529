/*
 * Room database holding the run summary table and the per-sample tracking table, handed out as one
 * process-wide instance. Callers obtain it through getHistoryDatabase and then reach each table
 * through its own DAO accessor.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.history_db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [HistoryEntity_TestRun::class,
    UserLocationHistory_TestRun::class], version = 1, exportSchema = false)
abstract class VirtualRunHistoryDatabase_TestRun : RoomDatabase() {

    abstract fun historyDaoAccess(): VirtualRunHistoryDao_TestRun
    abstract fun userHistoryDaoAccess(): VirtualRunUserHistoryDao_TestRun

    companion object {
        @JvmStatic
        @Volatile
        private var HISTORY_INSTANCE: VirtualRunHistoryDatabase_TestRun? = null

        fun getHistoryDatabase(context: Context): VirtualRunHistoryDatabase_TestRun? {
            if (HISTORY_INSTANCE == null) {
                synchronized(VirtualRunHistoryDatabase_TestRun::class.java) {
                    // The second check inside the lock stops two threads that both passed the
                    // first check from building two databases.
                    if (HISTORY_INSTANCE == null) {
                        // The application context keeps the singleton from holding an activity.
                        // Main-thread queries are allowed because the repositories call
                        // synchronous DAO reads directly. A version change without a migration
                        // drops and recreates every table.
                        HISTORY_INSTANCE = Room.databaseBuilder(context.applicationContext,
                                VirtualRunHistoryDatabase_TestRun::class.java, "vr_history_db_file_2022")
                                .allowMainThreadQueries()
                                .fallbackToDestructiveMigration()
                                .build()
                    }
                }

            }
            return HISTORY_INSTANCE
        }
    }
}
