/*
 * Background job that posts the race checklist reminder and records that it did so. doWork reads
 * the title and text from string resources and passes them to showNotification. showNotification
 * registers the channel, builds a notification that opens MainActivityWithDrawer with a checklist
 * extra, and increments the shared NOTIFICATION_COUNT_CHECKLIST counter that CheckListReceiver
 * reads. It then posts the notification.
 */
package com.brimeria.marathon2014.race_ready.checklist.broadcast

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager

class NotificationWorker(context: Context, workerParams: WorkerParameters): Worker(context, workerParams){

    companion object{
        /**
         * Key for the output Data that doWork attaches to its success result.
         */
        private const val WORK_RESULT =  "work_result"

    }
    override fun doWork(): Result {
        val title = applicationContext.getString(R.string.checklist_remindertitle)!!
        val message = applicationContext.getString(R.string.checklist_remindertitle_text)!!
        showNotification(title, message)
        val success_message = Data.Builder()
            .putString(WORK_RESULT, "Jobs Finished")
            .build()
        // The result is success on every run, because nothing returned by showNotification is
        // checked.
        return Result.success(success_message)
    }
    private fun showNotification(task: String, desc: String){
        val manager = applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = applicationContext.getString(R.string.marathonchecklistchannel)!!
        val notification_channel_name = applicationContext.getString(R.string.marathonchecklist)!!
        // Registering a channel whose id already exists adds no second channel, so doing this on
        // each run only refreshes its name and settings.
        val channel = NotificationChannel(
            channelId,
            notification_channel_name,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        manager.createNotificationChannel(channel)
        val intent = (Intent(applicationContext, MainActivityWithDrawer::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivityWithDrawer already on the stack and
            // delivers this intent to it, rather than stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            this.putExtra("raceready_notifiaction",
                applicationContext.getString(R.string.checklist_notification))
        })
        val pendingIntent = PendingIntent.getActivity(applicationContext,
            0, intent, PendingIntent.FLAG_IMMUTABLE)

        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(task)
            .setContentText(desc)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setSmallIcon(R.drawable.checklist_reminder_icon)

        // The counter is raised before notify, so a later boot sees a count of at least 1 and
        // CheckListReceiver schedules no further reminder.
        var notificationCount = SharedPreferenceManager.getSavedIntDataFromPref(applicationContext, "NOTIFICATION_COUNT_CHECKLIST")
        notificationCount ++
        SharedPreferenceManager.savedIntDataFromPref(applicationContext, "NOTIFICATION_COUNT_CHECKLIST", notificationCount)
        // The fixed id 1 replaces any earlier checklist reminder instead of adding a second one.
        manager.notify(1, notification.build())

    }

}
