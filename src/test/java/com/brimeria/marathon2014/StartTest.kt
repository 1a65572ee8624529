/*
 * Drives the app's launch under Robolectric against a StubServer that is started before each test
 * and stopped after it. The onboarding test taps through three pages, finding each page by its
 * fragment type and clicking views by id. It then starts the activity the last page launched and
 * checks the saved preferences and the home fragment. The other tests cover a launch with the
 * first-launch flag already saved and a Next tap made before any role is chosen.
 */
package com.brimeria.marathon2014

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.landing.LandingSelectionActivity
import com.brimeria.marathon2014.landing.fragments.CustomeWidgetsFragment
import com.brimeria.marathon2014.landing.fragments.LandingFragmentWithWidgets
import com.brimeria.marathon2014.landing.fragments.QuickLinksFragment
import com.brimeria.marathon2014.landing.fragments.RunnerSpectatorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StubServer

/** The app's start: the launcher, the first-launch onboarding and the drawer host with the home screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        // freshInstall runs first in every test. The first and third tests rely on it leaving the
        // first-launch flag unset, since both expect the onboarding activity.
        AppRunner.freshInstall()
        server = StubServer.start(StubServer.DEFAULT_PORT)
    }

    @After
    fun stop() = server.stop()

    /**
     * Returns the view of the first fragment of type T that the activity's manager holds. first
     * throws NoSuchElementException if no fragment matches, and requireView throws if the view is
     * not created yet, so a page that never appeared fails the test at once.
     */
    private inline fun <reified T : Fragment> page(activity: FragmentActivity): View =
        activity.supportFragmentManager.fragments.first { it is T }.requireView()

    /**
     * Every click is followed by AppRunner.settle(300), so the next page lookup and the assertions
     * run after it.
     */
    private fun tap(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        AppRunner.settle(300)
    }

    /**
     * Picking Runner (llRunner) is what lets the first Next move on, as the third test shows.
     * After the quick-links Next, the onboarding activity has only recorded the drawer host's
     * intent, and AppRunner.start runs it. The Runner choice is saved as "0" under
     * IsRunnerParticipant.
     */
    @Test
    fun firstLaunchOnboardsThenShowsHome() {
        val onboarding = AppRunner.launch() as LandingSelectionActivity
        tap(page<RunnerSpectatorFragment>(onboarding), R.id.llRunner)
        tap(page<RunnerSpectatorFragment>(onboarding), R.id.ivNext)
        tap(page<CustomeWidgetsFragment>(onboarding), R.id.textView4)
        tap(page<CustomeWidgetsFragment>(onboarding), R.id.ivNext)
        tap(page<QuickLinksFragment>(onboarding), R.id.ivNext)
        val home = AppRunner.start(shadowOf(onboarding).nextStartedActivity) as MainActivityWithDrawer
        assertTrue(SharedPreferenceManager.getSavedBooleanDataFromPref(home, "FIRST_LAUNCH_DONE_2021"))
        assertEquals("0", SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(home, "IsRunnerParticipant"))
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.rl_container_main_activity_drawer) is LandingFragmentWithWidgets)
    }

    /**
     * With the flag saved before launch, the launcher opens the drawer host directly and skips the
     * onboarding activity.
     */
    @Test
    fun laterLaunchGoesStraightToTheDrawerHost() {
        SharedPreferenceManager.saveBooleanDataInPref(RuntimeEnvironment.getApplication(), "FIRST_LAUNCH_DONE_2021", true)
        val shown = AppRunner.launch()
        assertTrue(shown is MainActivityWithDrawer)
    }

    @Test
    fun onboardingWaitsForRunnerOrSpectator() {
        val onboarding = AppRunner.launch() as LandingSelectionActivity
        tap(page<RunnerSpectatorFragment>(onboarding), R.id.ivNext)
        // Page 0 is the runner-or-spectator page. Staying on it, together with the toast, is how
        // the refusal shows.
        assertEquals(0, onboarding.viewPager.currentItem)
        assertEquals("Please select Runner or Spectator", ShadowToast.getTextOfLatestToast())
    }
}
