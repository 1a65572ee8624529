/*
 * Shows a countdown to a race start time, split into days, hours, minutes and seconds, or swaps to
 * an after-race message once that time has passed. setTimer reads the race time and
 * language-specific captions from shared preferences, subtracts the server or device time, fills
 * the fields and starts a TimerCount for the leftover seconds. Each time a TimerCount finishes, it
 * starts a fresh 60-second count and rolls iMin, iHour and iDay down, so those fields are state
 * shared between setTimer and the inner class. setTimer also sets the two-digit minimum on
 * mNumberFormat that the ticks rely on, and it records the outcome in the IS_TIMER_GONE
 * preference.
 */
package com.brimeria.marathon2014.landing.timer

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableString
import android.text.style.StyleSpan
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

class TimerWidget : LinearLayout {

    // text fields
    private var tvDay: TextView? = null
    private var tvHour: TextView? = null
    private var tvMin: TextView? = null
    private var tvSec: TextView? = null
    private var tvTimerDays: TextView? = null

    private var rlTimer: RelativeLayout? = null
    private var llMessage: LinearLayout? = null
    private var tvAfterRaceTextUp: TextView? = null
    private var tvAfterRacTextDown: TextView? = null
    /**
     * Formats hours, minutes and seconds. setTimer sets its minimum integer digits to 2, so 4
     * formats as "04".
     */
    private val mNumberFormat: NumberFormat
    private var mContext: Context? = null

    /**
     * Days, hours and minutes left. setTimer sets them, and TimerCount.onFinish counts them down
     * as each minute elapses.
     */
    private var iDay = 0
    private var iHour = 0
    private var iMin = 0

    /**
     * The running countdown. setTimer cancels it before starting a new one, and onFinish replaces
     * it every minute.
     */
    private var mCounter: TimerCount? = null

    /**
     * Each constructor inflates the layout and looks up the views before it creates the number
     * format.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        init(context)
        mNumberFormat = NumberFormat.getInstance()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        init(context)
        mNumberFormat = NumberFormat.getInstance()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        init(context)
        mNumberFormat = NumberFormat.getInstance()
    }

    /**
     * Both layouts must contain every id below, because casting a missing view's null result to a
     * non-null type throws during construction.
     */
    private fun init(context: Context) {
        if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
            inflate(context, R.layout.view_landing_page_timer_v1, this)
        } else {
            inflate(context, R.layout.view_landing_page_timer, this)
        }

        tvDay = findViewById<View>(R.id.tv_day) as TextView
        tvHour = findViewById<View>(R.id.tv_hour) as TextView
        tvMin = findViewById<View>(R.id.tv_min) as TextView
        tvSec = findViewById<View>(R.id.tv_sec) as TextView
        tvTimerDays = findViewById<View>(R.id.tv_timer_days) as TextView

        rlTimer = findViewById<View>(R.id.rl_timer_container_inner) as RelativeLayout
        llMessage = findViewById<View>(R.id.ll_message) as LinearLayout
        tvAfterRaceTextUp = findViewById<View>(R.id.tv_after_race_text_up) as TextView
        tvAfterRacTextDown = findViewById<View>(R.id.tv_after_race_text_down) as TextView
    }

    /**
     * currentTimefromServer is parsed as "yyyy-MM-dd HH:mm:ss" in UTC, and the device clock is
     * used when it is null. Any parse or lookup failure throws inside the try and is only logged,
     * so the widget's visibility stays as it was.
     */
    fun setTimer(currentTimefromServer: String?, selectedLanguage: String?) {
        var raceTime: String? = null
        var text1: String? = null
        var text2: String? = null
        try {
            raceTime = LibrarySharedPreferenceManager
                .getSavedStringOnlyDataFromPrefForData(
                    mContext,
                    "raceTime"
                )
            // With no stored race time, the GlobalCodes offline value is used and saved, so later
            // calls read the same value.
            if (raceTime == null) {
                raceTime = GlobalCodes.RACE_TIME_OFFLINE
                LibrarySharedPreferenceManager
                    .saveStringDataInPref(
                        mContext,
                        "raceTime",
                        GlobalCodes.RACE_TIME_OFFLINE
                    )
            }

            // Caption keys are built from the base name plus the selected language. With no
            // language, both captions are set to empty text.
            if (selectedLanguage != null) {
                text1 = LibrarySharedPreferenceManager
                    .getSavedStringOnlyDataFromPrefForData(
                        mContext,
                        LibraryUtils.newKey(
                            LibraryUtils.insertUnderscore(
                                "TimerTextUp",
                                selectedLanguage
                            )
                        )
                    )

                text2 = LibrarySharedPreferenceManager
                    .getSavedStringOnlyDataFromPrefForData(
                        mContext,
                        LibraryUtils.newKey(
                            LibraryUtils.insertUnderscore(
                                "TimerTextDown",
                                selectedLanguage
                            )
                        )
                    )
            } else {
                text1 = ""
                text2 = ""
            }

            // If either preference lookup returns null, both captions keep whatever text they
            // showed before.
            if (text1 != null && text2 != null) {
                var spanText1 = SpannableString(text1)
                var spanText2 = SpannableString(text2)

                // The italic style spans each caption from index 0 to its full length.
                spanText1.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    0,
                    spanText1.length,
                    0
                )
                spanText2.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    0,
                    spanText2.length,
                    0
                )

                tvAfterRaceTextUp?.text = spanText1
                tvAfterRacTextDown?.text = spanText2

            }

            // Current server time, read in UTC
            val mServerDateFormat = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.UK
            )
            mServerDateFormat.isLenient = true
            mServerDateFormat.timeZone = TimeZone.getTimeZone("UTC")

            // Race start time with zone, read in UTC
            val mRaceDateFormat = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss z",
                Locale.UK
            )
            mRaceDateFormat.isLenient = true
            // Because the pattern ends in a zone field, the zone written in the race time string
            // sets the offset used when parsing.
            mRaceDateFormat.timeZone = TimeZone.getTimeZone("UTC")

            // This is set before any formatting below and is kept for the TimerCount ticks, so 7
            // shows as "07".
            mNumberFormat.minimumIntegerDigits = 2

            val startDate: Date
            val endDate: Date
            if (currentTimefromServer == null) {
                // Formatting the current date and parsing it back drops the milliseconds, so the
                // difference below is in whole seconds.
                startDate = mServerDateFormat.parse(mServerDateFormat.format(Date()))
                endDate = mRaceDateFormat.parse(
                    mContext?.let {
                        LibrarySharedPreferenceManager
                            .getSavedStringDataFromPrefForVersioning(
                                it,
                                "raceTime"
                            )
                    }
                )

            } else {
                startDate = mServerDateFormat.parse(currentTimefromServer)

                // A non-empty race time read at the start of this method is used. Otherwise the
                // race time is read through the versioning lookup.
                if (LibraryUtils.notEmpty(raceTime)) {
                    endDate = mRaceDateFormat.parse(raceTime)
                } else {
                    endDate = mRaceDateFormat.parse(
                        mContext?.let {
                            LibrarySharedPreferenceManager
                                .getSavedStringDataFromPrefForVersioning(
                                    it,
                                    "raceTime"
                                )
                        }
                    )
                }
            }

            var different = endDate.time - startDate.time // in milli seconds

            // A negative difference means the race time has passed, so the flag is stored as true
            // and the message replaces the timer.
            if (different < 0) {

                mContext?.let {
                    LibrarySharedPreferenceManager
                        .saveBooleanDataInPref(
                            it,
                            "IS_TIMER_GONE",
                            true
                        )
                }

                if (different < -66600000)
                    showMessage()
                else
                    showMessage()
            } else {

                // The race is still ahead, so the stored flag is reset to false.
                mContext?.let {
                    LibrarySharedPreferenceManager
                        .saveBooleanDataInPref(
                            it,
                            "IS_TIMER_GONE",
                            false
                        )
                }

                Log.d("@@@", "else: ")
                val secondsInMilli: Long = 1000
                val minutesInMilli = secondsInMilli * 60
                val hoursInMilli = minutesInMilli * 60
                val daysInMilli = hoursInMilli * 24

                // Example: 93,784,000 ms gives 1 day, leaving 7,384,000; then 2 hours, leaving
                // 184,000; then 3 minutes, leaving 4,000; then 4 seconds.
                val elapsedDays = different / daysInMilli
                different = different % daysInMilli

                val elapsedHours = different / hoursInMilli
                different = different % hoursInMilli

                val elapsedMinutes = different / minutesInMilli
                different = different % minutesInMilli

                val elapsedSeconds = different / secondsInMilli
                iDay = elapsedDays.toInt()
                iHour = elapsedHours.toInt()
                iMin = elapsedMinutes.toInt()
                val iSec = elapsedSeconds.toInt()

                // Single-digit day counts are zero-padded by hand, because days do not go through
                // mNumberFormat. The day or days label is chosen only in this branch, with the
                // singular form for exactly 1.
                if (elapsedDays.toString().length == 1) {
                    val sDays = "0$elapsedDays"
                    if (null != tvDay) tvDay!!.text = sDays

                    if (elapsedDays.toString().toInt() == 1) {
                        tvTimerDays?.setText(R.string.timer_day)
                    } else {
                        tvTimerDays?.setText(R.string.timer_days)
                    }
                } else {
                    if (null != tvDay) tvDay!!.text = "$elapsedDays"
                }
                val sHours: String? = mNumberFormat.format(elapsedHours).toString()
                if (null != tvHour) tvHour!!.text = sHours

                val sMinutes: String? = mNumberFormat.format(elapsedMinutes).toString()
                if (null != tvMin) tvMin!!.text = sMinutes

                val sSeconds: String? = mNumberFormat.format(elapsedSeconds).toString()
                if (null != tvSec) tvSec!!.text = sSeconds

                // Cancelling the previous countdown keeps only one timer running; two timers would
                // each decrement the minute field when they finish.
                if (mCounter != null) {
                    if (mCounter != null) {
                        mCounter!!.cancel()
                    }
                }
                // The first countdown lasts only the leftover seconds, e.g. 4,000 ms in the
                // example above. onFinish then switches to whole minutes.
                mCounter = TimerCount(iSec * 1000.toLong(), 1000)
                mCounter!!.start()
                showTimer()
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Visibility changes only when both containers were found; otherwise this does nothing.
     */
    private fun showTimer() {
        if (rlTimer != null) if (llMessage != null) {
            if (rlTimer != null) rlTimer!!.visibility = VISIBLE
            if (llMessage != null) llMessage!!.visibility = GONE
        }
    }

    /**
     * Hides the timer and shows the message, so after the race only the message is visible.
     */
    private fun showMessage() {
        if (rlTimer != null) if (llMessage != null) {
            if (llMessage != null) llMessage!!.visibility = VISIBLE
            if (rlTimer != null) rlTimer?.visibility = GONE
        }
    }

    // CountDownTimer class
    private inner class TimerCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Seconds are the milliseconds divided by 1000 and rounded up, so 4,500 ms left shows as
         * "05". The context is cast to Activity, and nothing happens once that Activity is
         * finishing.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (mContext != null && !(mContext as Activity?)!!.isFinishing) {
                val sec = millisUntilFinished / 1000.toDouble()
                Math.ceil(sec)
                // A value of "60" is not written, so the first tick of each fresh 60-second count
                // leaves the seconds field unchanged.
                if (mNumberFormat.format(Math.ceil(sec)).toString() != "60")
                    if (null != tvSec) tvSec!!.text = mNumberFormat.format(Math.ceil(sec)).toString()

                // At "01", a task is posted on a new Handler. One second later it replaces the
                // seconds text with the timer_text string, around when this count finishes.
                if (mNumberFormat.format(Math.ceil(sec)).toString() == "01") {
                    val handler = Handler()
                    handler.postDelayed({
                        if (null != tvSec) tvSec!!.text =
                            (mContext as Activity?)!!.resources.getString(R.string.timer_text)
                    }, 1000)
                }
            }
        }

        /**
         * Each finish starts a new 60-second count before rolling the units down, so after the
         * leftover seconds the widget advances one minute at a time.
         */
        override fun onFinish() {
            if (mContext != null && !(mContext as Activity?)!!.isFinishing) {
                mCounter = TimerCount(60000, 1000)
                if (mCounter != null) mCounter!!.start()

                // Minutes wrap from -1 to 59 and borrow an hour, and hours wrap to 23 and borrow a
                // day. For example, 1 day 0 h 0 min becomes 0 days 23 h 59 min.
                iMin--
                if (iMin > -1) {
                    if (null != tvMin) tvMin!!.text =
                        LibraryUtils.getStringToDisplay(mNumberFormat.format(iMin.toLong()))
                } else {
                    iMin = 59
                    if (null != tvMin) tvMin!!.text =
                        LibraryUtils.getStringToDisplay(mNumberFormat.format(iMin.toLong()))
                    iHour--
                    if (iHour > -1) {
                        if (null != tvHour) tvHour!!.text =
                            LibraryUtils.getStringToDisplay(mNumberFormat.format(iHour.toLong()))
                    } else {
                        iHour = 23
                        if (null != tvHour) tvHour!!.text =
                            LibraryUtils.getStringToDisplay(mNumberFormat.format(iHour.toLong()))
                        iDay--
                        if (iDay > -1) {
                            // Days are zero-padded to two digits by hand, as in setTimer.
                            if (iDay.toString().length == 1) {
                                val sDays: String = "0" +
                                        LibraryUtils.getStringToDisplay(iDay.toString())
                                if (null != tvDay) tvDay!!.text = sDays
                            } else {
                                if (null != tvDay) tvDay!!.text =
                                    LibraryUtils.getStringToDisplay(iDay.toString())
                            }
                        } else {
                            // With the days used up, all four fields are blanked.
                            if (null != tvDay) tvDay!!.text = ""
                            if (null != tvHour) tvHour!!.text = ""
                            if (null != tvMin) tvMin!!.text = ""
                            if (null != tvSec) tvSec!!.text = ""
                        }
                        // Reached only when days run out, so the timer container is hidden then.
                        if (iDay < 0) {
                        if (rlTimer != null) rlTimer!!.visibility = GONE

                        showMessage()
                        // The counter cancelled here is the 60-second one started at the top of
                        // this call, so cancelling it stops further ticks.
                        if (mCounter != null) mCounter!!.cancel()
                        Log.d("@@@", "onFinish: ")

                        // The flag is stored as true so the preference matches what setTimer
                        // records for a past race time.
                        LibrarySharedPreferenceManager
                            .saveBooleanDataInPref(
                                mContext as Activity,
                                "IS_TIMER_GONE",
                                true
                            )
                        }
                    }
                }
            }
        }
    }
}
