/*
 * Room database for the single table of current-location rows, with its LatLng columns stored
 * through LocationConverter_London. getDatabase builds one shared instance per process on the
 * first call and returns that same instance on every later call.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.current_location_db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [CurrentLocationEntity_London::class], version = 2, exportSchema = false)
@TypeConverters(LocationConverter_London::class)
abstract class CurrentLocationDatabase_London: RoomDatabase() {
    abstract fun daoAccess(): CurrentLocationDao_London?



    companion object {
        // Volatile so that a thread which skips the lock still sees an instance another thread has
        // finished publishing.
        @Volatile
        private var CURRENT_LOC_INSTANCE : CurrentLocationDatabase_London? = null
        fun getDatabase(context: Context): CurrentLocationDatabase_London? {
            if (CURRENT_LOC_INSTANCE == null) {
                synchronized(CurrentLocationDatabase_London::class.java) {
                    // Checked again inside the lock so that two threads racing past the first
                    // check build only one database.
                    if (CURRENT_LOC_INSTANCE == null) {
                        CURRENT_LOC_INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            CurrentLocationDatabase_London::class.java,
                            "vr_current_loc_db_file_2022"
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
