/*
 * Saves and reads location samples for a test run in a local history database. The repository gets
 * the database once, at construction, and sends every call to its DAO. Reads and deletes run on
 * the calling thread, while inserts run on an AsyncTask background thread. Before an insert saves
 * a row, it formats the raw numbers as strings and converts milliseconds to seconds.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import androidx.lifecycle.LiveData
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRRunLondon
import com.brimeria.marathon2014.virtualrun_London.vr.service.FinishStatusLondon
import java.util.Locale

class VirtualUserRunHistoryRepository_TestRun_London(resourceContext: Context) {
    private val con = resourceContext

    /**
     * Every method reaches this through safe calls, so if it is null the reads return null and the
     * writes do nothing.
     */
    var historyDatabase: VirtualRunHistoryDatabase_TestRun_London?
    init {
        this.historyDatabase = VirtualRunHistoryDatabase_TestRun_London.getHistoryDatabase(resourceContext);
    }

    /**
     * A row is written only when both runElapsedTiem and startElapsedTime are non-null. The
     * default startElapsedTime of 0L passes that check.
     */
    fun insertUserHistoryData(runElapsedTiem: Long?, dist: String?, splitDistance: String? = "0", splitTime: Double? = 0.0, pace: String?,
                              latlng: String?, fromMockProvider: Boolean, provider: String, status: String? = FinishStatusLondon.A.toString(),
                              activeTime: Long?, isInPowerMode: Boolean, splitCount: Int, startElapsedTime: Long? = 0L) {
        // The method returns before the row is written, so a read made right after the call may
        // not see the new sample yet.
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {

                val userHistoryData = UserLocationHistory_TestRun_London()
                userHistoryData.runElapsedTiem = runElapsedTiem
                if (runElapsedTiem != null) {
                    if (startElapsedTime != null){
                        // A saved start time takes precedence over the passed one
                        val startTimeMillis = SharedPreferenceManager.getSavedLongDataFromPref(con, "startTimeMillis_test_run")
                        // For example, a saved value of 1,000,000 and a runElapsedTiem of 5,000
                        // give 1,005,000 to the formatter. A saved value of 0 or less falls back
                        // to startElapsedTime.
                        val startTime = if (startTimeMillis > 0 )startTimeMillis else startElapsedTime
                        val currentTIme =  runElapsedTiem + startTime
                        userHistoryData.time = Util.convertDateToyyyyMMddhhmmssSSSZ(currentTIme)
                        userHistoryData.runDistance = String.format(Locale.ENGLISH,"%.2f",dist?.toDouble())
                        // Dividing by 1000 turns the distance into the graph unit, so 2500 becomes
                        // "2.50"; Locale.ENGLISH keeps the dot separator here too.
                        userHistoryData.graphDistance = String.format(Locale.ENGLISH,"%.2f",(dist?.toDouble()?.div(1000)))
                        // The default splitDistance of "0" is stored as "0.00".
                        userHistoryData.splitDistance = String.format(Locale.ENGLISH,"%.2f",splitDistance?.toDouble())
                        // Four decimals are kept for split time, formatted with Locale.ENGLISH.
                        userHistoryData.splitTime = String.format(Locale.ENGLISH,"%.4f",splitTime)
                        userHistoryData.pace = pace
                        // "51.5,-0.12" gives 51.5 and -0.12. A value with no comma makes get(1)
                        // throw, which is caught and logged; latitude is then set and longitude is
                        // not.
                        try {
                            val list = latlng?.split(",")
                            userHistoryData.latitude = list?.get(0)?.toDouble()
                            userHistoryData.longitude = list?.get(1)?.toDouble()
                        }catch (e : java.lang.Exception){
                            Log.d("TAG", "onAttach: "+e.message)
                        }
                        // The raw string is stored whatever the outcome of the parse above.
                        userHistoryData.latlng = latlng
                        userHistoryData.mockProvider = fromMockProvider
                        userHistoryData.provider = provider
                        userHistoryData.status = status
                        userHistoryData.runActiveTime = activeTime
                        if(activeTime != null){
                            // Integer division turns milliseconds into whole seconds, so 65,999
                            // becomes 65. When activeTime is null, totalActiveTime is not set.
                            userHistoryData.totalActiveTime = activeTime?.div(1000)
                        }
                        userHistoryData.totalElapsedTime = runElapsedTiem?.div(1000)
                        userHistoryData.inPowerMode = isInPowerMode
                        userHistoryData.splitCount = splitCount

                        // This insert runs on the background thread started above.
                        historyDatabase?.userHistoryDaoAccess()?.insertData(userHistoryData)
                    }
                }
                return null
            }
        }.execute()
    }

    /**
     * Returns LiveData, so observers get new values as rows change, unlike the plain list reads
     * below.
     */
    fun getHistory() : LiveData<List<UserLocationHistory_TestRun_London>>?{
        return historyDatabase?.userHistoryDaoAccess()?.fetchData()
    }

    fun fetchDataStatus() : UserLocationHistory_TestRun_London?{
        return historyDatabase?.userHistoryDaoAccess()?.fetchDataStatus()
    }

    fun fetchDataDistance() : String?{
        return historyDatabase?.userHistoryDaoAccess()?.fetchDataDistance()
    }

    fun fetchSplitDistanceDistance() : List<String>?{
        return historyDatabase?.userHistoryDaoAccess()?.fetchSplitDistanceDistance()
    }

    fun fetchSplitpaceDistance() : List<String>?{
        return historyDatabase?.userHistoryDaoAccess()?.fetchSplitpaceDistance()
    }

    fun getHistoryActive() : List<UserLocationHistory_TestRun_London>?{
        return historyDatabase?.userHistoryDaoAccess()?.fetchDataActive()
    }
    /**
     * The list holds either both rows or none. If either query gives null, it is empty, so callers
     * can test for size 2.
     */
    fun fetchFirstAndLast() : List<UserLocationHistory_TestRun_London>{
        val first = historyDatabase?.userHistoryDaoAccess()?.fetchFirst()
        val last = historyDatabase?.userHistoryDaoAccess()?.fetchLast()
        val firstAndListList = ArrayList<UserLocationHistory_TestRun_London>()
        if(first != null && last != null){
            firstAndListList.add(first)
            firstAndListList.add(last)
        }
        return firstAndListList
    }
    fun fetchStartData() : UserLocationHistory_TestRun_London?{
        return historyDatabase?.userHistoryDaoAccess()?.fetchFirst()
    }

    fun fetchCount() : Int?{
        return historyDatabase?.userHistoryDaoAccess()?.fetchCount()
    }

    fun fetchFinalDataService() : List<VRRunLondon>?{
        return historyDatabase?.userHistoryDaoAccess()?.fetchFinalDataService()
    }

    fun fetchFinishData() : List<UserLocationHistory_TestRun_London>?{
        return historyDatabase?.userHistoryDaoAccess()?.fetchFinishData()
    }

    /**
     * Unlike the insert, this runs on the calling thread.
     */
    fun deleteAllData(){
        historyDatabase?.userHistoryDaoAccess()?.deleteAll()
    }

    /**
     * Returns LiveData, while fetchAveragePaceData returns a single value read once.
     */
    fun fetchAveragePace() : LiveData<String>?{
        return historyDatabase?.userHistoryDaoAccess()?.fetchAveragePace()
    }

    fun fetchAveragePaceData() : String?{
        return historyDatabase?.userHistoryDaoAccess()?.fetchAveragePaceData()
    }


}
