/*
 * Gets device locations from the Google Play services fused location provider and hands them to an
 * OnLocationResponse listener. A Builder collects the interval, the fastest interval and an
 * optional minimum displacement; construction copies these and at once builds the GoogleApiClient
 * and LocationRequest. start() connects the client. onConnected then either asks for permission
 * and disconnects, or subscribes for updates. The first onLocationChanged passes the fix to the
 * listener and unsubscribes, while stop() unsubscribes and disconnects. With no listener set,
 * fixes are neither forwarded nor unsubscribed, so set the listener before start().
 */
package com.brimeria.marathon2014.common.response_data.getlocationhelper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

class FusedSingleLocationManager private constructor(builder: Builder) : ConnectionCallbacks,
    OnConnectionFailedListener, LocationListener {
    private val mContext: Context
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLocationRequest: LocationRequest? = null
    private val requestInterval: Long
    private val requestFastInterval: Long
    private val requestDistance: Float
    private val isRequestDistance: Boolean

    private var mOnLocationResponse: OnLocationResponse? = null

    init {
        mContext = builder.context
        requestInterval = builder.requestInterval
        requestFastInterval = builder.requestFastInterval
        requestDistance = builder.requestDistance
        isRequestDistance = builder.isRequestDistance

        // This must run after the fields above are assigned, because configureAPI reads them; if
        // it throws, the client stays null, start() does nothing and isConnect is false.
        configureAPI()
    }

    private fun configureAPI() {
        try {
            mGoogleApiClient = GoogleApiClient.Builder(mContext)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build()
            mLocationRequest = LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

            // These are set in milliseconds, and the Builder's defaults give 3000 and 2000.
            mLocationRequest?.interval = requestInterval

            mLocationRequest?.fastestInterval = requestFastInterval

            // When this is false the request keeps its own default displacement, and
            // requestDistance is ignored.
            if (isRequestDistance) {
                mLocationRequest?.smallestDisplacement = requestDistance
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun onConnected(bundle: Bundle?) {
        try {
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // mContext must be an Activity here, otherwise the cast throws and the catch below
                // reports a failure; the user's answer goes to the Activity's permission result
                // callback, not to this class.
                ActivityCompat.requestPermissions(
                    mContext as Activity, arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ), REQUEST_ACCESS_COARSE_LOCATION
                )

                // Disconnect so that the next start() reconnects and subscribes once granted.
                mGoogleApiClient?.disconnect()
                return
            }
            // This runs only once the permission check has passed. If the call throws, the
            // failure callback is notified.
            LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient,
                mLocationRequest,
                this
            )
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
            mOnLocationResponse?.locationResponseFailure("Unable to fetch the location")
        }
    }

    /**
     * Reconnects the same client, and a successful reconnect runs onConnected again, which
     * subscribes again.
     */
    override fun onConnectionSuspended(i: Int) {
        try {
            if (mGoogleApiClient != null) mGoogleApiClient!!.connect()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * The first fix is treated as the answer: it is forwarded, then this listener's updates are
     * removed, so each connection delivers a single result.
     */
    override fun onLocationChanged(location: Location) {
        try {
            if (mOnLocationResponse != null) {
                if (mOnLocationResponse != null) mOnLocationResponse!!.locationResponseSuccess(
                    location
                )
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
            if (mOnLocationResponse != null) {
                if (mOnLocationResponse != null) mOnLocationResponse!!.locationResponseFailure(
                    "Unable to fetch the location"
                )
            }
        }
    }

    /**
     * Retries by reconnecting at once; the ConnectionResult is not inspected, and no delay or
     * retry count is applied.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        try {
            if (mGoogleApiClient != null) mGoogleApiClient!!.connect()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    fun setOnLocationResponseListener(l: OnLocationResponse?) {
        mOnLocationResponse = l
    }

    /**
     * True while the client is connected or still connecting, and false if the client was never
     * built.
     */
    val isConnect: Boolean
        get() = if (mGoogleApiClient != null && mGoogleApiClient!!.isConnected) true else mGoogleApiClient != null && mGoogleApiClient!!.isConnecting

    fun start() {
        try {
            // Skips connect() when the client is already connected or connecting, so repeated
            // calls trigger only one connection attempt.
            if (mGoogleApiClient != null && !mGoogleApiClient!!.isConnected && !mGoogleApiClient!!.isConnecting) {
                mGoogleApiClient!!.connect()
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Removes updates before disconnecting. An IllegalStateException from removal, such as when
     * the client is not connected, is logged, and the finally block still disconnects.
     */
    fun stop() {
        try {
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            } catch (e: IllegalStateException) {
                Log.d("TAG", "onAttach: " + e.message)
            }
        } finally {
            if (mGoogleApiClient != null) mGoogleApiClient!!.disconnect()
        }
    }

    /**
     * The defaults are a 3000 ms interval, a 2000 ms fastest interval, a 5 m displacement and
     * distance filtering on. Each setter returns the Builder so calls can be chained before
     * build().
     */
    class Builder(val context: Context) {
        var requestInterval: Long = 3000
        var requestFastInterval: Long = 2000
        var requestDistance = 5f
        var isRequestDistance: Boolean = true

        fun setRequestInterval_2(milliSec: Long): Builder {
            requestInterval = milliSec
            return this
        }

        fun setRequestFastInterval_2(milliSec: Long): Builder {
            requestFastInterval = milliSec
            return this
        }

        /**
         * Takes whole metres and stores them as a float, so 5 becomes 5.0f.
         */
        fun setRequestDistance(m: Int): Builder {
            requestDistance = m.toFloat()
            return this
        }

        fun setIsRequestDistance(b: Boolean): Builder {
            isRequestDistance = b
            return this
        }

        fun build(): FusedSingleLocationManager {
            return FusedSingleLocationManager(this)
        }

        // Has no effect.
        fun setCachedExpiredTime(milliSec: Int): Builder {
            return this
        }

        // Has no effect.
        fun setMaxRetry(retryTimes: Int): Builder {
            return this
        }

        // Has no effect.
        fun setRetryTimeout(milliSec: Long): Builder {
            return this
        }
    }

    companion object {
        /**
         * Request code sent with the permission prompt, which the host Activity receives back in
         * its result callback.
         */
        private const val REQUEST_ACCESS_COARSE_LOCATION = 1234
    }
}
