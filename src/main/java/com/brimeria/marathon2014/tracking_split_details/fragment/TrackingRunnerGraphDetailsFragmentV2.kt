/*
 * Fragment that shows one runner's graph and finish details from a RunnerInfo and a
 * RunnerIndividual passed as Parcelable arguments. The companion newInstance stores both in the
 * bundle. Each onResume reads them back and calls setData, which draws the graph and then fills
 * the normal or virtual-run finish view, or hides both when the saved "tracking_compare_flag"
 * preference is true. updateData lets a caller push a new RunnerInfo, and setMapWebview separately
 * nests an OnMapTrackingFragment built from the same data.
 */
package com.brimeria.marathon2014.tracking_split_details.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.databinding.FragmentTrackingRunnerGraphDetailsv2Binding
import com.brimeria.marathon2014.tracking_and_search.view.OnMapTrackingFragment
import com.brimeria.marathon2014.tracking_split_details.TrackingSplitDetailsMultipleRunnersActivity
import java.util.ArrayList

class TrackingRunnerGraphDetailsFragmentV2: AbstractFragment(){
    companion object {
        /**
         * Either value may be null; a null RunnerInfo later sends setFinishDetails to its
         * default-string branch.
         */
        fun newInstance(
            runnerInfo: RunnerInfo?,
            mRunnerIndividual: RunnerIndividual?,
        ): TrackingRunnerGraphDetailsFragmentV2 {
            val fragment = TrackingRunnerGraphDetailsFragmentV2()
            val bundle = Bundle()
            bundle.putParcelable("TRACKING_GRAPH_DATA", runnerInfo)
            bundle.putParcelable("TRACKING_RUNNERINDIVIDUAL_DATA", mRunnerIndividual)
            fragment.arguments = bundle

            return fragment

        }
    }

    /**
     * Assigned in onCreateView; setData and its helpers must run after that, which onResume
     * guarantees.
     */
    private lateinit var binding: FragmentTrackingRunnerGraphDetailsv2Binding
    private var mRunnerInfo: RunnerInfo? = null

    private var mRunnerIndividual: RunnerIndividual? = null


    /**
     * Returns a fragment with no arguments, so getRunnerData leaves both fields null.
     */
    fun newInstance(): TrackingRunnerGraphDetailsFragmentV2 {
        return TrackingRunnerGraphDetailsFragmentV2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = FragmentTrackingRunnerGraphDetailsv2Binding.inflate(inflater, container, false)

        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    private fun getRunnerData() {
        // Arguments are re-read on every resume; updateData also writes its RunnerInfo into them,
        // so the pushed value is the one read back.
        mRunnerInfo = arguments?.getParcelable<Parcelable>("TRACKING_GRAPH_DATA") as RunnerInfo?
        mRunnerIndividual =
            arguments?.getParcelable<Parcelable>("TRACKING_RUNNERINDIVIDUAL_DATA") as RunnerIndividual?

    }

    /**
     * Arguments are read first because setData works only from the fields.
     */
    override fun onResume() {
        super.onResume()
        getRunnerData()
        setData()

    }

    /**
     * Passes the runner's chip code, bib number, RunnerInfo and the activity's tracked runners to
     * a child map fragment.
     */
    fun setMapWebview() {
        val fragment = OnMapTrackingFragment()

        val bundle = Bundle()
        bundle.putString("runner_data", mRunnerIndividual?.chipcode)
        bundle.putBoolean("from_split_details_new",true)
        // "is_virtual" is written only when the flag is known; otherwise the key is absent.
        if(mRunnerIndividual?.isVirtualRun != null){
            bundle.putBoolean("is_virtual",  mRunnerIndividual?.isVirtualRun!!)
        }
        bundle.putParcelable("mRunnerInfo", mRunnerInfo)
        // This replaces the "runner_data" value set above; chipcode "A1" and bib "42" give
        // "A1:42", and a null part appears as "null".
        bundle.putString("runner_data", mRunnerIndividual?.chipcode + ":" + mRunnerIndividual?.bibNumber)

        // If the host is another activity type, the cast throws and is caught, so "RUNNERS" is
        // simply omitted, as it is for a null or empty list.
        try{
            if((activity as TrackingSplitDetailsMultipleRunnersActivity).trackedrunners == null || (activity as TrackingSplitDetailsMultipleRunnersActivity).trackedrunners!!.isEmpty()){
            }else{
                bundle.putParcelableArrayList("RUNNERS", (requireActivity() as TrackingSplitDetailsMultipleRunnersActivity).trackedrunners)
            }
        }catch (na : Exception){

        }



        fragment.arguments = bundle


        // The back stack entry lets a back press remove the map and return to the graph view.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container_view, fragment).addToBackStack("Virtual Run").commit()
    }

    private fun setData(){
        setGraphData()
        // INVISIBLE keeps both views' layout space while comparing runners.
        if(SharedPreferenceManager.getSavedBooleanDataFromPref(mContext,"tracking_compare_flag")){
            binding.viewFinishDetails.visibility = View.INVISIBLE
            binding.viewVrFinishDetails.visibility = View.INVISIBLE
        } else {
            setFinishDetails()
        }
    }

    /**
     * The new value is also written into the arguments, so the next onResume reads it back instead
     * of the old one.
     */
    internal fun updateData(runnerInfo: RunnerInfo) {
        mRunnerInfo = runnerInfo
        arguments?.putParcelable("TRACKING_GRAPH_DATA", runnerInfo)
        setData()
    }

    private fun setFinishDetails() {
        mRunnerInfo?.let {it->
            // Estimation of the last checkpoint, "false" when there are not enough checkpoints
            var estimation: String? = "false"
            // For example, with 3 checkpoints the estimation comes from index 2; with 0 or 1 it
            // stays "false".
            it.checkPoint?.let { checkPoints ->
                if (checkPoints.size > 1) {
                    estimation = checkPoints[checkPoints.size-1].estimation
                }
            }

            // When isVirtualRun is null, neither finish view is changed.
            it.isVirtualRun?.let { isVirtual ->
                when(isVirtual) {
                    true -> {
                        binding.viewFinishDetails.visibility = View.GONE
                        binding.viewVrFinishDetails.visibility = View.VISIBLE
                        // The virtual view receives the whole RunnerInfo as well as elapsed time
                        // and status code.
                        binding.viewVrFinishDetails.setFinishDetails(
                            it.elapsedTime,
                            it.predictedFinishTimeOfDay.toString() ,
                            it.percentCompleted,
                            it.statusCode, it
                        )
                    }
                    false -> {
                        binding.viewVrFinishDetails.visibility = View.GONE
                        binding.viewFinishDetails.visibility = View.VISIBLE
                        // The normal view receives the last-checkpoint estimation computed above.
                        binding.viewFinishDetails.setFinishDetails(it.predictedFinishTime, it.predictedFinishTimeOfDay,estimation,
                            mRunnerInfo?.percentCompleted)
                    }
                }

            }


        } ?: kotlin.run {
            // Reached only without a RunnerInfo; it fills the normal view with default strings and
            // leaves visibility unchanged.
            binding.viewFinishDetails.setFinishDetails(mContext.resources?.getString(
                R.string.tracking_default_finish_time),mContext.resources?.getString(
                    R.string.tracking_default_finish_time_of_day),null,"")
        }

    }


    /**
     * The graph is redrawn only when both RunnerInfo and its splitValues are present; the split
     * and pace lists go in as ArrayList<String>.
     */
    private fun setGraphData() {
        mRunnerInfo?.let {
            it.splitValues?.let { split ->
                binding.viewGraph.updateGraphUI(
                    mContext,
                    it,
                    split as ArrayList<String>,
                    it.paceValues  as ArrayList<String>
                )
            }

        }

    }

}
