/*
 * Fills in a runner's summary card: name, average pace in the user's distance unit, and start
 * time. For runners whose status code is "F", it also fills a table with elapsed time and start
 * and end clock times and dates. setFinishDetails does all the view updates. It calls
 * getDDMMYYDateFormat to turn API timestamps into display strings, falling back to the raw string
 * when parsing fails. The view fields are bound once at construction and reused on every call.
 */
package com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views

import android.annotation.SuppressLint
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

class VRTrackingRunnerFinishDetails : LinearLayout {
    private var tvFinishTime: TextView? = null
    private var tvFinishTimeDay: TextView? = null
    private var tvFinishTimeExpectedLabel: TextView? = null
    private var tvFinishTimeDayExpectedLabel: TextView? = null
    private var finish : TableLayout? = null
    private var tvfinishtimelabel : TextView? = null
    private var tvFinishTimeExpectedLabel2: TextView? = null
    private var tvFinishTimeDayExpectedLabel2: TextView? = null
    private var tvFinishTime2: TextView? = null
    private var tvFinishTimeDay2: TextView? = null
    private var tvStartDate : TextView? = null
    private var tvFinishDate : TextView? = null
    private var tvFinishTimeExpectedLabelfinish : TextView? = null
    private var tvStartDatebeforeend : TextView? = null


    /**
     * Produces clock text with spaces around the colon, for example a time part of 07:05 shows as
     * "07 : 05".
     */
    private val HHMMss: String = "HH : mm"
    private val DDMMMyyyy: String = "dd MMM yyyy"
    /**
     * The T and Z are quoted, so they are matched as literal characters. Parsing and formatting
     * both use the device's default time zone, so the displayed digits match the input's clock
     * digits.
     */
    private val YYYYMMDDTHHMMSSSSS: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    private var txtfollorunner : TextView? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.vr_view_tracking_runner_finish_details, this, true)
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

    @SuppressLint("SetTextI18n")
    fun setFinishDetails(predictedFinishTime: String?, predictedFinishTimeOfDay: String, percentCompleted: String?, status: String , mRunnerInfo: RunnerInfo) {
            txtfollorunner?.text = mRunnerInfo.name
            tvFinishTimeExpectedLabelfinish?.text = "AVERAGE PACE"
            // Chooses the pace field by the unit string: exactly "mile" uses the per-mile pace,
            // and anything else uses the per-km pace.
            if(Util.getDistanceUnitForAPI(context).equals("mile")) {
                // When the pace is null, the let is skipped and the view keeps whatever text it
                // already had.
                mRunnerInfo.avgMilePace?.let {
                    if (it.equals("NA", ignoreCase = true)) {
                        tvFinishTime?.text = "NA"
                    } else {
                        tvFinishTime?.text = "$it min/mi"
                    }
                }

            }else{
                mRunnerInfo.avgKMPace?.let {
                    if (it.equals("NA", ignoreCase = true)) {
                        tvFinishTime?.text = "NA"
                    } else {
                        tvFinishTime?.text = "$it min/km"
                    }
                }
            }
            // "NA" in any case shows "NA" as the start time and hides the start date line. Any
            // other value is run through the formatter twice, once for the clock time and once for
            // the date.
            if(!mRunnerInfo.startTime.toString().equals("NA" , ignoreCase = true)){
                tvFinishTimeDay?.text = getDDMMYYDateFormat(mRunnerInfo.startTime.toString(),HHMMss)
                tvStartDatebeforeend?.text = getDDMMYYDateFormat(mRunnerInfo.startTime.toString(), DDMMMyyyy)
            }else{
                tvFinishTimeDay?.text = "NA"
                tvStartDatebeforeend?.visibility = View.GONE
            }

            // The finished or not-finished handling runs only when percentCompleted is non-null.
            percentCompleted?.let {
                try{
                    // Status code "F", in any case, selects the finished table. Any other code
                    // hides the two expected labels instead.
                    if(mRunnerInfo.statusCode.equals("F" , ignoreCase = true)){
                        finish?.visibility = View.VISIBLE
                        tvfinishtimelabel?.text = "TIME TAKEN"
                        tvFinishTimeExpectedLabel2?.text = "START TIME"
                        tvFinishTimeDayExpectedLabel2?.text = "END TIME"
                        tvFinishTimeExpectedLabelfinish?.text = "AVERAGE PACE"
                        if(Util.getDistanceUnitForAPI(context).equals("mile")){
                            // Here the pace is appended to the unit without the "NA" check, and a
                            // null pace makes the let yield null, which clears the text.
                            tvFinishTime?.text = mRunnerInfo.avgMilePace?.let {
                                StringBuilder().append(
                                    it).append(" min/mi").toString()
                            }
                        }else{
                            tvFinishTime?.text = mRunnerInfo.avgKMPace?.let {
                                StringBuilder().append(
                                    it).append(" min/km").toString()
                            }
                        }
                        // This overwrites the start clock time set above with the elapsed time,
                        // and the start time moves to tvFinishTime2.
                        tvFinishTimeDay?.text = mRunnerInfo.elapsedTime
                        tvStartDatebeforeend?.visibility = View.GONE
                        // equals on the nullable String gives false for null, so a null start time
                        // reaches the let. The let yields null, which clears both texts.
                        if(!mRunnerInfo.startTime.equals("NA" , ignoreCase = true)){
                            tvFinishTime2?.text = (mRunnerInfo.startTime?.let {
                                getDDMMYYDateFormat(
                                    it, HHMMss) })
                            tvStartDate?.text = mRunnerInfo.startTime?.let {
                                getDDMMYYDateFormat(
                                    it, DDMMMyyyy)
                            }
                        }else{
                            tvFinishTime2?.text = "NA"
                        }
                        if(!mRunnerInfo.endTime.equals("NA" , ignoreCase = true)){
                            tvFinishTimeDay2?.text = mRunnerInfo.endTime?.let {
                                getDDMMYYDateFormat(
                                    it, HHMMss) }
                            tvFinishDate?.text = mRunnerInfo.endTime?.let {
                                getDDMMYYDateFormat(
                                    it, DDMMMyyyy)
                            }
                        }else{
                            tvFinishTimeDay2?.text = "NA"
                        }
                    }else{
                        tvFinishTimeExpectedLabel?.visibility = View.GONE
                        tvFinishTimeDayExpectedLabel?.visibility = View.GONE
                    }
                }catch (e: java.lang.Exception){
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }
    }

    /**
     * Parses joinDate with the timestamp pattern and re-formats it with the given pattern. When
     * parsing fails, date stays null and formatting it throws, so the input string is returned
     * instead. MMM produces a month abbreviation in the default locale.
     */
    fun getDDMMYYDateFormat(joinDate: String , format : String): String {
        // A new formatter is created on each call rather than shared across calls.
        val simpleDateFormat = SimpleDateFormat(YYYYMMDDTHHMMSSSSS)
        var date: Date? = null
        try {
            date = simpleDateFormat.parse(joinDate)
        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        var stDate = joinDate
        val sdf = SimpleDateFormat(format)
        try {
            stDate = sdf.format(date)
        } catch (e: java.lang.Exception) {
            // Unparseable input is returned unchanged
        }
        return stDate
    }

}
