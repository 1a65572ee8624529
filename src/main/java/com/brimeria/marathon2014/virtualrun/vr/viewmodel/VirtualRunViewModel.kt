/*
 * Backs the virtual run screen by exposing LiveData for the start button label, lap labels,
 * distance and service connection state, and a string command channel, performTask, that the view
 * observes and acts on. Construction builds the current-location and history repositories from the
 * provider's context and sets the distance to 0.0 and the connection flag to false.
 * initializeViewModelData chooses the button label from the stored run count and status.
 * onStartRunClicked turns that label, the distance, GPS state and location permission into one
 * performTask command. saveHistory and clearDB write to or empty the stores.
 */
package com.brimeria.marathon2014.virtualrun.vr.viewmodel

import android.Manifest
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
import com.brimeria.marathon2014.virtualrun.vr.current_location_db.CurrentLocationEntity
import com.brimeria.marathon2014.virtualrun.vr.current_location_db.CurrentLocationRepositiry
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualRunHistoryRepository
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository
import com.brimeria.marathon2014.virtualrun.vr.service.FinishStatus

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Command strings posted to performTask; the observing view decides what each one triggers.
 */
const val RESET_RUN_DETAILS = "reset_run_details"
const val BIND_LOCATION_SERVICE = "bind_location_service"
const val PAUSE_RUN = "pause_current_run"
const val CONTINUE_RUN_ = "continue_run"
const val Permission="Permissions"
const val GPS_="Gps"
const val SHOW_DISTANCE_TOAST="show_distance_toast"

class VirtualRunViewModel(resourceProvider: ResourceProvider) : ViewModel()  {

    var btnStartText: MutableLiveData<String?> = MutableLiveData()
    var tvLapValueText: MutableLiveData<String?> = MutableLiveData()
    var tvLapValueElapsedText: MutableLiveData<String?> = MutableLiveData()
    var tvPaceText: MutableLiveData<String?> = MutableLiveData()
    var mainDistance: MutableLiveData<Double> = MutableLiveData()
    var isServiceConnected: MutableLiveData<Boolean> = MutableLiveData()
    var performTask: MutableLiveData<String?> = MutableLiveData()
    private var repository: CurrentLocationRepositiry? = null
    private var mResourceProvider: ResourceProvider? = null
    private var repositoryHistory: VirtualUserRunHistoryRepository? = null
    private var mLocationManager: LocationManager? = null
    private var mLastLocation: LiveData<CurrentLocationEntity>? = null

     init {
        mResourceProvider = resourceProvider
        repositoryHistory= VirtualUserRunHistoryRepository(resourceProvider.resourceContext)
       repository= CurrentLocationRepositiry(resourceProvider.resourceContext)
        mainDistance.value = 0.0
        isServiceConnected.value = false
        // Fetched once at construction, so observers of getmLastLocation all share this one
        // LiveData.
        mLastLocation = repository?.getLastLocations()



    }


    fun getmLastLocation(): LiveData<CurrentLocationEntity>? {
        return mLastLocation
    }


    /**
     * With no stored runs the button shows the start text. Otherwise the stored status picks pause
     * (S, A, R) or resume (P). The lap labels are the same in both branches and depend only on the
     * marathon name.
     */
    fun initializeViewModelData() {
        if (mResourceProvider == null) return
        if((repositoryHistory?.fetchCount() ?: 0)<=0) {
            btnStartText.value = mResourceProvider?.getString(R.string.virtual_run_start)
            if( GlobalCodes.MARATHON_NAME.equals("london"))
            {
                tvLapValueText.value = mResourceProvider?.getString(R.string.virtual_run_default_lap)
                tvLapValueElapsedText.value = mResourceProvider?.getString(R.string.virtual_run_default_lap)
            }
            else
            {
                tvLapValueText.value =  mResourceProvider?.getString( R.string.tracking_default_pace)
                tvLapValueElapsedText.value = mResourceProvider?.getString(R.string.tracking_default_time)
            }

        }else{
           var status= repositoryHistory?.fetchDataStatus()?.status
            // A null or unmatched status leaves the label empty, and onStartRunClicked then stops
            // at its start/resume check.
            var buttonText=""
            if(status==FinishStatus.S.toString()){
                buttonText= mResourceProvider?.getString(R.string.virtual_run_pause).toString()
            }
            else
                if(status==FinishStatus.A.toString()){
                    buttonText= mResourceProvider?.getString(R.string.virtual_run_pause).toString()
                }
                else if (status==FinishStatus.P.toString()){
                    buttonText= mResourceProvider?.getString(R.string.virtual_run_resume).toString()
                }
            else if (status==FinishStatus.R.toString()){
                buttonText= mResourceProvider?.getString(R.string.virtual_run_pause).toString()
            }
            btnStartText.value =buttonText
            if( GlobalCodes.MARATHON_NAME.equals("london"))
            {
                tvLapValueText.value = mResourceProvider?.getString(R.string.virtual_run_default_lap)
                tvLapValueElapsedText.value = mResourceProvider?.getString(R.string.virtual_run_default_lap)
            }
            else
            {
                tvLapValueText.value =  mResourceProvider?.getString( R.string.tracking_default_pace)
                tvLapValueElapsedText.value = mResourceProvider?.getString(R.string.tracking_default_time)
            }

        }

    }



    fun onResetClicked() {
        performTask.value = RESET_RUN_DETAILS
    }

    /**
     * Checks run in order and each posts at most one command. A zero distance shows a toast, a
     * pause label pauses, and only a start or resume label goes on to the GPS and permission
     * checks before binding or continuing.
     */
    fun onStartRunClicked() {
        // mainDistance starts at 0.0, so until the view sets a distance every click only posts
        // SHOW_DISTANCE_TOAST.
        if (mainDistance.value != null && mainDistance.value==0.0) {
            performTask.value = SHOW_DISTANCE_TOAST
            return
        }

        if (mResourceProvider==null) return
          // Compared without case, so a label of "PAUSE" matches a pause string of "Pause".
          if (btnStartText.value != null && btnStartText.value.equals(mResourceProvider?.getString(R.string.virtual_run_pause),ignoreCase = true)) {
            performTask.value = PAUSE_RUN
              updateRunStatus()
            return
        }

        if (!(btnStartText.value.equals(mResourceProvider?.getString(R.string.virtual_run_start),ignoreCase = true) || btnStartText.value.equals(mResourceProvider?.getString(R.string.virtual_run_resume),ignoreCase = true))) return

        if (mResourceProvider==null || mResourceProvider!!.resourceContext == null) return

        mLocationManager = mResourceProvider!!.resourceContext!!.getSystemService(
            Context.LOCATION_SERVICE
        ) as LocationManager

          if (mLocationManager==null) return

        // Fails if either GPS is off or fine location permission is missing. checkGps then says
        // which one the view must resolve.
        if (!(  mLocationManager!!.isProviderEnabled(
                LocationManager.GPS_PROVIDER) && ContextCompat.checkSelfPermission(mResourceProvider!!.resourceContext!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            checkGps()
            return
        }

        if (!(mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
            return
        }

        // A false flag, set in init, asks the view to bind the service; true or null posts
        // CONTINUE_RUN_ instead.
        if (isServiceConnected.value != null && isServiceConnected.value == false) {
            performTask.value = BIND_LOCATION_SERVICE
        } else {
            performTask.value = CONTINUE_RUN_
        }


    }

    /**
     * Called after PAUSE_RUN is posted. It writes through a fresh repository instance rather than
     * the shared one.
     */
    private fun updateRunStatus()
    {
        if(mResourceProvider?.resourceContext!=null) {
            var mLocationRepository = CurrentLocationRepositiry(mResourceProvider?.resourceContext)
             mLocationRepository.updateData(null, true)
        }
    }
    /**
     * GPS_ wins over Permission when both are missing, because GPS is checked first.
     */
    private fun checkGps() {
        if (mLocationManager==null) return
        if (!mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            performTask.value = GPS_
        } else {
            performTask.value = Permission
        }
    }


    /**
     * Does nothing if no resource context is available.
     */
    fun clearDB()
    {
        if(mResourceProvider?.resourceContext!=null) {
            var mLocationRepository = CurrentLocationRepositiry(mResourceProvider?.resourceContext)
            mLocationRepository.deleteAllData()
        }
    }

    fun saveHistory( totalTime: String?,  dist: String?,pace: String?) {
   if (mResourceProvider?.resourceContext!=null)
   {
       // Date and time come from the same instant, e.g. 3:05 pm on 7 March 2024 gives "07/03/2024"
       // and "03:05 PM". The English locale keeps the AM/PM marker the same regardless of device
       // language.
       val c: Date = Calendar.getInstance().getTime()
       val df = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
       val formattedDate: String = df.format(c)
       val df2 = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
       val formattedTime: String = df2.format(c)
       var mLocationRepository:VirtualRunHistoryRepository = VirtualRunHistoryRepository(mResourceProvider?.resourceContext)
       // The time, distance and pace strings are passed through unchanged, so null values go
       // straight to the repository.
       mLocationRepository.insertHistoryData(formattedDate, formattedTime, totalTime, dist,pace,"0");


   }
    }


}
