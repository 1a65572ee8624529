/*
 * Tests the course map and places-of-interest screens under Robolectric on a tall w400dp-h1600dp
 * screen. Google Play services is absent, so install sets a java.lang.reflect.Proxy as
 * CameraUpdateFactory's delegate; any delegate method returning IObjectWrapper gives back a
 * wrapped pair of its method name and arguments, and every other method returns null. Checks read
 * the map fragment's private fields by reflection through state, and the category texts through
 * hotspotPanel. Each test starts the server through startServer, which retries while the port is
 * busy, and open advances the main looper past the screen's delayed loads before returning the
 * container's fragment.
 */
package com.brimeria.marathon2014

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.brimeria.marathon2014.common.PlacesOfInterestMap
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.CommonMapNewFragment
import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean
import com.brimeria.marathon2014.common.response_data.course_map.beans.Checkpoint
import com.brimeria.marathon2014.common.response_data.course_map.beans.RouteList
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.maps.response_data.beans.OverlayCategories
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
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
import standin.server.StubServer
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.time.Duration

/**
 * Course map and places of interest from the drawer. Google Play services, which draws the map,
 * is absent here: the route, checkpoints and hotspots are checked where the app's presenters hand them,
 * the map fragment's state and its hotspot panel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CourseMapJobTest {

    /**
     * Set only by startServer; tests that never start a server leave it null, and stop then skips
     * it.
     */
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun install() {
        AppRunner.freshInstall()
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
        // Grants READ_PHONE_STATE through the application's shadow, so permission checks for it
        // succeed in every test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // what Play services sets up when a map view starts (MapsInitializer): the camera-update factory
        CameraUpdateFactory.zza(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, m, args ->
            if (m.returnType == IObjectWrapper::class.java) ObjectWrapper.wrap(m.name to args?.toList()) else null
        } as ICameraUpdateFactoryDelegate)
    }

    @After
    fun stop() {
        server?.stop()
        // Clears CameraUpdateFactory's static field zzf by reflection after each test, so static
        // state does not carry from one test into the next.
        CameraUpdateFactory::class.java.getDeclaredField("zzf").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The default data directory is resolved against the working directory, and the test edits
     * copies of it rather than the directory itself.
     */
    private fun startServer(data: File = File("stubs/server/data")): StubServer {
        // The deadline is 120,000 ms from the first attempt; retries stop once it has passed.
        val end = System.currentTimeMillis() + 120_000
        // Retries every 500 ms on IllegalStateException and rethrows the last one after the
        // deadline; on success the server is stored so stop closes it. For example, a port busy
        // for 1.2 s gives about three attempts.
        while (true) try { return StubServer.start(StubServer.DEFAULT_PORT, data).also { server = it } }
        catch (e: IllegalStateException) { if (System.currentTimeMillis() > end) throw e; Thread.sleep(500) }
    }

    /** Opens the drawer item and lets the screen's delayed loads (hotspots at 0.5 s, the route at 2 s) run. */
    private fun open(menuId: Int, host: MainActivityWithDrawer = AppRunner.launch() as MainActivityWithDrawer): Fragment {
        // The default host argument launches a new activity on each call; passing an existing host
        // reopens the screen inside it.
        host.displayView(menuId)
        AppRunner.settle(300)
        // Advances the main looper's clock by 3 s, past both the 0.5 s hotspot load and the 2 s
        // route load.
        idle(3)
        // The !! fails if displayView left the container empty.
        return host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!
    }

    private fun idle(seconds: Long) {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // in that time; settle then handles whatever those tasks post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        AppRunner.settle()
    }

    /**
     * Returns the first child fragment of type T; first throws NoSuchElementException if none is
     * attached.
     */
    private inline fun <reified T : Fragment> child(screen: Fragment): T = screen.childFragmentManager.fragments.first { it is T } as T

    /** What the app handed the map fragment (its private state; the map itself needs Play services). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> state(map: Fragment, field: String): T =
        map.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(map) as T

    /**
     * Pairs each checkpoint's name with its desc in list order, so tests compare ordered lists.
     */
    private fun checkpoints(map: CommonMapNewFragment) = state<List<Checkpoint>>(map, "mMainCheckPointList").map { it.name to it.desc }
    /**
     * Counts the points of the first route only; [0] throws if the route list is empty.
     */
    private fun routePoints(map: CommonMapNewFragment) = state<List<RouteList>>(map, "mMainRouteList")[0].childList.size

    /** Opens the hotspot panel with the dropdown, as a tap would; returns the category rows' texts. */
    private fun hotspotPanel(map: Fragment): List<String> {
        // A click on the dropdown opens the panel the way a tap would.
        map.requireView().findViewById<View>(R.id.iv_dropdown).performClick()
        idle(1)
        // Only texts in CATEGORIES are kept, in the order visibleTexts returns them, so other
        // labels on screen do not affect the comparison.
        return AppRunner.visibleTexts(map.requireActivity()).filter { it in CATEGORIES }
    }

    private fun choose(screen: Fragment, title: String) {
        val spinner = screen.requireView().findViewById<Spinner>(R.id.maps_events_list)
        // Finds the adapter index whose title matches; first throws if no event has that title,
        // and setSelection then fires the spinner's listener.
        spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as CommonEventBean).title == title })
        // Three seconds covers the delayed route and hotspot loads that follow a new selection.
        idle(3)
    }

    /**
     * Titles in adapter order, typed as nullable because CommonEventBean.title may be null.
     */
    private fun events(screen: Fragment): List<String?> = screen.requireView().findViewById<Spinner>(R.id.maps_events_list)
        .let { s -> (0 until s.count).map { (s.getItemAtPosition(it) as CommonEventBean).title } }

    @Test
    fun choosingAnEventLoadsItsRouteCheckpointsAndHotspots() {
        startServer()
        val screen = open(R.id.menu_map)
        // The spinner lists the events in the order the server sends them.
        assertEquals(listOf("Full Marathon", "Half Marathon", "10K Open"), events(screen))
        val map = child<CommonMapNewFragment>(screen)
        // The first event's route is loaded without any selection, here with 7 points.
        assertEquals(7, routePoints(map))
        assertEquals(listOf("Start", "10 km", "Half", "Finish"), checkpoints(map).map { it.first })
        assertEquals(listOf("Drink Station", "Medical"), hotspotPanel(map))

        choose(screen, "Half Marathon")
        // The new selection replaces the route: 4 points instead of 7.
        assertEquals(4, routePoints(map))
        assertEquals(listOf("Start" to "Worli Sea Face", "10 km" to "Bandra Reclamation", "Finish" to "Chhatrapati Shivaji Terminus"), checkpoints(map))
        // Reads the hotspot list from the fragment's state instead of opening the panel a second
        // time.
        assertEquals(listOf("Drink Station"), state<List<OverlayCategories>>(map, "mAllHostSpot").map { it.title })
        // the route is kept for the next visit under the event's title
        assertTrue(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "Half Marathon")!!.contains("Bandra Reclamation"))
        // The map layout is shown, unlike the no-route case below.
        assertTrue(map.requireView().findViewById<View>(R.id.ll_map_layout).isShown)
    }

    @Test
    fun placesOfInterestListsTheCityCategories() {
        startServer()
        val screen = open(R.id.menu_places_of_interest)
        assertEquals(listOf("Full Marathon", "Half Marathon", "10K Open"), events(screen))
        val places = child<PlacesOfInterestMap>(screen)
        assertEquals(listOf("Attractions", "Beaches And Lakes", "Malls And Markets"), hotspotPanel(places))
        // Overlay counts per category, in the same order as the titles above; !! fails if a
        // category has null overlays.
        assertEquals(listOf(2, 1, 1), state<List<OverlayCategories>>(places, "mAllHostSpot").map { it.overlays!!.size })
    }

    @Test
    fun refreshAfterAFailedLoadShowsThePlacesAgain() {
        startServer()
        val screen = open(R.id.menu_places_of_interest)
        // Stops the server after the first load, so only the event change below fails.
        server!!.stop()
        choose(screen, "Half Marathon")
        // A failed load replaces the content with this message.
        assertTrue(AppRunner.visibleTexts(screen.requireActivity()).contains("No data available."))

        // startServer retries until the stopped server has released the port.
        startServer()
        screen.requireView().findViewById<View>(R.id.iv_common_refresh).performClick()
        idle(3)
        // After a refresh the main layout is shown again.
        assertTrue(screen.requireView().findViewById<View>(R.id.rl_main_layout).isShown)
        // The child fragment is looked up again, because the refresh may have replaced it.
        assertEquals(listOf("Attractions", "Beaches And Lakes", "Malls And Markets"), hotspotPanel(child<PlacesOfInterestMap>(screen)))
    }

    @Test
    fun anEventWithoutARouteOrAnUnreachableServerShowsNoData() {
        // no server: the event list cannot load
        var screen = open(R.id.menu_map)
        // With no server the event list cannot load, so both the error title and the no-data text
        // are visible.
        assertTrue(AppRunner.visibleTexts(screen.requireActivity()).containsAll(listOf("Error", "No data available.")))

        startServer()
        // Keeps the same host so the next open replaces the screen inside it, not in a new
        // activity.
        val host = screen.requireActivity() as MainActivityWithDrawer
        screen = open(R.id.menu_map, host)
        // the 10K has no published route: the server answers 404 and its hotspots are none
        choose(screen, "10K Open")
        assertTrue(AppRunner.visibleTexts(host).contains("No data available."))
        // With no route the hotspot dropdown is not shown, so the panel cannot be opened.
        assertFalse(child<CommonMapNewFragment>(screen).requireView().findViewById<View>(R.id.iv_dropdown).isShown)
    }

    @Test
    fun aCachedRouteIsShownUntilItsVersionChanges() {
        startServer()
        // One host for both visits, so the second visit can only get its data from what the first
        // one cached.
        val host = AppRunner.launch() as MainActivityWithDrawer
        // The first visit with the server up fills the cache.
        open(R.id.menu_map, host)
        server!!.stop()
        // current versions: the event list and the route come from the cache, without the server
        var screen = open(R.id.menu_map, host)
        assertEquals(listOf("Full Marathon", "Half Marathon", "10K Open"), events(screen))
        // Index 1 is the second checkpoint; its desc comes from the cached route.
        assertEquals("Haji Ali", checkpoints(child(screen))[1].second)

        // the server announces route version 2 with a moved checkpoint; the next start loads it
        val data = Files.createTempDirectory("maps").toFile()
        // Copies only the top-level files of the data directory into the temp directory.
        File("stubs/server/data").listFiles()!!.forEach { it.copyTo(File(data, it.name)) }
        // Raises the route_en module value from 1 to 2, the change that makes the app fetch the
        // route again.
        File(data, "modules.json").apply { writeText(readText().replace("\"route_en\", \"value\": \"1\"", "\"route_en\", \"value\": \"2\"")) }
        // replaceFirst changes only the first "version" field and the first "Haji Ali" in
        // maps.json, so the desc check below can tell the new data from the cached data.
        File(data, "maps.json").apply { writeText(readText().replaceFirst("\"version\": \"1\"", "\"version\": \"2\"").replaceFirst("\"Haji Ali\"", "\"Haji Ali Junction\"")) }
        startServer(data)
        // Opening without a host launches a new activity, the next start that reads the changed
        // versions.
        screen = open(R.id.menu_map)
        assertEquals("Haji Ali Junction", checkpoints(child(screen))[1].second)
    }

    private companion object {
        /**
         * Category titles from both screens; texts outside this set are dropped by hotspotPanel.
         */
        val CATEGORIES = setOf("Drink Station", "Medical", "Attractions", "Beaches And Lakes", "Malls And Markets")
    }
}
