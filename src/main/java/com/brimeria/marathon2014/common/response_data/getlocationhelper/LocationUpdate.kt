package com.brimeria.marathon2014.common.response_data.getlocationhelper

import android.content.Context
import android.util.Log

/**
 * With a null context no manager is built and startUpdate() does nothing. The listener is attached
 * only when it is non-null.
 */
class LocationUpdate(ctx: Context?, locationListner: OnLocationResponse?) {

    private var mLocManager: FusedSingleLocationManager? = null

    init {
        try {
            mLocManager = if (ctx != null) {
                FusedSingleLocationManager.Builder(ctx)
                    .setRequestInterval_2(3000) //request location every 3 seconds
                    .setRequestFastInterval_2(2000) // location should not exceed 2 seconds
                    .setRequestDistance(5) // set distance from current location 5 meters
                    .setIsRequestDistance(false) // determine whether to request location on distance
                    // The next three calls have no effect.
                    .setCachedExpiredTime(0)
                    .setRetryTimeout(10000)
                    .setMaxRetry(3)
                    .build()
            } else {
                null
            }
            if (locationListner != null) {
                mLocManager?.setOnLocationResponseListener(locationListner)
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * This calls start() only. Nothing here calls stop(), so the client stays connected after the
     * single fix.
     */
    fun startUpdate() {
        try {
            mLocManager?.start()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }
}
