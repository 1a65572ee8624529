/*
 * Records a virtual run while the screen is shown: a one-second ticker refreshes active and
 * elapsed times, and a fused location callback feeds onLocation, which adds up distance, writes
 * current-location and history rows, closes splits and ends the run. Start, resume and pause
 * arrive as command strings on the view model's performTask LiveData. Each command writes
 * preference keys ("startTime", "startElapsedTime", "timeBuff", "activetime", "ISPAUSED") that the
 * time helpers read, so the pause state and timing live in preferences rather than in fields.
 * Location updates start only through startTracking and stop in pauseRun, finishRun and
 * onDestroyView. A second runnable posts the total distance through the presenter every five
 * minutes while tracking.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.view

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
import com.brimeria.marathon2014.camera_frames.HalfwaySelfieActivity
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
import com.brimeria.marathon2014.common.utils.VRWorkUtilsLondon
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrFragmentVirtualRunBinding
import com.brimeria.marathon2014.virtualrun_London.login.VRProfileFragmentLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStartRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.model.VRModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.IVRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.VRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.view.IVRViewLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation.LocationDetailLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation.UpdateLocationLondon
import com.brimeria.marathon2014.virtualrun_London.vr.current_location_db.CurrentLocationRepositiry_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.LocationSlotRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.service.CheckRecordCountListType
import com.brimeria.marathon2014.virtualrun_London.vr.service.FinishStatusLondon
import com.brimeria.marathon2014.virtualrun_London.vr.viewmodel.VirtualRunViewModelLondon

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * London virtual run screen. No London location service exists, so this screen records the run
 * itself while it is shown: fused location every second, written to the London current-location
 * and history stores that the London profile and results read, distance sent to location/update
 * every five minutes, run/begin on the first start, splits stored and sent (split/add) as they
 * complete, and the finish queued through VRWorkUtilsLondon, whose London workers read this run's
 * London store: run/end, saveRun, split/add and saveRunDebug. The start/pause/resume commands come from
 * VirtualRunViewModelLondon.
 */
class VirtualRunForegroundFragmentLondon : AbstractFragment(), IVRViewLondon, CheckServiceConnectionLondon {
    /**
     * Set in onCreateView; showDistance checks isInitialized before it touches the views.
     */
    private lateinit var binding: VrFragmentVirtualRunBinding
    private var viewModel: VirtualRunViewModelLondon? = null
    private var mPresenter: IVRPresenterLondon? = null
    private var repository: CurrentLocationRepositiry_London? = null
    private var repositoryHistory: VirtualUserRunHistoryRepository_London? = null
    private var repositoryLocationSlot: LocationSlotRepository_London? = null

    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * True between startTracking and stopTracking; it blocks a second registration of the location
     * callback and gates the five-minute distance upload.
     */
    private var tracking = false
    /**
     * Read from the presence of a finish row when the view is created, and set by finishRun. Once
     * true, start clicks, finish clicks and location results are ignored, and finishRun runs at
     * most once.
     */
    private var finished = false
    /**
     * The last accepted point, from which the next segment is measured. It stays null until a fix
     * accurate to 25 m arrives and is reset on every startTracking, so the gap across a pause
     * never becomes distance.
     */
    private var mLStart: LatLng? = null
    /**
     * The latest raw coordinates as "lat,lng" text, written into every history row, including the
     * start, pause, resume and finish rows.
     */
    private var lastLatLng: String = "0,0"
    /**
     * Total distance in kilometres, capped at targetDistance when a target is set.
     */
    private var sDistance = 0.0
    private var targetDistance = 0.0
    /**
     * Active time in minutes at the last accepted point; a segment's time is the current active
     * minutes minus this value.
     */
    private var preActtime = 0.0
    /**
     * One-based number of the split in progress; it is written into each history row and advanced
     * by checkSplit.
     */
    private var splitCount = 1
    /**
     * Split length in kilometres; zero or an unparsable value turns splits off.
     */
    private var splitDistanceFromServer = 0.0
    private val handler = Handler(Looper.getMainLooper())
    private var selfieCameraImageUri: Uri? = null

    /**
     * Posted once in onViewCreated and reposts itself every second until onDestroyView clears the
     * handler, so the time display refreshes even while paused.
     */
    private val ticker = object : Runnable {
        override fun run() {
            showTimes()
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Sends only while tracking, not paused and with some distance, but always reschedules itself
     * until stopTracking or onDestroyView removes it.
     */
    private val serverUpdate = object : Runnable {
        override fun run() {
            if (tracking && !isPaused() && sDistance > 0.0) {
                mPresenter?.insertGpsCoordinates(sDistance.toString(), getToken())
            }
            handler.postDelayed(this, UPDATE_LOCATION_IN_TIME)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the selfie file Uri, so onActivityResult can still pass it on after the
        // activity was recreated while the camera was open.
        savedInstanceState?.getParcelable<Uri>(KEY_SELFIE_URI)?.let { selfieCameraImageUri = it }
        (activity as BaseActivity).supportActionBar?.let {
            ViewUtils.customizeActionBar(mContext, resources.getString(R.string.virtual_run_text), it)
        }
        // The presenter and the model reference each other, so the model is built with the
        // presenter and then attached to it.
        val presenter = VRPresenterLondon(this)
        presenter.setModel(VRModelLondon(presenter))
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A factory is needed because the view model takes a ResourceProvider constructor
        // argument; the view model is scoped to this fragment.
        viewModel = ViewModelProvider(this, Factory(ResourceProvider(mContext)))
            .get(VirtualRunViewModelLondon::class.java)
        binding = VrFragmentVirtualRunBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVirtualRunViewModelLondon(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = mContext.applicationContext
        repository = CurrentLocationRepositiry_London(ctx)
        repositoryHistory = VirtualUserRunHistoryRepository_London(ctx)
        repositoryLocationSlot = LocationSlotRepository_London(ctx)
        // Target distance in kilometres. An unparsable value becomes 0.0, which turns off the
        // progress bar, the distance cap, the halfway selfie and the automatic finish.
        targetDistance = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "event_in_km")
            ?.toDoubleOrNull() ?: 0.0
        splitDistanceFromServer = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            ctx, "targetSplitDistanceOfEvent"
        )?.toDoubleOrNull() ?: 0.0
        // A stored finish row means this run is already over, so the screen opens in the finished
        // state.
        finished = repositoryHistory?.fetchFinishData()?.isNotEmpty() == true

        binding.incRunner.let {
            it.tvName.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "runner_name")
            it.tvBib.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "bib")
            it.tvDistance.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "event")
        }
        binding.tvValueUnit.text = if (Util.getDistanceUnit(mContext) == "mi") "MILES" else "KMs"
        binding.progressbar.max = 100
        binding.btnFinish.text = getString(R.string.virtual_run_finish)

        // Without a view model the method returns here, so no observers, click handlers, restore
        // or ticker are set up.
        val vm = viewModel ?: return
        vm.mainDistance.value = targetDistance
        vm.initializeViewModelData()
        // The London model is not wired into the layout expressions, so its values are copied here
        vm.btnStartText.observe(viewLifecycleOwner) { binding.btnStart.text = it }
        vm.tvLapValueText.observe(viewLifecycleOwner) {
            binding.tvLapValue.text = it
            binding.tvActiveTime.text = it
        }
        vm.tvLapValueElapsedText.observe(viewLifecycleOwner) { binding.tvLapValueElapsed.text = it }
        // The distance also follows the stored current-location row; a null row or an unparsable
        // calDistance leaves the display unchanged.
        vm.getmLastLocation()?.observe(viewLifecycleOwner) { entity ->
            entity?.calDistance?.toDoubleOrNull()?.let { showDistance(it) }
        }
        vm.performTask.observe(viewLifecycleOwner) { task ->
            if (task == null) return@observe
            // Cleared once handled, so a recreated view does not replay the last command
            vm.performTask.value = null
            performTask(task)
        }

        // The view model decides which command to emit, and that command comes back through
        // performTask.
        binding.btnStart.setOnClickListener {
            if (finished) return@setOnClickListener
            vm.onStartRunClicked()
        }
        binding.btnFinish.setOnClickListener {
            // Finishing needs at least one history row, which exists only after a start; the
            // confirmation dialog then ends the run with status MF.
            if (!finished && (repositoryHistory?.fetchCount() ?: 0) > 0) {
                showFinishDialog()
            }
        }
        binding.raceFeatureContainer.let { feature ->
            feature.llHalfwaySelfie.setOnClickListener {
                // The selfie opens from the halfway point; for example, a 42.2 km target needs
                // sDistance of 21.1 km or more.
                if (sDistance >= targetDistance / 2 && targetDistance > 0) {
                    track(AnalyticEvents.AndroidVirtualRunHalfwaySelfieButton)
                    // When camera permission is missing it is requested, and
                    // onRequestPermissionsResult opens the camera once it is granted.
                    if (hasCameraPermission()) openCameraUsingIntent()
                } else {
                    Toast.makeText(mContext, getString(R.string.halfway_selfie), Toast.LENGTH_SHORT).show()
                }
            }
            // No London audio player exists, so the audio cue switch stays disabled
            feature.viewDisableAudio.visibility = View.VISIBLE
            feature.llAudio.isEnabled = false
        }

        // restoreRun reads the binding and the repositories, so it must come after their setup
        // above.
        restoreRun()
        handler.post(ticker)
    }

    /** Picks up a run that was recorded before this screen was (re)created. */
    private fun restoreRun() {
        // A paused row ("P") is preferred over a running one ("S"); either one holds the distance
        // so far.
        val saved = repository?.getRunFromStatus("P") ?: repository?.getRunFromStatus("S")
        sDistance = saved?.calDistance?.toDoubleOrNull() ?: 0.0
        showDistance(sDistance)
        // Split counting continues from the last history row.
        repositoryHistory?.fetchLast()?.splitCount?.let { splitCount = it }
        // The segment time base is set to the current active minutes, so the first new segment
        // does not take in time from before the restore.
        preActtime = activeTimeMillis() / 60000.0
        val startMillis = SharedPreferenceManager.getSavedLongDataFromPref(mContext, "startTimeMillis")
        if (startMillis > 0) binding.tvStartTime.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(startMillis))
        // A run that was going on when the screen closed continues straight away
        if (!finished && (repositoryHistory?.fetchCount() ?: 0) > 0 && !isPaused()) {
            startTracking()
        }
    }

    private fun performTask(task: String?) {
        // Unknown or null task strings do nothing.
        when (task) {
            "show_distance_toast" -> Toast.makeText(mContext, getString(R.string.error_no_data_available), Toast.LENGTH_LONG).show()
            "pause_current_run" -> pauseRun()
            "bind_location_service", "continue_run" -> startOrResumeRun()
            "Gps" -> showGpsDialog()
            "Permissions" -> requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST_CODE)
            "reset_run_details" -> viewModel?.clearDB()
        }
    }

    private fun startOrResumeRun() {
        val ctx = mContext.applicationContext
        // One timer reading serves every stored start value, so the values agree with each other.
        val now = Util.getTimerMillis()
        // No history rows means a new run: every time base is reset and the start row (status S)
        // is written.
        if ((repositoryHistory?.fetchCount() ?: 0) == 0) {
            track(AnalyticEvents.AndroidVirtualRunStartButton)
            // startTime is the active-time base and moves on each resume; startElapsedTime is the
            // elapsed-time base and never moves; startTimeMillis is only used to show the start
            // clock.
            SharedPreferenceManager.saveLongDataInPref(ctx, "startTime", now)
            SharedPreferenceManager.saveLongDataInPref(ctx, "startElapsedTime", now)
            SharedPreferenceManager.saveLongDataInPref(ctx, "startTimeMillis", now)
            // timeBuff holds the active time banked before the latest resume; it is zero at the
            // start.
            SharedPreferenceManager.saveLongDataInPref(ctx, "timeBuff", 0)
            SharedPreferenceManager.saveLongDataInPref(ctx, "activetime", 0)
            SharedPreferenceManager.saveBooleanDataInPref(ctx, "ISPAUSED", false)
            SharedPreferenceManager.saveBooleanDataInPref(ctx, "RUNSTARTEDLONDON", true)
            sDistance = 0.0
            splitCount = 1
            preActtime = 0.0
            binding.tvStartTime.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(now))
            // This row lifts the history count above zero, which later marks the run as started
            // for the finish button, restoreRun and this method.
            insertHistory(FinishStatusLondon.S.toString(), 0.0, 0.0, 0.0, "OpenGPS")
            // The run/begin request carries the device time zone id and the current time.
            val begin = VRStartRequestLondon(TimeZone.getDefault().id, Util.convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()))
            mPresenter?.setState(getString(R.string.virtual_run_start), begin, getToken())
        } else if (isPaused()) {
            track(AnalyticEvents.AndroidVirtualRunResumeButton)
            // Example: with 10 min banked in timeBuff and a resume now, activeTimeMillis reports
            // 10 min plus the time since this moment.
            SharedPreferenceManager.saveLongDataInPref(ctx, "startTime", now)
            SharedPreferenceManager.saveBooleanDataInPref(ctx, "ISPAUSED", false)
            SharedPreferenceManager.saveBooleanDataInPref(ctx, FinishStatusLondon.P.toString(), false)
            // ISPAUSED is already false, so this reads the banked time alone; the pause length
            // therefore stays out of the next segment's time.
            preActtime = activeTimeMillis() / 60000.0
            insertHistory(FinishStatusLondon.R.toString(), sDistance, 0.0, 0.0, "OpenGPS")
            // As the generic service on a restart: the paused row ("P") takes the distance on again
            repository?.getRunFromStatus("P")?.let { it.runStatus = "S"; repository?.updateData(it, false) }
        }
        // The button offers pause while the run is going.
        viewModel?.btnStartText?.value = getString(R.string.virtual_run_pause)
        startTracking()
    }

    private fun pauseRun() {
        track(AnalyticEvents.AndroidVirtualRunPauseButton)
        val ctx = mContext.applicationContext
        // Read before ISPAUSED is set, so this is the live active time, not the stored one.
        val active = activeTimeMillis()
        SharedPreferenceManager.saveLongDataInPref(ctx, "activetime", active)
        // Banked into timeBuff, so the next resume adds new time on top of it.
        SharedPreferenceManager.saveLongDataInPref(ctx, "timeBuff", active)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "ISPAUSED", true)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, FinishStatusLondon.P.toString(), true)
        // The pause row keeps the distance at the moment of pausing.
        insertHistory(FinishStatusLondon.P.toString(), sDistance, 0.0, 0.0, "OpenGPS_Paused")
        stopTracking()
        viewModel?.btnStartText?.value = getString(R.string.virtual_run_resume)
    }

    @SuppressLint("MissingPermission")
    private fun startTracking() {
        // The guard prevents a second registration of the same callback and a second
        // distance-upload schedule.
        if (tracking) return
        // Without fine location permission the method returns and tracking stays false; the
        // permission is requested only through the "Permissions" task.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        val client = LocationServices.getFusedLocationProviderClient(mContext)
        fusedLocationClient = client
        // High accuracy, with updates every second.
        val request = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 1000
            fastestInterval = 1000
        }
        // Callbacks arrive on the main looper, so onLocation shares a thread with the ticker and
        // the click handlers.
        client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        tracking = true
        viewModel?.isServiceConnected?.value = true
        // Each start or resume needs a new anchor, so distance covered while stopped is never
        // added.
        mLStart = null
        // Removed first, so the five-minute timer restarts instead of running twice.
        handler.removeCallbacks(serverUpdate)
        handler.postDelayed(serverUpdate, UPDATE_LOCATION_IN_TIME)
    }

    private fun stopTracking() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        tracking = false
        viewModel?.isServiceConnected?.value = false
        handler.removeCallbacks(serverUpdate)
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Results that arrive after the finish, during a pause or after the fragment has
            // detached are dropped.
            if (finished || isPaused() || !isAdded) return
            if (!Util.isTimeAutomatic(mContext)) {
                // A manual clock change would skew the run times, so the run is paused
                Toast.makeText(mContext, getString(R.string.date_time_changed_message), Toast.LENGTH_LONG).show()
                pauseRun()
                return
            }
            // Only the newest location in a batch is used.
            val location = locationResult.locations.lastOrNull() ?: return
            onLocation(location)
        }
    }

    /** Same rules as the generic run service: 25 m first fix, 0.05 m threshold, pace <= 1 min/km is RE. */
    private fun onLocation(location: Location) {
        // A zero latitude or longitude is treated as no fix.
        if (location.latitude == 0.0 || location.longitude == 0.0) return
        val here = LatLng(location.latitude, location.longitude)
        lastLatLng = "${location.latitude},${location.longitude}"
        val start = mLStart
        if (start == null) {
            // The first fix must be accurate to 25 m or better; less accurate fixes are skipped
            // until one qualifies.
            if (location.accuracy > ACCURACY) return
            mLStart = here
            return
        }
        val result = FloatArray(1)
        Location.distanceBetween(start.latitude, start.longitude, here.latitude, here.longitude, result)
        // Moves of 0.05 m or less are ignored and the anchor stays put, so the next point is still
        // measured from it.
        if (result[0] <= 0.05) return
        val splitDistance = result[0] / 1000.0
        // Segment time is the active minutes since the last accepted point; if no time has passed,
        // the point is skipped, which also avoids dividing by zero below.
        val currActtime = activeTimeMillis() / 60000.0
        val splitTime = currActtime - preActtime
        if (splitTime <= 0) return
        // Pace in minutes per km. For example, 0.1 km in 0.5 min gives 5.0 and status A, while 0.1
        // km in 0.08 min gives 0.8 and status RE.
        val pace = splitTime / splitDistance
        val status = if (pace <= HIGHEST_PACE) FinishStatusLondon.RE.toString() else FinishStatusLondon.A.toString()
        // RE segments add no distance and leave the anchor and preActtime unchanged, so the next
        // point is measured from the last accepted one.
        if (status == FinishStatusLondon.A.toString()) {
            // Example: 41.9 km plus a 0.5 km segment with a 42.2 km target gives 42.2 km.
            sDistance = (sDistance + splitDistance).let { if (targetDistance > 0.0) it.coerceAtMost(targetDistance) else it }
            repository?.insertLocation("S", start, here, sDistance, pace, splitDistance, splitTime)
            mLStart = here
            preActtime = currActtime
            checkSplit()
            // Live location slots are built only when sharing is switched on in preferences.
            if (SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "live_location_sharing_status")) {
                checkRecordCountAndCreateSlots()
            }
        }
        // Both A and RE points get a history row, with distances in metres and segment time in
        // seconds; a location without a provider adds no row.
        location.provider?.let {
            repositoryHistory?.insertUserHistoryData(
                elapsedTimeMillis(), (sDistance * 1000).toString(), (splitDistance * 1000).toString(),
                splitTime * 60, String.format(Locale.ENGLISH, "%.2f", pace), lastLatLng,
                location.isFromMockProvider, it, status, activeTimeMillis(),
                Util.getBatteryMode(mContext), splitCount
            )
        }
        showDistance(sDistance)

        // The finish is checked on every point: the target reached, getDateCheckEndTime returning
        // true, or 24 hours elapsed.
        val overlap = VRDateUtilsLondon().getDateCheckEndTime(repositoryHistory, mContext)
        val hours = TimeUnit.MILLISECONDS.toHours(elapsedTimeMillis())
        // Without a target the run never finishes on its own; the overlap case ends with AF and
        // the other cases with F.
        if (targetDistance > 0.0 && (sDistance >= targetDistance || overlap || hours >= 24)) {
            finishRun(if (overlap) FinishStatusLondon.AF.toString() else FinishStatusLondon.F.toString())
        }
    }

    /**
     * As the generic service's checkRecordCountAndCreateSlots: every 60 history records (not RE)
     * make a slot, built once, stored and sent to liveTracking/add when it holds all 60 points.
     */
    private fun checkRecordCountAndCreateSlots() {
        // Slot number by integer division of the non-RE rows; for example, 130 rows give slot 2.
        val recordSlotCount = (repositoryHistory?.fetchCountWithoutRE() ?: 0) / SLOT_DIVISION
        // Returns when the last stored slot already has this number, so each slot is built only
        // once; having no stored slot counts as 0.
        if (recordSlotCount <= (repositoryLocationSlot?.fetchLastData()?.slot?.toInt() ?: 0)) return
        // Fetches that slot's 60 rows; for slot 2 the offset is 60.
        val dataList = repositoryHistory?.fetchPaginatedData(SLOT_DIVISION, (recordSlotCount - 1) * SLOT_DIVISION) ?: emptyList()
        // A short page leaves the slot for a later call.
        if (dataList.size < SLOT_DIVISION) return
        val data = LocationDetailLondon(recordSlotCount, listOf(dataList))
        repositoryLocationSlot?.insertHistoryData(data.slot.toString(), Gson().toJson(data))
        // The point strings are joined into the list as JSON arrays, as the generic service does
        val location: UpdateLocationLondon = Gson().fromJson(
            Gson().toJson(UpdateLocationLondon(listOf(data))).replace("\\", "").replace("]\",\"[", "],[")
                .replace("[\"[", "[").replace("]\"]", "]"), CheckRecordCountListType().type
        )
        mPresenter?.sendPaginatedDataToServer(data, location, getToken())
    }

    /** Stores the split just completed when the distance passes the next split boundary. */
    private fun checkSplit() {
        if (splitDistanceFromServer <= 0.0) return
        // The split the distance now falls in. With 5 km splits, 10.3 km gives 10.3 / 5 = 2, plus
        // 1, which is split 3.
        val reached = (sDistance / splitDistanceFromServer).toInt() + 1
        // When this passes splitCount, the split that was in progress is saved and the count jumps
        // to the new number.
        if (reached > splitCount) {
            saveSplit(splitCount)
            splitCount = reached
        }
    }

    private fun saveSplit(number: Int) {
        // Reads the aggregated data for that split number; nothing is stored or sent if there is
        // none.
        val split = repositoryHistory?.fetchSplitsData(number)?.firstOrNull() ?: return
        val distanceOfSplit = split.distanceOfSplit?.toDoubleOrNull()
        var total = split.totalDistanceTillSplit
        var distance = split.distanceOfSplit
        // The boundary in metres; 5 km splits at split 2 give 10000.
        val boundary = splitDistanceFromServer * number * 1000
        // Totals within 500 m below the boundary are set to the boundary
        if ((total?.toDoubleOrNull() ?: 0.0) in (boundary - 500)..boundary) {
            total = boundary.roundToInt().toString()
            distanceOfSplit?.let { distance = ((it / 1000).roundToInt() * 1000).toString() }
        }
        // Elapsed split time times 1000, divided by the distance in metres times 60. For example,
        // 1500 over 5000 m gives 1500000 / 300000 = 5.0; a parse failure gives 0.0.
        val pace = try {
            split.elapsedTimeOfSplit?.toDouble()?.times(1000)?.div((distance?.toDouble() ?: 0.0) * 60)
        } catch (e: Exception) {
            0.0
        }
        repositoryHistory?.insertUserSplitsData(
            distance, splitDistanceFromServer.toString(), total, split.splitNumber,
            split.startTimeOfSplit, split.endTimeOfSplit, split.elapsedTimeOfSplit,
            split.activeTimeOfSplit, pace.toString(), split.paceOfSplitWithRE,
            elapsedTimeTillSplit = split.elapsedTimeTillSplit
        )
        // As the generic service: the split just stored is sent, or every split when others wait too
        split.distanceOfSplit = distance
        split.totalDistanceTillSplit = total
        split.targetDistanceOfSplit = splitDistanceFromServer.toString()
        split.paceOfSplit = pace.toString()
        // Counts the splits not yet confirmed. More than one means earlier sends were not
        // accepted, so every stored split is sent together.
        val waiting = repositoryHistory?.fetchSplits()?.count { it.serverStatus == false } ?: 0
        val send = if (waiting > 1) repositoryHistory?.fetchSplits() ?: listOf(split) else listOf(split)
        mPresenter?.sendSplits(send, getToken())
    }

    /** split/add accepted ("true"): the splits before the current one are marked as sent. */
    override fun onGpsStateResponceSucess(message: String?) {
        if (message != null && message.contains("true")) repositoryHistory?.updateSplits(splitCount)
    }

    private fun finishRun(status: String) {
        // The guard lets the target, overlap, 24-hour and manual finish paths end the run only
        // once.
        if (finished) return
        finished = true
        stopTracking()
        val ctx = mContext.applicationContext
        // An F finish within 0.1 % of the target is rounded up; for example, 42.16 km against 42.2
        // km counts as 42.2.
        if (status == FinishStatusLondon.F.toString() && sDistance >= targetDistance * 0.999) sDistance = targetDistance
        // Clearing this flag stops the ticker's time updates.
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "RUNSTARTEDLONDON", false)
        val elapsedSec = elapsedTimeMillis() / 1000
        val activeSec = activeTimeMillis() / 1000
        // The London profile and results read the finish row by the status "F"
        repositoryHistory?.insertUserHistoryData(
            elapsedTimeMillis(), (sDistance * 1000).toString(), "0", 0.0, "0", lastLatLng,
            false, "0,0", FinishStatusLondon.F.toString(), activeTimeMillis(),
            Util.getBatteryMode(ctx), splitCount
        )
        // Closes the split in progress, so the last partial split is also stored and sent.
        saveSplit(splitCount)
        val avgPace = repositoryHistory?.fetchAveragePaceData() ?: "0"
        // Queues the London finish work with the distance in kilometres and the times in seconds.
        VRWorkUtilsLondon().finishRun(
            sDistance.toString(), elapsedSec.toString(), activeSec.toString(), ctx, status, avgPace
        )
        // Saved with the elapsed time as hh:mm:ss and the distance to two decimals.
        viewModel?.saveHistory(hhmmss(elapsedTimeMillis()), String.format(Locale.ENGLISH, "%.2f", sDistance), avgPace)
        // The toast and the move to the profile happen only while the fragment is attached.
        if (isAdded) {
            Toast.makeText(mContext, getString(R.string.thank_you_for_participating), Toast.LENGTH_LONG).show()
            val fm = requireActivity().supportFragmentManager
            // The run screen is popped first, and the profile then replaces the container under
            // the back-stack name "Virtual Run".
            fm.popBackStack()
            fm.beginTransaction().replace(R.id.rl_container_main_activity_drawer, VRProfileFragmentLondon())
                .addToBackStack("Virtual Run").commit()
        }
    }

    private fun showFinishDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The dialog takes six sevenths of the display width; for example, a 1225 px display gives
        // 1050 px.
        val width = wm.defaultDisplay.width
        val view: View = View.inflate(mContext, R.layout.vr_race_popup, null)
        view.findViewById<TextView>(R.id.tv_race).text = getString(R.string.virtual_run_finish_confirmation)
        val positive = view.findViewById<TextView>(R.id.tv_positive)
        positive.text = getString(R.string.common_ok)
        positive.setOnClickListener {
            dialog.dismiss()
            track(AnalyticEvents.AndroidVirtualRunEndButton)
            // A manual finish is status MF whatever the distance.
            finishRun(FinishStatusLondon.MF.toString())
        }
        view.findViewById<TextView>(R.id.tv_negative).setOnClickListener { dialog.dismiss() }
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        // Back presses and outside touches do not close it; only its three buttons do.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    private fun showGpsDialog() {
        Toast.makeText(mContext, getString(R.string.map_enable_gps), Toast.LENGTH_LONG).show()
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Writes a state row for start, resume or pause, with pace "0" and the given distance
     * converted to metres.
     */
    private fun insertHistory(status: String, distanceKm: Double, split: Double, splitTime: Double, provider: String) {
        repositoryHistory?.insertUserHistoryData(
            elapsedTimeMillis(), (distanceKm * 1000).toString(), (split * 1000).toString(), splitTime,
            "0", lastLatLng, false, provider, status, activeTimeMillis(),
            Util.getBatteryMode(mContext), splitCount
        )
    }

    private fun showDistance(distanceKm: Double) {
        // Returns while the binding is not yet set.
        if (!this::binding.isInitialized) return
        // Shown in the chosen unit through the multiplier from Util, to two decimals.
        binding.tvValue.text = String.format(Locale.US, "%.2f", distanceKm * Util.getDistanceMultiplyingValue(mContext))
        // Progress in whole percent; for example, 10.55 of 42.2 km gives 25.
        if (targetDistance > 0) binding.progressbar.progress = ((distanceKm / targetDistance) * 100).toInt()
        // The overlay that disables the selfie button is hidden from halfway on.
        binding.raceFeatureContainer.viewDisableHalfWaySelfie.visibility =
            if (targetDistance > 0 && distanceKm >= targetDistance / 2) View.GONE else View.VISIBLE
    }

    private fun showTimes() {
        // Nothing updates before a run is started or after it is finished.
        if (!SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "RUNSTARTEDLONDON")) return
        val active = activeTimeMillis()
        viewModel?.tvLapValueText?.value = hhmmss(active)
        viewModel?.tvLapValueElapsedText?.value = hhmmss(elapsedTimeMillis())
        if (sDistance > 0) {
            // Average pace as active milliseconds per kilometre; for example, 30 min over 6 km
            // gives 300000. It is scaled by 1.60934 when miles are chosen.
            val perKm = active / sDistance
            val perUnit = if (Util.getDistanceUnit(mContext) == "mi") perKm * 1.60934 else perKm
            binding.tvAveragePace.text = VRDateUtilsLondon.calculatePace(perUnit.toLong())
        }
    }

    /**
     * The pause state lives in preferences, so it outlasts a recreated view.
     */
    private fun isPaused(): Boolean = SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "ISPAUSED")

    private fun elapsedTimeMillis(): Long {
        // Elapsed time counts from the first start and includes pauses; it is 0 before any start.
        val start = SharedPreferenceManager.getSavedLongDataFromPref(mContext, "startElapsedTime")
        return if (start > 0) Util.getTimerMillis() - start else 0
    }

    private fun activeTimeMillis(): Long {
        // While paused this returns the value banked by pauseRun, so active time stands still.
        if (isPaused()) return SharedPreferenceManager.getSavedLongDataFromPref(mContext, "activetime")
        val start = SharedPreferenceManager.getSavedLongDataFromPref(mContext, "startTime")
        if (start <= 0) return 0
        // While running, this is the time since the last start or resume plus the banked time; for
        // example, 4 min since a resume plus 10 min banked gives 14 min.
        return Util.getTimerMillis() - start + SharedPreferenceManager.getSavedLongDataFromPref(mContext, "timeBuff")
    }

    private fun hhmmss(millis: Long): String {
        val seconds = millis / 1000
        // Hours do not wrap; for example, 90061 s shows as 25:01:01.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    private fun getToken(): String? =
        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "token")

    private fun track(event: AnalyticEvents) {
        // Analytics run only when online; failures are logged and not rethrown.
        if (NetworkUtils.isOnline(mContext)) {
            try {
                AnalyticsUtil.trackEvent(activity, event)
            } catch (e: Exception) {
                Log.d(TAG, "track: ${e.message}")
            }
        }
    }

    // region halfway selfie
    private fun hasCameraPermission(): Boolean {
        // When the permission is missing, it is requested and the method returns false, so the
        // click does nothing until the result arrives.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) return true
        requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
        return false
    }

    private fun openCameraUsingIntent() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The photo goes into a temp file in the external cache, shared through the app's
        // ".provider" FileProvider authority. If the file cannot be created, the Uri is null and
        // no camera opens.
        selfieCameraImageUri = try {
            val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val file = File.createTempFile("IMG_${stamp}_", ".jpg", mContext.externalCacheDir)
            FileProvider.getUriForFile(mContext, BuildConfig.APPLICATION_ID + ".provider", file)
        } catch (e: IOException) {
            null
        }
        if (selfieCameraImageUri != null && intent.resolveActivity(mContext.packageManager) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, selfieCameraImageUri)
            intent.putExtra("android.intent.extras.CAMERA_FACING", 0)
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
            startActivityForResult(intent, SELFIE_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success the captured image's Uri is handed to HalfwaySelfieActivity as a string.
        if (requestCode == SELFIE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val intent = Intent(mContext, HalfwaySelfieActivity::class.java)
            intent.putExtra("imageUri", selfieCameraImageUri.toString())
            startActivity(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selfieCameraImageUri?.let { outState.putParcelable(KEY_SELFIE_URI, it) }
    }
    // endregion

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result, as from a cancelled request, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        when (requestCode) {
            // A granted location permission repeats the start click, so the start flow carries on.
            LOCATION_REQUEST_CODE -> if (granted) viewModel?.onStartRunClicked() else
                Toast.makeText(mContext, getString(R.string.virtual_run_location_need_description), Toast.LENGTH_LONG).show()
            CAMERA_REQUEST_CODE -> if (granted) openCameraUsingIntent() else
                Toast.makeText(mContext, getString(R.string.camera_no_write_permission), Toast.LENGTH_SHORT).show()
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun isLocationSeviceConnected(): Boolean? = tracking

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            try {
                AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidVirtualRunScreen)
            } catch (e: Exception) {
            }
        }
    }

    override fun showProgress() {
    }

    override fun onGpsStateResponceFailure(message: String?, code: Int) {
        Log.d(TAG, "location/update failed: $message ($code)")
    }

    override fun onDestroyView() {
        // Clears the ticker and the distance upload along with the location updates, so nothing
        // keeps running against the destroyed view.
        handler.removeCallbacksAndMessages(null)
        stopTracking()
        super.onDestroyView()
    }

    override fun onDestroy() {
        mPresenter?.onDestroy(false)
        super.onDestroy()
    }

    /**
     * Always creates VirtualRunViewModelLondon, whatever class is asked for.
     */
    class Factory(private val resourceProvider: ResourceProvider) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            VirtualRunViewModelLondon(resourceProvider) as T
    }

    companion object {
        private const val TAG = "VirtualRunLondon"
        /**
         * The largest accuracy, in metres, accepted for the first fix.
         */
        private const val ACCURACY = 25
        /**
         * Pace in minutes per km at or below which a segment gets status RE.
         */
        private const val HIGHEST_PACE = 1
        /**
         * Five minutes in milliseconds (300000).
         */
        private const val UPDATE_LOCATION_IN_TIME = 5 * 60000L
        /**
         * History rows per live-location slot.
         */
        private const val SLOT_DIVISION = 60
        private const val LOCATION_REQUEST_CODE = 99
        private const val CAMERA_REQUEST_CODE = 102
        private const val SELFIE_REQUEST_CODE = 103
        private const val KEY_SELFIE_URI = "selfieCameraImageUri"
    }
}
