/*
 * Feeds a RecyclerView of split rows, each showing a pace text and a progress bar that draws one
 * split against the last split as its maximum. Rows are counted from the pace list. The split and
 * net time lists are read by position only when they are long enough, so either may be shorter or
 * null.
 */
package com.brimeria.marathon2014.tracking_split_details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.tracking_split_details.views.TrackingSplitsProgress

class TrackingSplitTableAdapter(
    private val mSplitValues: ArrayList<String>?,
    private val mPaceValues: ArrayList<String>,
    private val mNetTimeValues: ArrayList<String>?,
    private val mContext: Context,
    private val mLastSplit: String?
) :
    RecyclerView.Adapter<TrackingSplitTableAdapter.SplitsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SplitsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_tracking_splits_table, parent, false)
        return SplitsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SplitsViewHolder, position: Int) {

        // The pace list sets getItemCount, so this index is always in range.
        holder.tvPace.text = mPaceValues[position]
        // Every bound row gets the same maximum, the last split, when one was given.
        mLastSplit?.let {
            holder.seekBarSplit.setMaxValue(it)
        }

        // Rows beyond the end of the net time list use the default time string; for example, with
        // three net times the fourth row gets tracking_default_time.
        var netTime: String = mContext.resources.getString(R.string.tracking_default_time)
        if (mNetTimeValues != null && mNetTimeValues.isNotEmpty() && mNetTimeValues.size > position) {
            netTime = mNetTimeValues[position]
        }

        // Hidden by default. INVISIBLE rather than GONE keeps the row height the same.
        holder.seekBarSplit.visibility = View.INVISIBLE
        if (mSplitValues != null && mSplitValues.isNotEmpty() && mSplitValues.size > position) {
            val splitString = mSplitValues[position]
            // Rows without a split value hide the bar, so no data left over from a recycled row
            // is shown.
            if (Util.notEmpty(splitString)) {
                holder.seekBarSplit.visibility = View.VISIBLE
                holder.seekBarSplit.setProgress(splitString, netTime)
            }
        }


    }

    override fun getItemCount(): Int {
        return mPaceValues.size
    }

    inner class SplitsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val seekBarSplit: TrackingSplitsProgress = itemView.findViewById(R.id.seekbar)
        internal val tvPace: TextView = itemView.findViewById(R.id.tv_pace)
    }
}
