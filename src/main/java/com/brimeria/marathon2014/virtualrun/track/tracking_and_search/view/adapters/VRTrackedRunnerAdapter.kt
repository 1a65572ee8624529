/*
 * Shows the tracked runners as swipe-reveal rows in a RecyclerView and passes each user action
 * back to an OnItemClickListener. On each bind, the runner's checkpoint detail is looked up
 * through VRSearchRunnerUtil. Each shown field takes the checkpoint value first, then the VRUser
 * field, and otherwise the NA string. The adapter never changes the list itself: bring-to-top,
 * drag moves and deletes are all handed to the listener. A ViewBinderHelper, keyed by position
 * strings, keeps track of which row's swipe menu is open.
 */
package com.brimeria.marathon2014.virtualrun.track.tracking_and_search.view.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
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
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUser
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.util.VRSearchRunnerUtil

/**
 * A null runner list is treated as empty. The context must be an Activity for the analytics calls;
 * otherwise those calls throw and the error is only logged.
 */
class VRTrackedRunnerAdapter(private var mRunnerObj: ArrayList<VRUser>?,
                              private val mContext: Context,
                              private val mListener: OnItemClickListener) :
        RecyclerView.Adapter<VRTrackedRunnerAdapter.TrackedRunnerViewHolder>(),
        ItemTouchHelperAdapter {
    /**
     * Remembers the open or closed swipe state per row under a string key. Bind, the click
     * handlers and hideSwipe all use the row position as that key.
     */
    private val mViewBinderHelper: ViewBinderHelper = ViewBinderHelper()
    /**
     * While true, taps on the row body do not open the runner's details.
     */
    private var isEdit: Boolean = false


    /**
     * attachToRoot is false because the RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackedRunnerViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.vr_row_track_runner, parent, false)
        return TrackedRunnerViewHolder(view)
    }

    /**
     * Looks up every row view once, so rebinding a recycled row needs no further findViewById
     * calls.
     */
    inner class TrackedRunnerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvName: TextView = v.findViewById(R.id.tv_runner_name)
        var tvBib: TextView = v.findViewById(R.id.tv_bib)
        var tvLastCrossed: TextView = v.findViewById(R.id.tv_last_crossed)
        var tvGender: TextView = v.findViewById(R.id.tv_gender)
        var tvEvent: TextView = v.findViewById(R.id.tv_event)
        private var ivGps: LinearLayout = v.findViewById(R.id.iv_gps_source)
        var rlViewMain: RelativeLayout = v.findViewById(R.id.rl_tracked_runnr_main_layout)
        var tvLastCrossedTime: TextView = v.findViewById(R.id.tv_last_crossed_time)
        var rlSelector: RelativeLayout = v.findViewById(R.id.rl_selector)
        var tvShortName: TextView = v.findViewById(R.id.tv_short_name)
        private var ivDonate: LinearLayout = v.findViewById(R.id.iv_donate)
        var tvSeparator: TextView = v.findViewById(R.id.tv_separator)
        var tvDelete: TextView = v.findViewById(R.id.tv_delete)
        var tvBringTop: TextView = v.findViewById(R.id.tv_bring_top)
        var swipeRevealLayout: SwipeRevealLayout = v.findViewById(R.id.swipe_reveal_layout)
        var progressBarName : ProgressBar = v.findViewById(R.id.progress_bar_name)

        /**
         * A marquee only scrolls while its TextView is selected, so the event text is selected
         * once when the holder is created.
         */
        init {
            tvEvent.ellipsize = TextUtils.TruncateAt.MARQUEE;
            tvEvent.setSelected(true);

        }
    }

    /**
     * The whole binding sits inside one try. If any step throws, including get on a position
     * outside the list, the recycled row keeps whatever the later steps would have overwritten.
     */
    override fun onBindViewHolder(holder: TrackedRunnerViewHolder, position: Int) {
        try {
            mViewBinderHelper.bind(holder.swipeRevealLayout, holder.getAdapterPosition().toString())
            // Reapplied on every bind; opening one row's swipe menu closes any other open row.
            mViewBinderHelper.setOpenOnlyOne(true)
            // Null when the list is null; the fields below then fall back to the runner's own
            // values or NA.
            val selectedCheckPoint = mRunnerObj?.get(position)?.let {
                VRSearchRunnerUtil.getCheckPointDetailForInividualRunner(
                        this@VRTrackedRunnerAdapter.mContext,
                        it)
            }
            // Every row gets the selected background, whatever the runner.
            holder.rlSelector.background = mContext.resources.getDrawable(R.drawable.tracking_selector_selected)

            if (selectedCheckPoint != null && Util.notEmpty(selectedCheckPoint.shortName)) {
                holder.tvShortName.text = selectedCheckPoint.shortName
            } else {
                if (Util.notEmpty(mRunnerObj?.get(position)?.shortName.toString() + "")) {
                    holder.tvShortName.text = mRunnerObj?.get(position)?.shortName
                } else {
                    holder.tvShortName.text = " "
                }
            }



            // The progress bar needs both the runner's colour and the checkpoint's percentage; if
            // either is missing, the bar is hidden.
            val color = mRunnerObj?.get(position)?.color;
            val progress: String?= if (selectedCheckPoint != null && Util.notEmpty(selectedCheckPoint.percentCompleted)) {
                selectedCheckPoint.percentCompleted
            } else{
                null
            }
            if (color != null && progress != null) {
                // Color.parseColor throws on a malformed colour string; the bar then keeps its
                // previous tint and the rest of this binding still runs.
                try {
                    holder.progressBarName.progressDrawable.setColorFilter(Color.parseColor(color), android.graphics.PorterDuff.Mode.SRC_IN)
                } catch (e: IllegalArgumentException) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
                // The percentage string may carry a fraction; "42.7" becomes 42. Anything below 1,
                // or a value that is not a number, gives 0 and hides the bar rather than drawing an
                // empty one.
                val percent = progress.toFloatOrNull()?.toInt() ?: 0
                if (percent != 0) {
                    holder.progressBarName.setProgress(percent)
                    holder.progressBarName.visibility = View.VISIBLE
                } else {
                    holder.progressBarName.visibility = View.GONE
                }
            } else {
                holder.progressBarName.visibility = View.GONE

            }
            // Same order as the short name: checkpoint bib, then runner bib, then NA.
            if (selectedCheckPoint != null && Util.notEmpty(selectedCheckPoint.bib)) {
                holder.tvBib.text = selectedCheckPoint.bib
            } else {
                if (!Util.notEmpty(mRunnerObj?.get(position)?.bib.toString() + "")) {
                    holder.tvBib.setText(R.string.NA)
                } else {
                    holder.tvBib.text = mRunnerObj?.get(position)?.bib
                }
            }
            // A separate try, so a failure here does not stop the name, gender, listeners and
            // last-crossed section from binding.
            try {

                if (selectedCheckPoint != null && Util.notEmpty(selectedCheckPoint.event)) {
                    holder.tvEvent.text = selectedCheckPoint.event
                } else {
                    if (!Util.notEmpty(mRunnerObj?.get(position)?.event.toString() + "")) {
                        holder.tvEvent.setText(R.string.NA)
                    } else {
                        holder.tvEvent.text = mRunnerObj?.get(position)?.event
                    }
                }
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: " + e.message)
            }
            if (selectedCheckPoint != null && Util.notEmpty(selectedCheckPoint.name)) {
                holder.tvName.text = selectedCheckPoint.name
            } else {
                // Trimming every char up to a space also removes control characters, so a name
                // made only of whitespace falls through to NA.
                if (Util.notEmpty(mRunnerObj?.get(position)?.firstName?.trim { it <= ' ' })) {
                    holder.tvName.text = mRunnerObj?.get(position)?.firstName?.trim { it <= ' ' }
                } else {
                    holder.tvName.setText(R.string.NA)
                }
            }
            if (selectedCheckPoint != null && Util.notEmpty(selectedCheckPoint.gender)) {

                holder.tvGender.text = selectedCheckPoint.gender.trim { it <= ' ' }
            } else {
                if (!Util.notEmpty(mRunnerObj?.get(position)?.gender)) {
                    holder.tvGender.setText(R.string.NA)
                } else {
                    holder.tvGender.text = mRunnerObj?.get(position)?.gender?.trim { it <= ' ' }
                }
            }
            // Listeners are replaced on each bind and capture the position the row had when bound.
            holder.rlViewMain.setOnClickListener {
                if (!isEdit) {
                    Log.d("Move Runner Click", position.toString() + " " + mRunnerObj?.get(position)?.firstName)
                    mListener.onItemClickShowDetails(mRunnerObj?.get(position), position)
                    mViewBinderHelper.closeLayout(position.toString())
                }
            }
            // The listener does the reorder; asking to move the runner to index 0 is what brings
            // it to the top. The sort and the swipe close run before analytics, so an analytics
            // failure does not undo them.
            holder.tvBringTop.setOnClickListener {

                mListener.onSort(position, 0)
                mViewBinderHelper.closeLayout(position.toString())
                try {
                    AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidTrackingBringToTopButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
            holder.tvDelete.setOnClickListener {

                // Uses the live adapter position instead of the bound one, so the runner reported
                // matches the row as it now stands; it is NO_POSITION (-1) if the row is being
                // removed, and the tap is then ignored.
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mListener.onItemClickDeleteRunner(mRunnerObj?.get(currentPosition), currentPosition)
                try {
                    AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidTrackingDeleteButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
            // The distance, the separator and the time are shown or hidden together, and each
            // branch below sets all three.
            if (selectedCheckPoint != null) {
                holder.tvLastCrossed.visibility = View.VISIBLE
                holder.tvLastCrossedTime.visibility = View.VISIBLE
                holder.tvSeparator.visibility = View.VISIBLE
                if (Util.notEmpty(selectedCheckPoint.elapsedTime)) {
                    holder.tvLastCrossedTime.text = selectedCheckPoint.elapsedTime.trim { it <= ' ' }
                } else {
                    holder.tvLastCrossedTime.setText(R.string.NA)
                }
                // For example, "5000" becomes 5.0 and is shown as "5.00KMs". String.format uses
                // the default locale, so the decimal separator can be a comma. Text that does not
                // parse as a number shows NA.
                if (Util.notEmpty(selectedCheckPoint.distance)) {
                    // distance is given in metres, shown in kilometres
                    var dis = selectedCheckPoint.distance.toDoubleOrNull()?.let { it / 1000 }
                    if (dis != null) {
                        holder.tvLastCrossed.text = String.format("%.2f", dis) + "KMs"
                    } else {
                        holder.tvLastCrossed.setText(R.string.NA)
                    }
                    // A distance equal to the NA string shows NA and hides the time.
                    if (selectedCheckPoint.distance.equals(mContext.resources.getString(R.string.NA), true)) {
                        holder.tvLastCrossedTime.visibility = View.GONE
                        holder.tvSeparator.visibility = View.GONE
                    }
                } else {
                    holder.tvLastCrossed.setText(R.string.NA)
                    holder.tvSeparator.visibility = View.GONE
                    holder.tvLastCrossedTime.visibility = View.GONE
                }

            } else {
                // Without checkpoint detail, only the NA distance stays visible.
                holder.tvLastCrossed.setText(R.string.NA)
                holder.tvLastCrossedTime.visibility = View.GONE
                holder.tvSeparator.visibility = View.GONE
            }

        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }


    /**
     * A null or empty list gives 0 rows.
     */
    override fun getItemCount(): Int {
        return if (mRunnerObj != null && mRunnerObj?.size!! > 0) {
            return mRunnerObj?.size!!
        } else {
            0
        }
    }

    /**
     * Called for drag moves. Positions from 0 up to and including the list size are passed to
     * onSort, and anything else is only logged. The list is not reordered and no notify call is
     * made here; both are left to the listener.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {

        try {
            if (mRunnerObj != null) {
                Log.d("MOve for ","PIDFinal "+fromPosition+ " > "+toPosition+ "="+mRunnerObj?.size)
                if(fromPosition>=0 && fromPosition<=mRunnerObj?.size!! && toPosition >=0 && toPosition <=mRunnerObj?.size!!){

                    mListener.onSort(fromPosition, toPosition)
                }else{
                    Log.d("MOve ","issue")
                }


            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }

    }

    /**
     * Closes that row's swipe menu, using the same position-string key given in bind.
     */
    fun hideSwipe(position: Int) {

        mViewBinderHelper.closeLayout(position.toString())
    }

    /**
     * This adapter calls only onItemClickShowDetails, onItemClickDeleteRunner and onSort;
     * onItemShowMap and askPermission are never invoked from it.
     */
    interface OnItemClickListener {
        fun onItemClickShowDetails(runner: VRUser?, position: Int)
        fun onItemClickDeleteRunner(runner: VRUser?, position: Int)
        fun onItemShowMap(runner: VRUser?)
        fun onSort(fromPosition: Int, toPosition: Int)
        fun askPermission()
    }

}
