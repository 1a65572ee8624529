/*
 * Wraps CurrentLocationDatabase so callers can record, update and read the location row of a run.
 * Writes run on AsyncTask background threads and return at once, while getRunFromStatus and
 * getLastLocations read straight through the DAO. insertLocation and updateData both look up the
 * newest row with status "S" and insert it again under the REPLACE strategy, so one row is updated
 * in place rather than a row being added per location fix. Because writes are queued, a read made
 * right after a write may not see it.
 */
package com.brimeria.marathon2014.virtualrun.vr.current_location_db

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask

import androidx.lifecycle.LiveData

import com.google.android.gms.maps.model.LatLng

import java.util.Locale

class CurrentLocationRepositiry(resourceContext: Context?) {

    /**
     * Stays null when the constructor gets a null context, after which every method does nothing
     * or returns null.
     */
    internal var locationDatabase: CurrentLocationDatabase? = null

    init {

        locationDatabase = resourceContext?.let { CurrentLocationDatabase.getDatabase(it) }

    }

    /**
     * Values are stored as text: distance, split distance and speed are rounded to two decimals
     * with an English locale so the separator is a dot, e.g. 3.14159 becomes "3.14", and splitTime
     * uses Double.toString, e.g. 12.0 becomes "12.0".
     */
    fun insertLocation(status : String?, mLStart: LatLng?, loc: LatLng?, sDistance: Double, speed: Double, splitDistance : Double, splitTime : Double) {

        @SuppressLint("StaticFieldLeak")
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                val dbDao = locationDatabase?.daoAccess()

                // Empty table starts a new row, otherwise the last started run is updated
                val entity : CurrentLocationEntity? = if (locationDatabase != null && dbDao != null && dbDao.fetchRowCount() == 0) {
                    CurrentLocationEntity()
                } else {
                    locationDatabase?.daoAccess()?.fetchLastRunByStatus("S")
                }

                // The fields are overwritten whichever branch supplied the entity, so the stored
                // row carries the values of the latest call.
                entity?.runStatus = status
                entity?.startLocation = mLStart
                entity?.endLocation = loc
                entity?.calDistance = String.format(Locale.ENGLISH, "%.2f", sDistance)
                entity?.splitDistance = String.format(Locale.ENGLISH, "%.2f", splitDistance)
                entity?.speed = String.format(Locale.ENGLISH, "%.2f", speed)
                entity?.splitTime = splitTime.toString()

                if (entity != null) {
                    // A new entity with id 0 gets a key from Room; a fetched entity keeps its id
                    // and replaces its own row.
                    locationDatabase?.daoAccess()?.insertLocation(entity)
                }
                return null
            }
        }.execute()

    }

    /**
     * Writes the given entity as it is; when data is null and isRunPaused is true, it instead
     * flips the newest "S" row to "P"; when data is null and isRunPaused is false, it does
     * nothing.
     */
    fun updateData(data : CurrentLocationEntity?, isRunPaused : Boolean) {

        @SuppressLint("StaticFieldLeak")
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                if (data != null) {
                    locationDatabase?.daoAccess()?.insertLocation(data)
                } else if (isRunPaused){
                    // Mark the last started run as paused
                    val runEntity = locationDatabase?.daoAccess()?.fetchLastRunByStatus("S")
                    // Once marked, this row is no longer matched by fetchLastRunByStatus("S"), so
                    // later insertLocation calls stop updating it.
                    runEntity?.runStatus = "P"
                    if (runEntity != null) {
                        locationDatabase?.daoAccess()?.insertLocation(runEntity)
                    }
                }
                return null
            }
        }.execute()

    }

    /**
     * Room runs LiveData queries off the main thread, so the value arrives only to an observer,
     * not at return.
     */
    fun getLastLocations() : LiveData<CurrentLocationEntity>? {
        return locationDatabase?.daoAccess()?.fetchLastLocations()
    }

    /**
     * Runs the query synchronously on the caller's thread, which allowMainThreadQueries in the
     * database builder permits.
     */
    fun getRunFromStatus(status : String?) : CurrentLocationEntity? {
        return locationDatabase?.daoAccess()?.fetchLastRunByStatus(status)
    }

    /**
     * Clears every row in the background, so reads made immediately after may still see the old
     * rows.
     */
    fun deleteAllData() {
        @SuppressLint("StaticFieldLeak")
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                locationDatabase?.daoAccess()?.deleteAll()
                return null
            }
        }.execute()
    }

}
