/*
 * Checks the virtual-run login screens under Robolectric against a StubServer started fresh for
 * each test. It covers the mailed one-time-code login and its refusals, supporter entry with live
 * location, supporter login and logout, token expiry and renewal, and the booking-reference login.
 * Each test picks the login screen by saving a login kind before it shows the virtual-run drawer
 * item, and it reads the mailed code back from the server's mail list. Assertions look at the
 * shown fragment's class name, its visible texts, saved preferences and the server's stored maps.
 * Some tests edit those maps before or during a test to set up supporters or expired sessions.
 */
package com.brimeria.marathon2014

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.virtualrun.login.VRRunSelectionScreenFragment
import com.brimeria.marathon2014.virtualrun.supporter.SupporterMessageFragment
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db.VirtualUserRunHistoryRepository_TestRun_London
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StubServer

/**
 * The virtual-run login from drawer item 512 (generic one-time code, London booking
 * reference and date of birth), run selection, supporters, supporter login and the expired session.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualRunLoginJobTest {

    /**
     * Started in start() for every test and stopped in stop().
     */
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppRunner.freshInstall()
        // Started after the fresh install, so each test begins with the server's default data.
        server = StubServer.start(StubServer.DEFAULT_PORT)
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
    }

    @After
    fun stop() { server?.stop() }

    /**
     * Returns null when the key is absent, which the refusal and logout checks rely on.
     */
    private fun pref(key: String): String? = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, key)

    private fun click(home: MainActivityWithDrawer, id: Int) {
        home.findViewById<View>(id).performClick()
        AppRunner.settle()
    }

    /**
     * setText replaces the field's content, so typing into a field again overwrites what was
     * there.
     */
    private fun type(home: MainActivityWithDrawer, id: Int, text: String) = home.findViewById<TextView>(id).setText(text)

    /** The code the stand-in mailed to the address, as the runner reads it in the mail. */
    private fun mailedCode(to: String): String =
        server!!.store().list("mail").last { it.get("to").asString == to }.get("body").asString.takeLast(6)

    /**
     * The code's characters go into et1 to et6 in order, so a code shorter than six characters
     * throws.
     */
    private fun typeCode(home: MainActivityWithDrawer, code: String) =
        listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6).forEachIndexed { i, id -> type(home, id, code[i].toString()) }

    /** The drawer host after the start, with the server's virtual-run login kind, showing item 512. */
    private fun openLoginHub(kind: String): MainActivityWithDrawer {
        val home = AppRunner.launch() as MainActivityWithDrawer
        // The kind picks the login fragment the drawer item shows: generic gives
        // VRLoginWithEmailIdFragment, and london_booking gives the booking-reference screen.
        SharedPreferenceManager.saveStringDataInPref(app, Util.newKey("virtualRunLogin"), kind)
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        return home
    }

    private fun requestCode(home: MainActivityWithDrawer, email: String) {
        type(home, R.id.et_email_id, email)
        click(home, R.id.tv_req_otp)
    }

    private fun logIn(email: String): MainActivityWithDrawer {
        val home = openLoginHub("generic")
        requestCode(home, email)
        typeCode(home, mailedCode(email))
        click(home, R.id.tv_login)
        return home
    }

    /** The screen in the drawer host's container, by class name. */
    private fun shownScreen(home: MainActivityWithDrawer): List<String> =
        listOfNotNull(home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)?.javaClass?.simpleName)

    /** The texts the container's screen shows (views and their parents visible), in layout order. */
    private fun screenTexts(home: MainActivityWithDrawer): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // A view that is not VISIBLE ends the walk for its whole subtree.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)?.view?.let { walk(it) }
        return out
    }

    /** Taps "Share live location" on run selection. */
    private fun shareLiveLocation(home: MainActivityWithDrawer) {
        // ll_gps_permission is looked up only inside the inc_vr_selection include.
        home.findViewById<View>(R.id.inc_vr_selection).findViewById<View>(R.id.ll_gps_permission).performClick()
        AppRunner.settle()
    }

    /**
     * Returns the first attached fragment of type T and throws when there is none, so the screen's
     * onMenuItemClick can be called directly.
     */
    private inline fun <reified T : Fragment> shown(home: MainActivityWithDrawer): T =
        home.supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** Taps the toolbar's logout item of the screen and confirms the dialog. */
    private fun logOut(home: MainActivityWithDrawer, onClick: (RoboMenuItem) -> Unit) {
        // The menu item carries only the id menu_splits, and the screen's click handler acts on
        // that id.
        onClick(RoboMenuItem(R.id.menu_splits))
        AppRunner.settle(200)
        // getLatestDialog is used without a check, so a screen that raised no confirmation fails
        // the test here.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
        AppRunner.settle()
    }

    @Test
    fun runnerLogsInWithTheMailedCodeAndReachesRunSelection() {
        val home = openLoginHub("generic")
        assertEquals(listOf("VRLoginWithEmailIdFragment"), shownScreen(home))
        requestCode(home, "priya.vr@example.com")
        assertEquals("OTP sent on your mail ID", ShadowToast.getTextOfLatestToast())
        assertTrue(screenTexts(home).containsAll(listOf("Login", "Resend OTP")))
        typeCode(home, mailedCode("priya.vr@example.com"))
        click(home, R.id.tv_login)

        assertEquals(listOf("VRRunSelectionScreenFragment"), shownScreen(home))
        assertTrue(screenTexts(home).containsAll(listOf("Virtual Run", "Practice Run", "Share live location")))
        // A successful login saves the token, bib, runner name and the supporter-update deadline
        // from the server's answer.
        assertNotNull(pref("token"))
        assertEquals("V2001", pref("bib"))
        assertEquals("Priya Nair", pref("runner_name"))
        assertNotNull(pref("PROFILE_SUPPORTER_EMAIL_UPDATE_TILL"))
        // a later visit goes straight to run selection
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        assertEquals(listOf("VRRunSelectionScreenFragment"), shownScreen(home))
    }

    @Test
    fun aWrongCodeAnUnknownAddressAndABadAddressAreRefused() {
        val home = openLoginHub("generic")
        type(home, R.id.et_email_id, "not-an-address")
        click(home, R.id.tv_req_otp)
        assertEquals("Please enter a valid email address.", home.findViewById<EditText>(R.id.et_email_id).error.toString())

        requestCode(home, "stranger@example.com")
        assertEquals("This email id is not registered for the virtual run", ShadowToast.getTextOfLatestToast())

        requestCode(home, "priya.vr@example.com")
        // Picks a six-digit code that always differs from the mailed one, whatever code the server
        // generated.
        val wrong = if (mailedCode("priya.vr@example.com") == "111111") "222222" else "111111"
        typeCode(home, wrong)
        click(home, R.id.tv_login)
        assertEquals("Invalid OTP. Please check the code sent to your email id", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("VRLoginWithEmailIdFragment"), shownScreen(home))
        // A refused code leaves no token saved.
        assertNull(pref("token"))
    }

    @Test
    fun aSupporterAddedIsReadBackAndLiveSharingSwitchesOn() {
        val home = logIn("priya.vr@example.com")
        shareLiveLocation(home)
        assertEquals(listOf("VRSupportersSelectionFragment"), shownScreen(home))
        click(home, R.id.sw_live_location)
        // The switch refuses to turn on while no supporter address has been saved.
        assertEquals("Please enter atleast one email ID to turn on live location.", ShadowToast.getTextOfLatestToast())

        type(home, R.id.spectator_email1, "anna.fan@example.com")
        click(home, R.id.btn_submit_1)
        assertEquals("Email id added successfully.", ShadowToast.getTextOfLatestToast())
        click(home, R.id.sw_live_location)
        assertTrue(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "live_location_sharing_status"))

        // back to run selection and in again: the screen reads the supporter from the server
        home.supportFragmentManager.popBackStackImmediate()
        shareLiveLocation(home)
        assertEquals("anna.fan@example.com", home.findViewById<EditText>(R.id.spectator_email1).text.toString())
        assertEquals("Delete", home.findViewById<TextView>(R.id.btn_submit_1).text.toString())
        assertTrue(home.findViewById<android.widget.CompoundButton>(R.id.sw_live_location).isChecked)
    }

    @Test
    fun aSupporterLogsInFromSettingsAndLogsOut() {
        // a runner has named this supporter
        server!!.store().map("vr_supporters")["priya.vr@example.com"] =
            JsonArray().apply { add("anna.fan@example.com"); add(JsonNull.INSTANCE) }
        val home = AppRunner.launch() as MainActivityWithDrawer
        home.displayView(R.id.menu_settings)
        AppRunner.settle()
        click(home, R.id.ll_supporter_login)
        assertEquals(listOf("SupporterLoginFragment"), shownScreen(home))
        requestCode(home, "bob@example.com")
        // An unregistered address is refused through a dialog whose tv_race carries the message.
        // It is dismissed so that the next getLatestDialog sees a new dialog.
        val refused = ShadowDialog.getLatestDialog()
        assertEquals("This email id is not registered as a supporter", refused.findViewById<TextView>(R.id.tv_race).text.toString())
        refused.dismiss()

        requestCode(home, "anna.fan@example.com")
        typeCode(home, mailedCode("anna.fan@example.com"))
        click(home, R.id.tv_login)
        assertEquals(listOf("SupporterMessageFragment"), shownScreen(home))
        assertTrue(screenTexts(home).any { it.startsWith("You are logged in as a supporter") })
        assertNotNull(pref("supporterToken"))

        logOut(home) { shown<SupporterMessageFragment>(home).onMenuItemClick(it) }
        // Logging out removes the supporter token and returns to the settings screen.
        assertNull(pref("supporterToken"))
        assertEquals(listOf("SettingsFragment"), shownScreen(home))
    }

    @Test
    fun anExpiredTokenReturnsToTheLoginHubAndALiveOneLogsOut() {
        var home = logIn("tom.vr@example.com")
        // Setting every session's expires to 0 makes all issued tokens expired at once.
        server!!.store().map("vr_sessions").values.forEach { (it as JsonObject).addProperty("expires", 0L) }
        server!!.store().map("vr_refresh").clear()   // the refresh token has run out too
        logOut(home) { shown<VRRunSelectionScreenFragment>(home).onMenuItemClick(it) }
        // The failed call's message starts with Unauthorized. The token preference is then
        // cleared, and the email login screen returns.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unauthorized"))
        assertNull(pref("token"))
        assertEquals(listOf("VRLoginWithEmailIdFragment"), shownScreen(home))

        home = logIn("tom.vr@example.com")
        val token = pref("token")
        logOut(home) { shown<VRRunSelectionScreenFragment>(home).onMenuItemClick(it) }
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("VRLoginWithEmailIdFragment"), shownScreen(home))
        // Logging out also removes the old token's session on the server.
        assertTrue(!server!!.store().map("vr_sessions").containsKey(token))
    }

    /** An expired token with a live refresh token: TokenAuthenticator renews the pair and the screen's calls go through. */
    @Test
    fun anExpiredTokenIsRenewedWithTheRefreshTokenAndTheScreenShowsItsData() {
        server!!.store().map("vr_supporters")["priya.vr@example.com"] =
            JsonArray().apply { add("anna.fan@example.com"); add(JsonNull.INSTANCE) }
        val home = logIn("priya.vr@example.com")
        val (token, refresh) = pref("token") to pref("refreshToken")
        // Only the access sessions expire here. The refresh map is left as it is, so renewal can
        // succeed.
        server!!.store().map("vr_sessions").values.forEach { (it as JsonObject).addProperty("expires", 0L) }

        // Loading the supporters screen is the first authenticated call after the expiry.
        shareLiveLocation(home)
        assertEquals(listOf("VRSupportersSelectionFragment"), shownScreen(home))
        assertEquals("anna.fan@example.com", home.findViewById<EditText>(R.id.spectator_email1).text.toString())
        val renewed = pref("token")
        // Both the access token and the refresh token are replaced, and the new token is a live
        // session on the server.
        assertTrue(renewed != null && renewed != token && pref("refreshToken") != refresh)
        assertTrue(server!!.store().map("vr_sessions").containsKey(renewed))
        assertTrue(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "login"))
    }

    /**
     * The London login with a booking reference and a date of birth that do not match is refused.
     */
    @Test
    fun londonLoginWithAWrongBirthDateIsRefused() {
        val home = openLoginHub("london_booking")
        assertEquals(listOf("VRLoginWithEmailIdRefNumDobFragmentLondon"), shownScreen(home))
        type(home, R.id.et_email_id, "emma.london@example.com")
        type(home, R.id.et_booking_reference_number, "LDN-48213")
        type(home, R.id.tv_dob, "01-01-1990")
        click(home, R.id.tv_login)
        assertEquals("Email id, booking reference or date of birth do not match our records",
            home.findViewById<TextView>(R.id.tv_error).text.toString())
        // A refusal leaves the London login flag false and saves no token.
        assertTrue(!SharedPreferenceManager.getSavedBooleanDataFromPref(app, "login_london"))
        assertNull(pref("token"))
    }

    /**
     * A London virtual runner with the right booking reference and date of birth reaches the London
     * run selection, which opens the practice-run history (VirtualRunHistoryDatabase_TestRun_London).
     */
    @Test
    fun londonVirtualRunnerLogsInAndReachesLondonRunSelection() {
        val home = openLoginHub("london_booking")
        type(home, R.id.et_email_id, "emma.london@example.com")
        type(home, R.id.et_booking_reference_number, "LDN-48213")
        type(home, R.id.tv_dob, "14-06-1988")
        click(home, R.id.tv_login)

        assertEquals(listOf("VRRunSelectionScreenFragmentLondon"), shownScreen(home))
        // A successful London login sets both London flags and saves a token.
        assertTrue(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "login_london"))
        assertTrue(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "is_virtual_run_london"))
        assertNotNull(pref("token"))
        // The include that holds the run choices is visible on the London selection screen.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.inc_vr_selection).visibility)
        // the practice-run history the screen opened is an empty London database
        assertTrue(VirtualUserRunHistoryRepository_TestRun_London(app).fetchFirstAndLast().isEmpty())
    }
}
