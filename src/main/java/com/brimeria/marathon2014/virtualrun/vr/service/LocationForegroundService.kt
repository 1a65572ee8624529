/*
 * Runs a foreground service that tracks a virtual run from fused GPS fixes, adds up accepted
 * distance in kilometres, and finishes the run when the target distance is reached, when the
 * VRDateUtils end-time check reports overlap, or after 24 hours of elapsed time. onStartCommand
 * posts the foreground notification, restores the distance, split number and audio-cue position
 * from the local repositories and preferences, then starts one-second location updates and a
 * five-minute runnable. Each fix goes through locationCallback, which filters the segment and
 * computes its pace, writes location and history rows, advances splits through checkSplit and
 * saveSplits, triggers audio cues via playAudio and may upload location slots. The five-minute
 * runnable posts the distance to the server through the presenter and checks battery and start
 * time. Shared preferences hold the pause, finish, timer and audio state that both paths read on
 * every pass.
 */
package com.brimeria.marathon2014.virtualrun.vr.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.media.MediaPlayer
import android.net.Uri
import android.os.BatteryManager
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.VRDateUtils
import com.brimeria.marathon2014.common.utils.VRWorkUtils
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation.LocationDetail
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation.UpdateLocation
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView
import com.brimeria.marathon2014.virtualrun.vr.beans.AudioData
import com.brimeria.marathon2014.virtualrun.vr.current_location_db.CurrentLocationRepositiry
import com.brimeria.marathon2014.virtualrun.vr.history_db.LocationSlotRepository
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Implements IVRView so the presenter built in onCreate can report back; onGpsStateResponceSucess
 * is the only view callback here that does any work.
 */
class LocationForegroundService : Service(), IVRView {
    /**
     * Both context getters return the service itself, so the presenter and model need no activity.
     */
    override fun getAppContext(): Context = this

    override fun getActivityContext(): Context = this

    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Active time in minutes, set from getActiveTime on each fix and then replaced by the segment
     * time once a segment is measured.
     */
    private var acttime = 0.0
    /**
     * Minutes per kilometre of the last measured segment; 0.0 until a segment passes the distance
     * and time checks.
     */
    private var pace = 0.0
    /**
     * Target distance in kilometres from the vr_distance preference, rounded to two decimals;
     * accepted distance is capped at this value.
     */
    private var totalDistance = 0.0
    private var status = ""
    /**
     * Accepted run distance in kilometres; it grows only when a segment's pace is above
     * highestPace, and it is the value the runnable uploads.
     */
    private var sDistance = 0.0
    /**
     * Copy of sDistance used for finish checks, splits and audio cues; at finish it may be set to
     * the exact target.
     */
    private var lDistance = 0.0
    /**
     * Length of the current segment: metres right after calculateDistance, kilometres after the
     * division by 1000.
     */
    private var splitDistance = 0.0
    /**
     * currActtime is the active minutes at this fix and preActtime the value at the last accepted
     * fix; their difference is the segment time.
     */
    private var currActtime = 0.0
    private var preActtime = 0.0
    private var mediaPlayer: MediaPlayer? = null
    private var speed = 0.0
    /**
     * Index into audioList where the next cue scan starts.
     */
    private var audioListPosition = 0
    /**
     * Id of the foreground notification, -1 until startGeofencingForegroundService assigns one;
     * removeNotification does nothing while it is -1.
     */
    private var notfId = -1
    private var audioList: ArrayList<AudioData> = ArrayList()
    private var repository: CurrentLocationRepositiry? = null
    private var repositoryHistory: VirtualUserRunHistoryRepository? = null
    private var repositoryLocationSlot: LocationSlotRepository? = null
    /**
     * Largest reported accuracy radius, in metres, accepted for the fix that anchors the first
     * segment.
     */
    private val accuracy = 25
    /**
     * Segment endpoints: mLStart is the last accepted point and mLEnd the newest fix.
     */
    private var mLStart: LatLng? = null
    private var mLEnd: LatLng? = null
    private var mBinder: IBinder = MyBinder()
    private var handler: Handler? = null
    /**
     * Pace threshold in minutes per kilometre; a segment at or below it gets status
     * FinishStatus.RE and its distance is not added.
     */
    private val highestPace: Int = 1
    /**
     * Interval of the upload runnable: five minutes in milliseconds.
     */
    private var updateLocationInTime: Long = 5 * 60000
    private var activeTime: Long = 0
    /**
     * Set once the run finishes; it blocks further audio cues and makes the audio completion
     * listener stop the service.
     */
    private var flagFinish = false
    /**
     * Number of the split being run, starting at 1 and restored from the last history row on
     * start.
     */
    private var splitCount = 1
    /**
     * Split length in kilometres from the targetSplitDistanceOfEvent preference, 0.0 when the
     * preference is absent.
     */
    private var splitDistanceFromServer: Double = 1.0

    var mPresenter: IVRPresenter? = null

    private var mTTSpeech: TextToSpeech? = null

    override fun onCreate() {
        super.onCreate()
        Log.d("@FOREGROUND_SERVICE", "Geofence foreground service onCreate().")
        /*initialize presenter & model*/
        mPresenter = VRPresenter(this).apply {
            // Inside apply, this is the presenter, so the model is built around the presenter
            // while the presenter holds the service as its view.
            setModel(VRModel(this))
        }
        try {
            /*Text To Speech Details*/
            mTTSpeech = TextToSpeech(this) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    // The engine starts asynchronously; the language is set only when it reports
                    // SUCCESS.
                    setTextToSpeechLanguage()
                } else {
                    Log.d("Application_TTS", "TTS Initialization failed!")
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        // Handler on the thread running onCreate, which is the main thread for a service; the
        // upload runnable is posted here.
        handler = Handler()
        totalDistance =
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(applicationContext, "vr_distance")?.toDouble()
                ?: 0.0

        // Rounds to two decimals with a dot separator whatever the device locale: 21.0975 becomes
        // "21.10" and then 21.1.
        val df = String.format(Locale.US, "%.2f", totalDistance)
        totalDistance = df.toDouble()
        splitDistanceFromServer =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                applicationContext,
                "targetSplitDistanceOfEvent"
            )?.toDouble()
                ?: 0.0
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Must run first, because a service started with startForegroundService has to call
        // startForeground promptly.
        startGeofencingForegroundService()
        // Repositories are created again on every start command, so they exist before the location
        // callback and the runnable use them.
        repository = CurrentLocationRepositiry(applicationContext)
        repositoryHistory = VirtualUserRunHistoryRepository(applicationContext)
        repositoryLocationSlot = LocationSlotRepository(applicationContext)
        // Clearing the endpoints means the next fix has to pass the accuracy check again before
        // any distance counts.
        mLStart = null
        mLEnd = null
        speed = 0.0
        var distance = 0.0
        // Resumes from the stored run with status "P", or else "S"; that row is marked "S" and its
        // calDistance seeds both distance fields, otherwise both start at 0.0.
        val runFromStatus = repository?.getRunFromStatus("P") ?: repository?.getRunFromStatus("S")
        val calDistance = runFromStatus?.calDistance
        if (runFromStatus != null && calDistance != null) {
            runFromStatus.runStatus = "S"
            repository?.updateData(runFromStatus, false)
            distance = calDistance.toDouble()
        }
        sDistance = distance
        lDistance = distance
        // Continues split numbering from the last history row and keeps the current value when
        // there is none.
        repositoryHistory?.fetchLast()?.splitCount?.let { splitCount = it }

        if (!repositoryHistory?.getHistoryActive().isNullOrEmpty()) {
            activeTime = activeTime + (repositoryHistory?.getHistoryActive()?.get(0)?.runActiveTime ?: 0)
        }

        /*Start Tracking user's location*/
        startLocationTracking()

        // Aligns the first upload to the next multiple of five minutes of active time. Example:
        // 420000 ms active gives 420000 % 300000 = 120000, so the first run waits 180000 ms; an
        // exact multiple waits a full interval.
        if ((getActiveTime() % updateLocationInTime) > 0) {
            val extraTime: Long = updateLocationInTime - (getActiveTime() % updateLocationInTime)
            handler?.postDelayed(runnable, extraTime)
        } else {
            handler?.postDelayed(runnable, updateLocationInTime)
        }

        // The audio manager is created once and then reused by checkAudioFocus, setAudio and
        // resetAudioDetails.
        if (audioManager == null) {
            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        }
        // Reload the audio cues and resume at the first one not yet played. The position is the
        // list size when every cue has played or the list is empty.
        getStoredAudioList()
        audioListPosition = audioList.indexOfFirst { !it.isPlayed }.let { if (it < 0) audioList.size else it }
        // With START_NOT_STICKY, Android does not recreate the service on its own if the process
        // is killed.
        return START_NOT_STICKY
    }

    /**
     * Runs every five minutes while neither the FinishStatus.P nor the FinishStatus.F preference
     * is true; when either is set it removes itself and stays stopped until onStartCommand posts
     * it again.
     */
    private var runnable: Runnable = object : Runnable {
        override fun run() {
            if (!SharedPreferenceManager.getSavedBooleanDataFromPref(
                    applicationContext, FinishStatus.P.toString()
                )
            ) {
                if (!SharedPreferenceManager.getSavedBooleanDataFromPref(
                        applicationContext,
                        FinishStatus.F.toString()
                    )
                ) {
                    /*Send GPS data to Server*/
                    if (sDistance > 0.0) {
                        // Uploads the accepted distance with the saved token; nothing is sent
                        // while no distance has been accepted.
                        mPresenter?.insertGpsCoordinates(
                            sDistance.toString(),
                            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                                MyApp.context,
                                "token"
                            )
                        )
                    }
                    // Battery and start-time checks share this interval, so a low-battery warning
                    // repeats every five minutes.
                    playBatteryAudio()
                    isStartTimePresent()
                    // Reposting itself keeps the loop alive.
                    handler?.postDelayed(this, updateLocationInTime)
                } else {
                    Log.e("Pause", "Service runnable paused")
                    handler?.removeCallbacks(this)
                }
            } else {
                Log.e("Pause", "Service runnable paused")
                handler?.removeCallbacks(this)
            }
        }
    }


    private fun startLocationTracking() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Create a location request
        val locationRequest = LocationRequest.create().apply {
            // Asks for high-accuracy fixes once per second.
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 1000
            fastestInterval = 1000
        }

        // Check for permission
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Without the fine-location permission no updates are requested and the callback never
            // runs; with a null looper the client calls back on the calling thread's looper.
            fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }


    private var locationCallback: LocationCallback = object : LocationCallback() {
        // Fixes are ignored once the FinishStatus.F preference is true; when Util.isTimeAutomatic
        // returns false the user is notified and the service stops.
        override fun onLocationResult(locationResult: LocationResult) {
            /*if user has Finished the run manually then don't need to update location*/
            if (!SharedPreferenceManager.getSavedBooleanDataFromPref(
                    applicationContext, FinishStatus.F.toString()
                )
            ) {
                if (Util.isTimeAutomatic(applicationContext)) {
                    // Cues are matched against lDistance before this fix is processed, so they
                    // react to the distance left by the previous fix.
                    playAudio()
                    // Only the first location in the batch is used.
                    var location: Location = locationResult.locations[0]
                    status = FinishStatus.A.toString()
                    pace = 0.0
                    // Active time in minutes; the division by 1000 is on a Long, so 125500 ms
                    // becomes 125 s and then 2.083 min.
                    acttime = ((getActiveTime() / 1000) / 60.0)
                    currActtime = acttime

                    // Fixes with a latitude or longitude of exactly 0.0 are skipped.
                    if (location!!.latitude != 0.0 && location.longitude != 0.0) {
                        // The first fix within 25 m accuracy anchors both endpoints; its
                        // zero-length segment then returns at the 0.05 m check, so it adds no
                        // distance.
                        if (mLStart == null) {
                            if (location.accuracy > accuracy)
                                return
                            mLStart = LatLng(location.latitude, location.longitude)
                            mLEnd = LatLng(location.latitude, location.longitude)
                        } else
                            mLEnd = LatLng(location.latitude, location.longitude)
                        // A segment of 0.05 m or less is dropped without moving mLStart, so small
                        // moves add up against the same start until one passes the check.
                        splitDistance = calculateDistance(mLStart, mLEnd)
                        if (splitDistance <= 0.05)
                            return
                        splitDistance /= 1000 //meter to KM
                        // Segment time is the minutes since the last accepted fix; a zero or
                        // negative time drops the fix.
                        acttime = getSplitTime()
                        if (acttime <= 0)
                            return
                        // Example: 0.5 min over 0.1 km gives a pace of 5.0 min/km and a speed of
                        // 0.2 km/min and is accepted; a pace of 0.8 is at or below highestPace, so
                        // the status becomes RE and no distance is added.
                        pace = acttime / splitDistance
                        speed = 1 / pace
                        if (pace <= highestPace) {
                            status = FinishStatus.RE.toString()
                        } else {
                            status = FinishStatus.A.toString()
                            sDistance += splitDistance
                            if (SharedPreferenceManager.getSavedBooleanDataFromPref(
                                    applicationContext, "live_location_sharing_status"
                                )
                            ) {
                                // With live location sharing on, each accepted segment checks
                                // whether a full slot of 60 records can be uploaded.
                                checkRecordCountAndCreateSlots()
                            }
                        }
                        // Accepted distance never goes above the target.
                        if (sDistance > totalDistance) {
                            sDistance = totalDistance
                        }
                        lDistance = sDistance
                        // checkSplit may close the previous split as a side effect, and it returns
                        // 0 when no split range matches.
                        splitCount = checkSplit(lDistance, splitDistanceFromServer)
                        // Only accepted segments are stored as location rows.
                        if (status == FinishStatus.A.toString()) {
                            repository?.insertLocation(
                                "S", mLStart, mLEnd, lDistance, pace, splitDistance, acttime
                            )
                        }
                        // A history row is written for each fix that gets this far, RE fixes
                        // included, with distances in metres and the segment time in seconds; no
                        // row is written when the provider is null.
                        location.provider?.let {
                            repositoryHistory?.insertUserHistoryData(
                                getElapsedTime(),
                                (lDistance * 1000).toString(),
                                (splitDistance * 1000).toString(),
                                acttime * 60,
                                String.format("%.2f", pace),
                                "${location.latitude},${location.longitude}",
                                location.isFromMockProvider,
                                it,
                                status,
                                getActiveTime(),
                                Util.getBatteryMode(applicationContext),
                                splitCount
                            )
                        }
                        // The start moves only on accepted segments, so after a rejected one the
                        // next fix is measured again from the same start.
                        if (status == FinishStatus.A.toString()) {
                            mLStart = mLEnd
                            preActtime = currActtime
                        }
                        // Stops the service if the start time has been cleared in the meantime.
                        isStartTimePresent()

                        /*Check if distance completed or not or time is completely not started in vr event*/
                        val activeDistance: String? =
                            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                                applicationContext, "vr_distance"
                            )
                        // The run finishes when a positive target exists and either the distance
                        // reached it, the end-time check reports overlap, or 24 h of elapsed time
                        // have passed.
                        if (activeDistance != null) {
                            val isOverlap = VRDateUtils().getDateCheckEndTime(
                                repositoryHistory, applicationContext
                            )
                            // Hours are truncated, so 23 h 59 min counts as 23.
                            val hours = TimeUnit.MILLISECONDS.toHours(getElapsedTime())
                            if (activeDistance.toDouble() > 0.0 && (lDistance >= activeDistance.toDouble() || isOverlap || hours >= 24)
                            ) {
                                // The status starts as AF; whenever isOverlap is false, whatever
                                // triggered the finish, it becomes F and lDistance is set to the
                                // target.
                                var status = FinishStatus.AF.toString()
                                // Saving the FinishStatus.F flag first makes later fixes and the
                                // runnable skip this run even before the service stops.
                                SharedPreferenceManager.saveBooleanDataInPref(
                                    applicationContext, FinishStatus.F.toString(), true
                                )
                                SharedPreferenceManager.saveBooleanDataInPref(
                                    applicationContext, "RUNSTARTED", false
                                )
                                handler?.removeCallbacks(runnable)
                                if (!isOverlap) {
                                    status = FinishStatus.F.toString()
                                    lDistance = activeDistance.toDouble()
                                }
                                repositoryHistory?.insertUserHistoryData(
                                    getElapsedTime(),
                                    (lDistance * 1000).toString(),
                                    (splitDistance * 1000).toString(),
                                    acttime * 60,
                                    String.format("%.2f", pace),
                                    "${location.latitude},${location.longitude}",
                                    false,
                                    "0,0",
                                    status,
                                    getActiveTime(),
                                    Util.getBatteryMode(applicationContext),
                                    splitCount
                                )

                                // this is the callback object itself, so the same registration
                                // made in startLocationTracking is removed.
                                fusedLocationClient?.removeLocationUpdates(this)
                                removeNotification()
                                val time: Long = getElapsedTime() / 1000
                                // Reported active seconds come from getActiveTime when any
                                // active-time history exists; otherwise elapsed seconds are used.
                                val activeTime =
                                    if (repositoryHistory?.getHistoryActive()?.size ?: 0 > 0) {
                                        (getActiveTime() / 1000)
                                    } else time

                                // From here on no cue starts, and the completion of a cue that is
                                // playing stops the service.
                                flagFinish = true

                                val avgpace =
                                    repositoryHistory?.fetchAveragePaceData() ?: "0"
                                VRWorkUtils().finishRun(
                                    lDistance.toString(),
                                    time.toString(),
                                    activeTime.toString(),
                                    applicationContext,
                                    status, avgpace
                                )
                                // Closes the split in progress, passing this last segment's length
                                // as its distance.
                                saveEndSplit(
                                    splitCount,
                                    lDistance.toString(),
                                    time.toString(),
                                    activeTime.toString(),
                                    applicationContext,
                                    status,
                                    avgpace,
                                    splitDistance.toString()
                                )
                                // A normal finish within 24 h starts AudioForegroundService; a
                                // finish by overlap or by the 24 h limit shows the congratulations
                                // notification instead.
                                if (!isOverlap && hours < 24) {
                                    val intent = Intent(
                                        applicationContext, AudioForegroundService::class.java
                                    )
                                    ContextCompat.startForegroundService(
                                        applicationContext, intent
                                    )
                                } else {
                                    val title = getString(R.string.foreground_service_title)
                                    val message =
                                        getString(R.string.thank_you_for_participating)
                                    notifyCongratulations(title, message)
                                }
                                // Once no client is bound, the service is destroyed and onDestroy
                                // clears the notification, the location updates and the audio.
                                stopSelf()
                            }

                        }
                    }
                } else {
                    /*Show user to notify date or time changed*/
                    val title = getString(R.string.date_time_changed_title)
                    val message = getString(R.string.date_time_changed_message)
                    // The date and time notice reuses the informational notification helper and
                    // its fixed id.
                    notifyBatteryPerToUser(title, message)
                    stopSelf()
                }
            }
        }
    }

    /**
     * At 20% battery or below, speaks the level unless a cue is playing, and always posts a
     * notification under id 1001, replacing the previous one.
     */
    private fun playBatteryAudio() {
        val batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager
        val batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        if (batteryLevel <= 20) {
            if (mediaPlayer == null || !mediaPlayer?.isPlaying!!) {
                readTheText("Your battery is $batteryLevel percent.")
            }
            val title = getString(R.string.low_battery_title)
            notifyBatteryPerToUser(
                title,
                "Your battery is $batteryLevel percent."
            )
        }
    }

    /**
     * Returns metres from Location.distanceTo; a missing endpoint gives 0.0, which the callback
     * then drops at its 0.05 m check.
     */
    private fun calculateDistance(mLStart: LatLng?, mLEnd: LatLng?): Double {
        if (mLStart == null || mLEnd == null)
            return 0.0
        val start: Location = Location("point A")
        start.latitude = mLStart.latitude
        start.longitude = mLStart.longitude
        val end: Location = Location("point B")
        end.latitude = mLEnd.latitude
        end.longitude = mLEnd.longitude
        return start.distanceTo(end).toDouble()
    }

    /**
     * Binding returns MyBinder, so a bound client can reach this instance directly.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    /**
     * The service property returns the running instance.
     */
    inner class MyBinder : Binder() {
        val service: LocationForegroundService
            get() = this@LocationForegroundService
    }

    /**
     * Minutes between this fix and the last accepted one.
     */
    private fun getSplitTime(): Double {
        return (currActtime - preActtime)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("@FOREGROUND_SERVICE", "destroy foreground service.")
        // The runnable is removed first so it cannot run against a service that is being torn
        // down.
        handler?.removeCallbacks(runnable)
        onDestroyScenarios()
        /*Stop TTS*/
        mTTSpeech?.stop()
        // shutdown releases the engine, and mTTSpeech cannot be used afterwards.
        mTTSpeech?.shutdown()
    }

    /**
     * Resets the tracking state so a later start begins with no endpoints and zero distance until
     * onStartCommand loads the stored values.
     */
    private fun onDestroyScenarios() {

        removeNotification()
        lDistance = 0.0
        sDistance = 0.0
        mLStart = null
        mLEnd = null
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        resetAudioDetails()
    }

    private fun removeNotification() {
        if (notfId != -1) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Remove the notification using its ID
            notificationManager.cancel(notfId)
        }
    }

    /**
     * Plays a raw resource by name when focus is granted or delayed; otherwise it pauses any cue
     * that is playing and abandons focus.
     */
    private fun setAudio(audioFile: String?) {
        playbackAudio = checkAudioFocus()
        if (playbackAudio) {
            try {
                // Reuses the player after a reset, or creates a new one after resetAudioDetails
                // has released it.
                if (mediaPlayer == null) mediaPlayer = MediaPlayer()
                else mediaPlayer?.reset()
                // An unknown name gives resource id 0; any exception from the player calls is
                // caught and only logged.
                val resourceId: Int = resources.getIdentifier(audioFile, "raw", packageName)
                val uri = Uri.parse("android.resource://$packageName/$resourceId")
                mediaPlayer?.setDataSource(
                    applicationContext, uri
                )
                mediaPlayer?.prepare()
                mediaPlayer?.start()
                // When a cue ends the player is released and focus abandoned; after the finish,
                // this is where the service stops.
                mediaPlayer?.setOnCompletionListener {
                    resetAudioDetails()
                    Log.d("test", "Audio start Complete")
                    if (flagFinish) stopSelf()
                }
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: " + e.message)
            }

        } else {
            if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                audioManager?.abandonAudioFocus(afChangeListener)
            }
        }
    }

    /*Function to request audio focus*/
    private fun checkAudioFocus(): Boolean {
        // Requests transient media focus and accepts a delayed grant; focus changes reach
        // afChangeListener through a handler on this thread.
        val myHandler = Handler()
        val focusRequestBuilder =
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).apply {
                setAudioAttributes(AudioAttributes.Builder().run {
                    setUsage(AudioAttributes.USAGE_MEDIA)
                    setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    build()
                })
                setAcceptsDelayedFocusGain(true)
                setWillPauseWhenDucked(true)
                setOnAudioFocusChangeListener(afChangeListener, myHandler)
            }
        val res = audioManager?.requestAudioFocus(focusRequestBuilder.build())
        // Without an audio manager the request counts as refused.
        val returnResAudioFocus = if (res != null) afterRequestFocus(res) else false
        return returnResAudioFocus
    }


    /*Audio Focus Change Listener*/
    private val afChangeListener = OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // Maps each focus change to playbackAudio, then starts or pauses the player to match;
            // focus codes not listed leave the flag as it was.
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Resume or start playback
                playbackAudio = true
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                playbackAudio = false
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Pause playback
                playbackAudio = false
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                playbackAudio = false
            }
        }

        if (playbackAudio) {
            if (mediaPlayer != null && !mediaPlayer?.isPlaying!!) {
                mediaPlayer?.start()
            }
        } else {
            if (mediaPlayer != null && mediaPlayer?.isPlaying!!) {
                mediaPlayer?.pause()
            }
        }
    }

    /**
     * 1 and 2 are AudioManager.AUDIOFOCUS_REQUEST_GRANTED and AUDIOFOCUS_REQUEST_DELAYED, so a
     * delayed grant also allows playback.
     */
    private fun afterRequestFocus(res: Int): Boolean {
        return res == 1 || res == 2
    }

    /**
     * True while focus is held; set by checkAudioFocus and afChangeListener and cleared by
     * resetAudioDetails.
     */
    private var playbackAudio = false
    private var audioManager: AudioManager? = null
    /**
     * Replaces audioList with the JSON list saved under Audio_list; when nothing is saved the
     * current list is kept.
     */
    private fun getStoredAudioList() {
        // Getting the stored of audio list
        val gson = Gson()
        val type: Type = object : TypeToken<ArrayList<AudioData?>?>() {}.type
        val audioListData: String? = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            this, "Audio_list"
        )
        if (audioListData != null) {
            audioList = gson.fromJson(audioListData, type)
        }
    }

    /**
     * Presenter view callbacks that this service does not use.
     */
    override fun showProgress() {
    }

    override fun showData() {
    }

    override fun showError(message: String?) {
    }

    private fun playAudio() {
        if (SharedPreferenceManager.getSavedBooleanDataFromPref(
                applicationContext, "audio_enabled"
            ) && !flagFinish
        ) {

            // Reloads the cues from preferences when the list is empty; cues only play when there
            // are at least two of them.
            if (audioList.size <= 0) getStoredAudioList()
            if (audioList.size > 1) {
                // Scans forward from audioListPosition and plays the first unplayed cue whose
                // window contains lDistance, then stops; a cue that does not match still moves the
                // position on.
                while (audioListPosition < audioList.size) {
                    val audioDetails = audioList[audioListPosition]

                    // The window runs from the cue's distanceValue to 0.3 beyond it, so a cue at 5
                    // plays for lDistance 5.0 to 5.3; a null distanceValue gives -100.0, which a
                    // non-negative distance never matches.
                    val endDistance = audioDetails.distanceValue?.let { it.toFloat() + 0.3 } ?: -100.0
                    val startDistance = audioDetails.distanceValue?.let { it.toFloat() - 0.0 } ?: -100.0


                    if (startDistance <= lDistance && lDistance <= endDistance && !audioDetails.isPlayed) {
                        playbackAudio = checkAudioFocus()
                        setAudio(audioDetails.audioFile)
                        // Marking the cue played and saving the whole list lets onStartCommand
                        // resume at the next cue after a restart.
                        audioDetails.isPlayed = true
                        audioList[audioListPosition] = audioDetails
                        SharedPreferenceManager.saveStringDataInPref(
                            applicationContext,
                            "Audio_list",
                            Gson().toJson(audioList)
                        )
                        break
                    }
                    // Scanning stops once every cue has played.
                    if (audioList.none { !it.isPlayed }) break
                    audioListPosition++
                }
            }

            /*check in case distance is completely never in range of end distance and start distance*/
            if (audioListPosition == audioList.size && audioList.any { !it.isPlayed })
                // When the scan ran past the end without playing anything, it restarts at the
                // first unplayed cue so the next fix scans again.
                audioListPosition = audioList.indexOfFirst { !it.isPlayed }
        } else {
            // With audio disabled any cue is stopped; after the finish with audio still enabled,
            // nothing happens here.
            if (!SharedPreferenceManager.getSavedBooleanDataFromPref(
                    applicationContext, "audio_enabled"
                )
            ) {
                mediaPlayer?.stop()
            }
        }

    }

    /**
     * Releases the player and the focus; mediaPlayer becomes null, so setAudio builds a new player
     * next time.
     */
    private fun resetAudioDetails() {
        audioManager?.abandonAudioFocus(afChangeListener)
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
        playbackAudio = false
    }

    private fun startGeofencingForegroundService() {
        Log.d("@FOREGROUND_SERVICE", "Start foreground service.")
        val resultIntent = Intent(this, MainActivityWithDrawer::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Tapping the notification brings MainActivityWithDrawer forward, reusing an existing
        // instance and clearing the activities above it.
        val resultPendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        val CHANNEL_ID = resources.getString(R.string.notf_my_channel_01)
        // The channel has to exist before the notification that uses its id is posted.
        createNotificationChannelGeoFenceUtil(this, CHANNEL_ID)
        val notification = NotificationCompat.Builder(
            this, CHANNEL_ID
        ).apply {
            setSmallIcon(R.drawable.push_notification)
            setContentTitle(getString(R.string.foreground_service_title))
            setContentText(getString(R.string.foreground_service_message))
            priority = NotificationCompat.PRIORITY_HIGH
            setWhen(System.currentTimeMillis())
            setContentIntent(resultPendingIntent)
        }.build()
        // The id is the last saved NOTIFICATION_COUNT plus one, or 0 if that is negative, as after
        // Int overflow; saving it makes the next start use a new id.
        val id: Int = SharedPreferenceManager.getSavedIntDataFromPref(this, "NOTIFICATION_COUNT") + 1
        notfId = if (id < 0) {
            0
        } else id

        val unique: Int = notfId
        startForeground(unique, notification)
        // keep the last used notification id
        SharedPreferenceManager.savedIntDataFromPref(this, "NOTIFICATION_COUNT", unique)
    }

    /**
     * Creates the default-importance channel for the foreground notification, with lights and
     * vibration enabled.
     */
    private fun createNotificationChannelGeoFenceUtil(mContext: Context, channelId: String) {
        val name: CharSequence = mContext.getString(R.string.channel_name)
        val description: String = mContext.getString(R.string.channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, name, importance)
        channel.description = description
        channel.enableLights(true)
        channel.lightColor = Color.RED
        channel.enableVibration(true)
        channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        val notificationManager = mContext.getSystemService(
            NotificationManager::class.java
        )
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Milliseconds since the startElapsedTime preference, measured with the same
     * Util.getTimerMillis clock.
     */
    private fun getElapsedTime(): Long {
        return Util.getTimerMillis() - SharedPreferenceManager.getSavedLongDataFromPref(
            this,
            "startElapsedTime"
        )
    }

    /**
     * While paused, returns the saved activetime; otherwise the time since startTime plus
     * timeBuff. Example: startTime 1000, now 61000 and timeBuff 30000 give 90000 ms.
     */
    private fun getActiveTime(): Long {
        val millis = if (SharedPreferenceManager.getSavedBooleanDataFromPref(
                this, "ISPAUSED"
            )
        ) {
            SharedPreferenceManager.getSavedLongDataFromPref(this, "activetime")
        } else {
            val millisStart: Long = SharedPreferenceManager.getSavedLongDataFromPref(
                this, "startTime"
            )
            val timeBuff: Long = SharedPreferenceManager.getSavedLongDataFromPref(
                this, "timeBuff"
            )
            Util.getTimerMillis() - millisStart + timeBuff
        }
        return millis
    }

    /**
     * Stops the service when the saved startTime is zero or negative.
     */
    private fun isStartTimePresent() {
        val millisStart: Long = SharedPreferenceManager.getSavedLongDataFromPref(
            this, "startTime"
        )
        if (millisStart <= 0) {
            stopSelf()
        }
    }

    /*Function to read the text*/
    private fun readTheText(text: String) {
        // Queues the text after any pending speech and then two seconds of silence; a result of
        // ERROR is only logged.
        mTTSpeech?.let {
            //setting the language for the Text-To-Speech if it is not set already
            if (it.voice != null && it.voice?.locale !== Locale.getDefault()) {
                setTextToSpeechLanguage()
            }
            /*Reading the text*/
            val result =
                it.speak(text, TextToSpeech.QUEUE_ADD, null, null)
            it.playSilentUtterance(2000, TextToSpeech.QUEUE_ADD, null)
            if (result == TextToSpeech.ERROR) {
                Log.e("Application_TTS", "Error in converting Text to Speech!")
            }
        }
    }

    /*Setting the Text To Speech Language*/
    private fun setTextToSpeechLanguage() {
        // Applies the device's default locale; a missing or unsupported language is only logged.
        if (mTTSpeech != null) {
            val result = mTTSpeech!!.setLanguage(Locale.getDefault())
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.d("Application_TTS", "The Language is not supported!")
            } else {
                Log.d("Application_TTS", "Language Supported.")
            }
            Log.d("Application_TTS", "Initialization success.")

        } else {
            Log.d("Application_TTS", "TTS Initialization failed!")
        }
    }

    /**
     * Parses joinDate with the pattern fromFormat in UTC and returns null when parsing fails.
     */
    fun getDDMMYYDateFormat(joinDate: String?, fromFormat: String?): Date? {
        val ddmmyyDateString = getUTCSDate(joinDate, fromFormat)
        return ddmmyyDateString
    }

    private fun getUTCSDate(joinDate: String?, fromFormat: String?): Date? {
        // fromFormat is a SimpleDateFormat pattern; month and day names are read in the default
        // locale.
        val dateFormat = SimpleDateFormat(fromFormat)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        var ddmmyyDateFormat: Date? = null
        try {
            ddmmyyDateFormat = dateFormat.parse(joinDate)
        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        return ddmmyyDateFormat
    }

    /**
     * Returns true when the start date is after the end date, and null when the start date cannot
     * be parsed.
     */
    fun getDateDifference(
        joinDate: String?, fromFormat: String?, toFormat: String?, endDate: String?
    ): Boolean? {
        var flag: Boolean? = null
        val dateStartDDMMYY = getDDMMYYDateFormat(joinDate, fromFormat)
        val dateEndDDMMYY = getDDMMYYDateFormat(endDate, fromFormat)
        if (dateStartDDMMYY != null) flag = dateStartDDMMYY.after(dateEndDDMMYY)
        return flag
    }

    /*show an informational notification (battery level, date/time change) to the user*/
    private fun notifyBatteryPerToUser(title: String, message: String) {
        // The manager is kept in a field; the channel is created before notify so the notification
        // has a channel.
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val resultIntent = Intent(this, MainActivityWithDrawer::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

        val resultPendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        // Uses a different channel id from the foreground notification.
        val CHANNEL_ID = this.resources.getString(R.string.my_channel_01)
        val mChannel = createNotificationChannel(this, CHANNEL_ID)
        if (mChannel != null) {
            notificationManager?.createNotificationChannel(mChannel)
        }
        val notification = NotificationCompat.Builder(
            this, CHANNEL_ID
        ).apply {
            setSmallIcon(R.drawable.push_notification)
            setContentTitle(title)
            setContentText(
                message
            )
            priority = NotificationCompat.PRIORITY_HIGH
            setWhen(System.currentTimeMillis())
            setContentIntent(resultPendingIntent)
        }.build()

        // Fixed id 1001, so each battery or date-time notice replaces the previous one.
        notificationManager?.notify(1001, notification)
    }

    /**
     * Returns null only when the context is null; otherwise a default-importance channel with
     * lights and vibration.
     */
    private fun createNotificationChannel(mContext: Context?, channelId: String): NotificationChannel? {
        val name = mContext?.getString(R.string.channel_name)
        val description = name?.let { mContext.getString(R.string.channel_description) }
        val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
        val channel = name?.let {
            NotificationChannel(
                channelId, it, importance
            )
        }
        if (channel != null) {
            channel.description = description
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        }
        return channel
    }

    /**
     * notificationManager1 is used only by the congratulations notification.
     */
    private var notificationManager: NotificationManager? = null
    private var notificationManager1: NotificationManager? = null

    /*show congratulation notification upon completion of event*/
    private fun notifyCongratulations(title: String, message: String) {
        // Built on the application context, with its own channel setup, in the same way as the
        // battery notice.
        notificationManager1 =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val resultIntent = Intent(applicationContext, MainActivityWithDrawer::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

        val resultPendingIntent =
            PendingIntent.getActivity(
                applicationContext, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE
            )
        val CHANNEL_ID = applicationContext.resources.getString(R.string.my_channel_01)
        val mChannel = createNotificationChannel(applicationContext, CHANNEL_ID)
        if (mChannel != null) {
            notificationManager1?.createNotificationChannel(mChannel)
        }
        val notification = NotificationCompat.Builder(
            applicationContext, CHANNEL_ID
        ).apply {
            setSmallIcon(R.drawable.push_notification)
            setContentTitle(title)
            setContentText(
                message
            )
            priority = NotificationCompat.PRIORITY_HIGH
            setWhen(System.currentTimeMillis())
            setContentIntent(resultPendingIntent)
        }.build()

        // Fixed id 2000 keeps this notification apart from the 1001 notices.
        notificationManager1?.notify(2000, notification)
    }

    /**
     * The range runs from the boundary minus the boundary divided by the current splitCount up to
     * the boundary. Example: splitCount 2 and boundary 10 give 5 to 10.
     */
    private fun checkDistanceIsInRange(sDistance: Double, splitDistance: Double): Boolean {
        val startDistance = splitDistance - (splitDistance / splitCount)
        val endDistance = splitDistance
        if (startDistance <= sDistance && sDistance <= endDistance) {
            return true
        } else return false
    }

    /**
     * Searches upward from splitCount for the first split number whose range holds the distance,
     * bounded by floor(totalDistance / split length) + 1. Example: total 21.1 and split 5 give a
     * bound of 5; with splitCount 1 and distance 5.02, split 1 with range 0 to 5 fails and split
     * 2, boundary 10, gives range 0 to 10, so 2 is returned and split 1 is saved.
     */
    private fun checkSplit(sDistance: Double, splitDistanceFromServer: Double): Int {
        val splitCountTemp = (totalDistance / splitDistanceFromServer).toInt() + 1
        var ii = splitCount

        if (ii > splitCountTemp) {
            // Returns 0 when splitCount is already past the bound or when no range up to the bound
            // matches.
            return 0
        } else {
            while (!checkDistanceIsInRange(sDistance, splitDistanceFromServer * ii)) {
                if (ii == splitCountTemp) {
                    return 0
                }
                ii++
            }
            // Moving to a higher number closes the old split once, through saveSplits.
            if (ii > splitCount) saveSplits(splitCount)
            Log.e(
                "",
                "splitCount : $splitCount" + "   splitCounti : $ii"
            )

            return ii
        }

    }

    /**
     * Takes the stored row for the split just finished, adjusts its distances, recomputes its
     * pace, stores it again and sends it to the server.
     */
    private fun saveSplits(splitCount: Int) {
        val splits =
            repositoryHistory?.fetchSplitsData(splitCount)
        // Totals within 500 m below the split boundary are set to the boundary. For
        // example, with 5 km splits, split 1 accepts 4500 to 5000 m, so 4960 becomes 5000.
        val approxMinDis: Double = (splitDistanceFromServer * splitCount * 1000) - 500
        val approxMaxDis: Double = (splitDistanceFromServer * splitCount * 1000)

        if (splits != null && splits.size > 0) {
            var distanceOfSplit: String? = splits[0].distanceOfSplit
            var totalDistanceTillSplit: String? = splits[0].totalDistanceTillSplit

            if ((splits[0].totalDistanceTillSplit?.toDouble() ?: 0.0) in approxMinDis..approxMaxDis) {
                splits[0].distanceOfSplit?.let {
                    // Rounds the split length to whole kilometres, kept in metres: 4960 gives
                    // 5000.
                    distanceOfSplit = ((it.toDouble() / 1000).roundToInt() * 1000).toString()
                }

                totalDistanceTillSplit = approxMaxDis.roundToInt().toString()
            }

            if (totalDistanceTillSplit != null && distanceOfSplit != null) {
                splits[0].targetDistanceOfSplit = splitDistanceFromServer.toString()
                splits[0].distanceOfSplit = distanceOfSplit

                splits[0].totalDistanceTillSplit = totalDistanceTillSplit

                var paceOfSplitWithRE: Double? = 0.0
                try {
                    // Pace is elapsed × 1000 / (distance × 60), so an elapsed time of 1500 with
                    // distance 5000 gives 5.0; a null field gives null, stored as "null", and a
                    // parse error keeps 0.0.
                    paceOfSplitWithRE = splits[0].distanceOfSplit?.toDouble()?.let { distance ->
                        splits[0].elapsedTimeOfSplit?.toDouble()?.times(1000)?.div(distance * 60)
                    }
                } catch (e: Exception) {
                }
                // The recomputed pace and the row's existing paceOfSplitWithRE are both passed on.
                repositoryHistory?.insertUserSplitsData(
                    splits[0].distanceOfSplit,
                    splits[0].targetDistanceOfSplit,
                    splits[0].totalDistanceTillSplit,
                    splits[0].splitNumber,
                    splits[0].startTimeOfSplit,
                    splits[0].endTimeOfSplit,
                    splits[0].elapsedTimeOfSplit,
                    splits[0].activeTimeOfSplit,
                    paceOfSplitWithRE.toString(),
                    splits[0].paceOfSplitWithRE,
                    elapsedTimeTillSplit = splits[0].elapsedTimeTillSplit
                )

                var count = 0
                val count1 = repositoryHistory?.fetchSplits()
                if (count1 != null)
                    count = count1.count { item ->
                        item.serverStatus == false
                    }

                // When more than one split has serverStatus false, all splits are sent together;
                // otherwise only this split is sent.
                if (count > 1) {
                    repositoryHistory?.fetchSplits()?.let {
                        mPresenter?.sendSplits(
                            it, LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                                MyApp.context, "token"
                            )
                        )
                    }
                } else {
                    mPresenter?.sendSplits(
                        splits, LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            MyApp.context, "token"
                        )
                    )
                }
            }
        }


    }


    /**
     * Closes the split running at the finish, with the final total and segment converted from
     * kilometres to metres, then stores and sends it in the same way as saveSplits, using the
     * elapsed seconds as elapsedTimeTillSplit.
     */
    private fun saveEndSplit(
        splitCount: Int,
        totDistance: String?,
        elapsedTime: String,
        activeTime: String,
        applicationContext: Context,
        isAutoFinished: String,
        avgpace: String,
        splitDistance: String?,
    ) {
        val splits =
            repositoryHistory?.fetchSplitsData(splitCount)

        if (splits != null && splits.size > 0 && totDistance != null && splitDistance != null) {

            splits[0].targetDistanceOfSplit = splitDistanceFromServer.toString()
            // The segment length is converted to whole metres here, not rounded to whole
            // kilometres as in saveSplits.
            splits[0].distanceOfSplit = (splitDistance.toDouble() * 1000).roundToInt().toString()

            splits[0].totalDistanceTillSplit = (totDistance.toDouble() * 1000).toString()

            var paceOfSplitWithRE: Double? = 0.0
            try {
                paceOfSplitWithRE = splits[0].distanceOfSplit?.toDouble()?.let { distance ->
                    splits[0].elapsedTimeOfSplit?.toDouble()?.times(1000)?.div(distance * 60)
                }
            } catch (e: Exception) {
            }
            repositoryHistory?.insertUserSplitsData(
                splits[0].distanceOfSplit,
                splits[0].targetDistanceOfSplit,
                splits[0].totalDistanceTillSplit,
                splits[0].splitNumber,
                splits[0].startTimeOfSplit,
                splits[0].endTimeOfSplit,
                splits[0].elapsedTimeOfSplit,
                splits[0].activeTimeOfSplit,
                paceOfSplitWithRE.toString(),
                splits[0].paceOfSplitWithRE,
                elapsedTimeTillSplit = elapsedTime
            )

            var count = 0
            repositoryHistory?.fetchSplits()?.let { item ->
                count = item.count { item ->
                    item.serverStatus == false
                }
            }
            if (count > 1) {
                repositoryHistory?.fetchSplits()?.let {
                    mPresenter?.sendSplits(
                        it, LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            MyApp.context, "token"
                        )
                    )
                }
            } else {
                mPresenter?.sendSplits(
                    splits, LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        MyApp.context, "token"
                    )
                )
            }
        }

    }

    /**
     * A response message containing "true" passes the current splitCount to updateSplits.
     */
    override fun onGpsStateResponceSucess(message: String?) {
        if (message != null && message.contains("true"))
            repositoryHistory?.updateSplits(splitCount)
    }

    /**
     * Number of history records per uploaded location slot.
     */
    private val slotDivision = 60

    /**
     * Divides the count from fetchCountWithoutRE into whole slots of 60; when that is above the
     * last stored slot, the newest slot's records are read. Example: 185 records give slot 3, and
     * if the last stored slot is 2, 60 records are read from offset 120.
     */
    private fun checkRecordCountAndCreateSlots() {
        val totalRecords = repositoryHistory?.fetchCountWithoutRE()
        val recordSlotCount = totalRecords?.div(slotDivision) ?: 0
        val localSlotCount =
            repositoryLocationSlot?.fetchLastData()?.slot?.toInt() ?: 0
        if (recordSlotCount > localSlotCount) {
            val dataList = repositoryHistory?.fetchPaginatedData(
                slotDivision, (recordSlotCount - 1) * slotDivision
            ) ?: emptyList()
            val realLocationDataList = listOf(dataList)

            val data = LocationDetail(recordSlotCount, realLocationDataList)

            // A partial page is neither stored nor sent, so the same slot is tried again on the
            // next accepted segment.
            if (dataList.size >= slotDivision) {
                repositoryLocationSlot?.insertHistoryData(data.slot.toString(), Gson().toJson(data))
                // Round-trips through JSON: every backslash is removed and the quotes around
                // bracketed arrays are dropped, so array text that was serialized inside strings
                // is read back as nested arrays in UpdateLocation.
                val location: UpdateLocation =
                    Gson().fromJson<UpdateLocation>(
                        Gson().toJson(UpdateLocation(listOf(data)))
                            .replace("\\", "")
                            .replace("]\",\"[", "],[")
                            .replace("[\"[", "[")
                            .replace("]\"]", "]"),
                        object : TypeToken<UpdateLocation?>() {}.type
                    )
                mPresenter?.sendPaginatedDataToServer(
                    data, location, LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        MyApp.context, "token"
                    )
                )
            }
        }
    }
}
