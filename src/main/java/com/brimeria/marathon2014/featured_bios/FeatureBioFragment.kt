/*
 * Shows a featured biography web page in a WebView and decides how each tapped link inside it is
 * opened. newInstance stores the page URL in the fragment arguments. onCreateView finds the
 * WebView and progress bar, shows progress, applies the WebView settings and starts loading that
 * URL, and only then wires up the search-and-tracking presenter and model. CmsWebClient intercepts
 * navigation: mailto links go to an email composer, PDF links open PdfViewActivity, and other
 * links are loaded into the same WebView when the device is online. The fragment also acts as the
 * search-and-tracking view, so a runner search result can add a runner to the tracked list kept in
 * shared preferences.
 */
package com.brimeria.marathon2014.featured_bios

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cms_handler.CMSUtil
import com.brimeria.marathon2014.cms_handler.PdfViewActivity
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.response_data_tracking_and_search.model.SearchAndTrackingModel
import com.brimeria.marathon2014.common.response_data_tracking_and_search.presenter.ISearchAndTrackingPresenter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.presenter.SearchAndTrackingPresenter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.addRunnerToPrefs
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.canAddRunner
import com.brimeria.marathon2014.common.response_data_tracking_and_search.view.ISearchAndTrackingView
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util

class FeatureBioFragment : AbstractFragment(), ISearchAndTrackingView {

    private var mSelectedLanguage: String?=null
    private var param1: String? = null
    private var param2: String? = null

    private var progressBar: ProgressBar? = null
    private var webViewCms: WebView? = null
    private var mPresenterSearch: ISearchAndTrackingPresenter? = null
    /**
     * Filled from the "featureBioUrl" argument in setupView; while it is null no page is loaded.
     */
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_feature_bio, container, false)
        setupView(view)

        // Runs after setupView, so the page load has already started before the presenter exists.
        setMVP()
        return view
    }

    /**
     * The presenter and model refer to each other: the presenter is built with this view, the
     * model with the presenter, and setModel then completes the link, so they must be built in
     * this order.
     */
    private fun setMVP() {
        val presenter = SearchAndTrackingPresenter(this)
        val model = SearchAndTrackingModel(presenter)
        presenter.setModel(model)
        mPresenterSearch = presenter
    }

    /**
     * If view is null, every lookup gives null and the safe calls below do nothing, so no page
     * loads and no progress bar is shown.
     */
    private fun setupView(view: View?) {
        webViewCms = view?.findViewById(R.id.webview)
        progressBar = view?.findViewById(R.id.progress)
        Log.d("TAG", "setupView: ")
        arguments?.let {
            // The key must match the one written in newInstance.
            url=it.getString("featureBioUrl")
        }
        // Progress is shown before loading and hidden by CmsWebClient.onPageStarted.
        showProgress()
        addWebViewSettings()
        url?.let {
            webViewCms?.loadUrl(it)
        }
    }

    val ARG_PARAM1 = "param1"
    val ARG_PARAM2 = "param2"

    private fun addWebViewSettings() {
        // Every setting is inside one try block, so an exception thrown part way leaves the later
        // settings unapplied.
        try {


            webViewCms?.webViewClient = SSLTolerentWebViewClient()
            webViewCms?.webViewClient = CmsWebClient()
            webViewCms?.settings?.builtInZoomControls = false
            webViewCms?.settings?.setSupportZoom(false)
            webViewCms?.settings?.useWideViewPort = true
            webViewCms?.isVerticalScrollBarEnabled = false
            webViewCms?.isHorizontalScrollBarEnabled = false

            // JavaScript, database and DOM storage are turned on for the CMS page's scripts.
            webViewCms?.settings?.javaScriptEnabled = true
            webViewCms?.settings?.databaseEnabled = true
            webViewCms?.settings?.domStorageEnabled = true
            webViewCms?.settings?.loadsImagesAutomatically = true

            webViewCms?.settings?.loadWithOverviewMode = true
            webViewCms?.settings?.javaScriptCanOpenWindowsAutomatically =
                true
            webViewCms?.settings?.setGeolocationEnabled(false)
            webViewCms?.settings?.displayZoomControls = false
            webViewCms?.settings?.allowFileAccess = true
            // Consuming the long click and disabling long-click together stop text selection and
            // the context menu on the page.
            webViewCms?.setOnLongClickListener { return@setOnLongClickListener true }
            webViewCms?.isLongClickable = false
            webViewCms?.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)

            // Log the cache directory of the web content
            val mContext = mContext
            // The cache path is only logged; nothing here changes it.
            val path = mContext?.applicationContext?.cacheDir?.absolutePath
            Log.e("@CMSHandler", "CachePath = $path")
            // LOAD_CACHE_ELSE_NETWORK serves any cached copy even when it is stale and goes to the
            // network only when no copy exists.
            webViewCms?.settings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            webViewCms?.setBackgroundColor(Color.TRANSPARENT)
            webViewCms?.pageUp(true)
            webViewCms?.isFocusable = true
            webViewCms?.isFocusableInTouchMode = true
            webViewCms?.touchDelegate = null
        } catch (e: Exception) {
            //nothing to handle
        }
    }

    /**
     * Routes every link tap itself and keeps an error flag that is reset at each page start and
     * finish.
     */
    inner class CmsWebClient : WebViewClient() {
        private var error = false
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            error = false
            // Progress is hidden when a page starts loading, not when it finishes.
            hideprogress()
            Log.d("@CMSHandler", "onPageStarted$url")
        }

        /**
         * Returning true stops the WebView from navigating by itself, so every page change here
         * comes from an explicit loadUrl or an activity start.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                Log.d("@CMSHandler", "shouldOverrideUrlLoading$url")
                // The match is a substring match anywhere in the URL, not only at the scheme.
                if (url.contains("mailto")) {
                    var emailArray = url.split(":").toTypedArray()
                    for (i in emailArray.indices) {
                        if (i == emailArray.size - 1) {
                            Util.sendEmail(mContext, "", emailArray[i])
                        }
                    }
                    // The email composer is opened before this check, so going offline only adds a
                    // warning toast.
                    if (!CMSUtil.isOnline(mContext)) {
                        Toast.makeText(
                            mContext,
                            getString(R.string.error_no_internet_connectivity),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    if (CMSUtil.isOnline(mContext)) {
                        // A URL containing ".pdf" anywhere is handed to PdfViewActivity instead of
                        // the WebView.
                        if (!url.contains(".pdf")) {
                            if (url.contains("Motivational")) {
                                webViewCms?.loadUrl(url)
                            } else if (url.contains("node/")) {
                                webViewCms?.loadUrl(url)
                            } else {
                                webViewCms?.loadUrl(url)
                            }
                        } else {
                            startActivity(Intent(mContext, PdfViewActivity::class.java).putExtra("PDFURL", url)
                                .putExtra("fileName", (Uri.parse(url).lastPathSegment ?: url.hashCode().toString()).removeSuffix(".pdf")))
                        }
                    } else {
                        Toast.makeText(
                            mContext,
                            getString(R.string.error_no_internet_connectivity),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // True is returned offline as well, so the tap does nothing apart from the toast;
                // only an exception returns false and lets the WebView load the URL itself.
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            Log.d("@CMSHandler", "inPageFinished $url")
            super.onPageFinished(view, url)
            try {
                // The page is made visible unless the error flag is set.
                if (!error) {
                    view.visibility = View.VISIBLE
                }
                error = false
                // This condition only decides whether the URL is logged.
                if (activity == null || CMSUtil.isOnline(mContext)) {
                    Log.i(
                        "@CMShandler",
                        "OKOK$url"
                    )
                }
                Log.i("@CMShandler", "OKOK Error$error")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun onResume() {
            if (NetworkUtils.isOnline(mContext)) {
                AnalyticsUtil.trackScreen(
                    mContext, AnalyticScreens.AndroidTrackingSplitDetailsScreen
                )
            }
        }

        /**
         * The dialog is built on mContext, and the handler is answered only when the user taps one
         * of its buttons.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            val alertDialog: android.app.AlertDialog.Builder
            try {
                alertDialog = AlertDialog.Builder(mContext)
                alertDialog.setMessage(R.string.cms_notification_error_ssl_cert_invalid)
                alertDialog.setPositiveButton(
                    R.string.common_continue,
                    DialogInterface.OnClickListener { dialog, which ->
                        handler.cancel()
                    })
                alertDialog.setNegativeButton(
                    R.string.common_cancel,
                    DialogInterface.OnClickListener { dialog, which ->
                        handler.cancel()
                    })
                val alert = alertDialog.create()
                alert.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } // end of class

    private inner class SSLTolerentWebViewClient : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            val alertDialog = AlertDialog.Builder(mContext).create()
            var message = mContext.resources.getString(R.string.cms_ssl_certificate_error)
            when (error?.primaryError) {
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
            alertDialog.setTitle(mContext.resources.getString(R.string.cms_ssl_certificate_error))
            alertDialog.setMessage(message)
            alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE, mContext
                    .resources.getString(R.string.common_ok)
            ) { dialog, which -> handler?.proceed() }
            alertDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE, mContext
                    .resources.getString(R.string.common_cancel)
            ) { dialog, which -> handler?.cancel() }
            alertDialog.show()
        }
    }

    /**
     * An empty list is ignored and the progress bar keeps its current state.
     */
    override fun onSearchRunnerResponseSuccess(runners: List<RunnerIndividual>) {
        if (runners.isEmpty() != true) {
            hideprogress()
            // Only the first runner in the list is used; canAddRunner decides whether the
            // TRACKED_RUNNERS list has room.
            if (canAddRunner(mContext, GlobalCodes.TRACKED_RUNNERS)) {
                // addRunnerToPrefs returns the text shown in the toast that follows.
                val errorText = addRunnerToPrefs(runners[0], mContext, GlobalCodes.TRACKED_RUNNERS)
                Toast.makeText(mContext, errorText, Toast.LENGTH_SHORT).show()
                // Setting "update_push_runner" to true records that the tracked runner list has
                // changed.
                SharedPreferenceManager.saveBooleanDataInPref(
                    mContext,
                    "update_push_runner",
                    true
                )
            } else {
                var strTrackingMaxNumSeach = mContext.resources
                    ?.getString(R.string.tracking_max_num_search)
                // The limit message is formatted with GlobalCodes.FAV_RUNNER as its number; if the
                // resource lookup gives null, the toast gets null.
                strTrackingMaxNumSeach = strTrackingMaxNumSeach?.let {
                    String.format(it, GlobalCodes.FAV_RUNNER.toString())
                }
                Toast.makeText(mContext, strTrackingMaxNumSeach, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSearchRunnerResponseFailure(error: String?) {
        // The presenter's error text is shown as is.
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show()
    }

    override fun onCheckPointsResponseSuccess(checkpointResult: CheckpointResult) {
        // A checkpoint result is only logged; a checkpoint failure below is ignored.
        Log.d("TAG", "onCheckPointsResponseSuccess: $checkpointResult")
    }

    override fun onCheckPointsResponseFailure(error: String?) {
    }


    /**
     * The URL is stored under "featureBioUrl" and read back in setupView; a null URL means no page
     * is loaded.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            url: String?
        ) = FeatureBioFragment().apply {
            arguments = Bundle().apply {
                putString("featureBioUrl", url)
            }
        }
    }

    /**
     * VISIBLE shows the bar; hideprogress uses GONE, which also removes the bar from the layout.
     */
    override fun showProgress() {
        progressBar?.visibility= View.VISIBLE
    }

    fun hideprogress() {
        progressBar?.visibility= View.GONE
    }
}
