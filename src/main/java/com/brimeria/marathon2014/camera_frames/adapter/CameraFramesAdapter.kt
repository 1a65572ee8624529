/*
 * Supplies frame thumbnails whose images and count come from Util's frame array, highlights one
 * selected row and reports taps through FrameClickCallback. The owner pushes state in with
 * setSelectedPosition and setFrameSize, then must call notifyDataSetChanged, because neither
 * setter refreshes rows itself. Each bind reapplies size, image, highlight and click listener, so
 * rows show the latest state only after they are rebound.
 */
package com.brimeria.marathon2014.camera_frames.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.Util

class CameraFramesAdapter(private val mContext: Context, private val mClickCallback: FrameClickCallback) : RecyclerView.Adapter<CameraFramesAdapter.CameraFramesViewHolder>() {
    /**
     * -1 means no row is highlighted; any other value is compared against the position being
     * bound.
     */
    private var mSelectedPosition = -1
    /**
     * Row side length in pixels, already reduced by setFrameSize; -1 until set, which is below the
     * 40 dp threshold, so rows keep their inflated size.
     */
    private var mFrameSize: Int = -1


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CameraFramesViewHolder {
        val mView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.row_camera_frame, viewGroup, false)

        return CameraFramesViewHolder(mView)
    }


    override fun onBindViewHolder(cameraFramesViewHolder: CameraFramesViewHolder, position: Int) {
        try {
            // Sizes under 40 dp are skipped, leaving the row's layout params as they already are.
            if (mFrameSize >= Util.pxFromDp(mContext, 40f)) {
                cameraFramesViewHolder.rlFramesMainLayout.layoutParams.height = mFrameSize
                cameraFramesViewHolder.rlFramesMainLayout.layoutParams.width = mFrameSize
            }
            cameraFramesViewHolder.ivFrame.setImageResource(Util.getFrameFormArray(mContext, position))
            if (mSelectedPosition != -1 && mSelectedPosition == position)
                cameraFramesViewHolder.ivSelected.background = ContextCompat.getDrawable(mContext, R.drawable.row_grid_selection)
            else
                cameraFramesViewHolder.ivSelected.setBackgroundColor(Color.TRANSPARENT)

            cameraFramesViewHolder.rlFramesMainLayout.setOnClickListener({
                // Reads adapterPosition at tap time rather than the bound position, so a recycled
                // holder reports the row it currently shows.
                mClickCallback.onFrameClick(cameraFramesViewHolder.adapterPosition)
            }
            )
        } catch (e: Exception) {
            // A failure while binding is only logged, so the row may stay partly bound.
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun getItemCount(): Int {
        return Util.getFrameArrayCount(mContext)
    }

    class CameraFramesViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        internal val ivFrame: ImageView = itemView.findViewById(R.id.iv_frame)
        internal val ivSelected: ImageView = itemView.findViewById(R.id.iv_selected_img)
        internal val rlFramesMainLayout: RelativeLayout = itemView.findViewById(R.id.rl_frames_main_layout)
    }

    interface FrameClickCallback {
        fun onFrameClick(position: Int)
    }

    fun setFrameSize(frameSize: Int) {
        // Subtracts 10 dp as a margin; for example, if 10 dp converts to 30 px, a frameSize of 200
        // gives rows of 170 px.
        mFrameSize = (frameSize - Util.pxFromDp(mContext, 10f)).toInt()
    }

    fun setSelectedPosition(selectedPosition: Int) {
        mSelectedPosition = selectedPosition
    }
}
