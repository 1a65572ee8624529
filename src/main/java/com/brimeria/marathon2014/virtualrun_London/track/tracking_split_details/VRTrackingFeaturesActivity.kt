/*
 * Hosts a single feature fragment chosen by the launching intent. onCreate sets up the toolbar
 * first, then showRunnerFeature reads a fragment id, bib and runner name from the
 * "fragment_bundle" extra and hands them to showFragment, which replaces the container's contents.
 * Both up navigation and the back press simply finish the activity.
 */
package com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes

class VRTrackingFeaturesActivity : BaseActivity() {

    private var mActionbar : ActionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tracking_features)

        setToolbar()
        showRunnerFeature()
    }


    /**
     * Returns true for every menu item, but only the home (up) item finishes.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Closes the activity at once instead of using the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    private fun setToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val rvlMaim: LinearLayout = findViewById(R.id.ll_activity_split_details)
        setSupportActionBar(toolbar)
        mActionbar = supportActionBar
        // Styling runs only when an action bar exists. The drawer flag decides between a toolbar
        // color and a root layout background.
        mActionbar?.let {
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                toolbar.setBackgroundResource(R.color.common_toolbar_background)                // for changing background color over here
            } else {
                rvlMaim.background = resources.getDrawable(R.drawable.menu_bg_new)
            }
        }
        //icon color
        val colorFilter = PorterDuffColorFilter(
            resources.getColor(R.color.white),
            PorterDuff.Mode.SRC_ATOP)
        // Tints every direct ImageButton child of the toolbar white, such as the navigation icon.
        for (i in 0 until toolbar.childCount) {
            val v = toolbar.getChildAt(i)
            if (v is ImageButton) {
                v.setColorFilter(colorFilter)
            }
        }
    }

    private fun showRunnerFeature() {
        val intent: Intent? = intent

        // If the extra or its bundle is missing, no fragment is added and the container stays
        // empty.
        if (intent != null && intent.hasExtra("fragment_bundle")) {
            val bundle = intent.getBundleExtra("fragment_bundle")
            bundle?.let {
                // Missing keys fall back to 0 and null. showFragment then adds nothing unless the
                // id equals R.id.tv_share_bib and both strings are non-null.
                val fragmentId = if (it.containsKey("fragment_id")) it.getInt("fragment_id") else 0
                val bib = if (it.containsKey("runner_bib")) it.getString("runner_bib") else null
                val runnerName = if (it.containsKey("split_runner_name")) it.getString("split_runner_name") else null

                showFragment(fragmentId, bib, runnerName)
            }
        }
    }

    /**
     * Only the share-bib id is handled, so any other id leaves the container empty. commit()
     * schedules the replacement rather than running it immediately.
     */
    private fun showFragment(fragmentId: Int, bib: String?, runnerName: String?) {
        // share bib, as TrackingFeaturesActivity shows it: the bib template with the runner's bib and name
        if (fragmentId == R.id.tv_share_bib && bib != null && runnerName != null) supportFragmentManager.beginTransaction()
            .replace(R.id.rl_frag_container, com.brimeria.marathon2014.sharebib.ShareBibFragment.newInstance(bib, runnerName)).commit()
    }

}
