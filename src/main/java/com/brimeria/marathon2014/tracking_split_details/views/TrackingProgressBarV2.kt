/*
 * Shows the same animated progress bar and number as TrackingProgressBar, but from its own layout
 * and with a different virtual-run drawable. init inflates the layout into this view and caches
 * the bar and the label; setProgressDetails then starts two 1500 ms animators from zero to the
 * parsed percentage. No original drawable is kept, so once a virtual-run call swaps the drawable,
 * later non-virtual calls keep showing it.
 */
package com.brimeria.marathon2014.tracking_split_details.views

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
import androidx.core.content.ContextCompat
import com.brimeria.marathon2014.R

class TrackingProgressBarV2 : LinearLayout {

    private lateinit var progressberTracking: ProgressBar
    private lateinit var tvProgressText: TextView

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
        inflater.inflate(R.layout.view_tracking_progress_barv2, this, true)
        setupView()
    }

    private fun setupView() {
        tvProgressText = findViewById(R.id.tv_progress_text)
        progressberTracking = findViewById(R.id.progressber_tracking)
    }

    fun setProgressDetails(percentCompleted: String,isVirtualRun:Boolean) {
        try {
            if(isVirtualRun){
                // Only virtual runs change the drawable; otherwise the bar keeps whatever drawable
                // it already has.
                progressberTracking.progressDrawable =  ContextCompat.getDrawable(context,R.drawable.circular_progress_bar_vr6dp)
            }

            // "80.9" becomes 80 after float parsing and truncation, and the bar's progress
            // property is animated through its setter.
            val animation = ObjectAnimator.ofInt(
                progressberTracking,
                "progress",
                0,
                percentCompleted.toFloat().toInt()
            )
            animation.duration = 1500
            animation.interpolator = DecelerateInterpolator()
            animation.start()

            val animatorValues = ValueAnimator.ofInt(0, percentCompleted.toFloat().toInt())
            animatorValues.duration = 1500
            animatorValues.addUpdateListener { animation -> tvProgressText.text = (animation.animatedValue).toString() }
            animatorValues.start()
        } catch (e: Exception) {
            // Parsing failures are caught and logged, leaving the progress and the label text
            // unchanged.
            Log.d("TAG", "onAttach: " + e.message)
        }
    }
}
