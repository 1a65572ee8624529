/*
 * Feeds the template list: each row shows a template preview image and reports its position to an
 * OnItemClickListener when tapped. The list is filled once in init and never changes afterwards.
 */
package com.brimeria.marathon2014.sharebib

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R

class ShareBibTemplateAdapter(
    mContext: Context,
    private val mListener: OnItemClickListener
) :
    RecyclerView.Adapter<ShareBibTemplateAdapter.ExplorerChallengeViewHolder>() {
    private val mInflater: LayoutInflater
    /**
     * One drawable per selectable template; its size is the item count, and its indices are the
     * positions handed to the listener.
     */
    private val mTemplates: MutableList<Int> = ArrayList()

    init {
        mInflater = LayoutInflater.from(mContext)
        mTemplates.add(R.drawable.share_bib_template_1)
        mTemplates.add(R.drawable.share_bib_template_1)
        mTemplates.add(R.drawable.share_bib_template_1)
        mTemplates.add(R.drawable.share_bib_template_1)
        mTemplates.add(R.drawable.share_bib_template_1)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExplorerChallengeViewHolder {
        val view = mInflater.inflate(R.layout.row_sharebib_template, parent, false)
        return ExplorerChallengeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mTemplates.size
    }

    override fun onBindViewHolder(holder: ExplorerChallengeViewHolder, position: Int) {
        try {
            val ivTemplatePreview: ImageView = holder.ivTemplatePreview
            ivTemplatePreview.setImageResource(mTemplates[position])
            // The bound position is kept as the row's tag and read back on click, so a recycled
            // row reports the position it was last bound to.
            holder.rlIcon.tag = position
            holder.rlIcon.setOnClickListener { view ->
                val position1: Int = view.tag as Int
                mListener.onItemClickShowDetails(position1)
            }
        } catch (e: Exception) {
            // Any binding error is logged at debug level and swallowed, leaving the row as far as
            // binding got.
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    inner class ExplorerChallengeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var ivTemplatePreview: ImageView

        val rlIcon: RelativeLayout

        init {
            ivTemplatePreview = v.findViewById(R.id.iv_template_preview)
            rlIcon = v.findViewById(R.id.rl_icon)
        }
    }

    /**
     * Implemented by the hosting fragment to learn which template row was tapped.
     */
    interface OnItemClickListener {
        fun onItemClickShowDetails(position: Int)
    }
}
