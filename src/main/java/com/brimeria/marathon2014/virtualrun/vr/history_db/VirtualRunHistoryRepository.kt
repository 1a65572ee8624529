/*
 * Stores and reads run summaries through the Room database from VirtualRunHistoryDatabase. Inserts
 * and the bulk delete run in one-off AsyncTasks, away from the calling thread. The two reads call
 * the DAO directly: getHistory returns observable LiveData, and getHistoryDistance returns a plain
 * list on the caller's thread.
 */
package com.brimeria.marathon2014.virtualrun.vr.history_db

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.LiveData

class VirtualRunHistoryRepository(resourceContext: Context?) {
    /**
     * This stays null when no context is given, and then every method does nothing or returns
     * null.
     */
    private var historyDatabase: VirtualRunHistoryDatabase? =
        resourceContext?.let { VirtualRunHistoryDatabase.getHistoryDatabase(it) }

    @SuppressLint("StaticFieldLeak")
    fun insertHistoryData(
        date: String?,
        startTime: String?,
        totalTime: String?,
        dist: String?,
        pace: String?,
        cal: String?
    ) {
        // Nothing reports when this finishes, so a read made right after the call may not see the
        // new row yet.
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void): Void? {
                val historyEntity = HistoryEntity()
                historyEntity.runDate = date
                historyEntity.runStartTime = startTime
                historyEntity.runTotalTime = totalTime
                historyEntity.runDistance = dist
                historyEntity.runPace = pace
                historyEntity.runCalories = cal
                historyDatabase?.historyDaoAccess()?.insertData(historyEntity)
                return null
            }
        }.execute()
    }

    fun getHistory(): LiveData<List<HistoryEntity>>? {
        return historyDatabase?.historyDaoAccess()?.fetchData()
    }

    /**
     * Unlike the insert and the delete, this query runs on whatever thread calls it.
     */
    fun getHistoryDistance(): List<String>? {
        return historyDatabase?.historyDaoAccess()?.fetchDistance()
    }

    @SuppressLint("StaticFieldLeak")
    fun deleteAllData() {
        // Like the insert, nothing signals when this finishes.
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void): Void? {
               historyDatabase?.historyDaoAccess()?.deleteAll()
                return null
            }
        }.execute()
    }



}
