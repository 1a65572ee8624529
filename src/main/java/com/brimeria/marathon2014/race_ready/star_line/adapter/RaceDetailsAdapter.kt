/*
 * Binds a list of RaceReadyResponse entries to rows inflated from row_raceday_details, showing
 * event type, name, date and time. Each bind stores the row's position in the tag of the main
 * container. A tap on that container switches the row to its selected background and
 * title/description colors, then hands the entry at that stored position to the
 * OnItemClickListener.
 */
package com.brimeria.marathon2014.race_ready.star_line.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.race_ready.star_line.resposeData.beans.RaceReadyResponse

class RaceDetailsAdapter(private val mContext: Context,
                         private var mRaceList: List<RaceReadyResponse>, private val mListener: OnItemClickListener) : RecyclerView.Adapter<RaceDetailsAdapter.RaceDayDetailsViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)


    /**
     * Callback supplied by the host. It receives the tapped entry together with the position that
     * was captured when the row was bound.
     */
    interface OnItemClickListener {
        fun onItemClickShowDetails(raceReadyObj: RaceReadyResponse, position: Int)

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaceDayDetailsViewHolder {
        val view = mInflater.inflate(R.layout.row_raceday_details, parent, false)
        return RaceDayDetailsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mRaceList.size
    }

    /**
     * Any exception thrown while binding, such as an out-of-range index, is caught and logged. The
     * row then keeps whatever content it held before.
     */
    override fun onBindViewHolder(holder: RaceDayDetailsViewHolder, position: Int) {
        try {
            if (mRaceList.isNotEmpty()) {
                val raceReadyResponse = mRaceList[position]
                // The background is reset on every bind because holders are reused. Without this,
                // a recycled row that was tapped earlier would still show the selected background.
                holder.rlViewMain.setBackgroundResource(R.drawable.tracking_selector_unselected)
                holder.tvRaceTitle.text = raceReadyResponse.eventType
                holder.tvRaceDesc.text = raceReadyResponse.eventName
                holder.tvRaceDate.text = raceReadyResponse.raceDate
                holder.tvRaceTime.text = raceReadyResponse.raceTime
                // The click handler reads the position back from this tag. For a three-entry list,
                // a tap on the third row passes index 2 and mRaceList[2] to the listener.
                holder.rlViewMain.tag = position
                holder.rlViewMain.setOnClickListener {
                    val intValue = it.tag as Int
                    holder.rlViewMain.setBackgroundResource(R.drawable.tracking_selector_selected)
                    holder.tvRaceTitle.setTextColor(ContextCompat.getColor(mContext, R.color.raceday_selected_title_text_color))
                    holder.tvRaceDesc.setTextColor(ContextCompat.getColor(mContext, R.color.raceday_selected_title_text_color))
                    mListener.onItemClickShowDetails(mRaceList[intValue], intValue)
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)

        }
    }

    inner class RaceDayDetailsViewHolder(v:View) : RecyclerView.ViewHolder(v) {
        var tvRaceTitle: TextView = v.findViewById(R.id.tv_race_title)
        var tvRaceDesc: TextView= v.findViewById(R.id.tv_title_desc)
        var tvRaceDate: TextView = v.findViewById(R.id.tv_race_date)
        var tvRaceTime: TextView = v.findViewById(R.id.tv_race_time)
        var rlViewMain: RelativeLayout = v.findViewById(R.id.rl_selector_main)
    }

}
