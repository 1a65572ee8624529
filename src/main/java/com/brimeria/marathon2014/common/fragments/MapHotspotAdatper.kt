/*
 * Lists overlay categories as RecyclerView rows, each with an icon chosen by its title, a label
 * and an on/off switch. Flipping a switch updates that category's isOn flag and the adapter's list
 * of selected ids, then hands the whole list to the map fragment's checkAndPlot. The isOn flags
 * hold the state that lasts: the id list is rebuilt from them each time a holder is created.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.maps.response_data.beans.OverlayCategories

import java.util.ArrayList

class MapHotspotAdatper(private val mOverlayObj: ArrayList<OverlayCategories>,activity: FragmentActivity, private val mCommonMapFragment: CommonMapNewFragment) : RecyclerView.Adapter<MapHotspotAdatper.ViewHolder>() {
    private lateinit var mContext: Context
    /**
     * Ids of categories switched on. The same list object is passed to checkAndPlot on every
     * toggle, so the fragment gets the live list rather than a copy.
     */
    private var mHotspotNames: ArrayList<String> = ArrayList()

    init {
        // At construction the property is never initialised yet, so this always stores the
        // activity as the context.
        if(!::mContext.isInitialized){
            mContext = activity
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var switchTitle: SwitchCompat = itemView.findViewById(R.id.switch_title)
        var ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        var separator: View = itemView.findViewById(R.id.separator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.row_hotspot_titles_item, parent, false)
        val viewHolder = ViewHolder(itemView)

        // Every new holder rebuilds the selection from the categories' stored state, so ids picked
        // before a fresh row is created stay in the next list sent.
        mHotspotNames.clear()
        // For example, A(on, id "1"), B(off) and C(on, id null) leave ["1"], because categories
        // with a null id are dropped.
        mOverlayObj.filter { it.isOn }.mapNotNullTo(mHotspotNames) { it.id }

        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("TAG", "onBindViewHolder: bind")

        val overlayCategories: OverlayCategories = mOverlayObj[position]
        // Titles are compared case-insensitively with localized strings. Only drink station and
        // medical get their own icons; first aid, beverages, cut-off and any other title all use
        // the default drawable.
        if(overlayCategories.title.equals(mContext.resources.getString(R.string.hotspot_drinkstation),true)){
            holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.drinkstations))
        }else if(overlayCategories.title.equals(mContext.resources.getString(R.string.hotspot_medical),true)){
            holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.medical_services))
        }else if(overlayCategories.title.equals(mContext.resources.getString(R.string.hotspot_first_aid),true)){
            holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.course_map_hotspot_default))
        }else if(overlayCategories.title.equals(mContext.resources.getString(R.string.hotspot_beverages),true)){
            holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.course_map_hotspot_default))
        }else if(overlayCategories.title.equals(mContext.resources.getString(R.string.hotspot_cut_off),true)){
            holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.course_map_hotspot_default))

        }else{
            holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.course_map_hotspot_default))
        }
        if (Util.notEmpty("" + overlayCategories.title)) {
            holder.title.text = overlayCategories.title
        }
        else {
            // Shown when the check on the concatenated title fails.
            holder.title.text = mContext.resources.getString(R.string.NA)
        }
        // Detaches any listener left from the row this recycled holder showed before, so a later
        // state change cannot act on another category.
        holder.switchTitle.setOnCheckedChangeListener(null)
        holder.switchTitle.setOnCheckedChangeListener{ buttonView, isChecked ->
            if (isChecked) {
                // Guards against duplicate ids; a null id is never added.
                if(!mHotspotNames.contains(overlayCategories.id)) {
                    overlayCategories.id?.let { mHotspotNames.add(it) }
                }
                Log.d("hotSpotName", "checkAndPlot: ${mHotspotNames.size} added ${overlayCategories.id}")
                // The switch already holds this value, so this does not fire the listener again.
                holder.switchTitle.isChecked=true
                overlayCategories.isOn = true
                mCommonMapFragment.checkAndPlot(mHotspotNames)
            } else {
                    // Removes one matching id; it does nothing if the id is absent.
                    mHotspotNames.remove(overlayCategories.id)
                    Log.d("hotSpotName", "checkAndPlot: ${mHotspotNames.size} removed ${overlayCategories.id}")
                    holder.switchTitle.isChecked = false
                    overlayCategories.isOn = false
                    mCommonMapFragment.checkAndPlot(mHotspotNames)
            }
        }
        // The new listener is already attached here, so if a recycled switch's state differs from
        // isOn, the listener runs and calls checkAndPlot again.
        holder.switchTitle.isChecked = overlayCategories.isOn


        /*      THIS IS CODE FOR HIDING SEPARATOR FOR LAST CHILD           */
        if (position == mOverlayObj.size - 1 && mOverlayObj.size>1) {
            holder.separator.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return mOverlayObj.size;
    }
}
