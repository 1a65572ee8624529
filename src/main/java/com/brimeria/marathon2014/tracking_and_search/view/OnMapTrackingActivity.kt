/*
 * Turns the launch extras into a runner list, a clicked id and a virtual flag. It then picks the
 * page URL from preferences and loads it into the WebView, and onNewIntent reruns the same path.
 * The WebView client drives the rest. onPageStarted shows the progress child. onPageFinished
 * either writes the supporter token into local storage (virtual) or calls setpids with the encoded
 * runners, then shows the map. These fields are read at load time and at page finish, so they must
 * be filled before loadMap runs.
 */
package com.brimeria.marathon2014.tracking_and_search.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.ActivityOnMapTrackingBinding
import com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.split_details.SplitDetailsActivity
import com.brimeria.marathon2014.tracking_split_details.TrackingSplitDetailsMultipleRunnersActivity

/**
 * Live tracking map for one runner (or race ambassador), opened from search, the ambassadors list
 * and the split details. The tracking web page is loaded from the module key
 * `map_android_<lang>` (`map_vr_<lang>` for a virtual runner) and the runners are handed to it
 * through its `setpids(list, clicked)` function once the page has loaded.
 *
 * Extras: "runner_data" (chipcode, "chipcode:bib", or the bib of a virtual runner), "TITLE",
 * "RUNNERS" (runners to show, else the stored tracked list), "RaceAmbassador" ("true": the stored
 * ambassadors are shown), "is_virtual", "from_split_details", "from_split_details_new".
 */
class OnMapTrackingActivity : BaseActivity() {

    private lateinit var binding: ActivityOnMapTrackingBinding
    private var mRunnerData: String? = null
    private var mTitle: String? = null
    private var mBase: String? = null
    private var mRunnerList: List<RunnerIndividual>? = null
    private var mIsFromSplitDetails = false
    private var mIsFromMultipleSplitDetails = false
    private var mIsRaceAmbassador = false
    private var isVirtual = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnMapTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This bar stays hidden; loading progress is shown through the flipper's progress child
        // instead.
        binding.pbTuneInLive.visibility = View.GONE
        // Cookies are cleared before anything loads, so each opening of the map starts with an
        // empty cookie store.
        clearCookies()
        // Intent data must be read before setupToolbar uses the title and loadMap uses the runner
        // list and the virtual flag.
        getDataFromIntent(intent)
        setupToolbar()
        // Clients and settings are installed before the first loadUrl, so onPageFinished fires for
        // that load and the runners get injected.
        addSettings()
        loadMap()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.trackScreen(this, AnalyticScreens.AndroidTrackingEstimationMapScreen)
    }

    /** REORDER_TO_FRONT brings an open map back with a new runner: read it and reload. */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent replaces the stored intent, so later getIntent calls see the new runner and
        // not the original launch.
        setIntent(intent)
        getDataFromIntent(intent)
        // mTitle changes only when the new intent carries TITLE, so without one the previous title
        // stays.
        setToolbarTitle()
        loadMap()
    }

    private fun getDataFromIntent(intent: Intent?) {
        // Without extras, every field keeps its previous value, including on a reload from
        // onNewIntent.
        val extras = intent?.extras ?: return
        mRunnerData = extras.getString("runner_data")
        if (extras.containsKey("TITLE")) mTitle = extras.getString("TITLE")
        mIsFromSplitDetails = extras.getBoolean("from_split_details", false)
        mIsFromMultipleSplitDetails = extras.getBoolean("from_split_details_new", false)
        mIsRaceAmbassador = "true".equals(extras.getString("RaceAmbassador"), ignoreCase = true)
        // Order matters: runnerList reads mIsRaceAmbassador, and the next line searches
        // mRunnerList through clickedRunner.
        mRunnerList = runnerList(intent)
        // A runner counts as virtual when the caller says so or when the clicked runner in the
        // list is marked as a virtual run.
        isVirtual = extras.getBoolean("is_virtual", false) || clickedRunner()?.isVirtualRun == true
    }

    /** The runners handed in by the caller, else the stored ambassadors or tracked runners. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun runnerList(intent: Intent): List<RunnerIndividual> {
        // A list that is missing, is not a List or is empty falls through to the stored lists; the
        // cast does not check element types.
        val given = intent.extras?.get("RUNNERS") as? List<RunnerIndividual>
        if (given != null && given.isNotEmpty()) return given
        return if (mIsRaceAmbassador) {
            storedRunners("tracked_ambassadors")
        } else {
            // Tracked runners and checkpoint virtual runners are joined, tracked first.
            storedRunners(GlobalCodes.TRACKED_RUNNERS) + storedRunners(GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR)
        }
    }

    private fun storedRunners(key: String): List<RunnerIndividual> {
        return try {
            val json = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, key)
            // An empty stored string or a null parse result gives an empty list, and malformed
            // JSON is caught below and also gives an empty list.
            if (Util.isEmpty(json)) emptyList()
            else Gson().fromJson<ArrayList<RunnerIndividual>>(json, object : TypeToken<ArrayList<RunnerIndividual>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            Log.d("TAG", "storedRunners: ${e.message}")
            emptyList()
        }
    }

    /** "chipcode:bib" from the split details carries the chipcode first. */
    private fun clickedId(): String? = mRunnerData?.split(":")?.get(0)

    private fun clickedRunner(): RunnerIndividual? {
        val id = clickedId() ?: return null
        // Matches a real runner by chipcode or a virtual runner by bib. For example, id "4521"
        // finds a virtual runner with bib 4521 even when its chipcode differs.
        return mRunnerList?.firstOrNull { it.chipcode == id || (it.isVirtualRun == true && it.bibNumber == id) }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        findViewById<View>(R.id.iv_toolbar_gif)?.visibility = View.GONE
        setToolbarTitle()
    }

    private fun setToolbarTitle() {
        val actionBar = supportActionBar ?: return
        val title = mTitle ?: resources.getString(R.string.heading_map)
        // The drawer build uses the plain action bar styling and others use the back-arrow
        // variant; both get home-as-up below.
        if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
            ViewUtils.customizeActionBar(applicationContext, title, actionBar)
        } else {
            ViewUtils.customizeActionBarWithBackArrow(applicationContext, title, actionBar, findViewById(R.id.cl_toolbar), true)
        }
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
    }

    private fun loadMap() {
        // Offline shows the message child and loads nothing, without looking up the URL.
        if (!NetworkUtils.isOnline(mContext)) {
            showError(resources.getString(R.string.error_no_internet_connectivity))
            return
        }
        showProgress()
        fetchLoadingUrl()
        // An empty URL for the current language and mode shows an error instead of loading a blank
        // page.
        if (Util.isEmpty(mBase)) {
            showError(resources.getString(R.string.error_empty_url))
            return
        }
        if (isVirtual) {
            // The virtual-run map takes its runners and the clicked one as query parameters.
            val clicked = clickedRunner()?.bibNumber ?: clickedId()
            binding.webviewMaps.loadUrl(
                "$mBase?idParticipant=${virtualPids()}&clicked=$clicked:$clicked&unit=${Util.getDistanceUnitForAPI(mContext)}"
            )
        } else {
            binding.webviewMaps.loadUrl(mBase!!)
        }
    }

    private fun fetchLoadingUrl() {
        val languageCode = LanguageUtils.getCurrentLanguage(mContext)
        // Virtual mode reads a different key, so isVirtual must be settled before this runs.
        val key = if (isVirtual) "map_vr" else "map_android"
        mBase = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext, Util.newKey(LibraryUtils.insertUnderscore(key, languageCode))
        )
    }

    /** Virtual runners as "bib:colour-without-#:V", comma separated. */
    private fun virtualPids(): String {
        // Sends only virtual runners. For example, bib "7" with colour "#FF0000" becomes
        // "7:FF0000:V".
        return mRunnerList.orEmpty().filter { it.isVirtualRun == true }
            .joinToString(",") { "${it.bibNumber}:${it.color?.replace("#", "")}:V" }
    }

    /**
     * Runners as "chipcode:colour" (an empty colour falls back to #003478); the clicked runner is
     * added when it is not in the list already.
     */
    private fun pids(): String {
        // For A1 with #FF0000, B2 with no colour and clicked C3, the result is
        // "A1:#FF0000,B2:#003478,C3:#003478". Runners without a chipcode are left out.
        val pids = ArrayList<String>()
        mRunnerList.orEmpty().filter { it.isVirtualRun != true && Util.notEmpty(it.chipcode) }.forEach {
            pids.add(it.chipcode + ":" + (if (Util.notEmpty(it.color)) it.color else "#003478"))
        }
        val clicked = clickedId()
        // The trailing colon in the prefix keeps chipcode A1 from counting as present when only
        // A12 is in the list.
        if (Util.notEmpty(clicked) && pids.none { it.startsWith("$clicked:") }) {
            pids.add("$clicked:#003478")
        }
        return pids.joinToString(",")
    }

    private fun injectJavascript() {
        val clicked = clickedId()
        // The clicked id goes in as the second argument only when there is one; otherwise the page
        // gets the list alone.
        val script = if (Util.notEmpty(clicked)) "javascript:setpids('${pids()}','$clicked')"
        else "javascript:setpids('${pids()}')"
        Log.d("URL", script)
        // Loading a javascript: URL runs the script in the page already shown instead of
        // navigating away.
        binding.webviewMaps.loadUrl(script)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun addSettings() {
        val webView = binding.webviewMaps
        webView.webViewClient = MapWebViewClient()
        webView.webChromeClient = MapWebChromeClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Location works only together with MapWebChromeClient, which answers the page's location
        // prompt.
        webView.settings.setGeolocationEnabled(true)
        webView.settings.displayZoomControls = false
        // LOAD_NO_CACHE makes every load fetch the tracking page from the network instead of the
        // HTTP cache.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.setBackgroundColor(Color.TRANSPARENT)
        // Cookies are accepted again for the new page after clearCookies emptied the store at
        // start.
        CookieManager.getInstance().setAcceptCookie(true)
    }

    private fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Toolbar up goes through the same routing as the system back.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Split details takes priority. Multiple split details returns to its list only while
        // RACE_TRACKING_ME_FLAG is false; otherwise the main screen opens with the fromme extra.
        val target = when {
            mIsFromSplitDetails -> Intent(this, SplitDetailsActivity::class.java)
            mIsFromMultipleSplitDetails && !SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "RACE_TRACKING_ME_FLAG") ->
                Intent(this, TrackingSplitDetailsMultipleRunnersActivity::class.java)
            else -> Intent(this, MainActivityWithDrawer::class.java).also {
                if (mIsFromMultipleSplitDetails) it.putExtra("fromme", "fromme")
            }
        }
        // REORDER_TO_FRONT with SINGLE_TOP brings an existing instance of the target forward
        // instead of stacking a new one.
        target.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(target)
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as when the request is interrupted, counts as denied just like a
        // refusal.
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_LOCATION &&
            (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)
        ) {
            Toast.makeText(mContext, resources.getString(R.string.common_denied_permissions), Toast.LENGTH_SHORT).show()
        }
    }

    /** Flipper children: 0 the map, 1 progress, 2 the message. */
    private fun showProgress() {
        binding.mapFlipper.displayedChild = 1
    }

    private fun showData() {
        binding.mapFlipper.displayedChild = 0
    }

    private fun showError(message: String?) {
        binding.tvMessage.text = message
        binding.mapFlipper.displayedChild = 2
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webviewMaps.loadUrl("")
    }

    private inner class MapWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Every page start, including reloads from onNewIntent, flips back to the progress
            // child until onPageFinished.
            showProgress()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Virtual pages get the token and no setpids call, because their runners already
            // travel in the URL query.
            if (isVirtual) {
                // The virtual-run map reads the supporter's session token from local storage.
                val supporterToken = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext.applicationContext, "supporterToken"
                )
                binding.webviewMaps.evaluateJavascript("localStorage.setItem('token','$supporterToken');", null)
            } else {
                injectJavascript()
            }
            // The map child is shown after either branch has run.
            showData()
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            AlertDialog.Builder(mContext)
                .setMessage(R.string.cms_notification_error_ssl_cert_invalid)
                .setPositiveButton(R.string.common_continue) { _, _ -> handler.cancel() }
                .setNegativeButton(R.string.common_cancel) { _, _ -> handler.cancel() }
                .create().show()
        }
    }

    private inner class MapWebChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            // With the permission already granted, the origin is allowed for this request only
            // (retain false). Otherwise the system dialog is requested, and its result arrives in
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback?.invoke(origin, true, false)
            } else {
                ActivityCompat.requestPermissions(
                    this@OnMapTrackingActivity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    PERMISSIONS_REQUEST_ACCESS_LOCATION
                )
            }
        }
    }

    companion object {
        /**
         * The request code that onRequestPermissionsResult matches for this location request.
         */
        private const val PERMISSIONS_REQUEST_ACCESS_LOCATION = 101
    }
}
