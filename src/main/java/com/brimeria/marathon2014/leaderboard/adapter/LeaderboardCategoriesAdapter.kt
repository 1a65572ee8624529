/*
 * Draws a horizontal strip of category names with exactly one selected index, which starts at 0.
 * The selected name is drawn in the selected colour and bold font, and every other name in regular
 * style. A separator appears after every name except the last. Tapping a name moves the selection,
 * rebinds both the old and the new row so their styles swap, and reports the tapped category to
 * the listener. When the device is online, the tap is also logged as an analytics event.
 */
package com.brimeria.marathon2014.leaderboard.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.beans.masterdata_events.CategoryDetail
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils

class LeaderboardCategoriesAdapter : RecyclerView.Adapter<LeaderboardCategoriesAdapter.ViewHolder> {
    private var mContext: Context? = null
    /**
     * Starts as an empty list, so the no-arg constructor yields an adapter with zero items.
     */
    private var mCategoriesList: List<CategoryDetail>? = ArrayList()
    private var mListener: OnItemClickListener? = null
    /**
     * The index of the highlighted category. Because it starts at 0, the first category is
     * highlighted before any tap.
     */
    private var mSelectedPosition: Int = 0

    constructor(
        mContext: Context,
        mCategoriesList: List<CategoryDetail>?,
        listener: OnItemClickListener?
    ) : super() {
        this.mContext = mContext
        this.mCategoriesList = mCategoriesList
        mListener = listener
    }

    constructor() : super()

    /**
     * Inflates rows with the stored context rather than the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(
                mContext
            ).inflate(
                R.layout.row_leaderboard_categories_horizontal_scroll_layout,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val categoryDetail: CategoryDetail? = mCategoriesList?.get(position)
        if (mCategoriesList != null) {
            // With three categories, positions 0 and 1 show their separator and position 2 hides
            // it.
            if (position < mCategoriesList!!.size - 1) {
                holder.viewSeparator.visibility = View.VISIBLE
            } else {
                holder.viewSeparator.visibility = View.GONE
            }
        }
        if (categoryDetail != null) {
            holder.tvCategoryName.text = categoryDetail.name
            if (mContext != null) {
                val typeFace: Typeface?
                if (position == mSelectedPosition) {
                    holder.tvCategoryName.setTextColor(
                        ContextCompat.getColor(
                            mContext!!,
                            R.color.tracking_category_list_selected_text
                        )
                    )
                    typeFace =
                        ResourcesCompat.getFont(mContext!!, R.font.roboto_bold)
                } else {
                    holder.tvCategoryName.setTextColor(
                        ContextCompat.getColor(
                            mContext!!,
                            R.color.tracking_category_list_text
                        )
                    )
                    typeFace =
                        ResourcesCompat.getFont(mContext!!, R.font.roboto_regular)
                }
                holder.tvCategoryName.typeface = typeFace
            }
            holder.tvCategoryName.setOnClickListener {
                // Rebinds the previously selected row so it drops back to the regular style.
                notifyItemChanged(mSelectedPosition)
                // Reads the holder's current adapter position at tap time rather than the position
                // from bind time, so the selection follows any moves since the row was bound.
                mSelectedPosition = holder.adapterPosition
                notifyItemChanged(mSelectedPosition)

                mListener?.onItemClick(categoryDetail, mSelectedPosition)
                try {
                    if (NetworkUtils.isOnline(mContext)) {
                        // The event name is a string resource prefix, then the category name with
                        // spaces turned into underscores, then "_Tab". For example, "Full
                        // Marathon" becomes prefix + "Full_Marathon_Tab". If casting the context
                        // to Activity or tracking throws, the exception is caught and only logged.
                        AnalyticsUtil.trackEvent(
                            mContext as Activity, mContext?.getResources()
                                ?.getString(R.string.android_leaderboard_) +
                                    categoryDetail.name?.replace(" ", "_") + "_Tab"
                        )
                    }

                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mCategoriesList?.size ?: 0
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvCategoryName: TextView = view.findViewById(R.id.tv_leaderboard_horizontalscroll_category_name)
        var viewSeparator: View = view.findViewById(R.id.view_separator)

    }

    interface OnItemClickListener {
        fun onItemClick(categoryDetail: CategoryDetail?, selectedPosition: Int)
    }
}
