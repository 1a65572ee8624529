/*
 * A header row shows or hides a table of splits with a slide animation, and sends an analytics
 * event when the row is tapped online. Each constructor inflates the layout into this view and
 * binds the child views. The RecyclerView gets a reversed linear layout. A click on the header row
 * flows through onClick to toggleContents, which picks slideDown or slideUp by the table's current
 * visibility and swaps the arrow icon to match.
 */
package com.brimeria.marathon2014.tracking_split_details.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils

class TrackingSplitsTable : LinearLayout, View.OnClickListener {

    /**
     * All six views are bound in setupView during construction, so they are set before any click
     * can reach this view.
     */
    private lateinit var rvSplits: RecyclerView
    private lateinit var seekBarSplit: TrackingSplitsProgress
    private lateinit var tvPace: TextView
    private lateinit var ivArrow: ImageView
    private lateinit var llSplitTable: LinearLayout
    private lateinit var llLastSplitData: LinearLayout

    /**
     * Every constructor ends in init, so inflation and binding happen whether the view is built in
     * code or from XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    override fun onClick(view: View) {
        (view as? View)?.let {
            if (it.id == R.id.ll_last_split_data) {
                // The analytics event is sent only when online, and only for the header row id,
                // but the toggle below runs for every click.
                if (NetworkUtils.isOnline(it.context)) {
                    AnalyticsUtil.trackEvent(
                        it.context as Activity,
                        AnalyticEvents.ATrackingSplitsDetailsSplitTableOpen
                    )
                }
            }
        }
        toggleContents()
    }

    private fun init(context: Context) {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot true adds the inflated views as children of this LinearLayout, which lets
        // setupView find them right away.
        inflater.inflate(R.layout.view_tracking_splits_table, this, true)
        setupView()
    }

    private fun setupView() {
        rvSplits = findViewById(R.id.rv_splits)
        seekBarSplit = findViewById(R.id.seekbar)
        tvPace = findViewById(R.id.tv_pace)
        ivArrow = findViewById(R.id.iv_splits_arrow)
        llSplitTable = findViewById(R.id.ll_split_table)
        llLastSplitData = findViewById(R.id.ll_last_split_data)

        val manager = LinearLayoutManager(context)
        manager.isSmoothScrollbarEnabled = false
        // Reversed layout puts adapter position 0 at the bottom of the list.
        manager.reverseLayout = true
        manager.stackFromEnd = true

        rvSplits.layoutManager = manager
        rvSplits.isNestedScrollingEnabled = false
        llLastSplitData.setOnClickListener(this)
    }

    private fun toggleContents() {
        // The toggle does nothing until an adapter with at least one item is attached, so an empty
        // table never expands.
        if (rvSplits.adapter != null && rvSplits.adapter!!.itemCount > 0) {
            // isShown is false if this view or any ancestor is hidden, and in that case the table
            // takes the expand branch.
            if (llSplitTable.isShown) {
                slideUp(llSplitTable)
                ivArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.common_eventlist_icon_downarrow
                    )
                )
            } else {
                slideDown(llSplitTable)
                ivArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.common_eventlist_icon_uparrow
                    )
                )
            }
        }
    }

    private fun slideDown(v: View?) {
        if (v != null) {
            // The table is made visible before the animation starts, so the slide-down can be
            // drawn.
            v.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
            if (animation != null) {
                // Rewinding the animation and clearing any running one lets a fast second tap
                // restart the slide cleanly.
                animation.reset()
                v.clearAnimation()
                v.startAnimation(animation)
            }
        }
    }

    private fun slideUp(v: View?) {
        if (v != null) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
            if (animation != null) {
                animation.reset()
                v.clearAnimation()
                v.startAnimation(animation)
            }
            // GONE is set in the same call that starts the slide-up, so the next toggle sees the
            // table as hidden.
            v.visibility = View.GONE
        }
    }
}
