package com.brimeria.marathon2014.virtualrun.vr.view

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
import java.util.ArrayList

/**
 * Fragment class which represents splits page. It shows runner overall completed split time details according to respective checkpoint
 */
class VRSplitsFragment() : AbstractFragment() {

    private lateinit var mRunnerInfo: RunnerInfo

    constructor(mRunnerInfo: RunnerInfo) : this() {
        this.mRunnerInfo = mRunnerInfo
    }

    private lateinit var _binding : VrProfileCompletedSplitsBinding
    private val binding get() = _binding

    // ToolBar Manu Listener to hide or show menu items
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null


    /**
     * Method to instantiate the fragment objects & variables
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Make signature that our screen is in this context
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<RunnerInfo>("TRACKING_GRAPH_DATA")?.let { mRunnerInfo = it }
        // The cast throws if the fragment is not attached to an Activity at creation.
        mContext = activity as Activity
    }

    /**
     * Method allows instantiate the fragment's user interface (UI)
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is kept for the fragment's life; binding must not be read before this runs.
        _binding = VrProfileCompletedSplitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Method called right after the view has been created by onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup views of the screen
        setupView()
    }

    /**
     * Method called once the fragment is associated with its activity.
     * @param context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The listener is set only when the host activity implements it and otherwise stays
            // null.
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Method to do actions when fragment comes into focus
     */
    override fun onResume() {
        super.onResume()
        // Screen tracking is skipped while offline.
        if (NetworkUtils.isOnline(requireContext())) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidSplitDetailsSplitsListScreen)
        }
        Log.i("VR", "Splits")
    }

    /**
     * Method to setup different views on to the screen
     */
    private fun setupView() {
        // Set layout manager for recycler view
        val layoutManager = LinearLayoutManager(requireContext())
        // Nested scrolling is off so the list scrolls with its parent container.
        binding.rvCheckpointDetails.setHasFixedSize(true)
        binding.rvCheckpointDetails.layoutManager = layoutManager
        binding.rvCheckpointDetails.isNestedScrollingEnabled = false
        try {
            if (mRunnerInfo.checkPoint != null) {
                val mRunnerCheckPointArrayList =
                    mRunnerInfo.checkPoint as ArrayList<RunnerCheckpoint>
                val adapter: RunnerCheckpointAdapter =
                    RunnerCheckpointAdapter(mRunnerCheckPointArrayList, requireContext())
                binding.rvCheckpointDetails.adapter = adapter
                // Failures here are swallowed silently, so the screen simply shows no rows.
                adapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Method to provide a new instance of fragment
         * @param runnerInfo
         * @return VRSplitsFragment
         */
        fun newInstance(runnerInfo: RunnerInfo?): VRSplitsFragment? {
            // A null RunnerInfo yields no fragment, and callers must handle the null result.
            runnerInfo?.let {
                val fragment = VRSplitsFragment(runnerInfo)
                val args = Bundle()
                // The runner is stored under "TRACKING_GRAPH_DATA", but the instance also keeps it
                // in its constructor property.
                args.putParcelable("TRACKING_GRAPH_DATA", runnerInfo)
                fragment.arguments = args
                return fragment
            }
            return null
        }
    }
}
