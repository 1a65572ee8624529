/*
 * Shows the London race-details menu and branches on the stored is_virtual_run_london flag:
 * virtual runners get virtual-run, practice-run and live-sharing entries, and physical runners get
 * event info, a result entry and a GPS-sharing switch. Actions go through an MVP presenter created
 * in onCreate, and its replies come back through the IVRViewLondon callbacks, which hide the
 * progress bar and update views or prefs. For a physical runner, the checkpoint reply decides
 * whether the result entry is enabled. The GPS switch, saved under its own pref key, drives a
 * fused-location callback that posts batches of positions through the presenter. Logout goes
 * through a confirmation dialog, and a successful or unauthorized logout reply clears session
 * prefs, stops GPS sharing and empties the local London run stores.
 */
package com.brimeria.marathon2014.virtualrun_London.login

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.SearchKey
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrFragmentRunSelectionScreenBinding
import com.brimeria.marathon2014.physicalrun.PREventInformationFragment
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import com.brimeria.marathon2014.virtualrun_London.common.MovetoLogoutClickListenerLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.GeoData
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.PhysicalRunnerGeoDataRequest
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStatusResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatusLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.model.VRModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.IVRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.VRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.view.IVRViewLondon
import com.brimeria.marathon2014.virtualrun_London.vr.current_location_db.CurrentLocationRepositiry_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.LocationSlotRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualRunHistoryRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.service.FinishStatusLondon
import com.brimeria.marathon2014.virtualrun_London.vr.view.VirtualRunForegroundFragmentLondon
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db.VirtualUserRunHistoryRepository_TestRun_London
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.view.VRTestProfileFragment_London
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.view.VirtualRunForegroundFragment_TestRun_London

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import java.util.Locale

/**
 * London run selection. A virtual runner (pref is_virtual_run_london) chooses virtual run,
 * practice run or live-location sharing; a physical runner sees event information, the result
 * once the race is completed, and a GPS switch that sends positions to the timing provider.
 */
class VRRunSelectionScreenFragmentLondon : AbstractFragment(), IVRViewLondon,
    MenuItem.OnMenuItemClickListener {
    /**
     * Set only when the host activity implements ToolbarMenuVisibilityListener; used to switch the
     * toolbar gif off on attach, on menu creation and on resume.
     */
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * Inflated in onCreateView; the non-null binding getter throws if it is read before that.
     */
    private lateinit var _binding: VrFragmentRunSelectionScreenBinding
    private val binding: VrFragmentRunSelectionScreenBinding get() = _binding
    /**
     * The host activity, cast in onAttach; used to go back to the London login fragment after a
     * logout or restart reply.
     */
    private var clickListener: MovetoLogoutClickListenerLondon? = null
    /**
     * Created in setupMVP from onCreate, so it exists before onViewCreated asks for checkpoints
     * and before onResume asks for the live-sharing status.
     */
    private var mPresenter: IVRPresenterLondon? = null
    /**
     * Created in onViewCreated for both runner types, because the Virtual Run click handler and
     * showLogoutoption both read its row count and finish data.
     */
    private var repositoryHistory: VirtualUserRunHistoryRepository_London? = null
    /**
     * Created only for a virtual runner, so for a physical runner navigateToVirtualTestRun sees
     * null and returns false.
     */
    private var repositoryHistoryTestRun: VirtualUserRunHistoryRepository_TestRun_London? = null
    /**
     * First runner of the latest checkpoint reply. It is null until a reply arrives or when the
     * reply lists no runner, and in that case My Result shows the no-data toast.
     */
    private var runnerInfoPhysicalRunner: RunnerInfo? = null
    /**
     * Kept so that stopGpsSharing removes updates from the same client that registered the
     * callback.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Non-null exactly while location updates are registered; startGpsSharing checks it so it
     * never registers twice.
     */
    private var gpsCallback: LocationCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the listener throws ClassCastException here, which is
            // caught and logged; both clickListener and mMenuVisibilityListener then stay null.
            clickListener = context as MovetoLogoutClickListenerLondon
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
                mMenuVisibilityListener?.setToolbarGif(false)
            }
        } catch (e: Exception) {
            Log.d(TAG, "onAttach: ${e.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SOFT_INPUT_ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        mContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        (activity as BaseActivity).supportActionBar?.let {
            ViewUtils.customizeActionBar(
                requireContext(),
                resources.getString(R.string.my_race_details_text),
                it
            )
        }
        // Must run before onViewCreated and onResume, which call the presenter.
        setupMVP()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VrFragmentRunSelectionScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repositoryHistory = VirtualUserRunHistoryRepository_London(requireContext())
        setOnClickListners()
        // Exactly one of the two included layouts is shown; click listeners are set on both, but
        // only the visible one can be tapped.
        if (isVirtualRunner()) {
            // only a virtual runner has practice runs
            repositoryHistoryTestRun = VirtualUserRunHistoryRepository_TestRun_London(requireContext())
            binding.incVrSelection.root.visibility = View.VISIBLE
            binding.incPrSelection.root.visibility = View.GONE
        } else {
            binding.incVrSelection.root.visibility = View.GONE
            binding.incPrSelection.root.visibility = View.VISIBLE
            // The result stays disabled until the checkpoint reply shows a completed race
            binding.incPrSelection.viewDisabled.visibility = View.VISIBLE
            binding.incPrSelection.ibPracticeRun.isEnabled = false
            // The GPS switch panel starts collapsed, and the GPS header row toggles it open.
            binding.incPrSelection.llGpsPermissionToggle.visibility = View.GONE
            // The switch mirrors the saved sharing choice, and updates restart on entry only if
            // the location permission is still granted.
            binding.incPrSelection.switchGps.isChecked = isGpsSharingOn()
            if (isGpsSharingOn() && hasLocationPermission()) startGpsSharing()
            // Requested on every view creation, so coming back from My Result or Event Information
            // refreshes the completed state.
            getCheckpoints()
        }
    }

    /**
     * Chooses the layout, the logout rules and the logout analytics event; clearSession sets this
     * flag back to false.
     */
    private fun isVirtualRunner(): Boolean =
        SharedPreferenceManager.getSavedBooleanDataFromPref(
            requireContext().applicationContext, "is_virtual_run_london"
        )

    /**
     * The model is built with the presenter that owns it, and the presenter holds this fragment as
     * its IVRViewLondon.
     */
    private fun setupMVP() {
        val presenter = VRPresenterLondon(this)
        presenter.setModel(VRModelLondon(presenter))
        mPresenter = presenter
    }

    /**
     * Events are sent only when online, and any exception from the tracker is logged so it never
     * breaks the click that triggered it.
     */
    private fun track(event: AnalyticEvents) {
        if (NetworkUtils.isOnline(activity)) {
            try {
                AnalyticsUtil.trackEvent(activity, event)
            } catch (e: Exception) {
                Log.d(TAG, "track: ${e.message}")
            }
        }
    }

    private fun setOnClickListners() {
        with(binding.incVrSelection) {
            // Each action shares one listener across its row, icon and label, so tapping any of
            // the three does the same thing.
            val virtualRun = View.OnClickListener {
                track(AnalyticEvents.AndroidMyRaceDetailVirtualRunButton)
                moveToVirtualProfileFragment()
            }
            llVirtualRun.setOnClickListener(virtualRun)
            ibVirtualRun.setOnClickListener(virtualRun)
            tvVirtualRun.setOnClickListener(virtualRun)

            val practiceRun = View.OnClickListener {
                track(AnalyticEvents.AndroidMyRaceDetailPracticeRunButton)
                moveToVirtualProfileFragmentTestRun()
            }
            llPracticeRun.setOnClickListener(practiceRun)
            ibPracticeRun.setOnClickListener(practiceRun)
            tvPracticeRun.setOnClickListener(practiceRun)

            val shareLocation = View.OnClickListener {
                track(AnalyticEvents.AndroidMyRaceDetailShareLiveLocation)
                moveToSupporterSelectionFragment()
            }
            llGpsPermission.setOnClickListener(shareLocation)
            ibGpsPermission.setOnClickListener(shareLocation)
            tvGpsPermission.setOnClickListener(shareLocation)
        }

        with(binding.incPrSelection) {
            val gpsToggle = View.OnClickListener {
                track(AnalyticEvents.AndroidPhysicalRunnerGpsLocationTracking)
                // Expands or collapses the switch panel, rotating the arrow to 270 degrees when
                // open and back to 0 when closed.
                if (llGpsPermissionToggle.visibility == View.VISIBLE) {
                    llGpsPermissionToggle.visibility = View.GONE
                    ivArrow.rotation = 0F
                } else {
                    llGpsPermissionToggle.visibility = View.VISIBLE
                    ivArrow.rotation = 270f
                }
            }
            llGpsPermission.setOnClickListener(gpsToggle)
            ibGpsPermission.setOnClickListener(gpsToggle)
            tvGpsPermission.setOnClickListener(gpsToggle)

            // A click listener rather than a change listener, so setting isChecked from code in
            // onViewCreated or onRequestPermissionsResult does not trigger saving or tracking
            // again.
            switchGps.setOnClickListener {
                track(AnalyticEvents.AndroidPhysicalRunnerLiveLocTrackToggle)
                // For a CompoundButton, isChecked already holds the new state when the click is
                // delivered.
                if (switchGps.isChecked) {
                    if (hasLocationPermission()) {
                        saveGpsSharing(true)
                        startGpsSharing()
                    } else {
                        // Without permission the switch is turned back off and nothing is saved;
                        // onRequestPermissionsResult turns it on again after a grant.
                        switchGps.isChecked = false
                        checkLocationPermission()
                    }
                } else {
                    saveGpsSharing(false)
                    stopGpsSharing()
                }
            }

            val eventInfo = View.OnClickListener {
                track(AnalyticEvents.AndroidPhysicalRunnerSelectionEventInfo)
                moveToFragment(PREventInformationFragment(), "Event Information")
            }
            // In the physical layout the ibVirtualRun and tvVirtualRun views open Event
            // Information together with the row.
            llEventInformation.setOnClickListener(eventInfo)
            ibVirtualRun.setOnClickListener(eventInfo)
            tvVirtualRun.setOnClickListener(eventInfo)

            val myResult = View.OnClickListener {
                track(AnalyticEvents.APhysicalRunnerMyResultButton)
                val runner = runnerInfoPhysicalRunner
                // percentCompleted is a string, and a missing or non-numeric value counts as 0.0;
                // for example, "99.5" shows the toast, while "100" or "100.0" opens the result.
                if (runner != null && (runner.percentCompleted?.toDoubleOrNull() ?: 0.0) >= 100) {
                    val fragment = VRPhysicalProfileFragmentLondon()
                    // The runner goes to VRPhysicalProfileFragmentLondon as a Parcelable in its
                    // arguments, under RUNNER_INFO.
                    fragment.arguments = Bundle().apply { putParcelable(RUNNER_INFO, runner) }
                    moveToFragment(fragment, "My Result")
                } else {
                    Toast.makeText(requireContext(), getString(R.string.error_no_data_available), Toast.LENGTH_LONG).show()
                }
            }
            llMyResult.setOnClickListener(myResult)
            // ibPracticeRun here is the button that onCheckPointsResponseSuccess enables only for
            // a completed race; the row and the label stay clickable and fall back to the toast.
            ibPracticeRun.setOnClickListener(myResult)
            tvPracticeRun.setOnClickListener(myResult)
        }
    }

    /**
     * A MainActivityWithDrawer host is told about the new fragment first (other hosts skip this
     * step through the as? cast). The drawer container is then replaced and the transaction is
     * added to the back stack under the given name, so Back returns here.
     */
    private fun moveToFragment(fragment: Fragment, backStackName: String) {
        (activity as? MainActivityWithDrawer)?.changeHamburger(false, fragment)
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.rl_container_main_activity_drawer, fragment)
            .addToBackStack(backStackName).commit()
    }

    private fun moveToVirtualProfileFragment() {
        // A run in progress is resumed directly on its run screen
        val fragment: Fragment = if (navigateToVirtualRun()) VirtualRunForegroundFragmentLondon()
        else VRProfileFragmentLondon()
        // Tapping resumes an unfinished run on its run screen instead of the profile; see
        // navigateToVirtualRun.
        moveToFragment(fragment, "Virtual Run")
    }

    private fun moveToSupporterSelectionFragment() {
        moveToFragment(VRSupportersSelectionFragmentLondon(), "GPS PERMISSION")
    }

    private fun moveToVirtualProfileFragmentTestRun() {
        // Same resume rule as the virtual run, but using the practice-run repository.
        val fragment: Fragment = if (navigateToVirtualTestRun()) VirtualRunForegroundFragment_TestRun_London()
        else VRTestProfileFragment_London()
        moveToFragment(fragment, "Virtual Test Run")
    }

    // True when a virtual run has been recorded but not finished yet
    private fun navigateToVirtualRun(): Boolean {
        val count = repositoryHistory?.fetchCount() ?: 0
        // A missing repository gives a count of 0 and a null finish list, so the result is false;
        // for example, 12 stored rows with an empty finish list means a run is in progress.
        return count > 0 && repositoryHistory?.fetchFinishData()?.isEmpty() == true
    }

    // True when a practice run has been recorded but not finished yet
    private fun navigateToVirtualTestRun(): Boolean {
        val count = repositoryHistoryTestRun?.fetchCount() ?: 0
        return count > 0 && repositoryHistoryTestRun?.fetchFinishData()?.isEmpty() == true
    }

    /** Asks the tracking service for the physical runner's checkpoints, keyed by the chip code. */
    private fun getCheckpoints() {
        // With no stored chip code, or when offline, the method returns quietly before the
        // progress bar is shown, and the result entry stays disabled.
        val chipcode = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            requireContext(), "runner_chipcode"
        ) ?: return
        if (!NetworkUtils.isOnline(requireContext())) return
        val input = CheckpointInput()
        input.marathonName = GlobalCodes.MARATHON_NAME
        input.flag = "false"
        input.unit = Util.getDistanceUnitForAPI(requireContext())
        input.lang = LanguageUtils.getCurrentLanguage(requireContext())
        // The chip code is the only search key; onCheckPointsResponseSuccess reads only the first
        // RunnerInfo entry of the reply.
        input.searchKey = listOf(SearchKey(chipcode, false))
        input.tokenId = LibraryUtils.getToken(requireContext())
        // The progress bar is shown only once the request is really made; both checkpoint
        // callbacks hide it.
        showProgress()
        // Two tokens go out: one inside the input, from LibraryUtils, and one from the "token"
        // pref via getToken.
        mPresenter?.getCheckpoints(input, getToken())
    }

    override fun onCheckPointsResponseSuccess(checkpointresult: CheckpointResult?) {
        hideProgress()
        // A null result, a null list or an empty list leaves no runner, which counts as not
        // completed.
        runnerInfoPhysicalRunner = checkpointresult?.RunnerInfo?.firstOrNull()
        val completed = (runnerInfoPhysicalRunner?.percentCompleted?.toDoubleOrNull() ?: 0.0) >= 100
        // viewDisabled covers the result entry. It and the button's enabled state follow the same
        // completed check that the My Result click repeats.
        binding.incPrSelection.viewDisabled.visibility = if (completed) View.GONE else View.VISIBLE
        binding.incPrSelection.ibPracticeRun.isEnabled = completed
    }

    override fun onCheckPointsResponseFailure(error: String?, code: Int) {
        hideProgress()
        // An error text containing "unauth" in any letter case, or code 401, ends the session and
        // sends the drawer to the virtual-run item. Other failures only hide the progress bar, and
        // local run stores are kept on this path.
        if ((error?.lowercase(Locale.getDefault())?.contains("unauth") == true) || code == 401) {
            clearSession()
            (activity as MainActivityWithDrawer?)?.displayView(R.id.menu_virtual_run)
        }
    }

    // region physical runner GPS sharing
    private fun isGpsSharingOn(): Boolean = SharedPreferenceManager.getSavedBooleanDataFromPref(
        requireContext().applicationContext, GPS_SHARING_KEY
    )

    /**
     * Saved through applicationContext, like the reads in isGpsSharingOn and clearSession, so the
     * choice outlives the screen and is restored in onViewCreated.
     */
    private fun saveGpsSharing(on: Boolean) {
        SharedPreferenceManager.saveBooleanDataInPref(requireContext().applicationContext, GPS_SHARING_KEY, on)
    }

    /**
     * Only fine location is checked and requested, so a grant limited to coarse location counts as
     * denied.
     */
    private fun hasLocationPermission(): Boolean = ContextCompat.checkSelfPermission(
        requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * The lint suppression relies on the hasLocationPermission check at the top of
     * startGpsSharing.
     */
    @SuppressLint("MissingPermission")
    private fun startGpsSharing() {
        // Returns early while a callback is registered, so repeated calls from onViewCreated, the
        // switch and the permission result never stack listeners.
        if (gpsCallback != null || !hasLocationPermission()) return
        val client = LocationServices.getFusedLocationProviderClient(requireContext())
        fusedLocationClient = client
        // Asks for high accuracy, with both the interval and the fastest interval at 30 seconds.
        // The fused provider may still deliver several fixes in one LocationResult, and
        // sendPositions posts them together.
        val request = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = GPS_SHARING_INTERVAL
            fastestInterval = GPS_SHARING_INTERVAL
        }
        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val positions = locationResult.locations
                if (positions.isNotEmpty()) sendPositions(positions)
            }
        }
        gpsCallback = callback
        // Updates are delivered on the main looper, so sendPositions runs on the UI thread.
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    private fun stopGpsSharing() {
        // Does nothing when sharing is already off; clearing gpsCallback lets a later
        // startGpsSharing register again.
        gpsCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        gpsCallback = null
    }

    private fun sendPositions(positions: List<Location>) {
        // Uses context rather than requireContext, so a batch arriving while the fragment is
        // detached is dropped instead of throwing.
        val ctx = context ?: return
        val participant = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            ctx, "runner_chipcode"
        ) ?: return
        // The battery percentage is read once per batch and copied into every point, and it
        // becomes 0 if BatteryManager is unavailable.
        val battery = (ctx.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager)
            ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 0
        val request = PhysicalRunnerGeoDataRequest(
            deviceInfoSystemName = "Android",
            dateTime = Util.convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()),
            language = Locale.getDefault().language
        )
        // The version name falls back to an empty string if the package lookup throws or returns
        // null.
        request.appVersion = try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        request.deviceInfoDeviceModel = Build.MODEL
        request.deviceInfoName = Build.MANUFACTURER
        request.deviceInfoSystemVersion = Build.VERSION.RELEASE
        request.idParticipant = participant
        // Builds one GeoData per fix. Altitude is truncated to whole meters (35.8 becomes 35), and
        // idMeeting is copied from whatever the request already holds. Each point's timestamp
        // comes from the fix time, not the send time.
        request.geoData = positions.map {
            GeoData(
                altitude = it.altitude.toInt(),
                deviceBatteryLevel = battery,
                hAccuracy = it.accuracy.toDouble(),
                idMeeting = request.idMeeting,
                idParticipant = participant,
                lat = it.latitude,
                lng = it.longitude,
                timestamp = Util.convertDateToyyyyMMddhhmmssSSSZ(it.time)
            )
        }
        // Each batch is posted as a single request through the presenter.
        mPresenter?.insertGpsCoordinatesToMikaTiming(request)
    }
    // endregion

    private fun checkLocationPermission() {
        // After an earlier denial, the rationale dialog sends the user to the app's system
        // settings page instead of asking again; otherwise the runtime prompt is shown.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.common_request_permission))
                .setMessage(getString(R.string.virtual_run_location_need_description))
                .setPositiveButton(getString(R.string.common_ok)) { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", requireContext().packageName, null)
                    startActivity(intent)
                }
                .create()
                .show()
        } else {
            // Uses the fragment's requestPermissions, so the answer arrives in this fragment's
            // onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == LOCATION_REQUEST_CODE) {
            // An empty result array, as on a cancelled prompt, is treated as denial and leaves the
            // switch off.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Setting isChecked from code does not fire the switch's click listener, so the
                // state is saved and sharing is started here explicitly.
                binding.incPrSelection.switchGps.isChecked = true
                saveGpsSharing(true)
                startGpsSharing()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.vr_logout, menu)
        val splitsMenuItem = menu.findItem(R.id.menu_splits)
        val sosMenuItem = menu.findItem(R.id.menu_sos)
        sosMenuItem.isVisible = true
        // SOS and logout share this fragment as click listener; onMenuItemClick tells them apart
        // by id.
        sosMenuItem.setOnMenuItemClickListener(this)
        // The splits item is the logout entry
        splitsMenuItem.isVisible = showLogoutoption()
        splitsMenuItem.setOnMenuItemClickListener(this)
        super.onCreateOptionsMenu(menu, inflater)
        mMenuVisibilityListener?.setToolbarGif(false)
    }

    /**
     * Evaluated only when the menu is built, so it reflects the state at onCreateOptionsMenu.
     * Physical runners always get logout.
     */
    private fun showLogoutoption(): Boolean {
        if (isVirtualRunner()) {
            // Hidden while a recorded run has finish data but the runner is not marked finished
            val history = repositoryHistory?.fetchFirstAndLast()
            // For example, stored rows with finish data and status "NS" hide logout, while the
            // same with "F" falls through to the practice-run check; a null status also hides it.
            if (!history.isNullOrEmpty() && !repositoryHistory?.fetchFinishData().isNullOrEmpty() &&
                getRunnerStatus() != "F"
            ) return false
            // Otherwise logout is shown unless a practice run has rows but no finish data.
            return !navigateToVirtualTestRun()
        }
        return true
    }

    /**
     * A null status matches neither "NS" nor "F", so onMenuItemClick blocks logout for a virtual
     * runner.
     */
    private fun getRunnerStatus(): String? =
        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            requireContext().applicationContext, "RUNNER_STATUS"
        )

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_sos) {
            startActivity(Intent(requireContext(), SOSMainActivity::class.java))
        } else {
            val runnerStatus = getRunnerStatus()
            // A virtual runner may log out only before the start ("NS") or after the finish ("F")
            if (!isVirtualRunner() || runnerStatus == "NS" || runnerStatus == "F") {
                showAlertDialog(getString(R.string.are_you_sure_you_want_to_logout), getString(R.string.logout))
            } else {
                Toast.makeText(requireContext(), "Run has already started, cannot logout.", Toast.LENGTH_LONG).show()
            }
        }
        // Returns true for every item, so the click is consumed here and not passed on to
        // onOptionsItemSelected.
        return true
    }

    private fun showAlertDialog(message: String, positivebtn: String) {
        // Builds an untitled custom dialog from the vr_race_popup layout; only its positive button
        // starts the logout.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val view: View = View.inflate(requireContext(), R.layout.vr_race_popup, null)
        val tvRace: TextView = view.findViewById(R.id.tv_race)
        val tvPositive: TextView = view.findViewById(R.id.tv_positive)
        val tvNegative: TextView = view.findViewById(R.id.tv_negative)
        val ivClose: ImageView = view.findViewById(R.id.iv_close)
        tvRace.text = message
        tvPositive.text = positivebtn
        tvPositive.setOnClickListener {
            dialog.dismiss()
            // When offline, the positive button only dismisses the dialog; no request is sent and
            // the user stays logged in.
            if (NetworkUtils.isOnline(requireContext())) {
                track(
                    if (isVirtualRunner()) AnalyticEvents.AndroidVirtualRunLogoutButton
                    else AnalyticEvents.AndroidPhysicalRunLogoutButton
                )
                showProgress()
                // Both logout callbacks below hide the progress bar shown just before this call.
                mPresenter?.logOut(getToken())
            }
        }
        tvNegative.setOnClickListener { dialog.dismiss() }
        ivClose.setOnClickListener { dialog.dismiss() }
        // Back and touches outside are both disabled, so only the three buttons can close the
        // dialog.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is 6/7 of the screen width, computed with integers (1080 px gives 925), with
        // content height.
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Session prefs are cleared and GPS stopped first, then the local stores are emptied; the host
     * navigation comes last, while requireContext in deleteAllData can still resolve.
     */
    override fun onGpslogoutResponceSucess(message: String?) {
        hideProgress()
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        clearSession()
        deleteAllData()
        clickListener?.moveToLoginFragment_vr_london()
    }

    override fun onGpslogoutResponceFailure(message: String?, code: Int) {
        hideProgress()
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        // Unlike the checkpoint failure path, an unauthorized logout reply also wipes the local
        // run stores.
        if ((message?.lowercase(Locale.getDefault())?.contains("unauth") == true) || code == 401) {
            clearSession()
            deleteAllData()
            (activity as MainActivityWithDrawer?)?.displayView(R.id.menu_virtual_run)
        }
    }

    /**
     * Only the token and the login_london flag are cleared here; refreshToken, the runner-type
     * flag and GPS sharing are left as they are.
     */
    override fun onrestartResponseSuccess(respoce: VRStatusResponceLondon?) {
        hideProgress()
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext(), "token", null)
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "login_london", false)
        clickListener?.moveToLoginFragment_vr_london()
    }

    override fun onrestartFailure(error: String?) {
        hideProgress()
        // The error text is shown as is, and the session is kept.
        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
    }

    private fun clearSession() {
        // Falls back to MyApp's context when the fragment is detached, and returns without
        // clearing anything only when neither context is available.
        val ctx = context ?: MyApp.getContext() ?: return
        LibrarySharedPreferenceManager.saveStringDataInPref(ctx, "token", null)
        LibrarySharedPreferenceManager.saveStringDataInPref(ctx, "refreshToken", null)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "login_london", false)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "is_virtual_run_london", false)
        // Turning GPS sharing off in prefs as well means the next physical-runner login starts
        // with the switch off.
        SharedPreferenceManager.saveBooleanDataInPref(ctx.applicationContext, GPS_SHARING_KEY, false)
        // Stops any registered updates, so no more positions are posted for the cleared session.
        stopGpsSharing()
    }

    /** Resets the London run timers and empties the London run stores. */
    private fun deleteAllData() {
        // Zeros the run timer prefs and the pause and start flags, then empties each London
        // repository listed below.
        val ctx = requireContext().applicationContext
        SharedPreferenceManager.saveLongDataInPref(ctx, "startTime", 0)
        SharedPreferenceManager.saveLongDataInPref(ctx, "startElapsedTime", 0)
        SharedPreferenceManager.saveLongDataInPref(ctx, "timeBuff", 0)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "ISPAUSED", false)
        SharedPreferenceManager.saveLongDataInPref(ctx, "activetime", 0)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "RUNSTARTEDLONDON", false)
        SharedPreferenceManager.saveLongDataInPref(ctx, "startTimeMillis", 0)
        // This flag's key is the string form of FinishStatusLondon.P.
        SharedPreferenceManager.saveBooleanDataInPref(ctx, FinishStatusLondon.P.toString(), false)
        CurrentLocationRepositiry_London(ctx).deleteAllData()
        val history = VirtualUserRunHistoryRepository_London(ctx)
        history.deleteAllData()
        history.deleteAllSplits()
        VirtualRunHistoryRepository_London(ctx).deleteAllData()
        LocationSlotRepository_London(ctx).deleteAllData()
    }

    /**
     * Reads the "token" pref through MyApp's context, not the fragment's.
     */
    private fun getToken(): String? =
        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(MyApp.getContext(), "token")

    override fun showProgress() {
        // Called only from click handlers and getCheckpoints, all of which run after onCreateView.
        binding.progressBar.root.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        // Checked with isInitialized so that a presenter reply handled before onCreateView does
        // not throw on the lateinit binding.
        if (this::_binding.isInitialized) binding.progressBar.root.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        try {
            // Screen tracking happens only when online, while a virtual runner's live-sharing
            // status is requested on every resume; an exception from either is logged.
            if (NetworkUtils.isOnline(requireActivity())) {
                mMenuVisibilityListener?.setToolbarGif(false)
                AnalyticsUtil.trackScreen(requireActivity(), AnalyticScreens.AndroidMyRaceDetailsVRPRSelectionScreen)
            }
            if (isVirtualRunner()) mPresenter?.getSupporterLiveTracking(getToken())
        } catch (e: Exception) {
            Log.e(TAG, "onResume: ${e.message}")
        }
    }

    /**
     * Stores the runner's live-sharing status in the live_location_sharing_status pref through
     * MyApp's context, which does not need this fragment attached.
     */
    override fun onSupporterLiveTrackingSuccess(obj: SupporterLiveStatusLondon) {
        MyApp.getContext()?.let {
            SharedPreferenceManager.saveBooleanDataInPref(
                it, "live_location_sharing_status", obj.runnerLiveSharingStatus
            )
        }
    }

    /**
     * Failures are ignored, so the last stored sharing status stays.
     */
    override fun onSupporterLiveTrackingFailure(mesg: String?) {
    }

    override fun onDestroyView() {
        // Location updates follow the view: they stop whenever it is destroyed, including when a
        // replace puts this screen on the back stack, and restart in onViewCreated if the pref is
        // still on.
        stopGpsSharing()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is not released (as on the generic screen): VRPresenterLondon.getView throws
        // once released, and the live-sharing reply asked for in onResume may come after a quick
        // leave (e.g. back through this screen to the drawer item); that reply only stores a flag.
        super.onDestroy()
    }

    companion object {
        private const val TAG = "VRRunSelectionLondon"
        /**
         * Argument key for the runner passed to VRPhysicalProfileFragmentLondon.
         */
        private const val RUNNER_INFO = "RUNNER_INFO"
        /**
         * Compared in onRequestPermissionsResult to pick out the answer to the location prompt.
         */
        private const val LOCATION_REQUEST_CODE = 99
        /**
         * Pref key holding the physical runner's saved switch state.
         */
        private const val GPS_SHARING_KEY = "physical_gps_sharing_london"
        /**
         * Location update interval in milliseconds, which is 30 seconds.
         */
        private const val GPS_SHARING_INTERVAL = 30_000L
    }
}
