package com.brimeria.marathon2014.common.utils

import android.content.Context
import com.brimeria.marathon2014.R
import java.util.Date
import kotlin.math.roundToInt

/**
 * Builds a localized "time ago" text for curdate minus olddate. Only one unit is used, the largest
 * one that rounds to at least 1.
 */
class TimeDifference(curdate: Date, olddate: Date, context: Context) {
    private var years = 0
    private var months = 0
    private var days = 0
    private var hours = 0
    private var minutes = 0
    private var seconds = 0
    /**
     * Stays null when olddate is later than curdate, because the negative branch is never entered.
     */
    var differenceString: String? = null

    init {

        /* difference between both dates in milliseconds */
        val thensecondsdifference = (curdate.time - olddate.time).toFloat()

        /* if there are seconds to calculate */if (thensecondsdifference >= 0) {
            /* divide by the year unit to get total years */
            val yearstemp = thensecondsdifference / 3.1536E10f

            /* ? below is: if is true, return... else make 0 */
            years = (if (yearstemp >= 1) yearstemp.roundToInt() else 0)

            /* check if setting years */if (years > 0) {
                // The one-year case uses its own resource text instead of a number.
                differenceString = if (years == 1) {
                    context.getString(R.string.time_a_year_ago)
                } else {
                    "$years " + context.getString(R.string.time_years_ago)
                }
            } else {
                /* divide by milliseconds in a 30-day month
                 * to get total months */
                val monthstemp = thensecondsdifference / (30L * 24 * 60 * 60 * 1000).toFloat()

                /* ? below is: if is true, return... else make 0 */
                months = if (monthstemp >= 1) monthstemp.roundToInt() else 0

                /* check if setting months */
                if (months > 0) {
                    /* cap months at 11 */
                    months = if (months > 11) 11 else months
                    // With the cap, a gap of 12 or more months that stays below the years branch
                    // still shows as 11 months.
                    differenceString = if (months == 1) {
                        context.getString(R.string.time_a_month_ago)
                    } else {
                        "$months " + context.getString(R.string.time_months_ago)
                    }
                } else {
                    /* divide by milliseconds in a day
                     * to get total days */
                    val daystemp = thensecondsdifference / (24 * 60 * 60 * 1000).toFloat()

                    /* ? below is: if is true, return... else make 0 */
                    days = if (daystemp >= 1) daystemp.roundToInt() else 0

                    /* check if setting days */if (days > 0) {
                        // 30 days is shown as 29 so the day text never reads like a whole month.
                        if (days == 30) {
                            days = 29
                        }
                        differenceString = if (days == 1) {
                            context.getString(R.string.time_a_day_ago)
                        } else {
                            "$days " + context.getString(R.string.time_days_ago)
                        }
                    } else {
                        /* divide by milliseconds in an hour
                         * to get total hours */
                        val hourstemp = thensecondsdifference / (60 * 60 * 1000).toFloat()

                        /* ? below is: if is true, return... else make 0 */
                        hours = if (hourstemp >= 1) hourstemp.roundToInt() else 0

                        /* check if setting hours */if (hours > 0) {
                            differenceString = if (hours == 1) {
                                context.getString(R.string.time_an_hour_ago)
                            } else {
                                "$hours " + context.getString(R.string.time_hours_ago)
                            }
                        } else {
                            /* divide by milliseconds in a minute
                             * to get total minutes */
                            val minutestemp = thensecondsdifference / 60000

                            /* ? below is: if is true, return... else make 0 */
                            minutes = if (minutestemp >= 1) minutestemp.roundToInt() else 0

                            /* check if setting minutes */if (minutes > 0) {
                                differenceString = if (minutes == 1) {
                                    context.getString(R.string.time_a_minute_ago)
                                } else {
                                    "$minutes " + context.getString(R.string.time_minutes_ago)
                                }
                            } else {
                                /* divide by milliseconds in a second
                                 * to get total seconds */
                                val secondstemp = thensecondsdifference / 1000

                                /* ? below is: if is true, return... else make 0 */
                                seconds = if (secondstemp >= 1) secondstemp.roundToInt() else 0

                                /* if there are no seconds
                                 * round the seconds up to 1 */
                                if (seconds <= 0) {
                                    // A zero gap, or one under half a second, is still shown as 1
                                    // second.
                                    seconds = 1
                                }
                                differenceString = if (seconds == 1) {
                                    // The single-second case uses the plural resource without a
                                    // number in front.
                                    context.getString(R.string.time_seconds_ago)
                                } else {
                                    "$seconds " + context.getString(R.string.time_seconds_ago)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
