/*
 * Runs the leaderboard screen. It loads the flagged events from stored master data into a spinner.
 * After that, a change of event, category chip or seek bar split, or a pull to refresh, all lead
 * to requestLeaderboard, which sends the current selection to the presenter. The presenter answers
 * through the ILeaderboardView methods. These fill the list, move the seek bar and switch the
 * inner flipper between data (0), progress (1) and error (2); the outer flipper shows either
 * content (0) or a screen-wide error (2).
 */
package com.brimeria.marathon2014.leaderboard

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.beans.masterdata_events.CategoryDetail
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.databinding.FragmentLeaderboardWithSeekbarBinding
import com.brimeria.marathon2014.leaderboard.adapter.GenderWiseLeaderboardAdapter
import com.brimeria.marathon2014.leaderboard.adapter.LeaderboardCategoriesAdapter
import com.brimeria.marathon2014.leaderboard.response_data.beans.CheckpointBean
import com.brimeria.marathon2014.leaderboard.response_data.beans.LeaderboardResult
import com.brimeria.marathon2014.leaderboard.response_data.beans.MasterDataBean
import com.brimeria.marathon2014.leaderboard.response_data.model.LeaderboardModel
import com.brimeria.marathon2014.leaderboard.response_data.presenter.LeaderboardPresenter
import com.brimeria.marathon2014.leaderboard.response_data.view.ILeaderboardView
import com.brimeria.marathon2014.leaderboard.seekbar.SeekBarWithIntervals
import com.brimeria.marathon2014.tracking_split_details.TrackingSplitDetailsMultipleRunnersActivity

/**
 * Leaderboard (drawer item menu_leaderboard): top finishers of an event and category at a split.
 * Events with a leaderboard, their categories and splits come from the master data the home
 * screen stores under "masterdata"; each choice asks LeaderBoardInfo. The first request for an
 * event sends no split, and the server's currentSplit moves the seek bar to the split shown.
 */
class LeaderboardFragment : AbstractFragment(), ILeaderboardView {

    private var _binding: FragmentLeaderboardWithSeekbarBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if it is read outside that
     * window.
     */
    private val binding get() = _binding!!
    private var mPresenter: LeaderboardPresenter? = null

    private var mEvents: List<MasterDataBean> = emptyList()
    /**
     * Starts at -1 so selectedEvent stays null until loadEvents picks the first event.
     */
    private var mSelectedEventPosition = -1
    private var mSelectedCategory: CategoryDetail? = null
    private var mSelectedSplit: String? = null
    /**
     * Holds the last results shown so that a tapped runner can be found in its section.
     */
    private var mResults: ArrayList<LeaderboardResult> = ArrayList()

    private val selectedEvent: MasterDataBean? get() = mEvents.getOrNull(mSelectedEventPosition)
    /**
     * Empty when no event is selected or the event has no splits; seek bar positions are indexes
     * into this list.
     */
    private val splits: List<CheckpointBean> get() = selectedEvent?.splitDetails.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLeaderboardWithSeekbarBinding.inflate(inflater, container, false)
        setupMVP()
        setupViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadEvents()
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidLeaderboardScreen)
        }
    }

    override fun onDestroyView() {
        // Drops the presenter from the model so a late answer does not reach a destroyed view.
        mPresenter?.onDestroy(false)
        _binding = null
        super.onDestroyView()
    }

    private fun setupMVP() {
        val presenter = LeaderboardPresenter(this)
        presenter.setModel(LeaderboardModel(presenter))
        mPresenter = presenter
    }

    private fun setupViews() {
        binding.rvLeaderboardEventCategories.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvLeaderboard.layoutManager = LinearLayoutManager(mContext)
        // Pull to refresh repeats the request for the current selection without changing it.
        binding.swipeContainer.setOnRefreshListener { requestLeaderboard() }

        // A tap on an interval and the end of a drag both lead to onSplitChosen with an index into
        // splits.
        binding.sbCheckpoints.sendCallingFragment(object : SeekBarWithIntervals.ISeekbarEventListener {
            override fun seekbarCalled(finalI: Int) {
                onSplitChosen(finalI)
            }
        })
        binding.sbCheckpoints.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit
            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
            // Acts only on release, so dragging across several splits sends one request instead of
            // one per step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let { onSplitChosen(it.progress) }
            }
        })
    }

    /** Events flagged for the leaderboard in the stored master data. */
    private fun loadEvents() {
        mEvents = readMasterData().filter {
            // Keeps events that have a non-empty id and a leaderBoard flag of "true" in any case
            // or "1"; for example "TRUE" passes and "yes" does not.
            Util.notEmpty(it.eventId) && ("true".equals(it.leaderBoard, ignoreCase = true) || it.leaderBoard == "1")
        }
        // With no eligible event, the whole screen shows the error and no spinner or request is
        // set up.
        if (mEvents.isEmpty()) {
            showOuterError(mContext.resources.getString(R.string.error_no_data_available))
            return
        }
        binding.viewFlipperOuter.displayedChild = 0
        val adapter = ArrayAdapter(mContext, R.layout.simple_spinner_item, mEvents.map { it.eventName.orEmpty() })
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spEventsList.adapter = adapter
        binding.spEventsList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // selectEvent(0) below already stores position 0, so the spinner's first selection
                // callback for item 0 is skipped rather than sending a second request.
                if (position != mSelectedEventPosition) selectEvent(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        selectEvent(0)
    }

    private fun readMasterData(): List<MasterDataBean> {
        // A missing value or a parse error both end as an empty list, which loadEvents reports as
        // no data.
        return try {
            val json = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "masterdata")
            if (Util.isEmpty(json)) emptyList()
            else Gson().fromJson<List<MasterDataBean>>(json, object : TypeToken<List<MasterDataBean>>() {}.type).orEmpty()
        } catch (e: Exception) {
            Log.d("TAG", "readMasterData: ${e.message}")
            emptyList()
        }
    }

    /** Shows the event's categories (first one selected) and splits, then asks for its leaderboard. */
    private fun selectEvent(position: Int) {
        mSelectedEventPosition = position
        // A position outside the event list leaves the screen unchanged.
        val event = selectedEvent ?: return
        val categories = event.categoryDetails.orEmpty()
        binding.rvLeaderboardEventCategories.adapter = LeaderboardCategoriesAdapter(mContext, categories,
            object : LeaderboardCategoriesAdapter.OnItemClickListener {
                override fun onItemClick(categoryDetail: CategoryDetail?, selectedPosition: Int) {
                    mSelectedCategory = categoryDetail
                    showRecord()
                    requestLeaderboard()
                }
            })
        // Preselects the first category; with no categories, the request goes out with a null
        // category id.
        mSelectedCategory = categories.firstOrNull()
        showRecord()
        binding.sbCheckpoints.setIntervals(splits.map { it.name.orEmpty() })
        binding.sbCheckpoints.progress = 0
        // Clearing the split also drops one that belonged to the previous event.
        mSelectedSplit = null
        requestLeaderboard()
    }

    private fun showRecord() {
        val category = mSelectedCategory
        // Hides the record row only when both time and name are empty; if just one is present, the
        // other shows as empty text.
        if (category == null || (Util.isEmpty(category.recordTime) && Util.isEmpty(category.recordName))) {
            binding.llCourseRecord.visibility = View.GONE
        } else {
            binding.llCourseRecord.visibility = View.VISIBLE
            binding.tvRecordName.text = category.recordName.orEmpty()
            binding.tvRecordTime.text = category.recordTime.orEmpty()
        }
    }

    private fun onSplitChosen(index: Int) {
        // An index past the last split, for example one left from an event with more splits, sends
        // nothing.
        val split = splits.getOrNull(index) ?: return
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidLeaderboardSeekbarClick)
        }
        mSelectedSplit = split.id
        requestLeaderboard()
    }

    private fun requestLeaderboard() {
        val event = selectedEvent ?: return
        // When offline, the inner error replaces the list and no request is sent.
        if (!NetworkUtils.isOnline(mContext)) {
            showError(mContext.resources.getString(R.string.error_no_internet_connectivity))
            return
        }
        // During a pull to refresh the swipe spinner already shows progress, so the inner flipper
        // is not switched.
        if (!binding.swipeContainer.isRefreshing) showProgress()
        mPresenter?.getLeaderBoardData(
            mSelectedSplit, event.eventId, mSelectedCategory?.id,
            LanguageUtils.getCurrentLanguage(mContext), GlobalCodes.MARATHON_NAME
        )
    }

    //region ILeaderboardView
    override fun setSplitData(seekbar: String) {
        // Matches the server's value against split ids or names. For splits with ids 10, 20 and
        // 30, a value of "20" moves the seek bar to 2 and makes 20 the split for later requests.
        // No match leaves both unchanged.
        val index = splits.indexOfFirst { it.id == seekbar || it.name == seekbar }
        if (index >= 0) {
            mSelectedSplit = splits[index].id
            binding.sbCheckpoints.progress = index
        }
    }

    override fun loadLeaderboard(results: ArrayList<LeaderboardResult>) {
        // Stores the results before building the adapter so a tap can find the runner's section.
        mResults = results
        binding.rvLeaderboard.adapter = GenderWiseLeaderboardAdapter(mContext, results,
            object : GenderWiseLeaderboardAdapter.OnLeaderboardRunnerClickListener {
                override fun onLeaderboardRunnerClicked(runner: RunnerIndividual?, position: Int) {
                    runner?.let { openRunnerDetails(it, position) }
                }
            })
    }

    override fun showProgress() {
        // Checks the binding, so a call after onDestroyView does nothing.
        _binding?.viewFlipperInner?.displayedChild = 1
    }

    override fun showData() {
        val b = _binding ?: return
        b.swipeContainer.isRefreshing = false
        b.viewFlipperOuter.displayedChild = 0
        b.viewFlipperInner.displayedChild = 0
    }

    override fun showError(errorMsg: String?) {
        val b = _binding ?: return
        b.swipeContainer.isRefreshing = false
        b.root.findViewById<TextView>(R.id.tv_error_message_inner)?.text = errorMsg
        // Looks up the error text view by id inside the included layout; if it is absent, only the
        // flipper changes.
        b.viewFlipperInner.displayedChild = 2
    }
    //endregion

    private fun showOuterError(message: String) {
        binding.root.findViewById<TextView>(R.id.tv_common_error_message)?.text = message
        binding.viewFlipperOuter.displayedChild = 2
    }

    /** Split details of the tapped runner, paging through the runners of the same section. */
    private fun openRunnerDetails(runner: RunnerIndividual, position: Int) {
        // Finds the runner's own section by equality in the stored results; if no section holds
        // the runner, a one-runner list is sent.
        val section = mResults.firstOrNull { it.list?.contains(runner) == true }?.list ?: arrayListOf(runner)
        // Sets LEADERBOARD_DETAILS to true and RACE_TRACKING_ME_FLAG to false in preferences
        // before the details screen starts.
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "LEADERBOARD_DETAILS", true)
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "RACE_TRACKING_ME_FLAG", false)
        val intent = Intent(mContext, TrackingSplitDetailsMultipleRunnersActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putParcelableArrayListExtra("LeaderboardRunnerDetails", ArrayList(section))
        // Sends the runner's index within the section; the adapter position is used only when the
        // runner is not found there.
        intent.putExtra("RunnerSelectedRunner", section.indexOf(runner).takeIf { it >= 0 } ?: position)
        startActivity(intent)
    }
}
