/*
 * Shows a spectator guide web page for one runner in a WebView and lets the user share that
 * runner's itinerary as a short Firebase dynamic link. onCreate reads the bib number and UUID from
 * the intent, generates per-screen AES key material and loads the guide URL with those two values
 * in the query. The share menu sends an AES-encrypted request through the presenter. The presenter
 * answers through the ISpectatorGuideView callbacks, and on success the chain shareRunner,
 * createShareRunnerUri, createDynamicUri, shortenLink and share ends in the system share sheet.
 */
package com.brimeria.marathon2014.tracking_and_search.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.response_data.shared_pref.EncryptionHelper
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideGetInfoRequest
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideGetSavedSplitResponse
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideSplitInfoResponse
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideUpdateEntryResponse
import com.brimeria.marathon2014.spectator_corner.response_data.model.SpectatorGuideModel
import com.brimeria.marathon2014.spectator_corner.response_data.presenter.ISpectatorGuidePresenter
import com.brimeria.marathon2014.spectator_corner.response_data.presenter.SpectatorGuidePresenter
import com.brimeria.marathon2014.spectator_corner.response_data.view.ISpectatorGuideView

/**
 * Acts as the view for SpectatorGuidePresenter; only the split-info callbacks and the progress
 * methods do any work.
 */
class SpectatorGuidewebActivity : BaseActivity(), ISpectatorGuideView {

    //region Views
    lateinit var progress: ProgressBar
    //endregion

    //region Variables
    var urlPages = ""
    /**
     * Assigned in onCreate; every WebView client callback and onDestroy depend on it being set.
     */
    private lateinit var web: WebView
    /**
     * Stays null until setupMVP runs, so a share request sent before that would be dropped by the
     * safe call.
     */
    private var mPresenter: ISpectatorGuidePresenter? = null
    //endregion

    //region Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be inflated first, because the toolbar setup and the findViewById calls
        // below read views from it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lyt_spectatorguide_web)
        //setting the MVP Views
        setupMVP()
        setupToolBarAndBackground()
        web = findViewById(R.id.wv_emoji)
        progress = findViewById(R.id.progress)
        // A missing extra becomes the text "null" here, because Kotlin's toString on a null
        // String? returns that word.
        lsBibNo = intent.getStringExtra("BibNo").toString()
        lsUUID = intent.getStringExtra("UUID").toString()

        // The guide base URL can be overridden through a stored preference; the literal below is
        // used when nothing is stored or the stored value is empty.
        urlPages = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext,
            Util.newKey("spectatorGuideLink")
        ).toString()
        if (LibraryUtils.isEmpty(urlPages)) {
            urlPages = "https://guide.example/SpectatorGuideMap/index.html"
        }
        //getting encoding information
        setupEncryption(mContext)
        //creating the payload
        val stringPayload =
            LibraryUtils.encodeString("bibNo=" + lsBibNo + "&UUID=" + lsUUID)
        // Base URL, a question mark, then the LibraryUtils-encoded "bibNo=…&UUID=…" text, so the
        // page receives both values in a single query string.
        lsCardwebURl = "$urlPages?$stringPayload"

        Log.d("TAG1", "onCreate: $lsCardwebURl")
        // The spinner is shown before loading starts and is hidden again by CmsWebClient once the
        // page starts or finishes.
        showProgress()
        addSettings()
        // Settings and the web client must be in place before this call, otherwise the first load
        // would run with defaults.
        web.loadUrl(lsCardwebURl)
    }

    //endregion

    //region Operational Local Variables
    var lsCardwebURl = ""
    /**
     * Holds the bib number from the intent; it is used in the page URL and again in the share
     * request.
     */
    var lsBibNo = ""
    var lsUUID = ""
    /**
     * The RSA-encrypted form of encodedKey, sent along with each encrypted request so the receiver
     * can recover the AES key.
     */
    private var symm_key_encodeed: String? = null
    var context: Context? = null
    //endregion

    //region Encryption variables
    private var encodedKey = "0"
    /**
     * The initial key and IV are replaced with random values only when setupEncryption finds a
     * stored public key.
     */
    private var encodedIv = "0"
    //endregion


    fun setupEncryption(mContext: Context) {
        // The stored public key decides whether new random key material is generated.
        val publicKey = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext,
            Util.newKey("public_key")
        )

        // 32 and 16 characters match the lengths of an AES-256 key and an AES IV; both are
        // generated anew for every activity instance.
        if (publicKey != null) {
            encodedKey = EncryptionHelper.getInstance(mContext).randomString(32)
            encodedIv = EncryptionHelper.getInstance(mContext).randomString(16)
        }
        // This runs even when publicKey is null, so the behaviour in that case rests on
        // EncryptionHelper.encryptRSA.
        symm_key_encodeed = EncryptionHelper.getInstance(mContext).encryptRSA(encodedKey, publicKey)
    }//end of setupEncryption

    //region MVP Methods
    private fun setupMVP() {
        // The presenter gets this activity as its view and the model gets the presenter, so
        // replies flow model → presenter → this activity's On… callbacks.
        val presenter = SpectatorGuidePresenter(this)
        val model = SpectatorGuideModel(presenter)
        presenter.setModel(model)
        mPresenter = presenter
    }//end of setupMVP


    /**
     * Any exception thrown while configuring the WebView is only logged, and the page then loads
     * with whatever settings were already applied.
     */
    private fun addSettings() {
        try {
            // The guide page relies on scripts; DOM storage is turned on below because cookies are
            // disabled.
            web.settings.javaScriptEnabled = true
            // Wipes existing cookies and blocks new ones, so each guide load starts without cookie
            // state.
            clearCookies()
            web.webViewClient = SSLTolerentWebViewClient()
            // This is the client installed last, so its page, error and SSL callbacks are the ones
            // the WebView uses.
            web.webViewClient = CmsWebClient()
            web.settings.loadsImagesAutomatically = true
            web.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            web.isVerticalScrollBarEnabled = false

            web.settings.setDomStorageEnabled(true)
            web.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
            web.settings.useWideViewPort = true

            web.settings.loadsImagesAutomatically = true

            web.settings.setSaveFormData(true)
            web.settings.setAllowFileAccess(true)

            web.settings.setAllowFileAccess(true)
            web.settings.setAllowContentAccess(true)

            web.setLayerType(View.LAYER_TYPE_HARDWARE, null)


        } catch (ex: Exception) {
            Log.d("TAG", "onAttach: " + ex.message)
        }
    }

    private fun setupToolBarAndBackground() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val clToolbar = findViewById<ConstraintLayout>(R.id.cl_toolbar)

        setSupportActionBar(toolbar)
        // The supportActionBar passed here exists only after setSupportActionBar on the line
        // above.
        ViewUtils.setToolbarAndBackground(
            resources.getString(R.string.heading_spectator_guide),
            supportActionBar,
            this@SpectatorGuidewebActivity,
            toolbar,
            clToolbar,
            null,
            true
        )



    }
    //endregion

    //region Menu Methods
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.spectator_guide_menu, menu)
        return true
    }

    /**
     * Home closes the screen; Share starts the asynchronous split-info request, and its result
     * comes back through OnSplitInfoResponseSuccess or OnSplitInfoResponseFailure.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                finish()
                true
            }
            // The request is serialised with Gson, AES-encrypted with this screen's key and IV,
            // and sent together with the RSA-wrapped key and the IV.
            R.id.menu_share -> {
                //create payload
                val runner = SpectatorGuideGetInfoRequest(
                    UUID = lsUUID,
                    bibNo = lsBibNo,
                    marathonName = GlobalCodes.MARATHON_NAME,
                    selectedMile = ""
                )
                //stringify
                val payload = Gson().toJson(runner)
                //encrypt
                val encryptedPayload = EncryptionHelper.getInstance(mContext)
                    .encryptAESWithIV(payload, encodedKey, encodedIv)
                // Returns true right away; nothing is shared here, because sharing waits for the
                // presenter's reply.
                mPresenter?.getSplitInfo(encryptedPayload, symm_key_encodeed, encodedIv)

                true
            }
            else -> super.onContextItemSelected(item)
        }
    }//end of options menu


    /**
     * The pid argument receives the bib number from the split-info response, and markers is the
     * comma-joined green mile list.
     */
    private fun shareRunner(pid: String, name: String, markers: String) {
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(
                this@SpectatorGuidewebActivity,
                AnalyticEvents.AndroidTrackSplitDetailsSpectatorShare
            )
            // Builds the inner deep link, wraps it in a long dynamic link, then shortens it; the
            // share sheet only opens once shortening succeeds.
            shortenLink(createDynamicUri(createShareRunnerUri(pid, name, markers)), name)
        } else {
            Toast.makeText(
                mContext,
                getString(R.string.error_no_internet_connectivity),
                Toast.LENGTH_SHORT
            )
                .show()
        }

    }


    //endregion
    //region create sharing URL
    private fun createShareRunnerUri(pid: String, name: String, markers: String): Uri {
        val builder = Uri.Builder()

          // Uri.Builder percent-encodes the query values, so names with spaces or symbols survive
          // the round trip.
          builder.scheme("https")
              .authority(getString(R.string.DYNAMIC_LINK))
              .appendPath("mVFa")
              .appendQueryParameter("pid", pid)
              .appendQueryParameter("runner_name", name)
            .appendQueryParameter("greenMile", markers.toString())
        return builder.build()
    }
    //endregion

    //region create dynamic link
    private fun createDynamicUri(uri: Uri): Uri {

        // Fallback store URLs come from preferences and fall back to string resources when nothing
        // is stored.
        val playStoreLink =
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext,
                Util.newKey("android_playstore_url")
            )

        val appStoreLink = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext,
            Util.newKey("appStoreLink")
        )

        val playStoreUrl: String = if (playStoreLink == null) {
            getString(R.string.PLAY_STORE_URL)
        } else {
            playStoreLink
        }

        val appStoreUrl = if (appStoreLink == null) {
            getString(R.string.APP_STORE_URL)
        } else {
            appStoreLink
        }

        // buildDynamicLink assembles the long link locally with no network call; the minimum app
        // versions decide when the store fallback URLs are used instead.
        val dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setDomainUriPrefix(
                getString(R.string.DYNAMIC_LINK_DOMAIN)
            )
            // Open links with this app on Android
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder()
                    .setMinimumVersion(1)
                    .setFallbackUrl(Uri.parse(playStoreUrl)).build()
            )
            // Open links with the iOS app on iOS
            .setIosParameters(
                DynamicLink.IosParameters.Builder(getString(R.string.IOS_APP_BUNDLE_ID))
                    .setAppStoreId(getString(R.string.IOS_APP_STORE_ID))
                    .setFallbackUrl(Uri.parse(appStoreUrl)).setMinimumVersion("1.0.1")
                    .build()
            )
            .setLink(uri)

        val dynamicLink = dynamicLinkBuilder.buildDynamicLink()
        return dynamicLink.uri
    }

    //endregion
    //region Shorten the sharing link

    private fun shortenLink(dynamicLinkUri: Uri, name: String) {

        // Shortening is a network call; the listener is scoped to this activity, and a failed task
        // or a null short link ends the chain silently.
        FirebaseDynamicLinks.getInstance()
            .createDynamicLink()
            .setLink(dynamicLinkUri)
            .setDomainUriPrefix(getString(R.string.DYNAMIC_LINK_DOMAIN))
            .buildShortDynamicLink()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful && task.result != null) {
                    val shortLink: Uri? = task.result?.shortLink
                    if (shortLink != null) {
                        share(shortLink, name)
                    }
                }
            }
    }

    //endregion

    //region Share intent
    private fun share(shortLink: Uri, name: String) {
        // The message text is the invitation line followed by the short link on its own line.
        val shareBody =
            "Download the Riverside Race App to view spectator guide for $name \n$shortLink"
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = resources.getString(R.string.common_share_text_type)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        // The subject is built by inserting the runner's name into a resource template; if
        // mContext is null the subject stays null.
        val sharingSubject = mContext?.resources?.getString(
            R.string.tracking_deeplink_share_subject
        )?.let {
            String.format(
                it,
                name
            )
        }

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, sharingSubject)
        startActivity(
            Intent.createChooser(
                shareIntent,
                mContext?.resources?.getString(R.string.common_share_chooser_text)
            )
        )
    }

    //endregion

    //region Resume to send analytics
    override fun onResume() {
        super.onResume()
        // The screen view is reported only while a network connection is available.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(
                this@SpectatorGuidewebActivity,
                AnalyticScreens.AndroidTrackingSpectatorGuideScreen
            )
        }
    }
    //endregion

    //region Web preference methods
    private fun clearCookies() {

        val cookieManager = CookieManager.getInstance()
        // Passing null means removal finishes without a callback; flush then writes the cookie
        // state to storage.
        cookieManager.removeAllCookies(null)
        cookieManager.setAcceptCookie(false)
        cookieManager.flush()
    }

    /**
     * Shows a dialog explaining the certificate problem; OK calls proceed and Cancel calls cancel
     * on the handler.
     */
    private inner class SSLTolerentWebViewClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            val cms_notification_error_ssl_cert_invalid = AlertDialog.Builder(mContext).create()
            var certificationmessage = mContext.resources.getString(R.string.cms_ssl_certificate_error)

            // Error types not listed here keep the generic message set above.
            when (error?.primaryError) {
                android.net.http.SslError.SSL_UNTRUSTED -> {
                    certificationmessage = mContext.resources.getString(R.string.cms_cert_not_trusted)
                }
                android.net.http.SslError.SSL_EXPIRED -> {
                    certificationmessage = mContext.resources.getString(R.string.cms_cert_expired)
                }
                android.net.http.SslError.SSL_IDMISMATCH -> {
                    certificationmessage = mContext.resources.getString(R.string.cms_cert_mismatch)
                }
                android.net.http.SslError.SSL_NOTYETVALID -> {
                    certificationmessage = mContext.resources.getString(R.string.cms_cert_not_valid)
                }
            }
            certificationmessage += mContext.resources.getString(R.string.cms_do_you_want_to_continue)
            cms_notification_error_ssl_cert_invalid.setTitle(mContext.resources.getString(R.string.cms_ssl_certificate_error))
            cms_notification_error_ssl_cert_invalid.setMessage(certificationmessage)
            // The handler receives only one decision, proceed or cancel, depending on which button
            // is pressed.
            cms_notification_error_ssl_cert_invalid.setButton(DialogInterface.BUTTON_POSITIVE, mContext.resources.getString(R.string.common_ok), DialogInterface.OnClickListener { dialog, _ ->
                if (handler != null) {
                    handler.proceed()
                }
            })
            cms_notification_error_ssl_cert_invalid.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.resources.getString(R.string.common_cancel), DialogInterface.OnClickListener { _, _ ->
                if (handler != null) {
                    handler.cancel()
                }
            })
            cms_notification_error_ssl_cert_invalid.show()
        }

    }

    /**
     * Controls the spinner, keeps navigation inside this WebView and handles load and SSL errors.
     */
    inner class CmsWebClient : WebViewClient() {
        /**
         * Set nowhere in the class.
         */
        private var error = false;

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The spinner is hidden as soon as any page starts, not only when it finishes.
            hideprogress()
            Log.d("TAG", "onPageStarted: $url")

        }
        /**
         * Every link is reloaded in this same WebView, and returning true stops the default
         * handling from running as well.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.d("TAG", "shouldOverrideUrlLoading:$url ")
            view.loadUrl(url)
            return true
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Any resource error, including a failed sub-resource, clears cookies again.
            clearCookies()
            Log.d("onReceivedError", " !!!")
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideprogress()
            Log.d("TAG", "onPageFinished: $url")
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // inform the user of the certificate error; the load is not continued
            try {

                // Both buttons cancel the load; the dialog only tells the user, and any exception
                // from showing it is logged.
                var certificationmessage =
                    AlertDialog.Builder(mContext)
                certificationmessage.setMessage(R.string.cms_notification_error_ssl_cert_invalid)
                certificationmessage.setPositiveButton(
                    R.string.common_continue
                ) { dialog, which -> handler.cancel() }
                certificationmessage.setNegativeButton(R.string.common_cancel,
                    { dialog, which -> handler.cancel() })
                certificationmessage.create().show()
            } catch (ex: Exception) {
                Log.d("TAG", "onAttach: " + ex.message)

            }

        }//end of onReceiveSSL Error

    }

    //endregion

    //region Implementation Methods
    override fun showData() {

    }

    override fun showError(message: String?) {

    }

    override fun OnSplitInfoResponseSuccess(spectatorGuideSplitInfoResponse: SpectatorGuideSplitInfoResponse) {
        // A null or empty marker list leads to the toast, telling the user an itinerary must exist
        // before sharing.
        if (spectatorGuideSplitInfoResponse.greenMileMarker?.isEmpty() == false) {
            var marker = ""
            // Joins the markers with commas and no leading comma, e.g. [3, 7, 12] gives "3,7,12".
            spectatorGuideSplitInfoResponse.greenMileMarker.forEach {
                marker += if (marker.isNotEmpty())
                    "," + it
                else it
            }
            Log.d("greenmile",marker.toString());
            // The bib number from the response is the runner id used in the share link.
            shareRunner(spectatorGuideSplitInfoResponse.bibNo,spectatorGuideSplitInfoResponse.name,marker.toString())
        } else {
            Toast.makeText(this,"You will need to create an itinerary before sharing it",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The server message is ignored; the user always sees the same generic toast.
     */
    override fun OnSplitInfoResponseFailure(message:String?) {
        Toast.makeText(mContext,"No data available",Toast.LENGTH_SHORT).show()
    }

    override fun OnUpdateEntryResponseSuccess(spectatorGuideUpdateEntryResponse: SpectatorGuideUpdateEntryResponse) {
    }

    override fun OnUpdateEntryResponseFailure(message:String?) {
        Toast.makeText(mContext,"No data available",Toast.LENGTH_SHORT).show()
    }

    override fun onGetSavedSplitResponseSuccess(spectatorGuideGetSavedSplitResponse: SpectatorGuideGetSavedSplitResponse) {
    }

    /**
     * Reached from onCreate before the page loads; the CmsWebClient page callbacks hide it again.
     */
    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun onGetSavedSplitResponseFailure(message:String?) {

    }

    /**
     * Called from CmsWebClient on the WebView's callbacks; it assumes progress was set in
     * onCreate.
     */
    fun hideprogress() {
        progress.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loads an empty URL into the WebView as the activity is destroyed.
        web.loadUrl("")
    }

    //endregion
}
