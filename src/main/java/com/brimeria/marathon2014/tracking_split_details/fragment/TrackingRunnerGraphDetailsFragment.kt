/*
 * Shows one tracked runner's progress bar, split and pace graph, and predicted-finish panel,
 * choosing the regular or virtual-run finish panel from the runner's virtual flag. The runner data
 * is kept in the fragment arguments. newInstance stores it there, and each onResume reads it back
 * and redraws. updateData puts fresh RunnerInfo both in memory and in the arguments, so a later
 * resume keeps it. A saved compare flag hides the progress and finish panels, but the graph is
 * still drawn.
 */
package com.brimeria.marathon2014.tracking_split_details.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.tracking_and_search.view.OnMapTrackingFragment
import com.brimeria.marathon2014.tracking_split_details.TrackingSplitDetailsMultipleRunnersActivity
import com.brimeria.marathon2014.tracking_split_details.views.TrackingGraph
import com.brimeria.marathon2014.tracking_split_details.views.TrackingProgressBar
import com.brimeria.marathon2014.tracking_split_details.views.TrackingRunnerFinishDetails
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views.VRTrackingRunnerFinishDetails

class TrackingRunnerGraphDetailsFragment : AbstractFragment() {

    companion object {
        /**
         * Either argument may be null. These keys must match the ones getRunnerData reads, or the
         * fields stay null after resume.
         */
        fun newInstance(runnerInfo: RunnerInfo?, mRunnerIndividual: RunnerIndividual?): TrackingRunnerGraphDetailsFragment {
            val fragment = TrackingRunnerGraphDetailsFragment()
            var args = Bundle()
            args.putParcelable("TRACKING_GRAPH_DATA", runnerInfo)
            args.putParcelable("TRACKING_RUNNERINDIVIDUAL_DATA", mRunnerIndividual)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned only in setupView, so calling setData or updateData before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewProgress: TrackingProgressBar
    private lateinit var viewFinishDetails: TrackingRunnerFinishDetails
    private lateinit var viewVRFinishDetails: VRTrackingRunnerFinishDetails
    private lateinit var viewGraph: TrackingGraph

    private var mRunnerInfo: RunnerInfo? = null
    private var mRunnerIndividual: RunnerIndividual? = null

    /**
     * The returned fragment has no arguments. On resume both runner fields stay null and the
     * finish panel shows the default resource strings; updateData also cannot store anything in
     * the arguments.
     */
    fun newInstance(): TrackingRunnerGraphDetailsFragment {
        return TrackingRunnerGraphDetailsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.fragment_tracking_runner_graph_details, container, false)

        setupView(view)

        return view
    }

    private fun setupView(view: View) {
        viewFinishDetails = view.findViewById(R.id.view_finish_details)
        viewVRFinishDetails = view.findViewById(R.id.view_vr_finish_details)
        viewGraph = view.findViewById(R.id.view_graph)
        viewProgress = view.findViewById(R.id.view_progress)
    }


    private fun getRunnerData() {
        mRunnerInfo = arguments?.getParcelable<RunnerInfo>("TRACKING_GRAPH_DATA")
        mRunnerIndividual =
            arguments?.getParcelable<RunnerIndividual>("TRACKING_RUNNERINDIVIDUAL_DATA")
    }

    override fun onResume() {
        super.onResume()
        // Arguments are read again on every resume; updateData writes its data into them as well.
        getRunnerData()
        setData()
        setMapWebview()
    }

    fun setMapWebview() {
        OnMapTrackingFragment()
        val bundle = Bundle().let {
            it.putString(
                "runner_data",
                mRunnerIndividual?.chipcode
            )
            it.putBoolean("from_split_details_new", true)
            mRunnerIndividual?.isVirtualRun?.let { isVirtualRun ->
                it.putBoolean("is_virtual", isVirtualRun)
            }
            it.putParcelable("mRunnerInfo", mRunnerInfo)

            // This second put under "runner_data" replaces the chipcode-only value above. With
            // chipcode "A1" and bib 42 it becomes "A1:42", and a null field shows up as the text
            // "null".
            it.putString(
                "runner_data",
                "${mRunnerIndividual?.chipcode}:${mRunnerIndividual?.bibNumber}"
            )
            it
        }
        try {
            // The comparison with false holds only when the list is non-null and not empty. If
            // there is no host activity, or it is of another type, the cast throws, the empty
            // catch absorbs it, and RUNNERS is left out.
            if (((activity as TrackingSplitDetailsMultipleRunnersActivity).trackedrunners?.isEmpty() == false)) {
                bundle.putParcelableArrayList(
                    "RUNNERS",
                    (requireActivity() as TrackingSplitDetailsMultipleRunnersActivity).trackedrunners
                )
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Progress and graph are drawn even in compare mode; only the finish area depends on the flag.
     */
    private fun setData() {
        setProgress()
        setGraphData()

        if (SharedPreferenceManager.getSavedBooleanDataFromPref(
                mContext,
                "tracking_compare_flag"
            )
        ) {
            // INVISIBLE, unlike GONE, keeps the hidden panels' space in the layout.
            viewProgress?.visibility = View.INVISIBLE
            viewFinishDetails?.visibility = View.INVISIBLE
            viewVRFinishDetails?.visibility = View.INVISIBLE
        } else {
            setFinishDetails()
        }
    }

    internal fun updateData(runnerInfo: RunnerInfo) {
        // onResume rereads the arguments, so without this write the next resume would bring back
        // the RunnerInfo given at creation.
        mRunnerInfo = runnerInfo
        arguments?.putParcelable("TRACKING_GRAPH_DATA", runnerInfo)

        this.setData()
    }

    private fun setFinishDetails() {
        mRunnerInfo?.let { data ->
            val checkPoint = data.checkPoint
            // The last checkpoint is used only when there are two or more: with three,
            // checkPoint[2].estimation is passed. Zero or one checkpoint gives the string "false".
            val estimation =
                if (checkPoint != null && checkPoint.size > 1)
                    checkPoint[checkPoint.size - 1].estimation
                else
                    "false"
            // When isVirtualRun is null, neither panel is updated or shown.
            data.isVirtualRun?.let {
                if (!it) {
                    viewVRFinishDetails?.visibility = View.GONE
                    viewFinishDetails?.visibility = View.VISIBLE
                    viewFinishDetails?.setFinishDetails(
                        data.predictedFinishTime,
                        data.predictedFinishTimeOfDay,
                        estimation,
                        mRunnerInfo?.percentCompleted
                    )
                } else {
                    viewFinishDetails?.visibility = View.GONE
                    viewVRFinishDetails?.visibility = View.VISIBLE
                    mRunnerInfo?.let { runnerInfo ->
                        viewVRFinishDetails?.setFinishDetails(
                            runnerInfo.elapsedTime,
                            data.predictedFinishTimeOfDay.toString(),
                            runnerInfo.percentCompleted,
                            runnerInfo.statusCode,
                            runnerInfo
                        )
                    }
                }
            }
        } ?: run {
            // Runs only when mRunnerInfo is null. The regular panel gets default strings, a null
            // estimation and an empty percentage, and the VR panel is left untouched.
            val tracking_default_finish_time =
                mContext?.resources?.getString(R.string.tracking_default_finish_time)
            val tracking_default_finish_time_of_day =
                mContext?.resources?.getString(R.string.tracking_default_finish_time_of_day)
            viewFinishDetails?.setFinishDetails(
                tracking_default_finish_time, tracking_default_finish_time_of_day, null, ""
            )
        }
    }

    private fun setGraphData() {
        mRunnerInfo?.let { data ->
            data.splitValues?.also { splitValues ->
                val isSplitValuesEmpty = splitValues.isEmpty()
                // Runs only when splitValues is non-null. The casts throw if paceValues is null or
                // either list is not an ArrayList.
                viewGraph?.updateGraphUI(
                    mContext,
                    data,
                    data.splitValues as ArrayList<String>,
                    data.paceValues as ArrayList<String>
                )
            }
        }
    }

    /**
     * If percentCompleted and isVirtualRun are both set, the bar shows that value and the method
     * returns. If percentCompleted is null but the flag is set, the fallback below shows "0".
     * Otherwise the bar is unchanged.
     */
    private fun setProgress() {
        mRunnerInfo?.let { data ->
            data.percentCompleted?.also { percentCompleted ->
                mRunnerInfo?.let {
                    it.isVirtualRun?.let { isVirtual ->
                        viewProgress?.setProgressDetails(
                            percentCompleted,
                            isVirtual
                        )
                        return
                    }
                }
            }
        } ?: run {
            mRunnerInfo?.let {
                var isVirtualRun = it.isVirtualRun
                isVirtualRun?.let { isVirtual ->
                    viewProgress?.setProgressDetails("0", isVirtual)
                }
            }
        }
    }
}
