/*
 * Supplies the event-name spinner: getView draws the closed spinner as the name in accent colour
 * with a tinted dropdown icon. getDropDownView draws each list row, highlights the index saved
 * under "selectedPos", and rounds the first and last rows. Both inflate a fresh view on every call
 * and ignore convertView.
 */
package com.brimeria.marathon2014.tracking_and_search.view.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager

/**
 * Spinner adapter for event names
 */

class EventSpinnerAdapter(private val mContext: Context, private val mEventArrayList: ArrayList<String>) :
    ArrayAdapter<String>(mContext,R.layout.simple_spinner_item, mEventArrayList) {

    /**
     * Returns the list size; an empty list gives 0 either way.
     */
    override fun getCount(): Int {
        return if (mEventArrayList.isNotEmpty()) {
            mEventArrayList.size
        } else
            0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the layout's root layout parameters are not applied from the
        // spinner.
        val view: View = inflater.inflate(R.layout.common_dropdown, null)
        val ivDropdown: ImageView? = view.findViewById(R.id.iv_dropdown_spinner)
        val tvEventName: TextView = view.findViewById(R.id.tv_globalcommon_event_name_header)

        tvEventName.text = mEventArrayList[position]
        tvEventName.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
        // The icon is optional in the layout; when present it is tinted to the accent colour.
        ivDropdown?.setColorFilter(
            ivDropdown.context.resources.getColor(R.color.colorAccent),
            PorterDuff.Mode.SRC_ATOP)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = inflater.inflate(R.layout.common_event_list, null)
        // The saved index is read from preferences for every row, so a new selection shows once it
        // has been stored.
        val lastSelectedPos = SharedPreferenceManager.getSavedIntDataFromPref(mContext, "selectedPos")
        val llEventContainer = view?.findViewById<RelativeLayout>(R.id.rl_event_container)
        val tvEventId = view?.findViewById<TextView>(R.id.tv_event_name)
        tvEventId?.text = mEventArrayList[position]

        // Only the matching row is recoloured; the others keep the layout's text colour.
        if (lastSelectedPos == position) {
            tvEventId?.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
        }
        // With three events, row 0 gets the rounded top, row 2 the rounded bottom and row 1 the
        // plain background. A single event gets the header background.
        if (mEventArrayList.size > 1) {
            if (position == 0) {
                llEventContainer?.background =
                    ContextCompat.getDrawable(context, R.drawable.common_event_layout_row_rounded_top_background)
            } else if (position == mEventArrayList.size - 1) {
                llEventContainer?.background = ContextCompat.getDrawable(context, R.drawable.common_event_layout_row_rounded_bottom_background)
            } else {
                llEventContainer?.background = ContextCompat.getDrawable(context, R.drawable.common_event_layout_row_background)
            }
        } else {
            llEventContainer?.background = ContextCompat.getDrawable(context, R.drawable.common_event_list_header_background)
        }
        return view
    }


}
