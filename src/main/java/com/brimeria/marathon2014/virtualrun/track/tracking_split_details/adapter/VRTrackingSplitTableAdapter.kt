/*
 * Binds one RecyclerView row per split, each row holding a pace label and a
 * VRTrackingSplitsProgress bar. The adapter keeps three parallel string lists read by row
 * position, plus one last-split value that every row's bar uses as its maximum. The row count
 * comes from the pace list alone. The split and net-time lists are index-checked, so they may be
 * shorter. A missing net time falls back to the default-time resource string, and a row whose net
 * time is still that default hides both its views.
 */
package com.brimeria.marathon2014.virtualrun.track.tracking_split_details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views.VRTrackingSplitsProgress

/**
 * The lists are stored by reference, so a caller that changes them must notify the adapter before
 * rows reflect it.
 */
class VRTrackingSplitTableAdapter(mSplitValues: ArrayList<String>?, mPaceValues: ArrayList<String>?, mNetTimeValues: ArrayList<String>?, mContext: Context, mLastSplit: String?) : RecyclerView.Adapter<VRTrackingSplitTableAdapter.SplitsViewHolder>() {
    private val mPaceValues: ArrayList<String>?
    private val mNetTimeValues: ArrayList<String>?
    private val mSplitValues: ArrayList<String>?

    private val mContext: Context
    private val mLastSplit: String?

    init {
        this.mPaceValues = mPaceValues
        this.mNetTimeValues = mNetTimeValues
        this.mSplitValues = mSplitValues
        this.mContext = mContext
        this.mLastSplit = mLastSplit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SplitsViewHolder {
        return SplitsViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vr_row_tracking_splits_table, parent, false)
        )
    }

    /**
     * Fills the row in four steps: the pace text, the bar's maximum, a net time resolved for this
     * position, and then the visibility and progress driven by the split entry.
     */
    override fun onBindViewHolder(holder: SplitsViewHolder, position: Int) {


        // Position is always below getItemCount, which is the pace list size, so this lookup stays
        // in range.
        if (mPaceValues?.get(position) != null) {
            holder.tvPace.setText(mPaceValues?.get(position))
        }

        // This is set on every bind because holders are recycled and the bar may come from a row
        // bound earlier.
        if (mLastSplit != null) {
            holder.seekBarSplit.setMaxValue(mLastSplit)
        }

        // This placeholder doubles as a sentinel: if no net time exists for this position, the
        // comparison further down treats the row as not yet timed.
        var raceNetTime: String =
            mContext.resources.getString(R.string.tracking_default_time)

        if (mNetTimeValues != null && mNetTimeValues!!.size > 0) {
            if (mNetTimeValues!!.size > position) {
                if (mNetTimeValues!!.get(position) != null) {
                    raceNetTime = mNetTimeValues!!.get(position)
                }
            }
        }
        val netTimeSeconds: String? = raceNetTime

        // Only a non-empty split entry drives the progress view; otherwise it stays hidden, so a
        // recycled row does not keep the previous row's progress or hidden pace.
        holder.tvPace.visibility = View.VISIBLE
        holder.seekBarSplit.visibility = View.GONE
        if (mSplitValues != null && mSplitValues!!.size > 0) {
            if (mSplitValues!!.size > position) {

                if (Util.notEmpty(mSplitValues!!.get(position))) {
                    // The match ignores case, so a net time differing from the default string only
                    // in letter case still hides the row.
                    if (raceNetTime!!.equals(
                            mContext.resources.getString(
                                R.string.tracking_default_time
                            ), true
                        )
                    ) {
                        // Visibility is set to GONE here and back to VISIBLE otherwise, so a
                        // recycled row does not keep a previous row's hidden state.
                        holder.tvPace.visibility = View.GONE
                        holder.seekBarSplit.visibility = View.GONE
                    } else {
                        holder.tvPace.visibility = View.VISIBLE
                        holder.seekBarSplit.visibility = View.VISIBLE
                    }


                    if (netTimeSeconds != null) {

                        // The bar receives the raw split string and the net time together and
                        // derives its progress from them against the maximum set above.
                        holder.seekBarSplit.setProgress(mSplitValues!!.get(position), netTimeSeconds!!)
                    }
                }


            }
        }
    }

    /**
     * Only the pace list decides how many rows exist; a null or empty pace list shows an empty
     * table even if split or net-time values exist.
     */
    override fun getItemCount(): Int {
        return if (mPaceValues != null && mPaceValues!!.size > 0) {
            mPaceValues!!.size
        } else {
            0
        }
    }

    inner class SplitsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPace: TextView
        val seekBarSplit: VRTrackingSplitsProgress

        init {
            seekBarSplit = itemView.findViewById<VRTrackingSplitsProgress>(R.id.seekbar)
            tvPace = itemView.findViewById<TextView>(R.id.tv_pace)
        }
    }


}
