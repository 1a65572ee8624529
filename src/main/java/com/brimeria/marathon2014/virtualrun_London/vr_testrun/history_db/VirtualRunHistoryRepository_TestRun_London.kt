/*
 * Wraps the shared database for the run-summary table. Writes go through AsyncTask background
 * jobs. Reads either return observable LiveData or query directly on the caller's thread.
 * Construction opens the singleton database or reuses it. If that yields null, every method
 * quietly does nothing or returns null.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.LiveData

class VirtualRunHistoryRepository_TestRun_London(resourceContext: Context) {
    var historyDatabase: VirtualRunHistoryDatabase_TestRun_London? = null

    init {
        historyDatabase = VirtualRunHistoryDatabase_TestRun_London.getHistoryDatabase(resourceContext)
    }

    /**
     * Fire-and-forget: this returns before the row is written, so a direct read made right after
     * may not include it. The history LiveData reports the row once it is committed.
     */
    fun insertHistoryData(
        date: String?,
        startTime: String?,
        totalTime: String?,
        dist: String?,
        pace: String?,
        cal: String?
    ) {
        @SuppressLint("StaticFieldLeak")
        val insertHistory: AsyncTask<Void?, Void?, Void?> = @SuppressLint("StaticFieldLeak")
        object : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                // id stays 0, so each call adds a new row instead of replacing an existing one.
                val data = HistoryEntity_TestRun_London()
                data.runDate = date
                data.runStartTime = startTime
                data.runTotalTime = totalTime
                data.runDistance = dist
                data.runPace = pace
                data.runCalories = cal
                historyDatabase?.historyDaoAccess()?.insertData(data = data)
                return null
            }
        }
        // execute() queues the job on AsyncTask's serial executor, so inserts and deleteAll calls
        // run one after another in call order.
        insertHistory.execute()
    }

    /**
     * Each access runs the DAO query again and returns a new LiveData, so keep and observe one
     * stored reference.
     */
    val history: LiveData<MutableList<HistoryEntity_TestRun_London?>?>?
        get() = historyDatabase?.historyDaoAccess()?.fetchData()

    /**
     * Runs on the calling thread. It works on the main thread only because the database allows
     * main-thread queries.
     */
    fun getHistoryDistance(): MutableList<String?>? {
        return historyDatabase?.historyDaoAccess()?.fetchDistance()
    }

    /**
     * Also asynchronous. Observers of history receive an empty list once the delete completes.
     */
    fun deleteAllData() {
        @SuppressLint("StaticFieldLeak")
        val deleteHistory: AsyncTask<Void?, Void?, Void?> = @SuppressLint("StaticFieldLeak")
        object : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                historyDatabase?.historyDaoAccess()?.deleteAll()
                return null
            }
        }
        deleteHistory.execute()
    }
}
