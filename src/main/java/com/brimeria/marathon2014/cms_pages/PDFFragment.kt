/*
 * Shows one document url either as a web page or as a downloaded PDF. Each new view calls
 * loadDocument, and so does the refresh icon; it picks showWebPage or showPdf. showPdf first looks
 * for a reusable local file, then downloads when online, and finishes in showPdfFromFile. Both
 * paths switch the flipper from progress to content or error, and async callbacks check _binding
 * so nothing touches a destroyed view.
 */
package com.brimeria.marathon2014.cms_pages

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.github.barteksc.pdfviewer.PDFView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.databinding.FragmentPdfBinding

import java.io.File

/**
 * One non-CMS page of a CMS module. Like PdfViewActivity, a url containing "html" is shown in the
 * WebView; anything else is downloaded with PRDownloader into the app's files folder and shown in
 * the PDFView, reusing a file already downloaded from the same url. The flipper's children are
 * content (0), progress (1) and error (2).
 */
class PDFFragment : AbstractFragment() {

    /**
     * pdfView is found by id and released in onDestroyView together with the binding.
     */
    private var _binding: FragmentPdfBinding? = null
    private var pdfView: PDFView? = null
    private var pdfUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null or empty urls are handled in loadDocument.
        pdfUrl = arguments?.getString(ARG_PDF_URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPdfBinding.inflate(inflater, container, false)
        _binding = binding
        pdfView = binding.root.findViewById(R.id.pdfView)
        binding.ivErrorImg.ivCommonRefresh.setOnClickListener { loadDocument() }
        // Loading starts on every view creation, so a recreated view loads again.
        loadDocument()
        return binding.root
    }

    override fun onDestroyView() {
        // Recycling frees the rendered document's memory before the view is dropped.
        pdfView?.recycle()
        pdfView = null
        _binding = null
        super.onDestroyView()
    }

    override fun showData() {
        _binding?.viewflipperPdf?.displayedChild = CHILD_CONTENT
    }

    override fun showProgress() {
        _binding?.viewflipperPdf?.displayedChild = CHILD_PROGRESS
    }

    override fun showError(message: String?) {
        val binding = _binding ?: return
        binding.viewflipperPdf.displayedChild = CHILD_ERROR
        binding.ivErrorImg.tvCommonErrorMessage.text = message
    }

    private fun loadDocument() {
        val url = pdfUrl
        // No url means nothing to load, so the error shows at once, whatever the connectivity.
        if (url.isNullOrEmpty()) {
            showError(getString(R.string.error_no_data_available))
            return
        }
        // A plain substring test: ".../guide.html" and even ".../html_guide.pdf" both go to the
        // WebView.
        if (url.contains("html")) {
            showWebPage(url)
        } else {
            showPdf(url)
        }
    }

    private fun showWebPage(url: String) {
        val binding = _binding ?: return
        pdfView?.visibility = View.GONE
        binding.webviewMap.visibility = View.VISIBLE
        binding.webviewMap.settings.javaScriptEnabled = true
        binding.webviewMap.webViewClient = object : WebViewClient() {
            // A new client is made on each call, so a retry starts without the earlier failure.
            private var failed = false

            // Followed links stay inside this WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true after loading the link here stops it from opening outside the
                // app.
                url?.let { view?.loadUrl(it) }
                return true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Only a failed main page shows the error; failed subresources do not.
                if (request.isForMainFrame) {
                    failed = true
                    showError(getString(noPageMessage()))
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // onPageFinished also follows a failed load, so the flag keeps the error child
                // shown.
                if (!failed) showData()
            }
        }
        showProgress()
        binding.webviewMap.loadUrl(url)
    }

    private fun showPdf(url: String) {
        val binding = _binding ?: return
        binding.webviewMap.visibility = View.GONE
        pdfView?.visibility = View.VISIBLE
        // Files land in this folder under a name derived from the url.
        val dirPath = Util.getRootDirPath(mContext)
        val fileName = pdfFileName(url)
        val file = File(dirPath, fileName)
        // The file is reused only when it was downloaded from this very url.
        if (file.exists() && file.length() > 0
            && SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "PDF_URL_$fileName") == url) {
            showPdfFromFile(file)
            return
        }
        // Without a matching local file and without a connection there is nothing to show.
        if (!NetworkUtils.isOnline(mContext)) {
            showError(getString(R.string.error_no_internet_connectivity))
            return
        }
        showProgress()
        // The downloader is initialised before every download.
        PRDownloader.initialize(mContext.applicationContext)
        PRDownloader.download(url, dirPath, fileName)
            .build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    // The url is recorded only after a finished download, so the next visit can
                    // use the file without a connection.
                    SharedPreferenceManager.saveStringDataInPref(mContext, "PDF_URL_$fileName", url)
                    // The download may finish after the view is gone; the binding check skips the
                    // display then.
                    if (_binding != null) showPdfFromFile(File(dirPath, fileName))
                }

                override fun onError(error: Error) {
                    if (_binding != null) showError(getString(noPageMessage()))
                }
            })
    }

    private fun showPdfFromFile(file: File) {
        val view = pdfView ?: return
        // The content child is shown before loading so the PDFView is visible while it renders.
        showData()
        view.fromFile(file)
            .password(null)
            .defaultPage(0)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .onError { showError(getString(R.string.error_no_data_available)) }
            .load()
    }

    /**
     * The message depends on connectivity when the failure is reported.
     */
    private fun noPageMessage(): Int =
        if (NetworkUtils.isOnline(mContext)) R.string.error_no_data_available else R.string.error_no_internet_connectivity

    /**
     * The url's last path segment, with ".pdf" added when it has no such ending; for example
     * ".../docs/expo_map.pdf?v=2" gives "expo_map.pdf".
     */
    private fun pdfFileName(url: String): String {
        // With no usable last segment, as for a url ending in "/", the url's hash becomes the
        // name, which may be negative, such as "-1234.pdf".
        val name = Uri.parse(url).lastPathSegment?.takeIf { it.isNotBlank() } ?: url.hashCode().toString()
        // The test ignores case, so "MAP.PDF" keeps its name and "map" becomes "map.pdf".
        return if (name.endsWith(".pdf", true)) name else "$name.pdf"
    }

    companion object {
        /**
         * Argument key for the url; the CHILD_ values are flipper child indexes in the layout
         * order.
         */
        private const val ARG_PDF_URL = "PDFURL"
        private const val CHILD_CONTENT = 0
        private const val CHILD_PROGRESS = 1
        private const val CHILD_ERROR = 2

        @JvmStatic
        fun newInstance(url: String?) =
            PDFFragment().apply {
                // Stored as an argument so onCreate can read it back when the framework recreates
                // the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PDF_URL, url)
                }
            }
    }
}
