/*
 * A compound view that inflates a ProgressBar and a text label, then animates both from zero up to
 * a given percentage over 1.5 seconds.
 */
package com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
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

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_tracking_progress_bar, this, true)
        setupView()
    }

    private fun setupView() {
        tvProgressText = findViewById(R.id.tv_progress_text)
        progressberTracking = findViewById(R.id.progressber_tracking)
    }

    /**
     * The percentage is parsed with toFloat and then truncated by toInt, so "72.9" animates to 72.
     * A non-numeric string throws NumberFormatException, which the catch logs, and in that case
     * neither the bar nor the text animates.
     */
    fun setProgressDetails(percentCompleted: String) {
        try {

            // intializing the animation object and setting the range
            val oa1 = ObjectAnimator.ofInt(progressberTracking, "progress", 0, percentCompleted.toFloat().toInt())
            oa1.duration = 1500
            // Only the bar gets DecelerateInterpolator; the text animator keeps ValueAnimator's
            // default interpolator, so the two may not move in lockstep mid-animation.
            oa1.interpolator = DecelerateInterpolator()

            oa1.start()
            // counts the percentage text up alongside the bar
            val anim: ValueAnimator = ValueAnimator.ofInt(0, percentCompleted.toFloat().toInt())
            anim.duration = 1500
            // The label shows only the bare integer, with no percent sign added here.
            anim.addUpdateListener(AnimatorUpdateListener { animation -> tvProgressText?.text = animation.animatedValue.toString() })
            anim.start()

        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

}
