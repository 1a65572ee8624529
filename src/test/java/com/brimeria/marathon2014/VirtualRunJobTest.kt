/*
 * Robolectric tests of the virtual run. Each test logs a runner in through the drawer, using the
 * code taken from the StubServer's mail store. It then opens Race Now or the practice run and
 * feeds GPS fixes straight into the LocationCallback, read by reflection from the service or the
 * practice fragment. Time is simulated rather than waited for: passes rewinds the run's saved
 * start times, tick advances the main looper one second, and storesWritten drains the serial
 * AsyncTask queue. After finishing, uploadChain runs the queued WorkManager chain step by step
 * itself, and assertions compare the screens with what the server stored and what the run
 * repositories hold.
 */
package com.brimeria.marathon2014

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.brimeria.marathon2014.camera_frames.PracticeSelfieActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository
import com.brimeria.marathon2014.virtualrun.vr.service.LocationForegroundService
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StubServer
import standin.server.VrRunApi
import java.io.File

/**
 * The virtual run from drawer item 512 after the login: Race Now, the GPS run with its
 * service fed the fixes fused location would give, pause/resume, finish, the upload chain and the
 * result the stand-in computes, then clearing the run data; the practice run.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualRunJobTest {

    /**
     * Kept for stop(). Tests that stop the server mid-run set it to null, so stop() does not stop
     * it a second time.
     */
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by tapStart when the screen started LocationForegroundService and cleared when a tap
     * stops a service; runNorth reads the callback from it.
     */
    private var service: ServiceController<LocationForegroundService>? = null

    @Before
    fun start() {
        AppRunner.freshInstall()
        // Written after the fresh install, so the wipe cannot clear it.
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
        // the device: location permission given (and phone state, so the home is drawn, not held under its request), GPS on, automatic time
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        // Done before every test because the databases live in static fields that survive from one
        // test to the next.
        resetRunDatabases()
    }

    /** The run databases are process-wide singletons that outlive one test's Application; a fresh install has none. */
    private fun resetRunDatabases() {
        // The class names are resolved under this package prefix at run time.
        val root = "com.brimeria.marathon2014.virtualrun"
        for (name in listOf("vr.history_db.VirtualRunHistoryDatabase", "vr.current_location_db.CurrentLocationDatabase",
            "vr_testrun.history_db.VirtualRunHistoryDatabase_TestRun", "vr_testrun.current_location_db.CurrentLocationDatabase_TestRun")) {
            val cls = Class.forName("$root.$name")
            // Only static fields whose type is the database class itself, the cached instance, are
            // set to null, so the app no longer holds the previous test's instance.
            cls.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == cls }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
    }

    @After
    fun stop() { server?.stop() }

    /**
     * No retry here, unlike RaceReadyJobTest's startServer: a busy port fails the test at once.
     */
    private fun startServer(data: File = File("stubs/server/data")) { server = StubServer.start(StubServer.DEFAULT_PORT, data) }

    private fun click(home: MainActivityWithDrawer, id: Int) {
        // settle after each click lets the fragment change or request the click triggered finish
        // before the next step.
        home.findViewById<View>(id).performClick()
        AppRunner.settle()
    }

    /** The runner logs in as VirtualRunLoginJobTest does: item 512, e-mail, the mailed code. */
    private fun logIn(email: String): MainActivityWithDrawer {
        val home = AppRunner.launch() as MainActivityWithDrawer
        // Written before displayView, so the value is already stored when the virtual run screen
        // opens.
        SharedPreferenceManager.saveStringDataInPref(app, Util.newKey("virtualRunLogin"), "generic")
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        home.findViewById<TextView>(R.id.et_email_id).text = email
        click(home, R.id.tv_req_otp)
        // The code is the last six characters of the body of the latest mail sent to this address;
        // last() fails the test if no such mail was sent.
        val code = server!!.store().list("mail").last { it.get("to").asString == email }.get("body").asString.takeLast(6)
        // Each of the six boxes gets one character of the code, in order.
        listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6)
            .forEachIndexed { i, id -> home.findViewById<TextView>(id).text = code[i].toString() }
        click(home, R.id.tv_login)
        return home
    }

    /**
     * The simple class name of the fragment in the drawer container, or null if there is none, so
     * screens are compared by name.
     */
    private fun shownScreen(home: MainActivityWithDrawer): String? =
        home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)?.javaClass?.simpleName

    /**
     * A depth-first walk that collects the non-blank texts of visible views only. A hidden group
     * ends the walk for its whole subtree, so texts inside gone or invisible parts are left out.
     */
    private fun screenTexts(home: MainActivityWithDrawer): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)?.view?.let { walk(it) }
        return out
    }

    private fun text(home: MainActivityWithDrawer, id: Int) = home.findViewById<TextView>(id).text.toString()

    /** Run selection's Virtual Run, then Race Now (accepting the closing-soon notice the window gives). */
    private fun openRun(home: MainActivityWithDrawer) {
        click(home, R.id.ll_virtual_run)
        assertEquals("VRProfileFragment", shownScreen(home))
        click(home, R.id.btn_race_now)
        // The notice is optional: the safe calls do nothing when no dialog was shown or it has
        // already closed.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.tv_positive)?.performClick()
        AppRunner.settle()
    }

    /** Start/Pause/Resume; the service the screen starts is created by the host as Android would. */
    private fun tapStart(home: MainActivityWithDrawer) {
        click(home, R.id.btn_start)
        // One second of the looper's clock runs before the started-service check.
        tick()
        val intent: Intent? = shadowOf(app).nextStartedService
        // Robolectric records startService instead of running it. A started
        // LocationForegroundService is therefore built here from that Intent, and create() then
        // startCommand(0, 1) follow the real lifecycle order.
        if (intent?.component?.className == LocationForegroundService::class.java.name) {
            service = Robolectric.buildService(LocationForegroundService::class.java, intent).create().startCommand(0, 1)
            AppRunner.settle(300)
        }
        // When the tap stopped a service, the controller is destroyed and cleared; a later tap
        // builds a new one from its start intent.
        if (shadowOf(app).nextStoppedService != null) { service?.destroy(); service = null }
    }

    /** Time passes for the run: its saved clock origins move back, as [seconds] going by would. */
    private fun passes(seconds: Int) {
        // Moving the saved origins back by the same amount makes the app compute that much more
        // time without the test waiting. For example, passes(30) on a stored 1,000,000 ms saves
        // 970,000 ms.
        for (key in listOf("startTime", "startElapsedTime", "startTimeMillis")) {
            val v = SharedPreferenceManager.getSavedLongDataFromPref(app, key)
            // Only keys already set (positive) are moved, so an origin the run has not written
            // stays unset.
            if (v > 0) SharedPreferenceManager.saveLongDataInPref(app, key, v - seconds * 1000L)
        }
    }

    /** Fused location's fixes, handed to the service's own LocationCallback: [n] steps of ~100 m north, 30 s apart. */
    private var lat = 59.3293
    /**
     * n + 1 fixes with n gaps. The first fix lies at the current point, and each later one first
     * rewinds the clock 30 s and moves 0.0009° north, about 100 m. runNorth(25) gives 25 gaps, 750
     * s = 12:30, and about 2.5 km. lat is a field, so a second call continues from where the first
     * one stopped.
     */
    private fun runNorth(n: Int) {
        // The service's private locationCallback is read by reflection, so the fixes go through
        // the same code as real fused-location results.
        val callback = LocationForegroundService::class.java.getDeclaredField("locationCallback")
            .apply { isAccessible = true }.get(service!!.get()) as LocationCallback
        repeat(n + 1) { i ->
            if (i > 0) { passes(30); lat += 0.0009 }
            val fix = Location("fused").apply { latitude = lat; longitude = 18.0686; accuracy = 5f; time = System.currentTimeMillis() }
            callback.onLocationResult(LocationResult.create(listOf(fix)))
            storesWritten()
        }
        AppRunner.settle(500)
    }

    /** A phone's fixes come seconds apart: the rows a fix writes are in before the next fix arrives. */
    private fun storesWritten() {
        val done = java.util.concurrent.CountDownLatch(1)
        // SERIAL_EXECUTOR runs tasks one at a time in order, so when this no-op runs, every task
        // queued before it, such as the fix's writes, has finished. The wait gives up after 5 s.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
        done.await(5, java.util.concurrent.TimeUnit.SECONDS)
    }

    private fun finish(home: MainActivityWithDrawer) {
        click(home, R.id.btn_finish)
        // Finishing needs the confirmation dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
        AppRunner.settle()
    }

    /** WorkManager's turn for the queued upload chain: each step in chain order, as its worker would run. */
    private fun runUploadChain(): List<ListenableWorker.Result> = runUploadSteps().map { it.second }

    /** The chain's steps as (worker, result), from the "workA" head along the chain's dependencies. */
    private fun runUploadSteps(): List<Pair<String, ListenableWorker.Result>> =
        java.util.concurrent.Executors.newSingleThreadExecutor().submit<List<Pair<String, ListenableWorker.Result>>> { uploadChain() }.get()

    private fun uploadChain(): List<Pair<String, ListenableWorker.Result>> {
        val wm = WorkManager.getInstance(app) as WorkManagerImpl
        // The head is the single ENQUEUED work tagged workA; singleOrNull gives null, and an empty
        // result, when there is none or more than one.
        var next: WorkInfo? = wm.getWorkInfosByTag("workA").get().singleOrNull { it.state == WorkInfo.State.ENQUEUED }
        val results = ArrayList<Pair<String, ListenableWorker.Result>>()
        while (next != null) {
            val info = next
            // The WorkSpec supplies the step's stored input Data and worker class name, which
            // WorkInfo does not carry.
            val spec = wm.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!
            val params = WorkerParameters(info.id, spec.input, info.tags, WorkerParameters.RuntimeExtras(), 0,
                wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
                WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
                WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
            // The default factory builds the worker by class name, and the cast to Worker allows
            // the synchronous doWork call.
            val worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(app, spec.workerClassName, params)
            results.add(spec.workerClassName.substringAfterLast('.') to (worker as androidx.work.Worker).doWork())
            // A Retry or Failure ends the walk at that step, leaving later steps unrun.
            if (results.last().second !is ListenableWorker.Result.Success) break // the chain waits for its step
            // The next step is the one work id that depends on this one; none, or more than one,
            // ends the walk.
            next = wm.workDatabase.dependencyDao().getDependentWorkIds(info.id.toString()).singleOrNull()
                ?.let { wm.getWorkInfoById(java.util.UUID.fromString(it)).get() }
        }
        return results
    }

    /**
     * The run the server stored for the logged-in runner; the !! fails the test when none exists.
     */
    private fun storedRun(): JsonObject = VrRunApi.run(server!!, "priya.vr@example.com")!!

    @Test
    fun aRunOfDeliveredFixesShowsDistanceAndPaceSendsItsSplitsAndTheResultComesBack() {
        startServer()
        val home = logIn("priya.vr@example.com")
        openRun(home)
        assertEquals("VirtualRunForegroundFragment", shownScreen(home))
        assertTrue(screenTexts(home).containsAll(listOf("Event", "Audio", "Selfie", "Active time", "Elapsed time", "Start time", "Average pace")))
        tapStart(home)
        // Starting the run must already have reached the server, which records a begin entry.
        assertTrue(storedRun().has("begin"))

        runNorth(25) // 25 x ~100 m in 12:30
        AppRunner.settle(1500)
        // 25 gaps of 0.0009° make about 2.51 km, and 2.51 / 1.609 gives 1.56 miles.
        assertEquals("1.56", text(home, R.id.tv_value))       // 2.51 km in the default unit, miles
        // 12:30 over 2.51 km is about 5:00 per km, which is 5 × 1.609 ≈ 8.05 min, or 8:03 per
        // mile.
        assertTrue(text(home, R.id.tv_average_pace).startsWith("8 : 0")) // 5:00 min/km
        val splits = storedRun().getAsJsonObject("splits")    // both crossed kilometres, measured from the start row
        // Splits are keyed 1 and 2 for the kilometres crossed, with cumulative distances 1000 and
        // 2000.
        assertEquals(listOf("1000", "2000"), listOf("1", "2").map { splits.getAsJsonObject(it).get("totalDistanceTillSplit").asString })
        // Every split saved on the phone must be marked as accepted by the server before the
        // finish.
        assertTrue(VirtualUserRunHistoryRepository(app).fetchSplits()!!.all { it.serverStatus == true })

        finish(home)
        // finishing queued the upload chain (run/end, saveRun, split/add, saveRunDebug); WorkManager runs it
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosByTag("workA").get().single().state)
        val steps = runUploadSteps()
        assertEquals(listOf("FinishStateWork", "FinalDataWork", "SplitsDataWork", "FinalDebugDataWork"), steps.map { it.first })
        assertTrue(steps.all { it.second is ListenableWorker.Result.Success })
        val points = storedRun().getAsJsonArray("points")   // saveRun: the run's points, ending with the runner's finish
        // saveRun sent exactly as many points as the phone's final-data table holds.
        assertEquals(VirtualUserRunHistoryRepository(app).fetchFinalDataService()!!.size, points.size())
        assertEquals("MF", points.last().asJsonObject.get("runnerStatus").asString)
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        click(home, R.id.ll_virtual_run)
        val end = storedRun().getAsJsonObject("end")
        assertEquals("MF", end.get("finishStatus").asString)
        assertEquals("F", LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "RUNNER_STATUS"))
        assertEquals("VRProfileFragment", shownScreen(home))
        // The result card shows 1.56 miles rounded to one place.
        assertTrue(screenTexts(home).contains("1.6"))
        // the drawer's Clear Run Data with the running number resets the run at the back end and in the app
        home.displayView(R.id.menu_clear_run_data)
        AppRunner.settle()
        home.findViewById<TextView>(R.id.et_running_no).text = "V2001"
        click(home, R.id.bt_clear_run)
        assertEquals("Data cleared.", ShadowToast.getTextOfLatestToast())
        assertEquals(null, VrRunApi.run(server!!, "priya.vr@example.com"))
        // After clearing, the server has no run for the runner and its status map holds NS for
        // them.
        assertEquals("NS", server!!.store().map("vr_status")["priya.vr@example.com"])
        assertEquals(null, LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "RUNNER_STATUS"))
    }

    /** The screen's one-second clock ticks, as the main looper's time goes by. */
    private fun tick() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    @Test
    fun pauseAndResumeKeepTheActiveTimeWhileElapsedTimeRunsOn() {
        startServer()
        val home = logIn("priya.vr@example.com")
        openRun(home)
        tapStart(home)
        runNorth(4)                          // 2:00 active
        tapStart(home)                       // Pause
        passes(90)                           // paused for 1:30
        tick()                               // the bound labels: Resume, and the active time held at 2:00 and a few seconds
        assertEquals(app.getString(R.string.virtual_run_resume), text(home, R.id.btn_start))
        // The pattern allows 00:02:00 to 00:02:19: two minutes of fixes plus the ticks and settles
        // before Pause.
        assertTrue(text(home, R.id.tv_active_time).matches(Regex("00:02:[01]\\d")))
        tapStart(home)                       // Resume
        runNorth(4)                          // 2:00 more
        finish(home)
        runUploadChain()
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        click(home, R.id.ll_virtual_run)
        // the result card's active and elapsed times: the pause counts in the elapsed time only
        val times = screenTexts(home).filter { it.matches(Regex("\\d\\d:\\d\\d:\\d\\d")) }
            .map { t -> t.split(":").map { it.toInt() }.let { it[0] * 3600 + it[1] * 60 + it[2] } }
        // Exactly two hh:mm:ss values appear on the card. The smaller one is about 4:00 (two runs
        // of 4 gaps × 30 s = 240 s, with 10 s of slack), and the larger exceeds it by the 90 s
        // pause, up to 100 s.
        assertEquals(2, times.size)
        assertTrue(times.min() in 240..250)
        assertTrue(times.max() - times.min() in 90..100)
    }

    @Test
    fun raceNowBeforeTheRunWindowOpensKeepsTheRunnerOnTheProfile() {
        // createTempFile followed by delete and mkdirs turns a unique temp name into a directory
        // for the copied data.
        val data = File.createTempFile("vrdata", "").apply { delete(); mkdirs() }
        File("stubs/server/data").copyRecursively(data)
        val marathon = File(data, "marathon.json")
        // Only the marathon's startTime entry is rewritten, from one hour before now to two hours
        // after, so the run window has not opened yet.
        marathon.writeText(marathon.readText().replace("\"startTime\": \"now-1h\"", "\"startTime\": \"now+2h\""))
        startServer(data)
        val home = logIn("priya.vr@example.com")
        // Race Now is tapped directly, without openRun, because no closing-soon notice is
        // expected.
        click(home, R.id.ll_virtual_run)
        click(home, R.id.btn_race_now)
        assertEquals(app.getString(R.string.run_yet_to_start), ShadowToast.getTextOfLatestToast())
        assertEquals("VRProfileFragment", shownScreen(home))
    }

    @Test
    fun anEndUploadWhileTheBackEndIsUnreachableAsksToBeRetriedAndHoldsTheChain() {
        startServer()
        val home = logIn("priya.vr@example.com")
        openRun(home)
        tapStart(home)
        runNorth(3)
        finish(home)
        val kept = listOf("vr_sessions", "vr_runs", "vr_status").associateWith { HashMap(server!!.store().map(it)) }
        server!!.stop()                      // the back end is out of reach
        val offline = runUploadChain()
        // The first step, the end upload, returns Retry, and the walk stops there.
        assertTrue(offline.first() is ListenableWorker.Result.Retry)
        assertEquals(1, offline.size)        // splits and debug data wait for the end step
        // RUNNER_STATUS must not read F, because the end step did not complete.
        assertTrue(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "RUNNER_STATUS") != "F")
        // Cleared because the server is already stopped, so stop() in @After skips it.
        server = null
    }

    @Test
    fun aFinishedRunIsShownFromThePhoneOnADeviceWithADecimalComma() {
        startServer()
        val home = logIn("priya.vr@example.com")
        openRun(home)
        tapStart(home)
        // 102 gaps of 0.0009° come to about 10.2 km, so the 10 km is passed without a finish tap.
        runNorth(102)                        // the whole 10 km
        runUploadChain()
        assertTrue(VirtualUserRunHistoryRepository(app).fetchSplits()!!.all { it.serverStatus == true }) // split/add marked them sent
        val kept = java.util.Locale.getDefault()
        // The default Locale is restored in finally, so later tests keep it even when an assertion
        // here fails.
        java.util.Locale.setDefault(java.util.Locale.GERMANY) // the phone's language writes 6,21
        try {
            server!!.stop()                  // the profile falls back to the run kept on the phone
            server = null
            home.displayView(R.id.menu_virtual_run)
            AppRunner.settle()
            click(home, R.id.ll_virtual_run)
            assertEquals("VRProfileFragment", shownScreen(home))
            assertTrue(screenTexts(home).contains("6.21")) // 10 km in miles
        } finally {
            java.util.Locale.setDefault(kept)
        }
    }

    @Test
    fun aPracticeRunKeepsItsOwnTablesAndItsFeedbackIsSent() {
        startServer()
        val home = logIn("priya.vr@example.com")
        click(home, R.id.ll_practice_run)
        // Up to two taps on btn_race_now, each made only while the practice profile is still
        // shown.
        repeat(2) { if (shownScreen(home) == "VRTestProfileFragment") click(home, R.id.btn_race_now) } // tips, then Get started
        click(home, R.id.btn_start)
        val run = home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!
        // The practice run takes its fixes in the fragment rather than in the service, so the
        // callback is read from the fragment.
        val callback = run.javaClass.getDeclaredField("locationCallback").apply { isAccessible = true }.get(run) as LocationCallback
        repeat(11) { i ->
            if (i > 0) {
                // The practice run has its own clock keys. Each step moves both back 30 s and then
                // moves 0.0009° north, so 11 fixes give 10 gaps: 5:00 and about 1 km.
                val v = SharedPreferenceManager.getSavedLongDataFromPref(app, "starttime_test_run")
                SharedPreferenceManager.saveLongDataInPref(app, "starttime_test_run", v - 30_000)
                val e = SharedPreferenceManager.getSavedLongDataFromPref(app, "startElapsedTime_test_run")
                SharedPreferenceManager.saveLongDataInPref(app, "startElapsedTime_test_run", e - 30_000)
                lat += 0.0009
            }
            callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = lat; longitude = 18.0686; accuracy = 5f })))
        }
        AppRunner.settle(500)
        finish(home)
        assertEquals("VRTestProfileFragment", shownScreen(home))
        assertTrue(screenTexts(home).contains("0.6"))       // ~1 km in miles
        val pace = screenTexts(home).single { it.startsWith("At an average pace of ") }.removePrefix("At an average pace of ")
        assertTrue(pace, pace.endsWith(" min/mi"))
        // The "m : ss" pace is turned into seconds, so 8 : 03 gives 483; a delta of 10 accepts 473
        // to 493.
        assertEquals(483.0, pace.split(" : ").let { it[0].toInt() * 60 + it[1].take(2).toInt() }.toDouble(), 10.0) // per mile: 5:00 min/km
        // A null from fetchFirstAndLast counts as zero rows.
        assertEquals(0, VirtualUserRunHistoryRepository(app).fetchFirstAndLast()?.size ?: 0) // the real run's tables stay empty
        home.findViewById<TextView>(R.id.et_feedback).text = "GPS kept up well"
        click(home, R.id.tv_submit)
        assertEquals(app.getString(R.string.feedback_sbmitted), ShadowToast.getTextOfLatestToast())
        // single() also checks that exactly one feedback entry was stored; the last point of its
        // run must carry status F.
        val remarks = storedRun().getAsJsonArray("remarks").single().asJsonObject
        assertEquals("GPS kept up well", remarks.get("remarks").asString)
        assertEquals("F", remarks.getAsJsonArray("run").last().asJsonObject.get("runnerStatus").asString)
    }

    @Test
    fun aPracticeSelfiePastHalfTheDistanceIsDownloadedToTheGallery() {
        startServer()
        val home = logIn("priya.vr@example.com")
        click(home, R.id.ll_practice_run)
        repeat(2) { if (shownScreen(home) == "VRTestProfileFragment") click(home, R.id.btn_race_now) }
        click(home, R.id.btn_start)
        val run = home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!
        val callback = run.javaClass.getDeclaredField("locationCallback").apply { isAccessible = true }.get(run) as LocationCallback
        repeat(29) { i -> // ~2.8 km of the practice run's 5, 30 s a step
            if (i > 0) {
                for (key in listOf("starttime_test_run", "startElapsedTime_test_run"))
                    SharedPreferenceManager.saveLongDataInPref(app, key, SharedPreferenceManager.getSavedLongDataFromPref(app, key) - 30_000)
                lat += 0.0009
            }
            callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = lat; longitude = 18.0686; accuracy = 5f })))
        }
        AppRunner.settle(500)
        // the device's camera app takes the selfie
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // An app is registered for ACTION_IMAGE_CAPTURE so the capture intent resolves.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "Camera" } })
        click(home, R.id.ll_halfway_selfie)
        // The result request carries the capture intent with the EXTRA_OUTPUT uri the app chose.
        val camera = shadowOf(home).nextStartedActivityForResult
        assertEquals(camera.intent, shadowOf(home).nextStartedActivity)  // the camera app opens
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // A 64×48 JPEG is written under externalCacheDir, named by the output uri's last path
        // segment, as the camera app would save it.
        File(home.externalCacheDir, output.lastPathSegment!!).outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // RESULT_OK with an empty Intent is delivered for the capture; the selfie screen the app
        // then starts is launched for real through AppRunner.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        val selfie = AppRunner.start(shadowOf(home).nextStartedActivity) as PracticeSelfieActivity
        // download, on an Android that no longer grants the legacy storage write permission
        shadowOf(selfie).clickMenuItem(R.id.menu_download)
        assertEquals("Download Successful", ShadowToast.getTextOfLatestToast())
        // The download inserts exactly one row into the MediaStore images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(selfie.contentResolver).insertStatements.single().uri)
    }
}
