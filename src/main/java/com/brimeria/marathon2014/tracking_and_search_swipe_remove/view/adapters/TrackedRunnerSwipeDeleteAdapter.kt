/*
 * Feeds a RecyclerView of tracked runners whose rows can be swiped open to show bring-to-top and
 * delete actions. For each row, onBindViewHolder merges two sources: the checkpoint detail looked
 * up for the runner, and the RunnerIndividual in mRunnerObj. It prefers the checkpoint value, then
 * the list value, then a not-available string. Taps, deletes, moves, map and photo requests are
 * all handed to OnItemClickListener, and the adapter itself only closes the swiped row. One
 * ViewBinderHelper shared by every row remembers which row is open, keyed by position text, and
 * keeps at most one open.
 */
package com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.google.gson.Gson
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.helper.ItemTouchHelperAdapter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.getCheckPointDetailForInividualRunner
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils

/**
 * The list is held by reference and is never changed in this class, so adding, removing or
 * reordering runners is done by whoever owns it, usually in answer to the listener calls.
 */
class TrackedRunnerSwipeDeleteAdapter(
    internal val mRunnerObj: ArrayList<RunnerIndividual>?,
    private val mContext: Context,
    private val mListener: OnItemClickListener
) :
    RecyclerView.Adapter<TrackedRunnerSwipeDeleteAdapter.TrackedRunnerSwipeDeleteViewHolder>(), ItemTouchHelperAdapter {
    /**
     * Filled only in init, with the chip code from the saved "Star_selected_data" JSON; it stays
     * null when nothing is saved or the JSON yields no RunnerInfo.
     */
    private var mFloatingWidgetRunnerPosition: String? = null
    private var mSelectedPosition = -1

    /**
     * While true, the row click listener ignores taps instead of opening runner details.
     */
    private var mIsEdit = false
    /**
     * Assigned in init before any row is bound; remembers each SwipeRevealLayout's open or closed
     * state by a string id, so a recycled holder shows the state of the row it now displays.
     */
    private val mViewBinderHelper: ViewBinderHelper


    /**
     * Passes false for attachToRoot because RecyclerView attaches the row itself; parent is still
     * given so the layout params are resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackedRunnerSwipeDeleteViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_track_runner_swipedelete, parent, false)
        return TrackedRunnerSwipeDeleteViewHolder(view)


    }

    /**
     * A null list yields zero rows, so no row is ever bound against a null list.
     */
    override fun getItemCount(): Int {
        if (null != mRunnerObj)
            return mRunnerObj.size
        return 0
    }

    /**
     * Every view is set on each call, because holders are reused and would otherwise keep the
     * previous runner's values. For each text field the order is checkpoint value, then list
     * value, then a fallback. Example: checkpoint shortName empty and list shortName "JD" shows
     * "JD"; both empty shows a single space.
     */
    override fun onBindViewHolder(
        holder: TrackedRunnerSwipeDeleteViewHolder,
        position: Int
    ) {
        // Any exception ends binding at that point and is only logged, so the views not yet
        // reached keep whatever the recycled holder showed before.
        try {
            // A null result stands for no checkpoint data. Below, it hides the last-crossed time,
            // the map and photo buttons, and makes every field fall back to the list values.
            val checkPointDetailForInividualRunner: RunnerInfo? = mRunnerObj?.let {
                getCheckPointDetailForInividualRunner(mContext, it[position])
            }
            val runnerIndividual = mRunnerObj?.get(position)

            // The id is the position as text; closeLayout calls in the click handlers and
            // hideSwipe must build the same text to close this row.
            mViewBinderHelper.bind(holder.swipeRevealLayout, holder.adapterPosition.toString())
            mViewBinderHelper.setOpenOnlyOne(true)
            //shortName
            if (Util.notEmpty(runnerIndividual?.color)) {
                // Color.parseColor throws on a value it cannot read, which reaches the outer
                // catch.
                holder.tvShortName.setTextColor(Color.parseColor(runnerIndividual?.color))
                Log.d("Runner Color Tracked " + runnerIndividual?.bibNumber, runnerIndividual?.color.toString())
            }
            if (Util.notEmpty(checkPointDetailForInividualRunner?.shortName)) {
                holder.tvShortName.setText(checkPointDetailForInividualRunner?.shortName)
                ViewUtils.separateTextWithSpace(holder.tvShortName)
            } else if (Util.notEmpty(runnerIndividual?.shortName)) {
                holder.tvShortName.setText(runnerIndividual?.shortName)
                ViewUtils.separateTextWithSpace(holder.tvShortName)

            } else {
                // A blank space clears the short name left over from a recycled row.
                holder.tvShortName.setText(" ")
            }

            //bib
            if (Util.notEmpty(checkPointDetailForInividualRunner?.bibNumber)) {
                holder.tvBib.setText(checkPointDetailForInividualRunner?.bibNumber)
            } else if (Util.notEmpty(runnerIndividual?.bibNumber)) {
                holder.tvBib.setText(runnerIndividual?.bibNumber)
            } else {
                holder.tvBib.setText(mContext.getString(R.string.NA))
            }

            //event
            if (Util.notEmpty(checkPointDetailForInividualRunner?.event)) {
                holder.tvEventValue.setText(checkPointDetailForInividualRunner?.event)
            } else if (Util.notEmpty(runnerIndividual?.event.toString() + "")) {
                holder.tvEventValue.setText(runnerIndividual?.event)
            } else {
                holder.tvEventValue.setText(mContext.getString(R.string.NA))
            }

            //nationality
            if (Util.notEmpty(checkPointDetailForInividualRunner?.nation)) {
                holder.tvCitizenship.setText(checkPointDetailForInividualRunner?.nation)
            } else if (Util.notEmpty(runnerIndividual?.nation)) {
                holder.tvCitizenship.setText(runnerIndividual?.nation)
            } else {
                // Nationality falls back to an empty string, unlike the other fields, which show
                // the not-available text.
                holder.tvCitizenship.setText("")
            }

            // last crossed checkpoint and time, hidden when not available
            if (checkPointDetailForInividualRunner != null) {
                // Shown first so that a recycled row starts visible; the branches below hide the
                // time when it does not apply.
                holder.tvLastCrossed.visibility = View.VISIBLE
                holder.tvLastCrossedTime.visibility = View.VISIBLE
                if (Util.notEmpty(checkPointDetailForInividualRunner.time)) {
                    holder.tvLastCrossedTime.text = checkPointDetailForInividualRunner.time
                } else holder.tvLastCrossedTime.text = mContext.getString(R.string.NA)

                if (Util.notEmpty(checkPointDetailForInividualRunner.lastCrossed)) {
                    holder.tvLastCrossed.text = checkPointDetailForInividualRunner.lastCrossed
                    // A lastCrossed value equal to the not-available text, ignoring case, is
                    // treated like missing data, so the time is hidden.
                    if (checkPointDetailForInividualRunner.lastCrossed
                            .equals(
                                mContext.getString(R.string.NA), ignoreCase = true
                            )
                    ) {

                        holder.tvLastCrossedTime.visibility = View.GONE

                        holder.ibMap.visibility = View.GONE


                    }
                } else {
                    holder.tvLastCrossed.text = mContext.getString(R.string.NA)
                    holder.tvLastCrossedTime.visibility = View.GONE
                    holder.ibMap.visibility = View.GONE
                }
            } else {
                holder.tvLastCrossed.text = mContext.getString(R.string.NA)
                holder.tvLastCrossedTime.visibility = View.GONE
                holder.ibMap.visibility = View.GONE

            }

            //name
            if (Util.notEmpty(checkPointDetailForInividualRunner?.name)) {
                holder.tvName.setText(checkPointDetailForInividualRunner?.name)
            } else if (Util.notEmpty(runnerIndividual?.name)) {
                holder.tvName.setText(runnerIndividual?.name)
            } else {
                holder.tvName.setText(mContext.getString(R.string.NA))
            }

            //gender
            if (Util.notEmpty(checkPointDetailForInividualRunner?.gender)) {
                holder.tvGender.setText(checkPointDetailForInividualRunner?.gender)
            } else if (Util.notEmpty(runnerIndividual?.gender)) {
                holder.tvGender.setText(runnerIndividual?.gender)
            } else {
                holder.tvGender.setText(mContext.getString(R.string.NA))
            }

            //onCLick
            holder.rlViewMain.setOnClickListener {
                // Uses the position captured at bind time, while the delete handler reads
                // adapterPosition when the tap happens.
                if (!mIsEdit) {
                    Log.d("Move Runner Click", "$position ${runnerIndividual?.name}")
                    mListener.onItemClickShowDetails(runnerIndividual)
                    mViewBinderHelper.closeLayout(position.toString())
                }
            }
            // Resets both buttons for the recycled row; the checkpoint check further down sets
            // their final visibility.
            holder.ibMap.visibility = View.GONE
            holder.ibPhoto.visibility = View.GONE

            // The first row is already at the top, so its bring-to-top action is hidden.
            if (position == 0) holder.tvBringTop.visibility = View.GONE else holder.tvBringTop.visibility =
                View.VISIBLE

            holder.tvBringTop.setOnClickListener {
                // Asks the listener to move this row to index 0. Example: tapping on row 3 calls
                // onSort(3, 0).
                mListener.onSort(position, 0)
                mViewBinderHelper.closeLayout(position.toString())
                try {
                    // The cast fails when the context is not an Activity; the catch only logs it,
                    // and the sort request has already been sent.
                    AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidTrackingBringToTop)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }

            holder.ivImgDelete.setOnClickListener {


                // Read at tap time; NO_POSITION, given while a row is being removed or is not yet
                // laid out, makes the tap do nothing.
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mListener.onItemClickDeleteRunner(mRunnerObj?.get(currentPosition), currentPosition)
                try {
                    AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidTrackingDelete)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }

            holder.ibMap.visibility = View.GONE
            // Decides between the finish photo and the live map. Example: checkpoints [split
            // "FINISH", estimation "false"] show the photo. Checkpoints [split "10K", estimation
            // "false"] then [estimation "true"] show the map. A list whose last entry is not
            // estimated shows neither.
            if (checkPointDetailForInividualRunner != null) {
                val checkPoints = checkPointDetailForInividualRunner.checkPoint
                var hasEstimated = false
                var hasEnded = false
                holder.ibMap.visibility = View.GONE
                if (checkPoints != null && checkPoints.isNotEmpty()) {
                    val size = checkPoints.size
                    // only the last checkpoint decides whether the position is estimated
                    for (i in 0 until size) {
                        // Both checks compare exact strings, so case and spelling must match
                        // "true" and "FINISH".
                        if (checkPoints[i].estimation == "true") {
                            hasEstimated = true
                        } else {
                            if (checkPoints[i].split == "FINISH") {
                                // Once set, hasEnded stays true even if later checkpoints are
                                // estimated.
                                hasEnded = true
                            }
                            hasEstimated = false
                        }
                    }
                } else {
                    holder.ibMap.visibility = View.GONE
                }
                // Finishing takes priority: the map stays hidden here because it was set to GONE
                // before the loop.
                if (hasEnded) {//if finished then show finish photo
                    holder.ibPhoto.visibility = View.VISIBLE
                } else {
                    holder.ibPhoto.visibility = View.GONE
                    if (hasEstimated) {//if estimated then show map
                        holder.ibMap.visibility = View.VISIBLE
                    } else {
                        holder.ibMap.visibility = View.GONE
                    }
                }
            } else {
                holder.ibMap.visibility = View.GONE
                holder.ibPhoto.visibility = View.GONE
            }

            holder.ibMap.setOnClickListener {
                // Closes the open row first, then passes the runner at the holder's current
                // position rather than the bound one.
                mViewBinderHelper.closeLayout(holder.adapterPosition.toString())
                mListener.onItemShowMap(mRunnerObj?.get(holder.adapterPosition))
            }
            holder.ibPhoto.setOnClickListener {
                mListener.onPhotoClick(mRunnerObj?.get(holder.adapterPosition))
            }

            // The percent text is parsed as a float and truncated. Example: "37.8" sets progress
            // 37, while "0.4" truncates to 0, which counts as zero and hides the bar.
            if (Util.notEmpty(checkPointDetailForInividualRunner?.percentCompleted)) {
                val progressDrawable: Drawable = holder.progressbarName.getProgressDrawable()
                // The bar is tinted with the runner's list color even when the percent comes from
                // checkpoint data.
                progressDrawable.setColorFilter(Color.parseColor(runnerIndividual?.color), PorterDuff.Mode.SRC_IN)
                val isPercentZero =
                    (checkPointDetailForInividualRunner?.percentCompleted?.toFloat()?.toInt()) == 0
                if (!isPercentZero) {
                    holder.progressbarName.setProgress(
                        checkPointDetailForInividualRunner?.percentCompleted?.toFloat()?.toInt() ?: 0
                    )
                    holder.progressbarName.visibility = View.VISIBLE
                } else {
                    holder.progressbarName.visibility = View.GONE
                }
            } else {
                // Runs only when the checkpoint detail has no percent; the list item's percent
                // then drives the bar with the same truncation rule.
                if (Util.notEmpty(runnerIndividual?.percentCompleted.toString() + "")) {
                    val progressDrawable: Drawable = holder.progressbarName.getProgressDrawable()
                    progressDrawable.setColorFilter(Color.parseColor(runnerIndividual?.color), PorterDuff.Mode.SRC_IN)
                    val isPercentZero =
                        (runnerIndividual?.percentCompleted?.toFloat()?.toInt()) == 0
                    if (!isPercentZero) {
                        holder.progressbarName.setProgress(
                            runnerIndividual?.percentCompleted?.toFloat()?.toInt() ?: 0
                        )
                        holder.progressbarName.visibility = View.VISIBLE
                    } else {
                        holder.progressbarName.visibility = View.GONE
                    }
                } else {
                    holder.progressbarName.visibility = View.GONE
                }
            }
        } catch (e: java.lang.Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Drag callback from ItemTouchHelperAdapter. It only checks that both indexes lie between 0
     * and the list size, inclusive, and forwards them to onSort. The list is not reordered and no
     * notify call is made here.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        try {
            Log.d("MOve for ", "PIDFinal $fromPosition > $toPosition=${mRunnerObj?.size}")
            if (mRunnerObj != null) {
                if (fromPosition >= 0 && fromPosition <= mRunnerObj.size && toPosition >= 0 && toPosition <= mRunnerObj.size)
                    mListener.onSort(fromPosition, toPosition)
                else {
                    Log.d("MOve ", "issue")
                }
            }
        } catch (e: java.lang.Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Closes the swiped row whose bound id is this position's text, matching the id built in
     * onBindViewHolder.
     */
    public fun hideSwipe(position: Int) {
        mViewBinderHelper.closeLayout(position.toString())
    }


    /* External Stuff */
    interface OnItemClickListener {
        fun onItemClickShowDetails(runner: RunnerIndividual?)
        fun askPermission()
        fun onItemShowMap(runner: RunnerIndividual?)
        fun onPhotoClick(runner: RunnerIndividual?)
        /**
         * adapterPosition is the holder position read when the delete was tapped.
         */
        fun onItemClickDeleteRunner(runnerIndividual: RunnerIndividual?, adapterPosition: Int)
        /**
         * Called for both drag moves and bring-to-top, where toPosition is 0.
         */
        fun onSort(fromPosition: Int, toPosition: Int)


    }


    /* From here on, view holder stuff */
    class TrackedRunnerSwipeDeleteViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        var tvName: TextView
        var tvCitizenship: TextView
        var tvBib: TextView
        var tvLastCrossed: TextView
        var tvLastCrossedTime: TextView
        var tvGender: TextView
        var tvEventValue: TextView
        var ivImgDelete: TextView
        var tvBringTop: TextView
        var tvShortName: TextView
        var ibMap:ImageButton
        var ibPhoto:ImageButton
        var rlViewMain: RelativeLayout

        /**
         * Each view is looked up once per inflated row; the casts throw if the layout's view types
         * differ.
         */
        init {
            tvName = v.findViewById<View>(R.id.tv_name) as TextView
            tvCitizenship = v.findViewById<View>(R.id.tv_nationality) as TextView
            tvBib = v.findViewById<View>(R.id.tv_bib) as TextView
            tvLastCrossed = v.findViewById<View>(R.id.tv_last_crossed_value) as TextView
            tvLastCrossedTime = v.findViewById<View>(R.id.tv_last_crossed_time) as TextView
            tvGender = v.findViewById<View>(R.id.tv_gender) as TextView
            tvEventValue = v.findViewById<View>(R.id.tv_event) as TextView
            ivImgDelete = v.findViewById<View>(R.id.iv_delete) as TextView
            tvBringTop = v.findViewById<View>(R.id.tv_bring_top) as TextView
            tvShortName = v.findViewById<View>(R.id.tv_short_name) as TextView
            ibMap=v.findViewById<View>( R.id.ib_map) as ImageButton
            ibPhoto=v.findViewById<View>( R.id.ib_photo) as ImageButton
            rlViewMain = v.findViewById<View>(R.id.rl_view_main) as RelativeLayout
        }

        var swipeRevealLayout: SwipeRevealLayout =v.findViewById(R.id.swipe_reveal_layout)
        var progressbarName: ProgressBar = v.findViewById(R.id.progressber_name)
    }

    /**
     * Runs once per adapter. It reads the saved JSON, which is null when nothing was stored, and
     * maps it onto RunnerInfo with Gson.
     */
    init {
        mViewBinderHelper = ViewBinderHelper()
        val strRunnerSelected: String? =
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "Star_selected_data")

        val gson = Gson()
        if (strRunnerSelected != null) {
            // Only chipcode is kept from the parsed object; the other fields are dropped.
            val runnerInfo = gson.fromJson(strRunnerSelected, RunnerInfo::class.java)
            if (runnerInfo != null) {
                mFloatingWidgetRunnerPosition = runnerInfo.chipcode
            }
        }

    }
}
