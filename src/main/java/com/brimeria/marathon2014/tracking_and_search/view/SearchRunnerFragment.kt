/*
 * Shows a marathon runner search screen next to a list of tracked runners kept in shared
 * preferences, and keeps both in step with the server. Search requests go out through a
 * search-and-tracking presenter, and its callbacks fill a results list, paged twenty at a time for
 * club, tour-operator and charity searches. The tracked list is read from preferences as JSON and
 * drives a view flipper whose pages are used as empty (0), results (1) and tracked list (2).
 * Checkpoint data and a push presenter update that list. Fragment arguments, a deep-link callback
 * and a pending device-level flag can each lead to the split-details activity. onCreateView has to
 * build the presenters before the views and the tracked list before it handles arguments, since
 * later steps call into both.
 */
package com.brimeria.marathon2014.tracking_and_search.view

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.View.inflate
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.FragmentMainActivityInterface
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.beans.push.UpdateFavoriteRequest
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.MyApp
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
import com.brimeria.marathon2014.common.utils.ViewUtils.setKeyboardVisibility
import com.brimeria.marathon2014.push.PushInterfaces
import com.brimeria.marathon2014.push.model.PushModel
import com.brimeria.marathon2014.push.presenter.PushPresenter
import com.brimeria.marathon2014.tracking_and_search.view.adapters.EventSpinnerAdapter
import com.brimeria.marathon2014.tracking_and_search.view.adapters.SearchRunnerAdapter
import com.brimeria.marathon2014.tracking_and_search.view.adapters.TrackedRunnerAdapter
import com.brimeria.marathon2014.tracking_split_details.TrackingSplitDetailsMultipleRunnersActivity
import java.util.Locale

/**
 * Serves as the view for the search-and-tracking presenter and the push presenter, as the click
 * listener for its own buttons, and as the deep-link hook that SearchRunnerAdapter calls back
 * into.
 */
class SearchRunnerFragment : AbstractFragment(), ISearchAndTrackingView, ISearchRunnerTrackingAndResultMain,
    PushInterfaces.PushInterfaceActivity,
    PushInterfaces.PresenterView, View.OnClickListener, ISearchAndTrackingView.ISearchAndTrackingViewDynamicLink,
    SearchRunnerAdapter.TrackedDeepLinkRunner {
    /**
     * Read in setupViews; every search and checkpoint request is skipped or sent without a
     * language while this is still null.
     */
    private var mSelectedLanguage: String? = null
    private var vfTracking: ViewFlipper? = null
    private var etSearch: EditText? = null
    private var progressBar: View? = null
    private var mPresenter: ISearchAndTrackingPresenter? = null
    private var mPresenterPush: PushInterfaces.ViewPresenter? = null
    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Search term taken from the Tracking_Search_Key argument; deleteRunnerWithoutPopUp also uses
     * it as the bib number to match.
     */
    private var mSearchKey: String? = null
    private var rvSearchRunner: RecyclerView? = null
    lateinit var mAdapterNew: SearchRunnerAdapter

    private var rvTrackedRunners: RecyclerView? = null
    private var tvDone: TextView? = null
    private var rlTyperunners: LinearLayout? = null
    private var viewSeparator: View? = null
    /**
     * Set by the Done button and by deepLinkRunner, and cleared once callForSpectatorGuidePopup
     * has run on the greenMile path. Details open automatically only after such a click.
     */
    private var isDoneBtnClicked = false
    private var runnerName: String? = null
    private var pid: String? = null
    internal lateinit var mTrackedRunnerAdapterTemp: TrackedRunnerAdapter
    /**
     * Last checkpoint list read from preferences in onCreate; fresh results are written back to
     * preferences rather than to this field.
     */
    private var mTrackedRunnersCheckPointList: ArrayList<RunnerInfo>? = null

    private var mTrackedRunnersList: ArrayList<RunnerIndividual>? = null
    private var btnClearButton: Button? = null
    private var ivSearchRunner: ImageView? = null
    private var mFragmentMainActivityInterface: FragmentMainActivityInterface? = null
    private var spEvents: Spinner? = null
    private var btnLoadMore: Button? = null
    private var scrollSearch: NestedScrollView? = null
    /**
     * Text of the spinner entry last chosen, passed to every SearchRunnerAdapter built here.
     */
    private var selectedItem = ""
    /**
     * Index into the tracked list of a runner to open after the next checkpoint response; -1 means
     * none is pending.
     */
    private var positionShareRunner = -1
    /**
     * Request code used when opening the overlay-permission settings screen from the tracked list.
     */
    private val systemAlertWindowPermission = 2084
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * Page size for club, tour-operator and charity results.
     */
    private val maxItemPerPage = 20
    /**
     * Zero-based count of "load more" pages already shown; each new search, clear or Done resets
     * it to 0.
     */
    private var pageCount = 0
    /**
     * Tracked runners as last parsed by runnerList, used only to build the push favourite request.
     */
    private var mRunnerList: List<RunnerIndividual>? = null
    /**
     * Number of results currently handed to the paged adapter, set by clubPagination.
     */
    var clubSize = 0
    /**
     * Stays true while more paged results may remain; the scroll listener clears it once all are
     * shown, which keeps the load-more button hidden.
     */
    var isclub = true
    /**
     * Full result list from the last successful search; clubPagination always slices from this
     * list.
     */
    lateinit var runnersList: List<RunnerIndividual>


    override fun onResume() {
        super.onResume()
        view?.announceForAccessibility(getString(R.string.heading_tracking))
        // When the app flagged a return from outside, the details screen is reopened at the last
        // viewed runner. The flag is cleared only when there is a tracked list to open, so it
        // survives an empty list.
        if (GlobalCodes.redirectedOutside) {
            if (!(mTrackedRunnersList.isNullOrEmpty())) {
                callParticipantDetailsActivity(GlobalCodes.previouslyViewedRunnerPosition)
                GlobalCodes.redirectedOutside = false
            }
        }
        // The safe cast yields null when the host is another activity, and the shadow call is then
        // skipped.
        val mainActivity = activity as MainActivityWithDrawer?
        mainActivity?.hideToolbarShadow(false)
        if (NetworkUtils.isOnline(mContext!!)) {
            AnalyticsUtil.trackScreen(mContext!!, AnalyticScreens.AndroidSearchRunnerScreen)
        }
        mMenuVisibilityListener?.setToolbarGif(false)
    }

    /**
     * Handles the result of the voice-search request, which uses request code 2; other request
     * codes get no handling beyond the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The recognised text is placed in the search box and a search runs at once, so
                // the search reads the new text through the usual path.
                etSearch!!.setText(ViewUtils.getVoiceSearchedText(data))
                onSearchRunnerButtonClicked()
            } else {
                Toast.makeText(
                    mContext, mContext!!.resources.getString(R.string.tracking_floating_permission_error), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Loads the tracked runners and their checkpoints from preferences before any view exists, so
     * that setRunnerView in onCreateView has data to show.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTrackedRunnersList = addedRunnerBasicDetail
        mTrackedRunnersCheckPointList = addedRunnerCheckPointDetail
        ViewUtils.hideKeyboard(mContext!!)
        val window = mContext!!.window
        // ADJUST_NOTHING keeps the layout from resizing or panning when the keyboard opens over
        // the lists.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    /**
     * Order matters: the presenters must exist before setRunnerView asks for checkpoints. The
     * views must exist before getRunnerArguments writes into the search box. The tracked adapter
     * must exist before an argument-driven delete removes from it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_runner, container, false)
        setupMVP()
        setupViews(view)
        setRunnerView()
        getRunnerArguments()
        return view
    }

    /**
     * Pushes any pending tracked-runner change first, then sets the search hint and its spoken
     * announcement from the runner type saved in preferences under RUNNER_TYPE.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updatePushList()
        when (LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext!!, "RUNNER_TYPE"
        )) {
            "Club" -> {
                etSearch!!.setHint(R.string.tracking_search_hint_CLUB)
                etSearch!!.announceForAccessibility("Search for Runners by Club Name")
            }
            "International Tour Operator" -> {
                etSearch!!.setHint(R.string.tracking_search_hint_Ito)
                etSearch!!.announceForAccessibility("Search for Runners by ITO")
            }
            "Charity" -> {
                etSearch!!.setHint(R.string.tracking_search_hint_Charity)
                etSearch!!.announceForAccessibility("Search for Runners by Charity")
            }
            else -> {
                etSearch!!.setHint(R.string.tracking_search_hint)
                etSearch!!.announceForAccessibility("Search by Name or Race Number")
            }
        }


    }

    /**
     * Keeps the host as the toolbar listener only when it implements that interface; otherwise the
     * field stays null and later calls on it are skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Runs when a child fragment attaches. It requires the context to implement both host
     * interfaces and turns any cast failure into a ClassCastException.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        try {
            mFragmentMainActivityInterface = mContext as FragmentMainActivityInterface
            mMenuVisibilityListener = context as ToolbarMenuVisibilityListener
        } catch (e: Exception) {
            throw ClassCastException("$this must implement FragMACtInt")
        }
    }

    /**
     * Routes the search icon, clear button, Done text and microphone row, which are wired in
     * setupViews and setClickListeners.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_mike_btn -> {
                onVoiceSearchButtonClick()
                if (NetworkUtils.isOnline(mContext!!)) {
                    AnalyticsUtil.trackEvent(mContext!!, AnalyticEvents.AndroidTrackingVoiceButton)
                }
            }

            R.id.iv_search -> {
                onSearchRunnerButtonClicked()
                // Paging state is reset after the search call returns, so the result callback
                // finds page 0 and a full "more may remain" flag.
                clubSize = 0
                isclub = true
                pageCount = 0
                runnersList = ArrayList()
            }
            // Clearing the text also returns the flipper to the tracked list, or to the empty
            // page, through setRunnerView.
            R.id.btn_clear -> {
                etSearch!!.setText("")
                btnClearButton!!.visibility = GONE
                ViewUtils.hideKeyboard(mContext!!)
                setRunnerView()
                clubSize = 0
                btnLoadMore!!.visibility = GONE
                pageCount = 0
                isclub = true
                runnersList = ArrayList()

            }
            // Done re-reads the tracked runners from preferences, which picks up any runner added
            // from the results list, then redraws and syncs the push list.
            R.id.tv_done -> {
                AnalyticsUtil.trackEvent(mContext!!, AnalyticEvents.AndroidTrackingdoneClick)
                etSearch!!.setText("")
                mTrackedRunnersList = addedRunnerBasicDetail
                Log.i("Searchrunnerfragment", "IN setRunner 1")
                setRunnerView()
                updatePushList()
                ViewUtils.hideKeyboard(mContext!!)
                // Lets the next checkpoint response open the details screen on the greenMile path.
                isDoneBtnClicked = true
                clubSize = 0
                btnLoadMore!!.visibility = GONE
                pageCount = 0
                isclub = true
                runnersList = ArrayList()
            }
            else -> {
            }
        }
    }

    /**
     * Saves fresh checkpoint data only when runners are tracked, because only then has
     * setRunnerView created the tracked adapter that is notified next. Any exception, including
     * one from opening details, is logged and dropped.
     */
    override fun onCheckPointsResponseSuccess(checkpointResult: CheckpointResult) {
        mSwipeRefreshLayout!!.isRefreshing = false
        try{
        if (checkpointResult.RunnerInfo != null && checkpointResult.RunnerInfo!!.isNotEmpty()) {
            if (!mTrackedRunnersList.isNullOrEmpty()) {
                // The checkpoint list is stored as JSON under the same key that
                // addedRunnerCheckPointDetail reads back.
                val json = Gson().toJson(checkpointResult.RunnerInfo)
                mContext?.let {
                    SharedPreferenceManager.saveStringDataInPref(
                        it,
                        GlobalCodes.TRACKED_RUNNERS_CHECKPOINT, json
                    )
                }
                mTrackedRunnerAdapterTemp.notifyDataSetChanged()
                // Checkpoints arriving is the point at which a pending greenMile or deep-link
                // request opens the details screen.
                callForSpectatorGuidePopup()
            }
        } else {
            Log.d("RunnerCheckPoint Fetch", "Error Empty list")
        }
        }catch (e:Exception){
            Log.d("TAG", "onAttach: ${e.message}")  }
    }

    override fun onCheckPointsResponseFailure(error: String?) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show()
        mSwipeRefreshLayout!!.isRefreshing = false
    }

    /**
     * Maps the saved runner type to the API's type value: "International Tour Operator" becomes
     * "ito", and the others are lowercased, for example "Club" to "club". A missing type stays
     * null, since equals on null is false. Nothing is sent while the presenter or the language is
     * null.
     */
    override fun searchRunner(searchTerm: String?, token_id: String?) {
        if (mPresenter != null && mSelectedLanguage != null) {
            val data = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext!!,
                "RUNNER_TYPE"
            )?.lowercase(Locale.ROOT).let {
                if (it.equals("International tour operator", ignoreCase = true)) {
                    "ito"
                } else it
            }
            if (data != null) {
                Log.e("APICallValue", data)
            }
            mPresenter!!.searchRunner(
                searchTerm, token_id, mSelectedLanguage!!, false,
                GlobalCodes.MARATHON_NAME, data
            )
            // Clears the old results at once, so stale rows do not show while this search is
            // pending.
            rvSearchRunner!!.adapter = null
        }
    }

    /**
     * Forwards to the presenter, which answers through onCheckPointsResponseSuccess or
     * onCheckPointsResponseFailure.
     */
    override fun getCheckpoints(checkpointInput: CheckpointInput?) {
        mPresenter?.getCheckpoints(checkpointInput)
    }

    /**
     * Called by the push presenter after the favourite list was sent. It clears update_push_runner
     * so that later updatePushList calls only redraw instead of sending again.
     */
    override fun sendRunnerSuccess() {
        hideProgress()
        Log.i("Searchrunnerfragment", "IN setRunner 2")
        setRunnerView()
        SharedPreferenceManager.saveBooleanDataInPref(mContext!!, "update_push_runner", false)
        Log.d("Send RunnerIndividual", "Success")
    }

    override fun sendRunnerError() {
        Log.d("Send RunnerIndividual", "Error")
    }

    /**
     * Shows the progress indicator, which sendRunnerSuccess hides again; it stays visible after
     * sendRunnerError.
     */
    override fun sendRunner(context: Context?, updatefavoriterequest: UpdateFavoriteRequest?) {
        showProgress()
        mPresenterPush?.sendRunner(context, updatefavoriterequest)
    }

    /**
     * With an empty list nothing changes except that the refresh spinner and the progress
     * indicator stop.
     */
    override fun onSearchRunnerUsingDynamicLinkResponseSuccess(
        runners: List<RunnerIndividual>, fromDynamicLink: Boolean,
    ) {
        // Result rows built from a dynamic link are not paged, unlike the club, tour-operator and
        // charity searches.
        mSwipeRefreshLayout!!.isRefreshing = false
        try {
            if (runners.isNotEmpty()) {
                hideProgress()
                vfTracking!!.displayedChild = 1
                val adapter = SearchRunnerAdapter(runners, mContext!!, fromDynamicLink,
                    selectedItem, this@SearchRunnerFragment, object : SearchRunnerAdapter.BtnClickListener {
                        override fun onAddBtnClick() {
                            loginAlertDialog()
                        }

                    })
                rvSearchRunner!!.adapter = adapter
                adapter.notifyDataSetChanged()
                tvDone!!.visibility = VISIBLE
            } else {
                hideProgress()
            }
        }catch (e:Exception){
            Log.d("TAG", "onAttach: ${e.message}")}
    }

    override fun onSearchRunnerResponseFailure(error: String?) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show()
        hideProgress()
        mSwipeRefreshLayout!!.isRefreshing = false
    }

    /**
     * Keeps the full response in runnersList, hides the type header and separator, and switches
     * the flipper to the results page.
     */
    override fun onSearchRunnerResponseSuccess(runners: List<RunnerIndividual>) {

        runnersList = runners
        mSwipeRefreshLayout!!.isRefreshing = false
        rlTyperunners!!.visibility = GONE
        viewSeparator!!.visibility = GONE

        // An empty response leaves the flipper on its current page, hides the progress indicator
        // and shows a no-runner message.
        if (runners.isNotEmpty()) {
            hideProgress()



            // For these three saved runner types, only the first page is shown at first. The
            // load-more button and scroll listener then reveal further pages from runnersList.
            if (LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext!!, "RUNNER_TYPE"
                ) == "Charity" || LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext!!, "RUNNER_TYPE"
                ) == "International Tour Operator"
                || LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext!!, "RUNNER_TYPE"
                ) == "Club"
            ) {

                // Because callers reset pageCount to 0, this first slice holds at most
                // maxItemPerPage runners, and clubSize is set to match.
                mAdapterNew = SearchRunnerAdapter(
                    clubPagination(pageCount, maxItemPerPage, runnersList),
                    mContext!!,
                    false,
                    selectedItem,
                    this@SearchRunnerFragment, object : SearchRunnerAdapter.BtnClickListener {
                        override fun onAddBtnClick() {
                            loginAlertDialog()
                        }

                    }
                )
            } else {
                // Runner-type searches show the whole response at once, and clubSize is left
                // unchanged.
                mAdapterNew = SearchRunnerAdapter(
                    runnersList,
                    mContext!!,
                    false,
                    selectedItem,
                    this@SearchRunnerFragment, object : SearchRunnerAdapter.BtnClickListener {
                        override fun onAddBtnClick() {
                            loginAlertDialog()
                        }

                    }
                )
            }

            vfTracking!!.displayedChild = 1
            rvSearchRunner!!.adapter = mAdapterNew
            mAdapterNew.notifyDataSetChanged()
            tvDone!!.visibility = VISIBLE


        } else {
            hideProgress()
            // The no-runner message formats the current search text into the string.
            Toast.makeText(
                mContext,
                String.format(mContext!!.resources.getString(R.string.tracking_no_runner_found), etSearch!!.text.toString()),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Returns a cumulative prefix of the list, not a single page: it holds everything up to the
     * end of page `page`. With 45 runners and 20 per page, page 0 gives items 0..19, page 1 gives
     * 0..39 and page 2 gives 0..44. Page 3 gives an empty list, because limit 60 leaves max 0.
     * clubSize is then set to the size of the returned list.
     */
    private fun clubPagination(page: Int, maxitemPerPage: Int, runner: List<RunnerIndividual>): ArrayList<RunnerIndividual> {

        var itemCount = maxitemPerPage
        val result = ArrayList<RunnerIndividual>()
        val limit = page * maxitemPerPage

        Log.d("TAG", "clubPagination: $limit")
        // The number of runners past the pages already counted, floored at 0 so that an
        // overshooting page cannot go negative.
        val max = maxOf(0, runner.size - limit)
        Log.d("TAG", "clubPaginationmax: $max")
        val min = minOf(itemCount, max)
        Log.d("TAG", "clubPaginationmin: $min")

        if (min > 0) {
            // Copies from index 0 so that each call rebuilds the whole visible list. This matches
            // updateList, which replaces the adapter's data.
            for (i in 0 until limit + min) {
                result.add(runner[i])
                Log.d("TAG", "clubPaginationfor: $i")
            }

        }

        clubSize = result.size

        return result
    }

    override fun showProgress() {
        progressBar?.visibility = VISIBLE
    }

    /**
     * MVP
     */
    private fun setupMVP() {
        //search and tracking
        val modelSearchAndTracking = SearchAndTrackingPresenter(this@SearchRunnerFragment)
        // Presenter and model point at each other: the presenter is created with this view, then
        // given a model that reports back to it.
        modelSearchAndTracking.setModel(SearchAndTrackingModel(modelSearchAndTracking))
        mPresenter = modelSearchAndTracking
        //push
        val pushPresenter = PushPresenter(this)
        val pushModel = PushModel(pushPresenter)
        pushPresenter.setModel(pushModel)
        mPresenterPush = pushPresenter
    }

    /**
     * Looks up every view, fills the runner-type spinner and attaches all listeners. It also
     * starts the refresh spinner, which stays on until checkpoints load or setRunnerView stops it.
     */
    private fun setupViews(rootView: View) {
        // The language is taken once here and reused for all later search and checkpoint requests.
        mSelectedLanguage = LanguageUtils.getCurrentLanguage(mContext!!)
        //Other
        vfTracking = rootView.findViewById<ViewFlipper>(R.id.vf_tracking)
        btnClearButton = rootView.findViewById(R.id.btn_clear)
        ivSearchRunner = rootView.findViewById(R.id.iv_search)
        rootView.findViewById<View>(R.id.ll_mike_btn).setOnClickListener(this)
        etSearch = rootView.findViewById(R.id.et_search)
        progressBar = rootView.findViewById(R.id.progress_bar)
        tvDone = rootView.findViewById(R.id.tv_done) as TextView
        rlTyperunners = rootView.findViewById(R.id.rl_typerunners1) as LinearLayout
        viewSeparator = rootView.findViewById(R.id.view_separator) as View
        btnLoadMore = rootView.findViewById(R.id.btnLoadMore) as Button
        scrollSearch = rootView.findViewById(R.id.scrollSearch) as NestedScrollView
        //Search Adapter
        spEvents = rootView.findViewById(R.id.sp_events_list) as Spinner
        rvSearchRunner = rootView.findViewById(R.id.rv_search_runner) as RecyclerView
        val mLinearLayoutManager = LinearLayoutManager(mContext)
        rvSearchRunner!!.setHasFixedSize(true)
        rvSearchRunner!!.layoutManager = mLinearLayoutManager
        // These spinner labels are also the values stored under RUNNER_TYPE and compared against
        // throughout this class, so their spelling must match those checks.
        val events = arrayListOf<String>()
        events.add("Runner")
        events.add("Club")
        events.add("International Tour Operator")
        events.add("Charity")
        val adapter = EventSpinnerAdapter(mContext!!, events)
        spEvents?.adapter = adapter
        // Each selection saves the position and the runner type, clears the paged state and sets
        // the hint. For types other than Runner, the hint and the analytics event change only when
        // online.
        spEvents?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, l: Long) {

                SharedPreferenceManager.savedIntDataFromPref(mContext!!, "selectedPos", position)

                selectedItem = adapterView.getItemAtPosition(position).toString()
                Log.e("selectedValue", selectedItem)
                clubSize = 0
                // Dropping the old results means the paged scroll checks see a fresh, empty list
                // until the next search.
                runnersList = ArrayList()
                if (selectedItem == "Runner") {
                    LibrarySharedPreferenceManager.saveStringDataInPref(mContext!!, "RUNNER_TYPE", selectedItem)
                    scrollSearch!!.smoothScrollTo(0, rvSearchRunner!!.top)
                    scrollSearch!!.fullScroll(View.FOCUS_UP)
                    etSearch!!.setHint(R.string.tracking_search_hint)
                    if (NetworkUtils.isOnline(mContext!!)) {
                        AnalyticsUtil.trackEvent(mContext!!, AnalyticEvents.AndroidTrackingClubToggleClick)
                    }
                } else {
                    LibrarySharedPreferenceManager.saveStringDataInPref(mContext!!, "RUNNER_TYPE", selectedItem)
                    if (NetworkUtils.isOnline(mContext!!)) {
                        when (selectedItem) {
                            "Club" -> {
                                etSearch!!.setHint(R.string.tracking_search_hint_CLUB)
                                AnalyticsUtil.trackEvent(mContext!!, AnalyticEvents.AndroidTrackingClubToggleClick)
                            }
                            "International Tour Operator" -> {
                                etSearch!!.setHint(R.string.tracking_search_hint_Ito)
                                AnalyticsUtil.trackEvent(mContext!!, AnalyticEvents.AndroidTrackingItoToggleClick)
                            }
                            "Charity" -> {
                                etSearch!!.setHint(R.string.tracking_search_hint_Charity)
                                AnalyticsUtil.trackEvent(mContext!!, AnalyticEvents.AndroidTrackingCharityToggleClick)
                            }
                        }
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) = Unit
        }

        // Each press shows one more page. For example, with 45 results, the first press moves
        // pageCount to 1 and shows 40, and the second shows all 45. mAdapterNew must have been
        // built by a successful search first.
        btnLoadMore?.setOnClickListener(View.OnClickListener {
            pageCount++
            Log.d("TAG", "club: $pageCount")
            mAdapterNew.updateList(clubPagination(pageCount, maxItemPerPage, runnersList))
            Log.d(
                "TAG", "setupViews: ${runnersList.size}, $clubSize .size , $isclub , ${
                    (runnersList.size - clubSize) <= 19
                }"
            )

        })

        // Only when the scroll view reaches its exact bottom does this decide whether to show the
        // load-more button. For Runner searches it hides the button and scrolls the results list
        // to the top.
        scrollSearch?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            // on scroll change we are checking when users scroll as bottom.
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                if (LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        mContext!!, "RUNNER_TYPE"
                    ) == "Charity" || LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        mContext!!, "RUNNER_TYPE"
                    ) == "International Tour Operator" || LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        mContext!!, "RUNNER_TYPE"
                    ) == "Club"
                ) {
                    if (isclub) {
                        // If every result is already shown, the button is hidden and
                        // isclub is cleared, so it stays hidden until a new search or reset sets
                        // isclub back to true.
                        if ((runnersList.size - clubSize) <= 0) {
                            isclub = false
                            btnLoadMore!!.visibility = GONE
                        } else {
                            btnLoadMore!!.visibility = VISIBLE
                            Log.d("TAG", "setupViews1: visible")
                        }
                    } else {
                        btnLoadMore!!.visibility = GONE
                    }
                } else {
                    // Runner-type results are never paged, so the button stays hidden for them.
                    btnLoadMore!!.visibility = GONE
                    rvSearchRunner!!.smoothScrollToPosition(0);
                    rvSearchRunner!!.scrollToPosition(0)
                }
            }


        })

        //Adapter
        rvTrackedRunners = rootView.findViewById<View>(R.id.rv_tracked_runners) as RecyclerView
        // Smooth scrollbar sizing is turned off for the tracked list.
        val manager = LinearLayoutManager(mContext)
        manager.isSmoothScrollbarEnabled = false
        rvTrackedRunners!!.setHasFixedSize(true)
        rvTrackedRunners!!.layoutManager = manager
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_container)
        // The spinner is switched on here and stopped by a checkpoint callback or by setRunnerView
        // when no request is sent.
        mSwipeRefreshLayout!!.isRefreshing = true
        // A pull to refresh fetches checkpoints only when at least one tracked runner produces a
        // search key. It then syncs the push list. Without a search key, or when offline, the
        // spinner is stopped by hand because no response will come to stop it.
        mSwipeRefreshLayout!!.setOnRefreshListener {
            if (NetworkUtils.isOnline(mContext!!)) {
                val searchInput = genrateGetChekpointInput()
                if (searchInput?.searchKey != null) {
                    getCheckpoints(searchInput)
                } else {
                    mSwipeRefreshLayout!!.isRefreshing = false
                }
                updatePushList()
            } else {
                mSwipeRefreshLayout!!.isRefreshing = false
                Toast.makeText(
                    mContext, mContext!!.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Hides the type header whether or not runners are tracked. With runners tracked it is
        // INVISIBLE and keeps its space; without them it is GONE.
        hideIcons()

        // The keyboard's search action clicks the search icon, so it gets the same paging reset as
        // a tap in onClick.
        etSearch!!.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ivSearchRunner!!.performClick()
                return@OnEditorActionListener true
            } else {
                return@OnEditorActionListener false
            }
        })
        // The clear button is shown only while the box holds text.
        etSearch!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    btnClearButton!!.visibility = VISIBLE
                } else {
                    btnClearButton!!.visibility = GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) = Unit

            override fun afterTextChanged(s: Editable) = Unit
        })
        setClickListeners()


    }

    private fun setClickListeners() {
        ivSearchRunner!!.setOnClickListener(this)
        btnClearButton!!.setOnClickListener(this)
        tvDone!!.setOnClickListener(this)
    }

    /**
     * Public so that other callbacks can stop the progress indicator.
     */
    fun hideProgress() {
        progressBar?.visibility = GONE
    }

    /**
     * Parses the tracked runners stored as JSON in preferences. It also stores them in
     * mTrackedRunnersList as a side effect. It returns null when nothing is saved, the context is
     * missing or parsing throws.
     */
    private val addedRunnerBasicDetail: ArrayList<RunnerIndividual>?
        get() {
            try{
            val runnerData = mContext?.let {
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    it,
                    GlobalCodes.TRACKED_RUNNERS
                )
            }
            if (runnerData != null) {
                mTrackedRunnersList = Gson().fromJson(
                    runnerData,
                    object : TypeToken<ArrayList<RunnerIndividual>>() {}.type
                )
                return mTrackedRunnersList
            }
            return null}catch (e:Exception){
                Log.d("TAG", "onAttach: ${e.message}")
                return null
            }
        }

    /**
     * Starts speech recognition with request code 2, which onActivityResult checks. The search box
     * is cleared only when the recogniser activity could be launched.
     */
    private fun onVoiceSearchButtonClick() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "en-US")
        try {
            startActivityForResult(intent, 2)
            etSearch!!.setText("")
        } catch (exp: ActivityNotFoundException) {
            Toast.makeText(
                mContext, getString(R.string.error_voice_search_not_supported), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Parses the saved checkpoint JSON into mTrackedRunnersList's companion checkpoint list. Like
     * the runner getter, it assigns the field and returns null on a missing value or an exception.
     */
    private val addedRunnerCheckPointDetail: ArrayList<RunnerInfo>?
        get() {
            try {
                val runnerCheckpointsData = mContext?.let {
                    SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        it,
                        GlobalCodes.TRACKED_RUNNERS_CHECKPOINT
                    )
                }
                if (runnerCheckpointsData != null) {
                    mTrackedRunnersCheckPointList = Gson().fromJson(
                        runnerCheckpointsData,
                        object : TypeToken<ArrayList<RunnerInfo>>() {}.type
                    )
                    return mTrackedRunnersCheckPointList
                }
            } catch (e: Exception) {
                return null

            }
            return null

        }

    /**
     * Rebuilds the tracked adapter from mTrackedRunnersList each time it is called. With runners
     * tracked it shows flipper page 2 and, when online, requests their checkpoints. With none it
     * shows page 0 and stops the refresh spinner.
     */
    private fun setRunnerView() {
        Log.i("Searchrunnerfragment", "IN setRunner")
        try{
        if (!(mTrackedRunnersList.isNullOrEmpty())) {
            vfTracking!!.displayedChild = 2
            // Item callbacks forward to this fragment: details, map, delete, overlay permission
            // and drag reordering.
            mTrackedRunnerAdapterTemp = TrackedRunnerAdapter(
                mTrackedRunnersList,
                mContext!!,
                object : TrackedRunnerAdapter.OnItemClickListener {
                    override fun onItemClickShowDetails(runner: RunnerIndividual?, position: Int) {
                        GlobalCodes.previouslyViewedRunnerPosition = position
                        setKeyboardVisibility(false, mContext!!)
                        callParticipantDetailsActivity(position)
                    }

                    override fun onEmojiClick(runner: RunnerInfo?) {

                    }

                    // Virtual-run runners open the map keyed by bib number. Other runners use
                    // their chipcode, with an extra from_split_details_new flag.
                    override fun onItemShowMap(runner: RunnerIndividual?) {
                        setKeyboardVisibility(false, mContext!!)

                        if (NetworkUtils.isOnline(mContext!!)) {
                            if (runner?.isVirtualRun == true) {

                                val intent = Intent(mContext!!, OnMapTrackingActivity::class.java)
                                // brings an existing instance to the front instead of creating a new one
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                intent.putExtra("runner_data", runner.bibNumber)
                                intent.putExtra("TITLE", mContext!!.resources.getString(R.string.heading_map))
                                intent.putExtra("from_split_details", false)
                                intent.putExtra("PleaseOpenTrackingOnly", "OK")
                                mContext!!.startActivity(intent)
                                if (NetworkUtils.isOnline(mContext!!)) {
                                    AnalyticsUtil.trackEvent(mContext!!, AnalyticEvents.AndroidTrackingMapButton)
                                }
                                startActivity(intent)

                            } else {
                                val intent = Intent(mContext!!, OnMapTrackingActivity::class.java)
                                // brings an existing instance to the front instead of creating a new one
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                intent.putExtra("runner_data", runner?.chipcode)
                                intent.putExtra("TITLE", mContext!!.resources.getString(R.string.heading_map))
                                intent.putExtra("from_split_details", false)
                                intent.putExtra("from_split_details_new", false)
                                intent.putExtra("PleaseOpenTrackingOnly", "OK")
                                mContext!!.startActivity(intent)
                                if (NetworkUtils.isOnline(mContext!!)) {
                                    AnalyticsUtil.trackEvent(mContext!!, AnalyticEvents.AndroidTrackingOpenMap)
                                }
                            }
                        } else {
                            Toast.makeText(
                                mContext, mContext!!.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // The push flag is raised even when the runner is null, so the next
                    // updatePushList sends the favourite list again instead of only redrawing.
                    override fun onItemClickDeleteRunner(runner: RunnerIndividual?, position: Int) {
                        setKeyboardVisibility(false, mContext!!)
                        if (runner != null)
                            deleteRunnerConfirmation(runner, position)
                        SharedPreferenceManager.saveBooleanDataInPref(mContext!!, "update_push_runner", true)
                    }

                    // Opens the system overlay-permission screen for this app's package, using the
                    // 2084 request code.
                    override fun askPermission() {
                        val myIntent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + mContext!!.packageName)
                        )
                        startActivityForResult(myIntent, systemAlertWindowPermission)
                    }

                    // Moves one runner: from [A, B, C], moving 0 to 2 removes A to leave [B, C]
                    // and inserts it at index 2, giving [B, C, A]. The new order is saved to
                    // preferences, then the view is rebuilt, which also fetches checkpoints again.
                    override fun onSort(fromPos: Int, toPos: Int) {
                        mTrackedRunnersList?.let {
                            if (fromPos < 0 || fromPos > it.size || toPos < 0 || toPos > it.size) {
                                Log.d("MOve", "issue")
                            } else {
                                val obj: RunnerIndividual
                                obj = mTrackedRunnersList!![fromPos]
                                mTrackedRunnersList!!.removeAt(fromPos)
                                mTrackedRunnersList!!.add(toPos, obj)
                                mContext?.let {
                                    saveAllRunners(
                                        it,
                                        mTrackedRunnersList, GlobalCodes.TRACKED_RUNNERS
                                    )
                                }
                                mTrackedRunnerAdapterTemp.notifyItemMoved(fromPos, toPos)
                                mTrackedRunnerAdapterTemp.notifyItemChanged(fromPos)
                                mTrackedRunnerAdapterTemp.notifyItemChanged(toPos)
                                mTrackedRunnerAdapterTemp.notifyDataSetChanged()
                                setRunnerView()
                                Log.d("MOve ", "done")
                            }
                        }
                    }
                })
            rvTrackedRunners!!.adapter = mTrackedRunnerAdapterTemp
            mTrackedRunnerAdapterTemp.notifyDataSetChanged()
            tvDone!!.visibility = GONE
            // genrateGetChekpointInput sets searchKey whenever it builds an input, so this check
            // in effect asks whether an input was built at all.
            if (NetworkUtils.isOnline(mContext!!)) {
                val searchInput = genrateGetChekpointInput()
                if (searchInput?.searchKey != null) {
                    getCheckpoints(searchInput)
                }
            } else {
                mSwipeRefreshLayout!!.isRefreshing = false
            }
        } else {
            // Page 0 is the empty state; Done is hidden because there are no results to confirm.
            vfTracking!!.displayedChild = 0
            tvDone!!.visibility = GONE
            mSwipeRefreshLayout!!.isRefreshing = false
        }}catch (e:Exception){
            Log.d("TAG", "onAttach: ${e.message}")
            }
    }

    /**
     * Opens the details screen after checkpoints arrive. With a greenMile argument, it finds the
     * first tracked runner whose bib equals the pid argument and opens it only after Done was
     * pressed. If none matches, indexing the empty match list throws, and
     * onCheckPointsResponseSuccess logs it.
     */
    private fun callForSpectatorGuidePopup() {
        if (arguments?.getString("greenMile") != null) {
            if (mTrackedRunnersList != null) {
                val arrayList: MutableList<RunnerIndividual?> = ArrayList()
                for (runnerObj in mTrackedRunnersList!!) {
                    if (runnerObj.bibNumber == arguments?.getString("pid")) {
                        arrayList.add(runnerObj)
                    }
                }
                val index = mTrackedRunnersList!!.indexOf(arrayList[0])
                if (isDoneBtnClicked) {
                    callParticipantDetailsActivity(index)
                }
                isDoneBtnClicked = false
            }
        } else {
            // Without greenMile, a position left by deepLinkRunner opens once and is reset to -1.
            if (positionShareRunner != -1) {
                callParticipantDetailsActivity(positionShareRunner)
                positionShareRunner = -1
            }
        }
    }

    /**
     * Clears two preference flags before opening the multi-runner split details at the given
     * position. It forwards greenMile and pid when present, then clears the arguments so that
     * later checkpoint responses take the non-greenMile branch.
     */
    private fun callParticipantDetailsActivity(mPosition: Int) {
        SharedPreferenceManager.saveBooleanDataInPref(mContext!!, "LEADERBOARD_DETAILS", false)
        SharedPreferenceManager.saveBooleanDataInPref(mContext!!, "RACE_TRACKING_ME_FLAG", false)
        val intent = Intent(
            mContext, TrackingSplitDetailsMultipleRunnersActivity::class
                .java
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val bundle = Bundle()
        bundle.putBoolean("Splits_from_tracking", true)
        bundle.putInt("RunnerSelectedRunner", mPosition)
        if (arguments != null && arguments?.getString("greenMile") != null) bundle
            .putString(
                "greenMile",
                arguments?.getString("greenMile")
            )
        if (arguments != null && arguments?.getString("pid") != null) bundle
            .putString(
                "pid", arguments?.getString("pid")
            )
        intent.putExtras(bundle)
        if (arguments != null) {
            arguments?.clear()
        }
        startActivity(intent)
    }

    /**
     * Builds the push favourite request from the runners saved in preferences, each chipcode added
     * once. Returns null when no IMEI_NO value is saved, or on an exception.
     */
    private val pushFavRequest: UpdateFavoriteRequest?
        get() {
            try{
            // Refreshes mRunnerList from preferences first, so the request reflects the current
            // saved list.
            runnerList()
            val imei_no = mContext?.let {
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    it,
                    "IMEI_NO"
                )
            }
            if (imei_no != null) {
                val updateFavoriteRequest =
                    UpdateFavoriteRequest()
                val chipcodeList: MutableList<String?> =
                    ArrayList()
                // The list object is attached before it is filled, so the chipcodes added below
                // end up in the request.
                updateFavoriteRequest.chipcode = chipcodeList
                updateFavoriteRequest.uuid = imei_no
                updateFavoriteRequest.deviceType = "Android"
                if (mRunnerList != null) {
                    for (i in mRunnerList!!.indices) {
                        if (!chipcodeList.contains(mRunnerList!![i].chipcode)) {
                            chipcodeList.add(mRunnerList!![i].chipcode)
                        }
                    }
                }
                return updateFavoriteRequest
            }
            return null}catch (e:Exception){
                Log.d("TAG", "onAttach: ${e.message}")
                return null
            }
        }

    /**
     * Builds one checkpoint request covering every tracked runner, with one SearchKey of chipcode
     * and virtual-run flag each, in list order. Returns null when no runners are loaded, or when
     * building throws, for example from requireContext on a detached fragment.
     */
    private fun genrateGetChekpointInput(): CheckpointInput? {
        try {
            if (mTrackedRunnersList != null) {
                val searchInput = CheckpointInput()
                searchInput.marathonName = GlobalCodes.MARATHON_NAME
                searchInput.flag = "false"
                searchInput.unit = Util.getDistanceUnitForAPI(requireContext())
                searchInput.lang = mSelectedLanguage
                val searchKeysArr = java.util.ArrayList<SearchKey>()
                for (i in mTrackedRunnersList!!.indices) {
                    searchKeysArr.add(SearchKey(mTrackedRunnersList!![i].chipcode, mTrackedRunnersList!![i].isVirtualRun))
                }
                // A token is sent only for marathons listed in TOKEN_MARATHON_LIST. If none is
                // saved, a fixed string is sent instead; other marathons send null.
                searchInput.tokenId =
                    if (GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME)) SharedPreferenceManager
                        .getSavedStringOnlyDataFromPrefForData(mContext!!, "token_id_2019")
                            ?: "YOUR_TOKEN_ID"
                    else null
                searchInput.searchKey = searchKeysArr
                return searchInput
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        return null
    }


    /**
     * Argument routing: pid together with runner_name searches for that runner. Otherwise
     * Tracking_Search_Key with action 1 searches by key and action 2 deletes the runner with that
     * bib. Other action values, including the default 0 when the key is absent, do nothing.
     */
    private fun getRunnerArguments() {

        if (arguments?.getString("pid") != null && arguments?.getString("runner_name") != null) {
            pid = arguments!!.getString("pid")
            runnerName = arguments!!.getString("runner_name")
            callSearchRunnerForArgumentsData()
        } else if (arguments?.getString("Tracking_Search_Key") != null) {
            when (arguments?.getInt("Tracking_Action_Key")) {
                1 -> {
                    mSearchKey = arguments!!.getString("Tracking_Search_Key")
                    callSearchRunnerForArgumentsData()
                }
                2 -> {
                    deleteRunnerWithoutPopUp()
                }
            }
        }
    }

    /**
     * Same request as searchRunner but for mSearchKey. The key is then shown in the box without
     * triggering a new search, and the existing results are not cleared first.
     */
    private fun callSearchRunnerForArgumentSearchKey() {
        if (NetworkUtils.isOnline(mContext!!)) {
            showProgress()
            val tokenId = if (GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME))
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext!!, "token_id_2019")
                    ?: "YOUR_TOKEN_ID"
            else null
            if (mPresenter != null && mSelectedLanguage != null) {
                val data = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext!!,
                    "RUNNER_TYPE"
                )?.lowercase(Locale.ROOT).let {
                    if (it.equals("International tour operator", ignoreCase = true)) {
                        "ito"
                    } else it
                }
                if (data != null) {
                    Log.e("APICallValue", data)
                }
                mPresenter!!.searchRunner(
                    mSearchKey, tokenId, mSelectedLanguage!!, false,
                    GlobalCodes.MARATHON_NAME, data
                )

            }
            etSearch!!.setText(mSearchKey)
        } else {
            Toast.makeText(
                mContext, mContext!!.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Removes the first tracked runner whose bib equals the search key, without asking, and
     * confirms with a toast. It depends on setRunnerView having already built the tracked adapter,
     * which onCreateView ensures by calling setRunnerView before this.
     */
    private fun deleteRunnerWithoutPopUp() {
        if (arguments != null) {
            mSearchKey = arguments!!.getString("Tracking_Search_Key")
            if (mTrackedRunnersList != null) {
                var runnerIndividual: RunnerIndividual? = null
                var position = -1
                for (runner in mTrackedRunnersList!!) {
                    if (runner.bibNumber != null && runner.bibNumber == mSearchKey) {
                        runnerIndividual = runner
                        position = mTrackedRunnersList!!.indexOf(runner)
                        break
                    }
                }
                // A match that is no longer a saved favourite is neither deleted nor reported. Not
                // finding a match at all shows the no-runner message.
                if (runnerIndividual != null && position != -1) {
                    if (isRunnerFav(runnerIndividual, mContext!!, GlobalCodes.TRACKED_RUNNERS)) {
                        deleteRunnerConfirmation(runnerIndividual, position)
                        Toast.makeText(
                            mContext,
                            String.format(mContext!!.resources.getString(R.string.tracking_runner_deleted), mSearchKey),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        mContext,
                        String.format(mContext!!.resources.getString(R.string.tracking_no_runner_found), mSearchKey),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Runs the argument-driven search, then hides the keyboard.
     */
    private fun callSearchRunnerForArgumentsData() {
        searchRunnerCall()
        ViewUtils.hideKeyboard(mContext!!)
    }

    /**
     * With an empty search box, the argument data decides the search. A pid with a runner name
     * searches by pid with runner type "runner". Otherwise a saved key is used, or an empty-search
     * error is shown. With text in the box it behaves like the search button.
     */
    private fun searchRunnerCall() {
        if (!Util.notEmpty(etSearch!!.text.toString()) && etSearch!!.text.toString().trim().isEmpty()) {
            if (pid != null && runnerName != null) {
                if (NetworkUtils.isOnline(mContext!!)) {
                    showProgress()
                    val tokenId =
                        if (GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME)) SharedPreferenceManager
                            .getSavedStringOnlyDataFromPrefForData(mContext!!, "token_id_2019")
                                ?: "YOUR_TOKEN_ID"
                        else null
                    if (mPresenter != null && mSelectedLanguage != null) mPresenter!!.searchRunner(
                        pid,
                        tokenId,
                        mSelectedLanguage!!,
                        true,
                        GlobalCodes.MARATHON_NAME,
                        "runner"
                    )
                    // The runner name is shown only after the request is sent, so the box shows
                    // the name while the search ran on the pid.
                    etSearch!!.setText(runnerName)
                } else {
                    Toast.makeText(
                        mContext, mContext!!.resources.getString(
                            R.string.error_no_internet_connectivity
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (mSearchKey != null) {
                callSearchRunnerForArgumentSearchKey()
            } else {
                Toast.makeText(
                    mContext, mContext!!.resources.getString(R.string.tracking_empty_search_error), Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            onSearchRunnerButtonClicked()
        }
    }

    /**
     * Searches for the box text when online and non-empty, with the same token rule as the
     * checkpoint input. Unlike other events, the analytics event is recorded even offline.
     */
    private fun onSearchRunnerButtonClicked() {
        try{
        AnalyticsUtil.trackEvent(mContext!!, AnalyticEvents.AndroidTrackingSearch)
        setKeyboardVisibility(false, mContext!!)
        if (NetworkUtils.isOnline(mContext!!)) {
            if (Util.notEmpty(etSearch!!.text.toString())) {
                showProgress()
                val token: String? = if (GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME)) SharedPreferenceManager
                    .getSavedStringOnlyDataFromPrefForData(mContext!!, "token_id_2019")
                        ?: "YOUR_TOKEN_ID"
                else null
                searchRunner(etSearch!!.text.toString(), token)
                // Paging resets after the request is issued; onSearchRunnerResponseSuccess then
                // builds page 0 from the new list.
                pageCount = 0
                runnersList = ArrayList()
                isclub = true

            } else {
                Toast.makeText(
                    mContext, mContext!!.resources.getString(R.string.tracking_empty_search_error), Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                mContext, mContext!!.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT
            ).show()
        }
        }catch (e:Exception){
            Log.d("TAG", "onAttach: ${e.message}")}
    }

    /**
     * With runners tracked, a raised update_push_runner flag sends the favourite list, but only
     * once PUSH_DONE is set. Otherwise the tracked view is redrawn. The send path redraws later
     * through sendRunnerSuccess. An empty or missing list does nothing.
     */
    private fun updatePushList() {
        try{
        if (!(mTrackedRunnersList.isNullOrEmpty())) {
            if (SharedPreferenceManager
                    .getSavedBooleanDataFromPref(mContext!!, "update_push_runner")
            ) {
                if (SharedPreferenceManager.getSavedBooleanDataFromPref(mContext!!, "PUSH_DONE")) {
                    val updateFavoriteRequest = pushFavRequest
                    sendRunner(mContext, updateFavoriteRequest)
                }
            } else {
                setRunnerView()
            }
        }}catch (e:Exception){
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Deletes the runner and its checkpoint entry from preferences, then from the adapter's own
     * list at the given position. The adapter's list and the position must agree, or removeAt
     * throws and the catch only logs it.
     */
    private fun deleteRunnerConfirmation(runner: RunnerIndividual, postion: Int) {
        try {
            if (isRunnerFav(runner, mContext!!, GlobalCodes.TRACKED_RUNNERS)) {
                deleteRunner(mContext!!, runner.chipcode, GlobalCodes.TRACKED_RUNNERS)
                deleteRunnerCheckpoint(
                    mContext!!, runner.chipcode,
                    GlobalCodes.TRACKED_RUNNERS_CHECKPOINT
                )
                // Removal, range change and full refresh are all notified so the swipe state and
                // the positions below the removed row redraw.
                mTrackedRunnerAdapterTemp.mRunnerObj?.removeAt(postion)
                mTrackedRunnerAdapterTemp.notifyItemRemoved(postion)
                mTrackedRunnerAdapterTemp.mRunnerObj?.size?.let { itemSize ->
                    mTrackedRunnerAdapterTemp.notifyItemRangeChanged(postion, itemSize)
                }
                mTrackedRunnerAdapterTemp.notifyDataSetChanged()
                mTrackedRunnerAdapterTemp.hideSwipe(postion)
                // When the last runner is gone, setRunnerView can move the flipper to the empty
                // page.
                if (mTrackedRunnerAdapterTemp.mRunnerObj?.isEmpty() == true) {
                    rlTyperunners!!.visibility = GONE
                    viewSeparator!!.visibility = GONE
                    Log.i("Searchrunnerfragment", "IN setRunner 5")
                    setRunnerView()
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Each time this page becomes visible, it clears RACE_TRACKING_ME_FLAG through the application
     * context, which does not depend on this fragment being attached.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && MyApp.getContext() != null) {
            SharedPreferenceManager.saveBooleanDataInPref(
                MyApp.getContext()!!,
                "RACE_TRACKING_ME_FLAG",
                false
            )
        }
    }

    /**
     * Parses the saved tracked runners into mRunnerList. A missing, empty or unparsable-to-empty
     * value leaves the previous mRunnerList unchanged instead of clearing it.
     */
    private fun runnerList() {
        var go: MutableList<RunnerIndividual>? = null
        val runnerData =
            try {
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext!!, GlobalCodes.TRACKED_RUNNERS)
            } catch (e: NullPointerException) {
                null
            }
        if (runnerData != null && runnerData.isNotEmpty()) {
            go = Gson().fromJson(runnerData, object : TypeToken<MutableList<RunnerIndividual>>() {}.type)
        }
        if (go == null || go.isEmpty()) {
        } else {
            mRunnerList = go
        }
    }

    private fun hideIcons() {
        try{

        val runnerData =
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext!!, GlobalCodes.TRACKED_RUNNERS)
        if (runnerData != null && runnerData.isNotEmpty()) {
            rlTyperunners!!.visibility = INVISIBLE
            viewSeparator!!.visibility = GONE
        } else {
            viewSeparator!!.visibility = GONE
            rlTyperunners!!.visibility = GONE
        }}catch (e:Exception){
            Log.d("TAG", "setupViews: ${e.message}")
        }
    }

    /**
     * Called by SearchRunnerAdapter for a deep-linked runner. It reloads the tracked list, records
     * the index of the first runner with this bib in positionShareRunner and syncs. The resulting
     * redraw and checkpoint response let callForSpectatorGuidePopup open that runner's details.
     */
    override fun deepLinkRunner(bib: String) {
        AnalyticsUtil.trackEvent(mContext!!, AnalyticEvents.AndroidTrackingdoneClick)
        etSearch!!.setText("")
        mTrackedRunnersList = addedRunnerBasicDetail
        if (mTrackedRunnersList != null) {
            val arrayList: MutableList<RunnerIndividual> = ArrayList()
            for (runnerObj in mTrackedRunnersList!!) {
                if (runnerObj.bibNumber == bib) {
                    arrayList.add(runnerObj)
                }
            }
            positionShareRunner = mTrackedRunnersList!!.indexOf(arrayList[0])
        }
        Log.d("TAG", "deepLinkRunner: $positionShareRunner")
        // Offline, nothing redraws here, so the pending position waits for a later checkpoint
        // response.
        if (NetworkUtils.isOnline(mContext!!)) {
            updatePushList()
        }
        ViewUtils.hideKeyboard(mContext!!)
        isDoneBtnClicked = true

    }


    /**
     * Shows a fixed, non-cancelable prompt offering login, which opens the virtual run menu, or
     * registration, which first saves coming_from as tracking. Any exception while building it is
     * swallowed.
     */
    private fun loginAlertDialog() {
        try{
        val myDialog = Dialog(mContext!!)
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // getting device width
        val width = (mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
        val view: View = inflate(mContext, R.layout.login_popup, null)
        val btn_register = view.findViewById<Button>(R.id.btn_register)
        val btn_login = view.findViewById<Button>(R.id.btn_login)
        val btn_close = view.findViewById<ImageView>(R.id.btn_close)
        val tv_race = view.findViewById<TextView>(R.id.tv_race)

        btn_close.setOnClickListener(View.OnClickListener {
            myDialog.dismiss()
        })

        btn_login.setOnClickListener(View.OnClickListener {
            myDialog.dismiss()
            (activity as MainActivityWithDrawer?)!!.displayView(R.id.menu_virtual_run)
        })

        btn_register.setOnClickListener(View.OnClickListener {
            LibrarySharedPreferenceManager.saveStringDataInPref(mContext!!, "coming_from", "tracking")
            myDialog.dismiss()
            (activity as MainActivityWithDrawer?)!!.displayView(R.id.menu_register)
        })

        myDialog.setCancelable(false)
        myDialog.setContentView(view)
        myDialog.setCanceledOnTouchOutside(false)
        val window = myDialog.window
        window?.setBackgroundDrawable(ColorDrawable(0))
        // The dialog is six sevenths of the display width, using integer division; a 1080-pixel
        // display gives 925.
        myDialog.window?.setLayout((6 * width) / 7, RecyclerView.LayoutParams.WRAP_CONTENT)
        myDialog.show()}catch (e:Exception){}
    }


    /**
     * These push registration callbacks do nothing here; this fragment uses the push presenter
     * only through sendRunner and its success and error results.
     */
    override fun pushRegister(context: Context?) {
    }

    override fun pushRegisterSuccess() {
    }

    override fun pushRegisterError() {
    }

    override fun pushDeRegister(context: Context?) {
    }

    override fun pushDeRegisterSuccess() {
    }

    override fun pushDeRegisterError(error: String?) {
    }

    companion object {
        /**
         * pid carries the chipcode, and getRunnerArguments needs both pid and runner_name before
         * it searches. greenMile is stored only when given, and it routes
         * callForSpectatorGuidePopup to its bib-matching branch.
         */
        fun newInstance(chipCode: String?, runnerName: String?, greenMile: String?): SearchRunnerFragment {
            val args = Bundle()
            args.putString("pid", chipCode)
            args.putString("runner_name", runnerName)
            if (greenMile != null) args.putString("greenMile", greenMile)
            val fragment =
                SearchRunnerFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * No arguments, so the screen opens on the tracked list or the empty page.
         */
        fun newInstance(): SearchRunnerFragment {
            return SearchRunnerFragment()
        }

        /**
         * actionKey 1 searches for searchKey and 2 deletes the tracked runner whose bib equals it;
         * see getRunnerArguments.
         */
        fun newInstance(searchKey: String, actionKey: Int): SearchRunnerFragment {
            val args = Bundle()
            args.putString("Tracking_Search_Key", searchKey)
            args.putInt("Tracking_Action_Key", actionKey)
            val fragment = SearchRunnerFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(runners: List<RunnerIndividual>): SearchRunnerFragment {
            val fragment = SearchRunnerFragment()
            val args = Bundle()
            // The cast requires the list passed in to be an ArrayList at runtime; any other List
            // type makes the cast throw.
            args.putParcelableArrayList(
                "bundle_search_runners_results",
                runners as ArrayList<out Parcelable?>
            )
            fragment.arguments = args
            return fragment
        }
    }
}
