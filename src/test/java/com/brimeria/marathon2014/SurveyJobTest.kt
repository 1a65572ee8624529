/*
 * Runs the drawer's survey end to end against a StubServer. It covers a later launch, the survey
 * item's start screen, the seven question pages of SurveyActivity and the completed screen. Pages
 * are reached through the pager adapter by position and options are picked by their shown text.
 * Each activity the app starts is taken from Robolectric's recorded intents and started by
 * AppRunner. The tests cover a full run and its score, a repeat visit, a submit retried after the
 * server was stopped, an unanswered page, and the server down before the survey loads.
 */
package com.brimeria.marathon2014

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.survey.SurveyActivity
import com.brimeria.marathon2014.survey.SurveyCompletedActivity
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

/** The sustainability survey from the drawer, its encrypted poll calls and the score screen. */
@RunWith(RobolectricTestRunner::class)
class SurveyJobTest {

    /**
     * This is nullable so a test that stops the server can clear it. stop() then skips a second
     * stop, and the retry test replaces it with a new instance.
     */
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppRunner.freshInstall()
        server = StubServer.start(StubServer.DEFAULT_PORT)
        // the device id the app sends as uuid, as the host gives it
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-36")
        // With this flag saved, launch goes straight to the drawer host, as StartTest checks.
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
    }

    @After
    fun stop() { server?.stop() }

    /** The drawer host after the start (its home screen has fetched the modules), showing the survey item. */
    private fun openSurveyFromDrawer(): MainActivityWithDrawer {
        val home = AppRunner.launch() as MainActivityWithDrawer
        // displayView is called directly with the menu id rather than by tapping the drawer.
        home.displayView(R.id.menu_survey)
        AppRunner.settle()
        return home
    }

    /**
     * Asks the adapter for the fragment at pos and returns its view. requireView throws if that
     * page's view has not been created.
     */
    private fun page(survey: SurveyActivity, pos: Int): View =
        (survey.viewPager.adapter as SurveyActivity.SurveyTabAdapter).getItem(pos).requireView()

    private fun tap(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        AppRunner.settle(300)
    }

    /** Taps the named options of the page's question (radio button or checkbox, whichever the row shows). */
    private fun choose(page: View, vararg options: String) {
        val rows = page.findViewById<RecyclerView>(R.id.rv_question)
        for (option in options) {
            // Only rows currently laid out (childCount) are searched. A row matches when its
            // visible radio button or checkbox shows exactly the option text. first throws if no
            // row matches, so a misspelt option fails here.
            val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { row ->
                listOf(R.id.rb_options, R.id.cb_options).any { row.findViewById<CompoundButton>(it).let { b -> b.isShown && b.text == option } }
            }
            // The same row is clicked on whichever of its two buttons is visible.
            listOf(R.id.rb_options, R.id.cb_options).map { row.findViewById<CompoundButton>(it) }.first { it.isShown }.performClick()
            AppRunner.settle(100)
        }
    }

    /**
     * Starts the latest intent the activity recorded, so the activity must have started one.
     */
    private fun next(from: Activity): Activity = AppRunner.start(shadowOf(from).nextStartedActivity)

    @Test
    fun answeringEveryQuestionShowsTheScoreTheAnswersGive() {
        val home = openSurveyFromDrawer()
        // The start screen's "Get started" text must be showing before btn_start inside vf_survey
        // is tapped.
        assertTrue(AppRunner.visibleTexts(home).contains("Get started"))
        tap(home.findViewById(R.id.vf_survey), R.id.btn_start)
        val survey = next(home) as SurveyActivity
        assertEquals("How will you travel to the start line?", page(survey, 0).findViewById<android.widget.TextView>(R.id.tv_question).text.toString())
        // points: 1 + 5 + min(4, 5) + 5 + 3 + 4 + 3 = 25
        val answers = listOf(listOf("By car"), listOf("No", "Yes"), listOf("Buy second-hand kit", "Repair my running shoes"),
            listOf("Given away"), listOf("Public transport"), listOf("Goody bag"), listOf("Maybe"))
        // On each page the test picks the options, then iv_next records the answer. Pages 0 to 5
        // then show the counter, for example "Answered - 1/7" after page 0, and iv_next1 moves on.
        // Page 6 skips both steps, and its iv_next2 submits below.
        answers.forEachIndexed { pos, picks ->
            val view = page(survey, pos)
            choose(view, *picks.toTypedArray())
            tap(view, R.id.iv_next)
            if (pos < answers.size - 1) {
                assertTrue(AppRunner.visibleTexts(survey).contains("Answered - ${pos + 1}/7"))
                tap(view, R.id.iv_next1)
            }
        }
        tap(page(survey, 6), R.id.iv_next2)
        // An extra settle runs after the submit so the completed activity is recorded before it is
        // taken.
        AppRunner.settle()
        val done = next(survey) as SurveyCompletedActivity
        val texts = AppRunner.visibleTexts(done)
        assertTrue(texts.toString(), texts.containsAll(listOf("25", "Good going")))
        // The line is matched only by its ending, so any text before "(25 of 35 points)" may vary.
        assertTrue(texts.any { it.endsWith("(25 of 35 points)") })
        tap(done.findViewById(R.id.ll_container), R.id.tv_link)
        // tv_link opens a page under the running server's base URL, so the check follows whatever
        // address the server uses.
        assertEquals("${server!!.baseUrl()}pages/sustainability", shadowOf(done).nextStartedActivity.dataString)

        // the device has answered: the drawer item now goes straight to its result
        val again = openSurveyFromDrawer()
        // For the new host, the first recorded start is the completed screen itself, with the
        // earlier score passed in the score_pass extra.
        val result = shadowOf(again).nextStartedActivity
        assertEquals(SurveyCompletedActivity::class.java.name, result.component?.className)
        assertEquals("25", result.getStringExtra("score_pass"))
    }

    /**
     * Here question two gets only "Yes" and question three a single pick, yet the same score of 25
     * as in the full run is expected.
     */
    @Test
    fun aSubmitThatFailedSendsTheSameAnswersAgain() {
        val home = openSurveyFromDrawer()
        tap(home.findViewById(R.id.vf_survey), R.id.btn_start)
        val survey = next(home) as SurveyActivity
        val answers = listOf("By car", "Yes", "Buy second-hand kit", "Given away", "Public transport", "Goody bag", "Maybe")
        answers.forEachIndexed { pos, pick ->
            choose(page(survey, pos), pick)
            tap(page(survey, pos), R.id.iv_next)
            if (pos < answers.size - 1) tap(page(survey, pos), R.id.iv_next1)
        }
        // The server stops after all seven answers are recorded, so only the submit meets it down.
        server!!.stop()
        tap(page(survey, 6), R.id.iv_next2)
        AppRunner.settle()
        assertEquals("No data available.", ShadowToast.getTextOfLatestToast())

        // the back end is up again (the stand-in with a new key, which the app stores as from its start)
        server = StubServer.start(StubServer.DEFAULT_PORT)
        SharedPreferenceManager.saveStringDataInPref(app, Util.newKey("public_key"), server!!.crypto().publicKeyPem())
        // Nothing is answered again before this second submit, so reaching the score screen shows
        // the answers were kept after the failed call.
        tap(page(survey, 6), R.id.iv_next2)
        AppRunner.settle()
        val done = next(survey) as SurveyCompletedActivity
        assertTrue(AppRunner.visibleTexts(done).contains("25"))
    }

    /**
     * Next is tapped with no option selected. The toast, the still-hidden iv_next1 and the
     * unchanged counter together show the answer was not taken.
     */
    @Test
    fun aQuestionLeftUnansweredIsRefused() {
        val home = openSurveyFromDrawer()
        tap(home.findViewById(R.id.vf_survey), R.id.btn_start)
        val survey = next(home) as SurveyActivity
        tap(page(survey, 0), R.id.iv_next)
        assertEquals("Select any option to proceed", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, page(survey, 0).findViewById<View>(R.id.iv_next1).visibility)
        assertTrue(AppRunner.visibleTexts(survey).contains("Answered - 0/7"))
    }

    @Test
    fun serverDownShowsTheErrorOnTheStartScreen() {
        val home = AppRunner.launch() as MainActivityWithDrawer
        // The server stops after launch, so only the fetch that displayView triggers meets it
        // down. The error shows on the host's start screen rather than in a new activity.
        server!!.stop()
        server = null
        home.displayView(R.id.menu_survey)
        AppRunner.settle()
        assertTrue(AppRunner.visibleTexts(home).contains("No data available."))
    }
}
