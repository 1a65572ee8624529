package com.brimeria.marathon2014

import android.Manifest
import android.location.Location
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.tracking_split_details.fragment.ProfileResultSplitFragment_London
import com.brimeria.marathon2014.virtualrun_London.login.VRProfileFragmentLondon
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.view.VRResultsFragmentLondon
import com.brimeria.marathon2014.virtualrun_London.vr.view.VRSplitsFragmentLondon
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StubServer
import standin.server.VrRunApi

/**
 * London: the London virtual runner's run from London run selection (e-mail and code login,
 * supporters named on the London screen). No London location
 * service exists: the run screen takes fused location itself, so the fixes are handed to its own
 * LocationCallback; finishing queues the London upload workers, and the London profile shows the
 * stand-in's result with its splits.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualRunLondonJobTest {

    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val emma = "emma.london@example.com"

    @Before
    fun start() {
        AppRunner.freshInstall()
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        // the London stores are process-wide singletons that outlive one test's Application
        val root = "com.brimeria.marathon2014.virtualrun_London"
        for (name in listOf("vr.history_db.VirtualRunHistoryDatabase_London", "vr.current_location_db.CurrentLocationDatabase_London",
            "vr_testrun.history_db.VirtualRunHistoryDatabase_TestRun_London", "vr_testrun.current_location_db.CurrentLocationDatabase_TestRun_London")) {
            val cls = Class.forName("$root.$name")
            cls.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == cls }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
        server = StubServer.start(StubServer.DEFAULT_PORT)
    }

    @After
    fun stop() { server?.stop() }

    private fun click(home: MainActivityWithDrawer, id: Int) {
        home.findViewById<View>(id).performClick()
        AppRunner.settle()
    }

    private fun shown(home: MainActivityWithDrawer): Fragment? =
        home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)

    private fun text(home: MainActivityWithDrawer, id: Int) = home.findViewById<TextView>(id).text.toString()

    /** The London e-mail login (module key london): her address, then the code the stand-in mailed. */
    private fun logIn(): MainActivityWithDrawer {
        val home = AppRunner.launch() as MainActivityWithDrawer
        SharedPreferenceManager.saveStringDataInPref(app, Util.newKey("virtualRunLogin"), "london")
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        home.findViewById<TextView>(R.id.et_email_id).text = emma
        click(home, R.id.tv_req_otp)
        val code = server!!.store().list("mail").last { it.get("to").asString == emma }.get("body").asString.takeLast(6)
        listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6).forEachIndexed { i, id -> home.findViewById<TextView>(id).text = code[i].toString() }
        click(home, R.id.tv_login)
        return home
    }

    /** Run selection's "Share live location": the London supporters screen. */
    private fun shareLiveLocation(home: MainActivityWithDrawer) {
        home.findViewById<View>(R.id.inc_vr_selection).findViewById<View>(R.id.ll_gps_permission).performClick()
        AppRunner.settle()
    }

    /** London run selection's Virtual Run tile. */
    private fun openVirtualRun(home: MainActivityWithDrawer) {
        home.findViewById<View>(R.id.inc_vr_selection).findViewById<View>(R.id.ll_virtual_run).performClick()
        AppRunner.settle()
    }

    /** Race Now on the London profile, accepting the closing-soon notice the run window gives. */
    private fun raceNow(home: MainActivityWithDrawer) {
        click(home, R.id.btn_race_now)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.tv_positive)?.performClick()
        AppRunner.settle()
    }

    /** The window is shown, measured and laid out as the screen draws it (a phone-sized screen). */
    private fun layOut(home: MainActivityWithDrawer) {
        val root = home.window.decorView
        tick()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2400)
        AppRunner.settle(300)
    }

    private fun tick() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    /** Start/Pause/Resume, then the screen's clock ticks. */
    private fun tapStart(home: MainActivityWithDrawer) { click(home, R.id.btn_start); tick() }

    /** Fused location's fixes to the run screen's own callback: [n] steps of ~500 m north, 2:30 apart. */
    private var lat = 51.5007
    private fun runNorth(home: MainActivityWithDrawer, n: Int) {
        val run = shown(home)!!
        val callback = run.javaClass.getDeclaredField("locationCallback").apply { isAccessible = true }.get(run) as LocationCallback
        repeat(n + 1) { i ->
            if (i > 0) {
                // 2:30 of the run go by: its clock origins move back (the start of day stays)
                for (key in listOf("startTime", "startElapsedTime")) {
                    SharedPreferenceManager.saveLongDataInPref(app, key, SharedPreferenceManager.getSavedLongDataFromPref(app, key) - 150_000)
                }
                lat += 0.0045
            }
            val fix = Location("fused").apply { latitude = lat; longitude = -0.1246; accuracy = 5f; time = System.currentTimeMillis() }
            if (shown(home) === run) callback.onLocationResult(LocationResult.create(listOf(fix)))
            storesWritten()
        }
        AppRunner.settle(500)
        tick()
    }

    /** The stores' writes (AsyncTasks, one after another) are done, as the second until the next fix allows. */
    private fun storesWritten() {
        val done = java.util.concurrent.CountDownLatch(1)
        android.os.AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
        done.await(5, java.util.concurrent.TimeUnit.SECONDS)
    }

    /** WorkManager's turn: the queued chain's steps in their order, each as its worker runs. */
    private fun runUploadChain(): List<ListenableWorker.Result> =
        java.util.concurrent.Executors.newSingleThreadExecutor().submit<List<ListenableWorker.Result>> {
            val wm = WorkManager.getInstance(app) as WorkManagerImpl
            val results = ArrayList<ListenableWorker.Result>()
            var ids = wm.getWorkInfosByTag("workA").get().map { it.id.toString() }
            while (ids.isNotEmpty()) {
                val id = ids.single()
                val spec = wm.workDatabase.workSpecDao().getWorkSpec(id)!!
                val params = WorkerParameters(java.util.UUID.fromString(id), spec.input, wm.workDatabase.workTagDao().getTagsForWorkSpecId(id),
                    WorkerParameters.RuntimeExtras(), 0, wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
                    WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor), WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
                val worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(app, spec.workerClassName, params)
                results.add((worker as androidx.work.Worker).doWork())
                if (results.last() !is ListenableWorker.Result.Success) break // the chain waits for its step
                ids = wm.workDatabase.dependencyDao().getDependentWorkIds(id)
            }
            results
        }.get()

    private fun storedRun(): JsonObject = VrRunApi.run(server!!, emma)!!

    @Test
    fun aLondonRunOfDeliveredFixesSendsItsSplitsQueuesTheLondonUploadsAndShowsTheResult() {
        val home = logIn()
        assertEquals("VRRunSelectionScreenFragmentLondon", shown(home)?.javaClass?.simpleName)
        val tiles = home.findViewById<View>(R.id.inc_vr_selection)        // the virtual runner's tiles, not the physical runner's
        assertEquals(View.VISIBLE, tiles.visibility)
        assertEquals(listOf("Virtual Run", "Practice Run"), listOf(R.id.tv_virtual_run, R.id.tv_practice_run).map { tiles.findViewById<TextView>(it).text.toString() })
        // she names a supporter in the London screen's third slot and shares her live location
        shareLiveLocation(home)
        assertEquals("VRSupportersSelectionFragmentLondon", shown(home)?.javaClass?.simpleName)
        home.findViewById<TextView>(R.id.spectator_email3).text = "anna.fan@example.com"
        click(home, R.id.btn_submit_3)
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.findViewById<TextView>(R.id.tv_two).text.endsWith("live location with this supporter?"))
        confirm.findViewById<View>(R.id.tv_positive).performClick()   // the first supporter: confirm
        AppRunner.settle()
        click(home, R.id.sw_live_location)
        home.supportFragmentManager.popBackStackImmediate()
        shareLiveLocation(home)                                    // in again: read back from the stand-in
        assertEquals(listOf("", "anna.fan@example.com"), listOf(R.id.spectator_email1, R.id.spectator_email3).map { text(home, it) })
        assertTrue(home.findViewById<android.widget.CompoundButton>(R.id.sw_live_location).isChecked)
        home.supportFragmentManager.popBackStackImmediate()
        openVirtualRun(home)
        assertEquals("VRProfileFragmentLondon", shown(home)?.javaClass?.simpleName)
        raceNow(home)
        assertEquals("VirtualRunForegroundFragmentLondon", shown(home)?.javaClass?.simpleName)
        tapStart(home)
        AppRunner.settle()
        assertTrue(storedRun().has("begin"))                       // run/begin

        runNorth(home, 20)                                        // 20 x ~500 m in 50:00
        assertEquals("6.22", text(home, R.id.tv_value))           // 10.01 km in the default unit, miles
        assertTrue(text(home, R.id.tv_average_pace).startsWith("8 : 0")) // 5:00 min/km
        val sent = storedRun().getAsJsonObject("splits")
        assertEquals(listOf("5000", "10000"), listOf("1", "2").map { sent.getAsJsonObject(it).get("totalDistanceTillSplit").asString })
        val stored = VirtualUserRunHistoryRepository_London(app).fetchSplits()!!
        assertEquals(listOf("1", "2"), stored.map { it.splitNumber })
        assertTrue(stored.all { it.serverStatus == true })

        runNorth(home, 70)                                        // on past 42.195 km: the run finishes itself
        assertEquals("VRProfileFragmentLondon", shown(home)?.javaClass?.simpleName)
        // WorkManager tags each request with its worker's class name
        val queued = listOf("workA", "workB", "workC").flatMap { WorkManager.getInstance(app).getWorkInfosByTag(it).get() }
            .flatMap { it.tags }.filter { it.startsWith("com.") }.map { it.substringAfterLast('.') }
        assertEquals(setOf("FinishStateWorkLondon", "SplitsDataWorkLondon", "FinalDataWorkLondon", "FinalDebugDataWork_London"), queued.toSet())
        assertEquals(4, runUploadChain().count { it is ListenableWorker.Result.Success })
        val run = storedRun()
        assertEquals("F", run.getAsJsonObject("end").get("finishStatus").asString)
        assertEquals("42.195", run.getAsJsonObject("end").get("totalDistance").asString)
        assertEquals(9, run.getAsJsonObject("splits").size())     // the last ones sent by SplitsDataWorkLondon
        assertTrue(VirtualUserRunHistoryRepository_London(app).fetchSplits()!!.all { it.serverStatus == true })
        assertTrue(run.getAsJsonArray("points").size() > 85 && run.getAsJsonArray("debugPoints").size() > 85)
        assertEquals("F", LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "RUNNER_STATUS"))
        // live tracking: one slot of her first 60 records (start row, fixes 1-59) went to liveTracking/add
        val slot = run.getAsJsonObject("live").also { assertEquals(setOf("1"), it.keySet()) }.getAsJsonObject("1").getAsJsonArray("latlong")
        assertEquals(60, slot.size())
        val last = slot.last().asJsonArray                         // fix 59: 59 x 0.0045 degrees north
        assertEquals(listOf(51.7662, -0.1246), listOf(last[0].asDouble, last[1].asDouble))

        // back on the London profile: the result the stand-in computed, and its splits
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        openVirtualRun(home)
        layOut(home)                                               // the result pager makes its pages as it is laid out
        val split = (shown(home) as VRProfileFragmentLondon).childFragmentManager.fragments
            .filterIsInstance<ProfileResultSplitFragment_London>().single().childFragmentManager.fragments
        val result = split.filterIsInstance<VRResultsFragmentLondon>().single().requireView()
        val active = run.getAsJsonObject("end").get("activeTime").asLong
        assertEquals(String.format("%02d:%02d:%02d", active / 3600, active / 60 % 60, active % 60),
            result.findViewById<TextView>(R.id.tv_active_time).text.toString())
        val rows = split.filterIsInstance<VRSplitsFragmentLondon>().single().requireView().findViewById<RecyclerView>(R.id.rv_checkpoint_details)
        assertEquals(9, rows.adapter!!.itemCount)
        // split 2 as sent: 10 km (rounded up from 9.51 km, its last fix, at ~47:30), 5 km in 25:00 active
        layOut(home)
        val second = rows.findViewHolderForAdapterPosition(1)!!.itemView
        val (name, time, pace) = listOf(R.id.tv_checkpoint_name, R.id.tv_checkpoint_time, R.id.tv_pace).map { second.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("10.00 KM", "05:00"), listOf(name, pace))
        assertTrue(time.startsWith("00:47:3"))                     // plus the seconds the screens took
    }

    @Test
    fun aPausedLondonRunReopensOnItsRunScreenAndAHandFinishShowsTheDistanceRun() {
        val home = logIn()
        openVirtualRun(home)
        raceNow(home)
        tapStart(home)
        runNorth(home, 6)                                          // ~3 km
        tapStart(home)                                             // Pause
        assertEquals(app.getString(R.string.virtual_run_resume), text(home, R.id.btn_start))
        // the runner leaves and comes back through run selection: the unfinished run opens again
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        openVirtualRun(home)
        assertEquals("VirtualRunForegroundFragmentLondon", shown(home)?.javaClass?.simpleName)
        assertEquals("1.86", text(home, R.id.tv_value))            // the 3.00 km kept (two decimals), in miles
        tapStart(home)                                             // Resume
        runNorth(home, 4)                                          // ~2 km more
        click(home, R.id.btn_finish)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
        AppRunner.settle()
        assertTrue(runUploadChain().all { it is ListenableWorker.Result.Success })
        val end = storedRun().getAsJsonObject("end")
        assertEquals("MF", end.get("finishStatus").asString)
        assertEquals(5.0, end.get("totalDistance").asDouble, 0.05)
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        openVirtualRun(home)
        // short of the marathon: the incomplete result with the distance run, in miles
        assertEquals("3.1", text(home, R.id.tv_event_distance_incomplete))
    }
}
