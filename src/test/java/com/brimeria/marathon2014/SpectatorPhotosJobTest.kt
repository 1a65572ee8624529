/*
 * Covers the spectator guide, reached through a followed runner, and the photo screen opened from
 * the drawer, both against a StubServer on the default port. Robolectric neither renders a WebView
 * nor runs its script, so page fetches the guide over plain HTTP and pickSpots replays the
 * script's spot-saving POST. The ShortLinks shadow answers Firebase Dynamic Links' short-link
 * request locally and records each long link in a shared list that is cleared before every test.
 * The tall w400dp-h1600dp screen lets more rows be laid out for the child-based lookups.
 */
package com.brimeria.marathon2014

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.utils.DeviceDataUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.photo.PhotoActivity
import com.brimeria.marathon2014.tracking_and_search.view.SearchRunnerFragment
import com.brimeria.marathon2014.tracking_and_search.view.SpectatorGuidewebActivity
import com.brimeria.marathon2014.tracking_split_details.fragment.TrackingSplitDetailsMultipleRunnersFragment
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ShortDynamicLink
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StubServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Spectator guide from a followed runner's details, and runner photos from the drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp", shadows = [SpectatorPhotosJobTest.ShortLinks::class],
    instrumentedPackages = ["com.google.firebase.dynamiclinks"])
class SpectatorPhotosJobTest {

    /** Google's link shortener (Firebase Dynamic Links needs Google's server): answers a short link for the long one. */
    @Implements(DynamicLink.Builder::class)
    class ShortLinks {
        /**
         * Shared across tests; start clears it, so single and isEmpty in a test see only that
         * test's requests.
         */
        companion object { val asked = ArrayList<Uri>() }

        @RealObject private lateinit var builder: DynamicLink.Builder

        @Implementation
        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val long = builder.buildDynamicLink().uri
            asked.add(long)
            // Keeps the long link's scheme and host and uses its string hash in hex as the path; a
            // hash of 255, for example, gives the path "ff". The share test recomputes the same
            // hash to match the shared text's ending.
            val short = Uri.parse("${long.scheme}://${long.authority}/" + Integer.toHexString(long.toString().hashCode()))
            // forResult gives an already completed Task, so listeners the app attaches fire
            // without waiting.
            return Tasks.forResult(object : ShortDynamicLink {
                override fun getShortLink(): Uri = short
                override fun getPreviewLink(): Uri = short.buildUpon().appendQueryParameter("d", "1").build()
                override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
            })
        }
    }

    /**
     * Nullable; tests set it to null after stopping it, so the After hook does not stop it a
     * second time.
     */
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppRunner.freshInstall()
        ShortLinks.asked.clear()
        // the device's id, which the guide is opened with
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
        // The permission is granted up front, so the device-id lookup does not stop at a
        // permission check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    @After
    fun stop() { server?.stop() }

    /**
     * Collects the non-blank text of shown TextViews depth-first; a view that is not shown is
     * skipped along with its whole subtree.
     */
    private fun texts(v: View): List<String> {
        val out = ArrayList<String>()
        fun walk(x: View) {
            if (!x.isShown) return
            if (x is TextView && x.text.isNotBlank()) out.add(x.text.toString())
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    /**
     * Returns the first direct child whose visible texts include text exactly, and throws
     * NoSuchElementException when none does.
     */
    private fun row(list: View, text: String): View =
        (list as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.first { texts(it).contains(text) } }

    /** Follows Noah Nilsson (bib 1005, past halfway) from the drawer's tracking item and opens his spectator guide. */
    private fun guideForNilsson(): SpectatorGuidewebActivity {
        // Starts the server itself, so callers must not start another on the same port.
        server = StubServer.start(StubServer.DEFAULT_PORT)
        val host = AppRunner.launch() as MainActivityWithDrawer
        host.displayView(R.id.menu_race_ambassadors)
        AppRunner.settle()
        val tabs = host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!
        // The search page is a child fragment of the tabbed fragment held in the drawer container.
        val page = tabs.childFragmentManager.fragments.first { it is SearchRunnerFragment }.requireView()
        page.findViewById<EditText>(R.id.et_search).setText("Nilsson")
        page.findViewById<View>(R.id.iv_search).performClick()
        AppRunner.settle()
        // Adds bib 1005 from the search results, then Done confirms the tracked list.
        row(page.findViewById(R.id.rv_search_runner), "1005").findViewById<View>(R.id.iv_add_runner).performClick()
        page.findViewById<View>(R.id.tv_done).performClick()
        AppRunner.settle()
        row(page.findViewById(R.id.rv_tracked_runners), "Noah Nilsson").findViewById<View>(R.id.rl_tracked_runnr_main_layout).performClick()
        val details = AppRunner.start(shadowOf(host).nextStartedActivity) as androidx.fragment.app.FragmentActivity
        // idleFor moves the main looper's clock forward one second so delayed posts on the details
        // screen run; settle then finishes what they queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppRunner.settle()
        details.supportFragmentManager.fragments.first { it is TrackingSplitDetailsMultipleRunnersFragment && it.isVisible }
            .requireView().findViewById<View>(R.id.tv_spectator_guide).performClick()
        return AppRunner.start(shadowOf(details).nextStartedActivity) as SpectatorGuidewebActivity
    }

    /** The page the guide's WebView shows, fetched as the WebView would (Robolectric's WebView renders nothing). */
    private fun page(url: String) = URL(url).readText()

    /** What the guide page's script sends when the spectator picks spots (the WebView runs no script here). */
    private fun pickSpots(uuid: String, bib: String, markers: String) {
        val c = URL("http://localhost:${StubServer.DEFAULT_PORT}/updateEntry").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // The body matches the fields the guide's script sends; markers is a comma-separated list
        // of marker numbers.
        c.outputStream.use { it.write("""{"UUID":"$uuid","bibNo":"$bib","marathonName":"tnycm24","mileInfo":"$markers"}""".toByteArray()) }
        // The server's reply must carry code "0" for the save to count.
        assertTrue(c.inputStream.reader().readText().contains("\"code\":\"0\""))
    }

    @Test
    fun guideOpensForAFollowedRunnerAndSharesTheSavedSpots() {
        val guide = guideForNilsson()
        val url = shadowOf(guide.findViewById<WebView>(R.id.wv_emoji)).lastLoadedUrl
        val uuid = DeviceDataUtils.getUniqueDeviceID(app)!!
        assertTrue(url, url.startsWith("http://localhost:8099/pages/spectator_guide?"))
        // The query is decoded with the app's own decodeString before comparing, so the check
        // holds whatever encoding the app applied.
        assertEquals("bibNo=1005&UUID=$uuid", LibraryUtils.decodeString(url.substringAfter('?')))
        val before = page(url)
        assertTrue(before, before.contains("Where to see Noah Nilsson") && before.contains("km 10 · Sea Face · passed")
                && before.contains("km 30 · City Park · open"))
        // Picks markers 30 and 42; after this the km 30 spot must read saved instead of open.
        pickSpots(uuid, "1005", "30,42")
        assertTrue(page(url).contains("km 30 · City Park · saved"))
        // sharing reads the saved spots back (getSplitInfo) and shares a short link that carries them
        shadowOf(guide).clickMenuItem(R.id.menu_share)
        AppRunner.settle()
        val chooser = shadowOf(guide).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Download the Riverside Race App to view spectator guide for Noah Nilsson"))
        val long = ShortLinks.asked.single()
        assertTrue(text.endsWith(Integer.toHexString(long.toString().hashCode())))
        // The long link nests the target two levels deep in link parameters; the inner link
        // carries the bib, the name and the picked markers.
        val shared = Uri.parse(Uri.parse(long.getQueryParameter("link")).getQueryParameter("link"))
        assertEquals(listOf("1005", "Noah Nilsson", "30,42"),
            listOf(shared.getQueryParameter("pid"), shared.getQueryParameter("runner_name"), shared.getQueryParameter("greenMile")))
    }

    @Test
    fun guideRulesNoItineraryServerDownAndCertificateError() {
        val guide = guideForNilsson()
        shadowOf(guide).clickMenuItem(R.id.menu_share)
        AppRunner.settle()
        // The first share, made before any spot is picked, is refused with this toast.
        assertEquals("You will need to create an itinerary before sharing it", ShadowToast.getTextOfLatestToast())
        server!!.stop()
        // Set to null after stopping, so the After hook does not stop it again.
        server = null
        shadowOf(guide).clickMenuItem(R.id.menu_share)
        AppRunner.settle()
        assertEquals("No data available", ShadowToast.getTextOfLatestToast())
        // Neither refused share reached the shortener.
        assertTrue(ShortLinks.asked.isEmpty())
        // a page with a bad certificate: the user is asked before the page goes on
        val web = guide.findViewById<WebView>(R.id.wv_emoji)
        // Shadow.newInstanceOf makes an SslErrorHandler without calling its constructor; the
        // client must show a dialog rather than go on by itself.
        shadowOf(web).webViewClient.onReceivedSslError(web, Shadow.newInstanceOf(SslErrorHandler::class.java),
            SslError(SslError.SSL_EXPIRED, SslCertificate("guide", "ca", "2020-01-01", "2021-01-01"), "https://guide.example/"))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.cms_notification_error_ssl_cert_invalid), shadowOf(dialog).message.toString())
    }

    private fun photos(host: MainActivityWithDrawer): PhotoActivity {
        // The media item starts PhotoActivity instead of swapping the container's fragment.
        host.displayView(R.id.menu_media)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, next.component?.className)
        return AppRunner.start(next) as PhotoActivity
    }

    @Test
    fun photoGridListsTheRunnersPhotos() {
        server = StubServer.start(StubServer.DEFAULT_PORT)
        val photos = photos(AppRunner.launch() as MainActivityWithDrawer)
        val flipper = photos.findViewById<ViewFlipper>(R.id.view_flipper_template_cheer_card)
        val grid = photos.findViewById<RecyclerView>(R.id.rv_template_cards)
        assertEquals(grid, flipper.currentView)
        // the five photos of runners who have passed the photo's split, and the footer
        assertEquals(6, grid.adapter!!.itemCount)
        // Counting only children that have iv_template leaves out the footer.
        assertEquals(5, (0 until grid.childCount).count { grid.getChildAt(it).findViewById<View>(R.id.iv_template) != null })
        photos.findViewById<View>(R.id.btn_open_gallery).performClick()
        assertEquals("http://localhost:8099/pages/photos", shadowOf(photos).nextStartedActivity.dataString)
    }

    @Test
    fun photosNoneHeldThenServerDown() {
        // a stand-in that holds no photos
        val data = File("target/guide-nophotos").apply { deleteRecursively(); mkdirs() }
        File("stubs/server/data").listFiles()!!.forEach { it.copyTo(File(data, it.name)) }
        File(data, "photos.json").writeText("""{"photos": []}""")
        server = StubServer.start(StubServer.DEFAULT_PORT, data)
        val message = "Photos not available at the moment. Please revisit the page later."
        val host = AppRunner.launch() as MainActivityWithDrawer
        var photos = photos(host)
        // With no photos, the flipper's current view is a TextView holding the message.
        assertEquals(message, (photos.findViewById<ViewFlipper>(R.id.view_flipper_template_cheer_card).currentView as TextView).text)
        server!!.stop()
        server = null
        // Opening photos again with the server down must show the same message somewhere in the
        // window.
        photos = photos(host)
        assertTrue(texts(photos.window.decorView).contains(message))
    }
}
