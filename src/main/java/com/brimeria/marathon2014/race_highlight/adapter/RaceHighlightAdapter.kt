/*
 * Binds a list of race highlight entries to RecyclerView rows, each showing a title and a
 * thumbnail loaded with Glide. A null list counts as empty, and null entries are skipped during
 * binding. Tapping a thumbnail hands the entry and its position to the supplied
 * OnItemClickListener.
 */
package com.brimeria.marathon2014.race_highlight.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.race_highlight.response_data.beans.RaceHighLightResponse

/*
*
*
* This is the adapter class for the race highlights RecyclerView
*
*
*
* */
internal class RaceHighlightAdapter(
    private val mContext: Context,
    private var mRaceHighLightData: List<RaceHighLightResponse?>?,
    private val mListener: OnItemClickListener

) : RecyclerView.Adapter<RaceHighlightAdapter.RaceHighlightViewHolder?>() {

    /**
     * The inflater is created once from the adapter's context and reused for every new row.
     */
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaceHighlightViewHolder {
        val view = mInflater.inflate(R.layout.row_race_highlight, parent, false)

        return RaceHighlightViewHolder(view)
    }

    /**
     * A null list yields zero rows, so onBindViewHolder is not called for it.
     */
    override fun getItemCount(): Int {

        return if (mRaceHighLightData != null) {
            mRaceHighLightData?.size ?: 0
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RaceHighlightViewHolder, position: Int) {

        if (mRaceHighLightData != null) {
            // Individual entries may be null.
            val raceHighlightObj = mRaceHighLightData?.get(position)

            if (raceHighlightObj != null) {
                // Glide fetches the thumbnail asynchronously and sets it on the row's image view
                // once it has loaded.
                Glide.with(mContext)
                    .load(raceHighlightObj.thumbnail)
                    .into(holder.ivThumbnail)
                holder.tvRaceTitle.text = raceHighlightObj.title
                // Only the thumbnail is clickable. The position is the one captured when this row
                // was bound.
                holder.ivThumbnail.setOnClickListener {
                    mListener.onItemClickShowDetails(raceHighlightObj, position)
                }
            }
        }
    }

    /**
     * The title and thumbnail views are looked up once per holder and reused on every bind.
     */
    inner class RaceHighlightViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        var tvRaceTitle: TextView = v.findViewById(R.id.title)
        var ivThumbnail: ImageView = v.findViewById(R.id.video_thumbnail)
    }

    interface OnItemClickListener {
        fun onItemClickShowDetails(raceHighlightObj: RaceHighLightResponse?, position: Int)
    }


}
