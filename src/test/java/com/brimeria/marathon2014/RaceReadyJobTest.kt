/*
 * Robolectric tests that drive the Race Ready hub through its real activities. Each test installs
 * the app fresh, opens the hub from the drawer with raceReady, and taps a tile with tapTile to
 * start whichever activity the tap launched. It then reads visible texts, RecyclerView rows,
 * toasts and snackbars. Tests that fetch data start a StubServer on the app's default port, and
 * stop() shuts it down after each test; the error tests serve a trimmed copy of the data directory
 * or empty the server's live JSON before the tap. The reminder test plays WorkManager's part by
 * building the queued NotificationWorker itself and calling doWork.
 */
package com.brimeria.marathon2014

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.race_ready.checklist.activity.CheckListMainActivity
import com.brimeria.marathon2014.race_ready.checklist.broadcast.CheckListReceiver
import com.brimeria.marathon2014.race_ready.checklist.broadcast.NotificationWorker
import com.brimeria.marathon2014.race_ready.star_line.activity.RaceReadyMainActivity
import com.brimeria.marathon2014.race_ready.weather_Info.activity.WeatherInfoMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StubServer
import java.io.File
import java.nio.file.Files

/** Race Ready from the drawer: start line, race-day checklist and its reminder, weather and lost & found. */
@RunWith(RobolectricTestRunner::class)
class RaceReadyJobTest {

    /**
     * Held so that stop() can shut down whichever server a test started; it stays null in tests
     * that never call startServer, and stop() then does nothing.
     */
    private var server: StubServer? = null
    /**
     * Read on each access, because Robolectric gives every test its own Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun install() {
        AppRunner.freshInstall()
        // Written after the fresh install, so the wipe cannot clear it again.
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
    }

    @After
    fun stop() { server?.stop() }

    /** The stand-in on the app's port (waiting while another run holds it), optionally on another data directory. */
    private fun startServer(data: File = File("stubs/server/data")): StubServer {
        // Retries for up to 120 s. StubServer.start throws IllegalStateException while the port is
        // taken, and each failure sleeps 500 ms before the next try. After the deadline the last
        // exception is rethrown. A successful start is also kept in server for stop().
        val end = System.currentTimeMillis() + 120_000
        while (true) try { return StubServer.start(StubServer.DEFAULT_PORT, data).also { server = it } }
        catch (e: IllegalStateException) { if (System.currentTimeMillis() > end) throw e; Thread.sleep(500) }
    }

    /** The app from its launcher, with Race Ready chosen in the drawer; returns the host and the hub's view. */
    private fun raceReady(): Pair<MainActivityWithDrawer, View> {
        val home = AppRunner.launch() as MainActivityWithDrawer
        home.displayView(R.id.menu_race_ready)
        AppRunner.settle(300)
        // The hub's view is the fragment in the drawer's container; the !! fails the test at once
        // if displayView put nothing there.
        return home to home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!.requireView()
    }

    private fun tapTile(home: Activity, hub: View, id: Int): Activity? {
        // Returns null when the click started no activity, which the error tests assert. Otherwise
        // the Intent the hub fired is started through AppRunner, so the caller gets the live
        // Activity to inspect.
        hub.findViewById<View>(id).performClick()
        AppRunner.settle()
        return shadowOf(home).nextStartedActivity?.let { AppRunner.start(it) }
    }

    private fun rows(activity: Activity, id: Int): List<View> {
        // Only the rows the RecyclerView has laid out as children, not the adapter's full count,
        // so an index beyond the laid-out rows is not found.
        val rv = activity.findViewById<RecyclerView>(id)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Null when no Snackbar is on screen: findViewById finds no snackbar_text view, and the safe
     * calls carry the null through.
     */
    private fun snackbar(activity: Activity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun startLineListsTheRacesAndGivesDirectionsToTheStartArea() {
        startServer()
        val (home, hub) = raceReady()
        val startLine = tapTile(home, hub, R.id.rl_selectorstartline) as RaceReadyMainActivity
        val list = AppRunner.visibleTexts(startLine)
        // races in start order, times in the marathon's zone
        assertTrue(list.toString(), list.containsAll(listOf("HM", "Half Marathon", "05:30", "FM", "Full Marathon", "06:00", "10K Open", "07:00")))
        // Start order is checked by position in the visible-text list: the Half Marathon label
        // must come before the Full Marathon one.
        assertTrue(list.indexOf("Half Marathon") < list.indexOf("Full Marathon"))
        // Row 1 is the second race, the full marathon by the order just checked. Tapping its
        // selector shows its details on the same activity, so the texts are read from startLine
        // again.
        rows(startLine, R.id.rv_racedaydetails)[1].findViewById<View>(R.id.rl_selector_main).performClick()
        AppRunner.settle(300)
        val details = AppRunner.visibleTexts(startLine)
        assertTrue(details.toString(), details.containsAll(listOf("Full Marathon", "Distance", "42.195 km", "Start Time", "06:00",
            "Start Point", "Start Area A, Station Square")))
        startLine.findViewById<View>(R.id.btn_racegetdirection).performClick()
        // The directions button starts a chooser, so the maps Intent is unwrapped from the
        // chooser's EXTRA_INTENT before its data URI is compared.
        val chooser = shadowOf(startLine).nextStartedActivity
        @Suppress("DEPRECATION")
        val maps = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://maps.google.com/maps?daddr=18.94,72.8353", maps.dataString)
    }

    @Test
    fun checklistItemAddedTickedAndDeletedSurvivesARestart() {
        // No server is started here; the four default items are expected from the app alone.
        val (home, hub) = raceReady()
        var checklist = tapTile(home, hub, R.id.rl_selectorchecklist) as CheckListMainActivity
        assertTrue(AppRunner.visibleTexts(checklist).containsAll(listOf("Shoes", "Water Bottle", "BIB", "Phone")))
        // Tapping the item container brings up edt_additem, and IME_ACTION_DONE on it submits the
        // typed text as a new item.
        checklist.findViewById<View>(R.id.rl_item_container).performClick()
        checklist.findViewById<EditText>(R.id.edt_additem).apply { setText("Energy gels") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppRunner.settle(300)
        // Indices follow the list after the add: the four defaults sit at 0 to 3 and the new item
        // at 4. The tick comes before the delete, because removing row 2 (BIB) would shift the new
        // item to index 3.
        rows(checklist, R.id.rv_checklist)[4].findViewById<CheckBox>(R.id.cb_select).performClick()
        rows(checklist, R.id.rv_checklist)[2].findViewById<View>(R.id.tv_delete).performClick()
        AppRunner.settle(300)
        checklist.finish()

        // A new CheckListMainActivity makes the second half read the list back from storage, not
        // from the finished screen.
        checklist = AppRunner.start(Intent(app, CheckListMainActivity::class.java)) as CheckListMainActivity
        val shown = rows(checklist, R.id.rv_checklist).map {
            it.findViewById<EditText>(R.id.tv_title).text.toString() to it.findViewById<CheckBox>(R.id.cb_select).isChecked
        }
        assertEquals(listOf("Shoes" to false, "Water Bottle" to false, "Phone" to false, "Energy gels" to true), shown)
    }

    @Test
    fun anEmptyChecklistItemIsRefused() {
        val checklist = AppRunner.start(Intent(app, CheckListMainActivity::class.java))
        // A snapshot of the stored list taken before the empty submit. Comparing it afterwards
        // proves nothing was written, including when the key was never saved.
        val stored = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "RACEDAY_CHECK_LIST")
        checklist.findViewById<View>(R.id.rl_item_container).performClick()
        // No text is set, so the field is submitted empty.
        checklist.findViewById<EditText>(R.id.edt_additem).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("Items can not be empty", ShadowToast.getTextOfLatestToast())
        assertEquals(stored, SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "RACEDAY_CHECK_LIST"))
    }

    @Test
    fun bootQueuesTheReminderWhoseNotificationOpensTheChecklist() {
        // Seeds the reminder time that the boot receiver schedules from.
        LibrarySharedPreferenceManager.saveStringDataInPref(app, Util.newKey("trigger_time"), "2024-01-20 12:30:00")
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        val tag = NotificationWorker::class.java.name
        fun reminders() = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()
        // Ids that existed before the boot are remembered, so only work created by this onReceive
        // is judged.
        val before = reminders().map { it.id }
        CheckListReceiver().onReceive(app, boot)
        val queued = reminders().filter { it.id !in before }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), queued.map { it.state })

        // WorkManager's turn: the worker it would create for the queued request does its work
        val wm = WorkManager.getInstance(app) as WorkManagerImpl
        // WorkerParameters built by hand from the live WorkManagerImpl. It carries the queued
        // request's id, empty input, the tag, run attempt 0, and WorkManager's own executors,
        // factory, and progress and foreground updaters.
        val params = WorkerParameters(queued[0].id, Data.EMPTY, setOf(tag), WorkerParameters.RuntimeExtras(), 0,
            wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        // The tag is the worker's class name, so the default factory can create NotificationWorker
        // from it by reflection.
        val worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(app, tag, params) as NotificationWorker
        assertTrue(worker.doWork() is ListenableWorker.Result.Success)

        // single() also asserts that exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Race day checklist", shadowOf(posted).contentTitle)
        // one reminder only: a later boot queues nothing more
        CheckListReceiver().onReceive(app, boot)
        // before.size + 1 means the second boot added nothing on top of the one request queued
        // earlier.
        assertEquals(before.size + 1, reminders().size)

        // The notification's PendingIntent opens a host activity, which in turn starts the
        // checklist; the assertion checks that second hop.
        val host = AppRunner.start(shadowOf(posted.contentIntent).savedIntent)
        assertTrue(shadowOf(host).nextStartedActivity.component!!.className == CheckListMainActivity::class.java.name)
    }

    @Test
    fun weatherShowsTheForecastAndLostAndFoundDialsTheModuleNumber() {
        startServer()
        val (home, hub) = raceReady()
        val info = tapTile(home, hub, R.id.rl_selector_info) as WeatherInfoMainActivity
        assertTrue(AppRunner.visibleTexts(info).contains("Lost and Found help@citymarathon.example"))
        info.findViewById<View>(R.id.rl_sub_selectorweather).performClick()
        AppRunner.settle()
        val weather = AppRunner.visibleTexts(info)
        assertTrue(weather.toString(), weather.containsAll(listOf("City Centre", "Saturday", "January 20", "18°C", "30°C",
            "9", "07:13", "58", "09:00", "24°C", "15:00", "30°C")))

        // Back leaves the weather sub-screen for the info menu, so the lost-and-found entry can be
        // tapped.
        info.onBackPressed()
        AppRunner.settle(300)
        info.findViewById<View>(R.id.rl_sub_selectorlostfound).performClick()
        // The dial intent only fills in the number; ACTION_DIAL needs no call permission.
        val dial = shadowOf(info).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+91 22 4000 2024", dial.dataString)
    }

    @Test
    fun aServerErrorSaysNoDataAndLeavesTheScreensUsable() {
        // the stand-in without its Race Ready data answers those calls with HTTP 500
        val data = Files.createTempDirectory("stub-data").toFile()
        // Every file of the default data directory except raceready.json is copied into a fresh
        // temp directory, which startServer then serves.
        File("stubs/server/data").listFiles()!!.filter { it.name != "raceready.json" }.forEach { it.copyTo(File(data, it.name)) }
        startServer(data)
        val (home, hub) = raceReady()
        // The failed fetch starts no start-line screen; instead the hub's host shows the snackbar.
        assertNull(tapTile(home, hub, R.id.rl_selectorstartline))
        assertEquals("No data available.", snackbar(home))
        // A zero masked flag means the window was not left untouchable after the request failed.
        assertEquals(0, home.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        val info = AppRunner.start(Intent(app, WeatherInfoMainActivity::class.java))
        info.findViewById<View>(R.id.rl_sub_selectorweather).performClick()
        AppRunner.settle()
        assertEquals("No data available.", snackbar(info))
        // isShown is false when the view or any of its ancestors is hidden, so the forecast layout
        // stays out of sight.
        assertFalse(info.findViewById<View>(R.id.weather_scroll).isShown)
    }

    @Test
    fun anEmptyReplyLeavesTheScreensUsable() {
        startServer()
        val (home, hub) = raceReady()
        // a marathon with no races listed yet and no forecast days
        server!!.data().events().apply { while (size() > 0) remove(0) }
        server!!.data().file("raceready").getAsJsonObject("weather").getAsJsonArray("days").apply { while (size() > 0) remove(0) }
        assertNull(tapTile(home, hub, R.id.rl_selectorstartline))
        // The hub's progress bar must be hidden again once the empty reply is handled.
        assertEquals(View.GONE, hub.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(0, home.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        val info = AppRunner.start(Intent(app, WeatherInfoMainActivity::class.java))
        info.findViewById<View>(R.id.rl_sub_selectorweather).performClick()
        AppRunner.settle()
        assertEquals(0, info.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
