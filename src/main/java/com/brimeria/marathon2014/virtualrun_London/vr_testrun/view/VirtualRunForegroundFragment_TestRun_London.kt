/*
 * Drives the London practice run screen: it takes one-second fused location fixes, turns accepted
 * fixes into distance and splits, and writes location and history rows through the two practice
 * repositories. Run state lives in shared preferences (started flag, paused flag, start times,
 * banked active time), so timers and the running or paused state outlast the view, and restoreRun
 * picks the run back up from them and from the stored location row. Button presses go to the view
 * model, and the commands it sets on performTask come back to performTask here. startOrResumeRun
 * and pauseRun flip that preference state and start or stop location updates. Reaching the target
 * or confirming the finish dialog calls finishRun, which writes the final row and opens the
 * practice profile, while a one-second ticker refreshes the time and pace labels.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.view

import com.brimeria.marathon2014.BuildConfig
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.camera_frames.PracticeSelfieActivity
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.ResourceProvider
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.VRDateUtilsLondon
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrTestFragmentVirtualRunLondonBinding
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.current_location_db.CurrentLocationRepositiry_TestRun_London
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db.UserLocationHistory_TestRun_London
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db.VirtualUserRunHistoryRepository_TestRun_London
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.service.FinishStatus_TestRun_London
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.VirtualRunViewModel_TestRun_London

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * London practice run. Nothing is sent to the server while running: the run is recorded in the
 * London practice stores (current location and history) while this screen is shown, and the
 * practice profile reads them back for its summary and the feedback it submits. The practice
 * target is the runner's event distance, kept under event_in_km_test_run. Marker rows carry the
 * run_status words VirtualRunUserHistoryDao_TestRun_London's queries look for (START, PAUSE,
 * RESUME, STOP); tracking rows carry A or RE and the average pace so far in ms per km, which
 * VRTestProfileFragment_London reads back as the run's average pace.
 */
class VirtualRunForegroundFragment_TestRun_London : AbstractFragment(), CheckServiceConnection_TestRunLondon {
    /**
     * Set in onCreateView; showDistance checks isInitialized because the view model's location
     * observer or a fix may reach it before or without a bound view.
     */
    private lateinit var binding: VrTestFragmentVirtualRunLondonBinding
    private var viewModel: VirtualRunViewModel_TestRun_London? = null
    private var repository: CurrentLocationRepositiry_TestRun_London? = null
    private var repositoryHistory: VirtualUserRunHistoryRepository_TestRun_London? = null

    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * True while location updates are registered; it keeps startTracking from registering the
     * callback twice and is what isLocationSeviceConnected reports.
     */
    private var tracking = false
    /**
     * Loaded from the history store on view creation and set by finishRun; once true, start,
     * finish and location handling all do nothing.
     */
    private var finished = false
    /**
     * Anchor fix that the next split is measured from; null until a fix accurate to ACCURACY
     * metres arrives, and reset on every startTracking so distance covered while paused is never
     * counted.
     */
    private var mLStart: LatLng? = null
    /**
     * Last fix as "lat,lng", updated even for fixes that are rejected; finishRun splits it on the
     * comma for the final row's latitude and longitude.
     */
    private var lastLatLng = "0,0"
    /**
     * Run distance in km, never above targetDistance when a target is set.
     */
    private var sDistance = 0.0
    /**
     * Target in km; 0.0 means no progress bar updates and no automatic finish.
     */
    private var targetDistance = 0.0
    /**
     * Active minutes at the last accepted split, so a split's time is the current active minutes
     * minus this.
     */
    private var preActtime = 0.0
    private val handler = Handler(Looper.getMainLooper())
    private var selfieCameraImageUri: Uri? = null

    /**
     * Reposts itself every second on the main looper until onDestroyView clears the handler.
     */
    private val ticker = object : Runnable {
        override fun run() {
            showTimes()
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera app runs in another activity, so the output URI is kept across recreation for
        // onActivityResult.
        savedInstanceState?.getParcelable<Uri>("selfieCameraImageUri")?.let { selfieCameraImageUri = it }
        (activity as BaseActivity).supportActionBar?.let {
            ViewUtils.customizeActionBar(mContext, resources.getString(R.string.virtual_run_text), it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The custom Factory is needed because the view model takes a ResourceProvider.
        viewModel = ViewModelProvider(this, Factory(ResourceProvider(mContext)))
            .get(VirtualRunViewModel_TestRun_London::class.java)
        binding = VrTestFragmentVirtualRunLondonBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVirtualRunViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = mContext.applicationContext
        repository = CurrentLocationRepositiry_TestRun_London(ctx)
        repositoryHistory = VirtualUserRunHistoryRepository_TestRun_London(ctx)
        // The practice target wins when it is positive; otherwise the event distance is used and
        // written back. Example: no practice value and event_in_km "42.195" gives a target of
        // 42.195, stored under event_in_km_test_run for next time; with neither key the target is
        // 0.0.
        val saved = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "event_in_km_test_run")
            ?.toDoubleOrNull() ?: 0.0
        targetDistance = if (saved > 0) saved else
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "event_in_km")?.toDoubleOrNull() ?: 0.0
        LibrarySharedPreferenceManager.saveStringDataInPref(ctx, "event_in_km_test_run", targetDistance.toString())
        // Any finish row already in history marks this practice run as done.
        finished = repositoryHistory?.fetchFinishData()?.isNotEmpty() == true

        binding.incRunner.tvName.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "runner_name")
        binding.incRunner.tvBib.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "bib")
        binding.incRunner.tvDistance.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "event")
        // Only the label follows the unit; distances are kept in km and converted in showDistance.
        binding.tvValueUnit.text = if (Util.getDistanceUnit(mContext) == "mi") "MILES" else "KMs"
        binding.progressbar.max = 100
        binding.btnFinish.text = getString(R.string.virtual_run_finish)

        // Without a view model no observers or click handlers are set and the run is not restored.
        val vm = viewModel ?: return
        vm.mainDistance.value = targetDistance
        vm.initializeViewModelData()
        // The view model matches S/A/P/R codes against the last PAUSE/STOP row, which never agree
        if (isStarted() && !finished) vm.btnStartText.value = getString(if (isPaused()) R.string.virtual_run_resume else R.string.virtual_run_pause)
        // Distance saved in the location store is shown as soon as the view model emits it.
        vm.getmLastLocation()?.observe(viewLifecycleOwner) { entity ->
            entity?.calDistance?.toDoubleOrNull()?.let { showDistance(it) }
        }
        vm.performTask.observe(viewLifecycleOwner) { task ->
            if (task == null) return@observe
            // Cleared once handled, so a recreated view does not replay the last command
            vm.performTask.value = null
            performTask(task)
        }

        binding.btnStart.setOnClickListener {
            // The view model decides what a start press means and answers through performTask.
            if (!finished) vm.onStartRunClicked()
        }
        binding.btnFinish.setOnClickListener {
            // Finishing needs at least one history row, so a run that never started cannot be
            // finished.
            if (!finished && (repositoryHistory?.fetchCount() ?: 0) > 0) showFinishDialog()
        }
        binding.raceFeatureContainer.llHalfwaySelfie.setOnClickListener {
            track(AnalyticEvents.AndroidPracticeRunSelfieButton)
            if (hasCameraPermission()) openCameraUsingIntent()
        }
        // The selfie button is enabled here; it still asks for camera permission on each tap when
        // not granted.
        binding.raceFeatureContainer.viewDisableHalfWaySelfie.visibility = View.GONE
        // No practice-run audio player exists, so the audio cue switch stays disabled
        binding.raceFeatureContainer.viewDisableAudio.visibility = View.VISIBLE
        binding.raceFeatureContainer.llAudio.isEnabled = false

        // Restoring runs before the ticker starts, so the first tick already sees the restored
        // state.
        restoreRun()
        handler.post(ticker)
    }

    private fun restoreRun() {
        // Uses the stored row with status P, falling back to S, and takes its calDistance as the
        // run distance so far.
        val saved = repository?.getRunFromStatus("P") ?: repository?.getRunFromStatus("S")
        sDistance = saved?.calDistance?.toDoubleOrNull() ?: 0.0
        showDistance(sDistance)
        // Resetting preActtime to the current active minutes makes the first split after reopening
        // count only time from now on.
        preActtime = activeTimeMillis() / 60000.0
        val startMillis = SharedPreferenceManager.getSavedLongDataFromPref(mContext, KEY_START_MILLIS)
        if (startMillis > 0) binding.tvStartTime.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(startMillis))
        // Tracking resumes on its own only for a run that was started, is not paused and is not
        // finished.
        if (!finished && isStarted() && !isPaused()) startTracking()
    }

    /**
     * Handles the command strings the view model sets on performTask; unknown strings are ignored.
     */
    private fun performTask(task: String?) {
        when (task) {
            "show_distance_toast" -> Toast.makeText(mContext, getString(R.string.error_no_data_available), Toast.LENGTH_LONG).show()
            "pause_current_run" -> pauseRun()
            "bind_location_service", "continue_run" -> startOrResumeRun()
            "Gps" -> {
                Toast.makeText(mContext, getString(R.string.map_enable_gps), Toast.LENGTH_LONG).show()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            "Permissions" -> requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST_CODE)
            "reset_run_details" -> viewModel?.clearDB()
        }
    }

    /**
     * Persisted flag set at the first start and cleared by finishRun.
     */
    private fun isStarted(): Boolean =
        SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "TESTRUNSTARTEDLONDON")

    /**
     * A fresh start seeds every timer key with the same instant and banks zero active time; a
     * resume only moves KEY_START to now and keeps KEY_TIME_BUFF, so active time is now minus
     * KEY_START plus the banked time. Example: 10 minutes run, then pause, banks 600,000 ms; 2
     * minutes after resuming, active time is 720,000 ms. A running, unpaused run takes neither
     * branch and just makes sure tracking is on.
     */
    private fun startOrResumeRun() {
        val ctx = mContext.applicationContext
        val now = Util.getTimerMillis()
        if (!isStarted()) {
            track(AnalyticEvents.AndroidPracticeRunStartButton)
            SharedPreferenceManager.saveLongDataInPref(ctx, KEY_START, now)
            SharedPreferenceManager.saveLongDataInPref(ctx, KEY_START_ELAPSED, now)
            SharedPreferenceManager.saveLongDataInPref(ctx, KEY_START_MILLIS, now)
            SharedPreferenceManager.saveLongDataInPref(ctx, KEY_TIME_BUFF, 0)
            SharedPreferenceManager.saveLongDataInPref(ctx, KEY_ACTIVE, 0)
            SharedPreferenceManager.saveBooleanDataInPref(ctx, KEY_PAUSED, false)
            SharedPreferenceManager.saveBooleanDataInPref(ctx, "TESTRUNSTARTEDLONDON", true)
            sDistance = 0.0
            preActtime = 0.0
            binding.tvStartTime.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(now))
            insertHistory(ROW_START, "OpenGPS")
        } else if (isPaused()) {
            track(AnalyticEvents.AndroidPracticeRunResumeButton)
            SharedPreferenceManager.saveLongDataInPref(ctx, KEY_START, now)
            SharedPreferenceManager.saveBooleanDataInPref(ctx, KEY_PAUSED, false)
            // Active time is read after clearing the paused flag, so it is computed live from the
            // new start and comes to the banked time.
            preActtime = activeTimeMillis() / 60000.0
            insertHistory(ROW_RESUME, "OpenGPS")
        }
        viewModel?.btnStartText?.value = getString(R.string.virtual_run_pause)
        startTracking()
    }

    /**
     * Active time is captured before the paused flag is set, because once paused activeTimeMillis
     * returns KEY_ACTIVE instead of computing it.
     */
    private fun pauseRun() {
        track(AnalyticEvents.AndroidPracticeRunPauseButton)
        val ctx = mContext.applicationContext
        val active = activeTimeMillis()
        SharedPreferenceManager.saveLongDataInPref(ctx, KEY_ACTIVE, active)
        SharedPreferenceManager.saveLongDataInPref(ctx, KEY_TIME_BUFF, active)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, KEY_PAUSED, true)
        // The PAUSE marker is written before updates stop, so it carries the distance and time at
        // the moment of pausing.
        insertHistory(ROW_PAUSE, "OpenGPS_Paused")
        stopTracking()
        viewModel?.btnStartText?.value = getString(R.string.virtual_run_resume)
    }

    /**
     * Returns silently without fine location permission; the permission request itself goes
     * through the view model's Permissions command.
     */
    @SuppressLint("MissingPermission")
    private fun startTracking() {
        if (tracking) return
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        val client = LocationServices.getFusedLocationProviderClient(mContext)
        fusedLocationClient = client
        val request = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 1000
            fastestInterval = 1000
        }
        client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        tracking = true
        viewModel?.isServiceConnected?.value = true
        mLStart = null
    }

    /**
     * Safe to call when tracking never started, since the client may still be null.
     */
    private fun stopTracking() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        tracking = false
        viewModel?.isServiceConnected?.value = false
    }

    /**
     * Fixes are dropped after finishing, while paused or once the fragment is detached; a device
     * whose time is not set automatically pauses the run, since every timer here depends on the
     * device clock.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            if (finished || isPaused() || !isAdded) return
            if (!Util.isTimeAutomatic(mContext)) {
                Toast.makeText(mContext, getString(R.string.date_time_changed_message), Toast.LENGTH_LONG).show()
                pauseRun()
                return
            }
            // Only the newest location in a batch is used.
            locationResult.locations.lastOrNull()?.let { onLocation(it) }
        }
    }

    /** Same distance rules as the virtual run: 25 m first fix, 0.05 m threshold, pace <= 1 min/km is RE. */
    private fun onLocation(location: Location) {
        // A fix with a zero latitude or longitude is treated as no fix.
        if (location.latitude == 0.0 || location.longitude == 0.0) return
        val here = LatLng(location.latitude, location.longitude)
        lastLatLng = "${location.latitude},${location.longitude}"
        val start = mLStart
        if (start == null) {
            // The first fix only sets the anchor, and only when its accuracy is within ACCURACY
            // metres.
            if (location.accuracy > ACCURACY) return
            mLStart = here
            return
        }
        val result = FloatArray(1)
        Location.distanceBetween(start.latitude, start.longitude, here.latitude, here.longitude, result)
        // Moves of 0.05 m or less leave the anchor unchanged, so small steps add up against the
        // same point until they pass the threshold.
        if (result[0] <= 0.05) return
        val splitDistance = result[0] / 1000.0
        val currActtime = activeTimeMillis() / 60000.0
        val splitTime = currActtime - preActtime
        if (splitTime <= 0) return
        // Pace is minutes per km. Example: 0.02 km in 0.1 minutes is 5 min/km, status A; 0.02 km
        // in 0.01 minutes is 0.5 min/km, status RE.
        val pace = splitTime / splitDistance
        val status = if (pace <= HIGHEST_PACE) FinishStatus_TestRun_London.RE.toString()
        else FinishStatus_TestRun_London.A.toString()
        // Only A splits add distance and move the anchor and time base; an RE split keeps both, so
        // the next fix is measured from the same point and time.
        if (status == FinishStatus_TestRun_London.A.toString()) {
            sDistance = (sDistance + splitDistance).let { if (targetDistance > 0.0) it.coerceAtMost(targetDistance) else it }
            repository?.insertLocation("S", start, here, sDistance, pace, splitDistance, splitTime)
            mLStart = here
            preActtime = currActtime
        }
        // History rows are written for both A and RE splits, with distances in metres and split
        // time in seconds, and only when the fix names a provider.
        location.provider?.let {
            repositoryHistory?.insertUserHistoryData(
                elapsedTimeMillis(), (sDistance * 1000).toString(), (splitDistance * 1000).toString(),
                splitTime * 60, avgPaceMillis().toString(), lastLatLng,
                location.isFromMockProvider, it, status, activeTimeMillis(),
                Util.getBatteryMode(mContext), 1, startElapsedMillis()
            )
        }
        showDistance(sDistance)
        // Reaching the target finishes the run at once; clamping in the A branch makes the
        // distance equal the target exactly.
        if (targetDistance > 0.0 && sDistance >= targetDistance) finishRun()
    }

    /**
     * The finished guard makes a second call, from the dialog and the target check together, do
     * nothing.
     */
    private fun finishRun() {
        if (finished) return
        finished = true
        stopTracking()
        val ctx = mContext.applicationContext
        // Elapsed and active time are read once so the final row and the saved summary agree.
        val elapsed = elapsedTimeMillis()
        val active = activeTimeMillis()
        // Written at once (not through the repository's background task), so that the practice
        // profile finds the finished run when it resumes.
        val row = UserLocationHistory_TestRun_London(
            runElapsedTiem = elapsed, totalElapsedTime = elapsed / 1000, runActiveTime = active, totalActiveTime = active / 1000,
            time = Util.convertDateToyyyyMMddhhmmssSSSZ(SharedPreferenceManager.getSavedLongDataFromPref(ctx, KEY_START_MILLIS) + elapsed),
            runDistance = String.format(Locale.ENGLISH, "%.2f", sDistance * 1000), graphDistance = String.format(Locale.ENGLISH, "%.2f", sDistance),
            splitDistance = "0.00", splitTime = "0.0000", pace = avgPaceMillis().toString(), latlng = lastLatLng,
            latitude = lastLatLng.split(",")[0].toDoubleOrNull(), longitude = lastLatLng.split(",").getOrNull(1)?.toDoubleOrNull(),
            mockProvider = false, provider = "0,0", status = ROW_STOP, inPowerMode = Util.getBatteryMode(ctx), splitCount = 1
        )
        // The final row has empty split values, runDistance in metres and graphDistance in km with
        // two decimals: 5 km gives "5000.00" and "5.00".
        repositoryHistory?.historyDatabase?.userHistoryDaoAccess()?.insertData(row)
        // Clearing the started flag stops the ticker updating and lets the next start be a fresh
        // run.
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "TESTRUNSTARTEDLONDON", false)
        // The summary gets hh:mm:ss elapsed time, km to two decimals and average pace in ms per
        // km.
        viewModel?.saveHistory(hhmmss(elapsed), String.format(Locale.ENGLISH, "%.2f", sDistance), avgPaceMillis().toString())
        // Navigation is skipped when the fragment is no longer attached, since a fix can finish
        // the run at any time.
        if (isAdded) {
            Toast.makeText(mContext, getString(R.string.thank_you_for_participating), Toast.LENGTH_LONG).show()
            val fm = requireActivity().supportFragmentManager
            // This screen is popped first, so back from the profile does not return to the
            // finished run.
            fm.popBackStack()
            fm.beginTransaction().replace(R.id.rl_container_main_activity_drawer, VRTestProfileFragment_London())
                .addToBackStack("Virtual Test Run").commit()
        }
    }

    /**
     * The dialog cannot be cancelled from outside; only its finish, cancel and close controls end
     * it.
     */
    private fun showFinishDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val view: View = View.inflate(mContext, R.layout.vr_race_popup, null)
        view.findViewById<TextView>(R.id.tv_race).text = getString(R.string.virtual_run_finish_confirmation)
        val positive = view.findViewById<TextView>(R.id.tv_positive)
        positive.text = getString(R.string.virtual_run_finish)
        positive.setOnClickListener {
            dialog.dismiss()
            track(AnalyticEvents.AndroidPracticeRunEndButton)
            finishRun()
        }
        view.findViewById<TextView>(R.id.tv_negative).setOnClickListener { dialog.dismiss() }
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is six sevenths of the display width, so a 1080 px wide display gives 925 px.
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Marker rows for START, RESUME and PAUSE, with zero split values and pace "0".
     */
    private fun insertHistory(status: String, provider: String) {
        repositoryHistory?.insertUserHistoryData(
            elapsedTimeMillis(), (sDistance * 1000).toString(), "0", 0.0, "0", lastLatLng,
            false, provider, status, activeTimeMillis(), Util.getBatteryMode(mContext), 1,
            startElapsedMillis()
        )
    }

    /**
     * The label shows the user's unit, while the progress bar always compares km. Example: 21.1 of
     * 42.2 km gives progress 50.
     */
    private fun showDistance(distanceKm: Double) {
        if (!this::binding.isInitialized) return
        binding.tvValue.text = String.format(Locale.US, "%.2f", distanceKm * Util.getDistanceMultiplyingValue(mContext))
        if (targetDistance > 0) binding.progressbar.progress = ((distanceKm / targetDistance) * 100).toInt()
    }

    /**
     * Times are shown only once a run has started; pace waits until some distance exists, to avoid
     * dividing by zero.
     */
    private fun showTimes() {
        if (!isStarted()) return
        val active = activeTimeMillis()
        viewModel?.tvLapValueText?.value = hhmmss(active)
        viewModel?.tvLapValueElapsedText?.value = hhmmss(elapsedTimeMillis())
        if (sDistance > 0) {
            val perKm = active / sDistance
            // Active ms per km becomes ms per mile by multiplying by 1.60934: 30 minutes over 5 km
            // is 360,000 ms/km, or about 579,362 ms per mile.
            val perUnit = if (Util.getDistanceUnit(mContext) == "mi") perKm * 1.60934 else perKm
            binding.tvAveragePace.text = VRDateUtilsLondon.calculatePace(perUnit.toLong())
        }
    }

    /** Average pace so far in ms per km, as VRTestProfileFragment_London shows it. */
    private fun avgPaceMillis(): Long = if (sDistance > 0) (activeTimeMillis() / sDistance).toLong() else 0L

    private fun isPaused(): Boolean = SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, KEY_PAUSED)

    private fun startElapsedMillis(): Long = SharedPreferenceManager.getSavedLongDataFromPref(mContext, KEY_START_ELAPSED)

    /**
     * Elapsed time includes paused periods and is 0 before any start.
     */
    private fun elapsedTimeMillis(): Long {
        val start = startElapsedMillis()
        return if (start > 0) Util.getTimerMillis() - start else 0
    }

    /**
     * While paused this returns the frozen value; otherwise it is time since the last start or
     * resume plus the banked active time.
     */
    private fun activeTimeMillis(): Long {
        if (isPaused()) return SharedPreferenceManager.getSavedLongDataFromPref(mContext, KEY_ACTIVE)
        val start = SharedPreferenceManager.getSavedLongDataFromPref(mContext, KEY_START)
        if (start <= 0) return 0
        return Util.getTimerMillis() - start + SharedPreferenceManager.getSavedLongDataFromPref(mContext, KEY_TIME_BUFF)
    }

    /**
     * Hours do not wrap at 24: 3,725,000 ms gives 3725 s and "01:02:05".
     */
    private fun hhmmss(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /**
     * Events are sent only when online, and a failing analytics call is logged, not thrown.
     */
    private fun track(event: AnalyticEvents) {
        if (NetworkUtils.isOnline(mContext)) {
            try {
                AnalyticsUtil.trackEvent(activity, event)
            } catch (e: Exception) {
                Log.d(TAG, "track: ${e.message}")
            }
        }
    }

    // region practice selfie
    private fun hasCameraPermission(): Boolean {
        // When permission is missing it asks for it and returns false; the grant in
        // onRequestPermissionsResult then opens the camera.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) return true
        requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
        return false
    }

    private fun openCameraUsingIntent() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The photo goes to a new temp file in the external cache, shared through FileProvider; if
        // the file cannot be made the URI is null and the camera is not launched.
        selfieCameraImageUri = try {
            val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val file = File.createTempFile("IMG_${stamp}_", ".jpg", mContext.externalCacheDir)
            FileProvider.getUriForFile(mContext, BuildConfig.APPLICATION_ID + ".provider", file)
        } catch (e: IOException) {
            null
        }
        if (selfieCameraImageUri != null && intent.resolveActivity(mContext.packageManager) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, selfieCameraImageUri)
            // Both extras ask the camera app for the front camera.
            intent.putExtra("android.intent.extras.CAMERA_FACING", 0)
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
            startActivityForResult(intent, SELFIE_REQUEST_CODE)
        }
    }

    /**
     * Only a successful selfie capture opens PracticeSelfieActivity, with the saved URI as a
     * string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELFIE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val intent = Intent(mContext, PracticeSelfieActivity::class.java)
            intent.putExtra("imageUri", selfieCameraImageUri.toString())
            startActivity(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selfieCameraImageUri?.let { outState.putParcelable("selfieCameraImageUri", it) }
    }
    // endregion

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result array, as when the request is interrupted, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        when (requestCode) {
            // A location grant repeats the start press so the view model can go on with starting
            // the run.
            LOCATION_REQUEST_CODE -> if (granted) viewModel?.onStartRunClicked() else
                Toast.makeText(mContext, getString(R.string.virtual_run_location_need_description), Toast.LENGTH_LONG).show()
            CAMERA_REQUEST_CODE -> if (granted) openCameraUsingIntent() else
                Toast.makeText(mContext, getString(R.string.camera_no_write_permission), Toast.LENGTH_SHORT).show()
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Reports whether location updates are registered.
     */
    override fun isLocationSeviceConnected(): Boolean? = tracking

    /**
     * Screen analytics are sent only when online, and any failure is ignored.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            try {
                AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidPracticeRunScreen)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The ticker and location updates are stopped with the view, so neither keeps running after
     * the view is gone; run state stays in preferences for the next view.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        stopTracking()
        super.onDestroyView()
    }

    /**
     * Ignores the requested class and always builds VirtualRunViewModel_TestRun_London.
     */
    class Factory(private val resourceProvider: ResourceProvider) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            VirtualRunViewModel_TestRun_London(resourceProvider) as T
    }

    /**
     * ACCURACY is metres for the first fix and HIGHEST_PACE is min/km; the three request codes are
     * distinct so permission and camera results reach the right branch.
     */
    companion object {
        private const val TAG = "PracticeRunLondon"
        private const val ACCURACY = 25
        private const val HIGHEST_PACE = 1
        private const val LOCATION_REQUEST_CODE = 99
        private const val CAMERA_REQUEST_CODE = 102
        private const val SELFIE_REQUEST_CODE = 103
        /**
         * Preference keys for the run timers; the _test_run suffix keeps them apart from other
         * keys.
         */
        private const val KEY_START = "starttime_test_run"
        private const val KEY_START_ELAPSED = "startElapsedTime_test_run"
        private const val KEY_START_MILLIS = "startTimeMillis_test_run"
        private const val KEY_TIME_BUFF = "timeBuff_test_run"
        private const val KEY_PAUSED = "ISPAUSED_test_run"
        private const val KEY_ACTIVE = "activetime_test_run"
        /**
         * Status words written to history rows.
         */
        private const val ROW_START = "START"
        private const val ROW_PAUSE = "PAUSE"
        private const val ROW_RESUME = "RESUME"
        private const val ROW_STOP = "STOP"
    }
}
