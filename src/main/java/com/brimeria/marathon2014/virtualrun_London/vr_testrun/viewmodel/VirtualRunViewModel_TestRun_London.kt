/*
 * ViewModel for the London test-run screen. It exposes LiveData for the start button label, lap
 * texts, distance and service binding state, and tells the view what to do by posting command
 * strings to performTask. The constructor builds the repositories from the resource provider's
 * context and fetches the last-location LiveData once. initializeViewModelData sets the button
 * label from the stored run status. onStartRunClicked then reads that label to choose between
 * pausing and starting or resuming, after checking GPS and location permission. saveHistory stores
 * a finished run's summary with the current date and time.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel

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
import com.brimeria.marathon2014.virtualrun_London.vr.service.FinishStatusLondon
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.current_location_db.CurrentLocationEntity_TestRun_London
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.current_location_db.CurrentLocationRepositiry_TestRun_London
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db.VirtualRunHistoryRepository_TestRun_London
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db.VirtualUserRunHistoryRepository_TestRun_London
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class VirtualRunViewModel_TestRun_London(resourceProvider: ResourceProvider) : ViewModel() {
    var btnStartText = MutableLiveData<String>()
    var tvLapValueText = MutableLiveData<String>()
    var tvLapValueElapsedText = MutableLiveData<String>()
    var mainDistance = MutableLiveData<Double>()
    var isServiceConnected = MutableLiveData<Boolean>()
    /**
     * Carries the view's commands: "show_distance_toast", "pause_current_run",
     * "bind_location_service", "continue_run", "Gps" or "Permissions".
     */
    var performTask = MutableLiveData<String>()
    private var mResourceProvider: ResourceProvider? = null
    private var repositoryHistory: VirtualUserRunHistoryRepository_TestRun_London? = null
    private var repository: CurrentLocationRepositiry_TestRun_London? = null
    private var mLocationManager: LocationManager? = null
    private var mLastLocation: LiveData<CurrentLocationEntity_TestRun_London>? = null

    init {
        this.mResourceProvider = resourceProvider
        repositoryHistory =
            VirtualUserRunHistoryRepository_TestRun_London(resourceProvider.resourceContext)
        repository =
            CurrentLocationRepositiry_TestRun_London(resourceProvider.resourceContext)
        // These defaults give onStartRunClicked non-null values to compare, so until the view sets
        // a distance, every click only asks for the distance toast.
        mainDistance.value = 0.0
        isServiceConnected.value = false
        // Fetched once here; getmLastLocation hands back this same LiveData instance on every
        // call.
        mLastLocation = repository?.getLastLocations()
    }

    fun getmLastLocation(): LiveData<CurrentLocationEntity_TestRun_London>? {
        return mLastLocation
    }

    fun initializeViewModelData() {
        if (mResourceProvider != null) {
            val prevRunHistory = repositoryHistory?.fetchCount()
            // A null count counts as zero, so a missing history falls into the fresh-start branch
            // below.
            if ((prevRunHistory ?: 0) > 0) {
                val dataStatus = repositoryHistory?.fetchDataStatus()?.status
                var tempRunText = ""
                // Status S, A or R gives the pause label and P gives the resume label; any other
                // status leaves an empty label, which matches neither action branch in
                // onStartRunClicked.
                if (dataStatus == FinishStatusLondon.S.toString()) tempRunText =
                    mResourceProvider?.getString(R.string.virtual_run_pause).toString()
                else if (dataStatus == FinishStatusLondon.A.toString()) tempRunText =
                    mResourceProvider?.getString(R.string.virtual_run_pause).toString()
                else if (dataStatus == FinishStatusLondon.P.toString()) tempRunText =
                    mResourceProvider?.getString(R.string.virtual_run_resume).toString()
                else if (dataStatus == FinishStatusLondon.R.toString()) tempRunText =
                    mResourceProvider?.getString(R.string.virtual_run_pause).toString()
                // The button label doubles as run state, since onStartRunClicked compares against
                // it to decide what a click does.
                btnStartText.value = tempRunText
                tvLapValueText.value =
                    mResourceProvider?.getString(R.string.virtual_run_default_lap)
                tvLapValueElapsedText.value =
                    mResourceProvider?.getString(R.string.virtual_run_default_lap)
            } else {
                btnStartText.value =
                    mResourceProvider?.getString(R.string.virtual_run_start)
                tvLapValueText.value =
                    mResourceProvider?.getString(R.string.virtual_run_default_lap)

                tvLapValueElapsedText.value =
                    mResourceProvider?.getString(R.string.virtual_run_default_lap)
            }
        }
    }

    fun clearDB() {
        if (mResourceProvider?.resourceContext != null) {
            // Builds a separate repository on the same context rather than reusing the one created
            // in init.
            val repositoryOp =
                CurrentLocationRepositiry_TestRun_London(mResourceProvider?.resourceContext)
            repositoryOp.deleteAllData()
        }
    }

    fun onStartRunClicked() {
        // Exactly 0.0 blocks every other action; a null distance skips this check and goes on to
        // the label checks.
        if (mainDistance.value != null && mainDistance.value == 0.0) {
            performTask.value = "show_distance_toast"
        } else if (mResourceProvider != null) {
            // Labels are compared ignoring case against the localized resource strings, so they
            // must match what initializeViewModelData set.
            if (btnStartText.value != null
                && btnStartText.value
                    ?.equals(mResourceProvider?.getString(R.string.virtual_run_pause), true) == true
            ) {
                performTask.value = "pause_current_run"
                // The pause is posted to the view first, then recorded through the repository.
                updateRunStatus()
            } else if (btnStartText.value
                    .equals(mResourceProvider?.getString(R.string.virtual_run_start), true)
                || btnStartText.value
                    .equals(mResourceProvider?.getString(R.string.virtual_run_resume), true)
            ) {
                if (mResourceProvider?.resourceContext != null) {

                    mLocationManager =
                        mResourceProvider?.resourceContext!!
                            .getSystemService(Context.LOCATION_SERVICE) as LocationManager

                    // If either GPS is off or fine-location permission is missing, checkGps
                    // reports which one and the click does nothing else.
                    if (!mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || ContextCompat.checkSelfPermission(
                            mResourceProvider?.resourceContext!!,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        checkGps()
                        return
                    }

                    //Check gps is enable or not
                    if (!mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) return
                    // Binding is requested only when the flag is exactly false; a null flag falls
                    // through to continue_run.
                    if (isServiceConnected.value != null && isServiceConnected.value == false) {
                        performTask.value = "bind_location_service"
                    } else {
                        performTask.value = "continue_run"
                    }
                }
            }
        }
    }

    /**
     * Records the pause through a new repository on the resource context, calling updateData with
     * null and true.
     */
    private fun updateRunStatus() {
        if (mResourceProvider?.resourceContext != null) {
            val repositoryOp =
                CurrentLocationRepositiry_TestRun_London(mResourceProvider?.resourceContext)
            repositoryOp.updateData(null, true)
        }
    }

    private fun checkGps() {
        // mLocationManager is assigned just before the only call, in onStartRunClicked; if it were
        // null, nothing would be posted.
        if (mLocationManager != null) {
            //Check gps is enable or not
            if (!mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER))
                // A disabled GPS is reported ahead of a missing permission, so "Permissions" means
                // GPS is on but access is not granted.
                performTask.value = "Gps"
            else performTask.value =
                "Permissions"

        }
    }

    fun saveHistory(totalTime: String, dist: String, pace: String) {
        val applicationContext = mResourceProvider?.resourceContext
        if (applicationContext != null) {
            // One instant feeds both strings, so the date and time always describe the same
            // moment.
            val currentDt = Calendar.getInstance().time
            val date: String =
                SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(currentDt)
            // Uses a 12-hour clock with an English AM/PM marker; for example, 14:05 becomes "02:05
            // PM".
            val time: String =
                SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(currentDt)
            val repositeryHistory: VirtualRunHistoryRepository_TestRun_London =
                VirtualRunHistoryRepository_TestRun_London(applicationContext)
            // The three run values are stored exactly as the caller formatted them, and the last
            // field is always the string "0".
            repositeryHistory.insertHistoryData(
                date,
                time,
                totalTime,
                dist,
                pace,
                (0).toString()
            )
        }
    }
}
