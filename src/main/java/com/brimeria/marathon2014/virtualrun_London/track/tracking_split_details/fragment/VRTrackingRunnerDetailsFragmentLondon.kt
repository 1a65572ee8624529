/*
 * Shows one followed runner. newInstance stores the RunnerInfo in the arguments, and onCreateView
 * reads it back and fills the detail, finish, graph, progress, split-table and feature views. The
 * same split and pace lists feed both the graph and the table. onCreateView also keeps the runner
 * info and the result card view, which onFeatureClick later reads. Share bib opens
 * VRTrackingFeaturesActivity with the bib and name in a bundle. Share result saves a JPEG of the
 * card in the cache directory and opens VRVictoryClickPreview with its path.
 */
package com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.virtualrun_London.track.tracking_and_search.VRVictoryClickPreview
import com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.VRTrackingFeaturesActivity
import com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.adapter.VRTrackingSplitTableAdapter
import com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.views.TrackingGraphVR
import com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.views.VRTrackingProgressBar
import com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.views.VRTrackingRunnerDetails
import com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.views.VRTrackingRunnerFeatures
import com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.views.VRTrackingRunnerFinishDetails
import java.io.File
import java.io.FileOutputStream

/**
 * One followed London virtual runner, on the London detail views: details, distance, finish
 * details, pace graph, progress and the split table; share bib opens the London
 * VRTrackingFeaturesActivity, share result previews a picture of the result part in the London
 * VRVictoryClickPreview.
 */
class VRTrackingRunnerDetailsFragmentLondon : AbstractFragment(), VRTrackingRunnerFeatures.FeaturesClickListener {

    companion object {
        fun newInstance(runnerInfo: RunnerInfo): VRTrackingRunnerDetailsFragmentLondon {
            val fragment = VRTrackingRunnerDetailsFragmentLondon()
            // The key "TRACKING_GRAPH_DATA" must match the one read in onCreateView.
            fragment.arguments = Bundle().apply { putParcelable("TRACKING_GRAPH_DATA", runnerInfo) }
            return fragment
        }
    }

    private var mRunnerInfo: RunnerInfo? = null
    private var mResultCard: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.vr_fragment_tracking_runner_details_london, container, false)
        // The result card is kept so share result can turn it into a picture later.
        mResultCard = root.findViewById(R.id.rl_graph_container)
        mRunnerInfo = arguments?.getParcelable("TRACKING_GRAPH_DATA")
        // If there are no arguments or no runner info, the views stay as inflated.
        mRunnerInfo?.let { setData(root, it) }
        return root
    }

    private fun setData(root: View, info: RunnerInfo) {
        root.findViewById<VRTrackingRunnerDetails>(R.id.view_runner_details)
            .setRunnerDetails(info.shortName, info.name, info.nation, info.bibNumber, info.event, info.gender, false, info.isVirtualRun == true)
        // The distance string is read as metres and shown in kilometres with two decimals, using
        // the default locale. For example, "5000" gives "5.00 KM" and "10500" gives "10.50 KM". A
        // null or non-numeric value shows the NA string.
        root.findViewById<TextView>(R.id.tv_distnace).text =
            info.distance?.toDoubleOrNull()?.let { String.format("%.2f KM", it / 1000) } ?: getString(R.string.NA)
        // Null split or pace lists become empty lists, so the graph and table always receive a
        // list. The copies are shared by both views.
        val splits = info.splitValues?.let { ArrayList(it) } ?: ArrayList()
        val paces = info.paceValues?.let { ArrayList(it) } ?: ArrayList()
        // A missing predicted finish time is passed as an empty string.
        root.findViewById<VRTrackingRunnerFinishDetails>(R.id.view_finish_details)
            .setFinishDetails(info.elapsedTime, info.predictedFinishTimeOfDay ?: "", info.percentCompleted, info.statusCode, info)
        root.findViewById<TrackingGraphVR>(R.id.view_graph).updateGraphUI(mContext, splits, paces, info.avgKMPace)
        // A missing percentCompleted is shown as "0".
        root.findViewById<VRTrackingProgressBar>(R.id.view_progress).setProgressDetails(info.percentCompleted ?: "0")

        val table = root.findViewById<RecyclerView>(R.id.rv_splits_table)
        table.layoutManager = LinearLayoutManager(mContext)
        // Net times are copied when present but passed as null when missing, unlike the splits and
        // paces.
        table.adapter = VRTrackingSplitTableAdapter(splits, paces, info.netTimeValues?.let { ArrayList(it) }, mContext, info.EventInKm)

        val features = root.findViewById<VRTrackingRunnerFeatures>(R.id.view_features)
        // Each flag counts only when it is exactly true, so a null flag counts as false.
        features.setFeatures(mContext, info.viewOnMap == true, info.viewPhotos == true, info.shareResults == true,
            info.shareResults == true, info.viewCard == true, info.shareTracking == true)
        features.setFeaturesClickListener(this)
    }

    override fun onFeatureClick(id: Int) {
        when (id) {
            R.id.tv_share_bib -> {
                val bundle = Bundle().apply {
                    putInt("fragment_id", id)
                    // If the runner info is null, the bib and name are put into the bundle as
                    // null.
                    putString("runner_bib", mRunnerInfo?.bibNumber)
                    putString("split_runner_name", mRunnerInfo?.name)
                }
                startActivity(Intent(mContext, VRTrackingFeaturesActivity::class.java).putExtra("fragment_bundle", bundle))
            }
            R.id.tv_share_results -> {
                // Without the result card view there is nothing to draw, and the click is ignored.
                val card = mResultCard ?: return
                // The file is named by bib, so sharing the same runner again overwrites the
                // earlier picture. A null bib gives the name "vr_result_null.jpg".
                val file = File(mContext.cacheDir, "vr_result_${mRunnerInfo?.bibNumber}.jpg")
                // The card is drawn to a bitmap and written as a JPEG at quality 90. use closes
                // the stream even if the write throws.
                FileOutputStream(file).use { ViewUtils.getBitmapFromView(card).compress(Bitmap.CompressFormat.JPEG, 90, it) }
                startActivity(Intent(mContext, VRVictoryClickPreview::class.java).putExtra("filePath", file.absolutePath))
            }
        }
    }
}
