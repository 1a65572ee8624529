/*
 * Hosts the frame picker list. It builds a horizontal RecyclerView backed by CameraFramesAdapter,
 * receives row taps from the adapter and forwards the chosen index to the host's
 * FrameChangeListener. Size changes arrive through FramesSizeChangeCallback and go on to the
 * adapter. The chosen index is kept in mPreviousSelectedPosition so that onResume can restore the
 * highlight. Each state change is followed by notifyDataSetChanged, because the adapter's setters
 * do not redraw rows.
 */
package com.brimeria.marathon2014.camera_frames.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.camera_frames.adapter.CameraFramesAdapter
import com.brimeria.marathon2014.camera_frames.interfaces.FrameChangeListener
import com.brimeria.marathon2014.camera_frames.interfaces.FramesSizeChangeCallback
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils

class CameraFrameFragment : AbstractFragment(), CameraFramesAdapter.FrameClickCallback, FramesSizeChangeCallback {
    private var rvFrames: RecyclerView? = null
    private var mImageAdapter: CameraFramesAdapter? = null
    private var mFrameChangeListener: FrameChangeListener? = null
    /**
     * Starts at 0, so the first frame is highlighted on the first resume, before any tap.
     */
    private var mPreviousSelectedPosition: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(): CameraFrameFragment {
            val fragment = CameraFrameFragment()
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {


        val view = inflater.inflate(R.layout.fragment_camera_frame, container, false)
        setupViews(view)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement FrameChangeListener; otherwise attachment fails
            // with a ClassCastException naming the context.
            mFrameChangeListener = context as FrameChangeListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                    mContext.toString() +
                            " must implement FrameChangeListener")
        }

    }

    override fun onResume() {
        super.onResume()
        mImageAdapter?.setSelectedPosition(mPreviousSelectedPosition)
        mImageAdapter?.notifyDataSetChanged()
        // The screen is tracked only when NetworkUtils reports a connection.
        if (NetworkUtils.isOnline(mContext))
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidSelfieFramesScreen)
    }


    override fun onFrameClick(position: Int) {
        mImageAdapter?.setSelectedPosition(position)
        mImageAdapter?.notifyDataSetChanged()
        rvFrames?.smoothScrollToPosition(position)
        // Remembered so that onResume can reapply the highlight when the fragment returns.
        mPreviousSelectedPosition = position
        mFrameChangeListener?.onFrameChange(position)
    }

    override fun changeFramesSize(size: Int) {
        // The adapter subtracts its margin from size, and rows ignore results under 40 dp.
        mImageAdapter?.setFrameSize(size)
        mImageAdapter?.notifyDataSetChanged()
    }

    private fun setupViews(rootView: View) {
        rvFrames = rootView.findViewById(R.id.rv_images)
        val frameLayoutManager = LinearLayoutManager(mContext)
        // Frames scroll sideways in a single row.
        frameLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvFrames?.layoutManager = frameLayoutManager
        try {
            mImageAdapter = CameraFramesAdapter(mContext, this)
            rvFrames?.adapter = mImageAdapter
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }


    }
}
