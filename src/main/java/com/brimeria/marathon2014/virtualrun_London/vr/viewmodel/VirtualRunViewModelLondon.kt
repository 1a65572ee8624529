/*
 * Drives the virtual run screen. It publishes button and lap labels through LiveData and reports
 * each requested action as a string key on performTask, without acting on the key itself. Call
 * initializeViewModelData before relying on clicks, because onStartRunClicked compares
 * btnStartText against the pause, start and resume strings, and a label that matches none of them
 * makes the click do nothing. It also builds repository objects from the provider's context, both
 * once in init and again inside clearDB, updateRunStatus and saveHistory, to read run state and
 * last location, clear or update stored locations, and save finished runs.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.ResourceProvider
import com.brimeria.marathon2014.virtualrun_London.vr.current_location_db.CurrentLocationEntity_London
import com.brimeria.marathon2014.virtualrun_London.vr.current_location_db.CurrentLocationRepositiry_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.UserLocationHistory_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualRunHistoryRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.service.FinishStatusLondon

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class VirtualRunViewModelLondon (resourceProvider: ResourceProvider) : ViewModel(){
    /**
     * Carries one of these keys: reset_run_details, show_distance_toast, pause_current_run,
     * bind_location_service, continue_run, Gps or Permissions.
     */
    var performTask = MutableLiveData<String>()
    var btnStartText = MutableLiveData<String>()
    var tvLapValueText = MutableLiveData<String>()
    var tvLapValueElapsedText = MutableLiveData<String>()
    var tvPaceText = MutableLiveData<String>()
    /**
     * Starts at 0.0. While it is exactly 0.0, a start click only posts show_distance_toast, so a
     * distance has to be set first.
     */
    var mainDistance = MutableLiveData<Double?>()
    /**
     * Starts false, which leads a start click to post bind_location_service. A value of true or
     * null leads to continue_run instead.
     */
    var isServiceConnected = MutableLiveData<Boolean?>()
    private var mLastLocation: LiveData<CurrentLocationEntity_London>? = null
    private var mLocationManager: LocationManager? = null
    private var mResourceProvider: ResourceProvider? = null
    private var repositoryHistory: VirtualUserRunHistoryRepository_London? = null
    private var repository:CurrentLocationRepositiry_London?=null

    /**
     * Because setValue is used here, LiveData requires that this constructor runs on the main
     * thread.
     */
    init {
        mResourceProvider = resourceProvider
        repositoryHistory = VirtualUserRunHistoryRepository_London(resourceProvider.resourceContext)
        repository=CurrentLocationRepositiry_London(resourceProvider.resourceContext)
        mainDistance.setValue(0.0)
        isServiceConnected.setValue(false)
        // The location LiveData is fetched once here and handed out as is by getmLastLocation.
        mLastLocation = repository?.getLastLocations()
    }

    fun getmLastLocation(): LiveData<CurrentLocationEntity_London>? {
        return mLastLocation
    }

    /**
     * The count comes from fetchCount and falls back to 0 when repositoryHistory is null. With no
     * stored run the label becomes start. Otherwise the label follows the stored status: S, A and
     * R give pause, P gives resume, and a missing or unknown status gives an empty label. For
     * example, status P gives resume, so the next click takes the start/resume branch.
     */
    fun initializeViewModelData() {
        if(mResourceProvider!=null){
            var userLastLocation: UserLocationHistory_London? = null
            val count = repositoryHistory?.fetchCount() ?: 0
            if (count>0) {
                userLastLocation= repositoryHistory?.fetchDataStatus()
            }
            if (count > 0) {
                val textDefault : String
                // Button label follows the status of the last stored run
                var status=userLastLocation?.status
                textDefault = if(status==FinishStatusLondon.S.toString()){
                     mResourceProvider?.getString(R.string.virtual_run_pause).toString()
                 }else if(status==FinishStatusLondon.A.toString()){
                    mResourceProvider?.getString(R.string.virtual_run_pause).toString()
                }else if(status==FinishStatusLondon.P.toString()){
                    mResourceProvider?.getString(R.string.virtual_run_resume).toString()
                }else if(status==FinishStatusLondon.R.toString()){
                    mResourceProvider?.getString(R.string.virtual_run_pause).toString()
                }else{
                    ""
                }
                btnStartText.setValue(textDefault)
                // The lap texts depend only on MARATHON_NAME being "london" and are the same
                // whether or not a stored run exists.
                if (GlobalCodes.MARATHON_NAME == "london") {
                    tvLapValueText.setValue(mResourceProvider?.getString(R.string.virtual_run_default_lap))
                    tvLapValueElapsedText.setValue(mResourceProvider?.getString(R.string.virtual_run_default_lap))
                } else {
                    tvLapValueText.setValue(mResourceProvider?.getString(R.string.tracking_default_pace))
                    tvLapValueElapsedText.setValue(mResourceProvider?.getString(R.string.tracking_default_time))
                }
            } else {
                btnStartText.setValue(mResourceProvider?.getString(R.string.virtual_run_start))
                if (GlobalCodes.MARATHON_NAME == "london") {
                    tvLapValueText.setValue(mResourceProvider?.getString(R.string.virtual_run_default_lap))
                    tvLapValueElapsedText.setValue(mResourceProvider?.getString(R.string.virtual_run_default_lap))
                } else {
                    tvLapValueText.setValue(mResourceProvider?.getString(R.string.tracking_default_pace))
                    tvLapValueElapsedText.setValue(mResourceProvider?.getString(R.string.tracking_default_time))
                }
            }
        }
    }

    /**
     * Each call builds a new repository from the context and deletes every stored current-location
     * row.
     */
    fun clearDB(){
        if(mResourceProvider!=null&&mResourceProvider?.resourceContext!=null) {
            var repository = CurrentLocationRepositiry_London(mResourceProvider?.resourceContext)
            repository.deleteAllData()
        }
    }

    fun onResetClicked(){
      performTask.setValue("reset_run_details")
    }

    /**
     * The checks run in this order: zero distance, then the pause label, then the start or resume
     * label. Each of the first two returns early.
     */
    fun onStartRunClicked() {
        if (mainDistance.getValue() != null && mainDistance.getValue() == 0.0) {
            performTask.setValue("show_distance_toast")
            return
        }
        if (mResourceProvider != null) {
            if (btnStartText.getValue() != null) {
                // The match ignores case. A pause label posts pause_current_run and then writes
                // the paused state through updateRunStatus.
                if(mResourceProvider?.getString(R.string.virtual_run_pause)?.let { btnStartText.getValue().equals(it,true) }==true) {
                    performTask.setValue("pause_current_run")
                    updateRunStatus()
                    return
                }
            }
            if (btnStartText.getValue().equals(mResourceProvider?.getString(R.string.virtual_run_start),true)||
                btnStartText.getValue().equals(mResourceProvider?.getString(R.string.virtual_run_resume),true)) {
                if (mResourceProvider != null) {
                    if (mResourceProvider!!.resourceContext != null) {
                        mLocationManager = mResourceProvider!!.resourceContext
                            ?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        if (mLocationManager != null) {
                            // Both conditions must hold: GPS on and fine location granted. If
                            // either fails, checkGps picks which key to post.
                            if ((mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                        && ContextCompat.checkSelfPermission(mResourceProvider!!.resourceContext!!,Manifest.permission.ACCESS_FINE_LOCATION)
                                        == PackageManager.PERMISSION_GRANTED)) {
                                if (mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                    // Only an explicit false asks for a bind. Null, like true,
                                    // continues the run.
                                    if(isServiceConnected.getValue()!=null && isServiceConnected.getValue()==false){
                                        performTask.setValue("bind_location_service")
                                    }else {
                                        performTask.setValue("continue_run")
                                    }
                                }
                            } else {
                                checkGps()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh repository and calls updateData(null, true) on it. Nothing happens without a
     * context.
     */
    private fun updateRunStatus(){
        if(mResourceProvider!=null&&mResourceProvider?.resourceContext!=null){
            var repository=CurrentLocationRepositiry_London(mResourceProvider?.resourceContext)
            repository.updateData(null,true)
        }
    }

    /**
     * Runs only after the combined check has failed. GPS off posts "Gps"; GPS on means the
     * permission was the missing part, so it posts "Permissions".
     */
    private fun checkGps() {
        if (mLocationManager != null) {
            if (!mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                performTask.setValue("Gps")
            } else {
                performTask.setValue("Permissions")
            }
        }
    }

    /**
     * The stored date and time come from the moment of the call, formatted in the English locale.
     * For example, 14:05 gives the time "02:05 PM" and the date is written as dd/MM/yyyy. Total
     * time, distance and pace are passed through unchanged, and nothing is saved without a
     * context.
     */
    fun saveHistory(totalTime:String?, dist:String?, pace:String?) {
        if(mResourceProvider!=null&&mResourceProvider?.resourceContext!=null){
            val c = Calendar.getInstance()
            val date = c.time
            @SuppressLint("SimpleDateFormat") val df = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            val formattedDate = df.format(date)
            @SuppressLint("SimpleDateFormat") val df_time = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            @SuppressLint("SimpleDateFormat") val formattedTime = df_time.format(date)
            // Uses VirtualRunHistoryRepository_London, a different class from the
            // repositoryHistory field, and builds a new one on each save.
            var repository=VirtualRunHistoryRepository_London(mResourceProvider!!.resourceContext)
            repository.insertHistoryData(formattedDate,
                formattedTime,totalTime,dist,pace,"0")
        }
    }
}
