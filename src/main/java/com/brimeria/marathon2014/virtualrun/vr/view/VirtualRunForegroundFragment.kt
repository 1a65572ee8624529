/*
 * Runs the on-screen side of a virtual run: it turns one-shot task strings from
 * VirtualRunViewModel into preference writes, status rows in the history table and service start,
 * bind and stop calls. The view model decides what a Start tap means and posts a task to
 * performTask. onTask dispatches it to startOrResumeRun, pauseRun, the GPS dialog or the
 * permission flow. A one-second ticker on the main looper runs between onStart and onStop; it
 * redraws both clocks, checks the event end time and leaves the screen once the finish flag is
 * set. Times are always written to preferences before the service is started or stopped, because
 * activeTime reads the same keys.
 */
package com.brimeria.marathon2014.virtualrun.vr.view

import com.brimeria.marathon2014.BuildConfig
import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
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
import com.brimeria.marathon2014.camera_frames.HalfwaySelfieActivity
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.ResourceProvider
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.VRDateUtils
import com.brimeria.marathon2014.common.utils.VRWorkUtils
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrFragmentVirtualRunBinding
import com.brimeria.marathon2014.virtualrun.TimerViewModel
import com.brimeria.marathon2014.virtualrun.login.VRProfileFragment
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStartRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository
import com.brimeria.marathon2014.virtualrun.vr.service.FinishStatus
import com.brimeria.marathon2014.virtualrun.vr.service.LocationForegroundService
import com.brimeria.marathon2014.virtualrun.vr.viewmodel.BIND_LOCATION_SERVICE
import com.brimeria.marathon2014.virtualrun.vr.viewmodel.CONTINUE_RUN_
import com.brimeria.marathon2014.virtualrun.vr.viewmodel.GPS_
import com.brimeria.marathon2014.virtualrun.vr.viewmodel.PAUSE_RUN
import com.brimeria.marathon2014.virtualrun.vr.viewmodel.Permission
import com.brimeria.marathon2014.virtualrun.vr.viewmodel.SHOW_DISTANCE_TOAST
import com.brimeria.marathon2014.virtualrun.vr.viewmodel.UserHistoryViewModel
import com.brimeria.marathon2014.virtualrun.vr.viewmodel.VirtualRunViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The virtual run screen, opened from VRProfileFragment's Race Now. Start, Pause/Resume and Finish
 * drive LocationForegroundService through the preferences it reads (startTime, startElapsedTime,
 * startTimeMillis, timeBuff, activetime, ISPAUSED, RUNSTARTED, vr_distance and the P and F flags):
 * start and resume start the service, pause stops it after VirtualRunViewModel has marked the
 * current location row "P", so the restarted service continues from that row. Distance comes from
 * the current-location table the service writes, pace from the history table, and the two clocks
 * from the same preferences the service uses. When the service finishes the run (F flag) or the
 * runner finishes it here, the screen returns to VRProfileFragment, which shows the result.
 */
class VirtualRunForegroundFragment : AbstractFragment(), IVRView, CheckServiceConnection {

    private lateinit var binding: VrFragmentVirtualRunBinding
    private lateinit var virtualRunViewModel: VirtualRunViewModel
    private var userHistoryViewModel: UserHistoryViewModel? = null
    /**
     * Built directly rather than through a ViewModelProvider, so its timeEnds state lives only as
     * long as this fragment instance.
     */
    private val timerViewModel = TimerViewModel()
    private var repositoryHistory: VirtualUserRunHistoryRepository? = null
    private var mPresenter: IVRPresenter? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Tells unbindLocationService whether unbindService must be called. It is set from
     * bindService's return value and by onServiceConnected, and cleared on unbind or disconnect.
     */
    private var isBound = false
    /**
     * Cumulative distance in km taken from the latest current-location row. It feeds the display,
     * the halfway check, status rows (as metres), saved history and the finish upload.
     */
    private var distanceKm = 0.0
    /**
     * End location of the latest row as "lat,lng". It stays "0.0,0.0" until a row with an end
     * location is seen, and every status row carries it.
     */
    private var lastLatLng = "0.0,0.0"
    /**
     * Survives recreation through onSaveInstanceState, because the camera app may be in front
     * while this fragment is destroyed.
     */
    private var selfieCameraImageUri: Uri? = null
    /**
     * Once true, onStart neither brings back the service nor posts the ticker.
     */
    private var finished = false

    /**
     * Start time-of-day pattern, e.g. a run started at 7:05 shows "07 : 05".
     */
    private val hhmm = "HH : mm"

    /**
     * Mirrors the binding into isServiceConnected, which isLocationSeviceConnected reports through
     * CheckServiceConnection.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            isBound = true
            virtualRunViewModel.isServiceConnected.value = true
        }

        // The platform calls this when the service's connection is lost, not on unbindService, so
        // stopLocationService clears the flag itself.
        override fun onServiceDisconnected(name: ComponentName?) {
            isBound = false
            virtualRunViewModel.isServiceConnected.value = false
        }
    }

    /** Refreshes both clocks every second and leaves the screen once the run is finished. */
    private val ticker = object : Runnable {
        override fun run() {
            // The finish flag is checked before redrawing, so a finish written by the service ends
            // this screen within about a second. Returning without reposting ends the loop.
            if (SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, FinishStatus.F.toString())) {
                onRunFinished()
                return
            }
            showTimes()
            // The runnable reposts itself. Apart from the return above, only removeCallbacks in
            // onStop and onRunFinished stops it.
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending selfie file so onActivityResult can still pass it on after
        // recreation.
        savedInstanceState?.getParcelable<Uri>("selfieCameraImageUri")?.let { selfieCameraImageUri = it }
        (activity as? BaseActivity)?.supportActionBar?.let {
            ViewUtils.customizeActionBar(mContext, resources.getString(R.string.virtual_run_text), it)
        }
        // The presenter and model refer to each other, and setModel must be called before
        // startOrResumeRun calls setState.
        val presenter = VRPresenter(this)
        presenter.setModel(VRModel(presenter))
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A single factory serves both view models; it picks the class to build from the requested
        // type.
        val factory = CustomViewModelFactory(ResourceProvider(mContext))
        virtualRunViewModel = ViewModelProvider(this, factory)[VirtualRunViewModel::class.java]
        userHistoryViewModel = ViewModelProvider(this, factory)[UserHistoryViewModel::class.java]
        binding = DataBindingUtil.inflate(inflater, R.layout.vr_fragment_virtual_run, container, false)
        binding.virtualRunViewModel = virtualRunViewModel
        // Required so the LiveData bound in the layout (button text, clock values) updates the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repositoryHistory = VirtualUserRunHistoryRepository(mContext)
        val appContext = mContext.applicationContext
        binding.incRunner.tvName.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(appContext, "runner_name")
        binding.incRunner.tvBib.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(appContext, "bib")
        binding.incRunner.tvDistance.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(appContext, "event")
        // Only the label changes here; showDistance converts the number itself.
        binding.tvValueUnit.text = if (Util.getDistanceUnit(mContext) == "mi") "MILES" else "KMs"
        binding.btnFinish.text = getString(R.string.virtual_run_finish)

        // The event distance saved at login is the run target; 0 makes the view model refuse to start.
        virtualRunViewModel.mainDistance.value = eventDistance()
        virtualRunViewModel.initializeViewModelData()

        // The value is cleared before the task runs, so a resubscribing observer never replays a
        // task. The null check skips the callback that the clearing itself triggers.
        virtualRunViewModel.performTask.observe(viewLifecycleOwner, Observer { task ->
            if (task != null) {
                virtualRunViewModel.performTask.value = null
                onTask(task)
            }
        })
        // A null entity (empty table) or an unparsable calDistance keeps the previous distance,
        // but the view is still redrawn.
        virtualRunViewModel.getmLastLocation()?.observe(viewLifecycleOwner, Observer { entity ->
            entity?.calDistance?.toDoubleOrNull()?.let { distanceKm = it }
            entity?.endLocation?.let { lastLatLng = "${it.latitude},${it.longitude}" }
            showDistance()
        })
        // Pace arrives as text in minutes per km and is converted in showPace.
        repositoryHistory?.fetchAveragePace()?.observe(viewLifecycleOwner, Observer { pace -> showPace(pace) })
        timerViewModel.timeEnds.observe(viewLifecycleOwner, Observer { ended ->
            if (ended == true) {
                binding.btnStart.isEnabled = false
                binding.viewDisable.visibility = View.VISIBLE
            }
        })

        // The view model chooses between start, resume, pause and the GPS or permission prompts,
        // and answers through performTask.
        binding.btnStart.setOnClickListener { virtualRunViewModel.onStartRunClicked() }
        binding.btnFinish.setOnClickListener { showFinishDialog() }
        binding.raceFeatureContainer.llAudio.setOnClickListener {
            // Flips the stored flag, then redraws the disabled overlay from the stored value.
            val enabled = !SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "audio_enabled")
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "audio_enabled", enabled)
            showAudioState()
        }
        binding.raceFeatureContainer.llHalfwaySelfie.setOnClickListener { onHalfwaySelfieClick() }

        // First render comes from preferences, so a running run shows its clocks at once instead
        // of after the first tick.
        showAudioState()
        showStartTime()
        showDistance()
        showTimes()
        // Finish flag set and RUNSTARTED cleared is exactly the state finishRun leaves behind.
        if (SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, FinishStatus.F.toString())
            && !SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "RUNSTARTED")
        ) {
            // A finished run cannot be started again from here.
            finished = true
            binding.btnStart.isEnabled = false
            binding.btnFinish.isEnabled = false
            binding.viewDisable.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        // The service is restored before the ticker starts, so the first tick already sees a
        // running service.
        if (!finished) {
            ensureServiceForRunningRun()
            handler.post(ticker)
        }
    }

    override fun onStop() {
        super.onStop()
        // Only the binding is released; the foreground service keeps tracking, and onStart binds
        // again.
        handler.removeCallbacks(ticker)
        unbindLocationService()
    }

    /**
     * Null until the view model's LiveData has been given a value.
     */
    override fun isLocationSeviceConnected(): Boolean? = virtualRunViewModel.isServiceConnected.value

    private fun onTask(task: String) {
        when (task) {
            SHOW_DISTANCE_TOAST -> Toast.makeText(mContext, getString(R.string.virtual_run_distance_missing), Toast.LENGTH_LONG).show()
            GPS_ -> showGpsDialog()
            Permission -> checkLocationPermission()
            // Both tasks share one path; startOrResumeRun tells a first start from a resume by
            // RUNSTARTED.
            BIND_LOCATION_SERVICE, CONTINUE_RUN_ -> startOrResumeRun()
            PAUSE_RUN -> pauseRun()
        }
    }

    /**
     * A missing or non-numeric event distance yields 0.0.
     */
    private fun eventDistance(): Double =
        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext, "event_in_km")
            ?.toDoubleOrNull() ?: 0.0

    private fun startOrResumeRun() {
        val ctx = mContext.applicationContext
        // Util.getTimerMillis is the clock for every duration. Wall-clock time is used only for
        // the start time shown and sent.
        val now = Util.getTimerMillis()
        val firstStart = !SharedPreferenceManager.getSavedBooleanDataFromPref(ctx, "RUNSTARTED")
        // A first start resets the time counters and the finish flag, and stores the run target
        // for the service.
        if (firstStart) {
            SharedPreferenceManager.saveLongDataInPref(ctx, "startTimeMillis", System.currentTimeMillis())
            SharedPreferenceManager.saveLongDataInPref(ctx, "startElapsedTime", now)
            SharedPreferenceManager.saveLongDataInPref(ctx, "timeBuff", 0L)
            SharedPreferenceManager.saveLongDataInPref(ctx, "activetime", 0L)
            SharedPreferenceManager.saveBooleanDataInPref(ctx, FinishStatus.F.toString(), false)
            SharedPreferenceManager.saveBooleanDataInPref(ctx, "RUNSTARTED", true)
            SharedPreferenceManager.saveStringDataInPref(ctx, "vr_distance", eventDistance().toString())
        } else {
            // Resuming: the active time counted before the pause is carried in timeBuff.
            SharedPreferenceManager.saveLongDataInPref(ctx, "timeBuff", SharedPreferenceManager.getSavedLongDataFromPref(ctx, "activetime"))
        }
        // Example: 10 minutes active, then a pause, stores activetime=600000. On resume
        // timeBuff=600000 and startTime=now, so 5 s later activeTime returns 605000.
        SharedPreferenceManager.saveLongDataInPref(ctx, "startTime", now)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "ISPAUSED", false)
        // P is cleared together with ISPAUSED, so both flags agree when the service reads them.
        SharedPreferenceManager.saveBooleanDataInPref(ctx, FinishStatus.P.toString(), false)
        // ISPAUSED is already false here, so the row records 0 on a first start and roughly
        // timeBuff on a resume.
        insertStatusRow(if (firstStart) FinishStatus.S.toString() else FinishStatus.R.toString(), activeTime())
        if (firstStart) {
            // Only a first start is reported to the server, with the device time zone id and the
            // current time.
            val startRequest = VRStartRequest(TimeZone.getDefault().id, Util.convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()))
            mPresenter?.setState(getString(R.string.virtual_run_start), startRequest, token())
        }
        // Started only after every preference is written, so the service reads the new startTime.
        startLocationService()
        virtualRunViewModel.btnStartText.value = getString(R.string.virtual_run_pause)
        showStartTime()
    }

    private fun pauseRun() {
        val ctx = mContext.applicationContext
        // Computed before ISPAUSED is set, because a paused activeTime only returns the stored
        // value.
        val active = activeTime()
        SharedPreferenceManager.saveLongDataInPref(ctx, "activetime", active)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "ISPAUSED", true)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, FinishStatus.P.toString(), true)
        insertStatusRow(FinishStatus.P.toString(), active)
        // The P row is written before the service stops, with the active time frozen above.
        stopLocationService()
        virtualRunViewModel.btnStartText.value = getString(R.string.virtual_run_resume)
    }

    /** A finish by the runner, recorded as MF and reported through the same upload chain. */
    private fun finishRun() {
        val ctx = mContext.applicationContext
        // Both times are taken before the flags change. Storing activetime and then ISPAUSED=true
        // freezes activeTime at this value for onRunFinished.
        val elapsed = elapsedTime()
        val active = activeTime()
        SharedPreferenceManager.saveBooleanDataInPref(ctx, FinishStatus.F.toString(), true)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "RUNSTARTED", false)
        SharedPreferenceManager.saveLongDataInPref(ctx, "activetime", active)
        SharedPreferenceManager.saveBooleanDataInPref(ctx, "ISPAUSED", true)
        stopLocationService()
        insertStatusRow(FinishStatus.MF.toString(), active)
        // Falls back to "0" when there is no repository or no pace yet.
        val avgPace = repositoryHistory?.fetchAveragePaceData() ?: "0"
        VRWorkUtils().finishRun(
            distanceKm.toString(), (elapsed / 1000).toString(), (active / 1000).toString(),
            ctx, FinishStatus.MF.toString(), avgPace
        )
        onRunFinished()
    }

    private fun onRunFinished() {
        finished = true
        handler.removeCallbacks(ticker)
        // History is saved before the isAdded check, so a finish the ticker detects is recorded
        // even if the view is going away. Distance uses two decimals in English format, e.g. 5.0
        // becomes "5.00".
        virtualRunViewModel.saveHistory(
            hhMMSS(activeTime()), String.format(Locale.ENGLISH, "%.2f", distanceKm),
            repositoryHistory?.fetchAveragePaceData() ?: "0"
        )
        if (!isAdded) return
        Toast.makeText(mContext, getString(R.string.run_ended), Toast.LENGTH_LONG).show()
        // Back to the profile, which shows the result of a finished run.
        val fm = requireActivity().supportFragmentManager
        // Pops back to the previous screen when there is one; otherwise the profile replaces this
        // fragment in the main container.
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            fm.beginTransaction().replace(R.id.rl_container_main_activity_drawer, VRProfileFragment()).commit()
        }
    }

    /** The start row is split 0: the split query measures split N from the last row of split N-1. */
    private fun insertStatusRow(status: String, active: Long) {
        // Distance is stored in metres, e.g. 2.5 km becomes "2500.0". Every row other than the
        // start row takes the last row's split number, or 1 when the table is empty.
        repositoryHistory?.insertUserHistoryData(
            elapsedTime(), (distanceKm * 1000).toString(), "0", 0.0, "0", lastLatLng, false, "0,0", status, active,
            Util.getBatteryMode(mContext), if (status == FinishStatus.S.toString()) 0 else repositoryHistory?.fetchLast()?.splitCount ?: 1
        )
    }

    private fun startLocationService() {
        val intent = Intent(mContext, LocationForegroundService::class.java)
        // Starting as a foreground service lets this run while the app is in the background.
        ContextCompat.startForegroundService(mContext, intent)
        bindLocationService()
    }

    private fun stopLocationService() {
        // Unbinds before stopping, so no binding from this fragment is left on the service.
        unbindLocationService()
        mContext.stopService(Intent(mContext, LocationForegroundService::class.java))
        // A normal stop does not call onServiceDisconnected, so the flag is cleared here.
        virtualRunViewModel.isServiceConnected.value = false
    }

    private fun bindLocationService() {
        if (!isBound) {
            // With flags 0 the binding does not create the service, so a bind only attaches to a
            // service that is already started.
            isBound = mContext.bindService(Intent(mContext, LocationForegroundService::class.java), serviceConnection, 0)
        }
    }

    private fun unbindLocationService() {
        if (isBound) {
            // unbindService throws IllegalArgumentException for a connection that was never
            // registered; isBound is reset either way.
            try {
                mContext.unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
                Log.d("TAG", "unbind: " + e.message)
            }
            isBound = false
        }
    }

    /** A run that is running (not paused) gets its service back, e.g. after the app was closed. */
    private fun ensureServiceForRunningRun() {
        val ctx = mContext.applicationContext
        // A run that is not started, or is paused, needs no service.
        if (!SharedPreferenceManager.getSavedBooleanDataFromPref(ctx, "RUNSTARTED")
            || SharedPreferenceManager.getSavedBooleanDataFromPref(ctx, "ISPAUSED")
        ) return
        // Attaches to a service that is still running instead of starting a second start command.
        if (isLocationServiceRunning()) bindLocationService() else startLocationService()
    }

    @Suppress("DEPRECATION")
    private fun isLocationServiceRunning(): Boolean {
        val manager = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Matches the running services by class name only.
        return manager.getRunningServices(Int.MAX_VALUE)
            .any { it.service.className == LocationForegroundService::class.java.name }
    }

    /** Active time as the service counts it: frozen while paused, else now - startTime + timeBuff. */
    private fun activeTime(): Long {
        val ctx = mContext.applicationContext
        // Returns 0 before the first start; after a finish it still returns the frozen value.
        if (!SharedPreferenceManager.getSavedBooleanDataFromPref(ctx, "RUNSTARTED")
            && !SharedPreferenceManager.getSavedBooleanDataFromPref(ctx, FinishStatus.F.toString())
        ) return 0L
        return if (SharedPreferenceManager.getSavedBooleanDataFromPref(ctx, "ISPAUSED")) {
            SharedPreferenceManager.getSavedLongDataFromPref(ctx, "activetime")
        } else {
            // Example: startTime 1000000, now 1060000, timeBuff 600000 gives 660000 ms, i.e. 11
            // minutes active.
            Util.getTimerMillis() - SharedPreferenceManager.getSavedLongDataFromPref(ctx, "startTime") +
                SharedPreferenceManager.getSavedLongDataFromPref(ctx, "timeBuff")
        }
    }

    private fun elapsedTime(): Long {
        val start = SharedPreferenceManager.getSavedLongDataFromPref(mContext.applicationContext, "startElapsedTime")
        // Counts from the first start, paused time included; 0 means no run was ever started.
        return if (start > 0) Util.getTimerMillis() - start else 0L
    }

    private fun showTimes() {
        // Before a start the clocks keep whatever the layout or view model shows.
        if (!SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "RUNSTARTED")) return
        virtualRunViewModel.tvLapValueText.value = hhMMSS(activeTime())
        virtualRunViewModel.tvLapValueElapsedText.value = hhMMSS(elapsedTime())
        checkEventEnd()
    }

    /** After PROFILE_END_TIME the run window is closed and Start/Resume is disabled. */
    private fun checkEventEnd() {
        // A missing end time means the window never closes.
        val end = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext, "PROFILE_END_TIME") ?: return
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        // An unparsable end time is ignored.
        val endDate = try { format.parse(end) } catch (e: Exception) { null } ?: return
        // Fires at most once, because timeEnds stays true after it is set.
        if (Date().after(endDate) && timerViewModel.timeEnds.value != true) timerViewModel.setTimeEnded(true)
    }

    /**
     * Example: 3725900 ms is 3725 s, shown as "01:02:05"; hours are not wrapped at 24.
     */
    private fun hhMMSS(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60)
    }

    private fun showDistance() {
        // distanceKm is multiplied by the unit factor for display, while all stored and uploaded
        // values stay in km.
        binding.tvValue.text = String.format(Locale.US, "%.2f", distanceKm * Util.getDistanceMultiplyingValue(mContext))
        // The halfway selfie opens once half of the event distance is covered.
        val half = eventDistance() / 2
        val open = half > 0 && distanceKm >= half
        binding.raceFeatureContainer.llHalfwaySelfie.isEnabled = open
        binding.raceFeatureContainer.viewDisableHalfWaySelfie.visibility = if (open) View.GONE else View.VISIBLE
    }

    /** The history pace is minutes per km; it is shown per the chosen unit like the profile does. */
    private fun showPace(pace: String?) {
        // Null, unparsable, NaN or infinite pace shows the default text.
        val minPerKm = pace?.toDoubleOrNull()
        if (minPerKm == null || minPerKm.isNaN() || minPerKm.isInfinite()) {
            binding.tvAveragePace.text = getString(R.string.tracking_default_pace)
            return
        }
        // Example: 5.0 min/km in miles gives 8.0467 min/mi, passed as 482802 ms per unit.
        val perUnit = if (Util.getDistanceUnit(mContext) == "mi") minPerKm * 1.60934 else minPerKm
        binding.tvAveragePace.text = "${VRDateUtils.calculatePace((perUnit * 60 * 1000).toLong())}min/${Util.getDistanceUnit(mContext)}"
    }

    private fun showStartTime() {
        val startMillis = SharedPreferenceManager.getSavedLongDataFromPref(mContext.applicationContext, "startTimeMillis")
        // 0 means no start time was ever saved.
        binding.tvStartTime.text = if (startMillis > 0) {
            SimpleDateFormat(hhmm, Locale.US).format(Date(startMillis))
        } else getString(R.string.tracking_default_finish_time_of_day)
    }

    private fun showAudioState() {
        val enabled = SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "audio_enabled")
        binding.raceFeatureContainer.viewDisableAudio.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    private fun showFinishDialog() {
        // The finish dialog only opens while a run is started.
        if (!SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "RUNSTARTED")) return
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog width is 6/7 of the display, e.g. 925 px on a 1080 px screen.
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
        // Only the three buttons close the dialog; back and outside taps do nothing.
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    private fun showGpsDialog() {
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
        // If permission is already granted, nothing happens here.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) return
        // When a rationale is due, the dialog sends the runner to this app's settings page instead
        // of asking again.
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

    private fun onHalfwaySelfieClick() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST)
            return
        }
        openCamera()
    }

    private fun openCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        selfieCameraImageUri = getSelfieCameraImageUri()
        // Nothing happens when the file could not be created or no app can take the photo.
        if (selfieCameraImageUri != null && cameraIntent.resolveActivity(mContext.packageManager) != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, selfieCameraImageUri)
            startActivityForResult(cameraIntent, CAMERA_RESULT)
        }
    }

    private fun getSelfieCameraImageUri(): Uri? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return try {
            val file = File.createTempFile("IMG_${timeStamp}_", ".jpg", mContext.externalCacheDir)
            // The authority is the application id plus ".provider".
            FileProvider.getUriForFile(mContext, BuildConfig.APPLICATION_ID + ".provider", file)
        } catch (e: IOException) {
            Log.d("TAG", "selfie file: " + e.message)
            null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_RESULT && resultCode == Activity.RESULT_OK) {
            val intent = Intent(mContext, HalfwaySelfieActivity::class.java)
            // The stored URI goes to HalfwaySelfieActivity as text.
            intent.putExtra("imageUri", selfieCameraImageUri.toString())
            startActivity(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selfieCameraImageUri?.let { outState.putParcelable("selfieCameraImageUri", it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result, as when the request is cancelled, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        when (requestCode) {
            // A grant replays the Start tap, so the run begins without a second tap.
            LOCATION_REQUEST -> if (granted) virtualRunViewModel.onStartRunClicked()
            CAMERA_REQUEST -> if (granted) openCamera() else
                Toast.makeText(mContext, getString(R.string.camera_no_camera_permission), Toast.LENGTH_SHORT).show()
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onGpsStateResponceFailure(message: String?, code: Int) {
        if (isAdded && message != null) Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * May be null when no token is stored.
     */
    private fun token(): String? =
        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext, "token")

    /**
     * Any requested class other than UserHistoryViewModel gets a VirtualRunViewModel.
     */
    class CustomViewModelFactory(private val resourceProvider: ResourceProvider) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass == UserHistoryViewModel::class.java) {
                UserHistoryViewModel(resourceProvider) as T
            } else {
                VirtualRunViewModel(resourceProvider) as T
            }
        }
    }

    companion object {
        /**
         * Distinct codes keep permission and camera results apart in the two callbacks.
         */
        private const val LOCATION_REQUEST = 101
        private const val CAMERA_REQUEST = 102
        private const val CAMERA_RESULT = 103
    }
}
