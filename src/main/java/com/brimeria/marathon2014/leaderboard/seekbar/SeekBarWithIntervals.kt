/*
 * Provides a seek bar with a row of tappable interval cells beneath it, inflated into this
 * LinearLayout in onFinishInflate. setIntervals builds one equal-weight cell per name: a start
 * image, middle text labels and a finish image. It also sets the bar's max so each step matches a
 * cell. Once the finish cell is laid out, half its width insets the bar so its ends sit under the
 * centres of the outer cells. Tapping a cell moves the bar and notifies the listener from
 * sendCallingFragment; drags go to the listener from setOnSeekBarChangeListener.
 */
package com.brimeria.marathon2014.leaderboard.seekbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.LanguageUtils

class SeekBarWithIntervals(
    private val mContext: Context,
    attributeSet: AttributeSet
) :
    LinearLayout(mContext, attributeSet) {

    private var mSeekBar: SeekBar? = null
    private var mLinearLayout: LinearLayout? = null
    /**
     * Measure specs from the most recent onMeasure, reused by onLayout to re-measure the interval
     * row.
     */
    private var mHeightMeasureSpec = 0
    private var mWidthMeasureSpec = 0
    /**
     * Half the width of the start or finish cell, written by their global layout listeners.
     */
    private var mMargin = 0

    /**
     * The cast throws ClassCastException if the view is inflated with a context that is not an
     * Activity.
     */
    private val activity: Activity get() = context as Activity

    /**
     * Reads null while the seek bar is not yet inflated; assigning null is ignored.
     */
    var progress: Int?
        get() = seekBar?.progress
        set(progress) {
            progress?.let { seekBar?.setProgress(it) }
        }

    private var mEventListener: ISeekbarEventListener? = null

    /**
     * Looked up lazily and cached once found, so it stays null until after onFinishInflate has
     * added the children.
     */
    val linearLayout: LinearLayout?
        get() {
            if (null == mLinearLayout) {
                mLinearLayout =
                    findViewById(R.id.ll_intervals)
            }
            return mLinearLayout
        }

    private val seekBar: SeekBar?
        get() {
            if (null == mSeekBar) {
                mSeekBar = findViewById(R.id.seekbar)
            }
            return mSeekBar
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflating with this as the root adds the seek bar and row as children; the seekBar and
        // linearLayout getters find nothing before this runs.
        activity.layoutInflater.inflate(R.layout.seekbar_with_intervals, this)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Reads the cached field, not the getter, so nothing happens until linearLayout has been
        // looked up, for example by setIntervals.
        if (changed) {
            val layout = mLinearLayout
            if (layout != null) {
                layout.measure(mWidthMeasureSpec, mHeightMeasureSpec)
                layout.layout(
                    layout.left, layout.top, layout.right,
                    layout.bottom
                )
            }
        }
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mWidthMeasureSpec = widthMeasureSpec
        mHeightMeasureSpec = heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setIntervals(intervals: List<String>) {
        displayIntervals(intervals)
        // Max is size minus one so positions 0 to size-1 map to cells; five names give max 4.
        seekBar?.max = intervals.size - 1
    }

    private fun displayIntervals(splitNames: List<String>) {
        // Old cells are cleared before rebuilding. If the row view is missing, childCount is null,
        // the first test passes harmlessly and the second fails, so nothing is built.
        if (linearLayout?.childCount != 0) {
            linearLayout?.removeAllViewsInLayout()
        }
        if (linearLayout?.childCount == 0) {
            val size = splitNames.size
            // Index 0 becomes the start cell and the last index becomes the finish cell; only
            // middle cells show their name. A single name yields only a start cell, and two names
            // yield start and finish.
            for (i in 0 until size) {
                val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                if (i == 0) {
                    val llStart = createStartInterval()
                    params.weight = 1.0f
                    linearLayout?.addView(llStart, params)
                    // Taps act only once a listener is set; the bar moves to the cell's index
                    // before the listener is told.
                    llStart.setOnClickListener {
                        if (mEventListener != null) {
                            progress = i
                            mEventListener!!.seekbarCalled(i)
                        }
                    }
                    // Runs once and removes itself. The finish cell's listener also writes
                    // mMargin, and only that listener applies it to the seek bar.
                    llStart.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            mMargin = 0
                            mMargin = llStart.width / 2
                            llStart.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                } else if (i < splitNames.size - 1) {
                    val layout =
                        createInterval(splitNames[i])
                    params.weight = 1.0f
                    linearLayout?.addView(layout, params)

                    layout.setOnClickListener {
                        if (mEventListener != null) {
                            progress = i
                            mEventListener!!.seekbarCalled(i)
                        }
                    }
                } else if (i == splitNames.size - 1) {
                    val llFinish = createFinishInterval()
                    params.weight = 1.0f
                    linearLayout?.addView(llFinish, params)

                    llFinish.setOnClickListener {
                        if (mEventListener != null) {
                            progress = i
                            mEventListener!!.seekbarCalled(i)
                        }
                    }
                    llFinish.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            mMargin = 0
                            mMargin = llFinish.width / 2
                            // Inset the seek bar by half a label width, less half the thumb size
                            val params = LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT
                            )
                            // Example: a 200 px finish cell and a 40 px thumb give mMargin 100 and
                            // side margins of 80; the 20 px padding then places the track ends 100
                            // px in, at the centres of the equal-width outer cells.
                            params.setMargins(
                                (mMargin - mContext.getResources().getDimension(R.dimen.seekbar_thumb_size) / 2).toInt(), 0,
                                (mMargin - mContext.getResources().getDimension(R.dimen.seekbar_thumb_size) / 2).toInt(), 0
                            )
                            // Uses the cached field, which setIntervals has filled through the
                            // seekBar getter before this listener runs.
                            if (mSeekBar != null) {
                                mSeekBar!!.layoutParams = params
                            }
                            if (mSeekBar != null) {
                                mSeekBar!!.setPadding(
                                    (mContext.getResources().getDimension(R.dimen.seekbar_thumb_size) / 2).toInt(),
                                    0,
                                    (mContext.getResources().getDimension(R.dimen.seekbar_thumb_size) / 2).toInt(),
                                    0
                                )
                            }
                            // Removing the listener applies the insets only once, so later width
                            // changes do not update them.
                            llFinish.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }
        }
    }

    /**
     * Inflates a label layout without a parent, sets its text and returns the inner ll_interval
     * view.
     */
    private fun createInterval(interval: String): LinearLayout {
        val relativeLayout = LayoutInflater.from(context)
            .inflate(R.layout.seekbar_with_intervals_labels, null)
        val lnLay = relativeLayout.findViewById<View>(R.id.ll_interval) as LinearLayout

        (relativeLayout.findViewById<View>(R.id.tv_interval_value) as TextView).text = interval
        return lnLay
    }

    private fun createStartInterval(): LinearLayout {
        val relativeLayout = LayoutInflater.from(context)
            .inflate(R.layout.seekbar_start, null)
        val lnLay = relativeLayout.findViewById<View>(R.id.startLay) as LinearLayout
        val lnImg = relativeLayout.findViewById<View>(R.id.ll_start_img) as LinearLayout

        // An English setting selects the plain start drawable; any other language selects the _sl
        // variant.
        val currentLanguage = LanguageUtils.getCurrentLanguage(context)
        if ("en".equals(currentLanguage, ignoreCase = true)) {
            lnImg.background =
                ContextCompat.getDrawable(mContext, R.drawable.leaderboard_seekbar_start)
        } else {
            lnImg.background = ContextCompat.getDrawable(mContext, R.drawable.leaderboard_seekbar_start_sl)
        }
        return lnLay
    }

    private fun createFinishInterval(): LinearLayout {
        val relativeLayout = LayoutInflater.from(context)
            .inflate(R.layout.seekbar_finish, null)
        val lnLay = relativeLayout.findViewById<View>(R.id.finishLay) as LinearLayout
        val lnImg = relativeLayout.findViewById<View>(R.id.ll_finish_img) as LinearLayout

        // The same language rule as the start cell chooses the finish drawable.
        val currentLanguage = LanguageUtils.getCurrentLanguage(context)
        if ("en".equals(currentLanguage, ignoreCase = true)) {
            lnImg.background =
                ContextCompat.getDrawable(mContext, R.drawable.leaderboard_seekbar_finish)
        } else {
            lnImg.background = ContextCompat.getDrawable(mContext, R.drawable.leaderboard_seekbar_finish_sl)
        }
        return lnLay
    }

    fun setOnSeekBarChangeListener(onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener) {
        seekBar?.setOnSeekBarChangeListener(onSeekBarChangeListener)
    }

    /**
     * The listener set here is what the cell taps in displayIntervals require before they move the
     * bar.
     */
    fun sendCallingFragment(eventListener: ISeekbarEventListener) {
        this.mEventListener = eventListener
    }

    /**
     * finalI is the tapped cell's index, from 0 to the interval count minus one.
     */
    interface ISeekbarEventListener {
        fun seekbarCalled(finalI: Int)
    }
}
