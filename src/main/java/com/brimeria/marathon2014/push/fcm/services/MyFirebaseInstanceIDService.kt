/*
 * Reacts to a new push token by fetching the current token and replacing the stored registration
 * id with it. It then announces completion through a local broadcast, so listeners in the same app
 * process can act on the stored value.
 */
package com.brimeria.marathon2014.push.fcm.services

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.brimeria.marathon2014.push.fcm.utils.FCMRegisterUtils

class MyFirebaseInstanceIDService : FirebaseMessagingService() {


    override fun onNewToken(token: String) {
        val refreshedToken = FirebaseInstanceId.getInstance().token
        Log.d(TAG, "Refreshed token received")

        performSuccessTask(refreshedToken)
    }

    private fun performSuccessTask(refreshedToken: String?) {

        // The old id is cleared before saving, so if saving throws, no stale id remains. The
        // completion broadcast is sent either way.
        FCMRegisterUtils.clearGCMRegId(getApplicationContext())
        try {
            FCMRegisterUtils.saveGCMRegistrationId(getApplicationContext(), refreshedToken)
        } catch (t: Exception) {
            Log.d(TAG, "Failed to complete token tracking_refresh", t)
        }

        val registrationComplete = Intent(InstantFCMPreferences.FCM_REGISTRATION_COMPLETE)
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete)

    }

    companion object {
        private const val TAG = "MyInstanceIDLS"
    }

}
