/*
 * Shows a race-tracking map inside a WebView and tells the page which runners to draw. On view
 * creation, showMap reads the fragment arguments, configures the WebView and picks a base URL.
 * Depending on GlobalCodes.MARATHON_NAME, it either loads the base page and then pushes the runner
 * list through a setpids JavaScript call, or it builds one URL that carries the participants as
 * query parameters. mRunnerList, mBibNo, mBase and isVirtual are shared state that several methods
 * fill in and read in sequence. Each finished page load re-enters injectJavascript through
 * MyWebviewClient, and MapWebChromeClient answers the page's geolocation prompts.
 */
package com.brimeria.marathon2014.tracking_and_search.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.LocationManager
import android.net.http.SslError
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.databinding.FragmentOnMapTrackingBinding
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.split_details.SplitDetailsActivity
import com.brimeria.marathon2014.tracking_split_details.TrackingSplitDetailsMultipleRunnersActivity

import java.lang.reflect.Type
import java.util.stream.Collectors
import java.util.stream.Stream

class OnMapTrackingFragment : AbstractFragment(), View.OnClickListener {
    private var isFromFollowing: Boolean = false
    private val MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: Int = 101
    private lateinit var binding: FragmentOnMapTrackingBinding
    /**
     * Runner identifier from the "runner_data" argument; formURL and onPageFinished take the part
     * before the first ':' as the chip code, so a value such as "123:abc" is matched as "123".
     */
    private var mBibNo: String? = null
    /**
     * Base map URL chosen by fetchLoadingUrl; every loaded or built URL starts with it.
     */
    private var mBase: String? = null
    private var mIsFromSplitDetails = false
    private var mIsFromMultipleSplitDetails = false
    private var mRunnerInfo: RunnerInfo? = null
    /**
     * Runners to draw, refilled by runnerList() before each URL or script is built; onPageFinished
     * reads it to decide whether the clicked runner is virtual.
     */
    private var mRunnerList: List<RunnerIndividual>? = null
    private var mTitle: String? = null
    /**
     * Nullable flag that is only ever compared with == true, so null behaves like false and
     * selects the non-virtual map.
     */
    private var isVirtual: Boolean? = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOnMapTrackingBinding.inflate(inflater, container, false)
        return binding.root
    }
    @SuppressLint("SetJavaScriptEnabled")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showMap needs binding, so it can only run after onCreateView has inflated the layout.
        showMap()

    }

    /**
     * Sets up and loads the map; arguments must be read before fetchLoadingUrl and the list
     * builders, because those read mBibNo and isVirtual.
     */
    fun showMap() {
        clearCookies()
        if (arguments?.containsKey("runner_data") == true) {
            mBibNo = arguments?.getString("runner_data")
        }

        if (arguments?.containsKey("from_split_details_new") == true) {
            mIsFromMultipleSplitDetails = arguments?.getBoolean("from_split_details_new") ?: false
        }

        if (arguments?.containsKey("is_virtual") == true) {
            isVirtual = arguments?.getBoolean("is_virtual")
        }
        // The WebView clients and settings are attached before any loadUrl, so the first page load
        // already reports to MyWebviewClient.
        addSettings()
        // When offline, nothing is loaded and only the error is shown.
        if (NetworkUtils.isOnline(mContext)) {

            showProgress()


            fetchLoadingUrl()
            // Events listed in TOKEN_MARATHON_LIST load the bare base page and receive runners
            // through JavaScript; all other events get the runners encoded in the URL by formURL.
            if (GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME)) {
                onRefreshEvent()
                // onPageFinished calls injectJavascript again after every load, so the list is
                // also sent once the loaded page is ready.
                injectJavascript()
            } else {
                appendRunnerList()
            }


        } else {
            showError(mContext.resources.getString(R.string.error_no_internet_connectivity))
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.trackScreen(requireActivity(), AnalyticScreens.AndroidTrackingEstimationMapScreen)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Reacts only to request code 101; any other code is ignored, and a denial just shows a
        // toast.
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    mContext, mContext.resources.getString(R.string.common_denied_permissions),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun getDataFromIntent(intent: Intent?) {
        if (intent != null) {
            if (intent.hasExtra("runner_data")) {
                mBibNo = intent.getStringExtra("runner_data")
            }
            if (intent.hasExtra("from_split_details")) {
                mIsFromSplitDetails = intent.getBooleanExtra("from_split_details", false)
            }
            if (intent.hasExtra("from_split_details_new")) {
                mIsFromMultipleSplitDetails = intent.getBooleanExtra("from_split_details_new", false)
            }
            if (intent.hasExtra("TITLE")) {
                mTitle = intent.getStringExtra("TITLE")
            }
            if (intent.hasExtra("mRunnerInfo")) {
                mRunnerInfo = intent.getParcelableExtra("mRunnerInfo")
            }
            if (intent.hasExtra("RunnerMapUrl")) {
                mBase = intent.getStringExtra("RunnerMapUrl")
            }
            if (intent.hasExtra("is_virtual")) {
                isVirtual = intent.getBooleanExtra("is_virtual", false)
            }
            if (intent.hasExtra("FROM_FOLLOWING")) {
                isFromFollowing = intent.getBooleanExtra("FROM_FOLLOWING", false)
            }
        }
    }

    /**
     * Clears all cookies with both the old synchronous call and the callback form, then flushes so
     * the cleared state is persisted.
     */
    private fun clearCookies() {

        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        cookieManager.removeAllCookies { }
        cookieManager.flush()
    }

    /**
     * Picks the map base URL: the saved value under the virtual or the Android key, falling back
     * to a built-in default when the saved value is empty.
     */
    private fun fetchLoadingUrl() {
        LanguageUtils.getCurrentLanguage(mContext)
        if (isVirtual == true) {
            mBase = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, Util.newKey("map_vr"))
            if (Util.isEmpty(mBase)) {
                mBase = "https://cdn.example/product/tracking"
            }
        } else {
            mBase = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, Util.newKey("map_android"))
            if (Util.isEmpty(mBase)) {
                mBase = "https://app.rtrt.me/NY2024?oe=1&module=map&mobilewidget=tcs-android"
            }
        }
    }

    /**
     * Sends the current runner list to the page, in one of two formats depending on isVirtual; any
     * exception is only logged, so a bad list leaves the map as it is.
     */
    fun injectJavascript() {
        try {
            // Reloads mRunnerList before building the string, so each call reflects the latest
            // saved runners.
            runnerList()

            var listString = StringBuilder()
            if (isVirtual == true) {
                // Only runners flagged virtual are included, as "bib:color:V" with '#' removed;
                // for example bib 12 with color "#FF0000" gives "12:FF0000:V".
                mRunnerList?.forEach { runnerIndividual ->

                    if (runnerIndividual.isVirtualRun == true) {
                        val cCode = runnerIndividual.color
                        val color = cCode?.replace("#", "")
                        listString.append(runnerIndividual.bibNumber)
                            .append(":")
                            .append(color)
                            .append(":")
                            .append("V")
                            .append(",")
                    }
                }
                // Drops the trailing comma left by the loop, so "12:FF0000:V,34:00FF00:V," becomes
                // "12:FF0000:V,34:00FF00:V"; an empty builder is left as is.
                if (listString.isNotEmpty()) listString =
                    StringBuilder(listString.substring(0, listString.length - 1))

                if (Util.notEmpty(mBibNo)) {
                    val unit = Util.getDistanceUnitForAPI(mContext)
                    val url = "$mBase?idParticipant=$listString&clicked=$mBibNo:$mBibNo&unit=$unit"
                    // onPageFinished calls back into this method, so loading only when the URL
                    // differs stops the same page from reloading endlessly.
                    if (binding.webviewMaps.url != url) binding.webviewMaps.loadUrl(url)
                    Log.d("URL", "$listString','$mBibNo")
                    Log.d("url", url)
                } else {
                    // Without a clicked runner, the list is handed to the already loaded page by
                    // calling its setpids function.
                    listString.let {
                        binding.webviewMaps.loadUrl(("javascript:setpids('$listString')"))
                    }
                }

                showData()

            } else {
                // Non-virtual runners are written as "chipcode:color", keeping the '#'; a runner
                // whose color is null matches neither branch and is skipped.
                mRunnerList?.forEach { runnerIndividual ->
                    if (runnerIndividual.isVirtualRun == false && runnerIndividual.color?.isNotEmpty() == true) {
                        listString.append(runnerIndividual.chipcode).append(":")
                            .append(runnerIndividual.color).append(",")
                    }else if (runnerIndividual.isVirtualRun == false && runnerIndividual.color?.length == 0) {
                        listString.append(runnerIndividual.chipcode).append(":")
                            .append("#003478").append(",")
                    }
                }
                if (listString.isNotEmpty()) listString =
                    StringBuilder(listString.substring(0, listString.length - 1))

                if (Util.notEmpty(mBibNo)) {
                    // If the clicked runner's text is not already found in the list, it is
                    // appended with the default color, so the page always receives the clicked
                    // runner.
                    if (!(mBibNo != null && listString.contains(mBibNo!!))) {
                        if (listString.isNotEmpty()) {
                            listString.append(",")
                        }
                        listString.append(mBibNo).append(":").append("#003478").append(",")
                    }
                    // The second setpids argument passes the clicked runner alongside the list.
                    binding.webviewMaps.loadUrl("javascript:setpids('$listString','$mBibNo')")
                    Log.d("URL", "$listString','$mBibNo")
                } else {
                    listString.let {
                        binding.webviewMaps.loadUrl(("javascript:setpids('$listString')"))
                        Log.d("URL", listString.toString())
                    }
                }
                showData()

            }

        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Builds the participant URL and loads it; an empty URL shows an error instead of loading.
     */
    private fun appendRunnerList() {
        runnerList()
        val url = formURL()
        Log.d("check", url)
        if (Util.notEmpty(url)) {
            binding.webviewMaps.loadUrl(url)
            showData()
        } else {
            showError(mContext.resources.getString(R.string.error_empty_url))
        }
    }

    /**
     * Builds "base?idParticipant=…&clicked=…&unit=…" from the runner list; for example, a runner
     * with chip "555" and color "#AA00BB", plus mBibNo "777:x", yields
     * idParticipant=555:AA00BB:P,777 with the default color code appended.
     */
    private fun formURL(): String {
        var listString = StringBuilder()

        if (mRunnerList != null && mRunnerList!!.isNotEmpty()) {

            mRunnerList?.forEach { list ->
                val chipCode = list.chipcode

                // Runners without a chip code are skipped entirely; runners whose color is null
                // are also skipped because neither branch matches.
                if (Util.notEmpty(chipCode)) {
                    if (list.color?.isNotEmpty() == true) {
                        listString.append(chipCode).append(':')
                            .append(list.color?.replace("#", "")).append(":P").append(",")
                    } else if (list.color?.length == 0) {
                        // This branch only runs for an empty color, and it writes the fixed
                        // default color code in its place.
                        listString.append(chipCode).append(':')
                            .append(list.color?.replace("", "003478")).append(":P")
                            .append(",")
                    }
                    Log.d("TAG", "formURL1: $listString")
                }
            }

            // Removes the trailing comma before the clicked runner is possibly added.
            if (listString.isNotEmpty()) listString =
                StringBuilder(listString.substring(0, listString.length - 1))

            // Only the part of mBibNo before ':' is compared and appended, so the participant list
            // holds chip codes while clicked keeps the full mBibNo.
            if (!(mBibNo != null && listString.contains(mBibNo!!.split(":").toTypedArray()[0]))) {
                if (listString.isNotEmpty()) {
                    listString.append(",")
                }
                listString.append(mBibNo?.split(":")?.toTypedArray()?.get(0)?.plus(":003478"))
            }

            Log.d("TAG", "formURL2: $listString")
            // The distance unit comes from Util.getDistanceUnitForAPI and is added on every call.
            val url =
                "$mBase?idParticipant=$listString&clicked=$mBibNo&unit=${Util.getDistanceUnitForAPI(mContext)}"

            Log.d("TAG", "formURL: $url")
            return url

        } else {
            // With no runners at all, the participant list holds only mBibNo.
            if (!(mBibNo != null && listString.contains(mBibNo!!.split(":").toTypedArray()[0]))) {
                if (listString.isNotEmpty()) {
                    listString.append(",")  // Add comma before appending if it's not the first element
                }
                listString.append(mBibNo)  // Append mBibNo after a comma
            }
            return "$mBase?idParticipant=$listString&clicked=$mBibNo&unit=${Util.getDistanceUnitForAPI(mContext)}"

        }
    }

    /**
     * Fills mRunnerList either from the "RUNNERS" argument, when the fragment was opened for a
     * specific runner, or by merging the runners saved in preferences.
     */
    private fun runnerList() {
        if (arguments?.containsKey("runner_data") == true) {
            // The argument value is cast without a type check; a missing "RUNNERS" entry gives
            // null.
            mRunnerList = arguments?.get("RUNNERS") as List<RunnerIndividual>?
        } else {

            val runnerList: List<RunnerIndividual>?
            var runnerListCheckPoint: List<RunnerIndividual>?

            var runnerData: String? = null
            // A NullPointerException from the preference read is swallowed and treated as "nothing
            // saved".
            try {
                runnerData = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, GlobalCodes.TRACKED_RUNNERS)
            } catch (ex: NullPointerException) {
            }

            // The JSON is parsed only when it is non-empty; otherwise this source counts as
            // absent.
            if (runnerData != null && runnerData.isNotEmpty()) {
                val gson = Gson()
                val type = object : TypeToken<ArrayList<RunnerIndividual?>?>() {}.type
                runnerList = gson.fromJson(runnerData, type)
            } else runnerList = null

            var runnerCheckPointData: String? = null
            try {
                runnerCheckPointData = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR)
            } catch (ex: NullPointerException) {
            }

            if (runnerCheckPointData != null && runnerCheckPointData.isNotEmpty()) {
                val gson = Gson()
                val type = object : TypeToken<ArrayList<RunnerIndividual?>?>() {}.type
                runnerListCheckPoint = gson.fromJson(runnerCheckPointData, type)

            } else runnerListCheckPoint = null


            // When both saved lists have entries, followed runners come first and then VR
            // checkpoint runners; duplicates are kept.
            if (runnerList != null && runnerList.isNotEmpty() && runnerListCheckPoint != null && runnerListCheckPoint.isNotEmpty()) {
                // combine followed runners with VR checkpoint runners
                val listVR = Stream.concat(
                    runnerList.stream(),
                    runnerListCheckPoint.stream()
                ).collect(Collectors.toList())
                Log.d("TAG", "RunnerList:$listVR ")
                mRunnerList = listVR

            } else if (runnerList != null && runnerList.isNotEmpty() && (runnerListCheckPoint == null || runnerListCheckPoint.isEmpty())) {
                mRunnerList = runnerList

            } else if (runnerListCheckPoint != null && runnerListCheckPoint.isNotEmpty() && (runnerList == null || runnerList.isEmpty())) {
                mRunnerList = runnerListCheckPoint

            }
            // If both sources are empty or absent, no branch runs and mRunnerList keeps its
            // previous value.
            Log.d("TAG", "runnerList:$mRunnerList ")
        }
    }

    private fun getRunnersFromDB() {
        try {
            if (arguments?.containsKey("runner_data") == true) {
                mRunnerList = arguments?.get("RUNNERS") as List<RunnerIndividual>?
            } else {
                SharedPreferenceManager.getSavedBooleanDataFromPref(
                    mContext,
                    "RACE_TRACKING_ME_FLAG"
                )
                val runnerData: String

                if (isFromFollowing) {
                    runnerData = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        mContext, GlobalCodes.TRACKED_RUNNERS
                    ) ?: ""
                } else {
                    runnerData = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        mContext, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR
                    ) ?: ""
                }
                val gson = Gson()
                val type = object : TypeToken<ArrayList<RunnerIndividual?>?>() {}.type
                mRunnerList = gson.fromJson(runnerData, type)

            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
            mRunnerList = null
        }

    }

    /**
     * Configures the WebView for the map page: JavaScript, DOM storage and geolocation on, caching
     * off, and stored web data wiped.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun addSettings() {

        binding.webviewMaps.setWebViewClient(SSLTolerentWebViewClient())
        binding.webviewMaps.setWebViewClient(MyWebviewClient())

        // Cookies are cleared again here before cookie acceptance is switched back on below, so
        // every map session starts without old cookies.
        clearCookies()
        binding.webviewMaps.getSettings().setUseWideViewPort(true)
        binding.webviewMaps.setVerticalScrollBarEnabled(false)
        binding.webviewMaps.setHorizontalScrollBarEnabled(false)
        // setpids and the localStorage token write in onPageFinished both need JavaScript enabled.
        binding.webviewMaps.getSettings().setJavaScriptEnabled(true)

        binding.webviewMaps.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.webviewMaps.getSettings().setDatabaseEnabled(true)
        binding.webviewMaps.getSettings().setDomStorageEnabled(true)
        binding.webviewMaps.getSettings().setLoadsImagesAutomatically(true)
        binding.webviewMaps.getSettings().setLoadWithOverviewMode(true)
        binding.webviewMaps.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        // Geolocation requests from the page go to MapWebChromeClient's
        // onGeolocationPermissionsShowPrompt.
        binding.webviewMaps.getSettings().setGeolocationEnabled(true)
        binding.webviewMaps.getSettings().setDisplayZoomControls(false)
        binding.webviewMaps.getSettings().setAllowFileAccess(true)
        binding.webviewMaps.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // No-cache mode makes each load fetch fresh tracking data instead of cached pages.
        binding.webviewMaps.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        var appCachePath = mContext.getApplicationContext().getCacheDir().getAbsolutePath();
        Log.e("TAG: loc", "appCachePath = " + appCachePath);
        binding.webviewMaps.setBackgroundColor(Color.TRANSPARENT)

        binding.webviewMaps.setWebChromeClient(MapWebChromeClient())
        // Exposes WebAppInterface to page scripts under the name "native".
        binding.webviewMaps.addJavascriptInterface(WebAppInterface(requireActivity()), "native")
        binding.webviewMaps.setTouchDelegate(null)
        CookieManager.getInstance().setAcceptCookie(true)

        binding.webviewMaps.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        binding.webviewMaps.clearFormData()
        binding.webviewMaps.getSettings().setSavePassword(false)
        binding.webviewMaps.getSettings().setSaveFormData(false)
        // Wipes all WebStorage data before any page loads; the supporter token is written to
        // localStorage afterwards, in onPageFinished.
        WebStorage.getInstance().deleteAllData()
    }

    /**
     * Loads the bare base URL; exceptions are logged and the progress indicator is cleared by
     * showData.
     */
    private fun onRefreshEvent() {
        try {
            binding.webviewMaps.loadUrl(mBase.toString())
            showData()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }

    }


    /**
     * Asks the user to turn on location when the GPS provider is off; runs only when Util.isAlive
     * accepts the activity.
     */
    private fun buildAlertMessageNoGps(
        callback: GeolocationPermissions.Callback?,
        origin: String?
    ) {


        if (Util.isAlive(requireActivity())) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(Html.fromHtml(getString(R.string.map_enable_gps), Html.FROM_HTML_MODE_LEGACY))
                .setCancelable(false)
                .setPositiveButton(mContext.resources.getString(R.string.common_yes)) { _, _ ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton(mContext.resources.getString(R.string.common_no)) { dialog, _ ->
                    dialog.cancel()
                    // "No" denies geolocation for this origin without remembering the choice
                    // (retain is false).
                    callback?.invoke(origin, false, false)
                }
            val alert = builder.create()
            alert.show()
        }

    }

    private fun navigateBackToSplitDetailsActivity() {
        val fromSplitDetails = Intent(requireActivity(), SplitDetailsActivity::class.java)
        fromSplitDetails.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(fromSplitDetails)
    }

    private fun navigateToSplitDetailsMultipleRunnersActivity() {
        val intent = Intent(requireActivity(), TrackingSplitDetailsMultipleRunnersActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    private fun callSOSActivity() {
        val SOSIntent = Intent(requireActivity(), SOSMainActivity::class.java)
        startActivity(SOSIntent)
    }

    fun getList(): ArrayList<RunnerIndividual>? {
        val gson = Gson()
        val type: Type = object : TypeToken<ArrayList<RunnerIndividual>?>() {}.type
        return gson.fromJson(
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext,
                GlobalCodes.TRACKED_RUNNERS
            ), type
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webviewMaps.loadUrl("")
    }

    inner class WebAppInterface(var mContext: Context)

    override fun onClick(v: View?) {
        Toast.makeText(requireContext(), "Map Clicked", Toast.LENGTH_LONG).show()
    }


    private inner class SSLTolerentWebViewClient : WebViewClient() {

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            val dialog = AlertDialog.Builder(mContext).create()
            var message = mContext.resources.getString(R.string.cms_ssl_certificate_error)

            when (error?.getPrimaryError()) {
                SslError.SSL_UNTRUSTED -> message =
                    mContext.resources.getString(R.string.cms_cert_not_trusted)

                SslError.SSL_EXPIRED -> message =
                    mContext.resources.getString(R.string.cms_cert_expired)

                SslError.SSL_IDMISMATCH -> message =
                    mContext.resources.getString(R.string.cms_cert_mismatch)

                SslError.SSL_NOTYETVALID -> message =
                    mContext.resources.getString(R.string.cms_cert_not_valid)
            }
            message += mContext.resources.getString(R.string.cms_do_you_want_to_continue)
            dialog.setTitle(mContext.resources.getString(R.string.cms_ssl_certificate_error))
            dialog.setMessage(message)
            dialog.setButton(
                DialogInterface.BUTTON_POSITIVE, mContext.resources.getString(R.string.common_ok)
            ) { _, _ -> handler?.proceed() }
            dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                mContext.resources.getString(R.string.common_cancel)
            ) { _, _ -> handler?.cancel() }
            dialog.show()
        }
    }


    /**
     * This is the client attached last in addSettings, so it is the one that receives page and
     * error events.
     */
    inner class MyWebviewClient : WebViewClient() {
        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each page start shows progress; onPageFinished hides it again through showData.
            showProgress()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Log.d("shouldOverride", " !!!$url")
            // Returning false lets the WebView follow every link itself instead of handing it to
            // another app.
            return false
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Any resource error clears cookies, so the next load starts without them.
            clearCookies()
            Log.d("onReceivedError", " !!!")
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onPageFinished(view: WebView?, url: String?) {
            // After each load, either sets the supporter token for a virtual clicked runner or
            // re-sends the runner list.
            super.onPageFinished(view, url)
            Log.d("inPageFinished", " !!!")
            var isRunnerVirtual = false;
            try {
                if (mRunnerList != null) {
                    // Finds the runner whose chip code equals mBibNo before ':'; if none matches,
                    // get(0) throws, the exception is swallowed and the runner counts as
                    // non-virtual.
                    isRunnerVirtual =
                        mRunnerList?.filter { it.chipcode == mBibNo.toString().split(":")[0] }
                            ?.get(0)?.isVirtualRun == true
                }
            } catch (e: Exception) {
            }

            if (isRunnerVirtual) {
                val supporterToken =
                    LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        mContext.applicationContext, "supporterToken")
                // The token is saved into the page's localStorage under 'token', after addSettings
                // has wiped storage, so the page sees only this value.
                binding.webviewMaps.evaluateJavascript("localStorage.setItem('token','$supporterToken');", null)
            } else {
                // Re-injects only when online; otherwise an error message replaces the map.
                if (NetworkUtils.isOnline(mContext)) {
                    injectJavascript()
                } else {
                    showError(mContext.resources.getString(R.string.error_no_internet_connectivity))
                }
            }

            showData()
        }

        /**
         * Shows a dialog for a certificate error; both buttons call handler.cancel(), so the page
         * with that error is never loaded from here.
         */
        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(
            view: WebView, handler: SslErrorHandler, error: SslError
        ) {
            try {
                val alertDialog: AlertDialog.Builder = AlertDialog.Builder(mContext)
                alertDialog.setMessage(R.string.cms_notification_error_ssl_cert_invalid)
                alertDialog.setPositiveButton(
                    R.string.common_continue,
                    DialogInterface.OnClickListener { dialog, which -> // Do not load pages with an invalid certificate
                        handler.cancel()
                    })
                alertDialog.setNegativeButton(
                    R.string.common_cancel,
                    DialogInterface.OnClickListener { dialog, which -> handler.cancel() })
                // Exceptions while building or showing the dialog, for example when mContext
                // cannot host a dialog, are only logged.
                val alertDig: AlertDialog? =
                    alertDialog.create()
                alertDig?.show()
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: ${e.message}")
            }
        }
    }

    /**
     * Handles the page's geolocation prompt by checking the GPS provider and the fine location
     * permission.
     */
    inner class MapWebChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            val manager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // A disabled GPS provider opens the enable-location dialog, but the permission check
            // below still runs right away.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                buildAlertMessageNoGps(callback, origin)
            }
            checkForLocationPermission(origin, callback)
        }

        private fun checkForLocationPermission(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            try {
                if (ContextCompat.checkSelfPermission(
                        mContext, PERMISSIONS_ACCESS_LOCATION[0]
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Granted permission allows geolocation for this origin without retaining it,
                    // so each new prompt comes back here.
                    callback?.invoke(origin, true, false)

                } else {
                    // Without the permission, the runtime request uses code 1 and the page's
                    // callback is not invoked here.
                    requestPermissions(
                        PERMISSIONS_ACCESS_LOCATION,
                        PERMISSIONS_REQUEST_ACCESS_LOCATION
                    )
                }
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: ${e.message}")
            }
        }
    }

    /**
     * Request code and permission list for the WebView geolocation request in MapWebChromeClient.
     */
    companion object {
        private val PERMISSIONS_REQUEST_ACCESS_LOCATION = 1
        private val PERMISSIONS_ACCESS_LOCATION = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
    }

}
