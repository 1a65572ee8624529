/*
 * Shows a runner's checkpoint splits in a vertical list. The RunnerInfo comes either from the
 * secondary constructor or from the "TRACKING_GRAPH_DATA" argument that newInstance also stores.
 * When Android recreates the fragment through the no-argument constructor, onCreate reads the info
 * back from that argument. onCreateView inflates the binding, then onViewCreated calls setupView,
 * which puts a RunnerCheckpointAdapterLondon over the checkpoint list. onResume reports the screen
 * to analytics only while online.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerCheckpoint
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.databinding.VrProfileCompletedSplitsBinding

class VRSplitsFragmentLondon() : AbstractFragment() {

    companion object {

            /**
             * Returns null for a null runnerInfo. Otherwise the info is stored both in the field
             * and in the arguments bundle.
             */
            fun newInstance(runnerInfo: RunnerInfo?): VRSplitsFragmentLondon? {
                var mRunnerInfo: VRSplitsFragmentLondon? = null
                if (runnerInfo != null) {
                    mRunnerInfo = VRSplitsFragmentLondon(runnerInfo)
                    val args = Bundle()
                    args.putParcelable("TRACKING_GRAPH_DATA", runnerInfo)
                    mRunnerInfo.arguments = args

                }
                return mRunnerInfo
            }
    }
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    private var mRunnerInfo: RunnerInfo? = null

    constructor(mRunnerInfo: RunnerInfo) : this() {
        this.mRunnerInfo = mRunnerInfo
    }
    /**
     * Set in onCreateView; reading binding before then throws because the property is lateinit.
     */
    private lateinit var _binding: VrProfileCompletedSplitsBinding
    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mContext is set here because setupView and onResume both pass it on.
        mContext = activity as Activity
        if (mRunnerInfo == null) {
            // The field is filled only if the constructor left it null, so the constructor value
            // wins over the argument.
            mRunnerInfo = arguments?.getParcelable<RunnerInfo>("TRACKING_GRAPH_DATA")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = VrProfileCompletedSplitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The listener is stored only when the host context implements the interface;
            // otherwise it stays null.
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }
    override fun onResume() {
        super.onResume()
        // Analytics are sent only when NetworkUtils reports a connection; the log line runs in
        // either case.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidSplitDetailsSplitsListScreen)
        }
        Log.i("VR","Splits")
    }

    private fun setupView() {
        val layoutManager = LinearLayoutManager(mContext)
        binding.rvCheckpointDetails.setHasFixedSize(true)
        binding.rvCheckpointDetails.layoutManager = layoutManager
        binding.rvCheckpointDetails.isNestedScrollingEnabled = false
        try {
            // With no runner info or no checkpoints, no adapter is attached and the list stays
            // empty. The checkpoint list is cast to ArrayList because the adapter takes that type.
            if (mRunnerInfo != null && mRunnerInfo!!.checkPoint != null) {
                val checkpoints: ArrayList<RunnerCheckpoint> =
                    mRunnerInfo!!.checkPoint as ArrayList<RunnerCheckpoint>
                val adapter: RunnerCheckpointAdapterLondon = RunnerCheckpointAdapterLondon(checkpoints, mContext)
                binding.rvCheckpointDetails.adapter = adapter
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }
}
