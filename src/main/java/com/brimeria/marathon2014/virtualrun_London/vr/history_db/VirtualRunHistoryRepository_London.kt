/*
 * Gives callers one entry point to the run-history database, which the constructor obtains from
 * VirtualRunHistoryDatabase_London with the given Context. Every method reaches the data through
 * historyDaoAccess(). Insert and delete-all run as AsyncTask background jobs and return before the
 * work ends, while the two reads return what the DAO gives, or null when historyDatabase is null.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.history_db

import android.content.Context
import android.os.AsyncTask

import androidx.lifecycle.LiveData

class VirtualRunHistoryRepository_London(resourceContext: Context) {

    var historyDatabase: VirtualRunHistoryDatabase_London? = null
    fun insertHistoryData(date: String?, startTime: String?,
           totalTime: String?,
           dist: String?,
           pace: String?,
           cal: String?) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
               // Each argument may be null and is copied into the entity as given, without checks
               // or conversion.
               val historyEntity = HistoryEntity_London()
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

    fun getHistory() : LiveData<List<HistoryEntity_London>>?{
        return historyDatabase?.historyDaoAccess()?.fetchData()
    }

    /**
     * Runs the DAO call on the caller's thread, unlike insert and delete.
     */
    fun getHistoryDistance() : List<String>?{
        return historyDatabase?.historyDaoAccess()?.fetchDistance()
    }

    /**
     * Runs after the property initializer above, so historyDatabase is set before any method can
     * be called.
     */
    init {
        historyDatabase= VirtualRunHistoryDatabase_London.getHistoryDatabase(resourceContext)
    }

    fun deleteAllData(){
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                historyDatabase?.historyDaoAccess()?.deleteAll()
                return null
            }
        }.execute()
    }

}
