/*
 * A vertical layout that shows one split's progress as a non-interactive seek bar, with a time
 * label and a distance label above it that follow the thumb. setMaxValue parses a numeric string
 * into the bar's maximum. setProgress parses the progress and, if the view has not been laid out
 * yet, waits once for layout before setProgressUI moves the bar and attachToSeekBar sets both
 * texts and their x positions. The thumb position is computed against the bar's current max, so
 * setMaxValue should run before setProgress.
 */
package com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.brimeria.marathon2014.R
import kotlin.math.roundToInt

class VRTrackingSplitsProgress : LinearLayout {

    private var tvSplitTime: TextView? = null
    private var tvSplitValue: TextView? = null
    private lateinit var seekBar: SeekBar

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_split_progress_seekbar, this)
        orientation = VERTICAL
        setupView()
    }

    private fun setupView() {
        tvSplitTime = findViewById(R.id.tv_split_time)
        tvSplitValue = findViewById(R.id.tv_split_value)
        seekBar = findViewById(R.id.seekbar_splits)
        // The seek bar is display-only; swallow all touches.
        seekBar.setOnTouchListener(OnTouchListener { v, event -> true })
    }

    /**
     * The string is read as a float and truncated, so "42.9" gives a max of 42; text that is not
     * numeric is logged and the previous max stays.
     */
    fun setMaxValue(max: String) {
        try {
            seekBar.max = max.toFloat().toInt()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Progress is rounded, so "12.6" becomes "13". If parsing fails, the method returns before
     * touching the UI. A width of 0 means layout has not happened and every measured width would
     * still be zero, so positioning waits for the first global layout pass.
     */
    fun setProgress(progress: String, time: String) {
        var paceValue: String = progress
        try {
            paceValue = progress.toFloat().roundToInt().toString()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
            return
        }
        if (width == 0) {
            val finalProgress: String = paceValue
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first so that it runs once; otherwise each later
                    // layout pass would reposition the labels again.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    setProgressUI(finalProgress, time)
                }
            })
        } else {
            setProgressUI(paceValue, time)
        }
    }

    private fun setProgressUI(progress: String, time: String) {
        // Progress is numeric here, because setProgress returns early when its own parse
        // fails.
        seekBar.progress = progress.toFloat().roundToInt()
        // Only the value label gets the "K" suffix; the bar already holds the plain number.
        attachToSeekBar(progress + "K", time)
    }

    private fun attachToSeekBar(progress: String, time: String) {
        this@VRTrackingSplitsProgress.tvSplitTime?.text = time
        this@VRTrackingSplitsProgress.tvSplitValue?.text = progress
        val title1: String = tvSplitTime?.text?.toString() ?: ""
        // An empty time skips all positioning, and both labels keep their earlier x.
        if (TextUtils.isEmpty(title1)) return
        val containerWidth: Int = measuredWidth
        val seekBarProgress: Float =
            seekBar.progress.toFloat()
        // Maps progress linearly across the bar's width: progress 10 of max 40 on a 400px bar puts
        // the thumb at 100.
        val seekBarThumbLocation: Float = seekBarProgress * seekBar.width / seekBar.max
        var anchorPointX: Float = seekBarThumbLocation
        val title1Width = tvSplitTime?.paint?.measureText(title1) ?: return
        tvSplitValue?.paint ?: return
        // Subtracting the text width makes the label end at the thumb instead of starting there.
        anchorPointX -= title1Width

        // Check if the calculated text rectangle would reside (at least partially) past the right
        // end of the container.
        if (anchorPointX + (tvSplitTime?.paint?.measureText(title1)!!
                .toFloat() + seekBar.getX()) > containerWidth
        ) {
            // If the label would overflow, its right edge is snapped to the container's right
            // edge.
            anchorPointX = containerWidth - (tvSplitTime?.paint?.measureText(title1)?.toFloat()
                ?: return)
        }

        // The label is shifted a further 20px left, and any negative result is clamped to 10px: -5
        // becomes 10.
        anchorPointX -= 20
        anchorPointX = if (anchorPointX < 0) {
            10f
        } else {
            anchorPointX
        }
        tvSplitTime?.x = anchorPointX

        // The value label repeats these steps independently, so the two labels end at different x
        // positions when their texts differ in width.
        val title2: String = tvSplitValue?.text?.toString() ?: ""
        if (TextUtils.isEmpty(title2)) return
        var anchorPointX2: Float = seekBarThumbLocation
        val title2Width = tvSplitTime?.paint?.measureText(title2) ?: return
        anchorPointX2 -= title2Width

        // Check if the calculated text rectangle would reside (at least partially) past the right
        // end of the container.
        if (anchorPointX2 + (tvSplitTime?.paint?.measureText(title2)!!
                .toFloat() + seekBar.getX()) > containerWidth
        ) {
            anchorPointX2 = containerWidth - (tvSplitValue?.paint?.measureText(title2)?.toFloat() ?: return)
        }
        anchorPointX2 -= 20
        anchorPointX2 = if (anchorPointX2 < 0) {
            10f
        } else {
            anchorPointX2
        }
        tvSplitValue?.x = anchorPointX2
    }
}
