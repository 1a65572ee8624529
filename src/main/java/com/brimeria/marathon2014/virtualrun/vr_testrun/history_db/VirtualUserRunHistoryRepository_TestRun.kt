/*
 * Turns raw tracking samples into rows of the tracking table and reads them back for the running
 * session. insertUserHistoryData formats each sample on a background AsyncTask, combining the
 * elapsed time with a start time taken from shared preferences. Every read and deleteAllData runs
 * synchronously on the calling thread, except the two LiveData getters. All methods share the same
 * process-wide database, so a sample queued for insert may not yet be visible to a read made right
 * after the call.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.history_db

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.util.Log

import androidx.lifecycle.LiveData

import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRRun
import com.brimeria.marathon2014.virtualrun.vr.service.FinishStatus

import java.util.ArrayList
import java.util.Locale

class VirtualUserRunHistoryRepository_TestRun(resourceContext: Context) {
    private var historyDatabase = VirtualRunHistoryDatabase_TestRun.getHistoryDatabase(resourceContext)
    /**
     * Kept so the background task can read the saved start time from shared preferences.
     */
    private val con: Context = resourceContext

    /**
     * Distances arrive as numeric strings and times in milliseconds. The defaults mark a plain
     * sample with a zero split and status FinishStatus.A.
     */
    fun insertUserHistoryData(
            runElapsedTiem: Long?,
            dist: String?,
            splitDistance: String? = "0",
            splitTime: Double? = 0.0,
            pace: String?,
            latlng: String?,
            fromMockProvider: Boolean,
            provider: String,
            status: String? = FinishStatus.A.toString(),
            activeTime: Long?,
            isInPowerMode: Boolean,
            splitCount: Int,
            startElapsedTime: Long? = 0
    ) {
        val insertTask: AsyncTask<Void, Void, Void> =
                @SuppressLint("StaticFieldLeak")
                object : AsyncTask<Void, Void, Void>() {
                    override fun doInBackground(vararg params: Void): Void? {
                        val data = UserLocationHistory_TestRun()
                        data.runElapsedTiem = runElapsedTiem
                        // A saved start time above zero wins; otherwise startElapsedTime is used,
                        // then 0.
                        val lastStartTime = SharedPreferenceManager.getSavedLongDataFromPref(con, "startTimeMillis_test_run")
                        val totalStartTime = if (lastStartTime > 0) {
                            lastStartTime
                        } else {
                            startElapsedTime ?: 0
                        }
                        // Sample wall time: a saved start of 1_700_000_000_000 plus 5_000 ms
                        // elapsed gives 1_700_000_005_000. A null runElapsedTiem yields 0 whatever
                        // the start.
                        val currentTime = runElapsedTiem?.plus(totalStartTime) ?: 0L
                        data.time = Util.convertDateToyyyyMMddhhmmssSSSZ(currentTime)
                        // Formats to two decimals in Locale.ENGLISH, so "1234.567" becomes
                        // "1234.57". A null dist formats as the text "null", and a non-numeric one
                        // throws before anything is inserted.
                        data.runDistance = String.format(Locale.ENGLISH, "%.2f", dist?.toDouble())
                        // Metres to kilometres, e.g. 2500 becomes "2.50". Locale.ENGLISH keeps
                        // the dot separator on every device.
                        data.graphDistance = String.format(Locale.ENGLISH, "%.2f", dist?.toDouble()?.div(1000))
                        // The default "0" becomes "0.00".
                        data.splitDistance = String.format(Locale.ENGLISH, "%.2f", splitDistance?.toDouble())
                        // Uses Locale.ENGLISH, so the separator matches runDistance.
                        data.splitTime = String.format(Locale.ENGLISH, "%.4f", splitTime)    //  splitTime formatted to 4 decimal places
                        data.pace = pace
                        // "51.5,-0.12" gives 51.5 and -0.12. Without a comma the second index
                        // throws after latitude is set, and a non-numeric part also throws; either
                        // way the error is only logged and the row is still stored.
                        try {
                            data.latitude = latlng?.split(",")?.get(0)?.toDouble()
                            data.longitude = latlng?.split(",")?.get(1)?.toDouble()
                        } catch (e: Exception) {
                            Log.d("TAG", "onAttach: " + e.message)
                        }
                        // The raw text is kept even when parsing failed.
                        data.latlng = latlng
                        data.mockProvider = fromMockProvider
                        data.provider = provider
                        data.status = status
                        data.runActiveTime = activeTime
                        // Converts milliseconds to whole seconds by integer division, so 61_500
                        // becomes 61; a null time leaves the field unset.
                        activeTime?.let { data.totalActiveTime = it / 1000 }
                        runElapsedTiem?.let { data.totalElapsedTime = it / 1000 }
                        data.inPowerMode = isInPowerMode
                        data.splitCount = splitCount
                        val historyDao =
                                historyDatabase?.userHistoryDaoAccess()
                        // Skipped silently if the database was not obtained.
                        historyDao?.insertData(data)
                        return null
                    }
                }
        insertTask.execute()
    }

    fun getHistory(): LiveData<List<UserLocationHistory_TestRun>>? {
        val hisDao =
                historyDatabase?.userHistoryDaoAccess()
        return hisDao?.fetchData()
    }

    /**
     * The query selects only status, so only that field of the returned object is filled from the
     * row.
     */
    fun fetchDataStatus(): UserLocationHistory_TestRun? {
        val hisDao =
                historyDatabase?.userHistoryDaoAccess()
        return hisDao?.fetchDataStatus()
    }

    fun fetchDataDistance(): String? {
        val hisDao =
                historyDatabase?.userHistoryDaoAccess()
        return hisDao?.fetchDataDistance()
    }

    fun fetchSplitDistanceDistance(): List<String>? {
        val hisDao =
                historyDatabase?.userHistoryDaoAccess()
        return hisDao?.fetchSplitDistanceDistance()
    }

    fun fetchSplitpaceDistance(): List<String>? {
        val hisDao =
                historyDatabase?.userHistoryDaoAccess()
        return hisDao?.fetchSplitpaceDistance()
    }


    fun getHistoryActive(): List<UserLocationHistory_TestRun>? {
        val hisDao =
                historyDatabase?.userHistoryDaoAccess()
        return hisDao?.fetchDataActive()
    }

    /**
     * Makes two separate queries. The list holds either nothing or exactly two entries, and with a
     * single stored row both entries are that same row.
     */
    fun fetchFirstAndLast(): MutableList<UserLocationHistory_TestRun> {
        val hisDao =
                historyDatabase?.userHistoryDaoAccess()
        val first = hisDao?.fetchFirst()
        val hisDao2 =
                historyDatabase?.userHistoryDaoAccess()
        val last = hisDao2?.fetchLast()
        val list = ArrayList<UserLocationHistory_TestRun>()
        if (first != null && last != null) {
            list.add(first)
            list.add(last)
        }
        return list
    }

    /**
     * Same row as the first element of fetchFirstAndLast, but null on an empty table instead of an
     * empty list.
     */
    fun fetchStartData(): UserLocationHistory_TestRun? {
        val hisDao =
                historyDatabase?.userHistoryDaoAccess()
        return hisDao?.fetchFirst()
    }

    fun fetchCount(): Int? {
        val hisDao =
                historyDatabase?.userHistoryDaoAccess()
        return hisDao?.fetchCount()
    }

    /**
     * Room fills VRRun from the tracking rows by matching column names.
     */
    fun fetchFinalDataService(): List<VRRun>? {
        val hisDao =
                historyDatabase?.userHistoryDaoAccess()
        return hisDao?.fetchFinalDataService()
    }

    /**
     * Only samples with positive active time, oldest timestamp first.
     */
    fun fetchFinishData(): List<UserLocationHistory_TestRun>? {
        val hisDao =
                historyDatabase?.userHistoryDaoAccess()
        return hisDao?.fetchFinishData()
    }

    /**
     * Unlike the summary repository, this delete runs synchronously on the caller's thread, so the
     * table is empty when it returns.
     */
    fun deleteAllData() {
        val historyDao =
                historyDatabase?.userHistoryDaoAccess()
        historyDao?.deleteAll()
    }

    /**
     * Observable latest pace; fetchAveragePaceData reads the same value once.
     */
    fun fetchAveragePace(): LiveData<String>? {
        val historyDao =
                historyDatabase?.userHistoryDaoAccess()
        return historyDao?.fetchAveragePace()
    }

    fun fetchAveragePaceData(): String? {
        val historyDao =
                historyDatabase?.userHistoryDaoAccess()
        return historyDao?.fetchAveragePaceData()
    }
}
