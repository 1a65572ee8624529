/*
 * Wraps the run summary DAO for callers that hold only a Context. Writes and the bulk delete run
 * on background AsyncTasks and return at once, while getHistory hands back Room's observable
 * listing and getHistoryDistance queries on the calling thread. A write that has just been started
 * may therefore not yet be visible to getHistoryDistance, but getHistory observers receive it once
 * it commits.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.history_db

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask

import androidx.lifecycle.LiveData

class VirtualRunHistoryRepository_TestRun(resourceContext: Context) {
    /**
     * Null only if getHistoryDatabase returns null; every method then does nothing or returns
     * null.
     */
    private var historyDatabase = VirtualRunHistoryDatabase_TestRun.getHistoryDatabase(resourceContext)

    fun insertHistoryData(date: String?,
                          startTime: String?,
                          totalTime: String?,
                          dist: String?,
                          pace: String?,
                          cal: String?) {
        // The entity is built inside doInBackground, so the insert never runs on the caller's
        // thread. execute() uses the default serial executor, so an insert queued before
        // deleteAllData is applied before it.
        val insertTask: AsyncTask<Void, Void, Void> =
                @SuppressLint("StaticFieldLeak")
                object : AsyncTask<Void, Void, Void>() {
                    override fun doInBackground(vararg params: Void): Void? {
                        val data = HistoryEntity_TestRun()
                        data.runDate = date
                        data.runStartTime = startTime
                        data.runTotalTime = totalTime
                        data.runDistance = dist
                        data.runPace = pace
                        data.runCalories = cal

                        val historyDao =
                                historyDatabase?.historyDaoAccess()
                        historyDao?.insertData(data)
                        return null
                    }
                }
        insertTask.execute()
    }

    fun getHistory(): LiveData<List<HistoryEntity_TestRun>>? {
        val hisDao =
                historyDatabase?.historyDaoAccess()
        // Room runs this LiveData query off the main thread and re-emits after each change to
        // vr_tbl_history.
        return hisDao?.fetchData()
    }

    fun getHistoryDistance(): List<String>? {
        val hisDao =
                historyDatabase?.historyDaoAccess()
        // Synchronous; permitted on the main thread only because the database allows main-thread
        // queries.
        return hisDao?.fetchDistance()
    }

    fun deleteAllData() {
        val deleteTask: AsyncTask<Void, Void, Void> =
                @SuppressLint("StaticFieldLeak")
                object : AsyncTask<Void, Void, Void>() {
                    override fun doInBackground(vararg params: Void): Void? {
                        val historyDao =
                                historyDatabase?.historyDaoAccess()
                        historyDao?.deleteAll()
                        return null
                    }
                }
        deleteTask.execute()
    }
}
