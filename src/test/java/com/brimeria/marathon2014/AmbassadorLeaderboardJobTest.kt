/*
 * Robolectric tests that drive the drawer host to the leaderboard, the race-ambassador list and
 * the live tracking map against a local StubServer, then check on-screen text, saved preferences
 * and the JavaScript handed to the map's WebView. Each test starts from a fresh install with the
 * first-launch flag set, a device id, and a server on its default port that is retried while
 * another run holds it. The map tests make the shadow WebView report a finished page and read the
 * url the app loads next, which is where followed runner ids arrive as a setpids call. A drawer
 * screen is opened before any map activity is started, so the map reads what that launch stored.
 */
package com.brimeria.marathon2014

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.leaderboard.seekbar.SeekBarWithIntervals
import com.brimeria.marathon2014.tracking_and_search.view.OnMapTrackingActivity
import com.brimeria.marathon2014.tracking_and_search.view.OnMapTrackingNavActivity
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
import org.robolectric.shadows.ShadowDialog
import standin.server.StubServer

/** Leaderboard, race ambassadors and the live tracking map, from the drawer host. */
@RunWith(RobolectricTestRunner::class)
class AmbassadorLeaderboardJobTest {

    /**
     * Nullable so a test can stop the server part way through and set this to null, which keeps
     * stop() from stopping it a second time.
     */
    private var server: StubServer? = null
    /**
     * A getter, so it is read on each use and always gives the application Robolectric built for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppRunner.freshInstall()
        server = startServer()
        // a device with an id: home does not stop to ask for the phone-state permission
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-9")
        // Marks the first launch as done, so the launches in these tests take the later-launch
        // path that open() relies on.
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
    }

    @After
    fun stop() { server?.stop() }

    /** The app's base URLs name port 8099; other test runs on this machine may hold it for a while. */
    private fun startServer(): StubServer {
        // The deadline is 180,000 ms, three minutes, from now; with a retry every 500 ms that
        // allows about 360 attempts.
        val until = System.currentTimeMillis() + 180_000
        while (true) {
            // Only IllegalStateException from StubServer.start is taken as a held port and
            // retried; any other exception ends the test at once.
            try { return StubServer.start(StubServer.DEFAULT_PORT) } catch (e: IllegalStateException) {
                // Past the deadline the last port failure is rethrown, so the test fails with that
                // error instead of looping forever.
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(500)
            }
        }
    }

    /** A later launch: home stores the master data, the tracking token and the module links; then the drawer item. */
    private fun open(menuId: Int): MainActivityWithDrawer {
        // The cast assumes the launched activity is the drawer host; any other activity fails here
        // with ClassCastException.
        val host = AppRunner.launch() as MainActivityWithDrawer
        // displayView swaps in the screen for the menu id, and settle lets its requests and layout
        // finish before any text is read.
        host.displayView(menuId)
        AppRunner.settle()
        return host
    }

    private fun texts(host: MainActivityWithDrawer) = AppRunner.visibleTexts(host)

    /**
     * Takes the first index of each wanted string and passes only if all are found and the indices
     * rise. For texts [a, b, c], wanted (a, c) gives [0, 2] and passes, while (c, a) gives [2, 0]
     * and fails. Because indexOf takes the first match, a repeated label such as the rank "1" is
     * matched at its earliest place on screen.
     */
    private fun inOrder(texts: List<String>, vararg wanted: String) {
        val at = wanted.map { texts.indexOf(it) }
        assertTrue("$texts should list ${wanted.toList()}", at.none { it < 0 } && at == at.sorted())
    }

    private fun tapText(root: View, text: String) {
        // A depth-first search that visits children in index order and returns the first TextView
        // whose whole text equals the label, so with duplicates the one earliest in the layout is
        // tapped.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // error throws IllegalStateException naming the label, so a missing view fails the test
        // with that text.
        val view = find(root) ?: error("no \"$text\" on screen")
        // a label's row (the seek bar interval, the category cell) takes the tap where the text has none
        (if (view.hasOnClickListeners()) view else view.parent as View).performClick()
        AppRunner.settle()
    }

    private fun webView(activity: android.app.Activity) = activity.findViewById<WebView>(R.id.webview_maps)

    /** The WebView host reports the page as loaded (no page is rendered under Robolectric); returns the app's next load. */
    private fun pageLoaded(view: WebView): String {
        val web = shadowOf(view)
        // Replays onPageFinished for the url last loaded; settle(200) then lets the client's
        // reaction load, and that load becomes the new lastLoadedUrl. If the client loads nothing,
        // the page's own url comes back.
        web.webViewClient.onPageFinished(view, web.lastLoadedUrl)
        AppRunner.settle(200)
        return web.lastLoadedUrl
    }

    @Test
    fun leaderboardRanksTheFinishersAndMovesWithTheSeekBar() {
        val host = open(R.id.menu_leaderboard)
        val shown = texts(host)
        assertTrue("$shown", shown.containsAll(listOf("Full Marathon", "Men Open", "Course record (men)", "02:08:09")))
        // Each finisher reads as rank, time, then name, and the check needs those triples in rank
        // order.
        inOrder(shown, "1", "02:31:00", "Liam Karlsson", "2", "03:21:49", "Arjun Berg", "3", "04:33:32", "Rohan Andersson")
        // This runner is missing from the finish ranking but appears once the 20 km checkpoint is
        // chosen below.
        assertFalse(shown.contains("Noah Nilsson"))

        // Tapping the "20 km" interval switches the checkpoint: split times such as 01:11:39
        // replace finish times, and the order of runners changes.
        tapText(host.findViewById<SeekBarWithIntervals>(R.id.sb_checkpoints), "20 km")
        inOrder(texts(host), "01:11:39", "Liam Karlsson", "Arjun Berg", "Oskar Holm", "02:04:39", "Noah Nilsson", "Rohan Andersson")
    }

    @Test
    fun leaderboardSaysWhyThereAreNoRows() {
        val host = open(R.id.menu_leaderboard)
        val categories = host.findViewById<RecyclerView>(R.id.rv_leaderboard_event_categories)
        // Scrolls so the Wheelchair category cell is attached; tapText only searches views that
        // are in the hierarchy, and settle(300) gives the scroll time to lay out.
        categories.scrollToPosition(4)
        AppRunner.settle(300)
        tapText(categories, "Wheelchair")
        // With the server up, an empty result names the event and category in its message.
        assertTrue(texts(host).contains("No results yet for Full Marathon Wheelchair"))

        // Once the server is stopped the same tap fails its request and shows the generic message,
        // so the two messages tell an empty result from a failed one.
        server!!.stop()
        server = null
        tapText(categories, "Wheelchair")
        assertTrue(texts(host).contains("No data available."))
    }

    @Test
    fun ambassadorsShowWhereEachOneIs() {
        val host = open(R.id.menu_race_ambassadors_list)
        val shown = texts(host)
        inOrder(shown, "Liam Karlsson", "Finish", "02:31:00", "Noah Nilsson", "Half", "02:11:09", "Vikram Ek", "01:32:53")
        assertTrue(shown.containsAll(listOf("LK", "1009", "FM", "SWE")))
        // Opening the list saves the ambassadors' ids under "tracked_ambassadors"; the map test
        // below reads them back from there.
        assertTrue(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "tracked_ambassadors")!!.contains("C1006"))
    }

    @Test
    fun ambassadorMapLoadsTheTrackingPageAndHandsItTheAmbassadors() {
        open(R.id.menu_race_ambassadors_list)
        // what RaceAmbassadorsFragment sends when an ambassador's map is asked for
        val map = AppRunner.start(Intent(app, OnMapTrackingActivity::class.java)
            .putExtra("runner_data", "C1005").putExtra("TITLE", "Map")
            .putExtra("PleaseOpenTrackingOnly", "OK").putExtra("RaceAmbassador", "true"))
        val web = shadowOf(webView(map))
        // Before any page has finished, the first load is the tracking page on port 8099 with the
        // language set to en.
        assertEquals("http://localhost:8099/pages/tracking_map?lang=en", web.lastLoadedUrl)
        val call = pageLoaded(webView(map))
        // Every stored ambassador id must appear in stored order, each followed by ':#' and a word
        // token, and the opened runner C1005 must come as a second argument.
        assertTrue(call, Regex("javascript:setpids\\('C1009:#\\w+,C1005:#\\w+,C3007:#\\w+,C1006:#\\w+','C1005'\\)").matches(call))
        assertTrue(AppRunner.visibleTexts(map).contains("Map"))
    }

    @Test
    fun runnerFollowedFromTheLeaderboardIsOnTheLiveMap() {
        val host = open(R.id.menu_leaderboard)
        val list = host.findViewById<RecyclerView>(R.id.rv_leaderboard)
        // The first child of the outer list is a group whose inner list holds the rows; its first
        // row is the leading finisher.
        val firstRow = (list.getChildAt(0).findViewById<RecyclerView>(R.id.rv_leaderboard_list)).getChildAt(0)
        firstRow.findViewById<View>(R.id.iv_add_runner).performClick()
        // The add button saves the runner's id, here C1009, under TRACKED_RUNNERS.
        assertTrue(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, GlobalCodes.TRACKED_RUNNERS)!!.contains("C1009"))

        // Opened with no runner_data, so the setpids call carries only the followed runners and a
        // single argument.
        val map = AppRunner.start(Intent(app, OnMapTrackingNavActivity::class.java).putExtra("TITLE", "Map"))
        val call = pageLoaded(webView(map))
        assertTrue(call, Regex("javascript:setpids\\('C1009:#\\w+'\\)").matches(call))
    }

    @Test
    fun mapCameraLinkWithoutStreamTimesSaysWhenCoverageBegins() {
        open(R.id.menu_race_ambassadors_list)
        // the stream-times request fails, so no start or end time is stored
        server!!.stop()
        server = null
        val map = AppRunner.start(Intent(app, OnMapTrackingNavActivity::class.java).putExtra("TITLE", "Map"))
        val view = webView(map)
        // true means the app handles the camera link itself rather than letting the WebView load
        // it; with no stream times stored it shows the coverage dialog.
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "https://live.example.com/tcsnycm/start"))
        assertEquals("Coverage of the 2024 TCS NEW YORK CITY MARATHON will begin on November 3rd at 8:00 am EST.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_description).text.toString())
    }

    @Test
    fun mapCameraLinkTappedAfterTheStreamBeginsOpensIt() {
        // the start camera goes on air a few seconds after the map opens; the phone takes its clock from the network
        server!!.data().file("marathon").getAsJsonObject("virtualRun").getAsJsonObject("eventTime").addProperty("startTimeBroadcast", "now+3s")
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        open(R.id.menu_race_ambassadors_list)
        val map = AppRunner.start(Intent(app, OnMapTrackingNavActivity::class.java).putExtra("TITLE", "Map"))
        AppRunner.settle(3500)
        val view = webView(map)
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "https://live.example.com/tcsnycm/start"))
        // nextStartedActivity is null if the dialog showed instead, so the null-safe call fails
        // the assertion rather than the test with an NPE.
        assertEquals("CD_START", shadowOf(map).nextStartedActivity?.getStringExtra("channelurl"))
    }

    @Test
    fun runnerUnfollowedOnTheLeaderboardLeavesTheLiveMap() {
        val host = open(R.id.menu_leaderboard)
        // The button is looked up again on each call rather than kept from the first click.
        fun addButton() = (host.findViewById<RecyclerView>(R.id.rv_leaderboard).getChildAt(0)
            .findViewById<RecyclerView>(R.id.rv_leaderboard_list)).getChildAt(0).findViewById<View>(R.id.iv_add_runner)
        addButton().performClick()
        val map = AppRunner.start(Intent(app, OnMapTrackingNavActivity::class.java).putExtra("TITLE", "Map"))
        assertTrue(Regex("javascript:setpids\\('C1009:#\\w+'\\)").matches(pageLoaded(webView(map))))
        // A second click on the same button unfollows C1009.
        addButton().performClick()
        AppRunner.settle()
        // the map is brought back to the front (as the stream screen's back does) with a new intent
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(map, Intent(app, OnMapTrackingNavActivity::class.java))
        AppRunner.settle()
        // After the new intent the map is handed an empty list, so setpids('') removes the runner
        // from the map.
        assertEquals("javascript:setpids('')", shadowOf(webView(map)).lastLoadedUrl)
    }

    @Test
    fun virtualRunnerFollowedIsHandedToTheVirtualMapOnceItHasLoaded() {
        val host = AppRunner.launch() as MainActivityWithDrawer
        host.displayView(R.id.menu_vr_tracking)
        AppRunner.settle()
        host.findViewById<EditText>(R.id.et_search).setText("sara")
        host.findViewById<View>(R.id.iv_search).performClick()
        AppRunner.settle()
        val found = host.findViewById<RecyclerView>(R.id.rv_search_runner)
        // Measuring and laying out the list makes the RecyclerView create its rows; without this
        // pass getChildAt(0) finds no row.
        found.measure(0, 0); found.layout(0, 0, 400, 1200)
        found.getChildAt(0).findViewById<View>(R.id.iv_add_runner).performClick()
        // Done closes the search; the followed virtual runner is read from what it saved by the
        // map opened next.
        host.findViewById<View>(R.id.tv_done).performClick()
        AppRunner.settle()

        val map = AppRunner.start(Intent(app, OnMapTrackingNavActivity::class.java).putExtra("TITLE", "Map").putExtra("is_virtual", true))
        val view = webView(map)
        // loads are instant here: the virtual map page is loaded again, standing for its load ending after the first call
        view.loadUrl("http://localhost:8099/pages/tracking_map_vr?lang=en")
        val call = pageLoaded(view)
        // Virtual ids take the form id, ':', an optional word token, then ':V', unlike the '#'
        // tokens of the race map.
        assertTrue(call, Regex("javascript:setpids\\('V2003:\\w*:V'\\)").matches(call))
    }

    @Test
    fun mapOfflineSaysSoAndLoadsNothing() {
        open(R.id.menu_race_ambassadors_list)
        // Clearing the active network makes the app see the device as offline before the map
        // opens.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val map = AppRunner.start(Intent(app, OnMapTrackingActivity::class.java)
            .putExtra("runner_data", "C1009").putExtra("RaceAmbassador", "true"))
        // Offline, the WebView is given no url at all, so lastLoadedUrl stays null.
        assertEquals(null, shadowOf(webView(map)).lastLoadedUrl)
        assertTrue(AppRunner.visibleTexts(map).contains(app.getString(R.string.error_no_internet_connectivity)))
    }
}
