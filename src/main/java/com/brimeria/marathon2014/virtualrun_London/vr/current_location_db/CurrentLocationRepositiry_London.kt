/*
 * Wraps the current-location DAO so that callers can record run progress and read it back.
 * insertLocation, updateData and deleteAllData each run on an AsyncTask, so they finish some time
 * after the call returns, and a read made straight afterwards may not yet see the change.
 * getLastLocations returns LiveData, and getRunFromStatus queries on the calling thread, which
 * allowMainThreadQueries permits. Status "S" marks the row that insertLocation keeps updating, and
 * updateData can switch that row to "P".
 */
package com.brimeria.marathon2014.virtualrun_London.vr.current_location_db

import android.content.Context
import android.os.AsyncTask

import androidx.lifecycle.LiveData

import com.google.android.gms.maps.model.LatLng

import java.util.Locale

class CurrentLocationRepositiry_London(resourceContext: Context?) {
    private var locationDatabase : CurrentLocationDatabase_London? = null

    /**
     * With a null context the database stays null, and every method then does nothing or returns
     * null.
     */
    init {
        if (resourceContext!=null)
         locationDatabase = CurrentLocationDatabase_London.getDatabase(resourceContext)
    }

    fun insertLocation(status: String?, mLStart: LatLng?, loc: LatLng?, sDistance: Double, speed: Double, splitDistance: Double, splitTime: Double) {
        object : AsyncTask<Void, Void, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                var currentLocatonEntity : CurrentLocationEntity_London? = null
                // Empty table starts a new row, otherwise the last started run is updated
                if (locationDatabase!=null && locationDatabase!!.daoAccess()?.fetchRowCount()==0) {
                    currentLocatonEntity = CurrentLocationEntity_London()
                } else {
                    // This is null when rows exist but none has status "S". The safe calls below
                    // then skip every field and nothing is written.
                    currentLocatonEntity = locationDatabase?.daoAccess()?.fetchLastRunByStatus("S")
                }

                currentLocatonEntity?.runStatus = status
                currentLocatonEntity?.startLocation = mLStart
                currentLocatonEntity?.endLocation = loc
                // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale,
                // so 3.14159 is stored as "3.14".
                currentLocatonEntity?.calDistance = "%.2f".format(Locale.ENGLISH, sDistance)
                currentLocatonEntity?.splitDistance = "%.2f".format(Locale.ENGLISH, splitDistance)
                currentLocatonEntity?.speed = "%.2f".format(Locale.ENGLISH, speed)
                // Unlike the fields above, this value is not rounded: 90.0 is stored as "90.0".
                currentLocatonEntity?.splitTime = splitTime.toString()

                // A fetched row keeps its id, so the REPLACE insert overwrites that row instead of
                // adding another.
                if (currentLocatonEntity != null)
                    locationDatabase?.daoAccess()?.insertLocation(currentLocatonEntity)
                return null
        }
        }.execute()
    }

    /**
     * A non-null data is written as given, replacing the row with its id. When data is null and
     * isRunPaused is true, the newest "S" row is rewritten with status "P". In every other case
     * nothing is written.
     */
    fun updateData(data: CurrentLocationEntity_London?, isRunPaused: Boolean) {
        object : AsyncTask<Void, Void, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                if (data!=null){
                    locationDatabase?.daoAccess()?.insertLocation(data)
                } else if (isRunPaused==true) {
                    var statusEntity = locationDatabase?.daoAccess()?.fetchLastRunByStatus("S")
                    if (statusEntity != null) {
                        statusEntity.runStatus = "P"
                        locationDatabase?.daoAccess()?.insertLocation(statusEntity)
                    }
                }

                return null
            }
        }.execute()
    }

    fun getLastLocations(): LiveData<CurrentLocationEntity_London>? {
        return locationDatabase?.daoAccess()?.fetchLastLocations()
    }

    fun getRunFromStatus(status: String?) : CurrentLocationEntity_London?{
        return locationDatabase?.daoAccess()?.fetchLastRunByStatus(status)
    }

    fun deleteAllData() {
        object : AsyncTask<Void, Void, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                locationDatabase?.daoAccess()?.deleteAll()
                return null
            }
        }.execute()
    }
}
