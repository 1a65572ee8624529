/*
 * Exercises settings, about, SOS, share-bib and push flows from the drawer host. Each test runs
 * against a StubServer started on the default port before it and stopped after it. Before each
 * test the app is reinstalled, a fixed ANDROID_ID is set and the first-launch flag is stored, so
 * the home screen's startup work, including push registration, runs with the same inputs every
 * time. The Firebase instance-id lookup is replaced by the FcmToken shadow; its companion token is
 * shared state that a test may change but must restore. Results are read from stored preferences,
 * the server's push_devices map, started intents, toasts and notifications.
 */
package com.brimeria.marathon2014

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.brimeria.marathon2014.cms_pages.CmsPagesWithTabFragment
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.push.fcm.services.MyFirebaseInstanceIDService
import com.brimeria.marathon2014.push.fcm.services.MyFirebaseMessagingService
import com.brimeria.marathon2014.push.fcm.utils.FCMRegisterUtils
import com.brimeria.marathon2014.sharebib.ShareBibSelectionActivity
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StubServer
import java.io.File

/**
 * Settings, About, SOS, share bib and push, from the drawer host as the app opens them. FCM is
 * Google's service: the token it would issue is handed in through [FcmToken], and a push arrives as a
 * RemoteMessage given to the app's own messaging service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SettingsJobTest.FcmToken::class], instrumentedPackages = ["com.google.firebase.iid"])
class SettingsJobTest {

    /** The push token Firebase would hand this device (Play services are not in Robolectric). */
    @Implements(FirebaseInstanceId::class)
    class FcmToken {
        /**
         * Companion state outlives a single test in the JVM, so any test that changes it must put
         * back "fcm-token-1", as newTokenFromFcmIsSaved does in its finally block.
         */
        companion object { var issued = "fcm-token-1" }

        /**
         * The task-based lookup and the plain getToken both return the same issued value, so the
         * app sees one token whichever call it makes.
         */
        @Implementation
        fun getInstanceId(): Task<InstanceIdResult> = Tasks.forResult(object : InstanceIdResult {
            override fun getId(): String = "fid-1"
            override fun getToken(): String = issued
        })

        @Implementation
        fun getToken(): String = issued
    }

    /**
     * lateinit because it is assigned in start; a test that restarts the server reassigns it, so
     * the After hook stops the latest one.
     */
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppRunner.freshInstall()
        // A fixed ANDROID_ID keeps the device identifier the same on every run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-42")
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
        server = StubServer.start(StubServer.DEFAULT_PORT)
    }

    @After
    fun stop() {
        server.stop()
        // The default night mode is process-wide AppCompat state; resetting it stops the theme
        // test's dark mode from carrying into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * The default argument launches a new host; passing one in reuses it, as when settings are
     * re-read after a change or after a restart.
     */
    private fun open(menuId: Int, host: MainActivityWithDrawer = AppRunner.launch() as MainActivityWithDrawer): MainActivityWithDrawer {
        host.displayView(menuId)
        AppRunner.settle()
        return host
    }

    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppRunner.settle()
    }

    private fun pref(key: String) = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, key)
    private fun flag(key: String) = SharedPreferenceManager.getSavedBooleanDataFromPref(app, key)
    /**
     * Looks up the server's record for a uid in its push_devices map; the cast fails when no
     * record exists.
     */
    private fun device(uid: String) = server.store().map("push_devices")[uid] as JsonObject

    @Test
    fun switchingToSwedishRestartsTheAppInSwedish() {
        val settings = open(R.id.menu_settings)
        val english = AppRunner.visibleTexts(settings)
        assertTrue(english.toString(), english.containsAll(listOf("Settings", "Push notifications", "Use Swedish", "Swedish")) && "Toolbar title" !in english)
        assertEquals(english.indexOf("Use Swedish") + 1, english.indexOf("Swedish"))   // the description stands with its switch
        assertFalse(settings.findViewById<View>(R.id.ib_options).isShown)
        tap(settings, R.id.switch_language)
        val restarted = shadowOf(settings).nextStartedActivity
        // CLEAR_TASK rebuilds the whole task, so the language change needs a fresh host, which is
        // started next from this same intent.
        assertTrue(restarted.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("sv", pref("APP_LANGUAGE_KEY"))
        val swedish = open(R.id.menu_settings, AppRunner.start(restarted) as MainActivityWithDrawer)
        val texts = AppRunner.visibleTexts(swedish)
        assertTrue(texts.toString(), texts.containsAll(listOf("Inställningar", "Pushnotiser", "Engelska")))
        // The switch is rebound from the stored "sv" value, so it shows as on after the restart.
        assertTrue(swedish.findViewById<CompoundButton>(R.id.switch_language).isChecked)
    }

    @Test
    fun unitFunFactAndThemeTogglesAreStoredAndRead() {
        val settings = open(R.id.menu_settings)
        val miles = settings.findViewById<CompoundButton>(R.id.mileSwitch)
        assertTrue(miles.isChecked) // the app's default unit is miles
        tap(settings, R.id.mileSwitch)
        assertEquals("km", pref("Distance_Unit"))
        assertFalse(flag("MILE_DONE"))
        assertEquals("km", Util.getDistanceUnit(app))
        // With km stored, Util reports km and a multiplier of 1.0, so distances pass through
        // unscaled.
        assertEquals(1.0, Util.getDistanceMultiplyingValue(app), 0.0)
        // Re-opening settings on the same host rebinds the switch from storage, which shows that
        // the stored value, not just the tapped state, is off.
        open(R.id.menu_settings, settings)
        assertFalse(settings.findViewById<CompoundButton>(R.id.mileSwitch).isChecked)

        tap(settings, R.id.switch_funfact)
        assertTrue(flag("fun-fact-on-off"))

        RuntimeEnvironment.setQualifiers("+night") // the system applying the night mode the app asks for
        tap(settings, R.id.themeSwitch)
        assertTrue(flag("isthemeChange"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Turning the theme on restarts the drawer host so the new night mode takes effect.
        assertEquals(MainActivityWithDrawer::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
    }

    @Test
    fun startRegistersForPushAndTheSettingsSwitchTurnsItOffAndOn() {
        val settings = open(R.id.menu_settings) // the home screen registered the device on the way
        // IMEI_NO holds the uid by which the server keys this device's record.
        val uid = pref("IMEI_NO")!!
        assertEquals("fcm-token-1", FCMRegisterUtils.getGCMRegistrationId(app))
        assertEquals("fcm-token-1", device(uid).get("deviceToken").asString)
        // active is a string on the server: "1" for on and "0" for off.
        assertEquals("1", device(uid).get("active").asString)
        val push = settings.findViewById<CompoundButton>(R.id.pushSwitch)
        assertTrue(push.isChecked)

        tap(settings, R.id.pushSwitch)
        assertFalse(flag("PUSH_DONE"))
        assertFalse(push.isChecked)
        // Turning the switch off clears PUSH_DONE locally and sets the server record to "0";
        // turning it back on restores both.
        assertEquals("0", device(uid).get("active").asString)

        tap(settings, R.id.pushSwitch)
        assertTrue(flag("PUSH_DONE"))
        assertTrue(push.isChecked && push.isShown)
        assertEquals("1", device(uid).get("active").asString)
    }

    @Test
    fun pushRegistrationFailureLeavesPushOff() {
        // The server is stopped before the host opens, so every registration attempt fails;
        // tapping the switch must leave it off and show the error toast.
        server.stop()
        val settings = open(R.id.menu_settings)
        tap(settings, R.id.pushSwitch)
        assertFalse(flag("PUSH_DONE"))
        assertFalse(settings.findViewById<CompoundButton>(R.id.pushSwitch).isChecked)
        assertEquals(app.getString(R.string.error_unable_to_register_push), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutShowsTheServerTextAndOpensTheModuleLinks() {
        val about = open(R.id.menu_about)
        assertTrue(AppRunner.visibleTexts(about).any { it.startsWith("The official app of the City Marathon") })
        tap(about, R.id.cl_privacy_policy)
        val policy = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        // The policy URL is the value stored under the derived PrivacyPolicy key, and that value
        // must end in pages/privacy_policy.
        assertEquals(pref(Util.newKey("PrivacyPolicy")), policy.dataString)
        assertTrue(policy.dataString!!.endsWith("pages/privacy_policy"))
        tap(about, R.id.cl_share)
        val share = shadowOf(about).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share text is the fixed prefix followed by the stored combined_storeURL value.
        assertEquals("Follow the City Marathon with me: " + pref(Util.newKey("combined_storeURL")), share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aboutWithoutServerShowsTheError() {
        server.stop()
        val about = open(R.id.menu_about)
        // Child 2 of the about flipper is the page that shows the no-data message asserted next.
        assertEquals(2, about.findViewById<ViewFlipper>(R.id.view_flipper_about).displayedChild)
        assertTrue(AppRunner.visibleTexts(about).contains(app.getString(R.string.error_no_data_available)))
    }

    @Test
    fun aboutRefreshAfterAnErrorLoadsTheServerText() {
        server.stop()
        val about = open(R.id.menu_about)
        assertEquals(2, about.findViewById<ViewFlipper>(R.id.view_flipper_about).displayedChild)
        // A new server is started on the same port before refresh is tapped; the field is
        // reassigned so the After hook stops this one.
        server = StubServer.start(StubServer.DEFAULT_PORT)
        about.findViewById<View>(R.id.errorLayout).findViewById<View>(R.id.iv_common_refresh).performClick()
        AppRunner.settle()
        assertTrue(AppRunner.visibleTexts(about).any { it.startsWith("The official app of the City Marathon") })
    }

    private fun openSos(): Activity {
        val host = open(R.id.menu_settings)
        // The toolbar gif is the SOS entry and must be visible on the settings screen.
        assertTrue(host.findViewById<View>(R.id.iv_toolbar_gif).isShown)
        tap(host, R.id.iv_toolbar_gif)
        val sos = AppRunner.start(shadowOf(host).nextStartedActivity)
        assertTrue(sos is SOSMainActivity)
        // Closing the first-time info dialog stores sos_info_dialog as true before the contact
        // steps begin.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close).performClick()
        assertTrue(flag("sos_info_dialog"))
        return sos
    }

    @Test
    fun sosContactIsSavedAndDialled() {
        val sos = openSos()
        sos.findViewById<EditText>(R.id.edt_number).setText("+46 70 123 45 67")
        tap(sos, R.id.btn_editsave)
        assertEquals("+46 70 123 45 67", pref("saveContactnumber"))
        assertTrue(AppRunner.visibleTexts(sos).contains("+46 70 123 45 67"))
        tap(sos, R.id.rl_emergency)
        val dial = shadowOf(sos).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number is rebuilt from the scheme and the scheme-specific part, so it is compared in
        // decoded form, with its plus sign and spaces intact.
        assertEquals("tel:+46 70 123 45 67", Intent(dial).data!!.let { it.scheme + ":" + it.schemeSpecificPart })
    }

    @Test
    fun sosRejectsAnEmptyOrInvalidNumber() {
        val sos = openSos()
        // Both an empty string and text with no digits get the same toast; nothing is stored, and
        // the add-contact block stays shown.
        for (typed in listOf("", "call me")) {
            sos.findViewById<EditText>(R.id.edt_number).setText(typed)
            tap(sos, R.id.btn_editsave)
            assertEquals(app.getString(R.string.sos_invalid_number), ShadowToast.getTextOfLatestToast())
            assertEquals(null, pref("saveContactnumber"))
            assertTrue(sos.findViewById<View>(R.id.rl_addconactblock).isShown)
        }
    }

    @Test
    fun shareBibTemplateMakesABibImageToShare() {
        val host = open(R.id.menu_share_bib)
        val list = host.findViewById<RecyclerView>(R.id.rv_bib_template)
        assertEquals(5, list.adapter!!.itemCount)
        // findViewHolderForAdapterPosition needs the row to be laid out; position 1 is the second
        // template.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val bib = AppRunner.start(shadowOf(host).nextStartedActivity)
        assertTrue(bib is ShareBibSelectionActivity)
        bib.findViewById<EditText>(R.id.et_bib_number).setText("1042")
        tap(bib, R.id.ib_share_bib)
        // Sharing with a bib number but no name only shows a toast and shares nothing.
        assertEquals(app.getString(R.string.share_bib_enter_name_toast), ShadowToast.getTextOfLatestToast())
        bib.findViewById<EditText>(R.id.et_name).setText("Anna")
        tap(bib, R.id.ib_share_bib)
        // The rendered bib is written into cacheDir/images, and exactly one file there means one
        // image for this share.
        assertEquals(1, File(app.cacheDir, "images").listFiles()!!.size)
        // The chooser is started from the application context, so it is read from the app's shadow
        // rather than the activity's.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith(".png"))
    }

    @Test
    fun pushMessageBecomesANotificationThatOpensItsScreen() {
        // A data-only message: its message text becomes the notification body, the title falls
        // back to app_name, and module_name FAQ sends the tap to the CMS pages fragment.
        val message = RemoteMessage.Builder("000000000000@fcm.googleapis.com")
            .addData("message", "New answers in the FAQ")
            .addData("module_name", "FAQ")
            .build()
        // setupService creates the service and runs its lifecycle; onMessageReceived is then
        // called directly, so the notification is posted on this thread.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(message)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New answers in the FAQ", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals(app.getString(R.string.app_name), shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        val tapped = AppRunner.start(shadowOf(shown.contentIntent).savedIntent)
        val screen = (tapped as MainActivityWithDrawer).supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer)
        assertTrue(screen is CmsPagesWithTabFragment)
    }

    @Test
    fun pushWithANotificationBodyAndDataShowsTheBody() {
        // Setting gcm.n.e to "1" with gcm.n.body makes the RemoteMessage carry a notification
        // payload alongside its data, and the shown text must be that body.
        val message = RemoteMessage.Builder("000000000000@fcm.googleapis.com")
            .addData("gcm.n.e", "1")
            .addData("gcm.n.body", "Bag drop closes at 07:30")
            .addData("module_name", "FAQ")
            .build()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(message)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Bag drop closes at 07:30", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
    }

    @Test
    fun newTokenFromFcmIsSaved() {
        FcmToken.issued = "fcm-token-2"
        try {
            // The shadow is switched to the new token first, so any lookup the service makes
            // agrees with the token it is handed.
            Robolectric.setupService(MyFirebaseInstanceIDService::class.java).onNewToken("fcm-token-2")
            assertEquals("fcm-token-2", FCMRegisterUtils.getGCMRegistrationId(app))
        } finally {
            FcmToken.issued = "fcm-token-1"
        }
    }
}
