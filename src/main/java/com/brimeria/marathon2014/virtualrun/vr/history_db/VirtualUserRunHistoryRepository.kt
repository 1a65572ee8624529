/*
 * Stores and reads one virtual run's history in a local database: location samples, split records,
 * and summary queries. Inserts build an entity and hand it to the database's access object on an
 * AsyncTask, so each insert returns before the row is written. Reads and deletes call the same
 * access object directly on the caller's thread. All methods share the historyDatabase field set
 * at construction, and every call uses safe calls, so a missing database or access object turns
 * writes into no-ops and makes reads return null.
 */
package com.brimeria.marathon2014.virtualrun.vr.history_db

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.util.Log
import androidx.lifecycle.LiveData
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRDebugRun
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRRun
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRSplitDetails
import com.brimeria.marathon2014.virtualrun.vr.service.FinishStatus
import java.util.ArrayList
import java.util.Locale

class VirtualUserRunHistoryRepository(resourceContext: Context) {
    /**
     * Kept so the background insert task can read the run start time from shared preferences.
     */
    val con: Context = resourceContext

    @SuppressLint("StaticFieldLeak")
    var historyDatabase: VirtualRunHistoryDatabase? = null

    init {
        // Runs once per repository instance; historyDatabase is otherwise never reassigned here.
        historyDatabase = VirtualRunHistoryDatabase.getHistoryDatabase(resourceContext)

    }

    /**
     * Builds one UserLocationHistory row from a single tracking sample and queues its insert.
     * Omitted arguments default to a split distance of "0", a split time of 0.0 and a status of
     * FinishStatus.A as text.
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
        splitCount: Int
    ) {
        @SuppressLint("StaticFieldLeak")
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                val userLocationHistory = UserLocationHistory()
                userLocationHistory.runElapsedTiem = runElapsedTiem



                // The stored run start plus the elapsed time gives the sample's absolute
                // timestamp, e.g. a start of 1,000,000 and an elapsed time of 5,000 gives
                // 1,005,000 before formatting.
                val savedLongDataFromPref = SharedPreferenceManager.getSavedLongDataFromPref(
                    con,
                    "startTimeMillis"
                )
                // Nothing is stored without an elapsed time
                if (runElapsedTiem != null) {
                    val time = savedLongDataFromPref + runElapsedTiem

                    userLocationHistory.time = Util.convertDateToyyyyMMddhhmmssSSSZ(time)
                    // The English locale keeps "." as the decimal separator whatever the device
                    // locale is.
                    userLocationHistory.runDistance = String.format(
                        Locale.ENGLISH,
                        "%.2f",
                        dist?.toDouble()
                    )
                    // Like the other formats this one uses the English locale, but in kilometres;
                    // e.g. a dist of "1534.7"
                    // becomes "1.53" here and "1534.70" there.
                    userLocationHistory.graphDistance = String.format(
                        Locale.ENGLISH,
                        "%.2f",
                        dist?.toDouble()?.div(1000)
                    )
                    // With the default split distance of "0" this stores "0.00".
                    userLocationHistory.splitDistance = String.format(
                        Locale.ENGLISH,
                        "%.2f",
                        splitDistance?.toDouble()
                    )
                    // A split time of 12.5 is stored as the text "12.50".
                    userLocationHistory.splitTime = String.format(
                        Locale.ENGLISH,
                        "%.2f",
                        splitTime
                    )
                    // Any exception from parsing or converting the pace leaves the raw pace text
                    // in the row unchanged.
                    try {
                        userLocationHistory.pace =
                            Util.convertToDecimal(
                                pace?.toDouble()

                            )
                    } catch (e: Exception) {
                        userLocationHistory.pace = pace
                    }
                    // The latlng text is expected as "latitude,longitude": part 0 is the latitude
                    // and part 1 the longitude, each passed through convertToCustomDecimal with
                    // 10. If that fails, the fallback parses the same parts without the
                    // conversion.
                    try {
                        userLocationHistory.latitude =
                            Util.convertToCustomDecimal(latlng?.split(",")?.get(0)?.toDouble(), 10)
                                ?.toDouble()
                        userLocationHistory.longitude =
                            Util.convertToCustomDecimal(latlng?.split(",")?.get(1)?.toDouble(), 10)
                                ?.toDouble()
                    } catch (e: Exception) {
                        userLocationHistory.latitude = latlng?.split(",")?.get(0)?.toDouble()
                        userLocationHistory.longitude = latlng?.split(",")?.get(1)?.toDouble()
                        Log.d("TAG", "onAttach: ${e.message}")
                    }

                    // Rebuilt from the parsed values, not copied from the input: a latitude of
                    // 12.5 and a longitude of 77.6 become [ "12.5" , "77.6" ]. A null coordinate
                    // appears as "null" in the text.
                    userLocationHistory.latlng =
                        "[ \"${userLocationHistory.latitude}\" , \"${userLocationHistory.longitude}\" ]"
                    userLocationHistory.mockProvider = fromMockProvider
                    userLocationHistory.provider = provider

                    userLocationHistory.status = status
                    userLocationHistory.runActiveTime = activeTime
                    // Integer division by 1000, e.g. 65432 becomes 65. When activeTime is null,
                    // totalActiveTime is left as the entity sets it.
                    if (activeTime != null) {
                        userLocationHistory.totalActiveTime = activeTime / 1000
                    }
                    // runElapsedTiem is smart-cast to non-null inside the check above, with the
                    // same truncating division.
                    userLocationHistory.totalElapsedTime =
                        runElapsedTiem / 1000
                    userLocationHistory.inPowerMode = isInPowerMode
                    userLocationHistory.splitCount =
                        splitCount

                    historyDatabase?.userHistoryDaoAccess()?.insertData(userLocationHistory)
                }
                return null
            }

        }.execute()
    }

    /**
     * Copies the split values into a SplitsEntity without any formatting, then checks for an
     * existing split and inserts it within the same background task.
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
        @SuppressLint("StaticFieldLeak")
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {

                val splitsDetails = SplitsEntity()
                splitsDetails.distanceOfSplit = distanceOfSplit
                splitsDetails.targetDistanceOfSplit = targetDistanceOfSplit
                splitsDetails.totalDistanceTillSplit = totalDistanceTillSplit
                splitsDetails.splitNumber = splitNumber
                splitsDetails.startTimeOfSplit = startTimeOfSplit
                splitsDetails.endTimeOfSplit = endTimeOfSplit
                splitsDetails.elapsedTimeOfSplit = elapsedTimeOfSplit
                splitsDetails.activeTimeOfSplit = activeTimeOfSplit
                splitsDetails.paceOfSplit = paceOfSplit
                splitsDetails.paceOfSplitWithRE = paceOfSplitWithRE
                splitsDetails.serverStatus = serverStatus
                splitsDetails.elapsedTimeTillSplit = elapsedTimeTillSplit
                // If fetchSplits returns null, the comparison with true fails and nothing is
                // inserted. An empty list makes all() true, so the first split is inserted. Any
                // exception from the fetch or the insert ends the task without inserting.
                try {
                    // Insert only when no stored split has this split number
                    if (fetchSplits()?.all { it.splitNumber != splitNumber } == true) {
                        historyDatabase?.userHistoryDaoAccess()?.insertSplitsData(splitsDetails)
                    }
                } catch (ex: Exception) {
                }
                return null
            }

        }.execute()
    }

    /**
     * Returns the query as LiveData, so observers receive updates instead of a one-time list.
     */
    fun getHistory(): LiveData<List<UserLocationHistory>>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchData()
    }

    fun fetchDataStatus(): UserLocationHistory? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchDataStatus()
    }

    fun getHistoryActive(): List<UserLocationHistory>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchDataActive()
    }

    /**
     * Returns either both the first and the last rows, or an empty list when either is missing; it
     * never returns null despite its declared type.
     */
    fun fetchFirstAndLast(): List<UserLocationHistory>? {
        val startData = historyDatabase?.userHistoryDaoAccess()?.fetchFirst()
        val endData = historyDatabase?.userHistoryDaoAccess()?.fetchLast()
        val startAndEndData: ArrayList<UserLocationHistory> = ArrayList()
        if (startData != null && endData != null) {
            startAndEndData.add(startData)
            startAndEndData.add(endData)
        }
        return startAndEndData
    }

    fun fetchLast(): UserLocationHistory? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchLast()
    }

    /**
     * Returns null, not 0, when the database or its access object is unavailable.
     */
    fun fetchCount(): Int? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchCount()
    }

    fun fetchCountWithoutRE(): Int? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchCountWithoutRE()
    }


    fun fetchFinalDataDebugService(): List<VRDebugRun>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchFinalDataDebugService()
    }

    fun fetchFinalDataService(): List<VRRun>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchFinalDataService()
    }

    fun fetchFinishData(): List<UserLocationHistory>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchFinishData()
    }

    fun fetchAllData(): List<UserLocationHistory>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchAllData()
    }

    /**
     * Unlike the inserts, both delete methods run synchronously on the calling thread.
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

    fun fetchSplitsData(splitCount: Int): List<VRSplitDetails>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchSplitsData(splitCount)
    }
    fun fetchSplits(): List<VRSplitDetails>? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchSplits()
    }
    /**
     * The Unit? return type makes the result null when the database or its access object is
     * missing.
     */
    fun updateSplits(splitCount: Int): Unit? {
        return historyDatabase?.userHistoryDaoAccess()?.updateSplits(splitCount)
    }
    /**
     * Passes both arguments through in the same order, with no paging arithmetic done here.
     */
    fun fetchPaginatedData(slotDivision: Int, slotDivisionOffset: Int): List<String>? {
       return historyDatabase?.userHistoryDaoAccess()?.fetchPaginatedData(slotDivision,slotDivisionOffset)
    }
    /**
     * Uses the same query as the first element of fetchFirstAndLast, but returns it even when no
     * last row is found.
     */
    fun fetchStartData(): UserLocationHistory? {
        return historyDatabase?.userHistoryDaoAccess()?.fetchFirst()
    }
}
