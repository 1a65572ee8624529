/*
 * Turns incoming push messages into system notifications. onMessageReceived gathers the text,
 * image link, url, type and module from the notification and data payloads. Depending on a global
 * switch, it either tags the text by keyword in filterPush or goes straight to
 * generateNotification. generateNotification ensures a high-importance channel exists, builds a
 * notification whose tap opens the drawer activity with the push fields attached, and posts it
 * under an id taken from a counter in shared preferences. That counter is the only state kept
 * between messages.
 */
package com.brimeria.marathon2014.push.fcm.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Vibrator
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        var message: String? = null
        // type keeps "0" unless the data payload has a type key. module_name keeps "0" only when
        // there is no data payload at all.
        var type: String? = "0"
        var url: String? = null
        var module_name: String? = "0"
        var imageUrl: String? = null
        try {
            // Check if message contains a notification payload.
            if (remoteMessage.notification != null) {
                Log.d(TAG, "Message Notification Body: " + remoteMessage.notification?.body)
                message = remoteMessage.notification?.body
                imageUrl = remoteMessage.data["image_url"]
            }

            // A data payload takes precedence over the notification payload.
            if (remoteMessage.data.isNotEmpty()) {
                Log.d(TAG, "Message data payload: " + remoteMessage.data)
                val data = remoteMessage.data
                // A data message field overrides the notification body; with body "Hi" and no data
                // message, message stays "Hi".
                message = data["message"] ?: message
                imageUrl = remoteMessage.data["image_url"]
                url = data["url"]
                module_name = data["module_name"].toString()
                if (data["type"] != null) {
                    type = data["type"]
                }
            }

            Log.d(TAG, "From: " + remoteMessage.from)
            Log.d(TAG, "Message: $message")
        } catch (e: Exception) {
            // A failure while reading the payload is only logged, and whatever fields were read
            // before it are still used below.
            Log.d("TAG", "onMessageReceived: " + e.message)
        }

        if (message != null) {
            // When interactive push is on, the text is tagged by keyword first; otherwise it is
            // always tagged normal.
            if (GlobalCodes.IS_INTERACTIVE_PUSH_ENABLED)
                filterPush(message.toString(), imageUrl, url, type, module_name)
            else
                generateNotification("normal", message.toString(), imageUrl, url, type, module_name)
        } else {
            // With no text at all, a single space is passed so the empty-text check in
            // generateNotification lets it through, and a notification with blank text is still
            // posted.
            generateNotification("normal", " ", imageUrl, url, type, module_name)
        }
    }

    private fun filterPush(pushMsg: String, imageUrl: String?, url: String?, type: String?, module_name: String?) {
        try {
            if (Util.notEmpty(pushMsg)) {
                Log.d("PUSH Message", pushMsg)

                // Keywords are tested in this order on the upper-cased text and the first hit
                // wins. "Runner crossed the finish" is tagged FINISH even though CROSS also
                // matches, and text with none of them becomes BROADCAST.
                if (pushMsg.uppercase().contains("EXIT")) {
                    generateNotification("EXIT", pushMsg, imageUrl, url, type, module_name)
                } else if (pushMsg.uppercase().contains("FINISH")) {
                    generateNotification("FINISH", pushMsg, imageUrl, url, type, module_name)
                } else if (pushMsg.uppercase().contains("STARTED")) {
                    generateNotification("STARTED", pushMsg, imageUrl, url, type, module_name)
                } else if (pushMsg.uppercase().contains("CROSS")) {
                    generateNotification("CROSS", pushMsg, imageUrl, url, type, module_name)
                } else {
                    generateNotification("BROADCAST", pushMsg, imageUrl, url, type, module_name)
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "filterPush: " + e.message)
        }

    }

    private fun generateNotification(pushType: String?, pushMsg: String?, imageUrl: String?, url: String?, type: String?, module_name: String?) {
        try {
            // Null or zero-length text returns without posting anything, but a single space still
            // goes through.
            if (pushMsg == null || pushMsg.length == 0) {
                return
            }
            val context: Context = this
            val icon = context.resources.getDrawable(R.drawable.app_icon) as BitmapDrawable
            val iconBit = icon.bitmap
            val icon_logo = R.drawable.app_icon
            val When = System.currentTimeMillis()
            val notificationService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val mNotification = Notification(icon_logo, pushMsg, When)
            // This notification uses the saved counter plus one as both its notification id and
            // its pending-intent request code.
            var notfCounter = SharedPreferenceManager.getSavedIntDataFromPref(context, NOTIFICATION_COUNT)
            // Guards against wrap-around: a saved 2147483647 plus one overflows to a negative
            // number, so the counter restarts at 0 and this notification gets id 1.
            if (notfCounter + 1 < 0)
                notfCounter = 0
            // Application Name
            val CharSequence_contentTitle = context.getString(R.string.app_name)
            val notificationIntent = Intent(context, MainActivityWithDrawer::class.java)
            // If the activity is already in the task, the activities above it are closed and it
            // receives this intent as a new intent instead of being recreated.
            notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

            notificationIntent.putExtra("pushMessage", pushMsg)
            notificationIntent.putExtra("pushType", pushType)
            notificationIntent.putExtra("type", type)
            notificationIntent.putExtra("module_name", module_name)
            notificationIntent.putExtra("url", url)
            mNotification.flags = mNotification.flags or Notification.FLAG_AUTO_CANCEL
            mNotification.defaults = mNotification.defaults or Notification.DEFAULT_SOUND
            // A distinct request code per notification is needed because pending intents that
            // differ only in extras count as the same. Without it, later notifications would reuse
            // an earlier intent and its extras.
            val contentIntent = PendingIntent.getActivity(context, notfCounter + 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

            val mNotificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE) as NotificationManager
            val mNotifyBuilder: NotificationCompat.Builder


// The id of the channel.
            val id = resources.getString(R.string.notf_my_channel_01)

            // Channel setup failures are only logged, and building continues. Creating a channel
            // whose id already exists does not reset its importance, lights or vibration.
            try {
                // The user-visible name of the channel.
                val name = getString(R.string.notf_channel_name)
                // The user-visible description of the channel.
                val channelDescription = getString(R.string.notf_channel_description)
                var mChannel: NotificationChannel
                val importance = NotificationManager.IMPORTANCE_HIGH
                mChannel = NotificationChannel(id, name, importance)
                // Configure the notification channel.

                mChannel.description = channelDescription
                mChannel.enableLights(true)
                // Sets the notification light color for notifications posted to this
                // channel, if the device supports this feature.
                mChannel.lightColor = Color.RED
                mChannel.enableVibration(true)
                // Alternating off and on durations in milliseconds, starting with a delay.
                mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                mNotificationManager.createNotificationChannel(mChannel)
            } catch (e: Exception) {
                Log.d("TAG", "generateNotification: " + e.message)
            }


            var contentText = pushMsg
            mNotifyBuilder = NotificationCompat.Builder(context, id)
                    .setSmallIcon(getNotificationIcon())
                    .setContentTitle(CharSequence_contentTitle)
                    .setTicker(contentText)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentText(contentText).setContentIntent(contentIntent)
            val bigText = NotificationCompat.BigTextStyle()
            bigText.bigText(contentText)
            // The builder keeps only the last style set, so this big-text style is replaced below
            // if an image loads.
            mNotifyBuilder.setStyle(bigText)
            // A picture is tried only when an image link is present. If no bitmap comes back, the
            // big-text style stays.
            if (Util.notEmpty(imageUrl)) {
                var image: Bitmap? = ViewUtils.getBitmapFromURL(context, imageUrl)
                if (image != null) {
                    val s = NotificationCompat.BigPictureStyle()
                    s.setSummaryText(contentText)
                    s.bigPicture(image)
                    mNotifyBuilder.setStyle(s)
                }
            }
            mNotifyBuilder.setContentText(contentText).setContentIntent(contentIntent)
            var notifyObj: Notification
            mNotifyBuilder.setColor(Color.parseColor("#ffffff"))
            mNotifyBuilder.setLargeIcon(iconBit)
            notifyObj = mNotifyBuilder.build()
            notifyObj.flags = notifyObj.flags or Notification.FLAG_AUTO_CANCEL
            notifyObj.defaults = notifyObj.defaults or Notification.DEFAULT_SOUND
            // Posting under a fresh id keeps earlier notifications visible instead of replacing
            // them. The counter is saved only after posting.
            mNotificationManager.notify(notfCounter + 1, notifyObj)
            SharedPreferenceManager.savedIntDataFromPref(context, NOTIFICATION_COUNT, notfCounter + 1)

            //vibrate for 0.5 seconds
            val vibrator: Vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(500)
        } catch (e: Resources.NotFoundException) {
            // Only missing-resource errors are caught here; any other exception leaves this method
            // and goes to its caller.
            Log.d("TAG", "generateNotification: " + e.message)
        }


    }

    private fun getNotificationIcon(): Int {
        // Small status-bar icon, separate from the app icon bitmap used as the large icon.
        var notificationIcon = R.drawable.push_notification
        return notificationIcon
    }

    companion object {
        private const val TAG = "FMessagingService"
        /**
         * Preference key under which the last used notification id is stored.
         */
        private const val NOTIFICATION_COUNT = "NOTIFICATION_COUNT"

    }
}
