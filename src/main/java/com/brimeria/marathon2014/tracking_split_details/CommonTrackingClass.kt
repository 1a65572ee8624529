/*
 * Opens the map tracking screen for one runner from a split details screen, logging an analytics
 * event first. The runner's info, a chip code and bib pair, an optional list of all tracked
 * runners, a title and a source flag reach the map as intent extras.
 */
package com.brimeria.marathon2014.tracking_split_details

import android.app.Activity
import android.content.Intent
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.tracking_and_search.view.OnMapTrackingActivity

fun openMap(mContext: Activity, mRunnerInfo: RunnerInfo, mRunnerIndividual: RunnerIndividual) {
    AnalyticsUtil.trackEvent(mContext,
        AnalyticEvents.AndroidTrackingSplitDetailsMap
    )
    val intent = Intent(mContext, OnMapTrackingActivity::class.java)
    // Brings an existing map activity to the front of the task instead of stacking a new copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    intent.putExtra("mRunnerInfo", mRunnerInfo)
    intent.putExtra(
        "runner_data",
        mRunnerIndividual.chipcode + ":" + mRunnerIndividual.bibNumber
    )
    try {
        // Only a TrackingSplitDetailsMultipleRunnersActivity carries the tracked list. For any
        // other activity the cast throws, the catch swallows it and the RUNNERS extra is left out.
        val trackedRunner = (mContext as TrackingSplitDetailsMultipleRunnersActivity).trackedrunners
        if(trackedRunner!=null && trackedRunner.isNotEmpty()){
            intent.putExtra(
                "RUNNERS",
                trackedRunner
            )
        }
    } catch (e: Exception) { }

    intent.putExtra(
        "TITLE",
        mContext.getResources().getString(R.string.heading_map)
    )
    intent.putExtra(
        "from_split_details_new", true
    )
    mContext.startActivity(intent)
}
