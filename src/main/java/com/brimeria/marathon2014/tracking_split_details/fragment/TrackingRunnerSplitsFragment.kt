/*
 * Shows a runner's checkpoint splits in two lists, one for actual splits and one for estimated
 * ones, inside a fragment whose RunnerInfo arrives in its arguments under the key
 * "checkpointData". The companion newInstance stores that argument. onCreate keeps the activity in
 * mContext, which every later step uses. onCreateView binds all lateinit views in setupView, and
 * onViewCreated then passes the argument to setRunnersData. That order matters because
 * setRunnersData and showCheckPointPanel touch those views. Two shared-preference flags set the
 * header text and the compare layout, and the distance unit picks mile or kilometre labels.
 */
package com.brimeria.marathon2014.tracking_split_details.fragment

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerCheckpoint
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.tracking_and_search.view.adapters.CheckpointAdapter

/**
 * Shows the actual and estimated checkpoint splits of a runner.
 */
class TrackingRunnerSplitsFragment : AbstractFragment() {
    /**
     * All of these views are lateinit and are assigned only in setupView, so any method that reads
     * them must run after onCreateView.
     */
    private lateinit var headerSplits: TextView
    private lateinit var tvRunner1: TextView
    private lateinit var tvRunner2: TextView
    private lateinit var lytCompareRunners: LinearLayout
    private lateinit var lytCheckpointheader: LinearLayout
    private lateinit var viewFlipperCheckpointPanel: ViewFlipper
    private lateinit var view_flipper_checkpoint_panel_estimated: ViewFlipper
    private lateinit var tvErrorMessageCheckpointPanel: TextView
    private lateinit var llEstimated: LinearLayout
    private lateinit var llRunner: LinearLayout
    private lateinit var trackingSplitHeader: TextView
    private lateinit var trackingPaceHeader: TextView
    private lateinit var trackingCheckpointSplitHeader: TextView
    private lateinit var trackingCheckpointPaceHeader: TextView
    private lateinit var tvTimenew: TextView
    private lateinit var tvPacenew: TextView
    private lateinit var splitTimeofday: TextView
    private lateinit var rvCheckpointDetails: RecyclerView

    private lateinit var rvCheckpointDetailsEstimated: RecyclerView

    /**
     * This creates a fragment with no arguments, so onViewCreated reads a null RunnerInfo and the
     * split error message is shown.
     */
    fun newInstance(): TrackingRunnerSplitsFragment {
        return TrackingRunnerSplitsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the fragment is attached to an Activity when onCreate runs; mContext is
        // later used for preferences, strings, adapters and layout managers.
        mContext = activity as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_tracking_runner_splits, container, false)

        // init setup views
        setupView(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


            // This reads back the parcelable stored by the companion newInstance; it is null when
            // arguments are missing or the key was never set.
            val individualRunnerCheckpoint = arguments?.getParcelable<RunnerInfo>("checkpointData")

            // A null value is passed through on purpose, because setRunnersData turns null into
            // the "no split info" error.
            setRunnersData(individualRunnerCheckpoint)


    }

    override fun onResume() {
        super.onResume()

        // A screen view is sent to analytics only when NetworkUtils reports the device as online;
        // otherwise this resume is not tracked.
        if(NetworkUtils.isOnline(mContext))
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidSplitDetailsSplitsListScreen)
    }

    /**
     * This method will be use to initialise your view object
     *
     * @param rootView
     */
    private fun setupView(rootView: View) {
        headerSplits=rootView.findViewById(R.id.header_splits)
        tvRunner1 = rootView.findViewById(R.id.tv_runer1)
        tvRunner2 = rootView.findViewById(R.id.tv_runner2)
        lytCompareRunners = rootView.findViewById(R.id.lyt_compare_runners)
        lytCheckpointheader = rootView.findViewById(R.id.lyt_checkpointheader)
        viewFlipperCheckpointPanel = rootView.findViewById(R.id.view_flipper_checkpoint_panel)
        view_flipper_checkpoint_panel_estimated = rootView.findViewById(R.id.view_flipper_checkpoint_panel_estimated)
        tvErrorMessageCheckpointPanel = rootView.findViewById(R.id.tv_common_error_message)
        llEstimated = rootView.findViewById(R.id.ll_estimated_splits)
        llRunner = rootView.findViewById(R.id.ll_runner_splits)
        tvErrorMessageCheckpointPanel = rootView.findViewById(R.id.tv_common_error_message)
        // The shared error TextView is enlarged to 18 sp for this screen.
        tvErrorMessageCheckpointPanel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        val ivRetry : ImageView = rootView.findViewById(R.id.iv_common_refresh)
        trackingSplitHeader = rootView.findViewById(R.id.tracking_split_header)
        trackingPaceHeader = rootView.findViewById(R.id.tracking_pace_header)
        trackingCheckpointSplitHeader = rootView.findViewById(R.id.tracking_checkpoint_Split_header)
        trackingCheckpointPaceHeader = rootView.findViewById(R.id.tracking_checkpoint_pace_header)
        // The retry icon from the shared error layout is hidden, so the error state here has no
        // refresh action.
        ivRetry.visibility = View.GONE
        // When the "RACE_TRACKING_ME_FLAG" preference is true the title reads "PARTICIPANT
        // SPLITS", otherwise "RUNNER SPLITS".
        if ((SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "RACE_TRACKING_ME_FLAG")))
        {
            headerSplits.text= "PARTICIPANT SPLITS"
        }else{
            headerSplits.text= "RUNNER SPLITS"

        }
        tvTimenew =rootView.findViewById(R.id.tv_timenew)
        tvPacenew = rootView.findViewById(R.id.tv_pacenew)
        splitTimeofday = rootView.findViewById(R.id.split_timeofday)

        rvCheckpointDetails = rootView.findViewById(R.id.rv_checkpoint_details)
        rvCheckpointDetailsEstimated = rootView.findViewById(R.id.rv_checkpoint_details_estimated)
        val lMgr = LinearLayoutManager(mContext)
        // Both lists get a vertical layout manager, divider lines and no nested scrolling, so they
        // scroll with their parent instead of on their own.
        rvCheckpointDetails.setHasFixedSize(true)
        rvCheckpointDetails.addItemDecoration(DividerItemDecoration(rvCheckpointDetails.context, DividerItemDecoration.VERTICAL))
        rvCheckpointDetails.layoutManager = lMgr
        rvCheckpointDetails.isNestedScrollingEnabled = false
        val lMgr1 = LinearLayoutManager(mContext)
        rvCheckpointDetailsEstimated.setHasFixedSize(true)
        rvCheckpointDetailsEstimated.isNestedScrollingEnabled = false
        rvCheckpointDetailsEstimated.layoutManager = lMgr1
        rvCheckpointDetailsEstimated.addItemDecoration(DividerItemDecoration(rvCheckpointDetailsEstimated.context, DividerItemDecoration.VERTICAL))

    }




    internal fun setRunnersData(individualRunnerCheckpoint: RunnerInfo?) {
        // The time-of-day label is replaced only when isVirtualRun is exactly false; a null runner
        // or a virtual run keeps the label text from the layout.
        if(individualRunnerCheckpoint?.isVirtualRun == false) {
            splitTimeofday.text = getString(R.string.time_of_day_n_hh)
        }
        // The "tracking_compare_flag" preference switches the header between the two-runner
        // comparison layout and the single-runner layout.
        val showCompare =  SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "tracking_compare_flag")
        //To Modify layout params programatically
        val layoutParams = lytCheckpointheader.layoutParams as LinearLayout.LayoutParams

        //Set the Splits and Pace header according to the distance unit type
        if (Util.getDistanceUnit(mContext) == "mi") {
            trackingSplitHeader.text = getString(R.string.splits_n_mile)
            trackingPaceHeader.text = getString(R.string.pace_n_min_mile)
            tvPacenew.text = getString(R.string.pace_n_min_mile)
        } else {
            trackingSplitHeader.text = getString(R.string.splits_n_km)
            trackingPaceHeader.text = getString(R.string.pace_n_min_km)
            tvPacenew.text = getString(R.string.pace_n_min_km)
        }

        individualRunnerCheckpoint?.let {
            if (showCompare) {
                // Compare mode shows tvTimenew and tvPacenew and hides the time-of-day column, one
                // column more in net, so weightSum rises from 4 to 5.
                lytCheckpointheader.weightSum = 5f
                lytCheckpointheader.layoutParams = layoutParams
                tvTimenew.visibility = View.VISIBLE
                tvPacenew.visibility = View.VISIBLE
                splitTimeofday.visibility = View.GONE
                lytCompareRunners.visibility = View.VISIBLE
                // In compare mode the second runner column is labelled with the "you" string, and
                // tvRunner1 gets the tracked runner's first name in showCheckPointPanel.
                tvRunner2.text = mContext.getString(R.string.you_text)
                headerSplits.visibility = View.GONE
            } else {
                lytCheckpointheader.weightSum = 4f
                lytCheckpointheader.layoutParams = layoutParams
                tvTimenew.visibility = View.GONE
                tvPacenew.visibility = View.GONE
                splitTimeofday.visibility = View.VISIBLE
                lytCompareRunners.visibility = View.GONE
                headerSplits.visibility = View.VISIBLE
            }
            showCheckPointPanel(individualRunnerCheckpoint)
        }?: run {
            showSplitsError(mContext.getString(R.string.tracking_no_split_info_error_msg))
        }
    }

    private fun showCheckPointPanel(individualRunnerCheckpoint: RunnerInfo?) {

        // The non-null assertion is reached only after the null check has failed, because ||
        // short-circuits; a null or empty checkpoint list gives the error view and hides the
        // estimated section.
        if ((individualRunnerCheckpoint == null || individualRunnerCheckpoint.checkPoint == null || individualRunnerCheckpoint.checkPoint!!.isEmpty()))
        {
            showSplitsError(mContext.getString(R.string.tracking_no_split_info_error_msg))
            llEstimated.visibility = View.GONE
            return
        }
           else

             showCheckpointDetails()

        individualRunnerCheckpoint?.let {
            // The regex drops everything from the first whitespace, so "Jane Doe" becomes "Jane";
            // a null name stays null, and toString then yields "null".
            val firstName = individualRunnerCheckpoint.name
                    ?.replace("\\s.*".toRegex(), "")
            tvRunner1.text = firstName.toString()

            //For Actual Run
            val listActual: MutableList<RunnerCheckpoint> = mutableListOf()

            //For Estimated Run
            val listEstimated: MutableList<RunnerCheckpoint> = mutableListOf()

            // for projected lst
            val projectedlst = individualRunnerCheckpoint.checkPoint?.filter { it.estimation == "true" }

            // for actual lst
            val actualList = individualRunnerCheckpoint.checkPoint?.filter {
                it.estimation == "false"
            }


            //Set Splits and Pace header according to the Units type
            if (Util.getDistanceUnit(mContext) == "mi") {
                trackingCheckpointSplitHeader.text = getString(R.string.tracking_checkpoint_label_mile)
                trackingCheckpointPaceHeader.text = getString(R.string.pace_n_min_mile)
            } else {
                trackingCheckpointSplitHeader.text = getString(R.string.tracking_checkpoint_label)
                trackingCheckpointPaceHeader.text = getString(R.string.pace_n_min_km)
            }
            //Logic to Show Expected Checkpoints
            if (projectedlst != null && projectedlst.isNotEmpty()) {
                listEstimated.addAll(projectedlst)
                llEstimated.visibility = View.VISIBLE
                val estimationsAdapter = CheckpointAdapter(listEstimated, mContext)
                rvCheckpointDetailsEstimated.apply {
                    adapter = estimationsAdapter
                }
                estimationsAdapter.notifyDataSetChanged()
                rvCheckpointDetailsEstimated.visibility = View.VISIBLE
            } else {
                llEstimated.visibility = View.GONE
            }

            //Logic to Show Actual checkpoints
            if (actualList != null && actualList.isNotEmpty()) {
                listActual.addAll(actualList)
                llRunner.visibility = View.VISIBLE
                val adapter = CheckpointAdapter(listActual, mContext)
                rvCheckpointDetails.apply {
                    rvCheckpointDetails.adapter = adapter
                }
                adapter.notifyDataSetChanged()
                rvCheckpointDetails.visibility = View.VISIBLE
            }


        }


    }

    /**
     * This method will show all checkpoint details
     *
     */
    private fun showCheckpointDetails() {
        // Child 0 of each flipper holds the lists and child 1 holds the error message, as
        // showSplitsError shows by selecting child 1.
        viewFlipperCheckpointPanel.displayedChild = 0
        view_flipper_checkpoint_panel_estimated.displayedChild = 0
    }


    /**
     * This method will show the error message
     *
     * @param errorString
     */
    private fun showSplitsError(errorString: String) {
        // Only the main checkpoint flipper is switched to its error child here, and the shared
        // error TextView receives the message.
        viewFlipperCheckpointPanel.displayedChild = 1
        tvErrorMessageCheckpointPanel.text = errorString
    }
companion object  {
    /**
     * The RunnerInfo is stored under "checkpointData", the same key onViewCreated reads; a null
     * value is stored as null and later gives the error message.
     */
    fun newInstance(individualRunnerCheckpoint: RunnerInfo?) =
        TrackingRunnerSplitsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("checkpointData",individualRunnerCheckpoint)
            }
        }
}
}
