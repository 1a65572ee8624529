/*
 * Wraps VirtualRunHistoryDatabase for slot rows: insertHistoryData and deleteAllData run on
 * AsyncTask threads and return at once, while fetchLastData reads synchronously on the caller's
 * thread. Because writes are queued, fetchLastData called right after an insert may not see it
 * yet.
 */
package com.brimeria.marathon2014.virtualrun.vr.history_db

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask

class LocationSlotRepository(resourceContext: Context) {
    internal var historyDatabase: VirtualRunHistoryDatabase? = null

    init {
        historyDatabase = VirtualRunHistoryDatabase.getHistoryDatabase(resourceContext)
    }

    /**
     * Creates a fresh entity on each call, sets only slot and latlong exactly as passed (null
     * included), and inserts it in the background.
     */
    fun insertHistoryData(slot : String?, latlong : String?) {

        @SuppressLint("StaticFieldLeak")
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                val entity = LocationSlotEntity()
                entity.slot = slot
                entity.latlong = latlong

                historyDatabase?.locationSlotDaoAccess()?.insertData(entity)
                return null
            }
        }.execute()

    }

    /**
     * Runs on the caller's thread, which allowMainThreadQueries in the history database builder
     * permits.
     */
    fun fetchLastData() : LocationSlotEntity? {
        return historyDatabase?.locationSlotDaoAccess()?.fetchLastData()
    }

    fun deleteAllData() {

        @SuppressLint("StaticFieldLeak")
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                historyDatabase?.locationSlotDaoAccess()?.deleteAll()
                return null
            }
        }.execute()

    }
}
