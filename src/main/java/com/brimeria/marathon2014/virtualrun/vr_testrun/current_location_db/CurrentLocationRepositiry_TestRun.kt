/*
 * Wraps the location database for callers, keeping the current run in one row that is rewritten as
 * it progresses and whose status moves from S to P on pause. insertLocation, updateData and
 * deleteAllData hand their work to an AsyncTask, so the write happens only after the call returns.
 * getRunFromStatus reads synchronously on the caller's thread, and each LiveData property runs a
 * fresh query on every access. All work goes through the shared singleton database.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.current_location_db

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

class CurrentLocationRepositiry_TestRun constructor(resourceContext: Context?) {
    /**
     * Null when the constructor gets a null context; every operation then does nothing and the
     * reads return null.
     */
    var locationDatabase: CurrentLocationDatabase_TestRun?


    init {
        locationDatabase = resourceContext?.let { CurrentLocationDatabase_TestRun.getDatabase(it) }
    }

    /**
     * Formats the three distance-like values to two decimals, so 3.14159 becomes "3.14", while
     * splitTime keeps Double's own text, so 12.0 becomes "12.0".
     */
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
            protected override fun doInBackground(vararg params: Void?): Void? {
                var currentLocUtils: CurrentLocationEntity_TestRun? = null
                // An empty table starts a new row; otherwise the last started run is updated
                if (locationDatabase?.daoAccess()?.fetchRowCount() == 0) {
                    currentLocUtils = CurrentLocationEntity_TestRun()
                } else {
                    // If no row has status S, currentLocUtils ends up null and the check below
                    // skips the write.
                    currentLocUtils = locationDatabase?.daoAccess()
                            ?.fetchLastRunByStatus("S")
                }
                currentLocUtils?.runStatus=status
                currentLocUtils?.startLocation=mLStart
                currentLocUtils?.endLocation=loc
                // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
                currentLocUtils?.calDistance=String.format(Locale.ENGLISH,"%.2f",sDistance)
                currentLocUtils?.splitDistance=String.format(Locale.ENGLISH,"%.2f",splitDistance)
                currentLocUtils?.speed=String.format(Locale.ENGLISH,"%.2f",speed)
                currentLocUtils?.splitTime=splitTime.toString()
                if (currentLocUtils != null) {
                    // A row loaded from the table keeps its id, so REPLACE overwrites it instead
                    // of adding another.
                    locationDatabase?.daoAccess()?.insertLocation(currentLocUtils)
                }
                return null
            }
        }.execute()
    }

    /**
     * Saves a caller-edited entity when given one; otherwise, when isRunPaused is true, it flips
     * the newest S row to P. With null data and a false flag it does nothing.
     */
    fun updateData(data: CurrentLocationEntity_TestRun?, isRunPaused: Boolean) {
        object : AsyncTask<Void?, Void?, Void?>() {
            protected override fun doInBackground(vararg params: Void?): Void? {
                if (data != null) {
                    locationDatabase?.daoAccess()?.insertLocation(data)
                } else if (isRunPaused) {
                    val currentRun = locationDatabase?.daoAccess()?.fetchLastRunByStatus("S")
                    if(currentRun!=null){
                        currentRun.runStatus = "P"
                        locationDatabase?.daoAccess()?.insertLocation(currentRun)
                    }
                }
                return null
            }
        }.execute()
    }

    /**
     * Each access calls the DAO again and returns a new LiveData, so an observer should keep the
     * one it got.
     */
    val locations: LiveData<List<CurrentLocationEntity_TestRun>>?
        get() = locationDatabase?.daoAccess()?.fetchAllLocations()

    val lastLocations: LiveData<CurrentLocationEntity_TestRun>?
        get() = locationDatabase?.daoAccess()?.fetchLastLocations()

    /**
     * Blocking query on the caller's thread, which the database builder permits even on the main
     * thread.
     */
    fun getRunFromStatus(status: String?): CurrentLocationEntity_TestRun? {
        return locationDatabase?.daoAccess()?.fetchLastRunByStatus(status)
    }

    fun deleteAllData() {
        object : AsyncTask<Void?, Void?, Void?>() {
            protected override fun doInBackground(vararg params: Void?): Void? {
                locationDatabase?.daoAccess()?.deleteAll()
                return null
            }
        }.execute()
    }
}
