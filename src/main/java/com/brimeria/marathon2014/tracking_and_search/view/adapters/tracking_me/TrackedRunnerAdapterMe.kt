/*
 * Shows the user's tracked runners as swipeable rows in a RecyclerView and passes every list
 * change to the listener rather than making it here. For each row, onBindViewHolder first takes
 * values from the checkpoint detail that getCheckPointDetailForInividualRunnerMe builds from the
 * runner. Where a detail field is empty it falls back to the RunnerIndividual field, and then to
 * an NA string or a blank. Bring-to-top, drag moves and delete go to OnItemClickListener (onSort
 * and onItemClickDeleteRunner), which owns mRunnerObj and its reordering. mViewBinderHelper keeps
 * swipe state, keyed by position strings, so hideSwipe and the click handlers can close a row's
 * revealed actions.
 */
package com.brimeria.marathon2014.tracking_and_search.view.adapters.tracking_me

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.helper.ItemTouchHelperAdapter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.getCheckPointDetailForInividualRunnerMe
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.Util.Companion.notEmpty
import com.brimeria.marathon2014.common.utils.ViewUtils.separateTextWithSpace

import java.io.File
import java.util.ArrayList

/**
 * mRunnerObj is public and nullable, so the owner can swap or clear the list; a null list gives
 * zero rows.
 */
class TrackedRunnerAdapterMe(
    var mRunnerObj: ArrayList<RunnerIndividual>?, private val mContext: Context,
    private val mListener: OnItemClickListener
) : RecyclerView.Adapter<TrackedRunnerAdapterMe.TrackedRunnerViewHolder>(), ItemTouchHelperAdapter {

    /**
     * While true, tapping a row's main area does nothing, so it neither opens details nor closes
     * the swipe.
     */
    private var isEdit = false
    /**
     * Holds each row's open or closed swipe state under a string key, so a recycled view shows the
     * state of the row it now binds.
     */
    private val mViewBinderHelper = ViewBinderHelper()

    /**
     * attachToRoot is false because the RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackedRunnerViewHolder {
        return TrackedRunnerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_track_runner, parent, false)
        )
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: TrackedRunnerViewHolder, position: Int) {
        try {
            // The key is the position as a string, the same form that closeLayout and hideSwipe
            // later pass in.
            mViewBinderHelper.bind(holder.swipeRevealLayout, holder.adapterPosition.toString())
            // Once set, opening one row's swipe closes any other row that is open.
            mViewBinderHelper.setOpenOnlyOne(true)
            val runnerIndividual = mRunnerObj?.get(position)
            // The checkpoint detail is null when the list is null; every field below then falls
            // back to the RunnerIndividual value or a default.
            val checkPointDetailForInividualRunnerMe = if (mRunnerObj != null) {
                getCheckPointDetailForInividualRunnerMe(mContext, mRunnerObj!![position])
            } else {
                null
            }
            if (checkPointDetailForInividualRunnerMe != null) {
                holder.swipeRevealLayout.visibility = View.GONE
            } else {
                holder.swipeRevealLayout.visibility = View.GONE
            }
            // Rows for a virtual run get their own selected-state background, and all other rows,
            // including those with no detail, get the regular one.
            if (checkPointDetailForInividualRunnerMe?.isVirtualRun == true) {
                holder.rlSelector.background =
                    ContextCompat.getDrawable(mContext, R.drawable.tracking_selector_virtual_selected)
            } else {
                holder.rlSelector.background =
                    ContextCompat.getDrawable(mContext, R.drawable.tracking_selector_selected)
            }

            // Short name comes from the checkpoint detail first, then from the runner, and
            // otherwise a single space is shown.
            if (notEmpty(checkPointDetailForInividualRunnerMe?.shortName)) {
                holder.tvShortName.text = checkPointDetailForInividualRunnerMe?.shortName
            } else {
                if (notEmpty("${runnerIndividual?.shortName}")) {
                    holder.tvShortName.text = runnerIndividual?.shortName
                } else {
                    holder.tvShortName.text = " "
                }
            }
            separateTextWithSpace(holder.tvShortName)
            // textColor picks up the runner's color string only when one is present; it is used
            // below to tint the progress bar, while the short-name text always gets the fixed
            // tracking_details_text_color.
            var textColor: String? = null
            if (runnerIndividual != null) {
                runnerIndividual.color?.let {
                    holder.tvShortName.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.tracking_details_text_color
                        )
                    )
                    textColor = it
                }
            }

            // rms is the percent-complete string: the detail's value if non-empty, else the
            // runner's, else null.
            val rms =
                if (notEmpty(checkPointDetailForInividualRunnerMe?.percentCompleted)) {
                    checkPointDetailForInividualRunnerMe?.percentCompleted
                } else {
                    if (notEmpty(runnerIndividual?.percentCompleted)) {
                        runnerIndividual?.percentCompleted
                    } else {
                        null
                    }
                }

            // The progress bar shows only when both a color and a percentage are present;
            // otherwise it is hidden.
            if (textColor != null && rms != null) {
                holder.progressBarName.progressDrawable.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC_IN)

                // The percentage is truncated to a whole number, so "42.7" shows as 42, and "0.5"
                // gives 0 and hides the bar.
                if (rms.toFloat().toInt() != 0) {
                    holder.progressBarName.progress = rms.toFloat().toInt()
                    holder.progressBarName.visibility = View.VISIBLE
                } else {
                    holder.progressBarName.visibility = View.GONE
                }
            } else {
                holder.progressBarName.visibility = View.GONE
            }

            // BIB
            if (notEmpty(checkPointDetailForInividualRunnerMe?.bibNumber)) {
                holder.tvBib.text = checkPointDetailForInividualRunnerMe?.bibNumber
            } else {
                if (notEmpty("${runnerIndividual?.bibNumber}")) {
                    holder.tvBib.text = runnerIndividual?.bibNumber
                } else {
                    holder.tvBib.text = mContext.getString(R.string.NA)
                }
            }

            // An emoji for a runner is a PNG named after its chipcode, in the emoji folder under
            // the app's external Pictures directory.
            if (notEmpty(runnerIndividual?.chipcode)) {

                val path =
                    File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "emoji")
                val chipcode = "${path.absolutePath}/${runnerIndividual?.chipcode}.png"

                // When the file exists, the emoji image replaces the short-name text; when it does
                // not, the text is shown and the image hidden.
                if (File(chipcode).exists()) {
                    if (notEmpty(chipcode)) {
                        val requestOptions = RequestOptions()
                        // Skipping both disk and memory caches makes Glide read the file again on
                        // each bind, so a PNG saved again at the same path shows up at once.
                        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .placeholder(ContextCompat.getDrawable(mContext, R.drawable.emoji_sample))
                            .error(ContextCompat.getDrawable(mContext, R.drawable.emoji_sample))
                            .dontTransform()
                        holder.tvShortName.visibility = View.GONE
                        holder.ivEmoji.visibility = View.VISIBLE
                        Glide.with(mContext).load(chipcode).apply(requestOptions)
                            .into(holder.ivEmoji)
                    } else {
                        holder.tvShortName.visibility = View.VISIBLE
                    }
                } else {
                    holder.tvShortName.visibility = View.VISIBLE
                    holder.ivEmoji.visibility = View.GONE
                }
            }

            // Event
            if (notEmpty(checkPointDetailForInividualRunnerMe?.event)) {
                holder.tvEvent.text = checkPointDetailForInividualRunnerMe?.event
            } else {
                if (notEmpty("${runnerIndividual?.event}")) {
                    holder.tvEvent.text = runnerIndividual?.event
                } else {
                    holder.tvEvent.text = mContext.getString(R.string.NA)
                }
            }

            // Nation
            if (notEmpty(checkPointDetailForInividualRunnerMe?.nation)) {
                holder.tvNationality.text = checkPointDetailForInividualRunnerMe?.nation
            } else {
                if (notEmpty(runnerIndividual?.nation)) {
                    holder.tvNationality.text = runnerIndividual?.nation
                } else {
                    holder.tvNationality.text = ""
                }
            }

            // Time
            if (checkPointDetailForInividualRunnerMe != null) {
                holder.tvLastCrossed.visibility = View.VISIBLE
                holder.tvLastCrossedTime.visibility = View.VISIBLE
                holder.tvSeparator.visibility = View.VISIBLE
                // A time of "N/A" in any letter case counts as missing and hides the time view.
                if (notEmpty(checkPointDetailForInividualRunnerMe.time)
                    && !checkPointDetailForInividualRunnerMe.time.equals("N/A", true)
                ) {
                    holder.tvLastCrossedTime.text = checkPointDetailForInividualRunnerMe.time
                } else {
                    holder.tvLastCrossedTime.text = mContext.getString(R.string.NA)
                    holder.tvLastCrossedTime.visibility = View.GONE
                }
                if (notEmpty(checkPointDetailForInividualRunnerMe.lastCrossed)) {
                    holder.tvLastCrossed.text = checkPointDetailForInividualRunnerMe.lastCrossed
                    // A last-crossed value equal to the NA resource string or to "N/A" (case
                    // ignored) hides the label, the separator and the time together, so the row
                    // shows no partial checkpoint info.
                    if (checkPointDetailForInividualRunnerMe.lastCrossed.equals(
                            mContext.resources.getString(R.string.NA),
                            true
                        )
                        ||
                        checkPointDetailForInividualRunnerMe.lastCrossed.equals(
                            "N/A",
                            true
                        )
                    ) {
                        holder.tvLastCrossed.visibility = View.GONE
                        holder.tvSeparator.visibility = View.GONE
                        holder.tvLastCrossedTime.visibility = View.GONE
                    }
                } else {
                    holder.tvLastCrossed.text =
                        mContext.getString(R.string.NA)
                    holder.tvSeparator.visibility = View.GONE
                    holder.tvLastCrossedTime.visibility = View.GONE
                    holder.tvLastCrossed.visibility = View.GONE
                }

            } else {
                // With no detail, the separator and time are hidden and the last-crossed text is
                // set to NA, but its visibility is not changed here.
                holder.tvLastCrossed.text = mContext.getString(R.string.NA)
                holder.tvLastCrossedTime.visibility = View.GONE
                holder.tvSeparator.visibility = View.GONE
            }


            // Name
            if (notEmpty(checkPointDetailForInividualRunnerMe?.name)) {
                holder.tvName.text = checkPointDetailForInividualRunnerMe?.name
            } else {
                if (notEmpty(runnerIndividual?.name)) {
                    holder.tvName.text = runnerIndividual?.name
                } else {
                    holder.tvName.text = mContext.getString(R.string.NA)
                }
            }

            // Gender
            if (notEmpty(checkPointDetailForInividualRunnerMe?.gender)) {
                holder.tvGender.text = checkPointDetailForInividualRunnerMe?.gender
            } else {
                if (notEmpty(runnerIndividual?.gender)) {
                    holder.tvGender.text = runnerIndividual?.gender
                } else {
                    holder.tvGender.text = mContext.getString(R.string.NA)
                }
            }

            // The listener captures position as it was at bind time and uses it for the callback
            // and for the swipe key.
            holder.rlViewMain.setOnClickListener {
                if (!isEdit) {
                    Log.d("Move Runner Click", "$position ${runnerIndividual?.name}")
                    mListener.onItemClickShowDetails(runnerIndividual, position)
                    mViewBinderHelper.closeLayout(position.toString())
                }
            }

            // The first row is already at the top, so its bring-to-top action is hidden.
            if (position == 0) {
                holder.tvBringTop.visibility = View.GONE
            } else {
                holder.tvBringTop.visibility = View.VISIBLE
            }

            // Sorting is requested before analytics, so a failure in the Activity cast or in
            // tracking is caught and logged after the move has already been asked for.
            holder.tvBringTop.setOnClickListener {
                // Asks the listener to move this row to index 0; this adapter does not reorder
                // mRunnerObj itself.
                mListener.onSort(position, 0)
                mViewBinderHelper.closeLayout(position.toString())
                try {
                    AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidTrackingBringToTop)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }

            holder.tvDelete.setOnClickListener {
                // Delete reads adapterPosition at click time rather than the bound position, so it
                // targets the row's current index; a row pending removal (NO_POSITION) is ignored.
                val deletePosition = holder.adapterPosition
                if (deletePosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mListener.onItemClickDeleteRunner(
                    mRunnerObj?.get(deletePosition),
                    deletePosition
                )
                // Analytics needs mContext to be an Activity; if the cast fails, the exception is
                // logged and the delete request has already been sent.
                try {
                    AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidTrackingDelete)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }

        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * A null list counts as empty, so no rows are drawn.
     */
    override fun getItemCount(): Int {
        return mRunnerObj?.run {
            this.size
        } ?: 0
    }

    /**
     * Called by the drag helper through ItemTouchHelperAdapter; the move is only passed to onSort,
     * which must change the data and notify the adapter.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        try {
            Log.d("MOve for ", "PIDFinal $fromPosition > $toPosition=${mRunnerObj?.size}")
            if (mRunnerObj != null) {
                // Positions from 0 up to and including the list size are forwarded, and anything
                // else is only logged.
                if (fromPosition >= 0 && fromPosition <= mRunnerObj!!.size && toPosition >= 0 && toPosition <= mRunnerObj!!.size) {

                    mListener.onSort(fromPosition, toPosition)
                } else {
                    Log.d("MOve ", "issue")
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Uses the same position-string key as bind, so the owner can collapse a row's revealed
     * actions after acting on it.
     */
    fun hideSwipe(position: Int) {
        mViewBinderHelper.closeLayout(position.toString())
    }

    /**
     * Looks up each child view once per inflated row; onBindViewHolder then reuses these
     * references each time the holder is recycled.
     */
    inner class TrackedRunnerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvName: TextView = itemView.findViewById(R.id.tv_runner_name)
        var tvNationality: TextView = itemView.findViewById(R.id.tv_nationality)
        var tvBib: TextView = itemView.findViewById(R.id.tv_bib)
        var tvLastCrossed: TextView = itemView.findViewById(R.id.tv_last_crossed)
        var tvLastCrossedTime: TextView = itemView.findViewById(R.id.tv_last_crossed_time)
        var tvGender: TextView = itemView.findViewById(R.id.tv_gender)
        var tvEvent: TextView = itemView.findViewById(R.id.tv_event)
        var rlViewMain: RelativeLayout = itemView.findViewById(R.id.rl_tracked_runnr_main_layout)
        var rlSelector: RelativeLayout = itemView.findViewById(R.id.rl_selector)
        var tvShortName: TextView = itemView.findViewById(R.id.tv_short_name)
        var ivEmoji: ImageView = itemView.findViewById(R.id.iv_runner_emoji)
        var tvSeparator: TextView = itemView.findViewById(R.id.tv_separator)
        var tvDelete: TextView = itemView.findViewById(R.id.tv_delete)
        var tvBringTop: TextView = itemView.findViewById(R.id.tv_bring_top)
        var swipeRevealLayout: SwipeRevealLayout = itemView.findViewById(R.id.swipe_reveal_layout)
        var progressBarName: ProgressBar = itemView.findViewById(R.id.progress_bar_name)
        var rlEmoji: RelativeLayout = itemView.findViewById(R.id.rl_emoji)
    }

    /**
     * The adapter only reports user actions through this interface, and whoever implements it
     * updates mRunnerObj and refreshes the list.
     */
    interface OnItemClickListener {
        fun onItemClickShowDetails(runner: RunnerIndividual?, position: Int)
        fun onItemClickDeleteRunner(runner: RunnerIndividual?, position: Int)
        fun onItemShowMap(runner: RunnerIndividual?)
        fun askPermission()
        fun onSort(fromPosition: Int, toPosition: Int)
    }
}
