/*
 * Schedules the checklist reminder after the device finishes booting. onReceive checks two stored
 * values: a string saved under the key that Util.newKey builds from "trigger_time", and the
 * NOTIFICATION_COUNT_CHECKLIST counter that NotificationWorker increments each time it posts. Only
 * when the string exists and the counter is still below 1 is a one-time NotificationWorker job
 * enqueued, to run after three minutes.
 */
package com.brimeria.marathon2014.race_ready.checklist.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util

import java.util.concurrent.TimeUnit

class CheckListReceiver : BroadcastReceiver() {
    private val bootAction = "android.intent.action.BOOT_COMPLETED"

    private lateinit var mWorkManager: WorkManager
    override fun onReceive(context: Context, intent: Intent) {
        // The action match ignores case, and every other broadcast action is ignored.
        if (intent.action.equals(bootAction, true)) {
            var notificationCount = SharedPreferenceManager.getSavedIntDataFromPref(
                context, "NOTIFICATION_COUNT_CHECKLIST")
            if (LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    context, Util.newKey("trigger_time"))!= null && notificationCount < 1){
                mWorkManager = WorkManager.getInstance()

                val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                    .setInitialDelay(3L, TimeUnit.MINUTES)
                    .build()
                WorkManager.getInstance().enqueue(request)
            }
        }
    }
}
