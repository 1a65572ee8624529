/*
 * A vertical, display-only seek bar with two labels, a split time and a distance in K, that sit
 * above the point the bar has reached. setMaxValue sets the scale, and that max is read when the
 * label positions are computed, so it has to be set before setProgress for the labels to line up.
 * setProgress waits for the first layout pass while the view has no width, because placement
 * depends on measured widths. It then sets the progress and moves both labels, keeping them inside
 * the view.
 */
package com.brimeria.marathon2014.tracking_split_details.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.Util
import kotlin.math.roundToInt

class TrackingSplitsProgress : LinearLayout {

    private lateinit var seekBar: SeekBar
    private lateinit var tvSplitTime: TextView
    private lateinit var tvSplitValue: TextView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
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
        // The seek bar is display-only, so all touches are consumed
        seekBar.setOnTouchListener { _, _ -> true }
    }

    fun setMaxValue(max: String) {
        try {
            // Decimal text such as "42.195" is truncated to 42. Text that can't be parsed leaves
            // the earlier max unchanged.
            seekBar.max = max.toFloat().toInt()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    fun setProgress(progressValue: String, time: String) {
        // The listener removes itself on the first global layout, so it fires only once, and then
        // places the labels using the measured width.
        if (width == 0) viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@TrackingSplitsProgress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                setProgressUI(progressValue, time)
            }
        }) else setProgressUI(progressValue, time)
    }

    private fun setProgressUI(progress: String, time: String) {
        try {
            // This rounds, unlike setMaxValue, which truncates: "21.6" becomes 22. The distance
            // label still shows the original string, e.g. "21.6 K".
            seekBar.progress = progress.toFloat().roundToInt()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        attachToSeekBar("$progress K", time)
    }

    // Positions the time and value labels above the seek bar's progress point, kept within the view's width
    private fun attachToSeekBar(progress: String, time: String) {
        tvSplitTime.text = time
        tvSplitValue.text = progress
        val time_ = tvSplitTime.text.toString()
        if (Util.isEmpty(time_)) return
        val width = measuredWidth.toFloat()
        // Integer math before the float conversion: progress 21, width 300, max 42 gives 150. A
        // max of 0 places the point at 0.
        val seekPos = if (seekBar.max > 0) (seekBar.progress * seekBar.width / seekBar.max).toFloat() else 0f
        // The time label's right edge starts at the progress point. For example, with seekPos 150
        // and a text width of 60, pos is 90, and the step below makes it 70.
        var pos = seekPos - tvSplitTime.paint
                .measureText(time_)
        // If the label would run past the view's right edge, it is pulled back so that it ends at
        // the width.
        if (seekBar.x + tvSplitTime.paint.measureText(time_) + pos > width) 
            pos = width - tvSplitTime.paint.measureText(time_)
        pos -= 20
        tvSplitTime.x = if (pos < 0) 10f else pos
        // When the label would start left of 0, it is pinned at x 10 and the bar's progress is
        // rescaled by (text width − 20) / seekPos. A NaN result, which occurs when progress and
        // seekPos are both 0, leaves the progress unchanged.
        if (pos < 0) try {
            val progressFloat = ((seekBar.progress * (tvSplitTime.paint.measureText(time_) - 20)) / seekPos)
            if (!progressFloat.isNaN()) seekBar.progress = ((seekBar.progress * (tvSplitTime.paint.measureText(time_) - 20)) / seekPos).roundToInt()
        } catch (e: java.lang.Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        val progress_ = tvSplitValue.text.toString()
        if (Util.isEmpty(progress_)) return
        var progressPos = seekPos - tvSplitValue.paint.measureText(progress_)
        if (seekBar.x + tvSplitValue.paint.measureText(progress_) + progressPos > width) progressPos = width - tvSplitValue.paint.measureText(progress_)
        // The distance label gets the same right-edge placement, clamping and 20 px shift as the
        // time label. Below 0 it is pinned at x 10, and it never changes the bar's progress.
        if (!((progressPos - 20) < 0)) tvSplitValue.x = progressPos - 20 else tvSplitValue.x = 10f
    }
}
