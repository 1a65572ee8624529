/*
 * Shows a live race video channel in a WebView, choosing the page from an intent extra and a saved
 * preference. onCreate sets up the view, installs a chrome client, reads the preference and then
 * calls loadWebview, which maps the channel key to one of two URLs and passes it to loadStreamUrl.
 * When the page asks for native full-screen video, the nested chrome client adds the video view
 * over the window, hides the system bars and forces landscape, then undoes all of this on hide.
 * Lifecycle callbacks pass pause and resume on to the web view, and back navigation may first
 * bring the map tracking screen forward.
 */
package com.brimeria.marathon2014.tuneInLive

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.tracking_and_search.view.OnMapTrackingNavActivity

class LiveStreamwebVindralActivity : BaseActivity() {
    private lateinit var webView: WebView
    /**
     * Read once in onCreate, this preference string decides between the embedded player page and
     * the plain HLS playlist.
     */
    private var liveVDN: String? = null
    lateinit var progress: ProgressBar

    /**
     * Set to this activity in onCreate, so it is null only before that call.
     */
    var context: Activity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_live_stream_webview)
        context = this
        webView = findViewById<WebView>(R.id.webview)

        // Both kinds of page run their players in script, so JavaScript must be on.
        webView.settings.javaScriptEnabled = true
        // Lets the stream start playing as soon as the page loads, without the user tapping it
        // first.
        webView.settings.mediaPlaybackRequiresUserGesture = false


        // context was set just above, so let always runs here and the client always gets this
        // activity.
        val chromeClient = context?.let { FullscreenChromeClient(it) }
        webView.webChromeClient = chromeClient

        // Read only here, so a change to the preference takes effect only when the activity is
        // created again.
        liveVDN = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext,
            "LIVEVDN"
        )

        // Must come after the preference read, because loadWebview branches on liveVDN.
        loadWebview()
    }

    private fun loadWebview() {

        // A missing extra becomes the text "null" through toString, which matches no branch, so
        // nothing is loaded and the web view stays blank.
        val myString: String = intent.getStringExtra("channelurl").toString()

        // Vindral player when LIVEVDN is "true", otherwise the plain HLS stream
        when (myString) {
            "CD_START" -> {
                // The comparison is case sensitive and accepts null: "true" picks the embedded
                // player, while "TRUE", "false" or a null preference all take the HLS branch.
                if (liveVDN.equals("true")) {
                    loadStreamUrl("https://embed.vindral.com/?core.url=https://lb.cdn.vindral.com&core.channelId=START_CHANNEL_ID&player.renditionLevelsEnabled=false&core.maxVideoBitRate=2600000")
                } else {
                    loadStreamUrl("https://live.stream.example/start/master.m3u8")
                }
            }

            "CD_MANHATTAN" -> {
                if (liveVDN.equals("true")) {
                    loadStreamUrl("https://embed.vindral.com/?core.url=https://lb.cdn.vindral.com&core.channelId=MANHATTAN_CHANNEL_ID&player.renditionLevelsEnabled=false&core.maxVideoBitRate=2600000")
                } else {
                    loadStreamUrl("https://live.stream.example/manhattan/master.m3u8")
                }
            }

            "CD_BRONX" -> {
                if (liveVDN.equals("true")) {
                    loadStreamUrl("https://embed.vindral.com/?core.url=https://lb.cdn.vindral.com&core.channelId=BRONX_CHANNEL_ID&player.renditionLevelsEnabled=false&core.maxVideoBitRate=2600000")
                } else {
                    loadStreamUrl("https://live.stream.example/bronx/master.m3u8")
                }
            }

            "CD_BROOKLYN" -> {
                if (liveVDN.equals("true")) {
                    loadStreamUrl("https://embed.vindral.com/?core.url=https://lb.cdn.vindral.com&core.channelId=BROOKLYN_CHANNEL_ID&player.renditionLevelsEnabled=false&core.maxVideoBitRate=2600000")
                } else {
                    loadStreamUrl("https://live.stream.example/brooklyn/master.m3u8")
                }
            }

            "CD_FINISH" -> {
                if (liveVDN.equals("true")) {
                    loadStreamUrl("https://embed.vindral.com/?core.url=https://lb.cdn.vindral.com&core.channelId=FINISH_CHANNEL_ID&player.renditionLevelsEnabled=false&core.maxVideoBitRate=2600000")
                } else {
                    loadStreamUrl("https://live.stream.example/finish/master.m3u8")
                }
            }

            "WOMEN_OPEN" -> {
                if (liveVDN.equals("true")) {
                    loadStreamUrl("https://embed.vindral.com/?core.url=https://lb.cdn.vindral.com&core.channelId=WOMENS_OPEN_CHANNEL_ID&player.renditionLevelsEnabled=false&core.maxVideoBitRate=2600000")
                } else {
                    loadStreamUrl("https://live.stream.example/womensopen/master.m3u8")
                }
            }

            "WOMEN_WHEELCHAIR" -> {
                if (liveVDN.equals("true")) {
                    loadStreamUrl("https://embed.vindral.com/?core.url=https://lb.cdn.vindral.com&core.channelId=WOMENS_WHEELCHAIR_CHANNEL_ID&player.renditionLevelsEnabled=false&core.maxVideoBitRate=2600000")
                } else {
                    loadStreamUrl("https://live.stream.example/womenswheelchair/master.m3u8")
                }
            }


            "MEN_OPEN" -> {
                if (liveVDN.equals("true")) {
                    loadStreamUrl("https://embed.vindral.com/?core.url=https://lb.cdn.vindral.com&core.channelId=MENS_OPEN_CHANNEL_ID&player.renditionLevelsEnabled=false&core.maxVideoBitRate=2600000")
                } else {
                    loadStreamUrl("https://live.stream.example/mensopen/master.m3u8")
                }
            }

            "MEN_WHEELCHAIR" -> {
                if (liveVDN.equals("true")) {
                    loadStreamUrl("https://embed.vindral.com/?core.url=https://lb.cdn.vindral.com&core.channelId=MENS_WHEELCHAIR_CHANNEL_ID&player.renditionLevelsEnabled=false&core.maxVideoBitRate=2600000")
                } else {
                    loadStreamUrl("https://live.stream.example/menswheelchair/master.m3u8")
                }
            }
        }
    }

    /**
     * Every channel branch ends here, so this is the single place where a URL reaches the web
     * view.
     */
    private fun loadStreamUrl(url: String) {
        webView.loadUrl(url)
    }


    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    /**
     * Both recognised extras lead to the same map screen; any other bundle, or none at all, goes
     * straight to the default back behaviour.
     */
    override fun onBackPressed() {
        val bundle: Bundle? = intent?.getExtras()
        if (bundle != null) {
            if (bundle.containsKey("fromNavMap")) {
                val intent = Intent(
                    mContext,
                    OnMapTrackingNavActivity().javaClass
                )
                // If the map activity is already running in the task, this flag brings that
                // instance forward instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
            } else if (bundle.containsKey("fromONMap")) {
                val intent = Intent(
                    mContext,
                    OnMapTrackingNavActivity().javaClass
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
            }
        }
        // Runs in every case, so this activity finishes even after the map screen has been
        // started.
        super.onBackPressed()
    }

    // Add a full-screen chrome client for handling full-screen videos
    private class FullscreenChromeClient(private val context: Activity) : WebChromeClient() {

        /**
         * Non-null exactly while a full-screen video is shown; onShowCustomView uses it as its
         * guard.
         */
        private var customView: View? = null
        private var customViewCallback: CustomViewCallback? = null
        /**
         * Holds the orientation that was requested before full screen, so onHideCustomView can
         * restore it.
         */
        private var mOriginalOrientation: Int = 0

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            // If a view is already shown, a second show request hides the current view and ignores
            // the new one.
            if (customView != null) {
                onHideCustomView()
                return
            }
            customView = view
            mOriginalOrientation = context.requestedOrientation

            customViewCallback = callback

            // The cast assumes the window's decor view is a FrameLayout and throws otherwise;
            // adding the view there places the video above the whole activity layout.
            context.window.decorView
                .let { it as FrameLayout }
                .addView(customView)

            // Hide system UI and set full-screen mode
            hideSystemUI()
            setOrientationToLandscape()
        }

        /**
         * Relies on an earlier onShowCustomView, because the callback is asserted non-null and
         * throws if it was never stored.
         */
        override fun onHideCustomView() {
            context.window.decorView
                .let { it as FrameLayout }
                .removeView(customView)

            customView = null
            // Tells the WebView that the full-screen view is gone, so it can return the video to
            // the page.
            customViewCallback!!.onCustomViewHidden()
            customViewCallback = null
            context.requestedOrientation = mOriginalOrientation

            // Show system UI again
            showSystemUI()
        }

        /**
         * On API 30 and later only the status bar is hidden; older versions hide both the status
         * and navigation bars with the sticky immersive flag, so bars the user swipes in hide
         * again on their own.
         */
        private fun hideSystemUI() {
            context.window?.decorView?.let { decorView ->
                if (Build.VERSION.SDK_INT >= 30) {
                    decorView.windowInsetsController!!.hide(android.view.WindowInsets.Type.statusBars())
                } else {
                    decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
                }
            }
        }

        private fun showSystemUI() {
            // Show system UI elements (status bar and navigation bar)

            context.window?.decorView?.let { decorView ->
                if (Build.VERSION.SDK_INT >= 30) {
                    decorView.windowInsetsController!!.show(android.view.WindowInsets.Type.statusBars())
                } else {
                    // Older versions keep only the layout flags, so the bars reappear but the
                    // content stays laid out behind them.
                    decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                }
            }
        }

        private fun setOrientationToLandscape() {
            // Set the orientation to landscape
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing the web view along with the activity stops its processing while the screen is
        // hidden; onResume above restarts it.
        webView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.loadUrl("")
    }
}
