/*
 * Checks whether a virtual run's latest stored location time has passed an end time saved in
 * preferences, and formats a millisecond duration as minutes and seconds. Both checks read the
 * repository's list, take its last entry's time, and pass it with the saved value to
 * getDateDifference. That method parses both through getDDMMYYDateFormat and getUTCSDate as UTC
 * and compares them. In both checks every exception is caught, so any failure gives false.
 */
package com.brimeria.marathon2014.common.utils

import android.content.Context
import android.util.Log
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.virtualrun.vr.history_db.UserLocationHistory
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class VRDateUtils {

    companion object {
        /**
         * Integer division drops leftover milliseconds, then splits seconds into minutes and
         * seconds: 125000 ms gives 125 s and so "2 : 05 " with a trailing space. Minutes never
         * roll into hours, so 3700000 ms gives "61 : 40 ".
         */
        @JvmStatic
        fun calculatePace(savedTime: Long): String {
            var time = savedTime / 1000

            // seconds part, two digits
            var sec = String.format("%02d", time % 60).substring(0, 2)
            // whole minutes
            var mins = (time / 60).toString()
            return "$mins : $sec" + " "
        }

    }


    /**
     * Returns true only when the last history entry's time is strictly later than the value saved
     * under "PROFILE_END_TIME_BUFFER", so an equal time gives false. An empty list makes the
     * last-index read throw, which the catch turns into false.
     */
    fun getDateCheck(repositoryHistory: VirtualUserRunHistoryRepository?, context: Context): Boolean {
        var data = false

        try {
            var datalastItem: List<UserLocationHistory?>? = repositoryHistory?.fetchFirstAndLast()
            var dataTime: String? = null
            datalastItem?.let { items ->
                var last = items[items.size - 1]
                last?.let {
                    dataTime = it.time
                }
            }
            val endDateFormatbuffer = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, "PROFILE_END_TIME_BUFFER")
            // If the repository or its last entry is null, dataTime stays null and becomes the
            // text "null" here. That text fails to parse, the comparison yields null, and == true
            // maps that null to false.
            data = getDateDifference(
                dataTime.toString(),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "dd MMMM yyyy HH:mm",
                endDateFormatbuffer
            ) == true

        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        return data
    }

    /**
     * Same flow as getDateCheck, but it compares against the value saved under "PROFILE_END_TIME"
     * instead of the buffered one.
     */
    fun getDateCheckEndTime(repositoryHistory: VirtualUserRunHistoryRepository?, context: Context): Boolean {
        var data = false

        try {
            var datalastItem: List<UserLocationHistory?>? = repositoryHistory?.fetchFirstAndLast()
            var dataTime: String? = null
            datalastItem?.let { items ->
                var last = items[items.size - 1]
                last?.let {
                    dataTime = it.time
                }
            }
            val endDateFormatbuffer =  LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, "PROFILE_END_TIME")
            data = getDateDifference(
                dataTime.toString(),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "dd MMMM yyyy HH:mm",
                endDateFormatbuffer
            ) == true

        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        return data
    }

    /**
     * Both strings are parsed with fromFormat, so the saved end time must follow the same pattern
     * as the location time. A null start gives null. A parsed start with a null end makes
     * Date.after throw NullPointerException, which the public callers catch.
     */
    private fun getDateDifference(joinDate: String, fromFormat: String, toFormat: String, endDate: String?): Boolean? {
        var startdate = getDDMMYYDateFormat(
            joinDate,
            fromFormat
        )
        var endhdate = getDDMMYYDateFormat(
            endDate,
            fromFormat
        );

        return startdate?.after(endhdate)
    }

    fun getDDMMYYDateFormat(joinDate: String?, fromFormat: String?): Date? {
        return getUTCSDate(joinDate, fromFormat)
    }

    /**
     * Builds a new SimpleDateFormat on every call and sets it to UTC, so the quoted 'Z' in the
     * pattern only matches the letter and the clock time is read as UTC. A null joinDate returns
     * null without parsing, and only ParseException is caught here.
     */
    fun getUTCSDate(
        joinDate: String?,
        fromForm: String?
    ): Date? {
        val fromFormat = SimpleDateFormat(fromForm)
        fromFormat.timeZone = TimeZone.getTimeZone("UTC")

        var sDate: Date? = null
        try {
            if (joinDate != null) {
                sDate = fromFormat.parse(joinDate)
            }
        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: ${e.message}")
        }

        return sDate
    }


}
