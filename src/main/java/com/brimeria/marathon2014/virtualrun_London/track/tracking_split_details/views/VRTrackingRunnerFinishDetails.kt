/*
 * Fills a runner's pace and timing panel: the runner's name, average pace in the user's distance
 * unit, and a start time. When percentCompleted is present and the runner's status code is "F",
 * the panel switches to its finished layout. It then shows the finish table, relabels the fields,
 * puts the elapsed time in place of the start time, and adds start and end clock times. Timestamps
 * come in as UTC text in a fixed ISO-like pattern. getDDMMYYDateFormat turns them into London
 * clock time, and it returns the input unchanged if parsing or formatting fails.
 */
package com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.utils.Util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class VRTrackingRunnerFinishDetails : LinearLayout {
    private var tvFinishTime: TextView? = null
    private var tvFinishTimeDay: TextView? = null
    private var tvFinishTimeExpectedLabel: TextView? = null
    private var tvFinishTimeExpectedLabelfinish: TextView? = null
    private var tvFinishTimeDayExpectedLabel: TextView? = null
    private var tvFinishTime2: TextView? = null
    private var tvFinishTimeDay2: TextView? = null
    private var tvFinishTimeExpectedLabel2: TextView? = null
    private var tvFinishTimeDayExpectedLabel2: TextView? = null
    private var tvfinishtimelabel: TextView? = null
    private var tvStartDate: TextView? = null
    private var tvFinishDate: TextView? = null
    private var tvStartDatebeforeend: TextView? = null
    private var txtfollorunner: TextView? = null
    private var finish: TableLayout? = null
    /**
     * Output pattern for 24-hour clock times with spaced colons, e.g. "08 : 15".
     */
    private val hhmmss = "HH : mm"
    private val ddMMMyyyy = "dd MMM yyyy"
    /**
     * Input pattern; the trailing Z is a quoted literal, so no zone is read from the text, and
     * getDDMMYYDateFormat supplies UTC itself.
     */
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Inflation must come first, because setupView looks up the children that it attaches to this
     * view.
     */
    private fun init(context: Context) {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.vr_view_tracking_runner_finish_details, this, true)
        setupView()
    }

    private fun setupView() {
        txtfollorunner = findViewById(R.id.txt_follorunner)
        tvFinishTime = findViewById(R.id.tv_finish_time_value)
        tvFinishTimeDay = findViewById(R.id.tv_finish_time_day_value)
        tvFinishTimeExpectedLabel = findViewById(R.id.tv_finish_time_expected_label)
        tvFinishTimeExpectedLabelfinish = findViewById(R.id.tv_finish_time_day_title)
        tvFinishTimeDayExpectedLabel = findViewById(R.id.tv_finish_time_day_expected_label)
        tvFinishTime2 = findViewById(R.id.tv_finish_time_value2)
        tvFinishTimeDay2 = findViewById(R.id.tv_finish_time_day_value2)
        tvFinishTimeExpectedLabel2 = findViewById(R.id.tv_finish_time_expected_label2)
        tvFinishTimeDayExpectedLabel2 = findViewById(R.id.tv_finish_time_day_expected_label2)
        finish = findViewById(R.id.finsh_details)
        tvStartDatebeforeend = findViewById(R.id.tv_start_date_before_end)
        tvStartDate = findViewById(R.id.tv_start_date)
        tvFinishDate = findViewById(R.id.tv_finish_date)
        tvfinishtimelabel = findViewById(R.id.tv_finish_time_label)
    }

    fun setFinishDetails(
        predictedFinishTime: String?,
        predictedFinishTimeOfDay: String,
        percentCompleted: String?,
        status: String,
        mRunnerInfo: RunnerInfo
    ) {


        //Pacing..........................
        txtfollorunner?.text = mRunnerInfo.name

        // Set here for every status and set again in the finished branch, which relabels the other
        // fields.
        tvFinishTimeExpectedLabelfinish?.text = "AVERAGE PACE"

        // Only the exact string "mile" selects mile pace; any other unit falls back to kilometre
        // pace. If the chosen pace is null, tvFinishTime keeps whatever text it had.
        if (Util.getDistanceUnitForAPI(context) == "mile") {
            if (mRunnerInfo.avgMilePace != null) {
                // "NA" in any letter case is shown bare, without a unit suffix.
                if (mRunnerInfo.avgMilePace.equals("NA", ignoreCase = true)) {
                    tvFinishTime?.text = "NA"
                } else {
                    tvFinishTime?.text = mRunnerInfo.avgMilePace + " min/mi"
                }
            }
        } else {
            if (mRunnerInfo.avgKMPace != null) {
                if (mRunnerInfo.avgKMPace.equals("NA", ignoreCase = true)) {
                    tvFinishTime?.text = "NA"
                } else {
                    tvFinishTime?.text = mRunnerInfo.avgKMPace + " min/km"
                }
            }
        }
        if (!mRunnerInfo.startTime.toString().equals("NA", ignoreCase = true)) {
            // The time is shown as hours and minutes with " BST" added to it; the parsed UTC value
            // is converted to London time.
            tvFinishTimeDay?.text =
                getDDMMYYDateFormat(mRunnerInfo.startTime.toString(), hhmmss) + " BST"
        } else {
            tvFinishTimeDay?.text = "NA"
            // Without a start time, the start-date view is hidden as well.
            tvStartDatebeforeend?.visibility = GONE
        }

        // percentCompleted only gates this block; its value is not otherwise read.
        if (percentCompleted != null) {
            try {
                // Status code "F", compared ignoring case, selects the finished layout; any other
                // code hides the expected-time labels instead.
                if (mRunnerInfo.statusCode.equals(

                        "F", ignoreCase = true

                    )

                ) {


                    // In the finished layout, tvFinishTimeDay is reused for elapsed time and the
                    // second row holds the start and end clock times.
                    finish?.visibility = View.VISIBLE
                    tvfinishtimelabel?.text = "TIME TAKEN"
                    tvFinishTimeExpectedLabel2?.text = "START TIME"
                    tvFinishTimeDayExpectedLabel2?.text = "END TIME"
                    tvFinishTimeExpectedLabelfinish?.text = "AVERAGE PACE"

                    if (Util.getDistanceUnitForAPI(context).equals("mile")) {
                        // A null pace yields null text, so the field shows empty here, unlike the
                        // "NA" handling above.
                        tvFinishTime?.text = mRunnerInfo.avgMilePace?.let { it + " min/mi" }
                    } else {
                        tvFinishTime?.text = mRunnerInfo.avgKMPace?.let { it + " min/km" }
                    }
                    tvFinishTimeDay?.text = mRunnerInfo.elapsedTime
                    tvStartDatebeforeend?.visibility = GONE
                    if (!mRunnerInfo.startTime.equals("NA", ignoreCase = true)) {
                        tvFinishTime2?.text = mRunnerInfo.startTime?.let { getDDMMYYDateFormat(it, hhmmss) } + " BST"
                    } else {
                        tvFinishTime2?.text = "NA"
                    }
                    if (!mRunnerInfo.endTime.equals("NA", ignoreCase = true)) {
                        tvFinishTimeDay2?.text = mRunnerInfo.endTime?.let { getDDMMYYDateFormat(it, hhmmss) } + " BST"
                    } else {
                        tvFinishTimeDay2?.text = "NA"
                    }

                } else {
                    //Gone all the labels
                    tvFinishTimeExpectedLabel?.visibility = GONE
                    tvFinishTimeDayExpectedLabel?.visibility = GONE
                }
            } catch (e: Exception) {
                // Any exception stops the remaining updates; views keep whatever was already set,
                // and the error is only logged.
                Log.d("TAG", "onAttach: " + e.message)
            }
        }
    }

    /**
     * Parses an ISO-like string such as "2020-05-03T07:15:00.000Z" and reformats it with the given
     * pattern, for example "07 : 15". The input is read as UTC and shown in London time.
     */
    fun getDDMMYYDateFormat(joinDate: String, format: String): String {
        // A new parser is built on each call, so no formatter state is shared between calls.
        val sdf = SimpleDateFormat(
            yyyyMMddTHHmmssSSSZ
        )
        // UTC is set explicitly because the quoted Z in the pattern carries no zone information.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        var strDate: Date? = null
        try {
            // On a parse failure strDate stays null, and the format step below fails too.
            strDate = sdf.parse(joinDate)
        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        var newDate = SimpleDateFormat(format)
        // London time applies the summer offset, so "2021-07-10T07:15:00.000Z" with "HH : mm"
        // gives "08 : 15".
        newDate.timeZone = TimeZone.getTimeZone("Europe/London")
        // Fallback result: the raw input is returned if formatting does not succeed.
        var date = joinDate
        try {
            // Formatting a null date throws; the exception is caught, and date keeps the original
            // string.
            date = newDate.format(strDate).toString()
        } catch (ex: Exception) {
            Log.d("TAG", "onAttach: " + ex.message)
        }
        return date
    }
}
