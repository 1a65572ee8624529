/*
 * Spinner adapter for events. The closed spinner shows the current event's title. Each drop-down
 * row shows a title and highlights the index saved under "selectedDropDownItem" in shared
 * preferences. Row backgrounds give the list a rounded top and bottom.
 */
package com.brimeria.marathon2014.common.fragments.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager

class EventAdapter(private val mContext: Context, private val mEventArrayList: List<CommonEventBean>) : ArrayAdapter<CommonEventBean>(mContext, R.layout.simple_spinner_item, mEventArrayList) {

    override fun getCount(): Int {
        return if (mEventArrayList.isNotEmpty()) mEventArrayList.size else 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new view is inflated on every call with no parent; convertView is not reused.
        val view = layoutInflater.inflate(R.layout.common_dropdown, null)
        val text = view.findViewById<TextView>(R.id.tv_globalcommon_event_name_header)
        text.text = mEventArrayList[position].title
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.common_event_list, null)
        // Read again for each drop-down row and compared with that row's position.
        val position_Selected = SharedPreferenceManager.getSavedIntDataFromPref(mContext, "selectedDropDownItem")

        val layout = view?.findViewById<RelativeLayout>(R.id.rl_event_container)

        val text = view?.findViewById<TextView>(R.id.tv_event_name)
        if (text != null) {
            text.text = mEventArrayList[position].title
        }
        // Only the saved row gets the selected colour; other rows keep the layout's default.
        if (position_Selected == position && text != null) {
            text.setTextColor(ContextCompat.getColor(mContext, R.color.common_spinner_selected_text_color))
        }
        // For example, with three events row 0 is rounded at the top, row 1 is plain and row 2 is
        // rounded at the bottom. A single event gets the header background instead.
        if (mEventArrayList.size > 1) {
            if (position == 0) {
                layout?.background = ContextCompat.getDrawable(context, R.drawable.common_event_layout_row_rounded_top_background)
            } else if (position == mEventArrayList.size - 1) {
                layout?.background = ContextCompat.getDrawable(context, R.drawable.common_event_layout_row_rounded_bottom_background)
            } else {
                layout?.background = ContextCompat.getDrawable(context, R.drawable.common_event_layout_row_background)
            }
        } else {
            layout?.background = ContextCompat.getDrawable(context, R.drawable.common_event_list_header_background)
        }
        return view
    }
}
