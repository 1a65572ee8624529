/*
 * Runs the app once against StubServer on its default port and prints what it ends up showing: the
 * activity's class, its visible fragments, its visible texts and the path of a screenshot. When
 * start.menu is set, onboarding is marked done and the phone-state permission is granted before
 * the launch; afterwards the run opens that drawer item and follows any activity it starts.
 */
package com.brimeria.marathon2014

import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import standin.server.StubServer
import java.io.File

/**
 * The start command (README): runs the app in Robolectric against the back-end stand-in, prints the screen
 * it shows and writes target/start.png. Not a test: surefire runs it only when named with -Dtest=AppStart.
 * -Dstart.menu=menu_map (a drawer item id) opens that item after the start, as a tap in the drawer would;
 * it starts the app as on a later launch, with onboarding done.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // The server starts before freshInstall so the app's first requests at launch find it; the
        // finally block stops it even when the run fails, which frees the port for the next run.
        val server = StubServer.start(StubServer.DEFAULT_PORT)
        try {
            AppRunner.freshInstall()
            val app = RuntimeEnvironment.getApplication()
            val menu = System.getProperty("start.menu")?.takeIf { it.isNotBlank() }
            if (menu != null) {
                // Written before launch, so the activities that launch starts already find the
                // flag set.
                SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
                // the user answers the home screen's phone-state prompt, as on a device, so the drawer host is drawn
                org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
            }
            var activity = AppRunner.launch()
            if (menu != null) {
                // getIdentifier returns 0 for an unknown name, which require turns into an
                // IllegalArgumentException that names the item.
                val id = app.resources.getIdentifier(menu, "id", app.packageName)
                require(id != 0) { "no drawer item $menu" }
                (activity as MainActivityWithDrawer).displayView(id)
                AppRunner.settle()
                // A drawer item may start its own activity instead of showing a fragment; that
                // activity then becomes the one reported.
                org.robolectric.Shadows.shadowOf(activity).nextStartedActivity?.let { activity = AppRunner.start(it) }
            }
            // 3000 ms gives the last screen's requests time to come back before the screenshot is
            // taken.
            AppRunner.settle(3000)
            val png = AppRunner.screenshot(activity, File("target", "start.png"))
            println("SHOWN activity: ${activity.javaClass.name}")
            println("SHOWN fragments: ${AppRunner.fragments(activity)}")
            println("SHOWN texts: ${AppRunner.visibleTexts(activity)}")
            println("SHOWN screenshot: ${png.absolutePath}")
        } finally {
            server.stop()
        }
    }
}
