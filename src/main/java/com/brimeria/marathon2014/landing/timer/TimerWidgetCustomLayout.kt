/*
 * A LinearLayout that shows a days, hours, minutes and seconds countdown to a race time kept in
 * shared preferences. init must run first: it inflates one of several layouts and looks up the
 * text views. setTimer then compares the race time with a server or device time, fills the fields,
 * stores whether the race time has passed, and starts a CountDownTimer. That timer only counts
 * seconds; each time it finishes it starts a new 60-second timer and steps iMin, iHour and iDay
 * down by hand, borrowing as a clock does.
 */
package com.brimeria.marathon2014.landing.timer

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TimerWidgetCustomLayout: LinearLayout {

    /**
     * Kept from the constructor; TimerCount casts it to Activity, so the view needs an Activity
     * context.
     */
    private var mContext: Context? = null
    private var tvDay: TextView? = null
    private var tvHour: TextView? = null
    private var tvMin: TextView? = null
    private var tvSec: TextView? = null
    private var mCounter: TimerCount? = null
    /**
     * Remaining whole units, set by setTimer and decremented by TimerCount.onFinish; seconds are
     * not kept here because the running CountDownTimer carries them.
     */
    private var iDay = 0
    private var iHour = 0
    private var iMin = 0

    private var selectedWidget: Int? = null

    /**
     * setTimer sets minimumIntegerDigits to 2, so 5 formats as "05"; TimerCount's comparisons with
     * "01" and "60" depend on that padding.
     */
    private val mNumberFormat = NumberFormat.getInstance()
    private var rlTimer: RelativeLayout? = null
    private var tvTimerDays: TextView? = null
    private var tvTimerHours: TextView? = null
    private var tvTimerMins: TextView? = null
    private var tvTimerSecs: TextView? = null

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        mContext = context
    }

    /**
     * With the drawer flag set, only values 1 to 4 inflate a layout, and 1 maps to v5 rather than
     * v1; any other value inflates nothing, so every lookup below returns null and later ?. calls
     * do nothing.
     */
    fun init(context: Context?, selectedWidget: Int) {

        this.selectedWidget = selectedWidget

        when {
            GlobalCodes.NAVIGATION_DRAWER_ENABLED -> {
                when(selectedWidget) {
                    1 -> View.inflate(context, R.layout.view_landing_page_timer_v5, this)
                    2 -> View.inflate(context, R.layout.view_landing_page_timer_v2, this)
                    3 -> View.inflate(context, R.layout.view_landing_page_timer_v4, this)
                    4 -> View.inflate(context, R.layout.view_landing_page_timer_v3, this)

                }
            }
            else -> {
                View.inflate(context, R.layout.view_landing_page_timer, this)
            }
        }

        // A layout without one of these IDs leaves that field null, and its updates are skipped.
        tvDay = findViewById(R.id.tv_day)
        tvHour = findViewById(R.id.tv_hour)
        tvMin = findViewById(R.id.tv_min)
        tvSec = findViewById(R.id.tv_sec)

        tvTimerDays = findViewById(R.id.tv_timer_days)
        rlTimer = findViewById(R.id.rl_timer_container_inner)
        tvTimerHours = findViewById(R.id.tv_timer_hours)
        tvTimerMins = findViewById(R.id.tv_timer_mins)
        tvTimerSecs = findViewById(R.id.tv_timer_secs)

    }

    fun setTimer(currentTimefromServer: String?) {

        try {

            // When no race time is stored, the offline default is saved so later reads find a
            // value.
            var raceTime =   LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "raceTime")

            if(raceTime == null){
                raceTime = GlobalCodes.RACE_TIME_OFFLINE
                LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "raceTime", GlobalCodes.RACE_TIME_OFFLINE)
            }

            // The server time has no zone token and is read as UTC; the race time pattern ends in
            // z, so the stored string must carry its zone name.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)
            format.isLenient = true
            format.timeZone = TimeZone.getTimeZone("UTC")

            val formatRaceTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.UK)
            formatRaceTime.isLenient = true
            formatRaceTime.timeZone = TimeZone.getTimeZone("UTC")

            mNumberFormat.minimumIntegerDigits = 2

            val date: Date

            // Server time, when given, stands in for now; without it, the device clock is
            // formatted and re-parsed, which drops its milliseconds.
            val raceTimeDate = if(currentTimefromServer != null && currentTimefromServer.isNotEmpty()){
                date = format.parse(currentTimefromServer)
                if(LibraryUtils.notEmpty(raceTime)) formatRaceTime.parse(raceTime) else formatRaceTime.parse(mContext?.let { LibrarySharedPreferenceManager.getSavedStringDataFromPrefForVersioning(it, "raceTime") })

            } else {
                date = format.parse(format.format(Date()))
                formatRaceTime.parse(mContext?.let { LibrarySharedPreferenceManager.getSavedStringDataFromPrefForVersioning(it, "raceTime") })
            }

            // Milliseconds until the race; a negative value means it has passed.
            val difference = raceTimeDate.time - date.time

            // Both branches below hide the container, so any past race time gives the same result
            // apart from the saved flag.
            if (difference < 0L) {
                mContext?.let { LibrarySharedPreferenceManager.saveBooleanDataInPref(it, "IS_TIMER_GONE", true) }

                // more than 18.5 hours past the race time
                if (difference < -66600000L) {
                    showMessage()
                } else {
                    showMessage()
                }

            } else {
                mContext?.let { LibrarySharedPreferenceManager.saveBooleanDataInPref(it, "IS_TIMER_GONE", false) }
                Log.d("@@@", "else: ")

                // Example: 90,061,000 ms is 90,061 s, which gives 1 day, then 3,661 s left, which
                // gives 1 hour, 1 minute and 1 second.
                val second = TimeUnit.MILLISECONDS.toSeconds(difference)
                iDay = (second / (24 * 60 * 60)).toInt()
                iHour = ((second % (24 * 60 * 60)) / (60 * 60)).toInt()
                iMin = (((second % (24 * 60 * 60)) % (60 * 60)) / (60)).toInt()

                val iSec = (((second % (24 * 60 * 60)) % (60 * 60))% 60).toInt()

                // Days are padded by hand, and the day or days label is set only in this branch,
                // so two-digit counts keep the label from the layout.
                if (iDay.toString().length == 1) {
                    tvDay?.text = "0" + iDay

                    if (iDay == 1) {
                        tvTimerDays?.setText(R.string.timer_day)
                    } else {
                        tvTimerDays?.setText(R.string.timer_days)
                    }
                } else {
                    tvDay?.text = iDay.toString()
                }
                tvHour?.text = mNumberFormat.format(iHour.toLong())
                tvMin?.text = mNumberFormat.format(iMin.toLong())
                tvSec?.text = mNumberFormat.format(iSec.toLong())

                // Cancelling first keeps a repeated setTimer call from leaving two timers running.
                mCounter?.cancel()
                // The first timer runs only the leftover seconds, for example 1,000 ms when iSec
                // is 1; onFinish then takes over whole minutes.
                mCounter = TimerCount(iSec * 1000.toLong(), 1000)
                mCounter?.start()

                showTimer()
            }
        } catch (e: Exception) {
            // A parse failure or a null race time ends here, and the views keep what they showed
            // before.
            Log.d("TAG", "onAttach: " + e.message)
        }

    }

    private fun showTimer() {
        rlTimer?.visibility = View.VISIBLE
    }
    private fun showMessage() {
        rlTimer?.visibility = View.GONE
    }

    private inner class TimerCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Seconds are rounded up, so 59,400 ms shows as 60; "60" is skipped so a fresh minute does
         * not display it. At "01", a runnable posted one second later replaces the seconds with
         * the timer_text string.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (mContext != null) {
                if (!((mContext as Activity).isFinishing)) {
                    val sec = (millisUntilFinished / (1000.0))
                    Math.ceil(sec)
                    if(mNumberFormat.format(Math.ceil(sec)).toString() != "60") {
                      tvSec?.text = mNumberFormat.format(Math.ceil(sec)).toString()
                    }

                    if (mNumberFormat.format(Math.ceil(sec)).toString() == "01") {
                        val handler5 = Handler()
                        val r5 = Runnable {
                           tvSec?.text = mContext?.resources?.getString(R.string.timer_text)
                        }
                        handler5.postDelayed(r5, 1000)
                    }
                }
            }
        }

        /**
         * Starts the next 60-second timer, then decrements iMin. Example: 0 d 0 h 0 m gives iMin
         * 59, iHour 23 and iDay -1, which clears the fields, hides the container and stores the
         * flag.
         */
        override fun onFinish() {
            if (mContext != null) {
                if (!((mContext as Activity).isFinishing)) {
                    mCounter = TimerCount((60*1000).toLong(), 1000)
                    mCounter?.start()
                    iMin -= 1
                    if (iMin > -1) {
                        tvMin?.text = LibraryUtils.getStringToDisplay(mNumberFormat.format(iMin.toLong()))
                    } else {
                        iMin = 59
                        tvMin?.text = LibraryUtils.getStringToDisplay(mNumberFormat.format(iMin.toLong()))
                        iHour -= 1
                        if (iHour > -1) {
                            tvHour?.text = LibraryUtils.getStringToDisplay(mNumberFormat.format(iHour.toLong()))
                        } else {
                            iHour = 23
                            tvHour?.text = LibraryUtils.getStringToDisplay(mNumberFormat.format(iHour.toLong()))
                            iDay -= 1

                            if (iDay > -1) {
                                if (iDay.toString().length == 1) {
                                    val dayString = "0" + LibraryUtils.getStringToDisplay(iDay.toString())
                                    tvDay?.text = dayString

                                } else {
                                    tvDay?.text = LibraryUtils.getStringToDisplay(iDay.toString())
                                }

                            } else {
                                tvDay?.text = ""
                                tvHour?.text = ""
                                tvMin?.text = ""
                                tvSec?.text = ""
                            }

                            if (iDay < 0) {
                                rlTimer?.visibility = View.GONE

                                showMessage()
                                // Cancels the timer started at the top of onFinish, which ends the
                                // minute loop.
                                mCounter?.cancel()
                                Log.d("@@@", "onFinish: ")

                                LibrarySharedPreferenceManager.saveBooleanDataInPref(mContext as Activity, "IS_TIMER_GONE", true)
                            }
                        }
                    }
                }
            }

        }
    }

}
