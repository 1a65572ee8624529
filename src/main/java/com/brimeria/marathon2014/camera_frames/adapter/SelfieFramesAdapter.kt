/*
 * Shows a fixed set of five selfie frame drawables, loading each with Glide with all data cached
 * on disk. A tap hands the drawable's resource id, not its index, to OnSelfieFrameClickListener.
 * The item count is the array length, so a new frame needs only a new entry in framesData.
 */
package com.brimeria.marathon2014.camera_frames.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.brimeria.marathon2014.R

class SelfieFramesAdapter(private var mContext: Context?, private var mListener: OnSelfieFrameClickListener?) : RecyclerView.Adapter<SelfieFramesAdapter.ViewHolder>() {


    /**
     * Array order is display order.
     */
    private val framesData = arrayOf(R.drawable.selfie_frame_one, R.drawable.selfie_frame_two, R.drawable.selfie_frame_three, R.drawable.selfie_frame_four, R.drawable.selfie_frame_five)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelfieFramesAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_selfie_frame, parent, false)
        return (ViewHolder(view))

    }

    override fun onBindViewHolder(viewHolder: SelfieFramesAdapter.ViewHolder, position: Int) {
        // With a null context the image is skipped, but the click listener is still attached.
        if (mContext != null)
            Glide.with(mContext as Context).load(framesData[position]).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(viewHolder!!.ivSelfieFrame)
        viewHolder.ivSelfieFrame.setOnClickListener({
            // Uses the position captured at bind time, and a null listener makes the tap do
            // nothing.
            mListener?.onSeflieFrameClick(framesData[position])
        })
    }

    override fun getItemCount(): Int {
        return (framesData.size)
    }

    class ViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        var ivSelfieFrame: ImageView = itemLayoutView.findViewById(R.id.iv_selfie_frame) as ImageView

    }

    interface OnSelfieFrameClickListener {
        fun onSeflieFrameClick(image: Int)
    }
}
