/*
 * Room database over three entity classes (run history, user history and location slots), reusing
 * LocationConverter_London for LatLng columns. getHistoryDatabase builds one shared instance per
 * process under a class lock, with the volatile field checked both before and inside the lock, and
 * returns that instance on every later call.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.history_db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.brimeria.marathon2014.virtualrun_London.vr.current_location_db.LocationConverter_London

@Database(entities = [HistoryEntity_London::class,UserHistoryEntity_London::class, LocationSlotEntity_London::class],version = 9,exportSchema = false)
@TypeConverters(LocationConverter_London::class)
abstract class VirtualRunHistoryDatabase_London: RoomDatabase() {
    /**
     * The DAO getters are declared nullable, so the repositories reach them only through safe
     * calls.
     */
    abstract fun historyDaoAccess() : VirtualRunHistoryDao_London?
    abstract fun userHistoryDaoAccess(): VirtualRunUserHistoryDao_London?
    abstract fun locationSlotDaoAccess(): LocationSlotDao_London?

    companion object {
        @Volatile
        private var HISTORY_INSTANCE : VirtualRunHistoryDatabase_London? = null
        private val MIGRATION_2_9 = object : Migration(2, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }
        fun getHistoryDatabase(context: Context): VirtualRunHistoryDatabase_London? {
            if (HISTORY_INSTANCE == null) {
                synchronized(VirtualRunHistoryDatabase_London::class.java) {
                    if (HISTORY_INSTANCE == null) {
                        // With fallbackToDestructiveMigration, when Room finds no migration path
                        // from the stored schema version to 9, it drops and recreates the tables
                        // and their rows are lost. allowMainThreadQueries lets the repositories'
                        // synchronous reads run on the UI thread.
                        HISTORY_INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            VirtualRunHistoryDatabase_London::class.java,
                            "vr_history_db_file_2022"
                        )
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
