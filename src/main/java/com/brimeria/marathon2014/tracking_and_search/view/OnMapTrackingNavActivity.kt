/*
 * Shows a course map in a WebView and sends the tracked runners, read from shared preferences,
 * into the loaded page. onCreate picks a base URL for the current language and run mode, then does
 * one of two things depending on whether GlobalCodes.MARATHON_NAME is in TOKEN_MARATHON_LIST: it
 * loads that page and calls its setpids function through injectJavascript, or it loads what
 * appendRunnerList and formURL produce. In parallel, a VRPresenter fetches live-coverage start and
 * end times, which onTimerSucces stores in preferences. Until a timer callback arrives,
 * pbTuneInLive stays visible and MyWebviewClient lets the WebView follow every link itself. After
 * that, links to known coverage feeds are checked against their stored window, which opens the
 * live-stream screen or an information dialog. A three-child ViewFlipper switches between map,
 * progress and message, and back navigation goes to a screen chosen from intent flags.
 */
package com.brimeria.marathon2014.tracking_and_search.view

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.location.LocationManager
import android.net.http.SslError
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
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
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.landing.response_data.beans.SearchKeys
import com.brimeria.marathon2014.landing.response_data.presenter.ILandingPagePresenter
import com.brimeria.marathon2014.landing.response_data.presenter.LandingPagePresenter
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageView
import com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.split_details.SplitDetailsActivity
import com.brimeria.marathon2014.tracking_split_details.TrackingSplitDetailsMultipleRunnersActivity
import com.brimeria.marathon2014.tuneInLive.LiveStreamwebVindralActivity
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.checkpoint.VRProfileData
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.EventInformationResponse
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.TermsUseResponse
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStartEndTime
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStatusResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUser
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterEmailRead
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatus
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.stream.Collectors
import java.util.stream.Stream

/**
 * Implements ILandingPageView for LandingPagePresenter and IVRView for VRPresenter, whose result
 * callbacks arrive as the overrides further down. The only view given this class as its click
 * listener is ivToolbarGif, in setupView.
 */
class OnMapTrackingNavActivity : BaseActivity(), ILandingPageView, View.OnClickListener, IVRView {

    /**
     * Landing-page presenter. Its only use in this class is the getLiveCdn call made for every URL
     * the WebView is about to follow.
     */
    private var mPresenter: ILandingPagePresenter? = null

    /**
     * Besides showing progress, its visibility acts as a gate. setupMVP makes it VISIBLE, and
     * shouldOverrideUrlLoading intercepts live-coverage links only after onTimerSucces or
     * onTimerFailure has set it to GONE.
     */
    private lateinit var pbTuneInLive: LinearLayout
    private lateinit var webViewMap: WebView
    private lateinit var tvMessage: TextView
    private lateinit var viewFlipperMap: ViewFlipper
    private var mTitle: String? = null
    /**
     * Base map URL. A RunnerMapUrl extra sets it, but in onCreate fetchLoadingUrl runs later and
     * replaces it with the stored or fallback URL. After onNewIntent, a RunnerMapUrl extra's value
     * is kept, because fetchLoadingUrl does not run there.
     */
    private var mBase: String? = null
    /**
     * Merged tracked runners. runnerList rebuilds it from preferences at the start of both
     * injectJavascript and appendRunnerList, so it holds what is stored at that moment, not
     * anything carried by the intent.
     */
    private var mRunnerList: List<RunnerIndividual>? = null
    /**
     * Set from the from_split_details and from_split_details_new extras. onBackPressed tests this
     * flag first, so when both are true the single-runner split screen is the one returned to.
     */
    private var mIsFromSplitDetails: Boolean = false
    private var mIsFromMultipleSplitDetails: Boolean = false
    private lateinit var ivToolbarGif: ImageView
    /**
     * Pattern shared by currentDate and the stored coverage-window bounds. The Z is a quoted
     * literal and is not read as a zone designator, so getUTCSDate applies the device's default
     * zone to every value parsed with it.
     */
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Nullable, so every check compares it with == true, and a null value follows the non-virtual
     * paths.
     */
    private var isVirtual: Boolean? =false
    private var isFromFollowing:Boolean = false


    /**
     * Holds the VRPresenter whose startAndEndTime request answers through onTimerSucces or
     * onTimerFailure.
     */
    private var mPresenterTimer: IVRPresenter? = null

    //region onCreate and onResume methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_map_tracking)

        // Cookies are dropped before any page loads, and addSettings clears them again while
        // configuring the WebView.
        clearCookies()

        // setupView must come first, because the later steps use the lateinit views it binds.
        // getDataFromIntent comes before fetchLoadingUrl so that isVirtual is already set when the
        // URL is chosen.
        setupView()
        getDataFromIntent(intent)
        setupToolbar()
        addSettings()
        // The timer request starts before setupMVP shows pbTuneInLive, and the timer callbacks
        // hide it again.
        setupMVPApi()
        setupMVP()

        if (NetworkUtils.isOnline(mContext)) {
            // Progress shows first. onRefreshEvent or appendRunnerList switches the flipper to the
            // map, and MyWebviewClient then moves it between progress and map as pages start and
            // finish.
            showProgress()

            fetchLoadingUrl()
            // Marathons in TOKEN_MARATHON_LIST load the base page and pass runners to it through
            // setpids. All others load whatever URL formURL returns.
            if(GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME)){
                onRefreshEvent()
                // This injection is issued right after the loadUrl call in onRefreshEvent, and
                // onPageFinished repeats it once that page has loaded.
                injectJavascript()
            } else {
                appendRunnerList()
            }


        } else {
            // When offline, nothing is loaded and the message child shows the no-connectivity
            // text.
            showError(mContext.resources.getString(R.string.error_no_internet_connectivity))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only when the activity is first created.
        AnalyticsUtil.trackScreen(this, AnalyticScreens.AndroidTrackingEstimationMapScreen)
    }
    //endregion

    private fun setupMVP() {
        mPresenter = LandingPagePresenter(this)
        // Made visible after the timer request has started. The timer callbacks set it back to
        // GONE, and that change is what turns on link interception.
        pbTuneInLive.visibility= View.VISIBLE
    }

    private fun setupMVPApi() {
        // The presenter gets its model before the request starts. The result comes back through
        // onTimerSucces or onTimerFailure on this view.
        val presenter = VRPresenter(this)
        presenter.setModel(VRModel(presenter))
        mPresenterTimer = presenter
        presenter.startAndEndTime()
    }


    /**
     * Handles an intent delivered to this existing instance. Offline, nothing changes except the
     * message child.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (NetworkUtils.isOnline(mContext)) {

            // setIntent comes first so that getIntent, which formURL also reads, returns the new
            // intent. Only extras present in it overwrite fields.
            setIntent(intent)
            getDataFromIntent(getIntent())
            setToolbarTitle()

            // fetchLoadingUrl does not run again here. In the token case, runners go to the page
            // already shown and no page is reloaded; otherwise appendRunnerList loads a fresh URL.
            if(GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME)){
                injectJavascript()
            } else {
                appendRunnerList()
            }


        } else {
            showError(mContext.resources.getString(R.string.error_no_internet_connectivity))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 101 is handled. An empty grantResults, as after a cancelled request,
        // counts as a denial and shows the toast, and a grant triggers nothing more here.
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(mContext, mContext.resources.getString(R.string.common_denied_permissions), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Evaluated at each read, so a live-stream window check made at a tap compares against the
     * moment of the tap.
     */
    val currentDate:Date? get() = getDDMMYYDateFormatDifference(Util.convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()), yyyyMMddTHHmmssSSSZ)

    /**
     * super.onBackPressed is never called, so back does not finish this activity. Each branch
     * instead tries to start another activity with REORDER_TO_FRONT and SINGLE_TOP, which brings
     * an existing instance in the task forward instead of creating a new one.
     */
    override fun onBackPressed() {
        if (mIsFromSplitDetails) {
            navigateBackToSplitDetailsActivity()
        } else if (mIsFromMultipleSplitDetails){
            try {
                // RACE_TRACKING_ME_FLAG decides whether back from the multi-runner route goes to
                // the drawer screen with the fromme extra or to the multi-runner split screen. Any
                // exception is only logged, and in that case nothing is started.
                var isTrackingMe = SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "RACE_TRACKING_ME_FLAG")
                if(isTrackingMe){
                    var intent = Intent(this, MainActivityWithDrawer::class.java)
                    intent.putExtra("fromme","fromme")
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }else{
                    navigateToSplitDetailsMultipleRunnersActivity()
                }
            }catch (e:Exception){
                Log.d("TAG", "onBackPressed: ${e.message}")
            }            
        } else {
            // Default route when neither split-details flag is set.
            val intent = Intent(this, MainActivityWithDrawer::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.getId()) {
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item runs the custom back logic above. super's result is still returned
        // instead of true.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    //region private methods
    private fun getDataFromIntent(intent: Intent?) {
        // Each field changes only when its extra is present. On onNewIntent, a missing extra
        // therefore keeps the earlier value instead of resetting it to false or null, and a null
        // intent leaves every field untouched.
        if (intent != null) {
            if (intent.hasExtra("from_split_details")) {
                mIsFromSplitDetails = intent.getBooleanExtra("from_split_details", false)
            }
            if (intent.hasExtra("from_split_details_new")) {
                mIsFromMultipleSplitDetails = intent.getBooleanExtra("from_split_details_new", false)
            }
            if (intent.hasExtra("TITLE")) {
                mTitle = intent.getStringExtra("TITLE")
            }
            if (intent.hasExtra("RunnerMapUrl")) {
                mBase = intent.getStringExtra("RunnerMapUrl")
            }
            if(intent.hasExtra("is_virtual")){
                isVirtual = intent.getBooleanExtra("is_virtual",false)
            }

            if(intent.hasExtra("FROM_FOLLOWING")){
                isFromFollowing = intent.getBooleanExtra("FROM_FOLLOWING",false)
            }
        }
    }

    private fun setupToolbar() {
        var rlParent = findViewById<RelativeLayout>(R.id.rl_parent)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // setSupportActionBar must run before setToolbarTitle, which reads supportActionBar and
        // does nothing while that is null.
        setSupportActionBar(toolbar)


        // With the drawer enabled, the title is set here and set again after the first tint loop.
        if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
            toolbar.setBackgroundResource(R.color.common_toolbar_background)
            Log.i("OnMAp", "IF Toool")
            setToolbarTitle()
        } else
            Log.i("OnMAp", "else tool")

        // Tints every ImageButton child, such as the up arrow. The second loop below calls
        // setColorFilter on the same buttons with white, which replaces this filter, so they end
        // up white.
        val porterDuffColorFilter: PorterDuffColorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, R.color.common_hamburger), PorterDuff.Mode.SRC_ATOP)
        for (i in 0 until toolbar.childCount) {
            val view: View = toolbar.getChildAt(i)
            if (view is ImageButton) {
                //Action Bar back button
                view.setColorFilter(porterDuffColorFilter)
            }
        }

        // Runs before the second loop, so a navigation button added by setDisplayHomeAsUpEnabled
        // can be among the children that loop tints.
        setToolbarTitle()
        val porterDuffColorFilters = PorterDuffColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_ATOP)
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is ImageButton) {
                view.setColorFilter(porterDuffColorFilters)
            }
        }

    }

    /**
     * Both branches show heading_map, and mTitle from the intent is not read. With the drawer off,
     * the title goes into cl_toolbar with a back arrow. A null supportActionBar skips everything,
     * including the up-arrow flags.
     */
    private fun setToolbarTitle() {
        var actionBar = supportActionBar
        if (actionBar != null) {
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                ViewUtils.customizeActionBar(applicationContext, resources.getString(R.string.heading_map), actionBar)
            } else {
                val clRoot = findViewById<ConstraintLayout>(R.id.cl_toolbar)
                val strActionBarTitle = resources.getString(R.string.heading_map)
                ViewUtils.customizeActionBarWithBackArrow(applicationContext, strActionBarTitle, actionBar, clRoot, true)
            }
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Binds every lateinit view. Any use of them before this call throws
     * UninitializedPropertyAccessException. The toolbar image starts hidden, and its clicks go to
     * onClick.
     */
    private fun setupView() {

        webViewMap = findViewById(R.id.webview_maps)
        tvMessage = findViewById(R.id.tv_message)
        viewFlipperMap = findViewById(R.id.map_flipper)
        pbTuneInLive = findViewById(R.id.pb_tune_in_live)
        ivToolbarGif = findViewById(R.id.iv_toolbar_gif)
        ivToolbarGif.visibility = View.GONE
        ivToolbarGif.setOnClickListener(this)


    }

    /**
     * Clears cookies with both the older synchronous call and the asynchronous removeAllCookies,
     * whose callback does nothing. flush then writes the cookie store to persistent storage. This
     * runs in onCreate, in addSettings and after each WebView loading error.
     */
    private fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()

        // a callback which is executed when the cookies have been removed (API level >= 21)
        cookieManager.removeAllCookies {
        }
        cookieManager.flush()

    }

    /**
     * Looks up the map URL stored for the current language. The key is map_vr or map_android
     * joined with the language code by insertUnderscore and then passed through Util.newKey. When
     * Util.isEmpty reports the stored value as empty, a fixed fallback URL for that mode is used
     * instead.
     */
    private fun fetchLoadingUrl() {

        val languageCode = LanguageUtils.getCurrentLanguage(mContext)
        if(isVirtual == true) {

            mBase = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext,
                Util.newKey(LibraryUtils.insertUnderscore("map_vr", languageCode))
            )


            if (Util.isEmpty(mBase)) {
                mBase = "https://tracking-cdn.example/product/tracking"
            }


        } else {

            mBase = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext, Util.newKey(
                LibraryUtils.insertUnderscore(
                    "map_android",
                    languageCode
                )
            ))



            if (Util.isEmpty(mBase)) {
                mBase = "https://app.rtrt.me/NY2024?oe=1&module=map&mobilewidget=tcs-android"
            }




        }




    }

    /**
     * Sends the tracked runners into the loaded page by running setpids with one comma-joined
     * string. Virtual mode sends only runners whose isVirtualRun is true, and standard mode only
     * those whose isVirtualRun is false. Any exception is caught and logged, leaving the page as
     * it was.
     */
    fun injectJavascript(){
        try{
        runnerList()
        var runnersWithColorId = StringBuilder()
        if (isVirtual == true){
            if (mRunnerList != null &&  mRunnerList!!.isNotEmpty()) {
                for (runner in mRunnerList!!){
                    // Entries have the form bib:color-without-#:V. Example: bibs 101 and 102 with
                    // colors #A1B2C3 and #D4E5F6 give 101:A1B2C3:V,102:D4E5F6:V once the trailing
                    // comma is trimmed.
                    if(runner.isVirtualRun == true) {
                    val color = runner.color
                    var strColorCode = color?.replace("#", "")
                    runnersWithColorId.append(runner.bibNumber).append(":").append(strColorCode)
                        .append(":").append("V").append(",")

                    }
                }

            }
            // Drops the trailing comma left by the loop. An empty builder is left as it is, so
            // setpids receives an empty string when no runner qualifies.
            if (runnersWithColorId.isNotEmpty()) {
                runnersWithColorId = StringBuilder(
                    runnersWithColorId.substring(
                        0,
                        (runnersWithColorId.length - 1)
                    )
                )
            }
            // The javascript: scheme runs the call inside the current page instead of navigating
            // away. The list is passed as one single-quoted string argument.
            webViewMap.loadUrl(

                "javascript:setpids('$runnersWithColorId')"
            )

            // Switches to the map child straight away, without waiting for the page to react.
            showData()
        } else {
            if (mRunnerList != null && !mRunnerList!!.isEmpty()) {
                for (runner in mRunnerList!!) {
                    // A runner with a null color or a null isVirtualRun is skipped, and an empty
                    // color is replaced by the fixed code #003478. Unlike the virtual form, the #
                    // is kept. Example: chip A1 with #112233 and chip B2 with an empty color give
                    // A1:#112233,B2:#003478.
                    if (runner.isVirtualRun == false && runner.color != null && runner.color!!.isNotEmpty()){
                        runnersWithColorId.append(runner.chipcode).append(":").append(runner.color)
                            .append(",")
                    } else if (runner.isVirtualRun == false && runner.color != null && runner.color!!.isEmpty()){
                        runnersWithColorId.append(runner.chipcode).append(":").append("#003478")
                            .append(",")
                    }
                }

            }
            if (runnersWithColorId.isNotEmpty()) {
                runnersWithColorId = StringBuilder(
                    runnersWithColorId.substring(
                        0,
                        (runnersWithColorId.length - 1)
                    )
                )
            }

            webViewMap.loadUrl(

                "javascript:setpids('$runnersWithColorId')"
            )
            Log.d("URL",runnersWithColorId.toString())

            showData()


        }

        }catch (e:Exception){
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Path for marathons outside TOKEN_MARATHON_LIST: the runner list is refreshed and formURL
     * decides the URL. Whatever formURL returns is loaded if Util.notEmpty accepts it; otherwise
     * the empty-URL message shows. A null result is logged as the text null.
     */
    private fun appendRunnerList() {

        runnerList()
        val sbBuilder = formURL()
        Log.d("check",sbBuilder.toString())
        if (Util.notEmpty(sbBuilder)) {
            webViewMap.loadUrl(sbBuilder.toString())

            showData()
        } else {
            showError(mContext.resources.getString(R.string.error_empty_url))
        }
    }

    // Only an empty runner list yields the base URL; every other case yields null
    private fun formURL(): String? {
        var sbBaseURL = StringBuilder()
        if (mRunnerList != null) {
            if (mRunnerList!!.isEmpty()) {
                return mBase
            }
            for (runnerIndividual in mRunnerList!!) {
                val strECGCode = runnerIndividual.chipcode
                if (Util.notEmpty(strECGCode)) {
                    sbBaseURL.append(strECGCode).append(",")
                }
            }
            if (sbBaseURL.isNotEmpty()) {
                sbBaseURL = StringBuilder(sbBaseURL.substring(0, (sbBaseURL.length - 1)))
            }
            val intent = intent
            if (intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    val ambassadorId = extras.getString("RaceAmbassador")
                }
            }
        }

        return null
    }

    /**
     * Reads two JSON arrays from preferences, TRACKED_RUNNERS and TRACKED_RUNNERS_CHECKPOINT_VR,
     * parses each with Gson into a RunnerIndividual list, and stores the merged result in
     * mRunnerList. A NullPointerException while reading a preference is swallowed, and that list
     * is treated as absent.
     */
    private fun runnerList() {

        var list: List<RunnerIndividual>? = null
        var json1: String? = null
        var runner: String? = null
        try{
         json1 = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext,GlobalCodes.TRACKED_RUNNERS)
    } catch (e: NullPointerException) {
        }

        if (json1 != null && json1.isNotEmpty()) {
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // RunnerIndividual objects and not plain maps.
            list = Gson().fromJson(
                json1,
                object : TypeToken<List<RunnerIndividual>?>() {}.type
            )
        }

        try {
            runner = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext,
                GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR
            )
        } catch (e: NullPointerException) {
        }
        var list2: List<RunnerIndividual>? = null
        if (runner != null && runner.isNotEmpty()) {
            list2 = Gson().fromJson<List<RunnerIndividual>>(
                runner,
                object : TypeToken<List<RunnerIndividual>?>() {}.type
            )
        }
        // When both lists are missing or empty, mRunnerList becomes an empty list.
        if (list != null && list.isNotEmpty() && list2 != null && list2.isNotEmpty()) {
            // When both lists have entries, the TRACKED_RUNNERS entries come first and there is no
            // de-duplication. Example: two stored runners and one checkpoint runner give three
            // entries in that order, and a runner stored in both lists appears twice.
            val concatenatedList: MutableList<RunnerIndividual> = Stream.concat(
                list.stream(),
                list2.stream(),
            ).collect(Collectors.toList())
            Log.d("TAG", "RunnerList:${concatenatedList} ")
            mRunnerList = concatenatedList
        } else if (list != null && list.isNotEmpty() && (list2 == null || list2.isEmpty())) {
            mRunnerList = list
        } else if (list2 != null && list2.isNotEmpty() && (list == null || list.isEmpty())) {
            mRunnerList = list2
        } else {
            mRunnerList = emptyList()
        }
        Log.d("TAG", "runnerList:${mRunnerList} ")
    }

    /**
     * Configures the map WebView before any load. JavaScript is on so the javascript: calls and
     * evaluateJavascript can run. Geolocation is on so MapWebChromeClient receives the page's
     * location prompts. Caching is off and clearCache, clearHistory and WebStorage.deleteAllData
     * are called, so each load starts from the network.
     */
    private fun addSettings() {
        webViewMap.webViewClient = SSLTolerentWebViewClient()
    webViewMap.webViewClient = MyWebviewClient()

        clearCookies()


        webViewMap.settings.useWideViewPort = true
        webViewMap.isVerticalScrollBarEnabled=false
        webViewMap.isHorizontalScrollBarEnabled=false
        webViewMap.settings.javaScriptEnabled = true
        webViewMap.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webViewMap.settings.databaseEnabled = false
        webViewMap.settings.domStorageEnabled = false
        webViewMap.settings.loadsImagesAutomatically = true
        webViewMap.settings.loadWithOverviewMode = true
        webViewMap.settings.javaScriptCanOpenWindowsAutomatically = true
        webViewMap.settings.setGeolocationEnabled(true)
        webViewMap.settings!!.displayZoomControls = false
        webViewMap.settings!!.builtInZoomControls = false
        webViewMap.settings.allowFileAccess = true
        webViewMap.clearCache(true)
        webViewMap.clearHistory()
        webViewMap.settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webViewMap.settings.cacheMode = WebSettings.LOAD_NO_CACHE


        val appCachePath: String = mContext.getApplicationContext().getCacheDir().getAbsolutePath()
        Log.e("TAG: loc", "appCachePath = $appCachePath")

        webViewMap.setBackgroundColor(Color.TRANSPARENT)
        // Installing this chrome client is what routes the page's geolocation prompts to
        // MapWebChromeClient.
        webViewMap.webChromeClient=MapWebChromeClient()
        webViewMap.setTouchDelegate(null)
        CookieManager.getInstance().setAcceptCookie(true)
        webViewMap.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        webViewMap.clearFormData()
        webViewMap.settings!!.savePassword = false
        webViewMap.settings.saveFormData = false
        WebStorage.getInstance().deleteAllData()
    }

    /**
     * Loads mBase as it is, with no runner parameters, so runners reach this page only through
     * setpids. showData runs right after loadUrl, and MyWebviewClient.onPageStarted switches back
     * to progress once loading begins. Exceptions are logged.
     */
    private fun onRefreshEvent() {
        try {
            webViewMap.loadUrl(mBase.toString())
            showData()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    private inner class SSLTolerentWebViewClient : WebViewClient() {
        // handler.proceed() - consider SSL connection as valid
        // handler.cancel() - consider SSL connection as invalid
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
        }
    }


    /**
     * Drives the flipper from page events and intercepts live-coverage links. After each finished
     * load, it writes the supporter token in virtual mode and sends the runner list again for
     * token marathons.
     */
    inner class MyWebviewClient : WebViewClient() {

        /**
         * Each page start shows the progress child, and onPageFinished switches back to the map
         * child.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showProgress()
        }

        /**
         * This String overload is the one reached by the framework's default WebResourceRequest
         * overload. getLiveCdn is requested for every navigation, before any check. Before
         * pbTuneInLive is GONE, and for URLs that match none of the fragments, false lets the
         * WebView load the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            mPresenter?.getLiveCdn()

            Log.d("shouldOverride", " !!!" + url)

            if (pbTuneInLive.visibility == View.GONE) {
                val strVideoLiveUrl = url

                // Each fragment selects one coverage window: a start key and an end key saved by
                // onTimerSucces, a channel code for the stream screen, an analytics event, and a
                // start-time label for the not-yet-started message. The first matching branch
                // wins.
                if (strVideoLiveUrl.contains("tcsnycm/start")) {


                    val startTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "startTimeBroadcast"
                        )
                    val endTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "endTimeBroadcast"
                        )
                    val analytic = AnalyticEvents.AndroidONMAPCourseCameraStart
                    onClickEventOfEachCell(startTime, endTime, "CD_START", analytic, "8:00 am")

                } else if (strVideoLiveUrl.contains("tcsnycm/4thavebk")) {

                    val startTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "startTimeAve4"
                        )
                    val endTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "endTimeAve4"
                        )
                    val analytic = AnalyticEvents.AndroidONMAPCourseCameraBrooklyn
                    onClickEventOfEachCell(
                        startTime,
                        endTime,
                        "CD_BROOKLYN",
                        analytic,
                        "8:26 am"
                    )
                } else if (strVideoLiveUrl.contains("tcsnycm/1staveman")) {

                    val startTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "startTimeAve1"
                        )
                    val endTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "endTimeAve1"
                        )
                    val analytic = AnalyticEvents.AndroidONMAPCourseCameraManhattan
                    onClickEventOfEachCell(
                        startTime,
                        endTime,
                        "CD_MANHATTAN",
                        analytic,
                        "8:52 am"
                    )
                } else if (strVideoLiveUrl.contains("tcsnycm/mile20bx")) {

                    val startTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "startTimeBronx"
                        )
                    val endTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "endTimeBronx"
                        )
                    val analytic = AnalyticEvents.AndroidONMAPCourseCameraBronx
                    onClickEventOfEachCell(startTime, endTime, "CD_BRONX", analytic, "9:05 am")
                } else if (strVideoLiveUrl.contains("tcsnycm/finish")) {

                    val startTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "startTimeFinish"
                        )
                    val endTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "endTimeFinish"
                        )
                    val analytic = AnalyticEvents.AndroidONMAPCourseCameraFinish
                    onClickEventOfEachCell(startTime, endTime, "CD_FINISH", analytic, "9:20 am")


                } else if (strVideoLiveUrl.contains("top-pushrim-men-overall-marathon")) {

                    val startTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "startTimeWcMen"
                        )
                    val endTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "endTimeWcMen"
                        )
                    val analytic = AnalyticEvents.AndroidONMAPProRaceLiveWcMen
                    onClickEventOfEachCell(startTime, endTime, "MEN_WHEELCHAIR", analytic, "8:00 am")


                } else if (strVideoLiveUrl.contains("top-pushrim-women-overall-marathon")) {

                    val startTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "startTimeWcWomen"
                        )
                    val endTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "endTimeWcWomen"
                        )
                    val analytic = AnalyticEvents.AndroidONMAPProRaceLiveWcWomen
                    onClickEventOfEachCell(startTime, endTime, "WOMEN_WHEELCHAIR", analytic, "8:02 am")


                } else if (strVideoLiveUrl.contains("top-men-overall-marathon")) {

                    val startTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "startTimeMenOpen"
                        )
                    val analytic = AnalyticEvents.AndroidONMAPProRaceLiveMenOpen
                    val endTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "endTimeMenOpen"
                        )
                    onClickEventOfEachCell(startTime, endTime, "MEN_OPEN", analytic, "9:05 am")

                } else if (strVideoLiveUrl.contains("top-women-overall-marathon")) {

                    val startTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext, "startTimeWomenOpen"
                        )
                    val endTime =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext, "endTimeWomenOpen"
                        )
                    val analytic = AnalyticEvents.AndroidONMAPProRaceLiveWomenOpen
                    onClickEventOfEachCell(startTime, endTime, "WOMEN_OPEN", analytic, "8:35 am")
                } else {
                    return false
                }

            } else {
                return false
            }
            // Reached only after a fragment matched and onClickEventOfEachCell ran. true stops the
            // WebView from loading the link.
            return true


        }

        /**
         * Called for failed requests of any resource, not only the main page. The only effects are
         * clearing cookies and logging; the flipper is not changed, so no message child appears.
         */
        override fun onReceivedError(
            v: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(v, request, error)
            clearCookies()
            Log.d("onReceivedError", " !!!")
        }



        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.d("inPageFinished", " !!!")
            // In virtual mode, the supporterToken from preferences is written into the page's
            // localStorage under the key token, concatenated into a quoted JavaScript string.
            if(isVirtual == true) {
                val token = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext.applicationContext,
                    "supporterToken"
                )
                webViewMap.evaluateJavascript(
                    "localStorage.setItem('token','"+token+"');",
                    null);

            }
            // For token marathons, the runner list is sent again once the page has finished
            // loading, and only when online. This re-reads preferences, so runners saved since the
            // last load are included.
            if (GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME)) {
                if (NetworkUtils.isOnline(mContext)) {

                    injectJavascript()

                } else {
                    showError(mContext.resources.getString(R.string.error_no_internet_connectivity))
                }
            }
            showData()
        }

        /**
         * Defers to the default WebViewClient behaviour, which cancels the load.
         */
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            super.onReceivedSslError(view, handler, error)

        }
    }



    /**
     * Answers the map page's geolocation prompts.
     */
    inner class MapWebChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {

            val locationManager =
                getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // When GPS is off, the dialog appears, and the permission check below runs right away
            // without waiting for the user's choice, so both can answer the same callback.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                buildAlertMessageNoGps(callback, origin)
            }

            checkForLocationPermission(origin, callback)
        }

        /**
         * If fine location is already granted, the origin is allowed with retain false, so the
         * page must ask again on its next prompt. Otherwise a runtime request is made with code 1,
         * and the callback is not answered here. Exceptions are logged.
         */
        private fun checkForLocationPermission(origin: String?, callback: GeolocationPermissions.Callback?) {
            try {
                if (ContextCompat.checkSelfPermission(
                        mContext,
                        PERMISSIONS_ACCESS_LOCATION[0]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(
                        PERMISSIONS_ACCESS_LOCATION,
                        PERMISSIONS_REQUEST_ACCESS_LOCATION
                    )
                } else {

                    callback?.invoke(origin, true, false)
                }
            }catch (e:Exception){
                Log.d("TAG", "onAttach: ${e.message}")
            }
        }
    }

    private fun buildAlertMessageNoGps(
        callback: GeolocationPermissions.Callback?,
        origin: String?
    ) {
        // The dialog is built only while Util.isAlive accepts this activity. setCancelable(false)
        // blocks both back and outside touches. Yes opens the system location settings without
        // answering the geolocation callback, and No denies the origin without retaining the
        // choice.
        if (Util.isAlive(this@OnMapTrackingNavActivity)) {
            val builder =
                AlertDialog.Builder(this@OnMapTrackingNavActivity)
            builder.setMessage(Html.fromHtml(getString(R.string.map_enable_gps), Html.FROM_HTML_MODE_LEGACY))
                .setCancelable(false)
                .setPositiveButton(mContext.getResources().getString(R.string.common_yes),
                    DialogInterface.OnClickListener { dialog, id ->
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    })
                .setNegativeButton(mContext.getResources().getString(R.string.common_no),
                    DialogInterface.OnClickListener { dialog, id ->
                        dialog.cancel()
                        callback?.invoke(origin, false, false)
                    })
            val alert = builder.create()
            alert.show()
        }
    }

    private fun navigateBackToSplitDetailsActivity() {
        // REORDER_TO_FRONT brings an existing SplitDetailsActivity in the task to the top. A new
        // one starts only when none exists.
        val intent = Intent(this, SplitDetailsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    private fun navigateToSplitDetailsMultipleRunnersActivity() {
        // Same flags as the single-runner route, here for the multi-runner split screen.
        val intent = Intent(this, TrackingSplitDetailsMultipleRunnersActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    /**
     * These flipper indices must match the child order of map_flipper in the layout: 1 for
     * progress, 2 for the message view whose text showError sets, and 0 for showData.
     */
    override fun showProgress() {
        viewFlipperMap.displayedChild = 1
    }

    override fun showError(message: String?) {
        viewFlipperMap.displayedChild = 2
        tvMessage.text = message
    }

    override fun showData() {
        viewFlipperMap.displayedChild = 0
    }

    /**
     * Only onTimerSucces and onTimerFailure do work. This override and the IVRView overrides after
     * it, up to onProfileResponseSuccess, only call the interface's default bodies.
     */
    override fun onSearchRunnerResponseSuccess(list: List<VRUser>?) {
        super.onSearchRunnerResponseSuccess(list)
    }

    override fun onSearchRunnerResponseFailure(message: String?, code: Int) {
        super.onSearchRunnerResponseFailure(message, code)
    }

    override fun onTermsUrlSucess(response: TermsUseResponse) {
        super.onTermsUrlSucess(response)
    }

    override fun onTermsUrlFailure(message: String?) {
        super.onTermsUrlFailure(message)
    }

    override fun onEventInformationSuccess(response: EventInformationResponse) {
        super.onEventInformationSuccess(response)
    }

    override fun ononEventInformationFailure(message: String, code: Int) {
        super.ononEventInformationFailure(message, code)
    }

    override fun onGpsStateResponceSucess(message: String?) {
        super.onGpsStateResponceSucess(message)
    }

    override fun onGpsStateResponceFailure(message: String?, code: Int) {
        super.onGpsStateResponceFailure(message, code)
    }

    override fun onGpsStateResponceFinishSucess(s: String?) {
        super.onGpsStateResponceFinishSucess(s)
    }

    override fun onGpsStateResponceFinishFailure(s: String?) {
        super.onGpsStateResponceFinishFailure(s)
    }

    override fun onCheckPointsResponseSuccess(result: CheckpointResult?) {
        super.onCheckPointsResponseSuccess(result)
    }

    override fun onCheckPointsResponseFailure(message: String?, code: Int) {
        super.onCheckPointsResponseFailure(message, code)
    }

    override fun onFinalDataSubmissionSuccess(`object`: Any?) {
        super.onFinalDataSubmissionSuccess(`object`)
    }

    override fun onFinalDataSubmissionFailure(message: String?) {
        super.onFinalDataSubmissionFailure(message)
    }

    override fun onrestartResponseSuccess(responce: VRStatusResponce?) {
        super.onrestartResponseSuccess(responce)
    }

    override fun onrestartFailure(error: String?) {
        super.onrestartFailure(error)
    }

    override fun onSupporterLiveTrackingSharingResponseSuccess(responce: VRStatusResponce?) {
        super.onSupporterLiveTrackingSharingResponseSuccess(responce)
    }

    override fun onSupporterLiveTrackingSharingResponseFailure(message: String?, code: Int) {
        super.onSupporterLiveTrackingSharingResponseFailure(message, code)
    }

    override fun onSupporterAddUpdateDeleteResponseSuccess(responce: VRStatusResponce?, s: Int) {
        super.onSupporterAddUpdateDeleteResponseSuccess(responce, s)
    }

    override fun onSupporterAddUpdateDeleteResponseFailure(message: String?, code: Int) {
        super.onSupporterAddUpdateDeleteResponseFailure(message, code)
    }

    override fun onSubmitRatingSuccess() {
        super.onSubmitRatingSuccess()
    }

    override fun onSupporterLiveTrackingFailure(message: String?) {
        super.onSupporterLiveTrackingFailure(message)
    }

    override fun onSupporterReadResponseSuccess(response: SupporterEmailRead?) {
        super.onSupporterReadResponseSuccess(response)
    }

    override fun onSupporterReadResponseFailure(message: String?, code: Int) {
        super.onSupporterReadResponseFailure(message, code)
    }

    override fun onSupporterLiveTrackingSuccess(responce: SupporterLiveStatus) {
        super.onSupporterLiveTrackingSuccess(responce)
    }

    override fun onRequestSupporterOTPSucess(message: String?) {
        super.onRequestSupporterOTPSucess(message)
    }

    override fun onRequestSupporterOTPFailure(message: String?) {
        super.onRequestSupporterOTPFailure(message)
    }

    override fun onSupporterLoginResponseSuccess(responce: VRLoginResponce?) {
        super.onSupporterLoginResponseSuccess(responce)
    }

    override fun onSupporterLoginResponseFailure(message: String?) {
        super.onSupporterLoginResponseFailure(message)
    }

    override fun onSupporterLogoutResponseSuccess(responce: String?) {
        super.onSupporterLogoutResponseSuccess(responce)
    }

    override fun onSupporterLogoutResponseFailure(message: String?) {
        super.onSupporterLogoutResponseFailure(message)
    }

    override fun onProfileResponseSuccess(profile: VRProfileData?) {
        super.onProfileResponseSuccess(profile)
    }

    override fun onTimerFailure(message: String?) {
        // Hiding pbTuneInLive here as well means links are intercepted even without fresh times.
        // onClickEventOfEachCell then reads whatever preferences hold. With no parseable bounds
        // stored, both dates are null and the tap produces the will-begin message.
        pbTuneInLive.visibility = View.GONE
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show()
    }

     override fun onTimerSucces(result: VRStartEndTime?) {
        // Saves each coverage-window bound under the exact key that shouldOverrideUrlLoading
        // reads, so renaming a key in one place requires renaming it in the other. A null result
        // or eventTime passes null for every value. PROFILE_CURRENT_TIME is saved but not read in
        // this class.
        pbTuneInLive.visibility = View.GONE

        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_CURRENT_TIME",
            result?.eventTime?.currentime
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "startTimeWcMen",
            result?.eventTime?.startTimeWcMen
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "endTimeWcMen",
            result?.eventTime?.endTimeWcMen
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "startTimeWcWomen",
            result?.eventTime?.startTimeWcWomen
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "endTimeWcWomen",
            result?.eventTime?.endTimeWcWomen
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "startTimeWomenOpen",
            result?.eventTime?.startTimeWomenOpen
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "endTimeWomenOpen",
            result?.eventTime?.endTimeWomenOpen
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "startTimeMenOpen",
            result?.eventTime?.startTimeMenOpen
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "endTimeMenOpen",
            result?.eventTime?.endTimeMenOpen
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "startTimeBroadcast",
            result?.eventTime?.startTimeBroadcast
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "endTimeBroadcast",
            result?.eventTime?.endTimeBroadcast
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "startTimeAve4",
            result?.eventTime?.startTimeAve4
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "endTimeAve4",
            result?.eventTime?.endTimeAve4
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "startTimeAve1",
            result?.eventTime?.startTimeAve1
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "endTimeAve1",
            result?.eventTime?.endTimeAve1
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "startTimeBronx",
            result?.eventTime?.startTimeBronx
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "endTimeBronx",
            result?.eventTime?.endTimeBronx
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "startTimeFinish",
            result?.eventTime?.startTimeFinish
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "endTimeFinish",
            result?.eventTime?.endTimeFinish
        )
    }

    override fun setNoSearchData(message: String?) {
        //no imple
    }

    override fun setSearchKeyData(searchKeyData: SearchKeys?) {
        //no imple
    }

    /**
     * Returns getUTCSDate's result unchanged; no difference is computed.
     */
    private fun getDDMMYYDateFormatDifference(
        joinDate: String?,
        fromDateFormat: String?
    ): Date? {
        return getUTCSDate(joinDate, fromDateFormat)
    }

    /**
     * Parses with the device's default locale and zone. The quoted Z is matched as a plain
     * character, so the time is read as local time, not UTC. SimpleDateFormat.parse(String) can
     * stop before the end of the string, so text after a valid prefix is ignored. Each call
     * creates a new formatter.
     */
    private fun getUTCSDate(
        strDate: String?,
        fromDateFormat: String?

    ): Date? {
        var fromDate: Date? = null
        val sdf = SimpleDateFormat(
            fromDateFormat
        )
       sdf.setTimeZone(TimeZone.getDefault())
        try {
            // On a parse failure, null is returned and the message is only logged. Nothing stored
            // (null) gives null as well.
            fromDate = strDate?.let { sdf.parse(it) }

        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: ${e.message}")
        }

        return fromDate
    }

    /**
     * Decides what a tap on a coverage link does, using that feed's stored window. type becomes
     * the channelurl extra, and time appears only in the will-begin text.
     */
    private fun onClickEventOfEachCell(startDate: String?, endDate: String?, type: String, analytic: AnalyticEvents, time: String) {


        // Both bounds use the same pattern and zone as currentDate, so the three Dates are
        // comparable.
        val fromDate = getDDMMYYDateFormatDifference(startDate, yyyyMMddTHHmmssSSSZ)
        val toDate = getDDMMYYDateFormatDifference(endDate, yyyyMMddTHHmmssSSSZ)

        // The stream opens only strictly inside the window, because both after and before are
        // exclusive. For example, with a window of 08:00 to 09:00, a current time of exactly 08:00
        // falls into the else branch, as does a start or end time that is missing or unparseable.
        if (currentDate!=null && fromDate != null && toDate != null && currentDate!!.after(fromDate) &&
            currentDate!!.before(toDate)
        ) {
            // Inside the window, the stream opens only when online and when Util.isTimeAutomatic
            // holds. Otherwise the tap does nothing and shows no message. The analytics event is
            // tracked only when the stream screen is actually started.
            if (NetworkUtils.isOnline(mContext) && Util.isTimeAutomatic(mContext)) {

                AnalyticsUtil.trackEvent(this, analytic)

                val intent = Intent(mContext, LiveStreamwebVindralActivity().javaClass)
                // channelurl carries the channel code, such as CD_START, not a URL.
                intent.putExtra("channelurl", type)
                intent.putExtra("fromNavMap", true)
                startActivity(intent)

            }
        }else {
            // Past the end time, the "completed" message is shown. Any other case outside the
            // window, including a null current date or end time, gets the "will begin" message.
            if(currentDate != null && toDate != null &&currentDate!!.after(toDate)){
                showPopupForLiveAlert("Coverage has completed for the 2024 TCS New York City Marathon.")
            }else {
                var text = "Coverage of the 2024 TCS NEW YORK CITY MARATHON will begin on November 3rd at $time EST."
                showPopupForLiveAlert(text)
            }
        }
    }

    /**
     * Shows msg in the live_stream_dialog layout, sized to six sevenths of the screen width. For a
     * 1080-pixel-wide display, 1080 * 6 = 6480, and 6480 / 7 gives 925 after integer division.
     * Multiplying before dividing keeps the result from truncating to zero.
     */
    private fun showPopupForLiveAlert(msg: String) {
        val dialog = Dialog(mContext)
        val size = DisplayMetrics()

        val windowManager = (mContext as Activity)?.windowManager
        val display = windowManager?.defaultDisplay
        display?.getMetrics(size)
        val mWidth = size.widthPixels

        val view = View.inflate(mContext, R.layout.live_stream_dialog, null)
        view.findViewById<TextView>(R.id.tv_description).text = msg
        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dialog.dismiss()
        }
        // requestFeature must run before setContentView, because window features cannot be
        // requested after content has been added.
        dialog.getWindow()?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.getWindow()?.setLayout(mWidth * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.getWindow()?.setBackgroundDrawable(
            ContextCompat.getDrawable(mContext, R.drawable.landing_runner_dialog_white_box)
        )

        dialog.show()

        // Consuming the back key's ACTION_UP, the event on which a dialog acts on back, keeps back
        // from closing it. With outside touches also disabled, tv_ok is the only button that
        // closes the dialog.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    return@OnKeyListener true
                }
            }
            false
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        webViewMap.loadUrl("")
    }



    //endregion

    companion object {
        /**
         * Request code passed to requestPermissions when the geolocation prompt finds fine
         * location not granted.
         */
        private const val PERMISSIONS_REQUEST_ACCESS_LOCATION = 1
        /**
         * The request code onRequestPermissionsResult checks before showing the denial toast.
         */
        private const val MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 101

        /**
         * Only the first entry is checked in checkForLocationPermission, and the whole array is
         * requested.
         */
        private val PERMISSIONS_ACCESS_LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }



}
