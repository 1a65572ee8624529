/*
 * Fragment half of a CMS page screen, driven by CMSPresenterImpl through the CMSView callbacks.
 * onCreateView configures the WebView and hands url, version and key to checkVer. The presenter
 * then answers with fromCache or loadNew, which set the WebView cache mode, and with load, which
 * starts the request. The cache mode has to be set before load for it to govern that request.
 * CmsWebClient closes the cycle: a main-frame error shows the error pack, and a clean finish
 * records pendingKey's version.
 */
package com.brimeria.marathon2014.cms_handler

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.databinding.FragmentCmsBinding

/**
 * Shows one CMS page in a WebView. The page is read from the WebView cache when its stored
 * version for the key is the latest (CMSUtil.isLatestVersion); otherwise it is fetched from the
 * server and, once loaded, its version is recorded as cached. Built with CMSBuilder.
 */
class CMSHandler : Fragment(), CMSView {

    /**
     * Holds a value only while the view exists; every callback reaches views through it, so calls
     * that arrive after onDestroyView do nothing.
     */
    private var _binding: FragmentCmsBinding? = null
    private var presenter: CMSPresenter? = null
    private var url: String? = null
    private var newVersion: String? = null
    private var key: String? = null
    // Key whose version is marked cached once the page has loaded without error
    private var pendingKey: String? = null
    /**
     * Cleared by load, set by a main-frame error and read in onPageFinished, which also runs after
     * a failed load.
     */
    private var loadError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments come from CMSBuilder.build; without them all three values stay null.
        arguments?.let {
            url = it.getString(ARG_URL)
            newVersion = it.getString(ARG_NEW_VERSION)
            key = it.getString(ARG_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCmsBinding.inflate(inflater, container, false)
        _binding = binding
        // JavaScript and DOM storage are on for the CMS pages' scripts; overview mode with a wide
        // viewport fits the page width to the screen.
        binding.webviewCms.settings.javaScriptEnabled = true
        binding.webviewCms.settings.domStorageEnabled = true
        binding.webviewCms.settings.loadWithOverviewMode = true
        binding.webviewCms.settings.useWideViewPort = true
        // Transparent so the fragment's own background shows behind the page.
        binding.webviewCms.setBackgroundColor(Color.TRANSPARENT)
        binding.webviewCms.webViewClient = CmsWebClient()
        binding.llErrorPack.visibility = View.GONE
        // The presenter lives as long as this view and is released in onDestroyView; a new view
        // gets a new presenter and a new version check.
        presenter = CMSPresenterImpl(requireContext(), this)
        presenter?.checkVer(url, newVersion, key)
        return binding.root
    }

    override fun onDestroyView() {
        presenter?.onDestroy()
        presenter = null
        _binding = null
        super.onDestroyView()
    }

    override fun showProgress() {
        _binding?.rlProg?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        _binding?.rlProg?.visibility = View.GONE
    }

    override fun fromCache() {
        // Nothing is pending, so a page served from cache never records a version.
        pendingKey = null
        _binding?.webviewCms?.settings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
    }

    /**
     * Offline, whatever is cached is shown; online the page comes from the server.
     */
    override fun loadNew(newVer: String?, key: String?) {
        // The new version is stored before the cache mode is chosen.
        CMSUtil.setNewVersion(context, key, newVer)
        val online = CMSUtil.isOnline(context)
        // Online, LOAD_NO_CACHE forces a fresh fetch and the key waits for onPageFinished;
        // offline, any cached copy is shown and no key is left pending.
        pendingKey = if (online) key else null
        _binding?.webviewCms?.settings?.cacheMode =
            if (online) WebSettings.LOAD_NO_CACHE else WebSettings.LOAD_CACHE_ELSE_NETWORK
    }

    override fun load(url: String?) {
        loadError = false
        url?.let { _binding?.webviewCms?.loadUrl(it) }
    }

    private fun showError() {
        val binding = _binding ?: return
        // The WebView is hidden and the error pack shows a message chosen by connectivity at the
        // moment of the error.
        binding.webviewCms.visibility = View.GONE
        binding.llErrorPack.visibility = View.VISIBLE
        binding.tvErrorMsg.text = getString(
            if (CMSUtil.isOnline(context)) R.string.error_no_data_available else R.string.error_no_internet_connectivity
        )
    }

    private inner class CmsWebClient : WebViewClient() {
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Only a failed main page counts; failed images or scripts inside it leave the page
            // shown and do not block the version record.
            if (request.isForMainFrame) {
                loadError = true
                showError()
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Progress is hidden after every load, failed or not; the version is recorded only
            // after a clean one.
            hideProgress()
            if (!loadError) {
                CMSUtil.setOldVersion(context, pendingKey)
                // Cleared so that later finishes, such as a followed link, do not record the
                // version again.
                pendingKey = null
            }
        }
    }

    /**
     * Builds a CMSHandler for a page URL, the page's current version and its version key.
     */
    class CMSBuilder {
        private var url: String? = null
        private var newVersion: String? = null
        private var key: String? = null

        fun url(url: String?): CMSBuilder {
            this.url = url
            return this
        }

        fun newVersion(newVersion: String?): CMSBuilder {
            this.newVersion = newVersion
            return this
        }

        fun key(key: String?): CMSBuilder {
            this.key = key
            return this
        }

        /**
         * The values travel in the arguments bundle, which the framework restores when it
         * recreates the fragment, so onCreate reads them back.
         */
        fun build(): CMSHandler {
            val fragment = CMSHandler()
            fragment.arguments = Bundle().apply {
                putString(ARG_URL, url)
                putString(ARG_NEW_VERSION, newVersion)
                putString(ARG_KEY, key)
            }
            return fragment
        }
    }

    companion object {
        /**
         * Bundle keys shared by build and onCreate.
         */
        private const val ARG_URL = "cms_url"
        private const val ARG_NEW_VERSION = "cms_new_version"
        private const val ARG_KEY = "cms_key"
    }
}
