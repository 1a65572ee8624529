/*
 * Shows one RunnerInfo that newInstance packs into the fragment arguments. onCreateView unpacks
 * it, and setData fills the runner header, the graph layout inflated into rlGraphContainer, and a
 * split table built in code. Nothing is fetched here: every value comes from the parcel, and
 * without it the views stay as inflated. onFeatureClick reads mRunnerInfo again to start the
 * sharing screens.
 */
package com.brimeria.marathon2014.virtualrun.track.tracking_split_details.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrFragmentTrackingRunnerGraphDetailsBinding
import com.brimeria.marathon2014.databinding.VrFragmentTrackingSplitDetailsMultipleRunnersBinding
import com.brimeria.marathon2014.virtualrun.track.tracking_and_search.VRVictoryClickPreview
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.VRTrackingFeaturesActivity
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.adapter.VRTrackingSplitTableAdapter
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views.VRTrackingRunnerFeatures
import java.io.File
import java.io.FileOutputStream

/**
 * One followed virtual runner: details, progress, distance, pace graph, finish details and the
 * split table, with the features row (share bib opens VRTrackingFeaturesActivity, share result
 * previews a picture of this screen in VRVictoryClickPreview).
 */
class VRTrackingRunnerDetailsFragment : AbstractFragment(), VRTrackingRunnerFeatures.FeaturesClickListener {

    companion object {
        /**
         * The key must match the one onCreateView reads; the RunnerInfo travels as a Parcelable in
         * the arguments, so it is still there when the fragment is recreated.
         */
        fun newInstance(runnerInfo: RunnerInfo): VRTrackingRunnerDetailsFragment {
            val fragment = VRTrackingRunnerDetailsFragment()
            fragment.arguments = Bundle().apply { putParcelable("TRACKING_GRAPH_DATA", runnerInfo) }
            return fragment
        }
    }

    private lateinit var binding: VrFragmentTrackingSplitDetailsMultipleRunnersBinding
    /**
     * Inflated into rlGraphContainer of binding, so it exists only after binding; both are set in
     * onCreateView.
     */
    private lateinit var graph: VrFragmentTrackingRunnerGraphDetailsBinding
    private var mRunnerInfo: RunnerInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VrFragmentTrackingSplitDetailsMultipleRunnersBinding.inflate(inflater, container, false)
        // Attached to the container right away, so the graph is inside the view that the
        // share-results picture captures.
        graph = VrFragmentTrackingRunnerGraphDetailsBinding.inflate(inflater, binding.rlGraphContainer, true)
        mRunnerInfo = arguments?.getParcelable("TRACKING_GRAPH_DATA")
        mRunnerInfo?.let { setData(it) }
        return binding.root
    }

    private fun setData(info: RunnerInfo) {
        binding.viewRunnerDetails.setRunnerDetails(info.shortName, info.name, info.nation, info.bibNumber, info.event, info.gender, false, info.isVirtualRun == true)
        // a single runner: the compare switch has nothing to compare with
        graph.lytCompare.visibility = View.GONE
        graph.switchcompactVr.visibility = View.GONE
        graph.tvComparetxt.visibility = View.GONE
        // A missing percentage shows as 0 progress.
        graph.viewProgress.setProgressDetails(info.percentCompleted ?: "0")
        // Distance is treated as metres text and shown in kilometres with two decimals, so 21100
        // becomes 21.10 KM; missing or non-numeric text shows the NA string.
        graph.tvDistnace.text = info.distance?.toDoubleOrNull()?.let { String.format("%.2f KM", it / 1000) } ?: getString(R.string.NA)
        // A missing list becomes empty; the same splits and paces feed both the graph and the
        // split table.
        val splits = info.splitValues?.let { ArrayList(it) } ?: ArrayList()
        val paces = info.paceValues?.let { ArrayList(it) } ?: ArrayList()
        graph.viewGraph.updateGraphUI(mContext, splits, paces, info.avgKMPace)
        graph.viewFinishDetails.setFinishDetails(info.elapsedTime, info.predictedFinishTimeOfDay ?: "", info.percentCompleted, info.statusCode, info)

        // The table is a RecyclerView made in code; removeAllViews first keeps a second setData
        // call from stacking two tables.
        val table = RecyclerView(mContext)
        table.layoutManager = LinearLayoutManager(mContext)
        table.adapter = VRTrackingSplitTableAdapter(splits, paces, info.netTimeValues?.let { ArrayList(it) }, mContext, info.EventInKm)
        binding.viewflipperSplits.removeAllViews()
        binding.viewflipperSplits.addView(table, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Each feature is offered only when its flag is true; a null flag counts as off.
        binding.viewFeatures.setFeatures(mContext, info.viewOnMap == true, info.viewPhotos == true, info.shareResults == true,
            info.shareResults == true, info.viewCard == true, info.shareTracking == true)
        binding.viewFeatures.setFeaturesClickListener(this)
        // Pull-to-refresh is turned off because nothing on this screen reloads.
        binding.swipeContainer.isEnabled = false
    }

    override fun onFeatureClick(id: Int) {
        when (id) {
            R.id.tv_share_bib -> {
                // The activity gets the tapped view id as fragment_id plus the runner's bib and
                // name, all wrapped in one bundle extra.
                val bundle = Bundle().apply {
                    putInt("fragment_id", id)
                    putString("runner_bib", mRunnerInfo?.bibNumber)
                    putString("split_runner_name", mRunnerInfo?.name)
                }
                startActivity(Intent(mContext, VRTrackingFeaturesActivity::class.java).putExtra("fragment_bundle", bundle))
            }
            R.id.tv_share_results -> {
                // the result card is this screen's graph part, saved as a picture to preview and share
                val file = File(mContext.cacheDir, "vr_result_${mRunnerInfo?.bibNumber}.jpg")
                // use closes the stream even if compress throws, and the JPEG at quality 90 is
                // fully written before the preview activity starts.
                FileOutputStream(file).use {
                    ViewUtils.getBitmapFromView(binding.rlGraphContainer).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
                }
                startActivity(Intent(mContext, VRVictoryClickPreview::class.java).putExtra("filePath", file.absolutePath))
            }
        }
    }
}
