/*
 * Drives the in-person login flow of the drawer host end to end under Robolectric, against a
 * StubServer started before each test and stopped after it. Each test opens the login item with
 * openLogin, fills and submits the form with logIn, then checks which fragment sits in the
 * container, the latest toast and the preference flags the app saved. shownTexts collects the
 * visible texts of the container's screen, laying the window out by hand when it is detached, and
 * qrText reads the QR image back with zxing. A fresh install, an ANDROID_ID, the server and the
 * first-launch flag are all in place before any test launches the app.
 */
package com.brimeria.marathon2014

import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.inpersonlogin.ConfirmationChildFragment
import com.brimeria.marathon2014.inpersonlogin.ConformationFragment
import com.brimeria.marathon2014.inpersonlogin.beans.ConfirmationUserResponse
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The confirmation form: in-person login, the confirmation pages with the QR code, and e-mail registration. */
@RunWith(RobolectricTestRunner::class)
class ConfirmationJobTest {

    /**
     * Nullable so that stop is a no-op when StubServer.start threw before anything was assigned.
     */
    private var server: StubServer? = null
    /**
     * A getter, so every use reads the application of the test currently running rather than one
     * captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppRunner.freshInstall()
        // Writes an ANDROID_ID into secure settings before launch, so code that reads it gets a
        // non-null value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-42")
        server = StubServer.start(StubServer.DEFAULT_PORT)
        // With the first-launch flag saved, AppRunner.launch ends on MainActivityWithDrawer rather
        // than onboarding, which the cast in openLogin relies on.
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
    }

    @After
    fun stop() { server?.stop() }

    /** The drawer host after the start, showing the login item (drawer 512). */
    private fun openLogin(): MainActivityWithDrawer {
        val home = AppRunner.launch() as MainActivityWithDrawer
        // The virtual-run menu item is the one that shows the login screen; the assertion below
        // checks that it did.
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        // Fails here if the login screen did not appear, so later failures are not blamed on the
        // form.
        assertEquals("InPersonLoginFragment", shownClass(home))
        return home
    }

    /**
     * Null when the container holds no fragment, which then fails the string comparisons in the
     * tests.
     */
    private fun shownClass(home: MainActivityWithDrawer): String? =
        home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)?.javaClass?.simpleName

    /**
     * The texts of the screen in the container that are not hidden (GONE/INVISIBLE). The login screen
     * takes the host's window off the display under Robolectric, so its views are laid out here by hand
     * (the confirmation pager builds its pages when it is measured).
     */
    private fun shownTexts(home: MainActivityWithDrawer): List<String> {
        val decor = home.window.decorView
        // Lays out by hand only when the decor view is detached; an attached window is measured by
        // its normal layout pass.
        if (!decor.isAttachedToWindow) {
            // Exact specs of 480 by 800 give the pager a real size, so it builds its pages and
            // their TextViews exist to be walked.
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 480, 800)
            // Lets work posted during measure and layout, such as page creation, run before the
            // views are read.
            AppRunner.settle(300)
        }
        val out = ArrayList<String>()
        // Depth-first walk: a view that is not VISIBLE cuts off its whole subtree, so a VISIBLE
        // child of a hidden parent is never collected, and blank texts are dropped.
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is android.widget.TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // Starts at the fragment's own view, not the decor, so drawer menu titles and toolbar
        // texts are left out.
        walk(screen(home))
        return out
    }

    /** The screen shown in the drawer host's container. */
    private fun screen(home: MainActivityWithDrawer): View =
        home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)!!.requireView()

    /**
     * Submits the form and waits long enough for the login response to be handled; it can be
     * called again on the same screen, as the validation test does.
     */
    private fun logIn(home: MainActivityWithDrawer, email: String, password: String) {
        home.findViewById<EditText>(R.id.editText_email).setText(email)
        home.findViewById<EditText>(R.id.editText_password).setText(password)
        home.findViewById<View>(R.id.btn_confirmation).performClick()
        AppRunner.settle(3000)
    }

    /** The text a QR code image carries, read back with zxing. */
    private fun qrText(image: ImageView): String {
        // Assumes the image view holds a BitmapDrawable; any other drawable throws
        // ClassCastException and fails the test.
        val bmp = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bmp.width * bmp.height)
        // Copies all pixels with a row stride equal to the width, so pixel (x, y) sits at index y
        // * width + x.
        bmp.getPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
        // Converts the pixels to luminance, binarizes them and decodes; QRCodeReader throws if no
        // code is found, so an empty or unreadable image fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, pixels)))).text
    }

    @Test
    fun runnerLogsInAndSeesTheConfirmationPageWithItsQrCode() {
        val home = openLogin()
        logIn(home, "felix.larsson@example.com", "Runner#2024")

        // After a successful login the container holds the confirmation screen instead of the
        // login form.
        assertEquals("ConformationFragment", shownClass(home))
        val texts = shownTexts(home)
        // bib 1003 in runners.json: full marathon (starts 06:00 at +05:30), wave offset 20 min
        assertTrue(texts.toString(), texts.containsAll(listOf("Felix Larsson", "M45", "1003", "Wave 3 / Corral C", "6:20 AM",
            "Expo hall A, Jan 19-20, 10:00-19:00", "Baggage truck 3", "Shuttle bus from Central Station, 05:00")))
        // single() on both levels fails if there is not exactly one confirmation screen with
        // exactly one page, so the QR code read comes from the only page.
        val page = home.supportFragmentManager.fragments.filterIsInstance<ConformationFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<ConfirmationChildFragment>().single()
        assertEquals("700103", qrText(page.requireView().findViewById(R.id.iv_qrcode)))

        // the session and the runner are kept, and the drawer's login item now reads "Confirmation"
        val saved = LibrarySharedPreferenceManager.getSavedDataInPref(app, "runnerObj_2023", ConfirmationUserResponse::class.java) as ConfirmationUserResponse
        assertEquals("1003", saved.runnerList.single().bibNumber)
        // The session flag lives in SharedPreferenceManager, while the menu-text flag below lives
        // in LibrarySharedPreferenceManager.
        assertTrue(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "login_nyrr"))
        assertTrue(LibrarySharedPreferenceManager.getSavedBooleanDataFromPref(app, "loginTextChange"))
        // The menu title is rebuilt from the saved flag only when changeLoginMenuText runs, so it
        // is called before the title is read.
        home.changeLoginMenuText()
        assertEquals("Confirmation", home.binding.navView.menu.findItem(R.id.menu_virtual_run).title.toString())

        // a second visit, after Home, shows the saved runner's pages again
        home.displayView(R.id.menu_home)
        AppRunner.settle()
        home.displayView(R.id.menu_virtual_run)
        AppRunner.settle()
        // The login item now opens the saved runner's pages directly, without the form being
        // filled again.
        assertTrue(shownTexts(home).containsAll(listOf("Felix Larsson", "1003", "Wave 3 / Corral C")))
    }

    @Test
    fun loggingOutOpensTheLoginFormOnce() {
        val home = openLogin()
        logIn(home, "felix.larsson@example.com", "Runner#2024")
        assertEquals("ConformationFragment", shownClass(home))
        // The back-stack count before logout, so the assertion below can require exactly one new
        // entry.
        val entries = home.supportFragmentManager.backStackEntryCount
        // A RoboMenuItem carrying menu_splits is passed straight to the fragment's menu handler,
        // which opens the logout dialog.
        home.supportFragmentManager.fragments.filterIsInstance<ConformationFragment>().single().onMenuItemClick(RoboMenuItem(R.id.menu_splits))
        // Confirms through the latest dialog's positive button; getLatestDialog is null if no
        // dialog opened, and the test then fails with an NPE.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
        AppRunner.settle()
        assertEquals("InPersonLoginFragment", shownClass(home))
        // One more entry means the login form was pushed once; pushing it twice would show up as
        // entries + 2.
        assertEquals(entries + 1, home.supportFragmentManager.backStackEntryCount)
        assertFalse(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "login_nyrr"))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStaysOnTheForm() {
        val home = openLogin()
        logIn(home, "felix.larsson@example.com", "Wrong#Pass1")
        // The toast carries the text from the server's error response rather than a message
        // written in the app.
        assertEquals("The email or password you entered is incorrect.", ShadowToast.getTextOfLatestToast())
        assertEquals("InPersonLoginFragment", shownClass(home))
        // This test checks the flag named "login", while the success test checks "login_nyrr".
        assertFalse(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "login"))
    }

    @Test
    fun emptyOrMalformedFieldsAreRefusedBeforeAnyRequest() {
        val home = openLogin()
        // An empty password is rejected with a toast before any request is sent.
        logIn(home, "felix.larsson@example.com", "")
        assertEquals("Enter credentials to login", ShadowToast.getTextOfLatestToast())
        // The progress bar stays GONE, so no request was started for the empty field.
        assertEquals(View.GONE, screen(home).findViewById<View>(R.id.progress_bar).visibility)
        // the password needs upper and lower case, a digit and a sign
        logIn(home, "felix.larsson@example.com", "runner2024")
        // "runner2024" has no upper-case letter and no sign, so the format check rejects it
        // locally.
        assertEquals("Invalid Email or Password.", ShadowToast.getTextOfLatestToast())
        assertEquals("InPersonLoginFragment", shownClass(home))
        assertFalse(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "login"))
    }

    @Test
    fun registerSendsItsTokenRequestAndShowsTheFailureOffline() {
        val home = openLogin()
        // The register link replaces the login form with RegisterEmailFragment in the same
        // container.
        home.findViewById<View>(R.id.txt_Register).performClick()
        AppRunner.settle()
        assertEquals("RegisterEmailFragment", shownClass(home))

        home.findViewById<EditText>(R.id.txtEmail).setText("not-an-address")
        home.findViewById<View>(R.id.btn_register).performClick()
        // Read without settling, so email validation runs synchronously in the click handler.
        assertEquals("Invalid Email", ShadowToast.getTextOfLatestToast())

        // this machine has no route to the marketing cloud the screen asks for its token
        home.findViewById<EditText>(R.id.txtEmail).setText("fan@example.com")
        home.findViewById<View>(R.id.btn_register).performClick()
        // Waits for the token request to fail before its error toast is read.
        AppRunner.settle(3000)
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        // The progress bar is hidden again after the failure, not left spinning.
        assertEquals(View.GONE, screen(home).findViewById<View>(R.id.progress_bar).visibility)
    }
}
