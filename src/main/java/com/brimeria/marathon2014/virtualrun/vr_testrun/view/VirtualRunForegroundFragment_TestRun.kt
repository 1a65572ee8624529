/*
 * Runs a practice run on screen: start, pause, resume and the location prompts arrive as
 * performTask strings from the view model. While the run is running and the fragment is started,
 * the fragment asks the fused location client for a fix every second and turns accepted fixes into
 * distance. Timing lives in the "_test_run" preferences rather than in fields, so activeTime and
 * elapsedTime give the same answer after the fragment is recreated, and a one-second ticker
 * redraws them. Every event writes a history row through the repository, and counted moves also go
 * to the current-location repository. Reaching the practice distance or confirming Finish writes
 * the finish row and leaves for the practice profile.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.view

import com.brimeria.marathon2014.BuildConfig
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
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
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.camera_frames.PracticeSelfieActivity
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.ResourceProvider
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.VRDateUtils
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrTestFragmentVirtualRunBinding
import com.brimeria.marathon2014.virtualrun.vr_testrun.current_location_db.CurrentLocationRepositiry_TestRun
import com.brimeria.marathon2014.virtualrun.vr_testrun.history_db.UserLocationHistory_TestRun
import com.brimeria.marathon2014.virtualrun.vr_testrun.history_db.VirtualRunHistoryDatabase_TestRun
import com.brimeria.marathon2014.virtualrun.vr_testrun.history_db.VirtualUserRunHistoryRepository_TestRun
import com.brimeria.marathon2014.virtualrun.vr_testrun.service.FinishStatus_TestRun
import com.brimeria.marathon2014.virtualrun.vr_testrun.viewmodel.VirtualRunViewModel_TestRun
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
 * The practice run screen, opened from VRTestProfileFragment (Get started) and from
 * VRRunSelectionScreenFragment when a practice run is still open. The commit has no practice-run
 * location service, so this screen follows the location itself while the run is running, with the
 * rules LocationForegroundService uses, and keeps the practice state in the "_test_run" preferences
 * and the _TestRun tables VRTestProfileFragment reads: rows written while running carry no active
 * time, and the single finish row carries it (VRTestProfileFragment treats a row with active time
 * as a finished practice run). The practice distance is 5 km, the scale VRTestProfileFragment's
 * progress uses. Nothing is sent to the server; the summary and feedback are on VRTestProfileFragment.
 */
class VirtualRunForegroundFragment_TestRun : AbstractFragment(), CheckServiceConnection_TestRun {

    /**
     * Set in onCreateView before any other callback uses it.
     */
    private lateinit var binding: VrTestFragmentVirtualRunBinding
    private lateinit var virtualRunViewModel: VirtualRunViewModel_TestRun
    /**
     * Both repositories are created in onViewCreated; calls made before that are skipped through
     * the safe calls.
     */
    private var repositoryHistory: VirtualUserRunHistoryRepository_TestRun? = null
    private var repository: CurrentLocationRepositiry_TestRun? = null
    /**
     * Kept so that stopTracking removes updates from the same client the callback was registered
     * with.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Main-looper handler, so the ticker and its view updates run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True from a successful startTracking until stopTracking; it stops location updates from
     * being requested twice.
     */
    private var tracking = false
    /**
     * Set once by finishRun and never cleared: afterwards no fix is counted, tracking cannot
     * restart and finishRun does nothing.
     */
    private var finished = false
    private var selfieCameraImageUri: Uri? = null

    /**
     * The last counted point. Null means the next fix must pass the accuracy check and only
     * becomes the new start.
     */
    private var mLStart: LatLng? = null
    /**
     * Kilometres covered, capped at PRACTICE_DISTANCE_KM, and seeded from the saved
     * current-location row.
     */
    private var distanceKm = 0.0
    /**
     * Active minutes at the time mLStart was taken, so each split gets only the active time since
     * the last counted point.
     */
    private var preActiveMinutes = 0.0
    /**
     * "lat,lng" of the last fix that passed the distance and time checks; it keeps "0.0,0.0" until
     * then.
     */
    private var lastLatLng = "0.0,0.0"

    /**
     * Reposts itself every 1000 ms from onStart until onStop removes it.
     */
    private val ticker = object : Runnable {
        override fun run() {
            showTimes()
            handler.postDelayed(this, 1000)
        }
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Only the first fix of a batched result is used.
            locationResult.locations.firstOrNull()?.let { onLocation(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the photo Uri so a camera result that arrives after the fragment is recreated
        // can still be passed on.
        savedInstanceState?.getParcelable<Uri>("selfieCameraImageUri")?.let { selfieCameraImageUri = it }
        (activity as? BaseActivity)?.supportActionBar?.let {
            ViewUtils.customizeActionBar(mContext, resources.getString(R.string.practice_run_text), it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The factory is needed because the view model takes a ResourceProvider in its
        // constructor.
        virtualRunViewModel = ViewModelProvider(this, CustomViewModelFactory(ResourceProvider(mContext)))[VirtualRunViewModel_TestRun::class.java]
        binding = DataBindingUtil.inflate(inflater, R.layout.vr_test_fragment_virtual_run, container, false)
        binding.virtualRunViewModel = virtualRunViewModel
        // Lets the layout's bindings observe the view model's LiveData only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repositoryHistory = VirtualUserRunHistoryRepository_TestRun(mContext)
        repository = CurrentLocationRepositiry_TestRun(mContext)
        val appContext = mContext.applicationContext
        binding.incRunner.tvName.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(appContext, "runner_name")
        binding.incRunner.tvBib.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(appContext, "bib")
        binding.incRunner.tvDistance.text = getString(R.string.practice_run_text)
        binding.tvValueUnit.text = if (Util.getDistanceUnit(mContext) == "mi") "Miles" else "Kms"
        binding.btnFinish.text = getString(R.string.virtual_run_finish)
        // The commit plays no audio cues for a practice run.
        binding.raceFeatureContainer.llAudio.visibility = View.GONE

        // The view model gets the practice distance in kilometres as its main distance.
        virtualRunViewModel.mainDistance.value = PRACTICE_DISTANCE_KM
        virtualRunViewModel.initializeViewModelData()
        // A practice run continues from the distance saved for it, as the run service does.
        (repository?.getRunFromStatus("P") ?: repository?.getRunFromStatus("S"))?.calDistance?.toDoubleOrNull()?.let {
            distanceKm = it
        }

        virtualRunViewModel.performTask.observe(viewLifecycleOwner, Observer { task ->
            if (task != null) {
                // Cleared before handling, so the same task is not run again when the LiveData
                // redelivers its last value to a new observer.
                virtualRunViewModel.performTask.value = null
                onTask(task)
            }
        })
        // Each current-location update replaces distanceKm with its saved distance and redraws it.
        virtualRunViewModel.getmLastLocation()?.observe(viewLifecycleOwner, Observer { entity ->
            entity?.calDistance?.toDoubleOrNull()?.let { distanceKm = it }
            showDistance()
        })
        // The pace value itself is ignored; each emission only triggers showPace to recompute from
        // active time and distanceKm.
        repositoryHistory?.fetchAveragePace()?.observe(viewLifecycleOwner, Observer { showPace() })

        binding.btnStart.setOnClickListener { virtualRunViewModel.onStartRunClicked() }
        binding.btnFinish.setOnClickListener { showFinishDialog() }
        binding.raceFeatureContainer.llHalfwaySelfie.setOnClickListener { onSelfieClick() }

        // Draws the saved state at once, so a run already in progress shows its values before the
        // first tick or fix.
        showStartTime()
        showDistance()
        showTimes()
        showPace()
    }

    override fun onStart() {
        super.onStart()
        handler.post(ticker)
        val ctx = mContext.applicationContext
        if (SharedPreferenceManager.getSavedBooleanDataFromPref(ctx, "TESTRUNSTARTED")
            && !SharedPreferenceManager.getSavedBooleanDataFromPref(ctx, "ISPAUSED_test_run")
        ) {
            // Coming back while running: the next point is measured from the last counted one.
            val keptStart = mLStart
            val keptMinutes = preActiveMinutes
            startTracking()
            if (tracking && keptStart != null) {
                mLStart = keptStart
                preActiveMinutes = keptMinutes
            }
        }
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(ticker)
        // Location is followed only while the fragment is started; leaving the screen stops
        // updates until onStart.
        stopTracking()
    }

    /**
     * Reports the fragment's own tracking state, which startTracking and stopTracking write into
     * isServiceConnected.
     */
    override fun isLocationSeviceConnected(): Boolean? = virtualRunViewModel.isServiceConnected.value

    private fun onTask(task: String) {
        when (task) {
            "show_distance_toast" -> Toast.makeText(mContext, getString(R.string.virtual_run_distance_missing), Toast.LENGTH_LONG).show()
            "Gps" -> showGpsDialog()
            "Permissions" -> checkLocationPermission()
            "bind_location_service", "continue_run" -> startOrResumeRun()
            "pause_current_run" -> pauseRun()
        }
    }

    private fun startOrResumeRun() {
        val ctx = mContext.applicationContext
        // Util.getTimerMillis is the clock that activeTime and elapsedTime also subtract from, so
        // every saved start value uses it.
        val now = Util.getTimerMillis()
        val firstStart = !SharedPreferenceManager.getSavedBooleanDataFromPref(ctx, "TESTRUNSTARTED")
        // Only the first start resets the timers and the finish flag; a resume keeps them.
        if (firstStart) {
            SharedPreferenceManager.saveLongDataInPref(ctx, "startTimeMillis_test_run", System.currentTimeMillis())
            SharedPreferenceManager.saveLongDataInPref(ctx, "startElapsedTime_test_run", now)
            SharedPreferenceManager.saveLongDataInPref(ctx, "timeBuff_test_run", 0L)
            SharedPreferenceManager.saveLongDataInPref(ctx, "activetime_test_run", 0L)
            SharedPreferenceManager.saveBooleanDataInPref(ctx, FinishStatus_TestRun.F.toString(), false)
            SharedPreferenceManager.saveBooleanDataInPref(ctx, "TESTRUNSTARTED", true)
            LibrarySharedPreferenceManager.saveStringDataInPref(ctx, "event_in_km_test_run", PRACTICE_DISTANCE_KM.toString())
        } else {
            // On resume the active time saved at pause becomes the buffer that activeTime adds to
            // the new running segment.
            SharedPreferenceManager.saveLongDataInPref(ctx, "timeBuff_test_run", SharedPreferenceManager.getSavedLongDataFromPref(ctx, "activetime_test_run"))
        }
        // Example: 60000 ms active before the pause, resumed at timer T, read at T + 30000, gives
        // activeTime 90000 ms.
        SharedPreferenceManager.saveLongDataInPref(ctx, "starttime_test_run", now)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "ISPAUSED_test_run", false)
        // Writes S on a first start and R on a resume, with no split distance and a pace of "0".
        insertRow(if (firstStart) FinishStatus_TestRun.S.toString() else FinishStatus_TestRun.R.toString(), 0.0, "0")
        startTracking()
        virtualRunViewModel.btnStartText.value = getString(R.string.virtual_run_pause)
        showStartTime()
    }

    private fun pauseRun() {
        val ctx = mContext.applicationContext
        // The active time is stored before ISPAUSED is set, because activeTime would otherwise
        // already return the old stored value.
        SharedPreferenceManager.saveLongDataInPref(ctx, "activetime_test_run", activeTime())
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "ISPAUSED_test_run", true)
        insertRow(FinishStatus_TestRun.P.toString(), 0.0, "0")
        stopTracking()
        virtualRunViewModel.btnStartText.value = getString(R.string.virtual_run_resume)
    }

    @SuppressLint("MissingPermission")
    private fun startTracking() {
        // Returns without tracking when the fine location permission is missing, so
        // isServiceConnected stays false.
        if (tracking || finished) return
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        // High accuracy, at most one fix per second.
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 1000
            fastestInterval = 1000
        }
        // A fresh start point is required after every (re)start; onStart restores the old one when
        // it had one.
        mLStart = null
        // activeTime() / 1000 is whole seconds, so 61999 ms gives 61 s, that is 1.0167 minutes.
        preActiveMinutes = activeTime() / 1000 / 60.0
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext)
        fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        tracking = true
        virtualRunViewModel.isServiceConnected.value = true
    }

    private fun stopTracking() {
        if (!tracking) return
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        tracking = false
        virtualRunViewModel.isServiceConnected.value = false
    }

    /**
     * The run service's rules: the first point needs an accuracy of 25 m or better, moves of 0.05 m
     * or less are skipped, and a pace of 1 min/km or faster is marked RE and not counted.
     */
    private fun onLocation(location: Location) {
        // A coordinate of exactly 0.0 in either axis is taken as no fix and dropped.
        if (finished || location.latitude == 0.0 || location.longitude == 0.0) return
        val point = LatLng(location.latitude, location.longitude)
        val start = mLStart
        if (start == null) {
            // location.accuracy is in metres; a first fix worse than ACCURACY is dropped and the
            // next one is tried.
            if (location.accuracy > ACCURACY) return
            mLStart = point
            return
        }
        val result = FloatArray(1)
        Location.distanceBetween(start.latitude, start.longitude, point.latitude, point.longitude, result)
        // Tiny moves are skipped while the start point is kept, so slow drift adds up until it
        // passes the threshold.
        if (result[0] <= 0.05) return
        val splitKm = result[0] / 1000.0
        // Active time is truncated to whole seconds, so two fixes within the same second give
        // splitMinutes 0 and are skipped below.
        val activeMinutes = activeTime() / 1000 / 60.0
        val splitMinutes = activeMinutes - preActiveMinutes
        if (splitMinutes <= 0) return
        // Minutes per kilometre. Example: 12 m in 0.1 min is 0.1 / 0.012, about 8.33, so the move
        // is counted; 50 m in 0.02 min gives 0.4 and is marked RE.
        val pace = splitMinutes / splitKm
        lastLatLng = "${location.latitude},${location.longitude}"
        // An RE row is written but distanceKm, mLStart and preActiveMinutes stay, so the next fix
        // is measured from the same start.
        if (pace <= 1) {
            insertRow(FinishStatus_TestRun.RE.toString(), splitKm, String.format(Locale.ENGLISH, "%.2f", pace), splitMinutes, location.provider ?: "")
            return
        }
        // Capped so the last split cannot push the total past the practice distance.
        distanceKm = minOf(distanceKm + splitKm, PRACTICE_DISTANCE_KM)
        repository?.insertLocation("S", start, point, distanceKm, pace, splitKm, splitMinutes)
        insertRow(FinishStatus_TestRun.A.toString(), splitKm, String.format(Locale.ENGLISH, "%.2f", pace), splitMinutes, location.provider ?: "")
        // The counted point and its active time become the base for the next split.
        mLStart = point
        preActiveMinutes = activeMinutes
        showDistance()
        // Reaching the cap ends the run at once, without the confirmation dialog.
        if (distanceKm >= PRACTICE_DISTANCE_KM) finishRun()
    }

    /** A row written while running; it carries no active time (see the class comment). */
    private fun insertRow(status: String, splitKm: Double, pace: String, splitMinutes: Double = 0.0, provider: String = "0,0") {
        // Distances are passed as metre strings and the split time in seconds; splitMinutes 0.5
        // becomes 30.0.
        repositoryHistory?.insertUserHistoryData(
            elapsedTime(), (distanceKm * 1000).toString(), (splitKm * 1000).toString(), splitMinutes * 60, pace,
            lastLatLng, false, provider, status, null, Util.getBatteryMode(mContext), 1
        )
    }

    private fun finishRun() {
        if (finished) return
        finished = true
        val ctx = mContext.applicationContext
        val elapsed = elapsedTime()
        // At least 1 ms, so the finish row always has a positive active time, even for a run with
        // no active time.
        val active = maxOf(activeTime(), 1L)
        stopTracking()
        SharedPreferenceManager.saveLongDataInPref(ctx, "activetime_test_run", active)
        // ISPAUSED true with TESTRUNSTARTED false makes activeTime return the stored value from
        // now on.
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "ISPAUSED_test_run", true)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "TESTRUNSTARTED", false)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, FinishStatus_TestRun.F.toString(), true)
        // Average pace in ms per km: VRTestProfileFragment passes the last row's pace to
        // VRDateUtils.calculatePace, which takes milliseconds.
        val paceMillis = if (distanceKm > 0) (active / distanceKm).toLong() else 0L
        // Written at once (not through the repository's background task) so that
        // VRTestProfileFragment finds the finished run when it resumes.
        val row = UserLocationHistory_TestRun()
        row.runElapsedTiem = elapsed
        // Seconds, while runElapsedTiem stays in milliseconds.
        row.totalElapsedTime = elapsed / 1000
        // The finish moment is the saved wall-clock start plus the elapsed timer time.
        row.time = Util.convertDateToyyyyMMddhhmmssSSSZ(
            SharedPreferenceManager.getSavedLongDataFromPref(ctx, "startTimeMillis_test_run") + elapsed
        )
        // Metres in runDistance, kilometres in graphDistance, both with two decimals.
        row.runDistance = String.format(Locale.ENGLISH, "%.2f", distanceKm * 1000)
        row.graphDistance = String.format(Locale.ENGLISH, "%.2f", distanceKm)
        row.splitDistance = "0.00"
        row.splitTime = "0.0000"
        row.pace = paceMillis.toString()
        row.latlng = lastLatLng
        // Parsed back from lastLatLng; with no counted fix both become 0.0.
        row.latitude = lastLatLng.split(",")[0].toDoubleOrNull()
        row.longitude = lastLatLng.split(",").getOrNull(1)?.toDoubleOrNull()
        row.mockProvider = false
        row.provider = "0,0"
        row.status = FinishStatus_TestRun.F.toString()
        row.runActiveTime = active
        row.totalActiveTime = active / 1000
        row.inPowerMode = Util.getBatteryMode(ctx)
        row.splitCount = 1
        VirtualRunHistoryDatabase_TestRun.getHistoryDatabase(ctx)?.userHistoryDaoAccess()?.insertData(row)
        virtualRunViewModel.saveHistory(hhMMSS(active), String.format(Locale.ENGLISH, "%.2f", distanceKm), paceMillis.toString())
        virtualRunViewModel.clearDB()
        // The rows above are written even when the fragment is no longer attached; only the
        // navigation needs it.
        if (!isAdded) return
        // To the practice profile, which shows the finished run and the feedback form.
        val fm = requireActivity().supportFragmentManager
        // When the top entry is named "Virtual Run", popping it is taken to return to the profile.
        // Otherwise the profile is put in the container after the pop, which the fragment manager
        // runs first.
        val cameFromProfile = fm.backStackEntryCount > 0 &&
            fm.getBackStackEntryAt(fm.backStackEntryCount - 1).name == "Virtual Run"
        fm.popBackStack()
        if (!cameFromProfile) {
            fm.beginTransaction().replace(R.id.rl_container_main_activity_drawer, VRTestProfileFragment())
                .addToBackStack("Virtual Test Run").commit()
        }
    }

    /**
     * Not started: the stored total, which holds the finished run's time. Paused: the value saved
     * at pause. Running: the current segment plus the buffer from earlier segments.
     */
    private fun activeTime(): Long {
        val ctx = mContext.applicationContext
        if (!SharedPreferenceManager.getSavedBooleanDataFromPref(ctx, "TESTRUNSTARTED")) {
            return SharedPreferenceManager.getSavedLongDataFromPref(ctx, "activetime_test_run")
        }
        return if (SharedPreferenceManager.getSavedBooleanDataFromPref(ctx, "ISPAUSED_test_run")) {
            SharedPreferenceManager.getSavedLongDataFromPref(ctx, "activetime_test_run")
        } else {
            Util.getTimerMillis() - SharedPreferenceManager.getSavedLongDataFromPref(ctx, "starttime_test_run") +
                SharedPreferenceManager.getSavedLongDataFromPref(ctx, "timeBuff_test_run")
        }
    }

    private fun elapsedTime(): Long {
        val start = SharedPreferenceManager.getSavedLongDataFromPref(mContext.applicationContext, "startElapsedTime_test_run")
        // 0 until a run has saved its start, so the display shows 00:00:00 before the first start.
        return if (start > 0) Util.getTimerMillis() - start else 0L
    }

    private fun showTimes() {
        // Before the first start the views keep their layout defaults.
        if (!SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "TESTRUNSTARTED")) return
        virtualRunViewModel.tvLapValueText.value = hhMMSS(activeTime())
        virtualRunViewModel.tvLapValueElapsedText.value = hhMMSS(elapsedTime())
    }

    private fun hhMMSS(millis: Long): String {
        // Example: 3725000 ms is 3725 s and prints 01:02:05; hours do not wrap at 24.
        val seconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60)
    }

    private fun showDistance() {
        // distanceKm is always kept in kilometres; the utility factor converts it to the chosen
        // unit only for display.
        binding.tvValue.text = String.format(Locale.US, "%.2f", distanceKm * Util.getDistanceMultiplyingValue(mContext))
        // The practice selfie opens once half of the practice distance is covered.
        val open = distanceKm >= PRACTICE_DISTANCE_KM / 2
        binding.raceFeatureContainer.llHalfwaySelfie.isEnabled = open
        binding.raceFeatureContainer.viewDisableHalfWaySelfie.visibility = if (open) View.GONE else View.VISIBLE
    }

    /** Average pace so far: active time over distance, per the chosen unit. */
    private fun showPace() {
        // With no distance the default text is shown, which also avoids dividing by zero.
        if (distanceKm <= 0) {
            binding.tvAveragePace.text = getString(R.string.tracking_default_pace)
            return
        }
        // Milliseconds per km. Example: 600000 ms over 2 km is 300000; in miles, times 1.60934 km
        // per mile, it becomes 482802.
        val perKm = activeTime() / distanceKm
        val perUnit = if (Util.getDistanceUnit(mContext) == "mi") perKm * 1.60934 else perKm
        binding.tvAveragePace.text = "${VRDateUtils.calculatePace(perUnit.toLong())}min/${Util.getDistanceUnit(mContext)}"
    }

    private fun showStartTime() {
        val startMillis = SharedPreferenceManager.getSavedLongDataFromPref(mContext.applicationContext, "startTimeMillis_test_run")
        binding.tvStartTime.text = if (startMillis > 0) {
            // Local time of day of the saved start; before any start a default text is shown.
            SimpleDateFormat("HH : mm", Locale.US).format(Date(startMillis))
        } else getString(R.string.tracking_default_finish_time_of_day)
    }

    private fun showFinishDialog() {
        // Finish is offered only while a run is started; otherwise the button does nothing.
        if (!SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "TESTRUNSTARTED")) return
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog is sized to six sevenths of the display width.
        val width = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
        val dialogView = View.inflate(mContext, R.layout.vr_start_confirmation_popup, null)
        dialogView.findViewById<TextView>(R.id.tv_race).text = getString(R.string.virtual_run_finish_confirmation)
        val positive = dialogView.findViewById<TextView>(R.id.tv_positive)
        positive.text = getString(R.string.virtual_run_finish)
        positive.setOnClickListener {
            dialog.dismiss()
            finishRun()
        }
        val negative = dialogView.findViewById<TextView>(R.id.tv_negative)
        negative.text = getString(R.string.common_cancel)
        negative.setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        // Back and outside taps cannot close it; only the three buttons can.
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    private fun showGpsDialog() {
        // OK opens the system location settings; nothing here re-checks when the user comes back.
        AlertDialog.Builder(mContext)
            .setMessage(R.string.map_enable_gps)
            .setCancelable(false)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun checkLocationPermission() {
        // Already granted: nothing to ask.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) return
        // After a refusal, the user is sent to the app's settings page instead of being asked
        // again.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.common_request_permission))
                .setMessage(getString(R.string.virtual_run_location_need_description))
                .setPositiveButton(getString(R.string.common_ok)) { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", mContext.packageName, null)
                    startActivity(intent)
                }
                .create()
                .show()
        } else {
            // The answer arrives in onRequestPermissionsResult under LOCATION_REQUEST.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST)
        }
    }

    private fun onSelfieClick() {
        // Without camera permission this only asks; a grant then opens the camera from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST)
            return
        }
        openCamera()
    }

    private fun openCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        selfieCameraImageUri = try {
            // The photo file goes in the external cache and is shared with the camera app through
            // a FileProvider Uri.
            val file = File.createTempFile("IMG_${timeStamp}_", ".jpg", mContext.externalCacheDir)
            FileProvider.getUriForFile(mContext, BuildConfig.APPLICATION_ID + ".provider", file)
        } catch (e: IOException) {
            Log.d("TAG", "selfie file: " + e.message)
            null
        }
        // The camera opens only if the file was made and some activity handles the capture intent;
        // otherwise nothing happens.
        if (selfieCameraImageUri != null && cameraIntent.resolveActivity(mContext.packageManager) != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, selfieCameraImageUri)
            startActivityForResult(cameraIntent, CAMERA_RESULT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful capture goes on; the Uri saved before the camera opened points to the
        // photo file.
        if (requestCode == CAMERA_RESULT && resultCode == Activity.RESULT_OK) {
            val intent = Intent(mContext, PracticeSelfieActivity::class.java)
            intent.putExtra("imageUri", selfieCameraImageUri.toString())
            startActivity(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the pending photo Uri across recreation while the camera app is in front.
        selfieCameraImageUri?.let { outState.putParcelable("selfieCameraImageUri", it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result, as when the request is cancelled, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        when (requestCode) {
            // A grant retries the start through the view model, which issues the start task again.
            LOCATION_REQUEST -> if (granted) virtualRunViewModel.onStartRunClicked()
            CAMERA_REQUEST -> if (granted) openCamera() else
                Toast.makeText(mContext, getString(R.string.camera_no_camera_permission), Toast.LENGTH_SHORT).show()
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Always builds VirtualRunViewModel_TestRun, whatever class is requested.
     */
    class CustomViewModelFactory(private val resourceProvider: ResourceProvider) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VirtualRunViewModel_TestRun(resourceProvider) as T
        }
    }

    companion object {
        /** The practice distance: VRTestProfileFragment scales its progress on 5 km. */
        private const val PRACTICE_DISTANCE_KM = 5.0
        /**
         * Metres; the largest accuracy accepted for the first fix after a (re)start.
         */
        private const val ACCURACY = 25
        /**
         * Request codes kept distinct so onRequestPermissionsResult and onActivityResult can tell
         * the requests apart.
         */
        private const val LOCATION_REQUEST = 101
        private const val CAMERA_REQUEST = 102
        private const val CAMERA_RESULT = 103
    }
}
