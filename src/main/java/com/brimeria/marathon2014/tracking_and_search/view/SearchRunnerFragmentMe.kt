/*
 * Lets the user search for marathon runners, keep a list of tracked runners and view their
 * checkpoint splits, all inside one ViewFlipper. The flipper's children are used as follows: 0 is
 * the empty search screen, 1 the search results, 2 the tracked-runner list and 3 the split-details
 * pager. Tracked runners and their checkpoint data live as JSON in shared preferences under
 * TRACKED_RUNNERS_VR and TRACKED_RUNNERS_CHECKPOINT_VR, and are reloaded from there on create, on
 * resume and on Done. Requests go through the presenter, which answers through the
 * ISearchAndTrackingView callbacks here. setRunnerView picks the screen and, when runners exist,
 * asks for checkpoints. A successful checkpoint reply is saved and then rebuilds the split pager.
 */
package com.brimeria.marathon2014.tracking_and_search.view

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.FragmentMainActivityInterface
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.SearchKey
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.response_data_tracking_and_search.model.SearchAndTrackingModel
import com.brimeria.marathon2014.common.response_data_tracking_and_search.presenter.ISearchAndTrackingPresenter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.presenter.SearchAndTrackingPresenter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.deleteRunner
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.deleteRunnerCheckpoint
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.isRunnerFav
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.saveAllRunners
import com.brimeria.marathon2014.common.response_data_tracking_and_search.view.ISearchAndTrackingView
import com.brimeria.marathon2014.common.response_data_tracking_and_search.view.ISearchRunnerTrackingAndResultMain
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.tracking_and_search.view.adapters.tracking_me.SearchRunnerAdapterMe
import com.brimeria.marathon2014.tracking_and_search.view.adapters.tracking_me.TrackedRunnerAdapterMe
import com.brimeria.marathon2014.tracking_split_details.TrackingSplitDetailsMultipleRunnersActivity
import com.brimeria.marathon2014.tracking_split_details.fragment.RunnerDeletedInterface
import com.brimeria.marathon2014.tracking_split_details.fragment.TrackingSplitDetailsMultipleRunnersFragment

import java.util.ArrayList

class SearchRunnerFragmentMe : AbstractFragment(), ISearchAndTrackingView, ISearchRunnerTrackingAndResultMain, View.OnClickListener, ISearchAndTrackingView.ISearchAndTrackingViewDynamicLink, RunnerDeletedInterface {

    private lateinit var tvDone: TextView
    private lateinit var ivSearchRunner: ImageView
    private lateinit var etSearch: EditText
    private lateinit var btnClearButton: Button
    private lateinit var llVoiceSearch: ImageView
    private lateinit var viewSeparator: View
    private lateinit var rlTyperunners: LinearLayout
    private lateinit var rlSearch: RelativeLayout
    private var progressBar: View? = null
    private var pid: String? = null
    private var runnerName: String? = null
    private  var mSearchKey: String? = null
    private var mTrackedRunnersList: ArrayList<RunnerIndividual>? = null
    private var mTrackedRunnersCheckPointList: ArrayList<RunnerInfo>? = null
    private var mFragmentMainActivityInterface: FragmentMainActivityInterface? = null
    private lateinit var viewPagerSpliDetails: ViewPager
    private lateinit var tabLayoutSplits: TabLayout
    private lateinit var rvTrackedRunners: RecyclerView
    private lateinit var rvSearchRunner: RecyclerView
    private var mPresenter: ISearchAndTrackingPresenter? = null
    private var mSelectedLanguage: String? = null
    lateinit var vfTracking: ViewFlipper
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    /**
     * Request code passed to startActivityForResult when the overlay-permission settings screen is
     * opened from the tracked-runner adapter. onActivityResult has no branch for it, so that
     * result is ignored.
     */
    private val systemAlertWindowPermission = 2084
    /**
     * Assigned only by setRunnerView, and only when there are tracked runners. Reading it before
     * that throws UninitializedPropertyAccessException, which matters for
     * onCheckPointsResponseSuccess and deleteRunnerConfirmation.
     */
    internal lateinit var mTrackedRunnerAdapterTemp: TrackedRunnerAdapterMe


    /**
     * Permission set checked by shouldShowRequestPermission and hasPermissions.
     */
    private val sPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)

    private val permissionRequestCode = 71


    /**
     * Runs each time a child fragment, such as a split-details page, is attached. It binds the
     * host interface by casting mContext. A host that does not implement
     * FragmentMainActivityInterface turns the cast failure into a ClassCastException naming this
     * fragment.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        try {
            mFragmentMainActivityInterface = mContext as FragmentMainActivityInterface
        } catch (e: Exception) {
            throw ClassCastException(this.toString() + " must implement FragMACtInt")
        }
    }

    /**
     * Loads both persisted lists before any view exists. The two getters also assign the same
     * fields themselves, so these assignments just repeat that result. Setting the soft input mode
     * to adjust-nothing keeps the keyboard from resizing or panning the flipper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTrackedRunnersList = addedRunnerBasicDetail
        mTrackedRunnersCheckPointList = addedRunnerCheckPointDetail
        ViewUtils.hideKeyboard(mContext)
        val window = mContext.window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }


    /**
     * Returns true as soon as any one of sPermissions would show a rationale dialog.
     */
    private fun shouldShowRequestPermission(): Boolean {
        return sPermissions.any { ActivityCompat.shouldShowRequestPermissionRationale(mContext, it) }
    }

    /**
     * A null context yields true without checking anything. Otherwise every entry must be non-null
     * and granted. For example, CAMERA granted but READ_EXTERNAL_STORAGE denied gives false.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {
        if (context != null) {
            return permissions.all { it != null && ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        }
        return true
    }

    /**
     * When the page becomes visible with tracked runners, the split pager is rebuilt from stored
     * checkpoints and flipper child 3 is shown directly. With an empty list it falls back to
     * setRunnerView. With a null list nothing changes.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (mTrackedRunnersList != null) {
                if (mTrackedRunnersList!!.size > 0) {
                    SharedPreferenceManager.saveBooleanDataInPref(mContext, "RACE_TRACKING_ME_FLAG", true)
                    setupViewPager()
                    vfTracking.displayedChild = 3
                } else {
                    setRunnerView()
                }
            }
        }
    }

    /**
     * The call order matters. The presenter must exist and the views must be bound before
     * setRunnerView, which may fire a checkpoint request and touch the flipper. getRunnerArguments
     * comes last because it reads and writes etSearch.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_search_runner, container, false)
        setupMVP()
        setupViews(rootView)
        setRunnerView()
        getRunnerArguments()
        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Only the first result is inspected. Any non-granted first entry shows the
     * camera/write-permission toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.i("Spectfragment", "Granted")
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.camera_no_write_permission), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reloads both lists from preferences so changes made on other screens, such as deletions in
     * split details, are reflected. Then it redraws through setRunnerView.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidSearchRunnerMeScreen)
        hideIcons()
        mTrackedRunnersList = addedRunnerBasicDetail
        mTrackedRunnersCheckPointList = addedRunnerCheckPointDetail
        setRunnerView()
        // The FrombackMePressed flag is consumed once. If set, the drawer activity is told to show
        // the race ambassadors entry. The flag is then cleared on both branches.
        if(SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "FrombackMePressed")){
            val mainActivityWithDrawer = activity as MainActivityWithDrawer?
            mainActivityWithDrawer?.displayView(R.id.menu_race_ambassadors)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "FrombackMePressed", false)
        }else{
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "FrombackMePressed", false)
        }
    }

    /**
     * Request code 2 matches the speech recognizer started in onVoiceSearchButtonClick. The
     * recognized text is put into the field and searched straight away. A cancelled or empty
     * result shows an error toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Voice search request
            2 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val searchKey = ViewUtils.getVoiceSearchedText(data)
                etSearch.setText(searchKey)
                onSearchRunnerButtonClicked()
            } else {
                Toast.makeText(mContext, mContext.resources?.getString(R.string.tracking_floating_permission_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Dispatches the four views registered in setClickListeners.
     */
    override fun onClick(v: View?) {

        val rcId = v?.id
        when (rcId) {
            R.id.ll_mike_btn -> {
                onVoiceSearchButtonClick()
                if (NetworkUtils.isOnline(mContext)) AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidTrackingMeVoiceButton)
            }
            R.id.iv_search -> onSearchRunnerButtonClicked()
            // Clearing the text also triggers the TextWatcher, which brings the mic icon back.
            // Hiding the clear button here repeats that state change.
            R.id.btn_clear -> {
                etSearch.setText("")
                btnClearButton.visibility = View.GONE
                ViewUtils.hideKeyboard(mContext)
            }
            // Done ends a search session. It reloads the tracked list from preferences, which
            // picks up any runner added from the results, and redraws the tracked screen.
            R.id.tv_done -> {
                etSearch.setText("")
                mTrackedRunnersList = addedRunnerBasicDetail
                setRunnerView()
                ViewUtils.hideKeyboard(mContext)
            }
        }
    }

    /**
     * The reply is persisted only when it carries runner info and runners are being tracked.
     * setupViewPager then reads the just-saved JSON back, so saving must come first. An empty
     * reply only logs and keeps the current screen.
     */
    override fun onCheckPointsResponseSuccess(checkpointResult: CheckpointResult) {
        mSwipeRefreshLayout.isRefreshing = false
        try {
            val runnerInfo = checkpointResult.RunnerInfo
            if (runnerInfo != null && runnerInfo.isNotEmpty()) {
                if (mTrackedRunnersList != null && mTrackedRunnersList!!.isNotEmpty()) {
                    val trackedRunnersDetailsString = Gson().toJson(runnerInfo)
                    SharedPreferenceManager.saveStringDataInPref(mContext, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR, trackedRunnersDetailsString)
                    mTrackedRunnerAdapterTemp.notifyDataSetChanged()
                    setupViewPager()
                    vfTracking.displayedChild = 3
                }
            } else {
                Log.d("RunnerCheckPoint Fetch", "Error Empty list")
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Stops the pull-to-refresh spinner, which setupViews starts as active.
     */
    override fun onCheckPointsResponseFailure(error: String?) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show()
        mSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * Does nothing when no language was resolved. The old results adapter is detached so stale
     * rows are not shown while the new request runs.
     */
    override fun searchRunner(searchTerm: String?, token_id: String?) {
        mSelectedLanguage?.let {
            if (mPresenter != null) {
                mPresenter?.searchRunner(searchTerm, token_id, it, false, GlobalCodes.MARATHON_NAME, "runner")
                rvSearchRunner.adapter = null
            }
        }
    }

    /**
     * Forwards to the presenter; the result arrives in onCheckPointsResponseSuccess or
     * onCheckPointsResponseFailure.
     */
    override fun getCheckpoints(checkpointInput: CheckpointInput?) {
        if (mPresenter != null) {
            mPresenter?.getCheckpoints(checkpointInput)
        }
    }

    /**
     * Shows dynamic-link results on flipper child 1, passing fromDynamicLink to the adapter. The
     * click listener is empty, so tapping a row triggers nothing in this fragment. An empty list
     * only hides the progress bar, with no toast.
     */
    override fun onSearchRunnerUsingDynamicLinkResponseSuccess(runners: List<RunnerIndividual>, fromDynamicLink:Boolean) {
        mSwipeRefreshLayout.isRefreshing = false
        try {
            if (runners.isNotEmpty()) {
                hideProgress()

                vfTracking.displayedChild = 1
                val mSearchRunnerAdapterTemp = SearchRunnerAdapterMe(runners as ArrayList<RunnerIndividual>, mContext, fromDynamicLink, object : SearchRunnerAdapterMe.OnItemClickListener {
                    override fun onItemClickDoneRunner(runner: RunnerIndividual, position: Int) {
                    }
                })
                rvSearchRunner.adapter = mSearchRunnerAdapterTemp
                mSearchRunnerAdapterTemp.notifyDataSetChanged()
                tvDone.visibility = View.VISIBLE
            } else {
                hideProgress()
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Resets both progress indicators so the screen is usable after a failed search.
     */
    override fun onSearchRunnerResponseFailure(error: String?) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show()
        hideProgress()
        mSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * Non-empty results hide the typing hint row and show child 1 with a fresh adapter. Choosing a
     * runner sets RACE_TRACKING_ME_FLAG and simulates a Done tap, returning to the tracked list.
     * An empty list shows the "no runner found" message formatted with the current field text.
     */
    override fun onSearchRunnerResponseSuccess(runners: List<RunnerIndividual>) {
        mSwipeRefreshLayout.isRefreshing = false
        if (runners.isNotEmpty()) {
            hideProgress()

            rlTyperunners.visibility = View.GONE
            viewSeparator.visibility = View.GONE
            vfTracking.displayedChild = 1
            // The cast requires the presenter to deliver an ArrayList; any other List
            // implementation throws ClassCastException here.
            val mSearchRunnerAdapterTemp = SearchRunnerAdapterMe(runners as ArrayList<RunnerIndividual>, mContext, false, object : SearchRunnerAdapterMe.OnItemClickListener {
                override fun onItemClickDoneRunner(runner: RunnerIndividual, position: Int) {
                    SharedPreferenceManager.saveBooleanDataInPref(mContext, "RACE_TRACKING_ME_FLAG", true)
                    tvDone.performClick()
                }
            })
            rvSearchRunner.adapter = mSearchRunnerAdapterTemp
            mSearchRunnerAdapterTemp.notifyDataSetChanged()
            tvDone.visibility = View.VISIBLE
        } else {
            hideProgress()
            Toast.makeText(mContext, mContext.resources?.getString(R.string.tracking_no_runner_found)?.let { String.format(it, etSearch.text.toString()) }, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    private fun setupMVP() {
        // The presenter and model point at each other, so the model must be set before any search
        // or checkpoint call is made.
        mPresenter = SearchAndTrackingPresenter(this)
        (mPresenter as SearchAndTrackingPresenter).setModel(SearchAndTrackingModel(mPresenter))
    }

    /**
     * Binds views, configures both RecyclerViews and wires the input listeners. The language read
     * here is reused by every later request.
     */
    private fun setupViews(rootView: View) {
        mSelectedLanguage = LanguageUtils.getCurrentLanguage(mContext)
        vfTracking = rootView.findViewById(R.id.vf_tracking)
        llVoiceSearch = rootView.findViewById(R.id.ll_mike_btn)
        btnClearButton = rootView.findViewById(R.id.btn_clear)
        ivSearchRunner = rootView.findViewById(R.id.iv_search)
        viewPagerSpliDetails = rootView.findViewById(R.id.viewpager_split_details)
        tabLayoutSplits = rootView.findViewById(R.id.tab_layout_split_details_dots)
        etSearch = rootView.findViewById(R.id.et_search)
        progressBar = rootView.findViewById(R.id.progress_bar)
        tvDone = rootView.findViewById(R.id.tv_done)
        rlSearch = rootView.findViewById(R.id.rl_search)
        rlTyperunners = rootView.findViewById(R.id.rl_typerunners1)
        viewSeparator = rootView.findViewById(R.id.view_separator)
        //Recycler view
        rvSearchRunner = rootView.findViewById(R.id.rv_search_runner)
        val layoutManager = LinearLayoutManager(mContext)
        rvSearchRunner.setHasFixedSize(true)
        rvSearchRunner.layoutManager = layoutManager

        rvTrackedRunners = rootView.findViewById(R.id.rv_tracked_runners)
        val layoutManagerS = LinearLayoutManager(mContext)
        layoutManagerS.isSmoothScrollbarEnabled = false
        rvTrackedRunners.setHasFixedSize(true)
        rvTrackedRunners.layoutManager = layoutManagerS
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_container)
        // The spinner starts active. setRunnerView or a checkpoint callback is expected to turn it
        // off.
        mSwipeRefreshLayout.isRefreshing = true
        // A pull rebuilds the checkpoint request from the current tracked list. With no runners,
        // or no search keys, there is nothing to fetch, so the spinner is stopped immediately.
        mSwipeRefreshLayout.setOnRefreshListener {
            if (NetworkUtils.isOnline(mContext)) {
                val checkpointInput = genrateGetChekpointInput()
                if (checkpointInput != null && checkpointInput.searchKey != null) getCheckpoints(checkpointInput)
                else mSwipeRefreshLayout.isRefreshing = false
            } else {
                mSwipeRefreshLayout.isRefreshing = false
                Toast.makeText(mContext, mContext.resources?.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
            }
        }
        // The keyboard's search action reuses the search icon's click path, so both run the same
        // validation.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ivSearchRunner.performClick()
                return@setOnEditorActionListener true
            }
            false
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The mic and clear buttons share one slot. Any text shows clear, and empty text shows
            // the mic.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.isNotEmpty()) {
                    llVoiceSearch.visibility = View.GONE
                    btnClearButton.visibility = View.VISIBLE

                } else {
                    llVoiceSearch.visibility = View.VISIBLE
                    btnClearButton.visibility = View.GONE
                }

            }
        })

        setClickListeners()
    }

    private fun setClickListeners() {
        llVoiceSearch.setOnClickListener(this)
        ivSearchRunner.setOnClickListener(this)
        btnClearButton.setOnClickListener(this)
        tvDone.setOnClickListener(this)
    }


    fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Parses the stored tracked-runner JSON. As a side effect it also stores the parsed list in
     * mTrackedRunnersList. A missing preference returns null, and a parse failure is logged and
     * returns null.
     */
    private val addedRunnerBasicDetail: ArrayList<RunnerIndividual>?
        get() {
            try {
                val trackedRunnersString = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, GlobalCodes.TRACKED_RUNNERS_VR)
                if (trackedRunnersString != null) {
                    mTrackedRunnersList = Gson().fromJson(trackedRunnersString, object : TypeToken<ArrayList<RunnerIndividual>>() {

                    }.type)
                    return mTrackedRunnersList
                }
                return null
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: " + e.message)
            }

            return null
        }

    /**
     * Launches the system speech recognizer with request code 2. The field is cleared only if the
     * launch succeeds, and devices without a recognizer get a toast instead.
     */
    private fun onVoiceSearchButtonClick() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "en-US")
        try {
            startActivityForResult(intent, 2)
            etSearch.setText("")
        } catch (a: ActivityNotFoundException) {
            Toast.makeText(mContext, getString(R.string.error_voice_search_not_supported), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Same pattern as addedRunnerBasicDetail, for checkpoint data, and it writes
     * mTrackedRunnersCheckPointList as a side effect. Both a missing preference and a parse
     * failure return null.
     */
    private val addedRunnerCheckPointDetail: ArrayList<RunnerInfo>?
        get() {
            try {
                val trackedRunnersString = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR)
                if (trackedRunnersString != null) {
                    mTrackedRunnersCheckPointList = Gson().fromJson(trackedRunnersString, object : TypeToken<ArrayList<RunnerInfo>>() {

                    }.type)
                    return mTrackedRunnersCheckPointList
                }
            } catch (e: Exception) {
                return null
            }

            return null
        }

    /**
     * Chooses between the tracked-runner list (child 2, search bar hidden) and the empty search
     * screen (child 0). A new adapter is built on every call. While online it also requests fresh
     * checkpoints; offline it stops the refresh spinner.
     */
    private fun setRunnerView() {
        Log.d("searchme","setRunnerView: ")

        try {
            if (mTrackedRunnersList != null && mTrackedRunnersList!!.isNotEmpty()) {
                vfTracking.displayedChild = 2
                rlSearch.visibility = View.GONE
                // Tapping a row builds the split pager on child 3 and also opens the multi-runner
                // split details activity at position 0.
                mTrackedRunnerAdapterTemp = TrackedRunnerAdapterMe(mTrackedRunnersList, mContext, object : TrackedRunnerAdapterMe.OnItemClickListener {
                    override fun onItemClickShowDetails(runner: RunnerIndividual?, position: Int) {
                        ViewUtils.setKeyboardVisibility(false, mContext)
                        setupViewPager()
                        vfTracking.displayedChild = 3
                        callParticipantDetailsActivity(0)
                    }

                    // Deletion sets update_push_runner_vr so other code can tell the tracked set
                    // changed.
                    override fun onItemClickDeleteRunner(runner: RunnerIndividual?, position: Int) {
                        ViewUtils.setKeyboardVisibility(false, mContext)
                        runner?.let { deleteRunnerConfirmation(it, position) }
                        SharedPreferenceManager.saveBooleanDataInPref(mContext, "update_push_runner_vr", true)
                    }

                    override fun onItemShowMap(indiUs: RunnerIndividual?) {}
                    // Moves one runner by inserting a copy at the target and then removing the
                    // original. The removal index is shifted when the insert lands before it.
                    // Example with [A,B,C], from 0 to 2: insert A at 3 gives [A,B,C,A], remove
                    // index 0 gives [B,C,A]. From 2 to 0: insert C at 0 gives [C,A,B,C], remove
                    // index 3 gives [C,A,B].
                    override fun onSort(fromPos: Int, toPos: Int) {
                        if (mTrackedRunnersList == null || mTrackedRunnersList!!.isEmpty()) {
                            return
                        }
                        if (fromPos < 0 || fromPos > mTrackedRunnersList?.size ?: 0 || toPos < 0 || toPos > mTrackedRunnersList?.size ?: 0) {
                            Log.d("MOve", "issue")
                            return
                        }
                        //Save the list in the Shared preference
                        mTrackedRunnersList?.get(fromPos)?.let {
                            mTrackedRunnersList?.add(if (toPos > fromPos) toPos + 1 else toPos,
                                    it
                            )
                        }
                        mTrackedRunnersList?.removeAt(if (toPos > fromPos) fromPos else fromPos + 1)
                        // The new order is persisted before the redraw, so resume and Done reload
                        // it in the same order.
                        saveAllRunners(mContext, mTrackedRunnersList, GlobalCodes.TRACKED_RUNNERS_VR)

                        mTrackedRunnerAdapterTemp.notifyItemMoved(fromPos, toPos)
                        mTrackedRunnerAdapterTemp.notifyItemChanged(fromPos)
                        mTrackedRunnerAdapterTemp.notifyItemChanged(toPos)
                        mTrackedRunnerAdapterTemp.notifyDataSetChanged()

                        // Rebuilds the adapter from the reordered list, which also re-requests
                        // checkpoints when online.
                        setRunnerView();
                        return
                    }

                    // Opens the overlay-permission settings page for this package.
                    override fun askPermission() {
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + mContext.packageName))
                        startActivityForResult(intent, systemAlertWindowPermission)
                    }
                })
                rvTrackedRunners.adapter = mTrackedRunnerAdapterTemp
                mTrackedRunnerAdapterTemp.notifyDataSetChanged()
                tvDone.visibility = View.GONE
                if (NetworkUtils.isOnline(mContext)) {
                    val checkpointInput = genrateGetChekpointInput()
                    if (checkpointInput != null && checkpointInput.searchKey != null) getCheckpoints(checkpointInput)
                } else {
                    mSwipeRefreshLayout.setRefreshing(false)
                }
            } else {
                vfTracking.displayedChild = 0
                tvDone.visibility = View.GONE
                rlSearch.visibility = View.VISIBLE
                mSwipeRefreshLayout.isRefreshing = false
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Reloads checkpoint JSON from preferences into trackedRunnerCheckPointList and builds the
     * pager at position 0.
     */
    private fun setupViewPager() {
        val targetType = object : TypeToken<ArrayList<RunnerInfo>>() {

        }.type
        trackedRunnerCheckPointList = Gson().fromJson<ArrayList<RunnerInfo>>(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR), targetType)
        filterRunnerInfo(trackedRunnerCheckPointList)
        displayRunnerDetails(mTrackedRunnersList, 0, trackedRunnerCheckPointList, false)

    }

    /**
     * Indexes checkpoint entries by bib number. Entries with a null bib, or one Util.notEmpty
     * rejects, are skipped. A repeated bib keeps the last entry. For example, bibs "12", "", "12"
     * give one key "12" mapped to the third entry. A null list gives an empty map.
     */
    private fun filterRunnerInfo(trackedRunnersList: ArrayList<RunnerInfo>?): HashMap<String, RunnerInfo> {
        val map = HashMap<String, RunnerInfo>()
        if (trackedRunnersList != null) {
            trackedRunnersList.forEach { runnerInfo ->
                runnerInfo.bibNumber?.let{
                    if (Util.notEmpty(it))
                        map[it] = runnerInfo
                }
            }
        }
        return map
    }


    var trackedRunnerCheckPointList: ArrayList<RunnerInfo>? = null

    /**
     * Adds one split-details page per runner. The preference flags differ by runner type.
     * isVirtualRun == false sets RACE_TRACKING_ME_FLAG and VIRTUAL_RUN_ENABLED, while true or null
     * sets RACE_ME_FLAG. Every page gets an empty argument bundle.
     */
    private fun displayRunnerDetails(alRunners: ArrayList<RunnerIndividual>?, selectedPosition: Int, runnerInfoArrayList: ArrayList<RunnerInfo> ? = null, fromTracking:Boolean) {
        val adapter = SplitDetailsMainAdapter(childFragmentManager)
        var displayMultipleRunners: Fragment = Fragment()
        alRunners?.forEach {
            if (it.isVirtualRun == false)
            {
                displayMultipleRunners = TrackingSplitDetailsMultipleRunnersFragment()
                val args = Bundle()
                displayMultipleRunners.arguments = args
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "RACE_TRACKING_ME_FLAG", true)
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "VIRTUAL_RUN_ENABLED", true)
                adapter.addFragment(displayMultipleRunners)
            }else
            {
                displayMultipleRunners = TrackingSplitDetailsMultipleRunnersFragment()
                val args = Bundle()
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "RACE_ME_FLAG", true)
                displayMultipleRunners.arguments = args
                adapter.addFragment(displayMultipleRunners)
            }

        }

        // The last added page receives the runner data once the pager is set up
        Handler(Looper.getMainLooper()).postDelayed({
            (displayMultipleRunners as TrackingSplitDetailsMultipleRunnersFragment).getData(selectedPosition, pid, "", alRunners, fromTracking,true, runnerInfoArrayList)
        }, 200)

        // Hides the dot tabs when there is a single page. Elsewhere in this method the tabs are
        // never made visible again.
        viewPagerSpliDetails.adapter = adapter
        if(adapter.count == 1)
            tabLayoutSplits.visibility = View.GONE
        // Keeps every page alive; with 3 runners the limit is 2, so no page is destroyed while
        // swiping.
        viewPagerSpliDetails.offscreenPageLimit = if (alRunners != null) alRunners.size - 1 else 0
        viewPagerSpliDetails.currentItem = selectedPosition
        tabLayoutSplits.setupWithViewPager(viewPagerSpliDetails)
        showData()
    }


    /**
     * REORDER_TO_FRONT reuses an existing instance of the activity if one is on the stack. The
     * extras tell it the launch came from this search screen with the given runner index.
     */
    private fun callParticipantDetailsActivity(selectedPos: Int) {
        val intent = Intent(mContext, TrackingSplitDetailsMultipleRunnersActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val bundle = Bundle()
        bundle.putBoolean("Splits_from_race_ambassador", true)
        bundle.putInt("RunnerSelectedRunner", selectedPos)
        bundle.putBoolean("SearchRunnerFragment", true)
        intent.putExtras(bundle)
        startActivity(intent)
    }


    /**
     * Builds the checkpoint request with one SearchKey per tracked runner, in list order, holding
     * its chipcode and virtual-run flag. A token is sent only for marathons in
     * TOKEN_MARATHON_LIST, read from the token_id_2019 preference with a fixed fallback. It
     * returns null when there are no runners or when building fails, for example if requireContext
     * throws while detached.
     */
    private fun genrateGetChekpointInput(): CheckpointInput? {
        try {
            if (mTrackedRunnersList != null && mTrackedRunnersList!!.isNotEmpty()) {
                val checkpointInput = CheckpointInput()
                checkpointInput.marathonName = GlobalCodes.MARATHON_NAME
                checkpointInput.flag = "false"
                checkpointInput.unit = Util.getDistanceUnitForAPI(requireContext())
                checkpointInput.lang = mSelectedLanguage
                val searchKeyList = ArrayList<SearchKey>()
                mTrackedRunnersList?.let {
                    for (i in 0 until it.size) {
                        searchKeyList.add(SearchKey(it[i].chipcode, it[i].isVirtualRun))
                    }
                }
                checkpointInput.tokenId = if (GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME))
                    SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "token_id_2019")
                            ?: "YOUR_TOKEN_ID"
                else
                    null
                checkpointInput.searchKey = searchKeyList
                return checkpointInput
            }
            return null
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }

        return null
    }

    /**
     * pid plus runner_name takes precedence. Otherwise Tracking_Search_Key is paired with
     * Tracking_Action_Key: 1 searches for the key and 2 deletes the matching tracked runner. A
     * missing action reads as 0, and 0 or any other value does nothing.
     */
    private fun getRunnerArguments() {
        if (arguments?.getString("pid") != null && arguments?.getString("runner_name") != null) {
            pid = arguments?.getString("pid")
            runnerName = arguments?.getString("runner_name")
            callSearchRunnerForArgumentsData()
        }
        else if (arguments?.getString("Tracking_Search_Key") != null) {
            when (arguments?.getInt("Tracking_Action_Key")) {
                1 -> {
                    mSearchKey = arguments?.getString("Tracking_Search_Key")
                    callSearchRunnerForArgumentsData()
                }
                2 -> deleteRunnerWithoutPopUp()
            }
        }
    }

    /**
     * Searches for the key passed in arguments, then puts it in the field, which switches the mic
     * icon to the clear button.
     */
    private fun callSearchRunnerForArgumentSearchKey() {
        if (NetworkUtils.isOnline(mContext)) {
            showProgress()
            val token_id_2019 = if (GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME))
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "token_id_2019")
                        ?: "YOUR_TOKEN_ID"
            else
                null
            mPresenter?.let { presenter ->
                mSelectedLanguage?.let {
                    presenter.searchRunner(mSearchKey, token_id_2019, it, false, GlobalCodes.MARATHON_NAME, "runner") }
            }
            etSearch.setText(mSearchKey)
        } else {
            Toast.makeText(mContext, mContext.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Finds the first tracked runner whose bibNumber equals the argument key. It deletes that
     * runner only if it is still stored as tracked, with no confirmation dialog, then shows a
     * toast. No match shows "no runner found". If the list itself is null, nothing happens.
     */
    private fun deleteRunnerWithoutPopUp() {
        if (arguments != null) {
            mSearchKey = arguments?.getString("Tracking_Search_Key")
            mTrackedRunnersList?.let {trackedRunners ->
            if (trackedRunners.isNotEmpty()) {
                var runnerToBeDeleted: RunnerIndividual? = null
                var index = -1
                for (runnerIndividual in trackedRunners) {
                    if (runnerIndividual.bibNumber != null && runnerIndividual.bibNumber == mSearchKey) {
                        index = trackedRunners.indexOf(runnerIndividual)
                        runnerToBeDeleted = runnerIndividual
                        break
                    }
                }
                if (runnerToBeDeleted != null && index != -1) {

                    if (isRunnerFav(runnerToBeDeleted, mContext, GlobalCodes.TRACKED_RUNNERS_VR)) {
                        deleteRunnerConfirmation(runnerToBeDeleted!!, index)
                        Toast.makeText(mContext, mContext.resources?.getString(R.string.tracking_runner_deleted)?.let { String.format(it, mSearchKey) }, Toast.LENGTH_SHORT).show()
                    }
                } else
                    Toast.makeText(mContext, mContext.resources?.getString(R.string.tracking_no_runner_found)?.let { String.format(it, mSearchKey) }, Toast.LENGTH_SHORT).show()
            }
            if (trackedRunners == null || trackedRunners.size == 0) {
                Toast.makeText(mContext, mContext.resources?.getString(R.string.tracking_no_runner_found)?.let { String.format(it, mSearchKey) }, Toast.LENGTH_SHORT).show()
            }
            }
        }
    }

    /**
     * Entry point for searches that come from fragment arguments; the keyboard is hidden
     * afterwards.
     */
    private fun callSearchRunnerForArgumentsData() {
        searchRunnerCall()
        ViewUtils.hideKeyboard(mContext)
    }

    /**
     * Existing field text wins and goes through the normal button path. Otherwise a pid search is
     * sent with the flag set to true and the runner's name is shown in the field. Otherwise a
     * saved search key is used. With none of these, the empty-search error is shown.
     */
    private fun searchRunnerCall() {
        if (Util.notEmpty(etSearch.text.toString()) || etSearch.text.toString().trim { it <= ' ' }.isNotEmpty()){
            onSearchRunnerButtonClicked()
            return
        }
        if (pid != null && runnerName != null) {
            if (NetworkUtils.isOnline(mContext)) {
                showProgress()
                val token_id_2019 = if (GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME))
                    SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "token_id_2019")
                            ?: "YOUR_TOKEN_ID"
                else
                    null
                mPresenter?.let { presenter ->
                    mSelectedLanguage?.let {
                        presenter.searchRunner(pid, token_id_2019, it, true, GlobalCodes.MARATHON_NAME, "runner") }
                }
                etSearch.setText(runnerName)
            } else {
                Toast.makeText(mContext, mContext.resources?.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
            }
        } else if (mSearchKey != null) {
            callSearchRunnerForArgumentSearchKey()
        } else {
            Toast.makeText(mContext, mContext.resources?.getString(R.string.tracking_empty_search_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The analytics event is sent before any checks, so it counts offline and empty attempts too.
     * The keyboard is hidden, and text accepted by Util.notEmpty is sent with the same token rule
     * as the other search paths.
     */
    private fun onSearchRunnerButtonClicked() {
        try {
            AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidTrackingMeSearch)
            ViewUtils.setKeyboardVisibility(false, mContext)
            if (NetworkUtils.isOnline(mContext)) {
                if (Util.notEmpty(etSearch.text.toString())) {
                    showProgress()
                    val token_id_2019 = if (GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME))
                        SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "token_id_2019")
                                ?: "YOUR_TOKEN_ID"
                    else
                        null
                    searchRunner(etSearch.text.toString(), token_id_2019)
                } else {
                    Toast.makeText(mContext, mContext.resources.getString(R.string.tracking_empty_search_error), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(mContext, mContext.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }

    }

    /**
     * Removes the runner from both preference stores and from the adapter's list. The view is
     * rebuilt only while runners remain. When the last one goes, the empty search screen is shown.
     */
    private fun deleteRunnerConfirmation(runner: RunnerIndividual, postion: Int) {
        // Nothing happens unless the runner is still stored as tracked.
        try {
            if (isRunnerFav(runner, mContext, GlobalCodes.TRACKED_RUNNERS_VR)) {
                deleteRunner(mContext, runner.chipcode, GlobalCodes.TRACKED_RUNNERS_VR)
                deleteRunnerCheckpoint(mContext, runner.chipcode, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR)
                // The adapter's own list is edited by position, so postion must still match the
                // row shown.
                mTrackedRunnerAdapterTemp.mRunnerObj?.removeAt(postion)
                mTrackedRunnerAdapterTemp.notifyItemRemoved(postion)
                mTrackedRunnerAdapterTemp.mRunnerObj?.size?.let { mTrackedRunnerAdapterTemp.notifyItemRangeChanged(postion, it) }
                mTrackedRunnerAdapterTemp.notifyDataSetChanged()
                mTrackedRunnerAdapterTemp.hideSwipe(postion)
                // With runners left, setRunnerView rebuilds from mTrackedRunnersList. Otherwise
                // the empty search screen is shown directly.
                if (mTrackedRunnerAdapterTemp != null && mTrackedRunnerAdapterTemp.mRunnerObj != null && !mTrackedRunnerAdapterTemp.mRunnerObj.isNullOrEmpty()) {
                    setRunnerView()
                } else {
                    vfTracking.displayedChild = 0
                    tvDone.visibility = View.GONE
                    rlSearch.visibility = View.VISIBLE
                }

            }
        } catch (e: java.lang.Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }

    }
    override fun onRunnerDeletd(runnerPos: Int?) {

    }
    /**
     * The typing hint row and separator appear only when no tracked-runner JSON is stored; they
     * are hidden as soon as any is saved.
     */
    private fun hideIcons() {
        try {
            val trackedRunnersDetailsString = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, GlobalCodes.TRACKED_RUNNERS_VR)

            if (trackedRunnersDetailsString == null || trackedRunnersDetailsString.isEmpty()) {
                viewSeparator.visibility = View.VISIBLE
                rlTyperunners.visibility = View.VISIBLE
            } else {
                rlTyperunners.visibility = View.GONE
                viewSeparator.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.d("TAG", "setupViews: " + e.message)
        }

    }

    companion object {

        /**
         * Factory for opening the screen on one runner. The keys match what getRunnerArguments
         * reads to start a pid search.
         */
        fun newInstance(chipCode: String?, runnerName: String?): SearchRunnerFragmentMe {
            val fragment = SearchRunnerFragmentMe()
            val args = Bundle()
            args.putString("pid", chipCode)
            args.putString("runner_name", runnerName)
            fragment.arguments = args
            return fragment
        }

        /**
         * Factory with no arguments; the fragment starts from stored tracked runners only.
         */
        fun newInstance(): SearchRunnerFragmentMe {
            return SearchRunnerFragmentMe()
        }

        /**
         * Factory for a key-driven action; actionKey 1 searches and 2 deletes, as dispatched in
         * getRunnerArguments.
         */
        fun newInstance(searchKey: String, actionKey: Int): SearchRunnerFragmentMe {
            val fragment = SearchRunnerFragmentMe()
            val args = Bundle()
            args.putString("Tracking_Search_Key", searchKey)
            args.putInt("Tracking_Action_Key", actionKey)
            fragment.arguments = args
            return fragment

        }

        /**
         * Stores the list as a parcelable array list; the cast throws unless runners is an
         * ArrayList.
         */
        fun newInstance(runners:List<RunnerIndividual>): SearchRunnerFragmentMe {
            val fragment = SearchRunnerFragmentMe()
            val args = Bundle()
            args.putParcelableArrayList("bundle_search_runners_results", runners as java.util.ArrayList<out Parcelable>)
            fragment.arguments = args
            return fragment

        }

    }

    /**
     * Pager adapter that serves fragments already built by displayRunnerDetails, in the order they
     * were added. It does not create pages itself, so addFragment must run before the adapter is
     * attached.
     */
    inner class SplitDetailsMainAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        private val mFragmentList = ArrayList<Fragment>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment) {
            mFragmentList.add(fragment)
        }
    }
}
