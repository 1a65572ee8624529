/*
 * Room database holding only CurrentLocationEntity rows, with LocationConverter registered so the
 * LatLng columns can be stored; one process-wide instance is built lazily in the companion and
 * handed out by getDatabase.
 */
package com.brimeria.marathon2014.virtualrun.vr.current_location_db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [(CurrentLocationEntity::class)], version = 1)
@TypeConverters(LocationConverter::class)
abstract class CurrentLocationDatabase : RoomDatabase() {
    abstract fun daoAccess() : CurrentLocationDao?

    companion object {
        // Volatile makes the instance written by one thread visible to others at the unlocked
        // first check in getDatabase.
        @Volatile
        private var CURRENT_LOC_INSTANCE: CurrentLocationDatabase? = null

        // The outer null check skips the lock once the database exists; the inner check stops two
        // threads that both passed the outer check from each building one.
        fun getDatabase(context: Context): CurrentLocationDatabase? {
            if (CURRENT_LOC_INSTANCE == null) {
                synchronized(CurrentLocationDatabase::class.java) {
                    if (CURRENT_LOC_INSTANCE == null) {
                        // applicationContext keeps the singleton from holding an activity, and
                        // allowMainThreadQueries permits the synchronous DAO reads such as
                        // fetchRowCount on the UI thread.
                        CURRENT_LOC_INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            CurrentLocationDatabase::class.java, "vr_current_loc_db_file_2022"
                        ).allowMainThreadQueries().build()
                    }
                }
            }
            return CURRENT_LOC_INSTANCE
        }
    }

}
