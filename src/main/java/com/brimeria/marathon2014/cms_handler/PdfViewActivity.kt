/*
 * Shows a document named by intent extras. A URL containing "html" loads in a WebView, and any
 * other URL is treated as a PDF. For a PDF, it looks for fileName plus ".pdf" under the app's root
 * directory and shows that file from disk if it exists. Otherwise it downloads the file into that
 * directory with PRDownloader and shows it once the download completes. onCreate must initialize
 * PRDownloader before checkPdfAction, because that call may start a download immediately.
 */
package com.brimeria.marathon2014.cms_handler

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.github.barteksc.pdfviewer.PDFView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.Util
import java.io.File

class PdfViewActivity : AppCompatActivity() {

    private lateinit var pdfView: PDFView
    private lateinit var progressBar: ProgressBar
    private lateinit var wvDocument: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_view)
        pdfView = findViewById(R.id.pdfView)
        progressBar = findViewById(R.id.progressBar)
        wvDocument = findViewById(R.id.wv_document)
        PRDownloader.initialize(applicationContext)
        checkPdfAction(intent)

    }

    /**
     * Opens at the first page with vertical swiping and no password. A page that fails to render
     * only shows a toast with its page index.
     */
    private fun showPdfFromFile(file: File?) {
        pdfView.fromFile(file)
            .password(null)
            .defaultPage(0)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .onPageError { page, _ ->
                Toast.makeText(this, "Error at page: $page", Toast.LENGTH_LONG).show()
            }
            .load()
    }

    private fun downloadPdfFromInternet(url: String, dirPath: String, fileName: String) {
        // The finished download is written to dirPath/fileName, and that same path is rebuilt on
        // completion to display it. On error only a toast appears, and the progress bar stays
        // visible.
        PRDownloader.download(url, dirPath, fileName)
            .build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    Toast.makeText(this@PdfViewActivity,"downloadComplete",Toast.LENGTH_LONG).show()
                    val downloadedFile = File(dirPath, fileName)
                    progressBar.visibility = View.GONE
                    showPdfFromFile(downloadedFile)
                }

                override fun onError(error: Error) {
                    Toast.makeText(this@PdfViewActivity, "Error in downloading file : $error", Toast.LENGTH_LONG).show()
                }
            })
    }

    private fun checkPdfAction(intent: Intent) {
        val pdfurl = intent.getStringExtra("PDFURL")
        // If the "fileName" extra is missing, the template produces "null.pdf".
        val pdfname = "${intent.getStringExtra("fileName")}.pdf"
        // Without a "PDFURL" extra, nothing is loaded and the screen stays empty.
        pdfurl?.let { url ->
            if (url.contains("html")) {
                wvDocument.webViewClient = object : WebViewClient() {
                    // Loading the link in this same WebView and returning true keeps navigation
                    // inside the screen.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        view?.loadUrl(url.toString());
                        return true
                    }
                }
                wvDocument.loadUrl(url)
            } else {
                progressBar.visibility = View.VISIBLE
                val path = Util.getRootDirPath(this) + "/" + pdfname
                val file = File(path)
                // A file from an earlier download with the same name is shown without contacting
                // the URL again.
                if (file.exists() && Util.notEmpty(path)) {
                    progressBar.visibility = View.GONE
                    showPdfFromFile(file)
                } else {
                    downloadPdfFromInternet(url, Util.getRootDirPath(this), pdfname)
                }
            }
        }
    }
}
