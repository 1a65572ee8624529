/*
 * Keeps a run's location samples and split records in the history database and reads them back for
 * display and upload. Both insert methods build an entity from loosely typed strings and numbers
 * and write it on an AsyncTask background thread, so they return before the row exists. Every read
 * and delete calls the database's DAO directly on the calling thread. All methods share one
 * database handle that is fetched once at construction. When that handle is null, reads return
 * null (fetchFirstAndLast returns an empty list) and writes do nothing.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.history_db

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import androidx.lifecycle.LiveData

import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRDebugRunLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRRunLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRSplitDetailsLondon
import com.brimeria.marathon2014.virtualrun_London.vr.service.FinishStatusLondon

import java.util.Locale

class VirtualUserRunHistoryRepository_London(resourceContext: Context) {
    private val con: Context = resourceContext
    /**
     * Set once in init and never reassigned. Every method reaches the DAO through it with a safe
     * call.
     */
    private var historyDatabase: VirtualRunHistoryDatabase_London?

    init {
        historyDatabase = VirtualRunHistoryDatabase_London.getHistoryDatabase(resourceContext)
    }

    /**
     * Builds one UserLocationHistory_London row from the caller's raw values and inserts it in the
     * background. Distances and times are stored as two-decimal strings, and coordinates are
     * rounded.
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
        status: String? = FinishStatusLondon.A.toString(),
        activeTime: Long?,
        isInPowerMode: Boolean,
        splitCount: Int
    ) {
        // The insert runs off the caller's thread, so a read made right after this call may not
        // see the new row yet.
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                var histor = UserLocationHistory_London()
                histor.runElapsedTiem = runElapsedTiem
                // Turns the relative elapsed time into an absolute timestamp. For example, a saved
                // start of 1_000_000 ms plus an elapsed time of 5_000 ms gives 1_005_000, which is
                // then formatted by the Util helper.
                val startTimeMillis =
                    SharedPreferenceManager.getSavedLongDataFromPref(con, "startTimeMillis")
                // Without an elapsed time nothing is recorded
                runElapsedTiem?.let {
                    val difference = startTimeMillis + it
                    histor.time = Util.convertDateToyyyyMMddhhmmssSSSZ(difference)
                    histor.runDistance = String.format(Locale.ENGLISH, "%.2f", dist?.toDouble())
                    // The distance is in metres and is stored here in kilometres. For example,
                    // "1234.5" becomes "1.23". Like the neighbouring fields, this uses
                    // Locale.ENGLISH.
                    histor.graphDistance = String.format(Locale.ENGLISH, "%.2f", dist?.toDouble()?.div(1000))
                    histor.splitDistance = String.format(Locale.ENGLISH, "%.2f", splitDistance?.toDouble())
                    // splitTime is already a Double, so it is formatted directly; the default 0.0
                    // becomes "0.00".
                    histor.splitTime = String.format(Locale.ENGLISH, "%.2f", splitTime)
                    // If the pace text can't be converted, the raw string is stored unchanged
                    // instead.
                    try {
                        histor.pace = Util.convertToDecimal(pace?.toDouble())
                    } catch (e: Exception) {
                        histor.pace = pace
                    }
                    // latlng is read as "lat,lng". Each part is rounded to 10 decimals and parsed
                    // back to a Double.
                    try {
                        histor.latitude =
                            Util.convertToCustomDecimal(latlng?.split(",")?.get(0)?.toDouble(), 10)?.toDouble()
                        histor.longitude =
                            Util.convertToCustomDecimal(latlng?.split(",")?.get(1)?.toDouble(), 10)?.toDouble()
                    } catch (e: Exception) {
                        // This fallback repeats the same split and parse, so it only recovers when
                        // the rounding step was what threw.
                        histor.latitude = latlng?.split(",")?.get(0)?.toDouble()
                        histor.longitude = latlng?.split(",")?.get(1)?.toDouble()
                        Log.d("TAG", "onAttach: "+e.message
                        )
                    }
                    // Stored as an array of two quoted strings, for example [ "51.5" , "-0.12" ].
                    // A null coordinate prints as null.
                    histor.latlng = "[ \"${histor.latitude}\" , \"${histor.longitude}\" ]"
                    histor.mockProvider = fromMockProvider
                    histor.provider = provider
                    histor.status = status
                    histor.runActiveTime = activeTime
                    // Integer division turns milliseconds into whole seconds, so 65_432 becomes
                    // 65. A null activeTime leaves totalActiveTime at its default.
                    activeTime?.let { histor.totalActiveTime = it / 1000 }
                    // Here `it` is runElapsedTiem from the outer let; the inner let above only
                    // shadows it inside its own lambda.
                    histor.totalElapsedTime = it / 1000
                    histor.inPowerMode = isInPowerMode
                    histor.splitCount = splitCount
                    historyDatabase?.let { it.userHistoryDaoAccess()?.insertData(histor) }
                }
                return null
            }
        }.execute()
    }

    /**
     * Stores one split in the background, but only the first time its split number is seen.
     */
    fun insertUserSplitsData(
        distanceOfSplit: String?,
        targetDistanceOfSplit: String?,
        totalDistanceTillSplit: String? = "0",
        splitNumber: String?,
        startTimeOfSplit: String?,
        endTimeOfSplit: String?,
        elapsedTimeOfSplit: String?,
        activeTimeOfSplit: String?,
        paceOfSplit: String?,
        paceOfSplitWithRE: String?,
        serverStatus: Boolean? = false,
        elapsedTimeTillSplit: String?
    ) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                val splits = SplitsEntity_London()
                splits.distanceOfSplit = distanceOfSplit
                splits.targetDistanceOfSplit = targetDistanceOfSplit
                splits.totalDistanceTillSplit = totalDistanceTillSplit
                splits.splitNumber = splitNumber
                splits.startTimeOfSplit = startTimeOfSplit
                splits.endTimeOfSplit = endTimeOfSplit
                splits.elapsedTimeOfSplit = elapsedTimeOfSplit
                splits.activeTimeOfSplit = activeTimeOfSplit
                splits.paceOfSplit = paceOfSplit
                splits.paceOfSplitWithRE = paceOfSplitWithRE
                splits.serverStatus = serverStatus
                splits.elapsedTimeTillSplit = elapsedTimeTillSplit
                try {
                    // If the database is null, the list is null and the condition below is false,
                    // so nothing is inserted. Any exception from the read or the insert is caught
                    // and the split is silently dropped.
                    var list = fetchSplits()
                    // Only store a split whose number isn't saved yet
                    if (list?.none { it.splitNumber == splitNumber } == true) {
                        historyDatabase?.let {
                            it.userHistoryDaoAccess()?.insertSplitsData(splits)
                        }
                    }
                } catch (ex: Exception) {

                }
                return null
            }
        }.execute()
    }

    /**
     * Returns LiveData, so observers are updated as rows change, rather than getting a single
     * snapshot.
     */
    fun getHistory(): LiveData<List<UserLocationHistory_London>>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchData()
    }

    /**
     * Unlike the inserts, these reads and the deletes below run on whichever thread calls them.
     */
    fun fetchDataStatus(): UserLocationHistory_London? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchDataStatus()
    }

    fun fetchDataDistance(): String? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchDataDistance()
    }

    fun getHistoryActive(): List<UserLocationHistory_London>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchDataActive()
    }

    /**
     * Returns either the first and last rows together or an empty list, never only one of them.
     */
    fun fetchFirstAndLast(): List<UserLocationHistory_London> {
        var list = arrayListOf<UserLocationHistory_London>()
        var start = historyDatabase?.userHistoryDaoAccess()?.fetchFirst()
        var end = historyDatabase?.userHistoryDaoAccess()?.fetchLast()
        if (start != null && end != null) {
            list.add(start)
            list.add(end)
        }
        return list
    }

    fun fetchLast(): UserLocationHistory_London? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchLast()
    }

    /**
     * Null means the database was unavailable, which is not the same as a count of 0.
     */
    fun fetchCount(): Int? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchCount()
    }

    fun fetchCountWithoutRE(): Int? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchCountWithoutRE()
    }

    fun fetchFinalDataDebugService(): List<VRDebugRunLondon>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchFinalDataDebugService()
    }

    fun fetchFinalDataService(): List<VRRunLondon>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchFinalDataService()
    }

    fun fetchFinishData(): List<UserLocationHistory_London>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchFinishData()
    }

    /**
     * Runs at once on the caller's thread, so an insert already queued on an AsyncTask can still
     * write a row after this delete.
     */
    fun deleteAllData() {
        historyDatabase?.userHistoryDaoAccess()?.deleteAll()
    }

    fun deleteAllSplits() {
        historyDatabase?.userHistoryDaoAccess()?.deleteAllSplits()
    }

    fun fetchAveragePace(): LiveData<String>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchAveragePace()
    }

    fun fetchAveragePaceData(): String? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchAveragePaceData()
    }

    fun fetchSplitsData(splitCount: Int): List<VRSplitDetailsLondon>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchSplitsData(splitCount)
    }

    fun fetchSplits(): List<VRSplitDetailsLondon>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchSplits()
    }

    /**
     * A null result means no database; Unit means the DAO update was called.
     */
    fun updateSplits(splitCount : Int): Unit? {
        return historyDatabase?.userHistoryDaoAccess()?.updateSplits(splitCount)
    }

    /**
     * Both paging values are passed to the DAO unchanged.
     */
    fun fetchPaginatedData(slotDivision : Int,slotDivisionOffset:Int) : List<String>?{
        return historyDatabase?.userHistoryDaoAccess()?.fetchPaginatedData(slotDivision, slotDivisionOffset)
    }

    /**
     * Runs the same DAO query as the first element of fetchFirstAndLast, but still returns the row
     * when no last row exists.
     */
    fun fetchStartData(): UserLocationHistory_London? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchFirst()
    }
}
