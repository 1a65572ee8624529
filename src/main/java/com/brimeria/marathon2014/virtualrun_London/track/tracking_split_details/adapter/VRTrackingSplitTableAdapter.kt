/*
 * Feeds a RecyclerView with one row per pace entry, and each row shows the pace text and a split
 * progress view. The adapter holds three parallel string lists indexed by row position, plus the
 * final split value. Only the pace list sets the row count, so the split and net-time lists are
 * read only where they are long enough. Each bind first resets visibility, then hides pace and
 * progress for rows whose net time is still the placeholder time.
 */
package com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.views.VRTrackingSplitsProgress

class VRTrackingSplitTableAdapter(
    private val mSplitValues: ArrayList<String>?,
    private val mPaceValues: ArrayList<String>?,
    private val mNetTimeValues: ArrayList<String>?,
    private val mContext: Context,
    private val mLastSplit: String?
) : RecyclerView.Adapter<VRTrackingSplitTableAdapter.SplitsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SplitsViewHolder {

        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            R.layout.vr_row_tracking_splits_table_london, parent, false
        )
        return SplitsViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: SplitsViewHolder,
        position: Int
    ) {

        if (mPaceValues?.get(position) != null) holder.tvPace.text = mPaceValues[position]
        if (mLastSplit != null) holder.seekBarSplit.setMaxValue(mLastSplit)
        // Starts from the placeholder time string and is replaced only when the net-time list has
        // a value at this position. A shorter list leaves later rows on the placeholder: for
        // example, three pace values and two net times give row 2 the placeholder.
        var netTime = mContext.resources.getString(R.string.tracking_default_time)
        if (mNetTimeValues != null && mNetTimeValues.size > 0) {
            if (mNetTimeValues.size > position) {
                if (mNetTimeValues[position] != null) {
                    netTime = mNetTimeValues[position]
                }
            }
        }

        // Restored on every bind because the branch below may have hidden it for the row this
        // holder showed before.
        holder.tvPace.visibility = View.VISIBLE
        // A row without a split entry hides the progress view, so a recycled row does not show the
        // previous row's progress.
        holder.seekBarSplit.visibility = if (Util.notEmpty(mSplitValues?.getOrNull(position))) View.VISIBLE else View.GONE
        if (mSplitValues != null && mSplitValues.size > 0) {
            if (mSplitValues.size > position) {
                if (Util.notEmpty(mSplitValues[position])) {
                    // A row that has a split but no recorded net time (still the placeholder,
                    // compared ignoring case) shows neither pace nor progress.
                    if (netTime.equals(
                            mContext.resources.getString(R.string.tracking_default_time),
                            ignoreCase = true
                        )
                    ) {
                        holder.tvPace.visibility = View.GONE
                        holder.seekBarSplit.visibility = View.GONE
                    }
                    if (netTime != null) {
                        holder.seekBarSplit.setProgress(mSplitValues[position], netTime)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Only the pace list decides the count, so a null or empty pace list gives no rows
        // whatever the other lists hold.
        return if (mPaceValues != null && mPaceValues.size > 0) {
            mPaceValues.size
        } else {
            0
        }
    }

    inner class SplitsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val seekBarSplit: VRTrackingSplitsProgress = itemView.findViewById(R.id.seekbar)
        val tvPace: TextView = itemView.findViewById(R.id.tv_pace)
    }
}
