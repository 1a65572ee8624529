/*
 * Robolectric tests for the video screens: Tune In Live with its pro-race and course-camera lists,
 * the stream player, the race-ready video and race highlights, on a tall 400 by 1600 dp screen.
 * Setup launches one drawer host per test after setting automatic time, and each test moves
 * through that host with open(), reading the fragment that fills the drawer container. Whether a
 * stream card starts the player or shows a dialog depends on the start and end times the
 * StubServer serves. Tests that shift those times edit the server's data before opening the
 * screen.
 */
package com.brimeria.marathon2014

import android.Manifest
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.race_highlight.RaceHighlightFragment
import com.brimeria.marathon2014.race_ready.watchlive.activity.WatchLiveActivity
import com.brimeria.marathon2014.tuneInLive.LiveStreamwebVindralActivity
import com.brimeria.marathon2014.tuneInLive.ProRaceLiveStream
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import standin.server.StubServer

/** Tune In Live, the "Are you ready" videos and race highlights, from the drawer host. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class LiveVideoJobTest {

    /**
     * Nullable so a test can stop the server early and set this to null, which makes stop() skip
     * it.
     */
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Assigned at the end of start(), after the server, preferences and settings are in place, so
     * the launch sees them all.
     */
    private lateinit var host: MainActivityWithDrawer

    @Before
    fun start() {
        AppRunner.freshInstall()
        server = StubServer.start(StubServer.DEFAULT_PORT)
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // the phone takes its clock from the network, which the live streams require
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        host = AppRunner.launch() as MainActivityWithDrawer
    }

    @After
    fun stop() { server?.stop() }

    /**
     * Returns whatever fragment now fills the drawer container, which may differ from the one the
     * menu id named once a card has replaced it.
     */
    private fun open(menuId: Int): Fragment {
        host.displayView(menuId)
        AppRunner.settle()
        return host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!
    }

    /**
     * Walks the hierarchy from v and collects non-blank TextView texts in layout order. A view
     * that isn't shown is skipped together with all its children.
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
     * The shadow exposes the video uri and playback state that VideoView keeps.
     */
    private fun video(v: VideoView): ShadowVideoView = shadowOf(v)

    /**
     * Reads the description of the most recent dialog; if no dialog has been shown, or it lacks
     * that view, the call fails with an NPE.
     */
    private fun dialogText(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_description).text.toString()

    @Test
    fun proRaceStreamOpensInsideItsWindowOnly() {
        val tuneIn = open(R.id.menu_tune_in_live).requireView()
        assertTrue(texts(tuneIn).containsAll(listOf("Pro Race Live Stream", "Course Cameras", "Watch the Race")))
        tuneIn.findViewById<View>(R.id.ll_watch_the_race).performClick()
        // Watch the Race starts an activity with the page url as its data rather than opening a
        // screen in the app.
        assertEquals("http://localhost:8099/pages/watch_the_race", shadowOf(host).nextStartedActivity.dataString)
        tuneIn.findViewById<View>(R.id.ll_pro_race).performClick()
        AppRunner.settle()
        val pro = host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!
        // The pro-race list replaces the drawer's content fragment instead of starting an
        // activity.
        assertTrue(pro is ProRaceLiveStream)
        // the men's open race is on now (the stand-in's timer window): its stream plays
        pro.requireView().findViewById<View>(R.id.cd_men_open).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(LiveStreamwebVindralActivity::class.java.name, next.component?.className)
        // The channelurl extra names the stream the player loads.
        assertEquals("MEN_OPEN", next.getStringExtra("channelurl"))
        val player = AppRunner.start(next)
        assertEquals("https://live.stream.example/mensopen/master.m3u8",
            shadowOf(player.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // the women's open coverage is over, the men's wheelchair race starts tomorrow
        pro.requireView().findViewById<View>(R.id.cd_women_open).performClick()
        // A card whose coverage has ended shows this dialog and starts nothing.
        assertEquals("Coverage has completed for the 2024 TCS New York City Marathon.", dialogText())
        pro.requireView().findViewById<View>(R.id.cd_men_wheelchair).performClick()
        assertEquals("Coverage of the 2024 TCS NEW YORK CITY MARATHON will begin on November 3rd at 8:00 AM EST.", dialogText())
        // nextStartedActivity pops the queue, and the men's open intent was already taken above,
        // so null means neither dialog card started an activity.
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }

    @Test
    fun proRaceStreamGoesFullscreenWhenItsPageAsks() {
        open(R.id.menu_tune_in_live).requireView().findViewById<View>(R.id.ll_pro_race).performClick()
        AppRunner.settle()
        host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!.requireView().findViewById<View>(R.id.cd_men_open).performClick()
        val player = AppRunner.start(shadowOf(host).nextStartedActivity)
        // the stream page asks for fullscreen video: its video view covers the window, in landscape
        val video = View(player)
        // A no-op callback is enough, because only where the custom view ends up is checked.
        player.findViewById<WebView>(R.id.webview).webChromeClient!!.onShowCustomView(video, WebChromeClient.CustomViewCallback {})
        // The fullscreen view is added straight to the window's decor view, covering everything
        // else.
        assertEquals(player.window.decorView, video.parent)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)
    }

    @Test
    fun courseCamerasAreTappedByTheirLabelledCards() {
        open(R.id.menu_tune_in_live).requireView().findViewById<View>(R.id.ll_course_runner).performClick()
        AppRunner.settle()
        val cameras = host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!.requireView()
        assertTrue(texts(cameras).containsAll(listOf("Start", "Brooklyn", "1st Ave Manhattan", "Bronx", "Finish")))
        fun tap(label: String) {
            // findViewsWithText matches by contained text, ignoring case, so single() fails if any
            // other view's text holds the label.
            var v: View = ArrayList<View>().also { cameras.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single()
            // Climbs from the label to its CardView, which takes the click.
            while (v !is CardView) v = v.parent as View
            v.performClick()
        }
        // the start camera is on air now, Brooklyn's coverage is over
        tap("Start")
        assertEquals("CD_START", shadowOf(host).nextStartedActivity.getStringExtra("channelurl"))
        tap("Brooklyn")
        assertEquals("Coverage has completed for the 2024 TCS New York City Marathon.", dialogText())
    }

    @Test
    fun aStreamThatBeginsWhileItsScreenIsOpenPlaysWhenTapped() {
        // the men's wheelchair race and the Brooklyn camera go on air a few seconds after their screens open
        server!!.data().file("marathon").getAsJsonObject("virtualRun").getAsJsonObject("eventTime").apply {
            // The wheelchair start moves to three seconds after the data is served.
            addProperty("startTimeWcMen", "now+3s")
            addProperty("startTimeAve4", "now+3s")
            // The Brooklyn camera gets an end two hours away, so its window is still open once it
            // starts.
            addProperty("endTimeAve4", "now+2h")
        }
        open(R.id.menu_tune_in_live).requireView().findViewById<View>(R.id.ll_pro_race).performClick()
        // settle(3500) waits past the three-second start while the screen stays open, so the
        // card's state must change without the screen being reopened.
        AppRunner.settle(3500)
        host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!.requireView().findViewById<View>(R.id.cd_men_wheelchair).performClick()
        // The null-safe call lets a dialog in place of the stream fail the assertion instead of
        // raising an NPE.
        assertEquals("MEN_WHEELCHAIR", shadowOf(host).nextStartedActivity?.getStringExtra("channelurl"))

        open(R.id.menu_tune_in_live).requireView().findViewById<View>(R.id.ll_course_runner).performClick()
        AppRunner.settle(3500)
        host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!.requireView().findViewById<View>(R.id.cd_brooklyn).performClick()
        assertEquals("CD_BROOKLYN", shadowOf(host).nextStartedActivity?.getStringExtra("channelurl"))
    }

    @Test
    fun areYouReadyVideoPlaysFromRaceReady() {
        // Race-ready's exercise selector starts WatchLiveActivity.
        open(R.id.menu_race_ready).requireView().findViewById<View>(R.id.rl_selector_exercise).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(WatchLiveActivity::class.java.name, next.component?.className)
        val watch = AppRunner.start(next)
        val shown = AppRunner.visibleTexts(watch)
        assertTrue(shown.toString(), shown.containsAll(listOf("Warm up like a pro", "1204 views",
            "Ten minutes of drills to get your legs ready for race morning.")))
        val player = video(watch.findViewById(R.id.video_view))
        assertEquals("http://localhost:8099/videos/warmup_en.mp4", player.videoURIString)
        // START means the video view was told to play once its uri was set.
        assertEquals(ShadowVideoView.START, player.currentVideoState)
    }

    @Test
    fun highlightsListTheVideosAndPlayTheChosenOne() {
        val page = open(R.id.menu_race_highlights)
        assertTrue(page is RaceHighlightFragment)
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_racevideolist)
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        // Each row shows only its title, so each row yields a single text.
        assertEquals(listOf(listOf("The start on the bridge"), listOf("Finish line emotions"), listOf("Elite race recap")), rows)
        // the newest, most watched plays first; a tapped one plays in its place
        val player = page.requireView().findViewById<VideoView>(R.id.video_view)
        // Before any tap the player holds the first video in the list.
        assertEquals("http://localhost:8099/videos/start_2023.mp4", video(player).videoURIString)
        // Tapping the third row's thumbnail swaps the player's uri in place, without starting an
        // activity.
        list.getChildAt(2).findViewById<View>(R.id.video_thumbnail).performClick()
        assertEquals("http://localhost:8099/videos/elite_2022.mp4", video(player).videoURIString)
        assertTrue(texts(page.requireView()).containsAll(listOf("Race Highlights", "Elite race recap", "9100 views")))
    }

    @Test
    fun serverDownShowsTheScreensMessages() {
        server!!.stop()
        server = null
        open(R.id.menu_race_highlights)
        // Highlights report a failed load with a toast rather than on-screen text.
        assertEquals(app.getString(R.string.error_no_data_available), ShadowToast.getTextOfLatestToast())
        val tuneIn = open(R.id.menu_tune_in_live).requireView()
        // with no stream windows known the stream buttons still open their lists
        assertEquals(View.GONE, tuneIn.findViewById<View>(R.id.pb_tune_in_live).visibility)
        // Highlights and Tune In Live have each shown a toast by now, so at least two.
        assertTrue(ShadowToast.shownToastCount() >= 2)
        open(R.id.menu_race_ready).requireView().findViewById<View>(R.id.rl_selector_exercise).performClick()
        val watch = AppRunner.start(shadowOf(host).nextStartedActivity)
        assertEquals(app.getString(R.string.error_no_data_available), ShadowToast.getTextOfLatestToast())
        // With no video data the player is never given a uri.
        assertEquals(null, video(watch.findViewById(R.id.video_view)).videoURIString)
    }
}
