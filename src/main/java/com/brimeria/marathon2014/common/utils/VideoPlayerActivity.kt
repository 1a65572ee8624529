/*
 * Plays a video whose path is read from preferences, with standard media controls and a close
 * button that hides the controls and finishes the activity. A progress bar is shown until the
 * player reports it is prepared. Playback completion and playback errors each show a long toast.
 * These toasts use the application context from FacebookSdk, not this activity.
 */
package com.brimeria.marathon2014.common.utils

import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.FacebookSdk
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils

class VideoPlayerActivity : AppCompatActivity() {

    lateinit var progressbar: ProgressBar
    private lateinit var tvclosevideo: TextView
    private lateinit var mediaController: MediaController
    private lateinit var videoView: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_layout)
        mediaController = MediaController(this)
        videoView = findViewById<VideoView>(R.id.videoView)
        progressbar = findViewById<ProgressBar>(R.id.progressbar)
        tvclosevideo = findViewById<TextView>(R.id.tv_close_video)


        tvclosevideo.setOnClickListener {
            mediaController.hide()
            finish()
        }

        // If nothing is saved under this key, no path is set. The player then never prepares, so
        // the progress bar stays visible.
        var url = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(this, LibraryUtils.newKey("watchThisvideo"))
        if (url != null && url.isNotEmpty()) {
            videoView.setVideoPath(url)

        }
        // start() comes before preparation finishes; VideoView holds the play request and begins
        // playing once the media is ready.
        videoView.start()
        videoView.setMediaController(mediaController)
        // hide the progress bar once the video is ready
        videoView.setOnPreparedListener {
            progressbar.visibility = View.GONE
        }
        // show a thank-you toast when playback completes
        videoView.setOnCompletionListener { v ->
            Toast.makeText(FacebookSdk.getApplicationContext(), "Thank You...!!!", Toast.LENGTH_LONG).show()
        }

        //display toast msg This will call when any error occur and display error msg
        videoView.setOnErrorListener { mp, what, extra ->
            Toast.makeText(
                FacebookSdk.getApplicationContext(),
                "Oops An Error Occur While Playing Video...!!!",
                Toast.LENGTH_LONG
            ).show()
            // Returning false marks the error as unhandled, so VideoView still runs its own error
            // handling after this toast.
            false
        }
    }
}
