/*
 * Binds a list of tracked runners into swipeable RecyclerView rows. For each row, onBindViewHolder
 * asks VRSearchRunnerUtilLondon for checkpoint details and takes each shown field from those
 * details first, then from the VRUserLondon entry, then from the NA string. Row taps,
 * bring-to-top, delete and drag moves do not change the list here; they are passed to the
 * OnItemClickListener, which handles reordering and removal. A shared ViewBinderHelper keeps each
 * row's swipe state under a key made from its position as text, so bind, the click handlers and
 * hideSwipe all use the same position-string keys.
 */
package com.brimeria.marathon2014.virtualrun_London.track.tracking_and_search.view.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.helper.ItemTouchHelperAdapter
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.virtualrun_London.VRSearchRunnerUtilLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.checkpoint.VRRunnerInfoLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserLondon

/**
 * The list may be null; every read goes through safe calls, and getItemCount then reports zero.
 * The ItemTouchHelperAdapter part is onItemMove below.
 */
class VRTrackedRunnerAdapter(private var mRunnerObj: java.util.ArrayList<VRUserLondon>?, private val mContext:Context, private val mListener:OnItemClickListener) : RecyclerView.Adapter<VRTrackedRunnerAdapter.TrackedRunnerViewHolder>(), ItemTouchHelperAdapter {
    /**
     * Row taps open details only while this stays false.
     */
    private var isEdit = false
    /**
     * Keeps open or closed swipe state across rebinding, keyed by the position string passed to
     * bind.
     */
    private val mViewBinderHelper = ViewBinderHelper()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackedRunnerViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.vr_row_track_runner, parent, false)
        return TrackedRunnerViewHolder(v)
    }

    override fun onBindViewHolder(holder: TrackedRunnerViewHolder, position: Int) {
        try {
            // Because the key is the position, a recycled holder takes the swipe state of
            // whichever row now sits at that position.
            mViewBinderHelper.bind(holder.swipeRevealLayout, holder.adapterPosition.toString())
            // With only one row allowed open, swiping a row closes any other open row.
            mViewBinderHelper.setOpenOnlyOne(true)
            // Null when the list is null or the helper returns no details; every field below then
            // falls back to the VRUserLondon entry.
            val runController = mRunnerObj?.get(position)?.let { VRSearchRunnerUtilLondon.getCheckPointDetailForInividualRunner(mContext, it) }
            holder.rlSelector.background=mContext.resources.getDrawable(R.drawable.tracking_selector_selected)

            // Short name comes from checkpoint details, then the user entry, then a single space
            // so the view keeps its height.
            if(runController!=null&& Util.notEmpty(runController.shortName)){
                holder.tvShortName.text=runController.shortName
            } else {
                if (Util.notEmpty(mRunnerObj?.get(position)?.shortName.toString() + "")) {
                    holder.tvShortName.text = mRunnerObj?.get(position)?.shortName
                } else {
                    holder.tvShortName.text = " "
                }
            }
            val color = mRunnerObj?.get(position)?.color
            // percentCompleted stays a string here and is turned into a number only when the bar
            // may be shown.
            val completed =if(runController!=null&& Util.notEmpty(runController.percentCompleted))
            { runController.percentCompleted  }  else null
            if (color != null && completed != null) {
                // A colour string that Color.parseColor cannot read throws, and the outer catch
                // logs it, leaving the rest of this row unbound.
                holder.progressBarName.progressDrawable.setColorFilter(
                    Color.parseColor(color), PorterDuff.Mode.SRC_IN
                )

                // The percent is truncated: "45.7" gives 45 and shows the bar, while "0.4" gives 0
                // and hides it the same way as a missing value.
                if (completed.toFloat().toInt() != 0) {
                    holder.progressBarName.progress = completed.toFloat().toInt()
                    holder.progressBarName.visibility = View.VISIBLE
                } else {
                    holder.progressBarName.visibility = View.GONE
                }
            } else {
                holder.progressBarName.visibility = View.GONE
            }


            // Bib falls back to the user entry, then to the NA string.
            if(runController!=null&& Util.notEmpty(runController.bib)){
                holder.tvBib.text=runController.bib
            } else {
                if (!Util.notEmpty(mRunnerObj?.get(position)?.bib.toString() + "")) {
                    holder.tvBib.setText(R.string.NA)
                } else {
                    holder.tvBib.text = mRunnerObj?.get(position)?.bib
                }
            }

            // The event lookup has its own catch, so a failure here still lets name, gender and
            // distance bind.
            try {
                if(runController!=null&& Util.notEmpty(runController.event)){
                    holder.tvEvent.text=runController.event
                } else{
                    if (!Util.notEmpty(mRunnerObj?.get(position)?.event.toString() + "")) {
                        holder.tvEvent.setText(R.string.NA)
                    } else {
                        holder.tvEvent.text = mRunnerObj?.get(position)?.event
                    }
                }

            } catch (e: Exception) {
                Log.d("TAG", "onAttach: " + e.message)
            }
            if(runController!=null&& Util.notEmpty(runController.name)){
                holder.tvName.text=runController.name
            } else{

                val firstName = mRunnerObj?.get(position)?.firstName

                // The trim drops every char at or below a space, so "  Ann " shows as "Ann" and a
                // blank name reaches the check as an empty string.
                if (Util.notEmpty(firstName?.trim { it <= ' ' })) {
                    holder.tvName.text = (firstName?.trim { it <= ' ' })
                } else {
                    holder.tvName.setText(R.string.NA)
                }
            }

            // Gender from either source is trimmed the same way before display.
            if(runController!=null&& Util.notEmpty(runController.gender)){
                holder.tvGender.text=runController.gender.trim { it <= ' '}
            } else{
                if (!Util.notEmpty(mRunnerObj?.get(position)?.gender)) {
                    holder.tvGender.setText(R.string.NA)
                } else {
                    val gender = mRunnerObj?.get(position)?.gender
                    holder.tvGender.text=(gender?.trim { it <= ' ' })
                }
            }
            // Captures the position from bind time, so the row reports the index it had when it
            // was last bound.
            holder.rlViewMain.setOnClickListener {
                if (!isEdit) {
                    Log.d("Move Runner Click", "$position ${mRunnerObj?.get(position)?.firstName}")
                    mListener.onItemClickShowDetails(mRunnerObj?.get(position), position)
                    mViewBinderHelper.closeLayout(position.toString())
                }
            }

            // Asks the listener to move this row to index 0, then closes its swipe panel.
            holder.tvBringTop.setOnClickListener {
                mListener.onSort(position, 0)
                mViewBinderHelper.closeLayout(position.toString())
                try {
                    // The cast needs the adapter to have been built with an Activity context; if
                    // it fails, only the analytics event is skipped.
                    AnalyticsUtil.trackEvent(
                        mContext as Activity,
                        AnalyticEvents.AndroidTrackingBringToTopButton
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
            holder.tvDelete.setOnClickListener {
                // Reads the position at tap time rather than bind time, since earlier removals may
                // have shifted this row; NO_POSITION means the holder is no longer tied to an
                // item.
                val deletePosition = holder.adapterPosition
                if (deletePosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Removal is left to the listener; this adapter does not change mRunnerObj itself.
                mListener.onItemClickDeleteRunner(
                    mRunnerObj?.get(deletePosition),
                    deletePosition
                )
                try {
                    AnalyticsUtil.trackEvent(
                        mContext as Activity,
                        AnalyticEvents.AndroidTrackingDeleteButton
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
            // Checkpoint details decide the last-crossed line: distance, separator and time when
            // the data exists, and only the NA text otherwise.
            if (runController!=null) {
                holder.tvLastCrossed.visibility = (View.VISIBLE)
                holder.tvLastCrossedTime.visibility= (View.VISIBLE)
                holder.tvSeparator.visibility= (View.VISIBLE)
                if (Util.notEmpty(runController.elapsedTime)) {
                    holder.tvLastCrossedTime.text=(runController.elapsedTime.trim { it <= ' ' })
                } else {
                    holder.tvLastCrossedTime.setText(R.string.NA)
                }
                if (Util.notEmpty(runController.distance)) {
                    // distance arrives in metres, shown in kilometres
                    val distanceKm = runController.distance.toDoubleOrNull()?.div(1000)


                    holder.tvLastCrossed.text=if (distanceKm != null) "${String.format("%.2f", distanceKm)}KMs" else mContext.resources.getString(R.string.NA)



                    // A distance equal to the NA text, ignoring case, hides the time and separator
                    // so only the distance text remains.
                    if (runController.distance.equals(
                            mContext.resources.getString(R.string.NA),true) ) {
                        holder.tvLastCrossedTime.visibility= (View.GONE)
                        holder.tvSeparator.visibility= (View.GONE)

                    }
                } else {
                    holder.tvLastCrossed.setText(R.string.NA)
                    holder.tvSeparator.visibility= (View.GONE)
                    holder.tvLastCrossedTime.visibility= (View.GONE)

                }

            } else{
                holder.tvLastCrossed.setText(R.string.NA)
                holder.tvLastCrossedTime.visibility= (View.GONE)
                holder.tvSeparator.visibility= (View.GONE)
            }
        } catch (e: Exception) {
            // Any exception during binding is only logged, leaving the row's views partly set from
            // this bind or an earlier one.
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Zero for a null or empty list, otherwise the list size.
     */
    override fun getItemCount(): Int {
        var size = 0
        if (mRunnerObj != null && mRunnerObj!!.size > 0) {
            size = mRunnerObj!!.size
        }
        return size
    }

    interface OnItemClickListener {
        fun onItemShowMap(runner: VRUserLondon)
        fun onItemClickDeleteRunner(runner: VRUserLondon?, position: Int)
        fun onItemClickShowDetails(runner: VRUserLondon?, position: Int)
        fun onSort(fromPosition: Int, toPosition: Int)
        fun askPermission()
    }

    /**
     * Looks up every row view once, so binding does not search the layout again.
     */
    inner class TrackedRunnerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvName: TextView
        var tvBib: TextView
        var tvLastCrossed: TextView
        var tvGender: TextView
        var tvEvent: TextView
        private var ivGps: LinearLayout
        var rlViewMain: RelativeLayout
        var tvLastCrossedTime: TextView
        var rlSelector: RelativeLayout
        var tvShortName:TextView
        private var ivDonate:LinearLayout
        var tvSeparator: TextView
        var tvDelete: TextView
        var tvBringTop: TextView
        var swipeRevealLayout: SwipeRevealLayout
        var progressBarName:ProgressBar
        init {
            tvName = v.findViewById<View>(R.id.tv_runner_name) as TextView
            tvBib = v.findViewById<View>(R.id.tv_bib) as TextView
            tvLastCrossed = v.findViewById<View>(R.id.tv_last_crossed) as TextView
            tvGender = v.findViewById<View>(R.id.tv_gender) as TextView
            tvEvent = v.findViewById<View>(R.id.tv_event) as TextView
            // A marquee scrolls only while its view is selected, so the event text is set selected
            // once here.
            tvEvent.setEllipsize(TextUtils.TruncateAt.MARQUEE)
            tvEvent.setSelected(true)
            ivGps = v.findViewById<View>(R.id.iv_gps_source) as LinearLayout
            rlViewMain = v.findViewById<View>(R.id.rl_tracked_runnr_main_layout) as RelativeLayout
            tvLastCrossedTime = v.findViewById<View>(R.id.tv_last_crossed_time) as TextView
            rlSelector=v.findViewById(R.id.rl_selector)
            tvShortName=v.findViewById(R.id.tv_short_name)
            ivDonate=v.findViewById(R.id.iv_donate)
            tvSeparator=v.findViewById(R.id.tv_separator)
            tvDelete=v.findViewById(R.id.tv_delete)
            tvBringTop=v.findViewById(R.id.tv_bring_top)
            swipeRevealLayout=v.findViewById(R.id.swipe_reveal_layout)
            progressBarName=v.findViewById(R.id.progress_bar_name)
        }
    }

    /**
     * Only checks and forwards; the listener does the reordering. Both indexes may range from 0 to
     * the list size inclusive, so with 5 runners a move from 2 to 6 is only logged.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        try {
            Log.d(
                "MOve for ",
                "PIDFinal $fromPosition > $toPosition=${mRunnerObj?.size}"
            )
            if (fromPosition >= 0 && fromPosition <= (mRunnerObj?.size ?: 0) && toPosition >= 0 && toPosition <= (mRunnerObj?.size ?: 0)) {
                mListener.onSort(fromPosition, toPosition)
            } else {
                Log.d("MOve ", "issue")
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }
    /**
     * Uses the same position-string key as bind, so the caller passes the adapter position of the
     * row to close.
     */
    fun hideSwipe(position: Int){
        mViewBinderHelper.closeLayout(position.toString())
    }


}
