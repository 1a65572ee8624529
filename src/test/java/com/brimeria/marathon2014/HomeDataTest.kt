/*
 * Runs LandingPageTimerPresenter.getTimer directly against a fake view and checks what it stores
 * in shared preferences, once with StubServer running and once with no server at all. Screen
 * implements ILandingPageTimerView, returning the application for both contexts and recording the
 * time it is given, so no activity is needed. Each test starts from a fresh install, and the
 * server is stopped afterwards only if a test started one.
 */
package com.brimeria.marathon2014

import android.content.Context
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.landing.response_data.presenter.LandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageTimerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StubServer

/** The start-time Time call against the back-end stand-in stores what the home screen and the others read. */
@RunWith(RobolectricTestRunner::class)
class HomeDataTest {

    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    /** A screen as the presenter sees it: it only records the server time it is told. */
    private inner class Screen : ILandingPageTimerView {
        // Stays null unless onTimerResponseSuccess is called, which the server-down test relies
        // on.
        var serverTime: String? = null
        override fun getAppContext(): Context = app
        // The application is returned as the activity context too, because no activity exists in
        // this test.
        override fun getActivityContext(): Context = app
        override fun onTimerResponseSuccess(timer: String?) { serverTime = timer }
    }

    @Before
    fun freshInstall() = AppRunner.freshInstall()

    @After
    fun stopServer() { server?.stop() }

    @Test
    fun timeCallStoresRaceTimeAndModuleLinks() {
        server = StubServer.start(StubServer.DEFAULT_PORT)
        val screen = Screen()
        // Language "en" with the app's marathon name; the response is handled asynchronously,
        // hence the settle below.
        LandingPageTimerPresenter(screen).getTimer(GlobalCodes.MARATHON_NAME, "en")
        AppRunner.settle()
        assertTrue(screen.serverTime != null)
        // The stored raceTime is the string from the server's data, kept as it was sent.
        assertEquals("2024-01-21 05:30:00 GMT+05:30", SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "raceTime"))
        val guide = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, LibraryUtils.newKey("spectatorGuideLink"))
        // The link comes back under a key built with LibraryUtils.newKey and points at the local
        // server's base URL.
        assertTrue(guide!!.startsWith("http://localhost:8099/"))
    }

    @Test
    fun serverDownLeavesStoredDataAlone() {
        val screen = Screen()
        // No server was started, so the call fails.
        LandingPageTimerPresenter(screen).getTimer(GlobalCodes.MARATHON_NAME, "en")
        AppRunner.settle()
        assertNull(screen.serverTime)
        // Nothing is written to raceTime when the call fails.
        assertNull(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "raceTime"))
    }
}
