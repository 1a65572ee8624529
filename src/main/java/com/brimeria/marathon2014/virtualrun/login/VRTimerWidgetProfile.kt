/*
 * Shows a countdown of days, hours, minutes and seconds to a race start time kept in shared
 * preferences. setTimer works out how far the start time lies after the current time, which comes
 * from a server string or the device clock. It splits that gap into the iDay, iHour and iMin
 * fields and the seconds view, then starts a CountDownTimer for the leftover seconds. Each time a
 * timer finishes, the next one counts a full minute and the stored minute is lowered, borrowing
 * from hours and days. setTimer must run before any timer fires, because onFinish reads the view
 * model that setTimer assigns.
 */
package com.brimeria.marathon2014.virtualrun.login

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
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.virtualrun.TimerViewModel
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * All three constructors store the context and inflate the same layout, so the view works the same
 * whether built in code or from XML.
 */
class VRTimerWidgetProfile : LinearLayout {

    private var tvDay: TextView? = null
    private var tvTimerDays: TextView? = null
    private var tvHour: TextView? = null
    private var tvMin: TextView? = null
    private var tvSec: TextView? = null
    private var rlTimer: LinearLayout? = null
    private val mNumberFormat = NumberFormat.getInstance()
    /**
     * This is the countdown now running. setTimer cancels and replaces it, and onFinish replaces
     * it with a 60-second timer.
     */
    private var mCounter: TimerCount? = null
    /**
     * This is assigned only in setTimer. The timers that read it are created after that
     * assignment.
     */
    private lateinit var mTimerViewModel: TimerViewModel
    /**
     * The whole days, hours and minutes still left. The seconds are not stored here; they live in
     * the running timer.
     */
    private var iDay: Int = 0
    private var iHour: Int = 0
    private var iMin: Int = 0
    /**
     * onTick and onFinish cast this to Activity to check isFinishing before they touch any view.
     */
    private var mContext: Context? = null

    constructor(context: Context?) : super(context) {
        this.mContext = context
        this.init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        this.init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.mContext = context
        this.init(context)
    }

    /**
     * Inflates the layout into this view, then keeps references to the number views and the
     * container. Every later use goes through ?. so a missing id does not crash.
     */
    private fun init(context: Context?) {
        View.inflate(context, R.layout.vr_view_profile_page_timer, this)
        this.tvDay = this.findViewById(R.id.tv_day)
        this.tvHour = this.findViewById(R.id.tv_hour)
        this.tvMin = this.findViewById(R.id.tv_min)
        this.tvSec = this.findViewById(R.id.tv_sec)
        this.tvTimerDays = this.findViewById(R.id.tv_timer_days)
        this.rlTimer = this.findViewById(R.id.rl_timer_container_inner)
    }

    /**
     * Any parse or preference failure is caught at the end and only logged. In that case the views
     * keep whatever they showed before.
     */
    fun setTimer(currentTimefromServer: String?, selectedLanguage: String?, timerViewMode: TimerViewModel) {
        this.mTimerViewModel = timerViewMode
        try {
            this.setTypeFace()
            val savedStartTime =
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(this.mContext, "PROFILE_START_TIME")
            var raceTimeFromServer: String? = GlobalCodes.RACE_TIME_OFFLINE
            // If a start time is already saved, it is read again through the versioning getter. If
            // not, the offline constant is saved so later reads find a value, and
            // raceTimeFromServer keeps that same constant.
            if (savedStartTime != null) {
                raceTimeFromServer = this.mContext?.let {
                    LibrarySharedPreferenceManager.getSavedStringDataFromPrefForVersioning(it, "PROFILE_START_TIME")
                }.toString()
            } else {
                LibrarySharedPreferenceManager.saveStringDataInPref(this.mContext, "PROFILE_START_TIME",
                    GlobalCodes.RACE_TIME_OFFLINE
                )
            }
            var textUp: String? = ""
            var textDown: String? = ""
            // The preference keys are built from a base name plus the language, so each language
            // has its own pair of texts.
            if (selectedLanguage != null) {
                textUp = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    this.mContext,
                    LibraryUtils.newKey(LibraryUtils.insertUnderscore("TimerTextUp", selectedLanguage))
                )
                textDown = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    this.mContext,
                    LibraryUtils.newKey(LibraryUtils.insertUnderscore("TimerTextDown", selectedLanguage))
                )
            }
            if (textUp != null && textDown != null) {
                val spannableStringUp = SpannableString(textUp)
                val spannableStringDown = SpannableString(textDown)
                spannableStringUp.setSpan(StyleSpan(Typeface.ITALIC), 0, spannableStringUp.length, 0)
                spannableStringDown.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    0,
                    spannableStringDown.length,
                    0
                )
            }
            // The current time uses a plain date-time pattern, and the start time uses ISO form
            // with milliseconds and a literal Z. Both are read as UTC, so the device time zone
            // does not shift the difference.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)
            format.isLenient = true
            format.timeZone = TimeZone.getTimeZone("UTC")
            val format2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK)
            format2.isLenient = true
            format2.timeZone = TimeZone.getTimeZone("UTC")
            // Pads single digits, so 7 is shown as "07" in the hour, minute and second views.
            this.mNumberFormat.minimumIntegerDigits = 2
            val date: Date
            val dates: Date
            // With no server time, the device clock is formatted and parsed back, which drops the
            // milliseconds. The start time is then read straight from preferences.
            if (currentTimefromServer == null) {
                date = format.parse(format.format(Date()))
                dates = format2.parse(
                    this.mContext?.let {
                        LibrarySharedPreferenceManager.getSavedStringDataFromPrefForVersioning(
                            it,
                            "PROFILE_START_TIME"
                        ).toString()
                    }
                )
            } else {
                date = format.parse(currentTimefromServer)
                // The start time from preferences is used when it is non-empty. Otherwise the
                // versioning getter is read directly.
                if (LibraryUtils.notEmpty(raceTimeFromServer)) {
                    dates = format2.parse(raceTimeFromServer)
                } else {
                    dates = format2.parse(
                        this.mContext?.let {
                            LibrarySharedPreferenceManager.getSavedStringDataFromPrefForVersioning(
                                it,
                                "PROFILE_START_TIME"
                            )
                        }
                    )
                }
            }
            // This is the start time minus the current time, in milliseconds. A positive value
            // means the race has not started yet.
            val different = dates.time - date.time
            // Once the start has passed, the flag is set and the container is shown, but no
            // countdown is started.
            if (different < 0) {
                this.mContext?.let {
                    LibrarySharedPreferenceManager.saveBooleanDataInPref(it, "IS_TIMER_GONE", true)
                }
                if (different < -66600000)
                    this.showTimer()
                else
                    this.showTimer()
            } else {
                this.mContext?.let {
                    LibrarySharedPreferenceManager.saveBooleanDataInPref(it, "IS_TIMER_GONE", false)
                }
                Log.d("@@@", "else: ")

                val iSec: Int
                // Worked example: 90,061,000 ms gives 90,061 s. That is 1 day with 3,661 s left,
                // then 1 hour with 61 s left, then 1 minute and 1 second.
                var i = TimeUnit.MILLISECONDS.toSeconds(different)

                this.iDay = (i / (24 * 60 * 60)).toInt()
                i %= (24 * 60 * 60).toLong()

                this.iHour = (i / (60 * 60)).toInt()
                i %= (60 * 60).toLong()

                this.iMin = (i / 60).toInt()
                i %= 60

                iSec = i.toInt()

                // Single-digit days get a leading zero and the Day or Days label. Two or more
                // digits are shown as they are, and the label is left unchanged.
                if (iDay.toString().length == 1) {
                    tvDay?.text = "0$iDay"
                    if (iDay == 1) {
                        tvTimerDays?.setText(R.string.Day)
                    } else {
                        tvTimerDays?.setText(R.string.Days)
                    }
                } else {
                    tvDay?.text = "" + iDay
                }


                tvHour?.text = mNumberFormat.format(iHour.toLong()).toString()

                tvMin?.text = mNumberFormat.format(iMin.toLong()).toString()

                tvSec?.text = mNumberFormat.format(iSec.toLong()).toString()

                // Cancelling first stops a second call from leaving two timers writing to the same
                // views.
                if (this.mCounter != null) {
                    this.mCounter!!.cancel()
                }
                // The first timer covers only the leftover seconds, so minute ticks line up with
                // the real clock afterwards. With 0 seconds, CountDownTimer calls onFinish
                // straight away.
                this.mCounter = TimerCount((iSec * 1000).toLong(), 1000)
                this.mCounter!!.start()
                this.showTimer()
            }
        } catch (e: Exception) {

            Log.d("TAG", "onAttach: " + e.message)
        }

    }

    private fun showTimer() {
        this.rlTimer?.visibility = View.VISIBLE
    }

    /**
     * Only the four number views get the font; the labels keep the font from the layout.
     */
    private fun setTypeFace() {
        if (this.mContext != null) {
            val face = ResourcesCompat.getFont(this.mContext!!, R.font.roboto_black)
            this.tvDay?.typeface = face
            this.tvHour?.typeface = face
            this.tvMin?.typeface = face
            this.tvSec?.typeface = face
        }
    }

    /**
     * This is an inner class, so it reads and changes the outer view's counters, views and
     * mCounter directly.
     */
    private inner class TimerCount (millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Shows the remaining seconds rounded up, so 42,300 ms appears as "43". A value of "60",
         * seen at the start of each full minute, is skipped so that 60 never shows beside the
         * minutes.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (mContext != null && !(mContext as Activity).isFinishing) {

                val seconds = millisUntilFinished / 1000.0

                Math.ceil(seconds)
                if (mNumberFormat.format(Math.ceil(seconds)).toString() != "60" && tvSec != null) {
                    tvSec?.text = mNumberFormat.format(Math.ceil(seconds)).toString()
                }
                // At "01", a delayed post replaces the seconds with the timer_text string one
                // second later.
                if (mNumberFormat.format(Math.ceil(seconds)).toString() == "01") {

                    Handler().postDelayed({
                        tvSec?.text = (mContext as Activity).resources.getString(R.string.timer_text)
                    }, 1000)
                }
            }
        }

        /**
         * Runs at the end of each segment. It reports the end to the view model, starts the next
         * 60-second segment, and lowers the minute, borrowing as needed.
         */
        override fun onFinish() {
            if (mContext != null && !(mContext as Activity).isFinishing) {
                mTimerViewModel.setTimeEnded(true)
                mCounter = TimerCount(60000, 1000)
                mCounter!!.start()
                iMin -= 1
                if (iMin > -1) {
                    tvMin?.text = LibraryUtils.getStringToDisplay(mNumberFormat.format(iMin.toLong()))
                } else {
                    // Borrow example: minute 0, hour 0, day 2. The minute wraps to 59, the hour to
                    // 23, and the day becomes 1, shown as "01".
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
                                tvDay?.text = "0" + LibraryUtils.getStringToDisplay(iDay.toString())
                            } else {
                                tvDay?.text = LibraryUtils.getStringToDisplay(iDay.toString())
                            }
                        } else {
                            // When days would go below zero, every view is pinned at "00".
                            tvDay?.text = "00"
                            tvHour?.text = "00"
                            tvMin?.text = "00"
                            tvSec?.text = "00"

                        }
                        rlTimer?.visibility = View.VISIBLE
                        showTimer()
                        // This is reached only after the day borrow has failed. It stops the
                        // minute timer just started and records that the countdown is over.
                        if (iDay < 0) {
                            mCounter?.cancel()
                            Log.d("@@@", "onFinish: ")
                            LibrarySharedPreferenceManager.saveBooleanDataInPref(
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
