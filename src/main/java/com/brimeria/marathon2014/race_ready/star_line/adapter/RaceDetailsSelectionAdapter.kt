/*
 * Shows RaceReadyDetails entries as rows of title, description and icon, inflated from
 * row_raceday_selection. onBindViewHolder decides for each entry whether its row is shown. Entries
 * with a description get normal layout parameters, while the rest are collapsed to zero size and
 * hidden. The list length therefore still equals the data length, but empty entries take no space.
 * For shown rows, setDrawables picks the icon by comparing the title with string resources.
 */
package com.brimeria.marathon2014.race_ready.star_line.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.race_ready.star_line.resposeData.beans.RaceReadyDetails

/**
 * List adapter
 */
class RaceDetailsSelectionAdapter(
    private val mContext: Context, private var mRaceDetailList: List<RaceReadyDetails>
) : RecyclerView.Adapter<RaceDetailsSelectionAdapter.RaceDayDetailsViewHolder>() {
    /**
     * The inflater is created once from the adapter's context and reused for every row.
     */
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaceDayDetailsViewHolder {
        val view = mInflater.inflate(R.layout.row_raceday_selection, parent, false)
        return RaceDayDetailsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mRaceDetailList.size
    }

    override fun onBindViewHolder(holder: RaceDayDetailsViewHolder, position: Int) {
        try {
            if (mRaceDetailList.isNotEmpty()) {
                val raceReadyDetails = mRaceDetailList[position]
                // A row is shown only when desc is non-null and also passes Util.notEmpty. A null
                // description goes straight to the else branch.
                if (raceReadyDetails.desc != null && Util.notEmpty(raceReadyDetails.desc)){
                    holder.itemView.visibility = View.VISIBLE
                    // Layout parameters are rebuilt on each bind because a recycled holder may
                    // still carry the 0x0 parameters of a previously hidden row. Those parameters
                    // would keep this visible row collapsed.
                    val param = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT)
                    holder.itemView.layoutParams = param
                    holder.tvTitle.text = raceReadyDetails.title
                    holder.tvDescription.text = raceReadyDetails.desc
                    setDrawables(holder, raceReadyDetails.title)
                } else {
                    // Zero width and height are used together with GONE so the hidden row leaves
                    // no gap. The entry still counts toward getItemCount.
                    val param = RecyclerView.LayoutParams(0,0)
                    holder.itemView.layoutParams = param
                    holder.itemView.visibility = View.GONE
                }

                // These colors are applied to every entry after the visibility branch, including
                // hidden rows.
                holder.tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.tracking_text_color))
                holder.tvDescription.setTextColor(ContextCompat.getColor(mContext,R.color.common_dropdown_textcolor))

            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)

        }
    }

    /**
     * Checks the title against each string resource in the order listed and sets the icon of the
     * first match. A title that matches none of them, including a null title, reaches the else
     * branch.
     */
    private fun setDrawables(
        holder: RaceDayDetailsViewHolder,
        title: String?
    ) {
        when {
            title == mContext.getString(R.string.race_ready_datetitle) -> {
                holder.ivIcon.setImageResource(R.drawable.raceready_calendar)
            }
            title == mContext.getString(R.string.race_ready_distancetitle) -> {
                holder.ivIcon.setImageResource(R.drawable.raceready_distance)
            }
            title == mContext.getString(R.string.race_ready_starttimetitle) -> {
                holder.ivIcon.setImageResource(R.drawable.raceready_starttime)
            }
            title == mContext.getString(R.string.race_ready_startpointtitle) -> {
                holder.ivIcon.setImageResource(R.drawable.raceready_startpoint)
            }
            title == mContext.getString(R.string.race_ready_endpointtitle) -> {
                holder.ivIcon.setImageResource(R.drawable.raceready_endpoint)
            }
            title == mContext.getString(R.string.race_ready_ageligibilitytitle) -> {
                holder.ivIcon.setImageResource(R.drawable.raceready_age_eligibility)
            }
            title == mContext.getString(R.string.race_ready_baggagepickup_title) -> {
                holder.ivIcon.setImageResource(R.drawable.raceready_baggage)
            }
            // Baggage drop shares the same baggage icon as baggage pickup, so the two titles
            // cannot be told apart by icon.
            title == mContext.getString(R.string.race_ready_baggagedrop_title) -> {
                holder.ivIcon.setImageResource(R.drawable.raceready_baggage)
            }
            else -> {
                // The fallback reuses the calendar icon, the same one used for the date title.
                holder.ivIcon.setImageResource(R.drawable.raceready_calendar)
            }
        }
    }

    /**
     * Each holder looks up its three child views once. Those references are reused across every
     * later bind of that holder.
     */
    inner class RaceDayDetailsViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        var tvTitle: TextView = v.findViewById(R.id.tv_raceselection_title)
        var tvDescription: TextView = v.findViewById(R.id.tv_raceselection_description)
        var ivIcon: ImageView = v.findViewById(R.id.iv_icon)

    }

}
