/*
 * Shows the tracked runners as swipeable rows in a RecyclerView, merging each runner's own record
 * with checkpoint details fetched per row through getCheckPointDetailForInividualRunner.
 * onCreateViewHolder inflates row_track_runner, and the view holder caches its child views.
 * onBindViewHolder fills them, preferring checkpoint values and falling back to the runner record,
 * and wires click handlers that report to OnItemClickListener. The adapter never changes
 * mRunnerObj: sorting, deleting, emoji and details are handed to the listener. One
 * ViewBinderHelper holds the swipe open or closed state for every row, keyed by position strings,
 * and the click handlers and hideSwipe close rows through it.
 */
package com.brimeria.marathon2014.tracking_and_search.view.adapters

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
import android.widget.LinearLayout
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
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.getCheckPointDetailForInividualRunner
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.Util.Companion.notEmpty
import com.brimeria.marathon2014.common.utils.ViewUtils

import java.io.File

/**
 * mRunnerObj is a public, nullable var that the adapter only reads. When it is null the list shows
 * no rows, and every lookup goes through a safe call.
 */
class TrackedRunnerAdapter(
    var mRunnerObj: ArrayList<RunnerIndividual>?,
    private val mContext: Context,
    private val mListener: OnItemClickListener
) : RecyclerView.Adapter<TrackedRunnerAdapter.TrackedRunnerViewHolder>(),
    ItemTouchHelperAdapter {

    /**
     * Only the row click handler reads this. While it is true, tapping a row neither opens details
     * nor closes its swipe layout.
     */
    private var isEdit: Boolean = false
    /**
     * Keeps each SwipeRevealLayout's open or closed state across recycling, under a string key.
     * bind uses the adapterPosition as the key and closeLayout uses the bind-time position, so a
     * close only reaches a row while those two numbers agree.
     */
    private val mViewBinderHelper = ViewBinderHelper()

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself; the parent is
     * passed only so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackedRunnerViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.row_track_runner, parent, false)
        return TrackedRunnerViewHolder(v)
    }

    /**
     * The whole bind sits in one try. Any exception, such as an index past the list, a bad colour
     * string or a non-numeric percentage, is only logged and leaves the row partly filled.
     */
    override fun onBindViewHolder(holder: TrackedRunnerViewHolder, position: Int) {
        try {
            // setOpenOnlyOne(true) makes opening one row's swipe panel close any other open one.
            mViewBinderHelper.bind(holder.swipeRevealLayout, holder.adapterPosition.toString())
            mViewBinderHelper.setOpenOnlyOne(true)
            val runnerIndividual = mRunnerObj?.get(position)
            // runnerInfo is null when no checkpoint detail is found for this runner, and the whole
            // row is then hidden. Every later field falls back to the runner record or to a
            // placeholder.
            val runnerInfo = mRunnerObj?.get(position)?.let { getCheckPointDetailForInividualRunner(mContext, it) }
            if (runnerInfo==null){
                holder.swipeRevealLayout.visibility = View.GONE
            } else {
                holder.swipeRevealLayout.visibility = View.VISIBLE
            }
            if (runnerInfo != null) {
                // isVirtualRun is compared with true because it is a nullable Boolean, so null
                // counts as a regular run.
                if (runnerInfo.isVirtualRun == true) {
                    holder.rlSelector.background = ContextCompat.getDrawable(mContext, R.drawable.tracking_selector_virtual_selected)
                } else {
                    holder.rlSelector.background = ContextCompat.getDrawable(mContext, R.drawable.tracking_selector_selected)
                }
            }

            //Short Name
            if (notEmpty(runnerInfo?.shortName)) {
                // The checkpoint short name wins; the runner record's short name is used only when
                // the checkpoint one is empty. If both are empty, a single space is shown.
                holder.tvShortName.text = runnerInfo?.shortName
                ViewUtils.separateTextWithSpace(holder.tvShortName)
            } else if (notEmpty(runnerIndividual?.shortName.toString() + "")) {
                holder.tvShortName.text = runnerIndividual?.shortName
                ViewUtils.separateTextWithSpace(holder.tvShortName)
            } else {
                holder.tvShortName.text = " "
            }
            // For the text, color is only checked against null and a fixed colour resource is
            // applied. Its actual value is used below to tint the progress bar.
            val color = runnerIndividual?.color
            if (color != null) {
                holder.tvShortName.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.tracking_details_text_color
                    )
                )
            }
            //Progrss Bar
            val percentCompleted =
                if (notEmpty(runnerInfo?.percentCompleted)) {
                    runnerInfo?.percentCompleted
                } else if (notEmpty(runnerIndividual?.percentCompleted)) {
                    runnerIndividual?.percentCompleted
                } else {
                    null
                }
            // The bar is shown only when both a colour and a percentage exist. toFloat().toInt()
            // truncates toward zero: 42.7 draws 42, while 0.4 becomes 0 and hides the bar.
            // Color.parseColor throws on an unparsable string, and the outer catch then logs it.
            if (color != null && percentCompleted != null) {
                holder.progressBarName.progressDrawable.setColorFilter(
                    Color.parseColor(color),
                    PorterDuff.Mode.SRC_IN
                )
                if (percentCompleted.toFloat().toInt() != 0) {
                    holder.progressBarName.progress = percentCompleted.toFloat().toInt()
                    holder.progressBarName.visibility = View.VISIBLE
                } else {
                    holder.progressBarName.visibility = View.GONE
                }
            } else {
                holder.progressBarName.visibility = View.GONE
            }

            //Bib
            if (notEmpty(runnerInfo?.bibNumber)) {
                // Same order as the short name: checkpoint bib first, then the runner record, then
                // the NA string.
                holder.tvBib.text = runnerInfo?.bibNumber
            } else if (notEmpty(runnerIndividual?.bibNumber.toString() + "")) {
                holder.tvBib.text = runnerIndividual?.bibNumber
            } else {
                holder.tvBib.setText(R.string.NA)
            }


            // The emoji image is read from <external Pictures dir>/emoji/<chipcode>.png. When that
            // file exists, it replaces the short-name text in the badge; otherwise the text is
            // shown and the image is hidden.
            if (notEmpty(runnerIndividual?.chipcode)) {
                val path =
                    File(
                        mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "emoji"
                    ).absolutePath + "/" + runnerIndividual?.chipcode + ".png"
                val exist = File(path).exists()
                if (exist) {
                    if (Util.notEmpty(path)) {
                        holder.tvShortName.visibility = View.GONE
                        holder.ivEmoji.visibility = View.VISIBLE
                        // Disk and memory caching are both off, so an emoji rewritten at the same
                        // path is read again instead of served stale. dontTransform keeps Glide
                        // from applying its default scaling transformation. The sample emoji is
                        // shown while loading and on error.
                        Glide.with(mContext)
                            .load(path)
                            .apply(
                                RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .placeholder(ContextCompat.getDrawable(mContext, R.drawable.emoji_sample))
                                    .error(ContextCompat.getDrawable(mContext, R.drawable.emoji_sample))
                                    .dontTransform()
                            )
                            .into(holder.ivEmoji)
                    } else {
                        holder.tvShortName.visibility = View.VISIBLE
                        holder.ivEmoji.visibility = View.GONE
                    }
                } else {
                    holder.tvShortName.visibility = View.VISIBLE
                    holder.ivEmoji.visibility = View.GONE
                }
            }

            //Nationality
            if (notEmpty(runnerInfo?.nation)) {
                holder.tvNationality.text = runnerInfo?.nation
            } else {
                holder.tvNationality.text = ""
            }

            // This check runs after the checkpoint one, so when the runner record has a nation, it
            // is what the row finally shows.
            if (notEmpty(runnerIndividual?.nation.toString() + "")) {
                holder.tvNationality.text = runnerIndividual?.nation
            } else {
                holder.tvNationality.text = ""
            }
            //Event
            if (notEmpty(runnerInfo?.event)) {
                holder.tvEvent.text = runnerInfo?.event
            } else if (notEmpty(runnerIndividual?.event.toString() + "")) {
                holder.tvEvent.text = runnerIndividual?.event
            } else {
                holder.tvEvent.setText(R.string.NA)
            }
            //Club
            if (notEmpty(runnerInfo?.club)) {
                // Club, charity and ito follow one rule: the whole line is hidden when the value
                // is empty or equals "N/A" in any letter case, and is otherwise shown with the
                // value.
                if (!runnerInfo?.club.equals("N/A", true)) {
                    holder.tvClub.text = runnerInfo?.club
                    holder.llClub.visibility = View.VISIBLE
                } else {
                    holder.llClub.visibility = View.GONE
                }
            } else {
                holder.llClub.visibility = View.GONE
            }

            //Charity
            if (notEmpty(runnerInfo?.charity)) {
                if (!runnerInfo?.charity.equals("N/A", true)) {
                    holder.tv_charity.text = runnerInfo?.charity
                    holder.llCharity.visibility = View.VISIBLE
                } else {
                    holder.llCharity.visibility = View.GONE
                }
            } else {
                holder.llCharity.visibility = View.GONE
            }

            //Ito
            if (notEmpty(runnerInfo?.ito)) {
                if (!runnerInfo?.ito.equals("N/A", true)) {
                    holder.tv_ito.text = runnerInfo?.ito
                    holder.llito.visibility = View.VISIBLE
                } else {
                    holder.llito.visibility = View.GONE
                }
            } else {
                holder.llito.visibility = View.GONE
            }

            //lastChecked
            if (runnerInfo != null) {
                // All three views are made visible first and then hidden case by case. A recycled
                // row therefore does not keep views that an earlier bind hid.
                holder.tvLastCrossed.visibility = View.VISIBLE
                holder.tvLastCrossedTime.visibility = View.VISIBLE
                holder.tvSeparator.visibility = View.VISIBLE
                if (notEmpty(runnerInfo.time)) {
                    if (!runnerInfo.time.equals("N/A", true)) {
                        // For example, a time of "01:23:45" is shown as is, while "n/a" hides the
                        // time view. The separator then still shows until the lastCrossed checks
                        // below.
                        holder.tvLastCrossedTime.text = runnerInfo.time
                    } else {
                        holder.tvLastCrossedTime.setText(R.string.NA)
                        holder.tvLastCrossedTime.visibility = View.GONE
                    }
                } else {
                    holder.tvLastCrossedTime.setText(R.string.NA)
                    holder.tvLastCrossedTime.visibility = View.GONE
                }

                if (notEmpty(runnerInfo.lastCrossed)) {
                    holder.tvLastCrossed.text = runnerInfo.lastCrossed
                    // lastCrossed is checked against both the localized NA string and the literal
                    // "N/A". A match on either hides the checkpoint name, the separator and the
                    // time together.
                    if (runnerInfo.lastCrossed.equals(mContext.resources.getString(R.string.NA), true)) {
                        holder.tvLastCrossed.visibility = View.GONE
                        holder.tvSeparator.visibility = View.GONE
                        holder.tvLastCrossedTime.visibility = View.GONE
                    } else {
                        if (runnerInfo.lastCrossed.equals("N/A", true)) {
                            holder.tvLastCrossed.visibility = View.GONE
                            holder.tvSeparator.visibility = View.GONE
                            holder.tvLastCrossedTime.visibility = View.GONE
                        }
                    }
                } else {
                    holder.tvLastCrossed.setText(R.string.NA)
                    holder.tvSeparator.visibility = View.GONE
                    holder.tvLastCrossedTime.visibility = View.GONE
                    holder.tvLastCrossed.visibility = View.GONE
                }

            } else {
                holder.tvLastCrossed.setText(R.string.NA)
                holder.tvLastCrossedTime.visibility = View.GONE
                holder.tvSeparator.visibility = View.GONE
            }

            //Name
            if (notEmpty(runnerInfo?.name)) {
                // Name and gender use the same fallback order: checkpoint value, then runner
                // record, then the NA string.
                holder.tvName.text = runnerInfo?.name
            } else if (notEmpty(runnerIndividual?.name)) {
                holder.tvName.text = runnerIndividual?.name
            } else {
                holder.tvName.setText(R.string.NA)
            }
            //Gender
            if (notEmpty(runnerInfo?.gender)) {
                holder.tvGender.text = runnerInfo?.gender
            } else if (notEmpty(runnerIndividual?.gender)) {
                holder.tvGender.text = runnerIndividual?.gender
            } else {
                holder.tvGender.setText(R.string.NA)
            }

            //ClickListener
            holder.rlViewMain.setOnClickListener({
                if (!isEdit) {
                    // position is fixed when the row is bound, so a tap after the list shifts
                    // reports the position from that bind. The swipe layout is closed under the
                    // same key.
                    mListener.onItemClickShowDetails(runnerIndividual, position)
                    mViewBinderHelper.closeLayout(position.toString())
                }
            })

            //Emoji click
            if(!GlobalCodes.EMOJI_ENABLE){
                // A disabled view delivers no clicks, so when emoji support is off, the listener
                // set below never fires. Nothing here enables the view again.
                holder.rlEmoji.isEnabled=false
            }
            holder.rlEmoji.setOnClickListener({
                // The checkpoint RunnerInfo is passed on, not the runner record, and it may be
                // null. The analytics event is sent only when the device is online.
                mListener.onEmojiClick(runnerInfo)
                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(
                        mContext as Activity,
                        AnalyticEvents.AndroidTrackingCreateEmoji
                    )
                }
            })
            // The first row is already at the top, so its bring-to-top action is hidden.
            if (position == 0) {
                holder.tvBringTop.visibility = View.GONE
            } else {
                holder.tvBringTop.visibility = View.VISIBLE
            }

            //Bring to top
            holder.tvBringTop.setOnClickListener({

                // The move is asked of the listener as fromPosition = bound position, toPosition =
                // 0.
                mListener.onSort(position, 0)
                mViewBinderHelper.closeLayout(position.toString())
                // The cast of mContext to Activity and the tracking call are wrapped, so a failure
                // there is only logged after the sort and close have already run.
                try {
                    AnalyticsUtil.trackEvent(
                        mContext as Activity,
                        AnalyticEvents.AndroidTrackingBringToTop
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            })

            //Delete
            mRunnerObj?.let {
                if (it[position].isVirtualRun == true) {
                    holder.tvDelete.background = ContextCompat.getDrawable(mContext, R.color.colororange)
                    holder.tvBringTop.background = ContextCompat.getDrawable(mContext, R.color.colororange)
                } else {
                    holder.tvDelete.background = ContextCompat.getDrawable(mContext, R.color.colororange)
                    holder.tvBringTop.background = ContextCompat.getDrawable(mContext, R.color.colororange)
                }
            }
            holder.tvDelete.setOnClickListener {
                // Unlike the other handlers, this one reads holder.adapterPosition at click time.
                // After a removal that hasn't been laid out yet, it can be NO_POSITION (-1), and
                // such a click is ignored.
                val deletePosition = holder.adapterPosition
                if (deletePosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mListener.onItemClickDeleteRunner(
                    mRunnerObj?.get(deletePosition),
                    deletePosition
                )
                try {
                    AnalyticsUtil.trackEvent(
                        mContext as Activity,
                        AnalyticEvents.AndroidTrackingDelete
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * A null list reports zero rows, so RecyclerView never calls onBindViewHolder for it.
     */
    override fun getItemCount(): Int {
        return mRunnerObj?.size ?: 0
    }


    /**
     * Looks up every child view once per inflated row, so binding does not search the view tree
     * again. Each cast throws ClassCastException if the layout gives an id a different view type.
     */
    inner class TrackedRunnerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvName: TextView = v.findViewById<View>(R.id.tv_runner_name) as TextView
        var tvNationality: TextView = v.findViewById<View>(R.id.tv_nationality) as TextView
        var tvBib: TextView = v.findViewById<View>(R.id.tv_bib) as TextView
        var tvLastCrossed: TextView = v.findViewById<View>(R.id.tv_last_crossed) as TextView
        var tvLastCrossedTime: TextView = v.findViewById<View>(R.id.tv_last_crossed_time) as TextView
        var tvGender: TextView = v.findViewById<View>(R.id.tv_gender) as TextView
        var tvEvent: TextView = v.findViewById<View>(R.id.tv_event) as TextView
        var rlViewMain: RelativeLayout =
            v.findViewById<View>(R.id.rl_tracked_runnr_main_layout) as RelativeLayout
        var rlSelector: RelativeLayout = v.findViewById<View>(R.id.rl_selector) as RelativeLayout
        var tvShortName: TextView = v.findViewById<View>(R.id.tv_short_name) as TextView
        var ivEmoji: ImageView = v.findViewById<View>(R.id.iv_runner_emoji) as ImageView
        var tvSeparator: TextView = v.findViewById<View>(R.id.tv_separator) as TextView
        var tvDelete: TextView = v.findViewById<View>(R.id.tv_delete) as TextView
        var tvBringTop: TextView = v.findViewById<View>(R.id.tv_bring_top) as TextView
        var swipeRevealLayout: SwipeRevealLayout =
            v.findViewById<View>(R.id.swipe_reveal_layout) as SwipeRevealLayout
        var progressBarName: ProgressBar =
            v.findViewById<View>(R.id.progress_bar_name) as ProgressBar
        var rlEmoji: RelativeLayout = v.findViewById<View>(R.id.rl_emoji) as RelativeLayout
        var ivVirtualrun: ImageView = v.findViewById<View>(R.id.iv_virtualrun) as ImageView
        var tvTitleClub: TextView = v.findViewById<View>(R.id.tv_title_club) as TextView
         var tv_charity: TextView = v.findViewById<View>(R.id.tv_charity) as TextView
         var tv_ito: TextView = v.findViewById<View>(R.id.tv_ito) as TextView
         var tvClub: TextView = v.findViewById<View>(R.id.tv_club) as TextView

        var llClub: LinearLayout = v.findViewById<View>(R.id.llClub) as LinearLayout
         var llito: LinearLayout = v.findViewById<View>(R.id.llito) as LinearLayout
         var llCharity: LinearLayout = v.findViewById<View>(R.id.llCharity) as LinearLayout

    }

    /**
     * Called by the drag helper through ItemTouchHelperAdapter. It only forwards the move to
     * onSort and neither reorders mRunnerObj nor notifies RecyclerView itself. Both indices must
     * lie in 0..size inclusive: with 5 runners, 2→4 is forwarded and 2→6 is only logged.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        try {
            if (mRunnerObj != null) {
                if (fromPosition >= 0 && fromPosition <= mRunnerObj!!.size && toPosition >= 0 && toPosition <= mRunnerObj!!.size) {
                    mListener.onSort(fromPosition, toPosition)
                } else {
                    Log.d("MOve ", "issue")
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }


    /**
     * Closes the swipe panel stored under this position's string key, the same key the click
     * handlers close.
     */
    fun hideSwipe(position: Int) {
        mViewBinderHelper.closeLayout(position.toString())
    }

    /**
     * The adapter passes delete the item at its click-time adapter position, details the runner
     * and position captured at bind time, and emoji the checkpoint RunnerInfo, which may be null.
     * onSort carries the source and target indices.
     */
    interface OnItemClickListener {
        fun onItemClickDeleteRunner(runner: RunnerIndividual?, position: Int)
        fun onItemClickShowDetails(runner: RunnerIndividual?, position: Int)
        fun onEmojiClick(runner: RunnerInfo?)
        fun onSort(fromPosition: Int, toPosition: Int)
        fun onItemShowMap(runner: RunnerIndividual?)
        fun askPermission()
    }

}
