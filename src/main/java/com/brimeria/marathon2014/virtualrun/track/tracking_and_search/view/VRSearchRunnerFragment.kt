/*
 * Shows two lists that take turns in the same area: search results and the followed runners. Each
 * onResume reloads the followed list from preferences through VRSearchRunnerUtil, then asks the
 * presenter for their checkpoints by bib. The presenter answers through the onSearchRunnerResponse
 * and onCheckPointsResponse callbacks, which swap visibility and adapters. mTrackedRunners is the
 * in-memory copy of the followed list, and mRunnerInfo is the last checkpoint reply that row taps
 * look up by bib. Subclasses can replace the presenter, both adapters and the details screen
 * through the open factory methods.
 */
package com.brimeria.marathon2014.virtualrun.track.tracking_and_search.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.databinding.VrFragmentSearchRunnerBinding
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUser
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRCheckPointInput
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRCheckPointResult
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.model.VRSearchAndTrackingModel
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.presenter.VRSearchAndTrackingPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.util.VRSearchRunnerUtil
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.view.IVRSearchAndTrackingView
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.view.IVRSearchRunnerTrackingAndResultMain
import com.brimeria.marathon2014.virtualrun.track.tracking_and_search.view.adapters.VRSearchRunnerAdapter
import com.brimeria.marathon2014.virtualrun.track.tracking_and_search.view.adapters.VRTrackedRunnerAdapter
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.fragment.VRTrackingRunnerDetailsFragment

/**
 * Following virtual runners: search by name or bib (user/search/{key}), follow with the + of a
 * result row (saved under TRACKED_RUNNERS_VR), and the followed runners with their distance from
 * location/get (saved under TRACKED_RUNNERS_CHECKPOINT_VR). A followed row opens its splits.
 */
open class VRSearchRunnerFragment : AbstractFragment(), IVRSearchAndTrackingView,
    IVRSearchRunnerTrackingAndResultMain, VRTrackedRunnerAdapter.OnItemClickListener {

    /**
     * Set in onCreateView; every other method reaches the views through it, so they rely on
     * onCreateView having run first.
     */
    protected lateinit var binding: VrFragmentSearchRunnerBinding
    /**
     * Null until createPresenter runs; every call through it uses ?. and does nothing while it is
     * null.
     */
    private var mPresenter: VRSearchAndTrackingPresenter? = null
    /**
     * Replaced whole by showTrackedRunners from preferences; onSort reorders it in place and
     * writes it back, and refreshCheckpoints reads its bibs.
     */
    protected var mTrackedRunners: ArrayList<VRUser> = ArrayList()
    /**
     * Empty until the first checkpoint success, so a row tap before then finds no match and shows
     * the no-split toast.
     */
    protected var mRunnerInfo: List<RunnerInfo> = emptyList()
    /**
     * Last non-empty trimmed term, kept only to fill the no-runner-found message when a failed
     * search brings no error text.
     */
    private var mSearchTerm: String = ""

    /**
     * Builds the presenter before any listener can start a search and gives both lists a vertical
     * layout; the lists are filled later by onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VrFragmentSearchRunnerBinding.inflate(inflater, container, false)
        createPresenter()
        binding.rvSearchRunner.layoutManager = LinearLayoutManager(mContext)
        binding.rvTrackedRunners.layoutManager = LinearLayoutManager(mContext)
        binding.etSearch.setHint(R.string.tracking_search_hint)
        // Searches on the keyboard's Search or Done action, or on a hardware Enter key-down;
        // returning true consumes the event, false leaves it to the default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            val enter = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || enter) {
                onSearchClick()
                true
            } else false
        }
        binding.ivSearch.setOnClickListener { onSearchClick() }
        // Clearing the field also leaves the search view and reloads the followed list.
        binding.btnClear.setOnClickListener {
            binding.etSearch.setText("")
            showTrackedRunners()
        }
        binding.tvDone.setText(R.string.tracking_done)
        binding.tvDone.setOnClickListener { showTrackedRunners() }
        // Pull-to-refresh asks again for the current mTrackedRunners without rereading
        // preferences.
        binding.swipeContainer.setOnRefreshListener { refreshCheckpoints() }
        binding.progressBar.root.visibility = View.GONE
        return binding.root
    }

    /**
     * Presenter and model point at each other: the model gets the presenter to report back to, and
     * the view only talks to the presenter. Open so a subclass can supply another pair.
     */
    protected open fun createPresenter() {
        val presenter = VRSearchAndTrackingPresenter(this)
        presenter.setModel(VRSearchAndTrackingModel(presenter))
        mPresenter = presenter
    }

    override fun showProgress() {}

    /**
     * Runs each time the screen comes back, for example when the details screen is popped off the
     * back stack, so the list always reflects preferences.
     */
    override fun onResume() {
        super.onResume()
        showTrackedRunners()
    }

    /**
     * Tells the presenter whether the host is only being recreated for a configuration change.
     */
    override fun onDestroy() {
        mPresenter?.onDestroy(mContext.isChangingConfigurations)
        super.onDestroy()
    }

    /**
     * Trims first, so a term of only spaces counts as empty and shows the error instead of sending
     * a request. The token is read from preferences again on every search.
     */
    private fun onSearchClick() {
        val term = binding.etSearch.text.toString().trim()
        if (term.isEmpty()) {
            showMessage(getString(R.string.tracking_empty_search_error))
            return
        }
        mSearchTerm = term
        val token = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "token") ?: ""
        searchRunner(term, token)
    }

    override fun searchRunner(searchTerm: String, token_id: String) {
        // Only the two search callbacks hide the progress bar again.
        binding.progressBar.root.visibility = View.VISIBLE
        mPresenter?.searchRunner(searchTerm, token_id, LanguageUtils.getCurrentLanguage(mContext), false, "name", GlobalCodes.MARATHON_NAME)
    }

    /**
     * Called by refreshCheckpoints; the answer returns through onCheckPointsResponseSuccess or
     * onCheckPointsResponseFailure.
     */
    override fun getCheckpoints(checkpointinput: VRCheckPointInput) {
        mPresenter?.getCheckpoints(checkpointinput)
    }

    /**
     * Switches to the search view: hides errors and the empty hint, shows the results with the
     * Done button, and hides the followed list until showTrackedRunners switches back. The results
     * are copied into a new list for the adapter.
     */
    override fun onSearchRunnerResponseSuccess(runners: List<VRUser>) {
        binding.progressBar.root.visibility = View.GONE
        binding.tvNoRunners.visibility = View.GONE
        showNoRunnerHint(false)
        binding.rvSearchRunner.adapter = searchAdapter(ArrayList(runners))
        binding.rvSearchRunner.visibility = View.VISIBLE
        binding.tvDone.visibility = View.VISIBLE
        binding.rvTrackedRunners.visibility = View.GONE
    }

    protected open fun searchAdapter(runners: ArrayList<VRUser>): RecyclerView.Adapter<*> =
        VRSearchRunnerAdapter(runners, mContext)

    /**
     * Passes this fragment as the row listener, which is how taps on followed rows reach the
     * onItem callbacks below.
     */
    protected open fun trackedAdapter(runners: ArrayList<VRUser>): RecyclerView.Adapter<*> =
        VRTrackedRunnerAdapter(runners, mContext, this)

    /**
     * Drops the old results so they do not stay under the error text.
     */
    override fun onSearchRunnerResponseFailure(error: String?) {
        binding.progressBar.root.visibility = View.GONE
        binding.rvSearchRunner.adapter = null
        showMessage(error ?: String.format(getString(R.string.tracking_no_runner_found), mSearchTerm))
    }

    /**
     * One text view serves both the empty-term error and failure messages; a successful search or
     * showTrackedRunners hides it again.
     */
    private fun showMessage(text: String) {
        binding.tvNoRunners.text = text
        binding.tvNoRunners.visibility = View.VISIBLE
    }

    /** The followed runners from the preferences, then their checkpoints from the server. */
    protected fun showTrackedRunners() {
        // Hides everything that belongs to the search view before showing the followed list.
        binding.rvSearchRunner.visibility = View.GONE
        binding.tvDone.visibility = View.GONE
        binding.tvNoRunners.visibility = View.GONE
        // A missing saved list becomes an empty one, so the rest of the screen only has to handle
        // empty.
        mTrackedRunners = VRSearchRunnerUtil.getAddedRunnerBasicDetail(mContext) ?: ArrayList()
        binding.rvTrackedRunners.adapter = trackedAdapter(mTrackedRunners)
        // With nobody followed, the list is hidden and the hint shown in its place.
        binding.rvTrackedRunners.visibility = if (mTrackedRunners.isEmpty()) View.GONE else View.VISIBLE
        showNoRunnerHint(mTrackedRunners.isEmpty())
        // Always ends with a checkpoint request, which returns at once when the list is empty.
        refreshCheckpoints()
    }

    private fun showNoRunnerHint(show: Boolean) {
        binding.tvNoRunners1.setText(R.string.tracking_no_runners_title)
        binding.tvNoRunners2.setText(R.string.tracking_no_runners_hint)
        binding.tvNoRunners1.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvNoRunners2.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Stops the pull-to-refresh spinner itself when there is nobody to ask about, because no
     * response callback will come to stop it.
     */
    private fun refreshCheckpoints() {
        if (mTrackedRunners.isEmpty()) {
            binding.swipeContainer.isRefreshing = false
            return
        }
        val input = VRCheckPointInput()
        // Runners without a bib are left out; for example, followed bibs A1, null and B2 send
        // searchKey [A1, B2].
        mTrackedRunners.forEach { runner -> runner.bib?.let { input.searchKey.add(it) } }
        getCheckpoints(input)
    }

    override fun onCheckPointsResponseSuccess(checkpointresult: VRCheckPointResult) {
        showCheckpoints(checkpointresult.runnerInfo)
    }

    /** Saved where the tracked-runner rows read each runner's distance and time. */
    protected fun showCheckpoints(runnerInfo: List<RunnerInfo>) {
        // Stops the spinner whichever way the refresh began.
        binding.swipeContainer.isRefreshing = false
        mRunnerInfo = runnerInfo
        // Saved as JSON, replacing the previous reply whole, so runners missing from this reply
        // lose their saved checkpoint data.
        SharedPreferenceManager.saveStringDataInPref(mContext, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR, Gson().toJson(runnerInfo))
        // The adapter's runner list is unchanged; this only makes the rows bind again and read the
        // newly saved data.
        binding.rvTrackedRunners.adapter?.notifyDataSetChanged()
    }

    /**
     * Keeps the earlier mRunnerInfo and saved checkpoints, so rows keep their last known values.
     */
    override fun onCheckPointsResponseFailure(error: String?) {
        binding.swipeContainer.isRefreshing = false
        Toast.makeText(mContext, error ?: getString(R.string.error_no_data_available), Toast.LENGTH_SHORT).show()
    }

    override fun onItemClickShowDetails(runner: VRUser?, position: Int) {
        // Matches by bib ignoring case, so a12 finds A12; the first match in the reply wins.
        val info = mRunnerInfo.firstOrNull { it.bibNumber.equals(runner?.bib, ignoreCase = true) }
        // No checkpoint reply yet, or none for this bib, means no details screen opens.
        if (info == null) {
            Toast.makeText(mContext, R.string.tracking_no_split_info_error_msg, Toast.LENGTH_SHORT).show()
            return
        }
        // Replaces the activity's main container and goes on the back stack, so Back returns here
        // and onResume reloads the list.
        parentFragmentManager.beginTransaction()
            .replace(R.id.rl_container_main_activity_drawer, detailsFragment(info))
            .addToBackStack(null)
            .commit()
    }

    protected open fun detailsFragment(info: RunnerInfo): androidx.fragment.app.Fragment =
        VRTrackingRunnerDetailsFragment.newInstance(info)

    /**
     * Removes the runner by bib from both the followed list and the saved checkpoints, then
     * rebuilds the list from preferences rather than editing mTrackedRunners.
     */
    override fun onItemClickDeleteRunner(runner: VRUser?, position: Int) {
        VRSearchRunnerUtil.deleteRunner(mContext, runner?.bib, GlobalCodes.TRACKED_RUNNERS_VR)
        VRSearchRunnerUtil.deleteRunnerCheckpoint(mContext, runner?.bib, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR)
        Toast.makeText(mContext, String.format(getString(R.string.tracking_runner_deleted), runner?.name), Toast.LENGTH_SHORT).show()
        showTrackedRunners()
    }

    /** Virtual runners run on their own course; there is no course map to show them on. */
    override fun onItemShowMap(runner: VRUser?) {}

    /**
     * Ignores positions outside the list. The move is remove-then-insert, so [A, B, C] from 0 to 2
     * gives [B, C, A]; the new order is saved and is the order the next reload shows.
     */
    override fun onSort(fromPosition: Int, toPosition: Int) {
        if (fromPosition !in mTrackedRunners.indices || toPosition !in mTrackedRunners.indices) return
        mTrackedRunners.add(toPosition, mTrackedRunners.removeAt(fromPosition))
        VRSearchRunnerUtil.saveAllRunners(mContext, mTrackedRunners, GlobalCodes.TRACKED_RUNNERS_VR)
        binding.rvTrackedRunners.adapter?.notifyDataSetChanged()
    }

    override fun askPermission() {}
}
