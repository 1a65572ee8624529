/*
 * Shows a list of race ambassadors. It fetches their checkpoint data through
 * RaceAmbassadorPresenter, keeps the results in shared preferences and shows them in a
 * RecyclerView whose rows can be dragged to reorder. onCreate loads the lists stored earlier.
 * onCreateView wires up the presenters and views and then starts a fetch, and the presenter
 * answers through onCheckPointsResponseSuccess or onCheckPointsResponseFailure. On success each
 * runner gets a colour, the list is written under the "tracked_ambassadors" and
 * "tracked_ambassadors_checkpoint" keys, a combined list is stored, and showData redraws from the
 * checkpoint key. The ambassadors' chipcodes are also sent through PushPresenter as an
 * UpdateFavoriteRequest.
 */
package com.brimeria.marathon2014.race_ambassadors

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.FragmentMainActivityInterface
import com.brimeria.marathon2014.common.beans.push.UpdateFavoriteRequest
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.helper.SimpleItemTouchHelperCallback
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.response_data.utils.RunnerColorUtility
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.saveAllRunnersInfo
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.push.PushInterfaces
import com.brimeria.marathon2014.push.model.PushModel
import com.brimeria.marathon2014.push.presenter.PushPresenter
import com.brimeria.marathon2014.race_ambassadors.adapters.TrackedRunnerRaceAmbassadorAdapter
import com.brimeria.marathon2014.race_ambassadors.response_data.presenter.IRaceAmbassadorPresenter
import com.brimeria.marathon2014.race_ambassadors.response_data.presenter.RaceAmbassadorPresenter
import com.brimeria.marathon2014.race_ambassadors.response_data.view.IRaceAmbassadorView
import com.brimeria.marathon2014.tracking_and_search.view.OnMapTrackingActivity
import com.brimeria.marathon2014.tracking_split_details.TrackingSplitDetailsMultipleRunnersActivity

import java.util.ArrayList
import java.util.Collections

/**
 * Acts as the view for the checkpoint presenter and for the push presenter. It also implements the
 * push activity callbacks, but only sendRunner does anything.
 */
class RaceAmbassadorsFragment : AbstractFragment(), IRaceAmbassadorView, PushInterfaces.PresenterView, PushInterfaces.PushInterfaceActivity {

    /**
     * Nullable because it is only set in setupViews, so showProgress and hideProgress do nothing
     * before the view exists.
     */
    private var proBar: View? = null
    /**
     * Backs the adapter built in showData and is the list that onSort swaps in place. It is
     * reloaded from the "tracked_ambassadors_checkpoint" key whenever
     * getAddedRunnerCheckPointDetail runs.
     */
    private var mTrackedAmbassadorsCheckPointList: ArrayList<RunnerInfo>? = null
    /**
     * Parsed from the "tracked_ambassadors" key and used only as the source of chipcodes for the
     * push request.
     */
    private var mAmbassadorsRunnersList: ArrayList<RunnerIndividual>? = null
    private var mFragmentMainActivityInterface: FragmentMainActivityInterface? = null
    private lateinit var rlNoRunner: RelativeLayout
    private lateinit var rvTrackedRunners: androidx.recyclerview.widget.RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var mTrackedRunnerAdapterTemp: TrackedRunnerRaceAmbassadorAdapter

    /**
     * Request code passed to startActivityForResult in askPermission and matched again in
     * onActivityResult.
     */
    private val permission = 2084

    private var mItemTouchHelper: androidx.recyclerview.widget.ItemTouchHelper? = null

    private var mPresenter: IRaceAmbassadorPresenter? = null

    /**
     * When true, onCheckPointsResponseSuccess ignores the response except for stopping the refresh
     * indicator.
     */
    private var isRefreshRunner: Boolean = false
    private var mPresenterPush: PushInterfaces.ViewPresenter? = null
    /**
     * Holds the runner most recently tapped for details.
     */
    private var mIndividualSlidngRunner: RunnerInfo? = null

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        try {
            // The host context must implement FragmentMainActivityInterface. A failed cast is
            // rethrown as ClassCastException, which stops the attach.
            mFragmentMainActivityInterface = mContext as FragmentMainActivityInterface
        } catch (e: Exception) {
            throw ClassCastException("$this must implement FragMACtInt")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the request code is checked, so the error toast appears for every result code when
        // the user comes back from the overlay settings screen.
        if (requestCode == permission) {
            val msg = context?.resources?.getString(R.string.tracking_floating_permission_error)
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lists are read from preferences before any view exists, so updatePushList in
        // onViewCreated can use data stored in an earlier session.
        mAmbassadorsRunnersList = getAddedRunnerBasicDetail()
        mTrackedAmbassadorsCheckPointList = getAddedRunnerCheckPointDetail()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_race_ambassadors, container, false)
        // The order matters. callAmbassadors needs mPresenter from setupMVP and needs proBar and
        // the lateinit swipeRefreshLayout from setupViews. Calling it earlier would throw on the
        // uninitialised property.
        setupMVP()
        setupViews(rootView)
        callAmbassadors()
        return rootView
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // Sends the chipcodes loaded in onCreate to the push presenter, provided any exist and the
        // "PUSH_DONE" flag is set.
        updatePushList()
    }

    override fun onResume() {
        super.onResume()
        // Screen analytics are recorded only while online.
        if (NetworkUtils.isOnline(mContext as Context)) {
            AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidRaceAmbassadorScreen)
        }
    }


    override fun showData() {
        // The return value is ignored. The call matters for its side effect of reassigning
        // mTrackedAmbassadorsCheckPointList from preferences, so the list checked next is the
        // stored one.
        getAddedRunnerCheckPointDetail()
        // A null or empty stored list shows the "no runner" layout instead of the list.
        if (mTrackedAmbassadorsCheckPointList != null && mTrackedAmbassadorsCheckPointList!!.size > 0) {
            rvTrackedRunners.visibility = View.VISIBLE
            swipeRefreshLayout.visibility = View.VISIBLE
            rlNoRunner.visibility = View.GONE
            // Each call builds a new listener, adapter and ItemTouchHelper, so a redraw after
            // every successful fetch replaces the previous adapter.
            val trackingSlidelistener = object : TrackedRunnerRaceAmbassadorAdapter.OnItemClickListener {
                override fun onItemClickShowDetails(runnerInfo: RunnerInfo?, pos: Int) {
                    try {
                        ViewUtils.setKeyboardVisibility(false, mContext)
                        mIndividualSlidngRunner = runnerInfo
                        // Opens details only when the adapter passes a non-null runner. Any
                        // exception is logged and swallowed.
                        mIndividualSlidngRunner?.let { callParticipantDetailsActivity(it, pos) }
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }

                override fun onItemClickDeleteRunner(runnerInfo: RunnerInfo?, position: Int) {

                }

                override fun onItemShowMap(runnerInfo: RunnerInfo?) {
                    try {
                        ViewUtils.setKeyboardVisibility(false, mContext)
                        // Without a connection the map is not opened and a toast is shown instead.
                        if (NetworkUtils.isOnline(mContext as Context)) {

                            val intentMap = Intent(mContext as Context, OnMapTrackingActivity::class.java)
                            intentMap.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            // The map screen identifies the runner by chipcode and bib number. The
                            // string extras "PleaseOpenTrackingOnly" and "RaceAmbassador" act as
                            // flags for that activity.
                            intentMap.putExtra("runner_data", runnerInfo?.chipcode)
                            intentMap.putExtra("TITLE", mContext.resources.getString(R.string.heading_map))
                            intentMap.putExtra("from_split_details", false)
                            intentMap.putExtra("PleaseOpenTrackingOnly", "OK")
                            intentMap.putExtra("bibNo", runnerInfo?.bibNumber)
                            intentMap.putExtra("RaceAmbassador", "true")
                            mContext.startActivity(intentMap)
                        } else {
                            Toast.makeText(mContext as Context, mContext.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
                        }

                        if (NetworkUtils.isOnline(mContext as Context)) {
                            AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidRaceAmbassadorsMap)
                        }
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }


                override fun onPhotoClick(runnerInfo: RunnerInfo?) {

                    try {
                        // The bib number is appended to the photo search query. String
                        // concatenation turns a null runner or bib into the text "null".
                        val link = "https://www.marathon-photos.com/scripts/event.py?event=Sports%2FCPUK%2F2019%2FMumbai%20Marathon&match=" + runnerInfo?.bibNumber
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(link)
                        // Failure to start a viewer is logged, and the analytics event below is
                        // still sent when online.
                        mContext.startActivity(intent)
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                    if (NetworkUtils.isOnline(mContext as Context)) {
                        AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidRaceAmbassadorsPhotos)
                    }

                }


                override fun onSort(fromPos: Int, toPos: Int) {
                    // A null list counts as size 0, so every move is rejected then. For example,
                    // with three rows, a drag from 0 to 1 passes the check.
                    if (fromPos < 0 || fromPos > mTrackedAmbassadorsCheckPointList?.size ?: 0 || toPos < 0 || toPos > mTrackedAmbassadorsCheckPointList?.size ?: 0) {
                        Log.d("MOve", "issue")
                        return
                    } else {
                        // The two rows are swapped, not shifted. Moving 0 to 2 in [A, B, C] gives
                        // [C, B, A].
                        Collections.swap(mTrackedAmbassadorsCheckPointList, fromPos, toPos)
                        // The reordered list is saved under "tracked_ambassadors", the same key
                        // that getAddedRunnerBasicDetail and combineRunners read, so the new order
                        // survives a reload.
                        mTrackedAmbassadorsCheckPointList?.let { saveAllRunnersInfo(mContext as Context, it, "tracked_ambassadors") }
                        // Notifying the move and then both changed positions redraws the swapped
                        // rows.
                        mTrackedRunnerAdapterTemp.notifyItemMoved(fromPos, toPos)
                        mTrackedRunnerAdapterTemp.notifyItemChanged(fromPos)
                        mTrackedRunnerAdapterTemp.notifyItemChanged(toPos)
                        Log.d("MOve ", "done")
                        return
                    }
                }

                override fun askPermission() {
                    // Opens the system screen where the user grants this package permission to
                    // draw overlays. The result comes back to onActivityResult under the request
                    // code.
                    val intent = Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.packageName))
                    startActivityForResult(intent, permission)
                }

            }

            mTrackedRunnerAdapterTemp = TrackedRunnerRaceAmbassadorAdapter(mTrackedAmbassadorsCheckPointList, mContext as Context, trackingSlidelistener)
            hideProgress()
            rvTrackedRunners.adapter = mTrackedRunnerAdapterTemp
            // Drag handling is delegated to SimpleItemTouchHelperCallback, which is given the
            // adapter.
            val callback = SimpleItemTouchHelperCallback(mTrackedRunnerAdapterTemp)
            mItemTouchHelper = androidx.recyclerview.widget.ItemTouchHelper(callback)
            mItemTouchHelper?.attachToRecyclerView(rvTrackedRunners)
            mTrackedRunnerAdapterTemp.notifyDataSetChanged()
        } else {
            // Empty state: only the "no runner" layout stays visible, including the swipe
            // container, so pull-to-refresh is not available here.
            rlNoRunner.visibility = View.VISIBLE
            rvTrackedRunners.visibility = View.GONE
            swipeRefreshLayout.visibility = View.GONE
            hideProgress()
        }

    }

    override fun onCheckPointsResponseSuccess(checkpointResult: CheckpointResult?) {
        // The refresh indicator is stopped before the response is handled, so it also stops when
        // parsing throws.
        swipeRefreshLayout.isRefreshing = false
        try {
            if (!isRefreshRunner) {
                // An empty or missing RunnerInfo list still calls showData, which shows whatever
                // was stored earlier.
                if (checkpointResult?.RunnerInfo != null && checkpointResult.RunnerInfo?.isNotEmpty() == true) {

                    val runnerInfoList = checkpointResult.RunnerInfo
                    runnerInfoList?.let {
                        it.forEach { info ->
                            info.color = RunnerColorUtility.getRunnerColorFromRemaining(mContext as Context, "SAVE_HASHMAP_FOR_RUNNERS")
                            info.chipcode?.let { chipcode -> RunnerColorUtility.blockUsedRunnerColor(mContext as Context, "SAVE_HASHMAP_FOR_RUNNERS", info.color, chipcode) }
                        }
                        saveAllRunnersInfo(mContext as Context, it, "tracked_ambassadors")
                    }

                    // Rereads the list just saved as RunnerIndividual objects, so the push request
                    // built next carries the chipcodes from this response.
                    mAmbassadorsRunnersList = getAddedRunnerBasicDetail()
                    updatePushList()
                    val checkPointInfo = Gson().toJson(runnerInfoList)
                    // Also stored as raw JSON under the checkpoint key, because both
                    // combineRunners and showData read it from there.
                    SharedPreferenceManager.saveStringDataInPref(mContext as Context, "tracked_ambassadors_checkpoint", checkPointInfo)
                    combineRunners()
                    Log.d("RunnerCheckPoint Fetch", "All Updated")
                    showData()
                } else {
                    Log.d("RunnerCheckPoint Fetch", "Error Empty list")
                    showData()
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
            // A failure anywhere above hides the progress bar without redrawing the list.
            hideProgress()
        }
    }

    override fun onCheckPointsResponseFailure(error: String?) {
        swipeRefreshLayout.isRefreshing = false
        hideProgress()
    }

    override fun showProgress() {
        proBar?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        proBar?.visibility = View.GONE
    }

    override fun sendRunnerSuccess() {
        // Clears the "update_push_runner" flag once the push backend has accepted the list.
        SharedPreferenceManager.saveBooleanDataInPref(mContext as Context, "update_push_runner", false)
        Log.d("Send RunnerIndividual", "Success")
    }

    override fun sendRunnerError() {
        Log.d("Send RunnerIndividual", "Error")
    }

    override fun sendRunner(context: Context?, request: UpdateFavoriteRequest?) {
        // Does nothing if setupMVP has not run yet, because mPresenterPush is still null.
        mPresenterPush?.sendRunner(context, request)
    }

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

    private fun callAmbassadors() {
        // The fetch runs whether or not the device is online. Offline, the pull-to-refresh
        // indicator is also reset here.
        showProgress()
        if (NetworkUtils.isOnline(mContext as Context)) {
            getChekPoints(generateGetCheckpointInput())
        } else {
            getChekPoints(generateGetCheckpointInput())
            swipeRefreshLayout.isRefreshing = false
        }
    }


    private fun combineRunners() {

        // Merge stored ambassadors with their checkpoint data and store the combined list
        val runnerStoredCheckpoint: String? = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext as Context, "tracked_ambassadors_checkpoint")
        val ambassadorsStoredCheckpoint: String? = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext as Context, "tracked_ambassadors")

        // Nothing is written if the checkpoint key has never been stored. Gson returns null for a
        // null stored ambassador string, which leaves only the checkpoint entries.
        runnerStoredCheckpoint?.let { checkpoints ->
            val gson = Gson()
            val typeRunnerInfo = object : TypeToken<ArrayList<RunnerInfo>>() {}.type
            val trackedRunners: ArrayList<RunnerInfo>? = gson.fromJson(ambassadorsStoredCheckpoint, typeRunnerInfo)
            val trackedRunnersCheckPoint: ArrayList<RunnerInfo>? = gson.fromJson(checkpoints, typeRunnerInfo)
            val runnerListToView = arrayListOf<RunnerInfo>()

            // All checkpoint entries are appended after the unmatched stored runners, so entries
            // from the checkpoint list always come last.
            runnerListToView.clear()
            trackedRunners?.let { trckRunner ->
                if (trckRunner.size > 0) {
                    // Keeps stored runners that have no checkpoint entry. For example, stored [A,
                    // B, C] and checkpoint [B, D] give [A, C, B, D].
                    for (i in 0 until trckRunner.size) {
                        var ifRunnerFound = false

                        if (trackedRunnersCheckPoint != null && trackedRunnersCheckPoint.size > 0) {
                            for (j in 0 until trackedRunnersCheckPoint.size) {
                                // Chipcodes are compared ignoring case, and two null chipcodes
                                // count as equal.
                                if (trackedRunnersCheckPoint[j].chipcode.equals(trckRunner[i].chipcode, true)) {
                                    ifRunnerFound = true
                                    break
                                }
                            }
                        }

                        if (!ifRunnerFound) {
                            runnerListToView.add(trckRunner[i])
                        }

                    }
                }
            }

            trackedRunnersCheckPoint?.let { ctp ->
                if (ctp.size > 0) {
                    runnerListToView.addAll(ctp)
                }
            }


            val checkPointInfo = gson.toJson(runnerListToView)
            // The merged list is stored under its own key. Nothing in this class reads that key
            // back.
            SharedPreferenceManager.saveStringDataInPref(mContext as Context, "tracked_runners_and_ambassadors_combind", checkPointInfo)
        }

    }

    fun setupMVP() {
        // The presenter is given this fragment as its view.
        mPresenter = this.let { RaceAmbassadorPresenter(it) }
        val pushPresenter = PushPresenter(this)
        // PushPresenter and PushModel reference each other, so the model is created and attached
        // after the presenter exists.
        pushPresenter.setModel(PushModel(pushPresenter))
        mPresenterPush = pushPresenter
    }

    private fun setupViews(rootView: View) {
        proBar = rootView.findViewById(R.id.pro_bar)
        rlNoRunner = rootView.findViewById(R.id.rl_no_runner)
        rvTrackedRunners = rootView.findViewById(R.id.rv_tracked_runners)
        val rvLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(mContext as Context)
        // The layout manager is set here because the adapter is attached only later, in showData.
        rvTrackedRunners.setHasFixedSize(true)
        rvTrackedRunners.layoutManager = rvLayoutManager

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_container)
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh fetches only when online. Otherwise it stops the indicator and shows
            // a toast.
            if (NetworkUtils.isOnline(mContext as Context)) {
                getChekPoints(generateGetCheckpointInput())
            } else {
                swipeRefreshLayout.isRefreshing = false
                Toast.makeText(mContext as Context, mContext.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun getChekPoints(input: CheckpointInput) {
        // The request is dropped if setupMVP has not run.
        mPresenter?.getCheckpoints(input)
    }

    private fun getAddedRunnerBasicDetail(): ArrayList<RunnerIndividual>? {
        try {
            val storedCheckpoint: String? = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext as Context, "tracked_ambassadors")
            val gson = Gson()
            val typeRunnerInfo = object : TypeToken<ArrayList<RunnerIndividual>>() {}.type
            // The key also receives RunnerInfo lists from saveAllRunnersInfo. Gson fills the
            // RunnerIndividual fields whose names match. A parse failure is logged and null is
            // returned, and the callers assign that null back to the field.
            mAmbassadorsRunnersList = gson.fromJson(storedCheckpoint, typeRunnerInfo)
            return mAmbassadorsRunnersList
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        return null
    }

    private fun getAddedRunnerCheckPointDetail(): ArrayList<RunnerInfo>? {
        try {
            val storedCheckpoint: String? = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext as Context, "tracked_ambassadors_checkpoint")
            val gson = Gson()
            val typeRunnerInfo = object : TypeToken<ArrayList<RunnerInfo>>() {}.type
            // Sets the field as a side effect, which is what showData relies on. A null stored
            // string yields a null list.
            mTrackedAmbassadorsCheckPointList = gson.fromJson(storedCheckpoint, typeRunnerInfo)
            return mTrackedAmbassadorsCheckPointList
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        return null
    }

    private fun generateGetCheckpointInput(): CheckpointInput {
        val note = CheckpointInput()
        note.marathonName = GlobalCodes.MARATHON_NAME
        note.lang = LanguageUtils.getCurrentLanguage(mContext as Context)
        // requireContext throws if the fragment is no longer attached.
        note.unit = Util.getDistanceUnitForAPI(requireContext())
        note.tokenId = LibraryUtils.getToken(mContext as Context)
        return note
    }

    private fun callParticipantDetailsActivity(selectedRunner: RunnerInfo, selectedRunnerPosition: Int) {
        val mRunner = RunnerIndividual()

        mRunner.name = selectedRunner.name
        mRunner.nation = selectedRunner.nation
        mRunner.chipcode = selectedRunner.chipcode
        mRunner.event = selectedRunner.event
        mRunner.gender = selectedRunner.gender
        mRunner.bibNumber = selectedRunner.bibNumber
        mRunner.time = selectedRunner.time
        mRunner.shortName = selectedRunner.shortName
        mRunner.percentCompleted = selectedRunner.percentCompleted

        val intent = Intent(mContext as Context, TrackingSplitDetailsMultipleRunnersActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val bundle = Bundle()
        // The detail screen receives only the source flag and the tapped row's position.
        bundle.putBoolean("Splits_from_race_ambassador", true)
        bundle.putInt("RunnerSelectedRunner", selectedRunnerPosition)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun getPushFavRequest(): UpdateFavoriteRequest? {

        try {
            // Without a stored "IMEI_NO" value, no request is built and null is returned.
            val imeiNo = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext as Context, "IMEI_NO")
            imeiNo?.let { imeiNumber ->

                val favRequest = UpdateFavoriteRequest()
                val chipcodes: ArrayList<String?> = ArrayList()
                // The list is attached to the request before it is filled. Null chipcodes are
                // added as null entries, so two ambassadors always give two entries.
                favRequest.chipcode = chipcodes
                favRequest.uuid = imeiNumber
                favRequest.deviceType = "Android"
                mAmbassadorsRunnersList?.let { listOfRunners ->
                    if (listOfRunners.size > 0) {
                        for (i in 0 until listOfRunners.size) {
                            chipcodes.add(mAmbassadorsRunnersList?.get(i)?.chipcode)
                        }
                    }
                }
                return favRequest
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }

        return null
    }

    private fun updatePushList() {
        try {
            mAmbassadorsRunnersList?.let {
                // The request is sent only when there are ambassadors and the "PUSH_DONE" flag is
                // true. A null request from getPushFavRequest is still passed on to sendRunner.
                if (it.size > 0 && SharedPreferenceManager.getSavedBooleanDataFromPref(mContext as Context, "PUSH_DONE")) {
                    val request = getPushFavRequest()
                    sendRunner(mContext as Context, request)
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }
}
