/*
 * Inflates a layout holding a progress bar and a text label into this LinearLayout, then animates
 * both from zero to a given percentage. Each constructor calls init, which inflates the layout and
 * caches the two children and the bar's original progress drawable, so setProgressDetails can run
 * any time after construction. Each call picks the virtual-run drawable or restores the cached
 * one, then starts two separate 1500 ms animators for the bar and the number.
 */
package com.brimeria.marathon2014.tracking_split_details.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brimeria.marathon2014.R

class TrackingProgressBar : LinearLayout {

    private lateinit var progressberTracking: ProgressBar
    private lateinit var tvProgressText: TextView
    /**
     * Kept from the layout so that a later non-virtual call can undo a virtual-run drawable swap.
     */
    private var defaultProgressDrawable: Drawable? = null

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
        defaultProgressDrawable = progressberTracking.progressDrawable
    }

    fun setProgressDetails(percentCompleted: String,isVirtualRun:Boolean) {
        try {
            if(isVirtualRun){
                progressberTracking.progressDrawable =  ContextCompat.getDrawable(context,R.drawable.circular_progress_bar_vr)
            } else {
                // Ordinary runs use the drawable the layout gave the bar.
                progressberTracking.progressDrawable = defaultProgressDrawable
            }
            // The string is parsed as a float and truncated, so "42.7" animates the progress
            // property from 0 to 42.
            val animation = ObjectAnimator.ofInt(
                progressberTracking,
                "progress",
                0,
                percentCompleted.toFloat().toInt()
            )
            animation.duration = 1500
            animation.interpolator = DecelerateInterpolator()
            animation.start()

            // The label has its own animator with the default interpolator, so partway through the
            // number can differ from the bar, though both end on the same value.
            val animatorValues = ValueAnimator.ofInt(0, percentCompleted.toFloat().toInt())
            animatorValues.duration = 1500
            animatorValues.addUpdateListener { animation -> tvProgressText.text = (animation.animatedValue).toString() }
            animatorValues.start()
        } catch (e: Exception) {
            // Non-numeric text throws NumberFormatException, which is logged here, and nothing
            // animates, though the drawable has already been switched.
            Log.d("TAG", "onAttach: " + e.message)
        }
    }
}
