/*
 * Shows a completion percentage as a progress bar with a matching number, and both count up from
 * zero when the value is set. Every constructor does the layout inflation and view lookups, so
 * setProgressDetails can be called as soon as the view exists.
 */
package com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.brimeria.marathon2014.R

class VRTrackingProgressBar : LinearLayout {
    private var tvProgressText: TextView? = null
    private var progressberTracking: ProgressBar? = null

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
        val inflaterService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val layoutInflater = inflaterService as LayoutInflater
        layoutInflater.inflate(R.layout.view_tracking_progress_bar, this, true)
        setupView()
    }

    /**
     * Setup view
     */
    private fun setupView() {
        tvProgressText = findViewById(R.id.tv_progress_text)
        progressberTracking = findViewById(R.id.progressber_tracking)
    }

    /**
     * Set progress details
     * @param percentCompleted percentage completed string
     */
    fun setProgressDetails(percentCompleted: String) {
        // The string is parsed as a float and truncated, so "72.9" animates to 72. A value that
        // does not parse throws before either animator starts and is only logged.
        try {
            // Let's animate progress bar
            ObjectAnimator.ofInt(progressberTracking, "progress", 0, percentCompleted.toFloat().toInt()).apply {
                duration = 1500
                interpolator = DecelerateInterpolator()
            }.start()

            // Let's animate progress text
            ValueAnimator.ofInt(0, percentCompleted.toFloat().toInt()).apply {
                duration = 1500
                addUpdateListener { valueAnimator1 ->
                    tvProgressText?.text = valueAnimator1.animatedValue.toString()
                }
            }.start()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }
}
