/*
 * Single Room database holding the locationData table, built lazily and shared process-wide.
 * LatLng columns go through the LocationConverter_TestRun_London in this same package, not the
 * Gson object in beans, because the name resolves to the same-package class.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.current_location_db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [CurrentLocationEntity_TestRun_London::class], version = 1, exportSchema = false)
@TypeConverters(
    LocationConverter_TestRun_London::class
)
abstract class CurrentLocationDatabase_TestRun_London : RoomDatabase() {

    abstract fun daoAccess(): CurrentLocationDao_TestRun_London

    companion object {
        @Volatile
        private var CURRENT_LOC_INSTANCE: CurrentLocationDatabase_TestRun_London? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second null check inside the lock stops two threads from each building a database.
         */
        fun getDatabase(context: Context): CurrentLocationDatabase_TestRun_London? {
            if (CURRENT_LOC_INSTANCE == null) {
                synchronized(CurrentLocationDatabase_TestRun_London::class.java) {
                    if (CURRENT_LOC_INSTANCE == null) {
                        // The application context avoids holding an activity. Main-thread queries
                        // are allowed so synchronous DAO calls such as fetchLastRunByStatus can
                        // run from the UI thread.
                        CURRENT_LOC_INSTANCE = Room.databaseBuilder(context.applicationContext, CurrentLocationDatabase_TestRun_London::class.java, "vr_current_loc_db_file_2022_test_run").allowMainThreadQueries().build()
                    }
                }
            }
            return CURRENT_LOC_INSTANCE
        }
    }
}
