/*
 * Wraps the location database and runs its writes on AsyncTask background threads. insertLocation
 * and updateData overwrite the newest row with status "S" through the DAO's REPLACE insert, so one
 * row is updated in place instead of a new row being added per fix. Reads return LiveData, or a
 * plain entity from getRunFromStatus, straight from the DAO.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.current_location_db

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

class CurrentLocationRepositiry_TestRun_London(resourceContext: Context?) {
    /**
     * A null context leaves this null, and every method then quietly does nothing or returns null.
     */
    internal var locationDatabase: CurrentLocationDatabase_TestRun_London? = resourceContext?.let {
        CurrentLocationDatabase_TestRun_London.getDatabase(it)
    }

    fun insertLocation(
        status: String?,
        mLStart: LatLng?,
        loc: LatLng?,
        sDistance: Double,
        speed: Double,
        splitDistance: Double,
        splitTime: Double
    ) {
        object : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {

                // When the table is empty a fresh entity is built and gets a new id. Otherwise the
                // latest "S" row is reused, and because it keeps its id the insert replaces it.
                val isInitialData = locationDatabase?.daoAccess()?.fetchRowCount() == 0
                val savedInitialData = if (isInitialData) {
                    CurrentLocationEntity_TestRun_London()
                } else {
                    locationDatabase?.daoAccess()?.fetchLastRunByStatus("S")
                }
                savedInitialData?.runStatus = status
                savedInitialData?.startLocation = mLStart
                savedInitialData?.endLocation = loc
                // Locale.ENGLISH keeps a dot as the decimal separator, for example 3.14159 becomes
                // "3.14" whatever the device locale is.
                savedInitialData?.calDistance = String.format(Locale.ENGLISH, "%.2f", sDistance)

                savedInitialData?.splitDistance =
                    String.format(Locale.ENGLISH, "%.2f", splitDistance)
                savedInitialData?.speed = String.format(Locale.ENGLISH, "%.2f", speed)
                // Split time is not rounded, so 12.5 is stored as "12.5".
                savedInitialData?.splitTime = splitTime.toString()

                if (savedInitialData != null)
                    locationDatabase?.daoAccess()?.insertLocation(savedInitialData)


                return null
            }
        }.execute()
    }

    // Saves the given data, or marks the last started run as paused when no data is given
    fun updateData(data: CurrentLocationEntity_TestRun_London?, isRunPaused: Boolean) {
        object : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg p0: Void?): Void? {
                if (data != null) {
                    locationDatabase?.daoAccess()?.insertLocation(data)
                } else if (isRunPaused == true) {
                    // Pausing flips the newest "S" row to "P" and writes it back over itself. If
                    // no such row exists, nothing changes.
                    val loc = locationDatabase?.daoAccess()?.fetchLastRunByStatus("S")
                    if (loc != null) {
                        loc.runStatus = "P"
                        locationDatabase?.daoAccess()?.insertLocation(loc)
                    }}

                return null
            }
        }.execute()
    }

    fun getLocations(): LiveData<List<CurrentLocationEntity_TestRun_London>>? {
        return locationDatabase?.daoAccess()?.fetchAllLocations()
    }

    fun getLastLocations(): LiveData<CurrentLocationEntity_TestRun_London>? {
        return locationDatabase?.daoAccess()?.fetchLastLocations()
    }

    /**
     * Runs synchronously on the caller's thread, unlike the LiveData getters.
     */
    fun getRunFromStatus(status:String): CurrentLocationEntity_TestRun_London? {
        return locationDatabase?.daoAccess()?.fetchLastRunByStatus(status)
    }

    fun deleteAllData() {
        object : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg p0: Void?): Void? {
                locationDatabase?.daoAccess()?.deleteAll()
                return null
            }
        }.execute()
    }
}
