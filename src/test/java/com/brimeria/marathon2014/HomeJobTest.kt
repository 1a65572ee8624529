/*
 * Tests the home screen: the countdown, quick-link tiles, the daily fun fact, what the start-time
 * calls store, the checklist reminder in WorkManager, and the post-race popup. serverWith copies
 * the server's data to a temp directory, applies text edits to chosen JSON files, waits for the
 * port to be free and starts StubServer on it, and inMillis writes times relative to now so the
 * countdown has known values. Onboarding tests start at LandingSelectionActivity and follow its
 * startActivity into the drawer host, while laterLaunch saves the first-launch flag and a widget
 * choice so the app opens the drawer host directly. The offline test binds the port itself and
 * drops every connection.
 */
package com.brimeria.marathon2014

import android.content.Context
import android.provider.Settings
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.FunFactDialogFragment
import com.brimeria.marathon2014.common.response_data.features.fun_fact.FunFactIntentService
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.landing.LandingSelectionActivity
import com.brimeria.marathon2014.landing.fragments.CustomeWidgetsFragment
import com.brimeria.marathon2014.landing.fragments.LandingFragmentWithWidgets
import com.brimeria.marathon2014.landing.fragments.QuickLinksFragment
import com.brimeria.marathon2014.landing.fragments.RunnerSpectatorFragment
import com.brimeria.marathon2014.race_ready.checklist.broadcast.NotificationWorker
import com.brimeria.marathon2014.tuneInLive.TuneInLiveSelectionScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StubServer
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The home screen: countdown, quick links, fun fact, start-time calls, checklist reminder, post-race popup. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {

    /**
     * Stays null in the offline test, which uses refusing instead.
     */
    private var server: StubServer? = null
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * One hour in milliseconds: 3,600,000.
     */
    private val hour = 3_600_000L

    /**
     * Bound only by the offline test and closed in stop, which also ends its accept thread.
     */
    private var refusing: java.net.ServerSocket? = null

    @Before
    fun fresh() {
        AppRunner.freshInstall()
        // a device has an ANDROID_ID (Robolectric's has none); the download report sends it as the uid
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    @After
    fun stop() {
        // Either field may be null, depending on which kind of back end the test used.
        server?.stop()
        // Closing the socket makes the blocked accept() throw, which ends the offline test's
        // thread.
        refusing?.close()
    }

    /** The stand-in on a copy of its data with [edits] ("file" to "old" to "new") applied. */
    private fun serverWith(vararg edits: Triple<String, String, String>) {
        val src = File("stubs/server/data")
        val dir = Files.createTempDirectory("home-data").toFile()
        // copyTo copies only the top-level files; a subdirectory would be created empty.
        src.listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
        for ((file, old, new) in edits) {
            val f = File(dir, "$file.json")
            // replace changes every occurrence; if old is absent the file stays unchanged and
            // nothing reports it.
            f.writeText(f.readText().replace(old, new))
        }
        waitForFreePort()
        server = StubServer.start(StubServer.DEFAULT_PORT, dir)
    }

    /** The app's base URLs name port 8099; another run on this machine may hold it for a while. */
    private fun waitForFreePort() {
        val end = System.currentTimeMillis() + 120_000
        while (true) {
            // Binding and closing a ServerSocket proves the port is free; an IOException means it
            // is still held, and the check retries every 200 ms until the 120 s deadline, then
            // rethrows.
            try { java.net.ServerSocket(StubServer.DEFAULT_PORT).close(); return } catch (e: java.io.IOException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(200)
            }
        }
    }

    /**
     * Formats now plus ms in GMT with a fixed UK locale, so a "z" in the pattern prints GMT and
     * the digits do not depend on the machine's locale.
     */
    private fun inMillis(ms: Long, pattern: String) =
        SimpleDateFormat(pattern, Locale.UK).apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date(System.currentTimeMillis() + ms))

    /**
     * The first fragment of type T in the activity; requireView throws if its view has not been
     * created yet.
     */
    private inline fun <reified T : Fragment> page(activity: FragmentActivity): View =
        activity.supportFragmentManager.fragments.first { it is T }.requireView()

    private fun tap(view: View?) {
        // The !! fails the test when findViewById or findViewWithTag found nothing.
        view!!.performClick()
        AppRunner.settle(300)
    }

    /**
     * The cast throws if the container holds another screen, so tests that expect a different
     * screen check with "is" instead.
     */
    private fun home(host: MainActivityWithDrawer) =
        host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer) as LandingFragmentWithWidgets

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * nextStartedService removes each intent it returns, so the sequence drains the queue up to
     * null; a later call sees only services started after this one.
     */
    private fun startedFunFactServices(): List<Intent> =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.toList()
            .filter { it.component?.className == FunFactIntentService::class.java.name }

    private fun laterLaunch(): MainActivityWithDrawer {
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
        // Saves a widget choice of 1; the onboarding test expects 2 after its own choice.
        SharedPreferenceManager.saveIntDataFromPref(app, "LandingWidgetSelected", 1)
        return AppRunner.launch() as MainActivityWithDrawer
    }

    @Test
    fun homeAfterOnboardingCountsDownToRaceShowsChosenLinksAndOpensOne() {
        // 3 days + 4 h + 30 min = 76.5 h ahead; at the check a few seconds have passed, so the
        // tiles read day "03" and hour "04".
        val raceIn = 3 * 24 * hour + 4 * hour + 30 * 60_000L
        // Rewrites the race time in marathon.json to now + raceIn, and moves the modules.json
        // timestamp to two hours from now, so it lies in the future.
        serverWith(
            Triple("marathon", "\"raceTime\": \"2024-01-21 05:30:00 GMT+05:30\"", "\"raceTime\": \"${inMillis(raceIn, "yyyy-MM-dd HH:mm:ss z")}\""),
            Triple("modules", "2024-01-20 12:30:00", inMillis(2 * hour, "yyyy-MM-dd HH:mm:ss")))
        // Without the first-launch flag, the launch ends on the onboarding activity.
        val onboarding = AppRunner.launch() as LandingSelectionActivity
        tap(page<RunnerSpectatorFragment>(onboarding).findViewById(R.id.llRunner))
        tap(page<RunnerSpectatorFragment>(onboarding).findViewById(R.id.ivNext))
        tap(page<CustomeWidgetsFragment>(onboarding).findViewById(R.id.textView5))
        tap(page<CustomeWidgetsFragment>(onboarding).findViewById(R.id.ivNext))
        val grid = page<QuickLinksFragment>(onboarding).findViewById<RecyclerView>(R.id.recyclerView)
        // Picks three modules by the tag their grid items carry; findViewWithTag searches only
        // attached child views, so the items must already be bound.
        for (module in listOf(506, 502, 509)) tap(grid.findViewWithTag(module))
        tap(page<QuickLinksFragment>(onboarding).findViewById(R.id.ivNext))
        // Robolectric records the drawer host that onboarding asked for without starting it, so
        // the test starts it from the recorded intent.
        val host = AppRunner.start(shadowOf(onboarding).nextStartedActivity) as MainActivityWithDrawer
        // The longer wait lets the start-time calls finish before their stored values are read.
        AppRunner.settle(2000)

        val screen = home(host).requireView()
        // Choosing textView5 during onboarding saved 2 as the widget selection.
        assertEquals(2, SharedPreferenceManager.getSavedIntDataFromPref(app, "LandingWidgetSelected"))
        assertEquals(listOf("03", "04"), listOf(text(screen, R.id.tv_day), text(screen, R.id.tv_hour)))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rl_timer_container_inner).visibility)
        assertEquals(listOf("Tune In Live", "Leaderboard", "FAQ"),
            listOf(text(screen, R.id.tv_one), text(screen, R.id.tv_two), text(screen, R.id.tv_three)))
        // what the start-time calls stored: token, master data, download report, module keys with the public key
        assertNotNull(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "token_id_2019"))
        assertTrue(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "masterdata")!!.contains("Full Marathon"))
        assertTrue(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "DOWNLOAD_COUNT_SUCCESS"))
        assertTrue(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, LibraryUtils.newKey("public_key"))!!.contains("PUBLIC KEY"))
        // the checklist reminder waits for the module key trigger_time
        val reminders = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker::class.java.name).get()
        // The reminders are queued but none has run, because the timestamp is still two hours
        // away.
        assertTrue(reminders.isNotEmpty() && reminders.all { it.state == WorkInfo.State.ENQUEUED })

        tap(screen.findViewById(R.id.ll_one))
        // The first tile opens TuneInLiveSelectionScreen in the drawer container.
        assertTrue(host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer) is TuneInLiveSelectionScreen)
    }

    @Test
    fun longPressOnQuickLinkReopensTheQuickLinksPage() {
        serverWith()
        val host = laterLaunch()
        // A long press, not a tap, asks to open the selection screen again.
        home(host).requireView().findViewById<View>(R.id.ll_two).performLongClick()
        val next = shadowOf(host).nextStartedActivity
        // The "Settings" extra of 1 marks this start as a return from home, not first-run
        // onboarding.
        assertEquals(1, next.getIntExtra("Settings", 0))
        val selection = AppRunner.start(next) as LandingSelectionActivity
        assertEquals(2, selection.viewPager.currentItem)  // runner/spectator, widgets, quick links
    }

    @Test
    fun afterSkippingOnboardingATapOnAQuickLinkKeepsHome() {
        serverWith()
        val onboarding = AppRunner.launch() as LandingSelectionActivity
        tap(page<RunnerSpectatorFragment>(onboarding).findViewById(R.id.llRunner))
        tap(page<RunnerSpectatorFragment>(onboarding).findViewById(R.id.ivNext))
        // Skipping at the widgets page never reaches the quick-links page, so no links are chosen.
        tap(page<CustomeWidgetsFragment>(onboarding).findViewById(R.id.tv_skip_home))
        val host = AppRunner.start(shadowOf(onboarding).nextStartedActivity) as MainActivityWithDrawer
        AppRunner.settle(1000)
        // no links were chosen, so the tile has nothing to open
        tap(home(host).requireView().findViewById(R.id.ll_one))
        // The container still holds home after the tap.
        assertTrue(host.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer) is LandingFragmentWithWidgets)
    }

    @Test
    fun funFactShownOnceADayWhileTheSettingIsOn() {
        serverWith()
        // Sets the last showing to 25 hours ago, more than a day, so only the on/off setting
        // decides.
        SharedPreferenceManager.saveLongDataInPref(app, "fun-fact-shown-on", System.currentTimeMillis() - 25 * hour)
        val host = laterLaunch()
        assertTrue(startedFunFactServices().isEmpty())  // setting off

        // The setting is read each time home is shown, so displayView(menu_home) below checks it
        // again.
        SharedPreferenceManager.saveBooleanDataInPref(app, "fun-fact-on-off", true)
        host.displayView(R.id.menu_home)
        AppRunner.settle(500)
        // Exactly one start, which also drains the queue for the same-day check at the end.
        val started = startedFunFactServices()
        assertEquals(1, started.size)
        // the system runs the started service
        Robolectric.buildService(FunFactIntentService::class.java, started[0]).create().startCommand(0, 1)
        AppRunner.settle(2000)
        assertTrue(host.supportFragmentManager.findFragmentByTag("fun_fact") is FunFactDialogFragment)
        val fact = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_fun_fact_text).text.toString()
        // The fact shown must be a text found in the server's funfacts.json.
        assertTrue(fact.isNotEmpty() && File("stubs/server/data/funfacts.json").readText().contains(fact))
        // The saved fun-fact-shown entry is what stops a second showing on the same day.
        assertNotNull(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "fun-fact-shown"))

        host.displayView(R.id.menu_home)  // the same day again
        AppRunner.settle(500)
        // The queue was drained above, so an empty list means no new start on the same day.
        assertTrue(startedFunFactServices().isEmpty())
    }

    @Test
    fun afterTheRaceCountdownHidesAndThePostRaceAlertShows() {
        // Only postRaceAlertStatus changes from 0 to 1; the race time stays as it is in the data.
        serverWith(Triple("modules", "{\"tag_name\": \"postRaceAlertStatus\", \"value\": \"0\"}", "{\"tag_name\": \"postRaceAlertStatus\", \"value\": \"1\"}"))
        val host = laterLaunch()
        AppRunner.settle(1000)
        assertEquals(View.GONE, home(host).requireView().findViewById<View>(R.id.rl_timer_container_inner).visibility)
        // IS_TIMER_GONE is saved when the countdown hides.
        assertTrue(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "IS_TIMER_GONE"))

        host.displayView(R.id.menu_home)  // the stored alert flag is read when home shows again
        AppRunner.settle(500)
        val popup = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_statement)
        // The popup's statement text is checked against the exact string.
        assertEquals("Thank you for participating!", popup.text.toString())
    }

    @Test
    fun offlineCountsToTheBuiltInRaceTimeAndStoresNothingFromTheServer() {
        // no back end: the stand-in's port takes each connection and drops it
        waitForFreePort()
        // Keeps the socket in refusing so stop can close it and end the thread below.
        val socket = java.net.ServerSocket(StubServer.DEFAULT_PORT).also { refusing = it }
        // The daemon thread accepts and closes every connection, so requests fail after connecting
        // and not with "connection refused"; it ends when the socket is closed, and as a daemon it
        // never keeps the JVM alive.
        Thread { try { while (true) socket.accept().close() } catch (e: java.io.IOException) { } }.apply { isDaemon = true }.start()
        val host = laterLaunch()
        AppRunner.settle(1000)
        // With no response, raceTime falls back to the app's constant
        // GlobalCodes.RACE_TIME_OFFLINE.
        assertEquals(GlobalCodes.RACE_TIME_OFFLINE, SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "raceTime"))
        assertEquals(View.GONE, home(host).requireView().findViewById<View>(R.id.rl_timer_container_inner).visibility)
        // Nothing from the server is stored: no token, no download-report flag.
        assertNull(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "token_id_2019"))
        assertFalse(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "DOWNLOAD_COUNT_SUCCESS"))
        // No checklist reminder is queued without module data.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker::class.java.name).get().isEmpty())
    }
}
