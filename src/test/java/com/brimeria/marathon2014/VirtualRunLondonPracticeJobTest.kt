/*
 * Drives the London practice run through the drawer activity under Robolectric, against a local
 * StubServer. Login uses e-mail, booking reference and date of birth, then the practice tile and
 * the practice profile lead to the practice run screen. Fixes are handed to that screen's private
 * LocationCallback, while its three practice start-time preferences are moved back between fixes.
 * The tests check the distance and pace shown, the practice Room tables, the summary on the
 * practice profile and the feedback the server received. A second test checks that a paused
 * practice run is reopened from run selection.
 */
package com.brimeria.marathon2014

import android.Manifest
import android.location.Location
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db.VirtualUserRunHistoryRepository_TestRun_London
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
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
import org.robolectric.shadows.ShadowToast
import standin.server.StubServer
import standin.server.VrRunApi

/**
 * London: the practice run from the London run selection (booking-reference login), its own
 * Room tables, the summary on the practice profile and the feedback sent with test/submitRemarks.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualRunLondonPracticeJobTest {

    /**
     * Nullable so that stop() can run even when setup fails before the server starts.
     */
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val email = "emma.london@example.com"

    @Before
    fun start() {
        AppRunner.freshInstall()
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
        // the device: location and phone-state permissions given (the drawer host asks for the latter at start), GPS on, automatic time
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        // the run databases are process-wide singletons that outlive one test's Application
        for (name in listOf("vr_testrun.history_db.VirtualRunHistoryDatabase_TestRun_London",
            "vr_testrun.current_location_db.CurrentLocationDatabase_TestRun_London", "vr.history_db.VirtualRunHistoryDatabase_London")) {
            // The nulled static fields are the cached instances, so the next access opens a
            // database bound to this test's Application.
            val cls = Class.forName("com.brimeria.marathon2014.virtualrun_London.$name")
            cls.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == cls }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
        // Started after the stores are reset, on the fixed port the app calls.
        server = StubServer.start(StubServer.DEFAULT_PORT)
    }

    @After
    fun stop() { server?.stop() }

    private fun click(home: MainActivityWithDrawer, id: Int) {
        home.findViewById<View>(id).performClick()
        AppRunner.settle()
    }

    /**
     * Compares screens by simple class name, or null when the container is empty.
     */
    private fun shownScreen(home: MainActivityWithDrawer): String? =
        home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)?.javaClass?.simpleName

    /**
     * Collects the visible, non-blank texts of the shown screen, depth first in view order.
     */
    private fun screenTexts(home: MainActivityWithDrawer): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // A hidden view is skipped together with all its children, so texts under a hidden
            // parent never count.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)?.view?.let { walk(it) }
        return out
    }

    private fun text(home: MainActivityWithDrawer, id: Int) = home.findViewById<TextView>(id).text.toString()

    /** A second goes by on the main looper: the screen's clock ticks and its data binding redraws. */
    private fun tick() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    /** "M : SS" as calculatePace shows it, in seconds. */
    private fun seconds(pace: String): Int = pace.trim().split(" : ").let { it[0].toInt() * 60 + it[1].take(2).toInt() }

    /** London login (e-mail, booking reference, date of birth) as VirtualRunLoginJobTest does, then Practice Run. */
    private fun openPracticeRun(): MainActivityWithDrawer {
        val home = AppRunner.launch() as MainActivityWithDrawer
        // Choosing this login module before the menu item opens builds the booking-reference login
        // screen.
        SharedPreferenceManager.saveStringDataInPref(app, Util.newKey("virtualRunLogin"), "london_booking")
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        home.findViewById<TextView>(R.id.et_email_id).text = email
        home.findViewById<TextView>(R.id.et_booking_reference_number).text = "LDN-48213"
        home.findViewById<TextView>(R.id.tv_dob).text = "14-06-1988"
        click(home, R.id.tv_login)
        assertEquals("VRRunSelectionScreenFragmentLondon", shownScreen(home))
        practiceTile(home)
        assertEquals("VRTestProfileFragment_London", shownScreen(home))
        // The profile may need two taps, for the tips and then Get started; a tap is made only
        // while the profile is still shown, so nothing is clicked once the run screen appears.
        repeat(2) { if (shownScreen(home) == "VRTestProfileFragment_London") click(home, R.id.btn_race_now) } // tips, Get started
        assertEquals("VirtualRunForegroundFragment_TestRun_London", shownScreen(home))
        return home
    }

    private fun practiceTile(home: MainActivityWithDrawer) {
        home.findViewById<View>(R.id.inc_vr_selection).findViewById<View>(R.id.ll_practice_run).performClick()
        AppRunner.settle()
    }

    @Test
    fun aLondonPracticeRunOfDeliveredFixesKeepsItsOwnTablesShowsDistanceAndPaceAndItsFeedbackIsSent() {
        val home = openPracticeRun()
        click(home, R.id.btn_start)
        // The run screen is taken once, so every fix below goes to the callback of this one
        // fragment.
        val run = home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!
        val callback = run.javaClass.getDeclaredField("locationCallback").apply { isAccessible = true }.get(run) as LocationCallback
        var lat = 51.5007
        // Eleven fixes: the first at the start point, then ten steps.
        repeat(11) { i -> // fused location's fixes: ten steps of ~111 m north, 33 s of running apart
            if (i > 0) {
                // The practice run keeps its own three start-time keys; moving each back by 33,000
                // ms adds 33 s of running before the next fix.
                for (key in listOf("starttime_test_run", "startElapsedTime_test_run", "startTimeMillis_test_run")) {
                    SharedPreferenceManager.saveLongDataInPref(app, key, SharedPreferenceManager.getSavedLongDataFromPref(app, key) - 33_000)
                }
                // 0.001 degrees of latitude is about 111 m, so ten steps make about 1.11 km.
                lat += 0.001
            }
            callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = lat; longitude = -0.1246; accuracy = 5f })))
        }
        AppRunner.settle(500)
        tick()
        // 1.11 km divided by 1.609 is 0.69 miles.
        assertEquals("0.69", text(home, R.id.tv_value))                          // 1.11 km in the default unit, miles
        // 111 m in 33 s is about 297 s a km, 4:57 min/km; times 1.609 that is about 478 s, 7:58
        // per mile, with an 8 s margin.
        assertEquals(478.0, seconds(text(home, R.id.tv_average_pace)).toDouble(), 8.0) // 4:57 min/km = 7:57 min/mi

        click(home, R.id.btn_finish)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
        AppRunner.settle()
        // Confirming the finish returns to the practice profile.
        assertEquals("VRTestProfileFragment_London", shownScreen(home))
        val history = VirtualUserRunHistoryRepository_TestRun_London(app)
        assertEquals(1, history.fetchFinishData()!!.size)                          // its STOP row, in its own table
        // The last point's distance is in metres: ten steps of 0.001 degrees is about 1112 m.
        assertEquals(1112.6, history.fetchFirstAndLast().last().runDistance!!.toDouble(), 0.5) // metres
        val texts = screenTexts(home)
        // The profile rounds 0.69 miles to one decimal; the whole text list is the failure
        // message.
        assertTrue(texts.toString(), texts.contains("0.7"))
        // single() requires exactly one text with this prefix on the profile.
        val pace = texts.single { it.startsWith("with an average pace of ") }.removePrefix("with an average pace of ")
        assertTrue(pace, pace.endsWith(" min/mi"))
        // The summary's pace must match the run screen's, here with a 10 s margin.
        assertEquals(478.0, seconds(pace).toDouble(), 10.0)                        // per mile: the last point's run_pace, 4:57 min/km

        home.findViewById<TextView>(R.id.et_feedback).text = "GPS kept up along the Embankment"
        click(home, R.id.tv_submit)
        // The toast confirms the send only after the server call has returned.
        assertEquals(app.getString(R.string.feedback_sbmitted), ShadowToast.getTextOfLatestToast())
        // The server keeps the remarks on the run record for this address; single() requires
        // exactly one entry.
        val remarks = VrRunApi.run(server!!, email)!!.getAsJsonArray("remarks").single().asJsonObject
        assertEquals("GPS kept up along the Embankment", remarks.get("remarks").asString)
    }

    /** A paused practice run has no STOP row: the practice tile goes back to it, ready to resume. */
    @Test
    fun aPausedLondonPracticeRunIsReopenedFromRunSelection() {
        val home = openPracticeRun()
        click(home, R.id.btn_start)
        // A tick lets the clock run for one second before pausing.
        tick()
        click(home, R.id.btn_start) // Pause
        tick()
        assertEquals(app.getString(R.string.virtual_run_resume), text(home, R.id.btn_start))
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        assertEquals("VRRunSelectionScreenFragmentLondon", shownScreen(home))
        practiceTile(home)
        // Because no STOP row exists, the tile opens the run screen again instead of the practice
        // profile.
        assertEquals("VirtualRunForegroundFragment_TestRun_London", shownScreen(home))
        tick()
        assertEquals(app.getString(R.string.virtual_run_resume), text(home, R.id.btn_start))
        // The practice history keeps the pause as the run's current status.
        assertEquals("PAUSE", VirtualUserRunHistoryRepository_TestRun_London(app).fetchDataStatus()?.status)
    }
}
