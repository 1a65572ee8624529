/*
 * Shows one runner's split details in a slide-up panel. newInstance stores a RunnerInfo and a
 * RunnerIndividual as arguments, onCreateView inflates the layout and binds the views, and
 * onViewCreated reads the arguments back and hands the RunnerInfo to updateUI. showCheckPointPanel
 * fills the race, gender, bib, citizenship and last-crossed texts, lists the non-estimated
 * checkpoints in a RecyclerView, and flips to an error message when the checkpoint list is empty.
 * Views change only after onCreate has stored the activity and onCreateView has bound the views.
 */
package com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.split_details

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerCheckpoint
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.tracking_and_search.view.adapters.CheckpointAdapter

class SplitDetailsFragment : Fragment() {

    /**
     * Captured in onCreate and used for strings and the layout manager; while it is null,
     * showCheckPointPanel leaves every view unchanged.
     */
    private var mContext: Activity? = null
    /**
     * Latest RunnerInfo, replaced by the arguments and by every updateUI call, null included.
     */
    private var mIndividualRunnerCheckpoint: RunnerInfo? = null
    /**
     * Set only from the arguments; supplies the bib, citizenship, gender and race values when the
     * RunnerInfo has none.
     */
    private var mIndividualRunner: RunnerIndividual? = null
    private var tvRaceName: TextView? = null
    private var tvGenderValue: TextView? = null
    private var tvBibValue: TextView? = null
    private var tvCitizenshipValue: TextView? = null
    private var tvLastCrossedValue: TextView? = null
    private var tvLastCrossedTime: TextView? = null
    private var llBasicDetails: LinearLayout? = null
    private var llCheckpointsDetails: LinearLayout? = null
    private var rvCheckpointDetails: RecyclerView? = null
    /**
     * Child 0 holds the checkpoint list and child 2 the error message.
     */
    private var viewFlipperCheckpointPanel: ViewFlipper? = null
    private var tvErrorMessageCheckpointPanel: TextView? = null
    /**
     * These lists are reused across updateUI calls; each non-empty checkpoint list refills them
     * from the start.
     */
    private var estimatedSplits : ArrayList<RunnerCheckpoint>? = ArrayList()
    private var runnerSplits : ArrayList<RunnerCheckpoint>? = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so setupView can build its layout manager with this
        // activity.
        mContext = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_common_checkpoint_slideup_panel_layout, container, false)
        setupView(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after setupView has bound the views, so the data lands in existing TextViews; with
        // non-null arguments it also replaces any RunnerInfo passed to updateUI before the view
        // existed.
        getRunnersData(arguments)
    }

    /**
     * Stores the value even when it is null, but redraws only for non-null data, so a null call
     * leaves the panel as it was.
     */
    fun updateUI(individualRunnerCheckpoint: RunnerInfo?) {
        mIndividualRunnerCheckpoint = individualRunnerCheckpoint
        if (individualRunnerCheckpoint != null) {
            showCheckPointPanel(individualRunnerCheckpoint)
        }
    }

    private fun getRunnersData(arguments: Bundle?) {
        if (arguments != null) {
            // Keys must match newInstance; a missing key yields null and overwrites the field.
            mIndividualRunnerCheckpoint = arguments.getParcelable("checkpointData")
            mIndividualRunner = arguments.getParcelable("individualRunnerData")
        }
        // With null arguments, this redraws from whatever updateUI stored earlier.
        updateUI(mIndividualRunnerCheckpoint)
    }

    private fun setupView(rootView: View?) {
        // The refresh icon sits inside the drag header and is hidden because this panel has no
        // reload action.
        val refreshLayout = rootView!!.findViewById<RelativeLayout>(R.id.rl_drag_view)
        val refresh: ImageView = refreshLayout.findViewById(R.id.iv_common_refresh)
        refresh.visibility = View.GONE
        tvRaceName = rootView.findViewById(R.id.tv_race_name)
        tvGenderValue = rootView.findViewById(R.id.tv_gender_value)
        tvBibValue = rootView.findViewById(R.id.tv_bib_value)
        tvCitizenshipValue = rootView.findViewById(R.id.tv_citizenship_value)
        tvLastCrossedValue = rootView.findViewById(R.id.tv_last_crossed_value)
        tvLastCrossedTime = rootView.findViewById(R.id.tv_last_crossed_time)
        llBasicDetails = rootView.findViewById(R.id.ll_basic_details)
        llCheckpointsDetails = rootView.findViewById(R.id.ll_checkpoints_details)
        viewFlipperCheckpointPanel = rootView.findViewById(R.id.view_flipper_checkpoint_panel)
        tvErrorMessageCheckpointPanel = rootView.findViewById(R.id.tv_common_error_message)
        rvCheckpointDetails = rootView.findViewById(R.id.rv_checkpoint_details)
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip relayout.
        val layoutManager = LinearLayoutManager(mContext)
        rvCheckpointDetails?.setHasFixedSize(true)
        rvCheckpointDetails?.setLayoutManager(layoutManager)
    }

    /**
     * Any exception, including one from a !! on a null value, stops filling midway and is only
     * logged, so some views may keep older values.
     */
    private fun showCheckPointPanel(individualRunnerCheckpoint: RunnerInfo?) {
        try {
            if (mContext != null) {
                if (individualRunnerCheckpoint != null) {
                    llBasicDetails?.visibility = View.VISIBLE
                    llCheckpointsDetails?.visibility = View.VISIBLE
                    // An empty time shows NA but keeps the view's current visibility; the
                    // lastCrossed branch below may still hide it.
                    if (Util.notEmpty(individualRunnerCheckpoint.time)) {
                        tvLastCrossedTime?.visibility = View.VISIBLE
                        // The predicate drops leading and trailing characters up to the space
                        // character, so "  3:12:45\n" becomes "3:12:45".
                        tvLastCrossedTime?.text = individualRunnerCheckpoint.time!!.trim { it <= ' ' }
                    } else {
                        tvLastCrossedTime?.text = mContext!!.getString(R.string.NA)
                    }
                    if (Util.notEmpty(individualRunnerCheckpoint.lastCrossed) && individualRunnerCheckpoint.lastCrossed != null) {
                        tvLastCrossedValue?.text = individualRunnerCheckpoint.lastCrossed?.trim { it <= ' ' }
                        // A lastCrossed equal to the NA string, ignoring case, hides the time, so
                        // "na" shows no crossing time even when time is set.
                        if (individualRunnerCheckpoint.lastCrossed.equals(mContext!!.resources.getString(R.string.NA), ignoreCase = true)) {
                            tvLastCrossedTime?.visibility = View.GONE
                        }
                    } else {
                        tvLastCrossedValue?.text = mContext!!.getString(R.string.NA)
                        tvLastCrossedTime?.visibility = View.GONE
                    }
                    // Bib falls back from the checkpoint data to the runner data and then to NA,
                    // and unlike the other fields it is not trimmed.
                    if (!TextUtils.isEmpty(individualRunnerCheckpoint.bibNumber)) {
                        tvBibValue?.text = individualRunnerCheckpoint.bibNumber
                    } else {
                        if (Util.notEmpty(mIndividualRunner?.bibNumber)) {
                            tvBibValue?.text = mIndividualRunner?.bibNumber
                        } else {
                            tvBibValue?.text = mContext!!.getString(R.string.NA)
                        }
                    }
                    if (Util.notEmpty(individualRunnerCheckpoint.nation) && individualRunnerCheckpoint.nation != null) {
                        tvCitizenshipValue?.text = individualRunnerCheckpoint.nation?.trim { it <= ' ' }
                    } else {
                        // Same fallback order as bib: checkpoint value, runner value, then NA.
                        if (Util.notEmpty(mIndividualRunner?.nation) && mIndividualRunner?.nation != null) {
                            tvCitizenshipValue?.text = mIndividualRunner?.nation?.trim { it <= ' ' }
                        } else {
                            tvCitizenshipValue?.text = mContext!!.getString(R.string.NA)
                        }
                    }
                    if (Util.notEmpty(individualRunnerCheckpoint.gender) && individualRunnerCheckpoint.gender != null) {
                        tvGenderValue?.text = individualRunnerCheckpoint.gender?.trim { it <= ' ' }
                    } else {
                        // The runner's gender and event fallbacks are shown untrimmed.
                        if (Util.notEmpty(mIndividualRunner?.gender)) {
                            tvGenderValue?.text = mIndividualRunner?.gender
                        } else {
                            tvGenderValue?.text = mContext!!.getString(R.string.NA)
                        }
                    }
                    if (Util.notEmpty(individualRunnerCheckpoint.event) && individualRunnerCheckpoint.event != null) {
                        tvRaceName?.text = individualRunnerCheckpoint.event?.trim { it <= ' ' }
                    } else {
                        if (Util.notEmpty(mIndividualRunner?.event)) {
                            tvRaceName?.text = mIndividualRunner?.event
                        } else {
                            tvRaceName?.text = mContext!!.getString(R.string.NA)
                        }
                    }
                    // These texts repeat the values set above; visibility keeps what the earlier
                    // branches chose.
                    if (Util.notEmpty(individualRunnerCheckpoint.lastCrossed) && individualRunnerCheckpoint.lastCrossed != null) {
                        tvLastCrossedValue?.text = individualRunnerCheckpoint.lastCrossed?.trim { it <= ' ' }
                    } else {
                        tvLastCrossedValue?.text = mContext!!.getString(R.string.NA)
                    }
                    if (Util.notEmpty(individualRunnerCheckpoint.time)) {
                        tvLastCrossedTime?.text = individualRunnerCheckpoint.time!!.trim { it <= ' ' }
                    } else {
                        tvLastCrossedTime?.text = mContext!!.getString(R.string.NA)
                    }
                    // A null list changes nothing in the checkpoint area, so the panel keeps its
                    // previous child and adapter.
                    val list_checkpoint: List<RunnerCheckpoint>? = individualRunnerCheckpoint.checkPoint
                    if (list_checkpoint != null) {
                        if (list_checkpoint.isNotEmpty()) {
                            showCheckpointDetails()
                            estimatedSplits?.clear()
                            runnerSplits?.clear()
                            // Entries with estimation "true" in any case go to estimatedSplits and
                            // the rest to runnerSplits; for estimation "false", "TRUE", "false",
                            // runnerSplits gets the first and third and estimatedSplits the
                            // second.
                            for (i in list_checkpoint.indices) {
                                val trackcheckpoint = list_checkpoint[i]
                                if (trackcheckpoint.estimation.equals("true", ignoreCase = true)) {
                                    estimatedSplits?.add(trackcheckpoint)
                                    Log.d("size", estimatedSplits?.size.toString())
                                } else {
                                    runnerSplits?.add(trackcheckpoint)
                                    // A new adapter over the same list is set for each runner
                                    // split, so after the loop the last adapter covers them all;
                                    // if every entry is estimated, no adapter is set and the list
                                    // keeps its earlier state.
                                    val mAdapter = CheckpointAdapter(runnerSplits, mContext!!)
                                    rvCheckpointDetails?.adapter = mAdapter
                                    mAdapter.notifyDataSetChanged()
                                    rvCheckpointDetails?.visibility = View.VISIBLE
                                    Log.d("size", runnerSplits?.size.toString())
                                }
                            }
                        } else {
                            // An empty list shows the no-split message in the flipper while the
                            // detail sections stay visible.
                            val error: String = mContext!!.getString(R.string.tracking_no_split_info_error_msg)
                            showSplitsError(error)
                            llBasicDetails?.visibility = View.VISIBLE
                            llCheckpointsDetails?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    llBasicDetails?.visibility = View.GONE
                    llCheckpointsDetails?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    private fun showCheckpointDetails() {
        if (viewFlipperCheckpointPanel != null) {
            // Switches back to the list child, undoing an earlier error view.
            viewFlipperCheckpointPanel!!.displayedChild = 0
        }
    }

    private fun showSplitsError(errorString: String) {
        if (viewFlipperCheckpointPanel != null && tvErrorMessageCheckpointPanel != null) {
            // Does nothing unless both the flipper and the message view were bound in setupView.
            viewFlipperCheckpointPanel!!.displayedChild = 2
            tvErrorMessageCheckpointPanel!!.text = errorString
            // The float setter takes scaled pixels, so the message shows at 12sp.
            tvErrorMessageCheckpointPanel!!.textSize = 12f
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(individualRunnerCheckpoint: RunnerInfo?, mIndividualRunner: RunnerIndividual?): SplitDetailsFragment {
            // Either argument may be null; the keys must match those read in getRunnersData.
            val splitDetailsFragment = SplitDetailsFragment()
            val args = Bundle()
            args.putParcelable("checkpointData", individualRunnerCheckpoint)
            args.putParcelable("individualRunnerData", mIndividualRunner)
            splitDetailsFragment.setArguments(args)
            return splitDetailsFragment
        }
    }
}
