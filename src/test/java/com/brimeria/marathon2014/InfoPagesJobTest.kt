/*
 * Robolectric tests for the drawer's information screens: tabbed CMS pages, the events pager with
 * its event spinner, the expo floor plan and course-rules PDFs, featured bios and the standalone
 * PDF viewer, all served by a StubServer on its default port. The Pdfium shadow, installed for the
 * whole class, reads the downloaded file's bytes and answers page count and size from them, so
 * PDFView reports the pages of the served documents. Page text is checked by fetching the loaded
 * url directly and stripping its tags. Tests that stop the server set the field to null so
 * teardown skips it.
 */
package com.brimeria.marathon2014

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brimeria.marathon2014.cms_handler.CMSHandler
import com.brimeria.marathon2014.cms_handler.PdfViewActivity
import com.brimeria.marathon2014.cms_pages.CMSPageActivity
import com.brimeria.marathon2014.cms_pages.CmsPagesWithEventListFragment
import com.brimeria.marathon2014.cms_pages.CmsPagesWithTabFragment
import com.brimeria.marathon2014.cms_pages.PDFFragment
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.featured_bios.FeatureBioFragment
import com.github.barteksc.pdfviewer.PDFView
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import com.shockwave.pdfium.util.Size
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StubServer
import java.io.File
import java.io.FileInputStream
import java.net.URL
import java.time.Duration

/** CMS pages (FAQ, expo floor plan, disclaimer), events and race day, PDF documents, featured bios. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InfoPagesJobTest.Pdfium::class], instrumentedPackages = ["com.shockwave.pdfium"])
class InfoPagesJobTest {

    /**
     * PDFView opens and measures documents through pdfium's native library, which the JVM can't load:
     * this hands in what the library reads from the file it is given (its pages and their size).
     * Its other native calls (page drawing) stay the no-ops Robolectric makes of them.
     */
    @Implements(PdfiumCore::class)
    class Pdfium {
        /**
         * Maps each document handed out to its file's text; the page count and page size answers
         * below parse that text.
         */
        companion object { val pages = HashMap<PdfDocument, String>() }

        @Implementation
        fun newDocument(fd: ParcelFileDescriptor, password: String?): PdfDocument {
            // The document is built by reflection through its declared no-argument constructor,
            // with access checks turned off.
            val doc = PdfDocument::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            // Reads the whole descriptor and decodes it as US-ASCII; the PDF keywords the regexes
            // look for are ASCII, so they survive, while any non-ASCII byte becomes a replacement
            // character.
            pages[doc] = String(FileInputStream(fd.fileDescriptor).readBytes(), Charsets.US_ASCII)
            return doc
        }

        @Implementation
        fun getPageCount(doc: PdfDocument): Int = Regex("/Type /Page\\b(?!s)").findAll(pages[doc]!!).count()

        @Implementation
        fun getPageSize(doc: PdfDocument, index: Int): Size =
            Regex("/MediaBox \\[0 0 (\\d+) (\\d+)]").find(pages[doc]!!)!!.groupValues.let { Size(it[1].toInt(), it[2].toInt()) }
    }

    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppRunner.freshInstall()
        server = StubServer.start(StubServer.DEFAULT_PORT)
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
        // Granting the phone-state permission up front keeps the launches from stopping at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    @After
    fun stop() { server?.stop() }

    private fun settle() {
        // idleFor moves the main looper's clock ahead 500 ms so delayed posts run before
        // AppRunner.settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        AppRunner.settle()
    }

    /** A later launch (home has fetched the module keys), then the drawer item; returns the host and the screen. */
    private fun open(menuId: Int, host: MainActivityWithDrawer = AppRunner.launch() as MainActivityWithDrawer): Pair<MainActivityWithDrawer, Fragment> {
        host.displayView(menuId)
        settle()
        // The fragment filling the drawer's container is the screen under test.
        return host to host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!
    }

    private val network get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Takes the device's network away; returns the one it had. */
    private fun offline(): android.net.NetworkInfo? = network.activeNetworkInfo.also { shadowOf(network).setActiveNetworkInfo(null) }

    private fun web(f: Fragment, id: Int = R.id.webview_cms): WebView = f.requireView().findViewById(id)

    private fun url(f: Fragment, id: Int = R.id.webview_cms): String = shadowOf(web(f, id)).lastLoadedUrl

    /** The text of the page at [url], as its WebView would show it. */
    private fun pageText(url: String) = URL(url).readText().replace(Regex("<[^>]+>"), " ").replace(Regex("\\s+"), " ")

    /**
     * Reads every page title from the adapter, including pages not created yet.
     */
    private fun titles(pager: ViewPager) = (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() }

    private fun texts(v: View) = AppRunner.visibleTexts(v.context as android.app.Activity)

    @Test
    fun faqShowsATabPerEntryAndLoadsEachPage() {
        val (host, faq) = open(R.id.menu_faq)
        assertTrue(faq is CmsPagesWithTabFragment)
        assertEquals(listOf("General", "Race day", "Course rules"), titles(faq.requireView().findViewById(R.id.viewpager_cms)))
        assertTrue(texts(faq.requireView()).containsAll(listOf("General", "Race day", "Course rules")))
        val pages = faq.childFragmentManager.fragments
        // Only CMSHandler pages carry a url; the third tab is a PDF page. The urls are sorted so
        // the check does not depend on the order the fragments were added.
        val urls = pages.filterIsInstance<CMSHandler>().map { url(it) }
        assertEquals(listOf("${server!!.baseUrl()}cmsPage/faq_general?lang=en", "${server!!.baseUrl()}cmsPage/faq_race_day?lang=en"), urls.sorted())
        assertTrue(pageText(urls.first { it.contains("general") }).contains("Can I change my event? Yes, until the expo closes."))
        // the PDF entry is downloaded into the app's folder and handed to the PDF view
        val rules = pages.filterIsInstance<PDFFragment>().single()
        // The downloaded file starts with the "%PDF-" header, so the bytes served were stored as
        // they came.
        assertTrue(File(Util.getRootDirPath(app), "course_rules.pdf").readText().startsWith("%PDF-"))
        assertEquals(1, rules.requireView().findViewById<PDFView>(R.id.pdfView).pageCount)

        // the drawer's disclaimer page (CMSPageActivity) is the same screen with the disclaimer module
        host.displayView(R.id.menu_disclaimer)
        // The disclaimer is a separate activity, so its intent is taken from the host and started
        // by hand.
        val disclaimer = AppRunner.start(shadowOf(host).nextStartedActivity) as CMSPageActivity
        settle()
        val tabs = disclaimer.supportFragmentManager.findFragmentById(R.id.rl_frag_container)!!
        // With only one entry the tab strip is hidden.
        assertEquals(View.GONE, tabs.requireView().findViewById<View>(R.id.tab_layout_cms).visibility)
        val page = url(tabs.childFragmentManager.fragments.filterIsInstance<CMSHandler>().single())
        assertEquals("${server!!.baseUrl()}cmsPage/disclaimer?lang=en", page)
        assertTrue(pageText(page).contains("Times in the app are unofficial until the results are confirmed."))
    }

    @Test
    fun eventsTabsListTheMarathonEventsByStartTimeAndShowTheChosenOne() {
        val (_, events) = open(R.id.menu_events)
        val pager = events.requireView().findViewById<ViewPager>(R.id.viewpager_race_events)
        assertEquals(listOf("Race Week", "Events", "Race Day"), titles(pager))
        // Page 2 is Race Day; settle lets the pager create its fragment before it is looked up.
        pager.currentItem = 2
        settle()
        // The three pages are told apart by their "Module" argument rather than by position.
        val raceDay = events.childFragmentManager.fragments.first { it.arguments?.getString("Module") == "raceday" } as CmsPagesWithEventListFragment
        val spinner = raceDay.requireView().findViewById<Spinner>(R.id.sp_events_list)
        // The spinner is ordered by start time: from the page texts, Half Marathon starts at 05:30
        // and so comes before the Full Marathon at 06:00.
        assertEquals(listOf("Half Marathon", "Full Marathon", "10K Open"),
            (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as CommonEventBean).title })
        assertTrue(texts(spinner).contains("Half Marathon"))
        fun shown() = raceDay.childFragmentManager.findFragmentById(R.id.rl_cms_view) as CMSHandler
        // Before any choice the first spinner entry's page is shown.
        assertTrue(pageText(url(shown())).contains("Half Marathon Start 05:30, 21.0975 km."))

        spinner.setSelection(1)
        settle()
        // Choosing the second entry loads its event page by id, here eventPage/1.
        assertEquals("${server!!.baseUrl()}eventPage/1?lang=en", url(shown()))
        assertTrue(pageText(url(shown())).contains("Start 06:00, 42.195 km. Men Open: record 02:08:09."))
        // race week lists its own entries
        val raceWeek = events.childFragmentManager.fragments.first { it.arguments?.getString("Module") == "raceweek" }
        val weekList = raceWeek.requireView().findViewById<Spinner>(R.id.sp_events_list)
        assertEquals(listOf("Bib pickup", "Pasta party"), (0 until weekList.adapter.count).map { (weekList.adapter.getItem(it) as CommonEventBean).title })
    }

    @Test
    fun expoFloorPlanIsDownloadedToTheAppFolderAndHandedToThePdfView() {
        val (_, expo) = open(R.id.menu_expo_floor_plan)
        // one entry: no tabs, its document fills the screen
        assertEquals(View.GONE, expo.requireView().findViewById<View>(R.id.tab_layout_cms).visibility)
        // One entry gives a single child, a PDFFragment, filling the screen.
        val pdf = expo.childFragmentManager.fragments.single() as PDFFragment
        val file = File(Util.getRootDirPath(app), "expo_floor_plan.pdf")
        assertTrue(file.readText().contains("(Hall A: bib pickup and information desk) Tj"))
        val view = pdf.requireView().findViewById<PDFView>(R.id.pdfView)
        assertEquals(View.VISIBLE, view.visibility)
        // Two pages, counted by the shadow from the floor plan's own bytes.
        assertEquals(2, view.pageCount)
        // The shadow was handed the same text as the file on disk, so the view opened the
        // downloaded copy.
        assertTrue(Pdfium.pages.values.contains(file.readText()))
    }

    @Test
    fun featuredBiosShowTheBioPageTheModulesName() {
        val (_, bios) = open(R.id.menu_featured_bios)
        assertTrue(bios is FeatureBioFragment)
        val url = url(bios, R.id.webview)
        // This url carries no lang parameter, unlike the CMS pages.
        assertEquals("${server!!.baseUrl()}featuredBios", url)
        val text = pageText(url)
        assertTrue(text, text.contains("Liam Karlsson (1009) Full Marathon, SWE Two-time winner of the city half"))
        assertTrue(text.contains("Vikram Ek (3007) Half Marathon, SWE"))
    }

    @Test
    fun bioPageMailLinkOpensAMailAppAndACertificateErrorIsNotContinued() {
        val (host, bios) = open(R.id.menu_featured_bios)
        val web = web(bios, R.id.webview)
        val client = shadowOf(web).webViewClient
        // true means the app handles the mail link itself and starts an activity instead of
        // loading it.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:press@marathon.example"))
        // The started intent wraps the mail intent in EXTRA_INTENT, and the address travels as a
        // one-element EXTRA_EMAIL array.
        val mail = shadowOf(host).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("press@marathon.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // a PDF link tapped online opens the PDF screen with its url
        val pdf = "${server!!.baseUrl()}docs/course_rules.pdf"
        // A link to a PDF is also taken by the app and opens PdfViewActivity with the url in
        // "PDFURL".
        assertTrue(client.shouldOverrideUrlLoading(web, pdf))
        val viewer = shadowOf(host).nextStartedActivity
        assertEquals(PdfViewActivity::class.java.name, viewer.component!!.className)
        assertEquals(pdf, viewer.getStringExtra("PDFURL"))
        // a page with a bad certificate: Continue on the warning doesn't load it
        val handler = Shadow.newInstanceOf(SslErrorHandler::class.java)
        client.onReceivedSslError(web, handler,
            SslError(SslError.SSL_EXPIRED, SslCertificate("bios", "ca", "2020-01-01", "2021-01-01"), "https://bios.example/"))
        // Even with the warning's positive button tapped, the handler records only a cancel and
        // never a proceed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(shadowOf(handler).wasProceedCalled())
        assertTrue(shadowOf(handler).wasCancelCalled())
    }

    @Test
    fun aLoadedPageIsThenReadFromCacheAndOfflineTheLastModuleListShows() {
        // The original network is kept so the test can come back online.
        val wifi = offline()
        val (host, first) = open(R.id.menu_faq)
        // Offline on a first visit, with nothing cached, the screen shows only the no-connection
        // message.
        assertTrue(texts(first.requireView()).contains("No internet connection."))

        shadowOf(network).setActiveNetworkInfo(wifi)
        val (_, faq) = open(R.id.menu_faq, host)
        val general = faq.childFragmentManager.fragments.filterIsInstance<CMSHandler>().first { url(it).contains("faq_general") }
        // Online, pages are fetched with LOAD_NO_CACHE, so the server's current version is shown.
        assertEquals(WebSettings.LOAD_NO_CACHE, web(general).settings.cacheMode)
        // the WebView reports the page loaded: its version (2) is now the cached one
        shadowOf(web(general)).webViewClient.onPageFinished(web(general), url(general))
        // Only a finished page records its version, under the page's key with "Olden" appended.
        assertEquals("2", SharedPreferenceManager.getSavedStringDataFromPrefForVersioning(app, "cms_faq_generalOlden"))

        offline()
        val (_, again) = open(R.id.menu_faq, host)
        // Offline again, the tabs come from the module list saved by the online visit.
        assertEquals(listOf("General", "Race day", "Course rules"), titles(again.requireView().findViewById(R.id.viewpager_cms)))
        val cached = again.childFragmentManager.fragments.filterIsInstance<CMSHandler>()
        // The same page now uses LOAD_CACHE_ELSE_NETWORK, so the copy the WebView cached is shown.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web(cached.first { url(it).contains("faq_general") }).settings.cacheMode)
    }

    @Test
    fun pdfViewerReusesTheDownloadedFileAndShowsHtmlInItsWebView() {
        val pdf = "${server!!.baseUrl()}docs/course_rules.pdf"
        val first = AppRunner.start(Intent(app, PdfViewActivity::class.java).putExtra("PDFURL", pdf).putExtra("fileName", "rules")) as PdfViewActivity
        settle()
        // The toast confirms the download finished before the file is read.
        assertEquals("downloadComplete", ShadowToast.getTextOfLatestToast())
        // The file name is the fileName extra plus ".pdf".
        val file = File(Util.getRootDirPath(app), "rules.pdf")
        assertTrue(file.readText().contains("(Stay inside the course barriers) Tj"))
        assertEquals(1, first.findViewById<PDFView>(R.id.pdfView).pageCount)

        // the same name again is shown from the file, without a download
        server!!.stop()
        server = null
        val again = AppRunner.start(Intent(app, PdfViewActivity::class.java).putExtra("PDFURL", pdf).putExtra("fileName", "rules")) as PdfViewActivity
        settle()
        // With the file already on disk there is no download to wait for, so the progress bar is
        // hidden.
        assertEquals(View.GONE, again.findViewById<View>(R.id.progressBar).visibility)
        assertEquals(1, again.findViewById<PDFView>(R.id.pdfView).pageCount)

        val html = "http://localhost:8099/cmsPage/faq_general.html"
        // A url that isn't a PDF is loaded into the viewer's WebView, and no fileName is given.
        val page = AppRunner.start(Intent(app, PdfViewActivity::class.java).putExtra("PDFURL", html)) as PdfViewActivity
        assertEquals(html, shadowOf(page.findViewById<WebView>(R.id.wv_document)).lastLoadedUrl)
        // Without a fileName nothing is written under the name "null.pdf".
        assertFalse(File(Util.getRootDirPath(app), "null.pdf").exists())
    }

    @Test
    fun serverDownShowsNoDataAndKeepsNoDocument() {
        // Launched while the server is still up, so only the FAQ screen's requests fail.
        val host = AppRunner.launch() as MainActivityWithDrawer
        server!!.stop()
        server = null
        val (_, faq) = open(R.id.menu_faq, host)
        assertTrue(texts(faq.requireView()).contains("No data available."))

        val viewer = AppRunner.start(Intent(app, PdfViewActivity::class.java)
            .putExtra("PDFURL", "http://localhost:8099/docs/expo_floor_plan.pdf").putExtra("fileName", "plan")) as PdfViewActivity
        settle()
        // A failed download shows an error toast that starts with this text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error in downloading file"))
        // The progress bar stays visible after the failure.
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.progressBar).visibility)
        // No file is kept for the failed download.
        assertFalse(File(Util.getRootDirPath(app), "plan.pdf").exists())
    }
}
