/*
 * Exercises the drawer's tracking screens against a StubServer on a tall w400dp-h1600dp screen,
 * where the ten-row splits table and the pace chart are all laid out. Each test launches with the
 * first-launch flag saved and phone-state permission granted, opens the tracking item, and picks
 * the Following or Me tab fragment by type. followBerg and details chain a search, a follow, Done
 * and a tap on the followed row into the split-details activity, whose visible pager page is then
 * inspected. Views are read through texts, a walk over shown TextViews, and every activity the app
 * starts is taken from Robolectric's recorded intents.
 */
package com.brimeria.marathon2014

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.camera_frames.VictoryClickActivity
import com.brimeria.marathon2014.cms_handler.CMSHandler
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.motivationalmsg.TrackingMotivationalMsgActivity
import com.brimeria.marathon2014.photo.PhotoActivity
import com.brimeria.marathon2014.tracking_and_search.view.SearchRunnerFragment
import com.brimeria.marathon2014.tracking_and_search.view.SearchRunnerFragmentMe
import com.brimeria.marathon2014.tracking_split_details.TrackingSplitDetailsMultipleRunnersActivity
import com.brimeria.marathon2014.tracking_split_details.fragment.TrackingSplitDetailsMultipleRunnersFragment
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.JsonObject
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.server.StubServer
import java.io.File
import java.net.URL
import java.time.Duration

/** Search and follow, runner details, the victory photo and motivational messages, from the drawer's tracking item. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class TrackingJobTest {

    /**
     * This is nullable so tests that stop the server can drop it. stop() only stops a server that
     * is still set.
     */
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppRunner.freshInstall()
        server = StubServer.start(StubServer.DEFAULT_PORT)
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
        // the user lets home read the phone state, so the host shows the drawer screen at once
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    @After
    fun stop() { server?.stop() }

    /** A later launch, then the drawer's tracking item; returns the host and its "Following" page. */
    private fun following(): Pair<MainActivityWithDrawer, View> = tab(SearchRunnerFragment::class.java)

    /** The drawer's tracking item, then the page of the tab of type [page] ("Following" or "Me"). */
    private fun tab(page: Class<out Fragment>): Pair<MainActivityWithDrawer, View> {
        // Each call makes a new host, so the host from followBerg and one from a later following()
        // call are different activities that share saved preferences.
        val host = AppRunner.launch() as MainActivityWithDrawer
        host.displayView(R.id.menu_race_ambassadors)
        AppRunner.settle()
        // The drawer container holds a tab fragment, and its child manager owns the tab pages. The
        // first page of the requested class is taken, and requireView throws if that page has no
        // view yet.
        val tabs = host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!
        return host to tabs.childFragmentManager.fragments.first { page.isInstance(it) }.requireView()
    }

    /**
     * Types the key and clicks the search icon, with no keyboard action involved. settle follows
     * the click, as in the other helpers.
     */
    private fun search(page: View, key: String) {
        page.findViewById<EditText>(R.id.et_search).setText(key)
        page.findViewById<View>(R.id.iv_search).performClick()
        AppRunner.settle()
    }

    /**
     * Collects text depth-first from shown views only. A hidden view ends its whole subtree and
     * blank text is skipped. EditTexts count because they are TextViews. The order follows the
     * view tree, which the splits-header check depends on.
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

    /** The row of the list under [list] showing [text]. */
    private fun row(list: View, text: String): View =
        (list as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.first { texts(it).contains(text) } }

    /** Follows Arjun Berg (bib 1001) from a search and taps Done. */
    private fun followBerg(): Pair<MainActivityWithDrawer, View> {
        val (host, page) = following()
        search(page, "Berg")
        // The row is picked by bib, because the same search also lists bib 3001.
        row(page.findViewById(R.id.rv_search_runner), "1001").findViewById<View>(R.id.iv_add_runner).performClick()
        assertEquals("Arjun Berg Added", ShadowToast.getTextOfLatestToast())
        page.findViewById<View>(R.id.tv_done).performClick()
        AppRunner.settle()
        return host to page
    }

    private fun details(host: Activity, page: View): TrackingSplitDetailsMultipleRunnersActivity {
        // Tapping the followed row's main layout opens the details. The class of the recorded
        // intent is checked before it is started.
        row(page.findViewById(R.id.rv_tracked_runners), "Arjun Berg").findViewById<View>(R.id.rl_tracked_runnr_main_layout).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(TrackingSplitDetailsMultipleRunnersActivity::class.java.name, next.component?.className)
        val activity = AppRunner.start(next) as TrackingSplitDetailsMultipleRunnersActivity
        // the pager hands the runner to its page half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppRunner.settle()
        return activity
    }

    /**
     * Several details fragments can sit in the manager, and only the one whose isVisible is true
     * is taken.
     */
    private fun shownFragment(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.fragments.first { it is TrackingSplitDetailsMultipleRunnersFragment && it.isVisible }

    @Test
    fun searchFollowsARunnerAndShowsItsCheckpointStatus() {
        val (_, page) = following()
        search(page, "Berg")
        val results = texts(page.findViewById(R.id.rv_search_runner))
        // The search lists bibs 1001 and 3001 along with both race names, and has no entry
        // containing the other runner's surname.
        assertTrue(results.toString(), results.containsAll(listOf("Arjun Berg", "1001", "Full Marathon", "3001", "Half Marathon")))
        assertTrue(results.none { it.contains("Rao") })
        // following one and tapping Done shows it with the last checkpoint it passed
        row(page.findViewById(R.id.rv_search_runner), "1001").findViewById<View>(R.id.iv_add_runner).performClick()
        page.findViewById<View>(R.id.tv_done).performClick()
        AppRunner.settle()
        val followed = texts(page.findViewById(R.id.rv_tracked_runners))
        assertTrue(followed.toString(), followed.containsAll(listOf("Arjun Berg", "1001", "Finish", "03:21:49", "Club", "City Striders", "Charity", "Clean Water Trust")))
        // Followed runners are saved under TRACKED_RUNNERS with a C before the bib, so bib 1001 is
        // stored as C1001.
        assertTrue(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, GlobalCodes.TRACKED_RUNNERS)!!.contains("C1001"))
    }

    @Test
    fun detailsShowTheSplitsAndThePaceGraph() {
        val (host, page) = followBerg()
        val split = details(host, page)
        val shown = shownFragment(split).requireView()
        val all = texts(shown)
        // the pace column in the unit its header names (miles, the app's default): 5 km in 24:24
        assertTrue(all.toString(), all.containsAll(listOf("Arjun Berg", "Full Marathon", "5 km", "00:24:24", "Pace\n(min/mile)", "07:51")))
        // the splits table holds every split passed, the finish last
        val rows = shown.findViewById<RecyclerView>(R.id.rv_checkpoint_details)
        // The adapter holds one item per split passed: ten here, with the finish last.
        assertEquals(10, rows.adapter!!.itemCount)
        // ... all drawn, under the table's headers, with no error panel on good data
        assertEquals(10, rows.childCount)
        // indexOf gives -1 for a missing text, so this range check fails both when the header is
        // absent and when it comes after the first split.
        assertTrue(all.toString(), all.indexOf("Splits\n(mile)") in 0 until all.indexOf("5 km"))
        assertFalse(all.contains("Error"))
        val chart = shown.findViewById<LineChart>(R.id.chart)
        // The chart has one point per split: its first data set holds ten values, the same count
        // as the table.
        assertEquals(10, (chart.data.dataSets[0] as com.github.mikephil.charting.data.LineDataSet).values.size)
        // the page fills the window under the runner's header, so the pace graph is on screen
        assertTrue(chart.getGlobalVisibleRect(Rect()))
    }

    @Test
    fun detailsPaceGraphShowsTheAveragePaceLine() {
        val (host, page) = followBerg()
        val chart = shownFragment(details(host, page)).requireView().findViewById<LineChart>(R.id.chart)
        // the runner's average pace from the server (04:47 a km over 03:21:49), plotted like the paces as m.ss
        assertEquals(4.47f, chart.axisLeft.limitLines.single().limit, 0.001f)
    }

    /**
     * Camera permission and a resolvable capture activity are set up once the details are open.
     * The test fills the capture intent's output file itself, and the OK result starts the victory
     * screen, whose share item writes the composed card to the cache.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // real pixels, read from the photo's file
    fun victoryPhotoIsSharedWithTheResultOverIt() {
        val (host, page) = followBerg()
        val split = details(host, page)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // the device's camera app, which takes the picture
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "Camera" } })
        shownFragment(split).requireView().findViewById<View>(R.id.tv_victory_click).performClick()
        val camera = shadowOf(split).nextStartedActivityForResult
        // The capture was started for result, and the same intent must also be the next plain
        // started intent.
        assertEquals(camera.intent, shadowOf(split).nextStartedActivity)  // the camera app opens
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // the camera app writes the picture to the file the app named (its FileProvider maps the cache folder)
        File(split.externalCacheDir, output.lastPathSegment!!).outputStream().use {
            // The test writes a 64x48 all-blue JPEG. Quality-90 compression shifts colours
            // slightly, which is why the check below only asks for a blue channel above 200.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result's data intent is empty, because the picture arrives through the EXTRA_OUTPUT
        // file.
        shadowOf(split).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        val victory = AppRunner.start(shadowOf(split).nextStartedActivity) as VictoryClickActivity
        val photo = (victory.findViewById<ImageView>(R.id.iv_selfie_view).drawable as BitmapDrawable).bitmap
        assertTrue(Color.blue(photo.getPixel(photo.width / 2, photo.height / 2)) > 200)  // the picture taken
        val overlay = AppRunner.visibleTexts(victory)  // the app shows miles until the user picks km
        // 26.22mi is the full marathon distance, 42.195 km / 1.609344 ≈ 26.219 miles, rounded to
        // two decimals.
        assertTrue(overlay.toString(), overlay.containsAll(listOf("Arjun Berg", "1001", "26.22mi", "03:21:49")))
        shadowOf(victory).clickMenuItem(R.id.menu_share)
        val chooser = shadowOf(victory).nextStartedActivity
        // The chooser wraps the share intent in EXTRA_INTENT. Its EXTRA_STREAM Uri names a file in
        // the external cache folder by its last path segment.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val picture = BitmapFactory.decodeFile(File(victory.externalCacheDir, shared.lastPathSegment!!).path)
        // the shared picture is the photo with the result panel drawn over it
        val card = victory.findViewById<View>(R.id.cl_victory_click)
        assertTrue(card.height > 0)
        // The sizes match the card view, not the 64x48 photo, which shows the shared picture is
        // the card's drawing.
        assertEquals(card.width to card.height, picture.width to picture.height)
    }

    @Test
    fun searchRulesEmptyKeyNoMatchAndServerDown() {
        val (_, page) = following()
        // A key made only of spaces is refused as empty.
        search(page, "  ")
        assertEquals(app.getString(R.string.tracking_empty_search_error), ShadowToast.getTextOfLatestToast())
        search(page, "Zlatan")
        // The no-match toast quotes the key exactly as typed.
        assertEquals("No runner found for \"Zlatan\"", ShadowToast.getTextOfLatestToast())
        server!!.stop()
        server = null
        // Once the server is stopped, the same search shows the no-data toast and the page falls
        // back to its no-runners title.
        search(page, "Berg")
        assertEquals(app.getString(R.string.error_no_data_available), ShadowToast.getTextOfLatestToast())
        assertTrue(texts(page).contains(app.getString(R.string.tracking_no_runners_title)))
    }

    @Test
    fun meTabKeepsTheRunnerTheUserPicksAsThemselves() {
        val (_, page) = tab(SearchRunnerFragmentMe::class.java)
        // On the Me tab, the add button marks the picked runner as the user. It sets
        // RACE_TRACKING_ME_FLAG rather than adding the runner to the followed list.
        search(page, "Rao")
        row(page.findViewById(R.id.rv_search_runner), "1002").findViewById<View>(R.id.iv_add_runner).performClick()
        AppRunner.settle()
        assertTrue(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "RACE_TRACKING_ME_FLAG"))
        // the tab then shows that runner's own result, handed to its page a moment later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppRunner.settle()
        val me = texts(page)
        assertTrue(me.toString(), me.containsAll(listOf("Olivia Rao", "Full Marathon")))
        // "Me" is kept apart from the runners the user follows
        assertTrue(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, GlobalCodes.TRACKED_RUNNERS_VR)!!.contains("C1002"))
        assertEquals(null, SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, GlobalCodes.TRACKED_RUNNERS))
    }

    @Test
    fun voiceSearchRunsTheRecognisedWords() {
        val (host, page) = following()
        page.findViewById<View>(R.id.ll_mike_btn).performClick()
        // Other for-result starts may be queued ahead of the recogniser's. The sequence pulls them
        // until one has an action, and throws NoSuchElementException if the queue runs out first,
        // since a null ends the sequence.
        val asked = generateSequence { shadowOf(host).nextStartedActivityForResult }.first { it.intent.action != null }
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        // the recogniser hands back what it heard
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Larsson")))
        AppRunner.settle()
        // The recognised phrase becomes the search text, and the search runs without a tap on
        // iv_search.
        assertEquals("Larsson", page.findViewById<EditText>(R.id.et_search).text.toString())
        assertTrue(texts(page.findViewById(R.id.rv_search_runner)).containsAll(listOf("Felix Larsson", "1003")))
        // nothing heard
        page.findViewById<View>(R.id.ll_mike_btn).performClick()
        // A cancelled recogniser with null data produces the tracking_floating_permission_error
        // toast.
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(app.getString(R.string.tracking_floating_permission_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(shadows = [SettingsJobTest.FcmToken::class], instrumentedPackages = ["com.google.firebase.iid"])
    fun followedRunnersGoToPushAndTheLimitStopsMore() {
        // This test uses a fixed ANDROID_ID. The push entry is then looked up by the IMEI_NO value
        // the app saved.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-42")
        val (host, page) = followBerg()
        // the home screen registered the device for push on the way; following sends the favourites
        host.displayView(R.id.menu_race_ambassadors)
        AppRunner.settle()
        val uid = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "IMEI_NO")!!
        // The server keeps push devices in a map keyed by that value. favourites is a JSON array
        // of chip codes, which here holds only C1001.
        val device = server!!.store().map("push_devices")[uid] as JsonObject
        assertEquals("[\"C1001\"]", device.get("favourites").toString())
        // with room for one runner only, a second is refused with the limit in the message
        GlobalCodes.settings.favRunnerLimit = 1
        val (_, again) = following()
        search(again, "Rao")
        row(again.findViewById(R.id.rv_search_runner), "1002").findViewById<View>(R.id.iv_add_runner).performClick()
        // The expected message is the tracking_max_num_search format filled with the limit as
        // text, "1".
        assertEquals(String.format(app.getString(R.string.tracking_max_num_search), "1"), ShadowToast.getTextOfLatestToast())
        assertFalse(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, GlobalCodes.TRACKED_RUNNERS)!!.contains("C1002"))
    }

    @Test
    fun detailsOpenTheCertificateAndShareTheScreen() {
        val (host, page) = followBerg()
        val split = details(host, page)
        val shown = shownFragment(split).requireView()
        shown.findViewById<View>(R.id.tv_digital_certificate).performClick()
        AppRunner.settle()
        // the finisher's certificate opens in the browser
        val browser = generateSequence { shadowOf(split).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        // The URL uses the server's port and the bib 1001, without the C prefix.
        assertEquals(StubServer.DEFAULT_PORT.let { "http://localhost:$it/tracking/certificate/1001" }, browser.dataString)
        shown.findViewById<View>(R.id.tv_shares_runner).performClick()
        val chooser = shadowOf(split).nextStartedActivity
        val shot = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // tv_shares_runner writes a screenshot to the external cache. A positive width after
        // decoding shows a real image was saved.
        assertTrue(BitmapFactory.decodeFile(File(split.externalCacheDir, shot.lastPathSegment!!).path).width > 0)
        // the server gives this runner no result badge to share
        shown.findViewById<View>(R.id.tv_share_results).performClick()
        assertEquals(app.getString(R.string.error_no_data_available), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun detailsOpenTheRunnersMotivationalPageAndOnlyTheirPhotos() {
        val (host, page) = followBerg()
        val split = details(host, page)
        val shown = shownFragment(split).requireView()
        // drawn as the other enabled buttons: the active colour and an icon over the word
        val msgs = shown.findViewById<TextView>(R.id.tv_motivational_msgs)
        // The enabled look is checked on the drawing itself: the same text colour as tv_map, plus
        // a top compound drawable (index 1 of left, top, right, bottom).
        assertEquals(shown.findViewById<TextView>(R.id.tv_map).currentTextColor, msgs.currentTextColor)
        assertTrue(msgs.compoundDrawables[1] != null)
        msgs.performClick()
        val motivation = AppRunner.start(shadowOf(split).nextStartedActivity) as TrackingMotivationalMsgActivity
        // The messages page is a CMSHandler fragment in rl_moti_msgs, and the test reads its
        // WebView's last loaded URL through the shadow.
        val web = (motivation.supportFragmentManager.findFragmentById(R.id.rl_moti_msgs) as CMSHandler).requireView()
        val url = shadowOf(web.findViewById<WebView>(R.id.webview_cms)).lastLoadedUrl
        // The query carries the chip code C1001 and lang=en, and startsWith allows more parameters
        // after them.
        assertTrue(url, url.startsWith("http://localhost:8099/common/motivationalMsg?chipcode=C1001&marathonName=tnycm24&lang=en"))
        // The page is fetched for real from the running server, and its text names the finish
        // time.
        assertTrue(URL(url).readText().contains("Well done Arjun! You finished in 03:21:49."))
        motivation.findViewById<View>(R.id.iv_close).performClick()
        // The close icon finishes the messages activity.
        assertTrue(motivation.isFinishing)
        // his three photos and the footer, not the other runners'
        shown.findViewById<View>(R.id.tv_photos).performClick()
        val photos = AppRunner.start(shadowOf(split).nextStartedActivity) as PhotoActivity
        assertEquals(4, photos.findViewById<RecyclerView>(R.id.rv_template_cards).adapter!!.itemCount)
    }
}
