/*
 * Lists overlay categories as rows with an icon, a title and an on/off switch, and keeps a list of
 * the ids of switched-on categories. Each toggle updates that list and the category's isOn flag,
 * then passes the whole list to PlacesOfInterestMap.checkAndPlot, so the map side receives the
 * full current selection rather than a single change. The categories list comes from the caller
 * and its isOn flags are written in place.
 */
package com.brimeria.marathon2014.common.fragments

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.PlacesOfInterestMap
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.maps.response_data.beans.OverlayCategories

import java.util.ArrayList

class HotspotAdatper(
    private val mOverlayObj: ArrayList<OverlayCategories>,
    activity: FragmentActivity,
    nearbyPlacesMap: PlacesOfInterestMap
) : RecyclerView.Adapter<HotspotAdatper.ViewHolder>() {
    /**
     * Ids, not titles, of the categories currently switched on; the contains check before each add
     * keeps duplicates out.
     */
    private val mHotspotNames = ArrayList<String>()
    private val mContext: Context = activity
    private val mPlacesOfInterestFrag: PlacesOfInterestMap = nearbyPlacesMap

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.title)
        var switchTitle: SwitchCompat = itemView.findViewById(R.id.switch_title)
        var ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        var seperator: View = itemView.findViewById(R.id.separator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.row_hotspot_titles_item, parent, false)
        val viewHolder = ViewHolder(view)
        // Selected ids are rebuilt from the items' isOn state whenever a new holder is inflated;
        // the switch listener keeps them current afterwards.
        mHotspotNames.clear()
        mOverlayObj.filter { it.isOn }.mapNotNullTo(mHotspotNames) { it.id }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        Log.d("TAG", "onBindViewHolder: "+"bind")

        val `object` = mOverlayObj[position]
        // The icon is picked by a case-insensitive title match against string resources; only
        // drink stations and medical get their own drawables, and every other title, including
        // null, falls back to the default marker.
        if (`object`.title != null && `object`.title.equals(mContext.resources.getString(R.string.hotspot_drinkstation),true)) {
            holder.ivIcon.setImageDrawable(mContext.resources.getDrawable(R.drawable.drinkstations))
        } else if (`object`.title != null && `object`.title.equals(mContext.resources.getString(R.string.hotspot_attractions),true)) {
            holder.ivIcon.setImageDrawable(mContext.resources.getDrawable(R.drawable.course_map_hotspot_default))
        } else if (`object`.title != null && `object`.title.equals(mContext.resources.getString(R.string.hotspot_hotels_and_restaurants),true)) {
            holder.ivIcon.setImageDrawable(mContext.resources.getDrawable(R.drawable.course_map_hotspot_default))
        } else if (`object`.title != null && `object`.title.equals(mContext.resources.getString(R.string.hotspot_malls_and_markets),true)) {
            holder.ivIcon.setImageDrawable(mContext.resources.getDrawable(R.drawable.course_map_hotspot_default))
        } else if (`object`.title != null && `object`.title.equals(mContext.resources.getString(R.string.hotspot_medical),true)) {
            holder.ivIcon.setImageDrawable(mContext.resources.getDrawable(R.drawable.medical_services))
        } else if (`object`.title != null && `object`.title.equals(mContext.resources.getString(R.string.hotspot_bollywood_studios),true)) {
            holder.ivIcon.setImageDrawable(mContext.resources.getDrawable(R.drawable.course_map_hotspot_default))
        } else {
            holder.ivIcon.setImageDrawable(mContext.resources.getDrawable(R.drawable.course_map_hotspot_default))
        }
        // Concatenating with "" turns a null title into the text "null" before it reaches
        // Util.notEmpty.
        if (Util.notEmpty("" + `object`.title)) {
            holder.tvTitle.text = `object`.title
        } else {
            holder.tvTitle.text = mContext.resources.getString(R.string.NA)
        }
        holder.switchTitle.setOnCheckedChangeListener(null)
        holder.switchTitle.setOnCheckedChangeListener { buttonView, isChecked ->
            try {
                if (isChecked) {
                    if (!mHotspotNames.contains(`object`.id)) {
                        `object`.id?.let { mHotspotNames.add(it) }
                    }
                    Log.d("hotSpotName", "checkAndPlot: " + mHotspotNames.size + " added " + `object`.id)
                    // Setting isChecked to the value it already holds inside the listener triggers
                    // no further callback, since the switch only notifies on a change.
                    holder.switchTitle.isChecked = true
                    `object`.isOn = true
                    mPlacesOfInterestFrag.checkAndPlot(mHotspotNames)
                } else {
                    mHotspotNames.remove(`object`.id)
                    Log.d("hotSpotName", "checkAndPlot: " + mHotspotNames.size + " removed " + `object`.id)
                    holder.switchTitle.isChecked = false
                    `object`.isOn = false
                    mPlacesOfInterestFrag.checkAndPlot(mHotspotNames)
                }
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: " + e.message)
            }
        }
        // The state is applied after the new listener is attached, so when a recycled switch held
        // the other state this call fires the listener for this item, which adds or removes its id
        // and calls checkAndPlot again.
        holder.switchTitle.isChecked = `object`.isOn
        // The separator is hidden only on the last row of a list with at least two rows: with 3
        // items, position 2 hides it; with a single item, position 0 keeps it visible.
        if (position == mOverlayObj.size-1 && mOverlayObj.size>1) {
            holder.seperator.visibility = View.GONE
        } else {
            holder.seperator.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return mOverlayObj.size
    }
}
