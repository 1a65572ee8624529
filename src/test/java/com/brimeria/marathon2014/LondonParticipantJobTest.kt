/*
 * Robolectric tests of the London participant screens. Each test writes a login module key under
 * Util.newKey("virtualRunLogin"), opens the drawer's virtual run item, and goes through the
 * booking-reference form or the e-mail-and-code form. The click helper settles after every tap so
 * the next screen is in place. Screens are identified by the container fragment's simple class
 * name and checked through their visible texts. The QR image is read back with ZXing, and
 * server-side effects (mails sent, positions posted) are read from the StubServer's store.
 */
package com.brimeria.marathon2014

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.virtualrun_London.login.VRRunSelectionScreenFragmentLondon
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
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

/**
 * A London physical runner logged in with booking reference and date of birth (drawer item 512)
 * opens the event information with its QR code and the result; the GPS switch sends positions to the
 * timing provider. The same physical runner logged in by e-mail and code sees her event information.
 */
@RunWith(RobolectricTestRunner::class)
class LondonParticipantJobTest {

    /**
     * Nullable to match stop(), which skips a null server.
     */
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppRunner.freshInstall()
        server = StubServer.start(StubServer.DEFAULT_PORT)
        // No permissions are granted here; the GPS test grants location itself.
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
    }

    @After
    fun stop() { server?.stop() }

    private fun click(home: MainActivityWithDrawer, id: Int) {
        home.findViewById<View>(id).performClick()
        AppRunner.settle()
    }

    /**
     * setText works on any TextView, so the date-of-birth field is filled the same way as the edit
     * texts.
     */
    private fun type(home: MainActivityWithDrawer, id: Int, text: String) = home.findViewById<TextView>(id).setText(text)

    /** The London login screens from drawer item 512, as VirtualRunLoginJobTest goes through them. */
    private fun logInLondon(email: String, bookingRef: String, birthDate: String): MainActivityWithDrawer {
        val home = AppRunner.launch() as MainActivityWithDrawer
        // Written after launch and before the menu opens; "london_booking" selects the
        // booking-reference form whose fields are filled next.
        SharedPreferenceManager.saveStringDataInPref(app, Util.newKey("virtualRunLogin"), "london_booking")
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        type(home, R.id.et_email_id, email)
        type(home, R.id.et_booking_reference_number, bookingRef)
        type(home, R.id.tv_dob, birthDate)
        click(home, R.id.tv_login)
        return home
    }

    /** The London e-mail login (module key london): the address, then the code the stand-in mailed. */
    private fun logInLondonByEmail(email: String): MainActivityWithDrawer {
        val home = AppRunner.launch() as MainActivityWithDrawer
        // "london" selects the e-mail form, which asks the server to mail a code.
        SharedPreferenceManager.saveStringDataInPref(app, Util.newKey("virtualRunLogin"), "london")
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        type(home, R.id.et_email_id, email)
        click(home, R.id.tv_req_otp)
        // The code is the last six characters of the body of the latest mail to this address; last
        // throws if no mail was sent.
        val code = server!!.store().list("mail").last { it.get("to").asString == email }.get("body").asString.takeLast(6)
        // One digit per box, from et1 to et6 in order.
        listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6).forEachIndexed { i, id -> type(home, id, code[i].toString()) }
        click(home, R.id.tv_login)
        return home
    }

    /**
     * Null when the container holds no fragment.
     */
    private fun shownScreen(home: MainActivityWithDrawer): String? =
        home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)?.javaClass?.simpleName

    /** The texts the container's screen shows (views and their parents visible), in layout order. */
    private fun screenTexts(home: MainActivityWithDrawer): List<String> {
        // Descends only while each view is VISIBLE, so a text counts only if every ancestor up to
        // the fragment's root is visible; attachment to a window is not required.
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)?.view?.let { walk(it) }
        return out
    }

    /** What a QR scanner reads from the bitmap. */
    private fun scan(bitmap: Bitmap): String {
        // Copies the ARGB pixels row by row with a stride of the bitmap width, turns them into
        // luminance for ZXing, and binarizes them. QRCodeReader throws when it finds no code,
        // which fails the test.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun aFinishedLondonRunnerSeesEventInformationWithItsQrCodeAndTheResult() {
        val home = logInLondon("sara.london@example.com", "LDN-60412", "03-03-1966")
        // A successful login lands on the London selection screen.
        assertEquals("VRRunSelectionScreenFragmentLondon", shownScreen(home))
        assertTrue(screenTexts(home).containsAll(listOf("Event Information", "My Result")))

        click(home, R.id.ll_event_information)
        assertEquals("PREventInformationFragment", shownScreen(home))
        val texts = screenTexts(home)
        // hub, leave-by time, travel time, colour, wave, pen, hall, crate and start window of london.json
        assertTrue(texts.toString(), texts.containsAll(listOf("Greenwich", "08:05", "25 minutes", "Blue", "Wave 1",
            "08:30 - 09:15", "Hall S5", "112", "09:30 - 10:00")))
        // The QR code is set as a BitmapDrawable, so its bitmap can be read back.
        val qr = (home.findViewById<ImageView>(R.id.iv_qr_code).drawable as BitmapDrawable).bitmap
        assertEquals("LM-REC-400417", scan(qr))

        // Back to the selection screen before opening the result.
        home.supportFragmentManager.popBackStackImmediate()
        AppRunner.settle()
        click(home, R.id.ll_my_result)
        assertEquals("VRPhysicalProfileFragmentLondon", shownScreen(home))
        val result = screenTexts(home)
        // the app's default unit is miles: 02:57:29 over the course is 06:46 a mile
        assertTrue(result.toString(), result.containsAll(listOf("Sara Sharma", "1004", "Full Marathon", "26.2", "MILES",
            "with an average pace of 06:46 min/mi")))
    }

    @Test
    fun aPhysicalRunnerLoggedInByEmailAndCodeSeesHerEventInformation() {
        val home = logInLondonByEmail("sara.london@example.com")
        click(home, R.id.ll_event_information)
        assertEquals("PREventInformationFragment", shownScreen(home))
        val texts = screenTexts(home)
        assertTrue(texts.toString(), texts.contains("Hall S5"))
    }

    @Test
    fun aRunnerStillOnTheCourseHasNoResultAndOneWithoutEventInformationNoQrCode() {
        val home = logInLondon("noah.london@example.com", "LDN-51877", "02-11-1979")
        click(home, R.id.ll_my_result)
        // With no result yet, a toast is shown and the selection screen stays.
        assertEquals(app.getString(R.string.error_no_data_available), ShadowToast.getTextOfLatestToast())
        assertEquals("VRRunSelectionScreenFragmentLondon", shownScreen(home))

        click(home, R.id.ll_event_information)
        assertEquals("PREventInformationFragment", shownScreen(home))
        // Without event information, no QR image is set and the transport hub value stays empty.
        assertNull(home.findViewById<ImageView>(R.id.iv_qr_code).drawable)
        assertEquals("", home.findViewById<TextView>(R.id.tv_recommended_transport_hub_value).text.toString())
        assertFalse(screenTexts(home).contains("Wave 2"))
    }

    @Test
    fun theGpsSwitchSendsThePhysicalRunnersPositionsToTheTimingProvider() {
        // Granted before login so that turning the switch on does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val home = logInLondon("noah.london@example.com", "LDN-51877", "02-11-1979")
        // The first tap opens the GPS panel; the second turns sharing on, and the state is kept in
        // a preference.
        click(home, R.id.ll_gps_permission)
        click(home, R.id.switch_gps)
        assertTrue(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "physical_gps_sharing_london"))

        // the fused location provider hands a fix to the screen's callback
        val screen = home.supportFragmentManager.fragments.filterIsInstance<VRRunSelectionScreenFragmentLondon>().first()
        // Reads the private gpsCallback field by reflection, so renaming that field breaks this
        // test.
        val callback = VRRunSelectionScreenFragmentLondon::class.java.getDeclaredField("gpsCallback")
            .apply { isAccessible = true }.get(screen) as LocationCallback
        val fix = Location("fused").apply { latitude = 51.4769; longitude = -0.0005; time = System.currentTimeMillis() }
        // Delivers one fix as the fused provider would.
        callback.onLocationResult(LocationResult.create(listOf(fix)))
        AppRunner.settle()

        // Exactly one position was posted, tagged with the logged-in runner's participant id
        // "C1005" and the fix's latitude.
        val sent = server!!.store().list("mika_positions")
        assertEquals(1, sent.size)
        assertEquals("C1005", sent[0].get("participant").asString)
        assertEquals(51.4769, sent[0].get("lat").asDouble, 1e-6)

        // Turning the switch off clears the preference.
        click(home, R.id.switch_gps)
        assertFalse(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "physical_gps_sharing_london"))
    }
}
