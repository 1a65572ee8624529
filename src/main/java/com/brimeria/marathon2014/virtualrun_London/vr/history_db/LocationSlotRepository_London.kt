/*
 * Stores pairs of slot and latlong text in the location table of the history database.
 * insertHistoryData and deleteAllData run on an AsyncTask, so they finish after the call returns.
 * fetchLastData reads on the calling thread and may miss a write that is still pending.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.history_db

import android.content.Context
import android.os.AsyncTask

class LocationSlotRepository_London(resourceContext: Context) {
    private var historyDatabase: VirtualRunHistoryDatabase_London?

    init {
        historyDatabase = VirtualRunHistoryDatabase_London.getHistoryDatabase(resourceContext)
    }

    fun insertHistoryData(slot: String?, latlong: String?) {
        object : AsyncTask<Void, Void, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                // A fresh entity has id 0, so each call adds a new row rather than replacing one.
                val locationSlotEntity = LocationSlotEntity_London()
                locationSlotEntity.slot = slot
                locationSlotEntity.latlong = latlong
                historyDatabase?.locationSlotDaoAccess()?.insertData(locationSlotEntity)
                return null
            }
        }.execute()

    }

    fun fetchLastData(): LocationSlotEntity_London? {
        return historyDatabase?.locationSlotDaoAccess()?.fetchLastData()
    }

    fun deleteAllData() {
        object : AsyncTask<Void, Void, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                historyDatabase?.locationSlotDaoAccess()?.deleteAll()
                return null
            }
        }.execute()
    }
}
