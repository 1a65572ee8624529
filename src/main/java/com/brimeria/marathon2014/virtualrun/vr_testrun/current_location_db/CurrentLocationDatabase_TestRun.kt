/*
 * Builds one process-wide Room database over the location entity and registers the Gson LatLng
 * converter, so the two LatLng columns are stored as text. getDatabase creates the instance lazily
 * on first call and returns that same instance afterwards. Every caller shares that instance and
 * therefore its DAO.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.current_location_db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [CurrentLocationEntity_TestRun::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(
    LocationConverter_TestRun::class
)
abstract class CurrentLocationDatabase_TestRun : RoomDatabase() {
    abstract fun daoAccess(): CurrentLocationDao_TestRun

    companion object {
        /**
         * Volatile so a thread reading outside the lock sees a fully built instance.
         */
        @Volatile
        private var CURRENT_LOC_INSTANCE: CurrentLocationDatabase_TestRun? = null

        fun getDatabase(context: Context): CurrentLocationDatabase_TestRun? {
            // The outer check skips locking once the instance exists; the inner check, under the
            // lock, stops two racing threads from both building one.
            if (CURRENT_LOC_INSTANCE == null) {
                synchronized(CurrentLocationDatabase_TestRun::class.java) {
                    if (CURRENT_LOC_INSTANCE == null) {
                        // The application context keeps no activity alive, and main-thread queries
                        // are allowed, so the DAO's blocking reads also run on the UI thread.
                        CURRENT_LOC_INSTANCE =
                            Room.databaseBuilder(
                                context.applicationContext,
                                CurrentLocationDatabase_TestRun::class.java,
                                "vr_current_loc_db_file_2022_test_run"
                            )
                                .allowMainThreadQueries()
                                .build()
                    }
                }
            }
            return CURRENT_LOC_INSTANCE
        }
    }
}
