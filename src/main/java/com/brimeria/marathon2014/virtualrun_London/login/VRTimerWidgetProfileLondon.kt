/*
 * Shows a days, hours, minutes and seconds countdown in a LinearLayout, from the current time to a
 * start time kept in shared preferences under PROFILE_START_TIME. The current time comes from the
 * server or from the device clock. setTimer parses both times in UTC and splits their difference
 * into the iDay, iHour and iMin fields and the four text views. It also records in IS_TIMER_GONE
 * whether the start time has passed, and it starts the inner TimerCount. TimerCount first runs out
 * the leftover seconds, then restarts itself for 60 seconds at a time; each onFinish takes one
 * minute off, borrowing from hours and days, and tells the TimerViewModelLondon that a run ended.
 * init runs from every constructor, so the views exist before setTimer is called, and the timer
 * callbacks cast the stored context to Activity.
 */
package com.brimeria.marathon2014.virtualrun_London.login

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.virtualrun_London.TimerViewModelLondon

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class VRTimerWidgetProfileLondon : LinearLayout {
    /**
     * The running countdown; each setTimer call replaces it, and so does every onFinish, which
     * chains a new 60-second run.
     */
    private var mCounter: TimerCount? = null
    /**
     * Set by setTimer before any TimerCount is created, so the onFinish callbacks find it
     * initialised.
     */
    private lateinit var mTimerViewModelLondon: TimerViewModelLondon
    /**
     * Remaining whole days, hours and minutes; onFinish counts these down itself rather than
     * recomputing them from the clock.
     */
    private var iDay = 0
    private var iHour = 0
    private var iMin = 0
    private var tvDay: TextView? = null
    private var tvHour: TextView? = null
    private var tvMin: TextView? = null
    private var tvSec: TextView? = null
    private var tvTimerDays: TextView? = null
    private var rlTimer: LinearLayout? = null
    /**
     * Shared by setTimer and TimerCount; setTimer sets it to at least two integer digits, so 5
     * formats as 05.
     */
    private val mNumberFormat = NumberFormat.getInstance()

    /**
     * Property initialisers, including mContext = null, run before a secondary constructor's body,
     * so the assignment here is the value that sticks.
     */
    constructor(context: Context?) : super(context) {
        mContext = context
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        init(context)
    }

    /**
     * Inflates the timer layout into this view and caches its views; an id that is not found
     * leaves its field null, and the later ?. calls and null checks skip that view.
     */
    private fun init(context: Context?) {
        inflate(context, R.layout.vr_view_profile_page_timer, this)
        tvDay = findViewById(R.id.tv_day)
        tvHour = findViewById(R.id.tv_hour)
        tvMin = findViewById(R.id.tv_min)
        tvSec = findViewById(R.id.tv_sec)
        tvTimerDays = findViewById(R.id.tv_timer_days)
        rlTimer = findViewById(R.id.rl_timer_container_inner)
    }

    /**
     * currentTimefromServer must match yyyy-MM-dd HH:mm:ss in UTC; any parse or other exception is
     * only logged, and the views keep whatever they showed before.
     */
    fun setTimer(
        currentTimefromServer: String?,
        selectedLanguage: String?,
        timerViewMode: TimerViewModelLondon
    ) {
        mTimerViewModelLondon = timerViewMode
        try {
            setTypeFace()
            val StartTimeStampDate2: Date
            val mCurrentTimeDate: Date
            val mStartTimeStampDate: String
            // If no start time is stored yet, GlobalCodes.RACE_TIME_OFFLINE is both saved and
            // used, so later calls read it back from preferences.
            mStartTimeStampDate =
                if (LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        mContext,
                        "PROFILE_START_TIME"
                    ) != null
                ) {
                    mContext?.let {
                        LibrarySharedPreferenceManager.getSavedStringDataFromPrefForVersioning(
                            it,
                            "PROFILE_START_TIME"
                        )
                    }.toString()
                } else {
                    LibrarySharedPreferenceManager.saveStringDataInPref(
                        mContext,
                        "PROFILE_START_TIME",
                        GlobalCodes.RACE_TIME_OFFLINE
                    )
                    GlobalCodes.RACE_TIME_OFFLINE
                }
            var mBodyShowDynamicUp: String? = ""
            var mBodyShowDynamicDown: String? = ""

            // The per-language texts are looked up under keys built from TimerTextUp or
            // TimerTextDown plus the language; with no language they stay empty.
            if (selectedLanguage != null) {
                mBodyShowDynamicUp =
                    LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        mContext,
                        LibraryUtils.newKey(
                            LibraryUtils.insertUnderscore(
                                "TimerTextUp",
                                selectedLanguage
                            )
                        )
                    )
                mBodyShowDynamicDown =
                    LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        mContext,
                        LibraryUtils.newKey(
                            LibraryUtils.insertUnderscore(
                                "TimerTextDown",
                                selectedLanguage
                            )
                        )
                    )
            }

            if (mBodyShowDynamicUp != null && mBodyShowDynamicDown != null) {
                val TextTitleUpForStyling = SpannableString(mBodyShowDynamicUp)
                val TextTitleDownForStyling = SpannableString(mBodyShowDynamicDown)
                TextTitleUpForStyling.setSpan(StyleSpan(Typeface.ITALIC), 0, TextTitleUpForStyling.length, 0)
                TextTitleDownForStyling.setSpan(StyleSpan(Typeface.ITALIC), 0, TextTitleDownForStyling.length, 0)
            }

            // Both formats are pinned to UTC and the UK locale, so parsing does not depend on the
            // device's zone or language; the start time uses the form with milliseconds and a
            // literal Z.
            val dateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)
            dateFormat.isLenient = true
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val dateFormatRegistration =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK)
            dateFormatRegistration.isLenient = true
            dateFormatRegistration.timeZone = TimeZone.getTimeZone("UTC")

            mNumberFormat.minimumIntegerDigits = 2

            if (currentTimefromServer == null) {
                // Formatting and then re-parsing the device clock drops its milliseconds, so both
                // sides of the difference are whole seconds.
                mCurrentTimeDate = dateFormat.parse(dateFormat.format(Date()))
                StartTimeStampDate2 =
                    dateFormatRegistration.parse(
                        mContext?.let {
                            LibrarySharedPreferenceManager.getSavedStringDataFromPrefForVersioning(
                                it,
                                "PROFILE_START_TIME"
                            )
                        }
                    )
            } else {
                mCurrentTimeDate = dateFormat.parse(currentTimefromServer)
                // With a server time, the start time read above is used when it is non-empty;
                // otherwise it is read again from preferences.
                if (LibraryUtils.notEmpty(mStartTimeStampDate)) {
                    StartTimeStampDate2 = dateFormatRegistration.parse(mStartTimeStampDate)
                } else {
                    StartTimeStampDate2 =
                        dateFormatRegistration.parse(
                            mContext?.let {
                                LibrarySharedPreferenceManager.getSavedStringDataFromPrefForVersioning(
                                    it,
                                    "PROFILE_START_TIME"
                                )
                            }
                        )
                }
            }
            // Positive while the start time is still ahead, in milliseconds.
            val mDifference = StartTimeStampDate2.time - mCurrentTimeDate.time

            // Once the start time has passed, IS_TIMER_GONE is set and the container is shown, but
            // no countdown is started.
            if (mDifference < 0) {
                mContext?.let {
                    LibrarySharedPreferenceManager.saveBooleanDataInPref(
                        it,
                        "IS_TIMER_GONE",
                        true
                    )
                }
                if (mDifference < -66600000) {
                    showTimer()
                } else {
                    showTimer()
                }
            } else {
                mContext?.let {
                    LibrarySharedPreferenceManager.saveBooleanDataInPref(
                        it,
                        "IS_TIMER_GONE",
                        false
                    )
                }
                Log.d("@@@", "else: ")
                // Example: a difference of 90061000 ms gives 90061 s. That is 1 day; 90061 / 3600
                // = 25 hours, and 25 mod 24 = 1 hour; 1501 minutes mod 60 = 1 minute; and 1
                // second. All four show as 01, with the singular day label.
                val totalSecs = TimeUnit.MILLISECONDS.toSeconds(mDifference)
                iDay = (totalSecs / (60 * 60 * 24)).toInt()
                val days = (totalSecs / (60 * 60 * 24)).toInt()
                iHour = (totalSecs / (60 * 60) % 24).toInt()
                iMin = (totalSecs / 60 % 60).toInt()
                val seconds = (totalSecs % 60).toInt()
                // Days are padded by hand because they do not go through mNumberFormat; the Day or
                // Days label is only updated on this path.
                if (days.toString().length == 1) {
                    var Day = "0$iDay"
                    if (tvDay != null) {
                        tvDay!!.text = Day
                    }
                    if (iDay == 1) tvTimerDays?.setText(R.string.Day) else tvTimerDays?.setText(R.string.Days)
                } else {
                    tvDay?.text = iDay.toString()
                }
                val strHours = mNumberFormat.format(iHour.toLong()).toString()
                tvHour?.text = strHours

                val strMin = mNumberFormat.format(iMin.toLong()).toString()
                tvMin?.text = strMin
                val strSec = mNumberFormat.format(seconds.toLong()).toString()
                tvSec?.text = strSec

                // Cancelling the earlier counter keeps repeated setTimer calls from leaving two
                // timers decrementing the same fields.
                if (mCounter != null) {
                    if (mCounter != null) mCounter!!.cancel()
                }
                // The first run covers only the leftover seconds of the current minute, after
                // which onFinish takes over minute by minute; with 0 leftover seconds
                // CountDownTimer finishes at once.
                mCounter = TimerCount((seconds * 1000).toLong(), 1000)
                mCounter!!.start()
                showTimer()
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    private fun showTimer() {
        if (rlTimer != null) {
            if (rlTimer != null) {
                rlTimer!!.visibility = VISIBLE
            }
        }
    }

    /**
     * Applies the bold font to the four digit views; with no context the views keep their current
     * font.
     */
    private fun setTypeFace() {
        mContext?.let {
            val  poppins_bold:Typeface? = ResourcesCompat.getFont(it, R.font.poppins_bold)
            tvDay?.typeface = poppins_bold
            tvHour?.typeface = poppins_bold
            tvMin?.typeface = poppins_bold
            tvSec?.typeface = poppins_bold
        }

    }

    /**
     * Context captured by the constructors; TimerCount treats it as an Activity.
     */
    private var mContext: Context? = null
    /**
     * Counts down one stretch with one-second ticks; as an inner class it reads and writes the
     * widget's fields, including mCounter.
     */
    private inner class TimerCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(MillisUntilFinished: Long) {
            // Ticks are ignored once the Activity is finishing; a context that is not an Activity
            // would fail this cast.
            if (mContext != null) if (!(mContext as Activity).isFinishing) {
                // Rounding up makes 59400 ms display as 60 and 400 ms display as 01.
                val s = (MillisUntilFinished / 1000.0)
                Math.ceil(s)
                val strSec = mNumberFormat.format(Math.ceil(s)).toString()
                // The 60 from the first tick of a full minute is never written, so the seconds
                // field does not show 60.
                if (strSec != "60") {
                    if (tvSec != null) {
                        if (tvSec != null) tvSec!!.setText(
                            mNumberFormat.format(
                                Math.ceil(s)
                            ).toString()
                        )
                    }
                }
                // At 01 a delayed post swaps the seconds digits for the timer_text string one
                // second later, at about the time onFinish runs.
                if (mNumberFormat.format(Math.ceil(s)).toString() == "01") {
                    val handler = Handler()
                    handler.postDelayed({
                        if (tvSec != null) {
                            if (tvSec != null) tvSec!!.text = (mContext as Activity).resources.getString(R.string.timer_text)
                        }
                    }, 1000)
                }

            }
        }

        /**
         * Runs when a stretch ends: it reports the end to the view model, chains a new 60-second
         * TimerCount and takes one minute off with borrowing.
         */
        override fun onFinish() {
            if (mContext != null) if (!(mContext as Activity).isFinishing) {
                if (mTimerViewModelLondon != null) mTimerViewModelLondon.setTimeEnded(true)
                // The new counter starts before the fields change, so it runs even when the count
                // has just gone below zero; the iDay < 0 branch further down cancels it.
                mCounter = TimerCount(60000, 1000)
                if (mCounter != null) mCounter!!.start()
                // Example: 0 minutes, 0 hours and 2 days become 59 minutes, 23 hours and 1 day,
                // each shown with two digits.
                iMin = iMin - 1
                if (iMin > -1) {
                    if (tvMin != null) tvMin!!.text =
                        LibraryUtils.getStringToDisplay(mNumberFormat.format(iMin.toLong()))
                } else {
                    iMin = 59
                    if (tvMin != null) tvMin!!.text =
                        LibraryUtils.getStringToDisplay(mNumberFormat.format(iMin.toLong()))
                    iHour = iHour - 1

                    if (iHour > -1) {
                        if (tvHour != null) tvHour!!.text =
                            LibraryUtils.getStringToDisplay(mNumberFormat.format(iHour.toLong()))
                    } else {
                        iHour = 23;
                        if (tvHour != null) tvHour!!.text =
                            LibraryUtils.getStringToDisplay(mNumberFormat.format(iHour.toLong()))
                        iDay = iDay - 1
                        if (iDay > -1) {
                            if (iDay.toString().length == 1) {
                                val stringToDisplay = (LibraryUtils.getStringToDisplay(iDay.toString()))
                                var Day = "0$stringToDisplay"
                                if (tvDay != null) tvDay!!.text = Day
                            } else {
                                if (tvDay != null) tvDay!!.text =
                                    LibraryUtils.getStringToDisplay(iDay.toString())
                            }
                        } else {
                            // Once days go below zero, every field shows 00 instead of a negative
                            // value.
                            if (tvDay != null) tvDay!!.text = "00"

                            if (tvHour != null) tvHour!!.text = "00"

                            if (tvMin != null) tvMin!!.text = "00"

                            if (tvSec != null) tvSec!!.text = "00"

                        }

                        // The timer is shown on the hour wrap; the count stops only once the day
                        // field has gone below zero too.
                        rlTimer?.visibility = VISIBLE
                        showTimer()
                        // Only a negative day count stops the chain and records IS_TIMER_GONE; the
                        // non-null Activity cast holds because the check at the top of onFinish
                        // has already passed.
                        if (iDay < 0) {
                            if (mCounter != null) {
                                mCounter!!.cancel()
                            }
                            Log.d("@@@", "onFinish: ")
                            LibrarySharedPreferenceManager.saveBooleanDataInPref(
                                (mContext as Activity?)!!,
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
