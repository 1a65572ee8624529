/*
 * Robolectric tests that drive the virtual-run follow screen through the drawer activity, with a
 * local server started on the default port before each test and stopped after it. Each test starts
 * from a fresh install, sets the first-launch flag, grants phone-state permission and only then
 * launches, so the activity sees these values on start. The helpers chain together: openFollowing
 * opens the screen, search types a query and taps the search icon, row lays out a list so its rows
 * exist, and followAndOpen uses the other two to follow the first result and open its details. The
 * assertions read visible texts, attached fragment class names and saved preferences, and a saved
 * "london" login value switches every screen to its London fragments.
 */
package com.brimeria.marathon2014

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.virtualrun.track.tracking_and_search.VRVictoryClickPreview
import com.brimeria.marathon2014.virtualrun.track.tracking_and_search.view.VRSearchRunnerFragment
import com.brimeria.marathon2014.virtualrun.track.tracking_split_details.fragment.VRTrackingRunnerDetailsFragment
import com.brimeria.marathon2014.virtualrun_London.track.tracking_and_search.view.VRSearchRunnerFragmentLondon
import com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.fragment.VRTrackingRunnerDetailsFragmentLondon
import com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.VRTrackingFeaturesActivity as VRTrackingFeaturesActivityLondon
import com.brimeria.marathon2014.sharebib.ShareBibFragment
import com.brimeria.marathon2014.virtualrun_London.track.tracking_and_search.VRVictoryClickPreview as VRVictoryClickPreviewLondon
import com.github.mikephil.charting.charts.LineChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StubServer
import java.io.File

/** Following virtual runners: search, follow, distance, splits and graph, result preview. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class VirtualRunTrackingJobTest {

    /**
     * Nullable so that stop() can still run after start() failed before this was assigned;
     * server?.stop() then does nothing.
     */
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppRunner.freshInstall()
        server = StubServer.start(StubServer.DEFAULT_PORT)
        // Set before any test launches the activity, so the launch already reads it as true.
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
        // Granted in setup because every test launches the activity afterwards; a grant made after
        // launch would come too late for the start-up code.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    @After
    fun stop() { server?.stop() }

    /** The drawer's "Follow Virtual Runners" item. */
    private fun openFollowing(): MainActivityWithDrawer {
        val host = AppRunner.launch() as MainActivityWithDrawer
        // Opens the item through displayView with its menu id rather than by tapping the drawer,
        // so the test never needs the drawer to be open.
        host.displayView(R.id.menu_vr_tracking)
        AppRunner.settle()
        return host
    }

    private fun search(host: MainActivityWithDrawer, text: String) {
        host.findViewById<EditText>(R.id.et_search).setText(text)
        host.findViewById<View>(R.id.iv_search).performClick()
        AppRunner.settle()
    }

    /**
     * Returns the row at index in the given list; the list must already hold that many rows after
     * layout, or the test fails here.
     */
    private fun row(host: MainActivityWithDrawer, list: Int, index: Int = 0): View {
        val rv = host.findViewById<RecyclerView>(list)
        // A RecyclerView creates no child rows until it is measured and laid out; measure(0, 0)
        // passes unspecified specs, and layout gives it a 400 by 1200 pixel box.
        rv.measure(0, 0); rv.layout(0, 0, 400, 1200)
        return rv.getChildAt(index)
    }

    /** Searches, follows the first result and opens its details. */
    private fun followAndOpen(host: MainActivityWithDrawer, name: String) {
        search(host, name)
        // The add icon on the first result follows that runner, and Done then goes back to the
        // followed list.
        row(host, R.id.rv_search_runner).findViewById<View>(R.id.iv_add_runner).performClick()
        host.findViewById<View>(R.id.tv_done).performClick()
        AppRunner.settle()
        // After settling, the followed list is laid out again so that its first row can be tapped
        // to open the details.
        row(host, R.id.rv_tracked_runners).findViewById<View>(R.id.rl_tracked_runnr_main_layout).performClick()
        AppRunner.settle()
    }

    @Test
    fun aSearchListsVirtualRunnersAndAFollowedOneShowsDistanceSplitsAndGraph() {
        val host = openFollowing()
        assertTrue(AppRunner.fragments(host).contains(VRSearchRunnerFragment::class.java.simpleName))
        assertTrue(AppRunner.visibleTexts(host).contains("You are not following any runner yet."))

        search(host, "sara")
        val found = AppRunner.visibleTexts(host)
        assertTrue(found.toString(), found.containsAll(listOf("Sara Lind", "V2003", "Virtual 10K")))

        row(host, R.id.rv_search_runner).findViewById<View>(R.id.iv_add_runner).performClick()
        // The follow is saved to preferences as soon as the add icon is tapped, before Done, and
        // is stored by bib (V2003).
        assertTrue(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, GlobalCodes.TRACKED_RUNNERS_VR)!!.contains("V2003"))
        host.findViewById<View>(R.id.tv_done).performClick()
        AppRunner.settle()
        // The row itself is not used; the call only lays out the followed list so its texts are
        // counted as visible.
        row(host, R.id.rv_tracked_runners)
        val followed = AppRunner.visibleTexts(host)
        assertTrue(followed.toString(), followed.containsAll(listOf("Sara Lind", "4.00KMs", "00:22:30")))

        row(host, R.id.rv_tracked_runners).findViewById<View>(R.id.rl_tracked_runnr_main_layout).performClick()
        AppRunner.settle()
        assertTrue(AppRunner.fragments(host).contains(VRTrackingRunnerDetailsFragment::class.java.simpleName))
        // The first child of the splits flipper is the split table, which needs its own layout
        // before its rows show.
        val table = host.findViewById<android.widget.ViewFlipper>(R.id.viewflipper_splits).getChildAt(0) as RecyclerView
        table.measure(0, 0); table.layout(0, 0, 400, 1200)
        val details = AppRunner.visibleTexts(host)
        // 4 km of 10 km in 22:30 (5:38 per km, shown per mile); splits 5:30, 5:40, 5:30, 5:50 per km
        assertTrue(details.toString(), details.containsAll(listOf("4.00 KM", "5:30", "5:40", "5:50", "9:03 min/mi")))
        // the page scrolls as one: the graph part leaves room for the runner row, the worded buttons and the splits
        assertTrue(details.toString(), details.containsAll(listOf("Map", "Create cheer card")))
        assertTrue(listOf(R.id.view_runner_details, R.id.view_features, R.id.viewflipper_splits).all { host.findViewById<View>(it).height > 0 })
        // One chart point for each of the four splits above.
        assertEquals(4, (host.findViewById<LineChart>(R.id.chart).data.dataSets[0] as com.github.mikephil.charting.data.LineDataSet).values.size)
    }

    @Test
    fun aFinishedRunnerShowsItsFinishTimesAndPreviewsItsResultPicture() {
        val host = openFollowing()
        followAndOpen(host, "V2004")
        val details = AppRunner.visibleTexts(host)
        assertTrue(details.toString(), details.containsAll(listOf("TIME TAKEN", "00:24:15", "5.00 KM")))
        // each feature button shows once
        assertEquals(listOf(1, 1), listOf("Share Bib", "Share result").map { s -> details.count { it == s } })

        host.findViewById<View>(R.id.tv_share_results).performClick()
        // The click only fires an intent, which Robolectric records, so this test checks the
        // target class and that the filePath extra names a file already written with content.
        val preview = shadowOf(host).nextStartedActivity
        assertEquals(VRVictoryClickPreview::class.java.name, preview.component!!.className)
        assertTrue(File(preview.getStringExtra("filePath")!!).length() > 0)
    }

    @Test
    fun noMatchAnEmptySearchAndAServerErrorAreShown() {
        val host = openFollowing()
        // The order matters: the empty, no-match and too-short checks need the server running, and
        // only the last search runs after it is stopped.
        search(host, "")
        assertTrue(AppRunner.visibleTexts(host).contains("Please enter a name or bib number."))
        search(host, "zzzz")
        // The no-match text and the server-error text further down are different strings, so each
        // assertion tells the two cases apart.
        assertTrue(AppRunner.visibleTexts(host).contains("No Data Avaible"))
        search(host, "x")
        assertTrue(AppRunner.visibleTexts(host).contains("Please enter at least 2 characters of a name or bib"))
        server!!.stop()
        search(host, "sara")
        assertTrue(AppRunner.visibleTexts(host).contains("No data available."))
    }

    @Test
    fun theLondonTwinFollowsOnItsOwnDetailViewsAndSharesResultAndBib() {
        // Saved before openFollowing, so the drawer item opens the London search fragment instead
        // of the default one.
        SharedPreferenceManager.saveStringDataInPref(app, Util.newKey("virtualRunLogin"), "london")
        val host = openFollowing()
        assertTrue(AppRunner.fragments(host).contains(VRSearchRunnerFragmentLondon::class.java.simpleName))
        search(host, "emma")
        assertTrue(AppRunner.visibleTexts(host).containsAll(listOf("Emma Hughes", "L3001")))

        followAndOpen(host, "isla")
        assertTrue(AppRunner.fragments(host).contains(VRTrackingRunnerDetailsFragmentLondon::class.java.simpleName))
        row(host, R.id.rv_splits_table)
        val details = AppRunner.visibleTexts(host)
        // 5 km of a 5K in 30:00, splits 6:00, 6:10, 5:55, 6:00, 5:55 per km; London shows its times in BST
        assertTrue(details.toString(), details.containsAll(listOf("Isla Morgan", "5.00 KM", "6:00", "6:10", "5:55",
            "9:39 min/mi", "TIME TAKEN", "00:30:00", "09 : 30 BST", "10 : 00 BST")))
        assertEquals(listOf(1, 1), listOf("Share Bib", "Share result").map { s -> details.count { it == s } })
        // Five chart points, one for each of the five splits.
        assertEquals(5, (host.findViewById<LineChart>(R.id.chart).data.dataSets[0] as com.github.mikephil.charting.data.LineDataSet).values.size)

        host.findViewById<View>(R.id.tv_share_results).performClick()
        // Unlike the first finished-runner test, this one starts the recorded intent, so it can
        // check that the preview really shows a bitmap.
        val preview = AppRunner.start(shadowOf(host).nextStartedActivity)
        assertEquals(VRVictoryClickPreviewLondon::class.java, preview.javaClass)
        assertTrue(preview.findViewById<android.widget.ImageView>(R.id.iv_final_image).drawable is android.graphics.drawable.BitmapDrawable)

        host.findViewById<View>(R.id.tv_share_bib).performClick()
        // Share Bib opens the London features activity, which must host the bib-sharing fragment
        // with the runner's bib and name.
        val features = AppRunner.start(shadowOf(host).nextStartedActivity)
        AppRunner.settle()
        assertEquals(VRTrackingFeaturesActivityLondon::class.java, features.javaClass)
        assertTrue(AppRunner.fragments(features).contains(ShareBibFragment::class.java.simpleName))
        assertTrue(AppRunner.visibleTexts(features).containsAll(listOf("L3002", "Isla Morgan")))
    }
}
