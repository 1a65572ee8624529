/*
 * Requests the Firebase push token asynchronously and reports one outcome to the listener: either
 * the saved token or a failure message.
 */
package com.brimeria.marathon2014.push.fcm

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.brimeria.marathon2014.push.fcm.net.FCMRegListener
import com.brimeria.marathon2014.push.fcm.utils.FCMRegisterUtils

/**
 * Asks Firebase for the device's push token, stores it and hands it to the listener.
 */
object InstantFCMClient {

    private const val TAG = "InstantFCMClient"

    @JvmStatic
    fun initialise(context: Context, listener: FCMRegListener) {
        // Uses the application context because it outlives the asynchronous callback, unlike an
        // activity passed in.
        val appContext = context.applicationContext
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result else null
            // A successful task with an empty token also counts as failure; the message falls back
            // to fixed text when the task has no exception.
            if (token.isNullOrEmpty()) {
                Log.w(TAG, "Token request failed", task.exception)
                listener.onGCMRegIdFailure(task.exception?.message ?: "No push token received")
            } else {
                FCMRegisterUtils.saveGCMRegistrationId(appContext, token)
                listener.onGCMRegIdReceived(token)
            }
        }
    }
}
