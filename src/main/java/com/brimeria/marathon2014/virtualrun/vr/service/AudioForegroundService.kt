/*
 * Runs as a short-lived foreground service. onStartCommand posts a notification, picks one cue
 * from shared preferences and plays it. The service then ends itself, either at once or from the
 * player's completion listener. The chosen cue is saved as played before playback starts, so it is
 * used up even if playing it then fails. onDestroy gives up audio focus and frees the player
 * however the service stopped.
 */
package com.brimeria.marathon2014.virtualrun.vr.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.virtualrun.vr.beans.AudioData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Plays the finish cue once LocationForegroundService has finished a run by distance. The cue comes
 * from the stored "Audio_list" the same way the run service picks its cues: the first cue not yet
 * played whose distance is at or beyond the run distance "vr_distance" (the run service stops
 * playing cues once the run is finished, so that cue is left for this service). Nothing plays when
 * "audio_enabled" is off, no such cue exists or audio focus is refused; the service then stops at
 * once, otherwise when the cue ends.
 */
class AudioForegroundService : Service() {

    /**
     * Kept in fields because onDestroy needs the player and the focus request in order to release
     * them.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var audioManager: AudioManager? = null
    private var focusRequest: AudioFocusRequest? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Started with startForegroundService, so it must go to the foreground first.
        startAsForeground()
        val cue = finishCue()
        // playCue runs only for a cue that was found, and either failure ends the service.
        if (cue == null || !playCue(cue)) {
            stopSelf()
        }
        // If the process is killed, the service is not restarted, so the cue is not replayed.
        return START_NOT_STICKY
    }

    private fun finishCue(): AudioData? {
        if (!SharedPreferenceManager.getSavedBooleanDataFromPref(applicationContext, "audio_enabled")) return null
        val stored = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(this, "Audio_list") ?: return null
        val audioList: ArrayList<AudioData> = try {
            // A null parse result and malformed JSON both end with no cue.
            Gson().fromJson(stored, object : TypeToken<ArrayList<AudioData>>() {}.type) ?: return null
        } catch (e: Exception) {
            return null
        }
        // A missing or non-numeric run distance gives no cue.
        val runDistance = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            applicationContext, "vr_distance"
        )?.toDoubleOrNull() ?: return null
        // The match is the first cue in list order, not the nearest one. For example, with run
        // distance 10.0 and unplayed cues at 5, 10 and 21, the 10 cue is picked. If that cue was
        // already played, the 21 cue is picked. Cues whose distance is missing or not numeric
        // never match.
        val index = audioList.indexOfFirst { cue ->
            !cue.isPlayed && (cue.distanceValue?.toDoubleOrNull()?.let { it >= runDistance } ?: false)
        }
        if (index < 0) return null
        // Saved as played at once, as the run service does, so the cue is never repeated.
        audioList[index].isPlayed = true
        SharedPreferenceManager.saveStringDataInPref(applicationContext, "Audio_list", Gson().toJson(audioList))
        return audioList[index]
    }

    private fun playCue(cue: AudioData): Boolean {
        // The cue's file name names a raw resource. An id of 0 means no such resource exists, so
        // the service stops before audio focus is requested.
        val resourceId = resources.getIdentifier(cue.audioFile, "raw", packageName)
        if (resourceId == 0) return false
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).apply {
            setAudioAttributes(AudioAttributes.Builder().run {
                setUsage(AudioAttributes.USAGE_MEDIA)
                setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                build()
            })
            setAcceptsDelayedFocusGain(true)
            // Any focus loss, transient or not, pauses playback, and a later full gain resumes a
            // paused player.
            setOnAudioFocusChangeListener { focusChange ->
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    if (mediaPlayer?.isPlaying == false) mediaPlayer?.start()
                } else if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause()
                }
            }
        }.build()
        focusRequest = request
        val res = audioManager?.requestAudioFocus(request)
        // Granted (1) or delayed (2), as in LocationForegroundService.
        if (res != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && res != AudioManager.AUDIOFOCUS_REQUEST_DELAYED) return false
        return try {
            mediaPlayer = MediaPlayer().apply {
                // The raw resource is read through an android.resource URI built from the package
                // name and resource id.
                setDataSource(applicationContext, Uri.parse("android.resource://$packageName/$resourceId"))
                // Completion is the normal end of the service, and onDestroy then frees the
                // player.
                setOnCompletionListener { stopSelf() }
                // prepare is synchronous. An error here or in setDataSource is caught below and
                // reported as a failed play, which stops the service.
                prepare()
                start()
            }
            true
        } catch (e: Exception) {
            Log.d("AudioForegroundService", "finish cue: " + e.message)
            false
        }
    }

    private fun startAsForeground() {
        val resultIntent = Intent(this, MainActivityWithDrawer::class.java)
        // Tapping the notification reuses an existing main activity at the top of its task instead
        // of stacking a new one.
        resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE)
        val channelId = getString(R.string.notf_my_channel_01)
        val channel = NotificationChannel(channelId, getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = getString(R.string.channel_description)
        // Creating a channel that already exists does not make a second one. It only updates its
        // name and description.
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        val notification = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.drawable.push_notification)
            setContentTitle(getString(R.string.foreground_service_title))
            setContentText(getString(R.string.thank_you_for_participating))
            priority = NotificationCompat.PRIORITY_HIGH
            setWhen(System.currentTimeMillis())
            setContentIntent(pendingIntent)
        }.build()
        // Same id counter as the run service, so this notification does not replace another one.
        val id = SharedPreferenceManager.getSavedIntDataFromPref(this, "NOTIFICATION_COUNT") + 1
        val notfId = if (id < 0) 0 else id
        startForeground(notfId, notification)
        // Saved after startForeground so the next notification from either service takes the
        // following number.
        SharedPreferenceManager.savedIntDataFromPref(this, "NOTIFICATION_COUNT", notfId)
    }

    override fun onDestroy() {
        // Focus is abandoned only if a request was built. The release also stops a player still
        // running when the service is stopped from outside.
        focusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        mediaPlayer?.release()
        mediaPlayer = null
        // With true, the notification is removed along with the foreground state.
        stopForeground(true)
        super.onDestroy()
    }
}
