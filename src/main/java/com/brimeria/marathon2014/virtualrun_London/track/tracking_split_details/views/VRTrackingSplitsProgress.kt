/*
 * A display-only seek bar with two labels above it: one shows a split time, the other a progress
 * value with a "K" suffix, and each label slides sideways to sit over the bar's current position.
 * setProgress rounds the value it gets. If the view has no width yet, setProgress waits for the
 * first layout pass before calling setProgressUI, which sets the bar and positions both labels
 * through attachToSeekBar. Label placement divides by seekBar.max, so setMaxValue is meant to run
 * before setProgress.
 */
package com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.views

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
    /**
     * Assigned in setupView during construction, so every public method can use it without a null
     * check.
     */
    private lateinit var seekBar: SeekBar

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_split_progress_seekbar, this)
        orientation = VERTICAL
        setupView()
    }

    private fun setupView() {
        tvSplitTime = findViewById(R.id.tv_split_time)
        tvSplitValue = findViewById(R.id.tv_split_value)
        seekBar = findViewById(R.id.seekbar_splits)

        // the seek bar is display-only, so all touches are consumed
        seekBar.setOnTouchListener { v, event -> true }
    }

    /**
     * Parses through Float and truncates, so "42.9" sets a max of 42. Input that cannot be parsed
     * is only logged, and the previous max stays.
     */
    fun setMaxValue(max: String) {
        try {
            val maxValueInt = max.toFloat().toInt()
            seekBar.max = maxValueInt
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    fun setProgress(progress: String, time: String) {
        var progress = progress
        try {
            // Rounds "5.6" to "6" before display; if parsing fails the update is skipped and the
            // previous progress stays on screen.
            progress = progress.toFloat().roundToInt().toString()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
            return
        }

        // A width of 0 means the view has not been laid out yet, and seekBar.width would also be
        // 0, so every label would land at the left edge. The listener removes itself, so the
        // deferred update runs only once.
        if (width == 0) {
            val finalProgress = progress;
            getViewTreeObserver().addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val vto = getViewTreeObserver()
                    vto.removeOnGlobalLayoutListener(this)
                    setProgressUI(finalProgress, time)
                }
            })
        } else {
            setProgressUI(progress, time)
        }
    }

    private fun setProgressUI(progress: String, time: String) {
        seekBar.progress = progress.toFloat().roundToInt()
        attachToSeekBar(progress + "K", time)
    }


    private fun attachToSeekBar(progressVal: String, splitTime: String) {

        tvSplitTime?.text = splitTime

        tvSplitValue?.text = progressVal

        val time = tvSplitTime?.text.toString()
        if (TextUtils.isEmpty(time)) return
        val parentWidth = measuredWidth

        // Pixel offset of the progress point, e.g. progress 21 on a 420 px bar with max 42 gives
        // 21 * 420 / 42 = 210 px.
        val progressWidth = (seekBar.progress * seekBar.width).toFloat()
        var tvPlace = progressWidth / seekBar.max

        val timeTvPaint = this.tvSplitTime?.paint
        val valueTvPaint = this.tvSplitValue?.paint

        if (timeTvPaint != null && valueTvPaint != null) {
            var tvWidth: Float = timeTvPaint.measureText(time)

            // end the label at the progress position
            tvPlace -= tvWidth

            val placeOfText: Float = (seekBar.x + tvWidth + tvPlace)

            // If the label would run past the parent's measured width, it is pulled back so that
            // its right edge meets the parent's right edge.
            if (placeOfText > parentWidth) {
                tvPlace = parentWidth - timeTvPaint.measureText(time)
            }
            // Shifts the label 20 px left, but where that would go negative it pins the label at
            // 10 px. For example, a tvPlace of 50 gives 30, and a tvPlace of 15 gives 10.
            tvSplitTime?.x = if (tvPlace - 20 < 0) 10f else tvPlace - 20

            val value = tvSplitValue?.text.toString()
            if (TextUtils.isEmpty(value)) return
            tvWidth = timeTvPaint.measureText(value)
            // The value label is placed from scratch by the same end-at-progress rule, independent
            // of where the time label ended up.
            tvPlace = progressWidth / seekBar.max - tvWidth
            if (seekBar.x + tvWidth + tvPlace > parentWidth) {
                tvPlace = parentWidth - valueTvPaint.measureText(value)
            }
            tvSplitValue?.x = if (tvPlace - 20 < 0) 10f else tvPlace - 20
        }
    }
}
