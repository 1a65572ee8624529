/*
 * Builds the single Room database that holds both the run-summary table and the location-history
 * table, and hands out a DAO for each. getHistoryDatabase creates the database lazily on the first
 * call and returns that same instance afterwards. It builds from the application context, so no
 * activity is kept alive by the instance.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * This is version 2. With fallbackToDestructiveMigration, a version change that has no registered
 * path drops and recreates both tables, and all stored runs and samples are lost.
 */
@Database(entities = [HistoryEntity_TestRun_London::class, UserLocationHistory_TestRun_London::class], version = 2)
abstract class VirtualRunHistoryDatabase_TestRun_London : RoomDatabase() {
    abstract fun historyDaoAccess(): VirtualRunHistoryDao_TestRun_London
    abstract fun userHistoryDaoAccess(): VirtualRunUserHistoryDao_TestRun_London

    companion object {
        /**
         * Volatile means a thread that skips the lock still sees a fully built instance written by
         * another thread.
         */
        @Volatile
        private var HISTORY_INSTANCE: VirtualRunHistoryDatabase_TestRun_London? = null
        private val MIGRATION_9_2: Migration = object : Migration(9, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }

        fun getHistoryDatabase(context: Context): VirtualRunHistoryDatabase_TestRun_London? {
            if (HISTORY_INSTANCE == null) {
                // Double-checked locking: the inner null test stops two threads that both passed
                // the outer test from building two databases.
                synchronized(VirtualRunHistoryDatabase_TestRun_London::class.java) {
                    if (HISTORY_INSTANCE == null) {
                        // allowMainThreadQueries lets the repository's synchronous reads run on
                        // the UI thread without Room throwing.
                        HISTORY_INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            VirtualRunHistoryDatabase_TestRun_London::class.java,
                            "vr_history_db_file_2022"
                        ).allowMainThreadQueries().fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return HISTORY_INSTANCE
        }
    }
}
