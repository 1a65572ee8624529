/*
 * Drives the landing screen: it builds a timer widget and three quick-link tiles from saved
 * preferences, asks the landing and timer presenters for master data, the timer and, when needed,
 * a token, and reacts to their callbacks. Each pass through setTimer checks the app version,
 * schedules a one-time checklist notification through WorkManager and, until a download count has
 * succeeded, runs the chain checkPermissionsAndCallDownload, then callPushDownload, with
 * displayPermissionDialog after a first denied READ_PHONE_STATE request. Shared preferences carry
 * state between launches, while downloadCountCalled and moduleListOptionsSelected last only as
 * long as this instance. MainActivityWithDrawer is the host it casts to for navigation, push
 * registration and popups, and LandingSelectionActivity reports back through onActivityResult so
 * the tiles can be reloaded.
 */
package com.brimeria.marathon2014.landing.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.features.fun_fact.FunFactIntentService
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.DeviceDataUtils
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.databinding.FragmentDynamicLandingBinding
import com.brimeria.marathon2014.landing.LandingSelectionActivity
import com.brimeria.marathon2014.landing.QuickLinksList
import com.brimeria.marathon2014.landing.SelectedLandingOptions
import com.brimeria.marathon2014.landing.response_data.beans.SearchKeys
import com.brimeria.marathon2014.landing.response_data.presenter.ILandingPagePresenter
import com.brimeria.marathon2014.landing.response_data.presenter.ILandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.presenter.LandingPagePresenter
import com.brimeria.marathon2014.landing.response_data.presenter.LandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageTimerView
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageView
import com.brimeria.marathon2014.landing.timer.TimerWidgetCustomLayout
import com.brimeria.marathon2014.race_ready.checklist.broadcast.CheckListReceiver
import com.brimeria.marathon2014.race_ready.checklist.broadcast.NotificationWorker

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Implements both presenter view interfaces so the landing and timer presenters can call back into
 * it, and serves as the click and long-click listener for all three tiles.
 */
class LandingFragmentWithWidgets : AbstractFragment(), ILandingPageView, ILandingPageTimerView,
    MenuItem.OnActionExpandListener, View.OnClickListener, View.OnLongClickListener {

    /**
     * Assigned in onCreateView and never cleared, and binding reads it directly, so any access
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentDynamicLandingBinding
    private val binding get() = _binding

    //    MVP
    private var mPresenter: ILandingPagePresenter? = null
    /**
     * Created in onViewCreated rather than setupMVP, so it stays null until a view exists; the
     * safe calls tolerate that.
     */
    private var mPresenterTimer: ILandingPageTimerPresenter? = null

    //    Variables
    private var selectedWidget: Int = 1
    /**
     * Loaded in setTimerWidgets, so setQuickLinks must run after it; when true the tiles are left
     * as inflated.
     */
    private var quickLinksSkip: Boolean = false
    /**
     * Bound in setupView by findViewById; setTimer and setTimerWidgets use it, so neither may run
     * before setupView.
     */
    private lateinit var timerWidget: TimerWidgetCustomLayout
    private lateinit var tvLandingTitle: TextView
    private var selectedLanguage: String? = null

    /**
     * Starts as an empty list, so onClick finds no option through getOrNull until setQuickLinks
     * loads saved options; the loader may also return null, which onClick checks as well.
     */
    private var moduleListOptionsSelected: ArrayList<SelectedLandingOptions>? = ArrayList()
    /**
     * Limits downloadCount to one call per fragment instance, even though both callPushDownload
     * and the permission result can reach it; a recreated fragment starts again at false.
     */
    private var downloadCountCalled = false

    //        Work manager variable
    private var mWorkManager: WorkManager? = null

    /**
     * mContext must be set before setupMVP, because WorkManager.getInstance reads it; both run
     * before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = activity as Activity
        setupMVP()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Read once per view creation and used by setQuickLinks and the presenter requests, so a
        // language change shows only after the view is rebuilt.
        selectedLanguage = LanguageUtils.getCurrentLanguage(mContext)

        _binding = FragmentDynamicLandingBinding.inflate(inflater, container, false)
        val view = binding.root

        // Must follow inflation, because setupView reads views from the new binding.
        setupView(view)

        return view
    }

    private fun setupView(view: View) {
        timerWidget = view.findViewById(R.id.timer)
        tvLandingTitle = view.findViewById(R.id.tv_landing_title)
        binding.llOne.setOnClickListener(this)
        binding.llTwo.setOnClickListener(this)
        binding.llThree.setOnClickListener(this)
        // a long press on a quick link re-opens the quick-links page of the onboarding (onLongClick)
        binding.llOne.setOnLongClickListener(this)
        binding.llTwo.setOnLongClickListener(this)
        binding.llThree.setOnLongClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setTimer runs here, again at the end of setTimerWidgets and in both timer callbacks, so
        // its version check, notification scheduling and download chain run several times per
        // view; downloadCountCalled keeps the download count itself to one call.
        setTimer("")

        mPresenter?.getMasterData(GlobalCodes.MARATHON_NAME, selectedLanguage)

        // A new timer presenter is made for every view creation, replacing any earlier one.
        mPresenterTimer = LandingPageTimerPresenter(this)
        mPresenterTimer?.getTimer(GlobalCodes.MARATHON_NAME, selectedLanguage)

//        INITIAL_LAUNCH TOKEN UPDATE
        if ((GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME)) && (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext, "token_id_2019"
            ) == null)
        ) {
            // Requested only when the marathon is in TOKEN_MARATHON_LIST and nothing is stored
            // under "token_id_2019"; any stored value, even empty, skips the request.
            mPresenter?.getToken(GlobalCodes.MARATHON_NAME, selectedLanguage)
        }

        // Loads the widget choice and the skip flag; it has to come before setQuickLinks, which
        // reads quickLinksSkip.
        setTimerWidgets()

        setQuickLinks()

        // Only the exact string "1" under the Util.newKey key opens the popup, and only when the
        // host is a MainActivityWithDrawer.
        if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext,
                Util.newKey("postRaceAlertStatus")
            ) == "1"
        ) {
//            Check if it Landing Screen from Post Race Duration and Alert is in ON Status
            if ((activity is MainActivityWithDrawer)) {
                (activity as MainActivityWithDrawer).showPostRaceAlertPopup()
            }
        }

        // London fetches a fun fact on every view creation without touching the stored timestamp;
        // other marathons fetch only when Util.calculateDiffInMilis between "fun-fact-shown-on"
        // and now returns exactly 1, so 0, 2 or a null result all skip the call.
        if (SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "fun-fact-on-off")) {
            /**
             * START the service for fun fact to get the data
             * whenever condition is true
             * */
            // check for the marathon
            // London-> call every time
            // Rest all -> call when the time difference is 1

            if (GlobalCodes.MARATHON_NAME == "london") {
                FunFactIntentService.getFunfact(mContext, GlobalCodes.MARATHON_NAME)
            } else {
                // other marathons
                // get the stored time of the funfact
                val pastTime = SharedPreferenceManager.getSavedLongDataFromPref(
                    mContext,
                    "fun-fact-shown-on"
                )

                // calculate the difference with the current time
                val dateDiffDifference = Util.calculateDiffInMilis(
                    pastTime,
                    System.currentTimeMillis()
                )

                // if the difference is 1 make the call
                if (dateDiffDifference?.toInt() == 1) {
                    FunFactIntentService.getFunfact(mContext, GlobalCodes.MARATHON_NAME)

                    // Saved only after a fetch, so the next comparison measures from this fetch
                    // rather than from the last view creation.
                    SharedPreferenceManager.saveLongDataInPref(
                        mContext,
                        "fun-fact-shown-on",
                        System.currentTimeMillis()
                    )
                }
            }
        }
    }

    /**
     * Timer Presenter - Failure and Success Methods
     * */

    override fun onTimerResponseFailure(errmsg: String?) {
        // The widget is redrawn with an empty time even on failure, and the presenter's message is
        // shown as a long toast.
        setTimer("")
        Toast.makeText(mContext, errmsg, Toast.LENGTH_LONG).show()
    }

    /**
     * The returned timer string is not used; the widget is redrawn exactly as on failure, then the
     * host is asked for its play version dialog.
     */
    override fun onTimerResponseSuccess(timer: String?) {
        setTimer("")
        if (activity is MainActivityWithDrawer) {
            (activity as MainActivityWithDrawer).getPlayVersionDialog()
        }
    }

    /**
     * Method to be called to in-flate the Timer Widgets
     * */
    private fun setTimerWidgets() {
        // Decides which layout timerWidget.init builds; the field default of 1 is replaced here by
        // the stored value.
        selectedWidget = SharedPreferenceManager.getSavedIntDataFromPref(
            mContext,
            "LandingWidgetSelected"
        )
        quickLinksSkip = SharedPreferenceManager.getSavedBooleanDataFromPref(
            mContext,
            "LandingQuickLinksSkipped"
        )

        // Clearing old children first keeps a second call, such as the one for request code 22,
        // from stacking layouts inside the widget.
        if (timerWidget.childCount > 0) {
            timerWidget.removeAllViews()
        }
        timerWidget.init(mContext, selectedWidget)

        // Redraws straight after init so the freshly built layout shows a value at once.
        setTimer("")
    }

    /**
     * Method to be called to set the Quick Links
     * */
    private fun setQuickLinks() {
        // Any exception, including a stored list with fewer than three options failing at an
        // index, is swallowed and leaves tiles part-way updated as they were when it was thrown.
        try {
            // When quick links were skipped, icons, labels and moduleListOptionsSelected all stay
            // as they were.
            if (!quickLinksSkip) {
                moduleListOptionsSelected = SharedPreferenceManager.getLandingOptionsDataInPref(
                    mContext,
                    "LandingQuickLinksSelectedOptions"
                )
                // A null load draws nothing, and onClick then finds the null list and navigates
                // nowhere.
                if (moduleListOptionsSelected != null) {
                    // Tile one shows option 0, tile two option 1 and tile three option 2; onClick
                    // maps the tiles to the same indexes, so order in the stored list is tile
                    // order.
                    binding.ivOne.setImageResource(
                        QuickLinksList.getQuickLinksDrawable(
                            moduleListOptionsSelected!![0].moduleId
                        ).moduleDrawable
                    )
                    binding.ivTwo.setImageResource(
                        QuickLinksList.getQuickLinksDrawable(
                            moduleListOptionsSelected!![1].moduleId
                        ).moduleDrawable
                    )
                    binding.ivThree.setImageResource(
                        QuickLinksList.getQuickLinksDrawable(
                            moduleListOptionsSelected!![2].moduleId
                        ).moduleDrawable
                    )
                    // The match is exact and case-sensitive, so "EN", null or any other language
                    // takes moduleNmSwedish.
                    if (selectedLanguage.equals("en", ignoreCase = false)) {
                        binding.tvOne.text = QuickLinksList.getQuickLinksDrawable(
                            moduleListOptionsSelected!![0].moduleId
                        ).moduleNames
                        binding.tvTwo.text = QuickLinksList.getQuickLinksDrawable(
                            moduleListOptionsSelected!![1].moduleId
                        ).moduleNames
                        binding.tvThree.text = QuickLinksList.getQuickLinksDrawable(
                            moduleListOptionsSelected!![2].moduleId
                        ).moduleNames
                    } else {
                        binding.tvOne.text = QuickLinksList.getQuickLinksDrawable(
                            moduleListOptionsSelected!![0].moduleId
                        ).moduleNmSwedish
                        binding.tvTwo.text = QuickLinksList.getQuickLinksDrawable(
                            moduleListOptionsSelected!![1].moduleId
                        ).moduleNmSwedish
                        binding.tvThree.text = QuickLinksList.getQuickLinksDrawable(
                            moduleListOptionsSelected!![2].moduleId
                        ).moduleNmSwedish
                    }
                }
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * These landing view callbacks from the presenter take no action on this screen.
     */
    override fun showProgress() {

    }

    override fun showData() {

    }

    override fun showError(message: String?) {

    }

    override fun setNoSearchData(message: String?) {

    }

    override fun setSearchKeyData(searchKeyData: SearchKeys?) {

    }

    /**
     * Marks the first launch as done every time the view is torn down, not only the first time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            "FIRST_LAUNCH_DONE_2021",
            true
        )
    }

    /**
     * The apply block runs only when activity is non-null, which is why the !! inside holds; the
     * presenter is told whether the host is going through a configuration change such as rotation.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.apply {
            mPresenter?.onDestroy(activity!!.isChangingConfigurations)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // 100 is the code checkPermissionsAndCallDownload uses for READ_PHONE_STATE; every other
        // code goes to the base class.
        if (requestCode == 100) {
            // An empty grantResults array, as from a cancelled request, is treated the same as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // This granted path mirrors callPushDownload but calls pushRegister without
                // checking the "PUSH_DONE" flag.
                if (DeviceDataUtils.setDeviceData(mContext)) {

                    if (!downloadCountCalled) {
                        mPresenter?.downloadCount(GlobalCodes.MARATHON_NAME)
                        downloadCountCalled = true
                    }

                    (activity as MainActivityWithDrawer?)?.pushRegister(mContext)
                }
            } else {
                // The explanation dialog appears only on the first denial; the flag is set right
                // after, so later denials are silent.
                if (!SharedPreferenceManager.getSavedBooleanDataFromPref(
                        mContext,
                        "READ_PHONE_SATE_PERMISSION_FIRST_RUN"
                    )
                ) {
                    displayPermissionDialog()
                    SharedPreferenceManager.saveBooleanDataInPref(
                        mContext,
                        "READ_PHONE_SATE_PERMISSION_FIRST_RUN",
                        true
                    )
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 33 comes back from the LandingSelectionActivity that onLongClick starts and reloads the
        // tiles, 22 rebuilds the timer widget; resultCode and data are ignored, so a cancelled
        // screen still triggers the refresh.
        when (requestCode) {
            22 -> {
                setTimerWidgets()
            }
            33 -> {
                setQuickLinks()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Order matters: versionCheck may clear DOWNLOAD_COUNT_SUCCESS before the check below reads
     * it, so a newer version sends the download count again. getTriggerTime catches its own
     * errors, but versionCheck catches only NameNotFoundException, so a version name that does not
     * parse as a number throws out to this catch and skips the remaining steps.
     */
    private fun setTimer(currentTimefromServer: String) {
        try {
            versionCheck()
            getTriggerTime()

            timerWidget.setTimer(currentTimefromServer)
            if (!SharedPreferenceManager.getSavedBooleanDataFromPref(
                    mContext,
                    "DOWNLOAD_COUNT_SUCCESS"
                )
            ) {
                // With runner/spectator enabled, the first pass sets "Runner_POPUP_DONE" and
                // stores "2" under "IsRunnerParticipant"; every branch then continues the same way
                // into checkPermissionsAndCallDownload.
                if (GlobalCodes.IS_RUNNER_SPECTATOR_AVAILABLE) {
                    val popupVal = SharedPreferenceManager.getSavedBooleanDataFromPref(
                        mContext,
                        "Runner_POPUP_DONE"
                    )
                    if (popupVal) {
                        checkPermissionsAndCallDownload()
                    } else {
                        SharedPreferenceManager.saveBooleanDataInPref(
                            mContext,
                            "Runner_POPUP_DONE",
                            true
                        )
                        SharedPreferenceManager.saveStringDataInPref(
                            mContext,
                            "IsRunnerParticipant",
                            "2"
                        )
                        checkPermissionsAndCallDownload()
                    }
                } else {
                    checkPermissionsAndCallDownload()
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * method used to set up related presenters
     */
    private fun setupMVP() {
        // Created in onCreate so it already exists when onViewCreated asks for master data and the
        // token.
        mPresenter = LandingPagePresenter(this)

        //        Work Manager
        mWorkManager = WorkManager.getInstance(mContext)
    }

    /**
     * method used to check permission for accessing phone state or not
     * if permission is there then move to call download service
     * or either place it in the onRequestPermissionsResult method
     */
    private fun checkPermissionsAndCallDownload() {
        try {
            // When the context is not alive or the device is offline nothing happens here; the
            // next setTimer pass tries again.
            if (Util.isAlive(mContext)) {
                if (NetworkUtils.isOnline(mContext)) {
                    // The permission is requested only when no unique device ID is stored; with an
                    // ID the chain goes on without it.
                    if (DeviceDataUtils.getUniqueDeviceID(mContext) == null) {
                        if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(
                                arrayOf(Manifest.permission.READ_PHONE_STATE),
                                100
                            )
                            // Returns so that callPushDownload is reached later from
                            // onRequestPermissionsResult with code 100 instead of now.
                            return
                        }
                        Log.d("TAG1", "checkPermissionsAndCallDownload: ")
                        callPushDownload()
                    } else {
                        Log.d("TAG2", "checkPermissionsAndCallDownload: ")
                        callPushDownload()
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * method used to set the device data
     * if set call the download count service
     * then make a call to the activity to get the Push token
     */
    private fun callPushDownload() {
        try {

            // Nothing further happens when setDeviceData returns false.
            if (DeviceDataUtils.setDeviceData(mContext)) {

                if (!downloadCountCalled) {
                    mPresenter?.downloadCount(GlobalCodes.MARATHON_NAME)
                    downloadCountCalled = true
                }

                // pushRegister is skipped once "PUSH_DONE" is true; the cast throws
                // ClassCastException for a host of another type, which the catch below logs.
                if (!SharedPreferenceManager.getSavedBooleanDataFromPref(
                        mContext,
                        "PUSH_DONE"
                    )
                ) {
                    (activity as MainActivityWithDrawer?)?.pushRegister(mContext)
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * This method will display the dialog if permission not granted
     */
    private fun displayPermissionDialog() {
        try {
            if (Util.isAlive(mContext)) {
                // Built only while the context is alive, since a dialog needs a live window.
                val dialog = Dialog(mContext)
                val displayMetrics = DisplayMetrics()
                mContext.windowManager
                    ?.defaultDisplay
                    ?.getMetrics(displayMetrics)

                val width = displayMetrics.widthPixels
                val view = View.inflate(mContext, R.layout.custom_dialog_delete, null)

                val tvName = view?.findViewById<TextView>(R.id.tvName)
                tvName?.visibility = View.GONE

                val tvDelete = view?.findViewById<TextView>(R.id.tvDelete)
                tvDelete?.text = getString(R.string.common_ok)

                val tvCancel = view?.findViewById<TextView>(R.id.tvCancel)
                tvCancel?.text = getString(R.string.common_cancel)

                val tvDescription = view?.findViewById<TextView>(R.id.tvDescription)
                tvDescription?.text = getString(R.string.push_permission_dialog)

                tvCancel?.setOnClickListener {
                    dialog.dismiss()
                }

                // OK reruns checkPermissionsAndCallDownload, which asks for the permission again
                // while no device ID is stored; another denial does not bring this dialog back
                // because of the first-run flag.
                tvDelete?.setOnClickListener {
                    checkPermissionsAndCallDownload()
                    dialog.dismiss()
                }
                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                // Consuming the back key, together with setCancelable(false) and
                // setCanceledOnTouchOutside(false), leaves the two buttons as the only way to
                // close the dialog.
                dialog.setOnKeyListener { anInterface, keyCode, event ->
                    keyCode == KeyEvent.KEYCODE_BACK
                }
                dialog.setCancelable(false)
                dialog.setContentView(view)
                dialog.setCanceledOnTouchOutside(false)
                // Integer arithmetic: a 1080 px wide display gives 1080 * 6 / 7 = 925 px.
                dialog.window?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.show()
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Method to check for the Version name code
     * if the code is upgraded the update the
     * download count call boolean to be false
     * so download is performed again
     */
    private fun versionCheck() {
        try {
            val pInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
            val versionName = pInfo.versionName

            val oldVersionName = SharedPreferenceManager.getSavedStringDataFromPrefForVersioning(
                mContext,
                Util.oldKey("APP_VERSION")
            )

            // Both names are compared as decimals: "2.1" against a stored "2.0" clears
            // DOWNLOAD_COUNT_SUCCESS so the count is sent again, while an equal or lower value
            // leaves it; the stored name is not updated here.
            if (versionName.toDouble() > oldVersionName.toDouble()) {
                // new version installed
                SharedPreferenceManager.saveBooleanDataInPref(
                    mContext,
                    "DOWNLOAD_COUNT_SUCCESS",
                    false
                )
            } else {
                Log.d("Download", "Not called")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Returning false stops the action view from expanding.
     */
    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
        return false
    }

    /**
     * Returning false stops the action view from collapsing.
     */
    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
        return false
    }

    /**
     * Navigation needs a stored option at that tile's index, but the analytics event is sent
     * whenever online, even when no option exists.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_one -> {
                // getOrNull returns null when the list has no option at that index.
                if (moduleListOptionsSelected != null) {
                    val data: SelectedLandingOptions? = moduleListOptionsSelected?.getOrNull(0)
                    if (data != null) {
                        (activity as MainActivityWithDrawer?)?.displayView(data.moduleId)
                    }
                }
                if (NetworkUtils.isOnline(activity)) {
                    AnalyticsUtil.trackEvent(
                        activity as Activity?,
                        AnalyticEvents.AndroidLandingQuickLink1Button
                    )
                }
            }
            R.id.ll_two -> {
                if (moduleListOptionsSelected != null) {
                    val data: SelectedLandingOptions? = moduleListOptionsSelected?.getOrNull(1)
                    if (data != null) {
                        (activity as MainActivityWithDrawer?)?.displayView(data.moduleId)
                    }
                }
                if (NetworkUtils.isOnline(activity)) {
                    AnalyticsUtil.trackEvent(
                        activity as Activity?,
                        AnalyticEvents.AndroidLandingQuickLink2Button
                    )
                }
            }
            R.id.ll_three -> {
                if (moduleListOptionsSelected != null) {
                    val data: SelectedLandingOptions? = moduleListOptionsSelected?.getOrNull(2)
                    if (data != null) {
                        (activity as MainActivityWithDrawer?)?.displayView(data.moduleId)
                    }
                }
                if (NetworkUtils.isOnline(activity)) {
                    AnalyticsUtil.trackEvent(
                        activity as Activity?,
                        AnalyticEvents.AndroidLandingQuickLink3Button
                    )
                }
            }
        }
    }

    /**
     * Any long-pressed tile opens LandingSelectionActivity with "Settings" set to 1, and its
     * result comes back as 33 to reload the tiles; returning true consumes the press so onClick
     * does not also fire.
     */
    override fun onLongClick(v: View?): Boolean {
        // setupView registers the three quick links for long clicks; the timer is not registered.
        if (v == timerWidget) {
            if (NetworkUtils.isOnline(activity)) {
                AnalyticsUtil.trackEvent(
                    activity as Activity?,
                    AnalyticEvents.AndroidLandingTimerLongClick
                )
            }
        } else {
            if (NetworkUtils.isOnline(activity)) {
                AnalyticsUtil.trackEvent(
                    activity as Activity?,
                    AnalyticEvents.AndroidLandingQuickLinksLongClick
                )
            }
            val intent = Intent(mContext, LandingSelectionActivity::class.java)
            intent.putExtra("Settings", 1)
            startActivityForResult(intent, 33)
        }
        return true
    }

    private fun getTriggerTime() {
        // The stored trigger time must match "yyyy-MM-dd HH:mm:ss" in GMT, because the same
        // formatter parses it below.
        val time = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext,
            Util.newKey("trigger_time")
        )
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date = Date()
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        // The current time is formatted and parsed back so both values have one-second precision
        // in the same zone.
        val getMarathonTimeInMillis = dateFormat.format(date)
        try {
            val d1 = dateFormat.parse(time)
            val d2 = dateFormat.parse(getMarathonTimeInMillis)

//            in milliseconds
            val triggerTime = d1.time
            val currentTime = d2.time
            // A trigger 90 minutes ahead gives 5,400,000 ms of initial delay; a null or malformed
            // stored time throws in parse, is caught below, and nothing is scheduled.
            val initialDifferenceTime = triggerTime - currentTime

            val countNotification: Int = SharedPreferenceManager.getSavedIntDataFromPref(
                mContext,
                "NOTIFICATION_COUNT_CHECKLIST"
            )

            val checkListIntent = Intent(
                mContext,
                CheckListReceiver::class.java
            ).setAction("NOTIFICATION_INTENT_ACTION")

            // Enqueued only while "NOTIFICATION_COUNT_CHECKLIST" is below 1, and this method never
            // changes that count, so every setTimer call enqueues another request while it stays
            // at 0.
            if (countNotification < 1) {
                //                Check for the notification count
                //                work manager implementation
                val work = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                    .setInitialDelay(initialDifferenceTime, TimeUnit.MILLISECONDS)
                    .build()
                mWorkManager?.enqueue(work)
            } else {
                Log.i("Landing fragment", "Count is more :$countNotification")
            }

        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // The home label is announced on every resume, while the screen analytics event is sent
        // only when online.
        view?.announceForAccessibility(getString(R.string.home_label))
        if (NetworkUtils.isOnline(activity)) {
            AnalyticsUtil.trackScreen(
                activity as Activity?,
                AnalyticScreens.AndroidLandingScreen
            )
        }

        //Changing Text for the Login Quick Link
        try {
            // Only the first tile whose label equals "Login", ignoring case, is rewritten;
            // checking on every resume lets a change in login state show when the user returns.
            if (binding.tvOne.text.toString().equals("Login", true)) {
                handleLoginText(binding.tvOne)
            } else if (binding.tvTwo.text.toString().equals("Login", true)) {
                handleLoginText(binding.tvTwo)
            } else if (binding.tvThree.text.toString().equals("Login", true)) {
                handleLoginText(binding.tvThree)
            }
        } catch (e: java.lang.Exception) {
            Log.d("TAG", "onResume: " + e.message)
        }
    }

    //check for login text
    private fun handleLoginText(tv: TextView) {
        // The flag picks between the confirm-form and login texts; requireContext throws when
        // detached, and onResume's catch logs that.
        if (LibrarySharedPreferenceManager.getSavedBooleanDataFromPref(
                requireContext(),
                "loginTextChange"
            )
        ) {
            tv.text = getString(R.string.txt_confirm_form)
        } else {
            tv.text = getString(R.string.login_text_harm)
        }
    }
}
