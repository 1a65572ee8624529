/*
 * Drives a test-run screen: it holds the button and lap label texts, the distance and the
 * service-connected flag as LiveData, and tells the view what to do by posting command strings to
 * performTask. The constructor builds the repositories, sets the distance to 0.0 and marks the
 * service as not connected. initializeViewModelData then picks the button text from the stored run
 * status. onStartRunClicked compares that text with the pause, start and resume strings, checks
 * GPS and the location permission, and posts the next command. saveHistory writes a finished run
 * to history with the current date and time stamped on it.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.viewmodel

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.ResourceProvider
import com.brimeria.marathon2014.virtualrun.vr.service.FinishStatus
import com.brimeria.marathon2014.virtualrun.vr_testrun.current_location_db.CurrentLocationEntity_TestRun
import com.brimeria.marathon2014.virtualrun.vr_testrun.current_location_db.CurrentLocationRepositiry_TestRun
import com.brimeria.marathon2014.virtualrun.vr_testrun.history_db.VirtualRunHistoryRepository_TestRun
import com.brimeria.marathon2014.virtualrun.vr_testrun.history_db.VirtualUserRunHistoryRepository_TestRun

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Every string and Context this class uses comes from the ResourceProvider, so each method first
 * checks that the provider and its context are not null.
 */
class VirtualRunViewModel_TestRun(resourceProvider: ResourceProvider): ViewModel() {

    var btnStartText = MutableLiveData<String>()
    var tvLapValueText = MutableLiveData<String>()
    var tvLapValueElapsedText = MutableLiveData<String>()
    /**
     * A start click while this is exactly 0.0 only asks the view to show a toast, so the value
     * must be set above zero before a run can start.
     */
    var mainDistance = MutableLiveData<Double>()
    var isServiceConnected = MutableLiveData<Boolean>()
    /**
     * The view reacts to one of these commands: show_distance_toast, pause_current_run,
     * bind_location_service, continue_run, Gps or Permissions.
     */
    var performTask = MutableLiveData<String>()
    private var mResourceProvider: ResourceProvider? = null
    private var mLocationManager: LocationManager? = null
    private var repository: CurrentLocationRepositiry_TestRun? = null
    private var repositoryHistory: VirtualUserRunHistoryRepository_TestRun? = null
    private var mLastLocation: LiveData<CurrentLocationEntity_TestRun>? = null

    init {
        mResourceProvider = resourceProvider
        repositoryHistory = VirtualUserRunHistoryRepository_TestRun(resourceProvider.resourceContext)
        repository = CurrentLocationRepositiry_TestRun(resourceProvider.resourceContext)
        mainDistance.value = 0.0
        isServiceConnected.value = false
        // The repository's LiveData is read once here and cached, so getmLastLocation always
        // returns this same object.
        mLastLocation = repository?.lastLocations
    }

    fun getmLastLocation(): LiveData<CurrentLocationEntity_TestRun>? {
        return mLastLocation
    }

    fun initializeViewModelData() {
        if (mResourceProvider != null) {
            // If the history repository is null, the count is taken as 0 and the button gets the
            // start text.
            if ((repositoryHistory?.fetchCount() ?: 0) > 0) {
                val userHistoryData = repositoryHistory?.fetchDataStatus()
                // Stored status S, A or R means a run is in progress, so the button shows pause; P
                // shows resume; any other or null status gives an empty label.
                val min =
                    if (userHistoryData?.status == FinishStatus.S.toString()) mResourceProvider?.getString(
                        R.string.virtual_run_pause
                    ).toString()
                    else if (userHistoryData?.status == FinishStatus.A.toString()) mResourceProvider?.getString(
                        R.string.virtual_run_pause
                    ).toString()
                    else if (userHistoryData?.status == FinishStatus.P.toString()) mResourceProvider?.getString(
                        R.string.virtual_run_resume
                    ).toString()
                    else if (userHistoryData?.status == FinishStatus.R.toString()) mResourceProvider?.getString(
                        R.string.virtual_run_pause
                    ).toString()
                    else ""

                btnStartText.value = min
                tvLapValueText.value =
                    mResourceProvider?.getString(R.string.virtual_run_default_lap)
                tvLapValueElapsedText.value =
                    mResourceProvider?.getString(R.string.virtual_run_default_lap)
            } else {
                btnStartText.value = mResourceProvider?.getString(R.string.virtual_run_start)
                tvLapValueText.value =
                    mResourceProvider?.getString(R.string.virtual_run_default_lap)
                tvLapValueElapsedText.value =
                    mResourceProvider?.getString(R.string.virtual_run_default_lap)
            }
        }
    }

    /**
     * Deletes every current-location row through a new repository instance rather than the one
     * created in init.
     */
    fun clearDB() {
        if (mResourceProvider?.resourceContext != null) {
            val currentLocationRepositiry = CurrentLocationRepositiry_TestRun(
                mResourceProvider?.resourceContext)
            currentLocationRepositiry.deleteAllData()
        }
    }


    fun onStartRunClicked() {
        // The distance check runs before the button text is read, so with a 0.0 distance even a
        // pause click only produces the toast.
        if (mainDistance.value != null && mainDistance.value==0.0) {
            performTask.value = "show_distance_toast"
            return
        }
        if (mResourceProvider != null) {
            // The text is compared ignoring case with the pause string; a match pauses the run and
            // also updates the stored location data.
            if (btnStartText.value != null && btnStartText.value.equals(
                    mResourceProvider?.getString(R.string.virtual_run_pause), true)) {
                performTask.value = "pause_current_run"
                updateRunStatus()
            }
            else if (btnStartText.value.equals(
                    mResourceProvider?.getString(R.string.virtual_run_start), true) ||
                btnStartText.value.equals(mResourceProvider?.getString(R.string.virtual_run_resume), true)) {

                if (mResourceProvider?.resourceContext != null) {
                    mLocationManager = mResourceProvider?.resourceContext?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // GPS must be enabled and fine location must be granted before the run can go
                    // on; if either is missing, checkGps decides which command to send.
                    if (!((mLocationManager as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                                ContextCompat.checkSelfPermission(mResourceProvider?.resourceContext!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                        checkGps()
                    } else {
                        if (!(mLocationManager as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            return
                        }
                        // The service is bound only when the flag is exactly false; if the flag is
                        // null or true, the code posts continue_run.
                        if (isServiceConnected.value != null && !isServiceConnected.value!!) {
                            performTask.value = "bind_location_service"
                        } else {
                            performTask.value = "continue_run"
                        }
                    }
                }
            }
        }
    }

    private fun updateRunStatus() {
        if (mResourceProvider?.resourceContext != null) {
            val currentLocationRepositiry = CurrentLocationRepositiry_TestRun(
                mResourceProvider?.resourceContext)
            // Called only from the pause path, right after the pause command has been posted.
            currentLocationRepositiry.updateData(null, true)
        }
    }

    private fun checkGps() {
        if (mLocationManager != null) {

            // First check if Location services are enabled
            if (!(mLocationManager as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // GPS being off takes priority, so when GPS is off and the permission is also
                // missing, the view is told to handle GPS first.
                performTask.value = "Gps"
            } else {
                performTask.value = "Permissions"
            }
        }
    }

    fun saveHistory(totalTime: String?, dist: String?, pace: String?) {
        if (mResourceProvider != null && mResourceProvider?.resourceContext != null) {
            val currentdate: Date = Calendar.getInstance().time
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            // The time uses a 12-hour clock with an English AM/PM marker, for example 07:05 PM.
            val dateformat2 = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            val virtualRunHistoryRepository_testRun = VirtualRunHistoryRepository_TestRun(
                mResourceProvider?.resourceContext!!)
            // The date and time strings come from the same moment, and the last argument is always
            // passed as "0".
            virtualRunHistoryRepository_testRun.insertHistoryData(dateFormat.format(currentdate), dateformat2.format(currentdate), totalTime, dist, pace, "0")
        }
    }
}
