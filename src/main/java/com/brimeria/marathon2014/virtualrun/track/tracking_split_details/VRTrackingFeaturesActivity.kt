/*
 * Hosts a single fragment chosen by the "fragment_bundle" intent extra, under a toolbar with
 * white-tinted buttons. onCreate sets the layout, then calls setToolbar and then
 * showRunnerFeature, which reads the fragment id, bib and runner name from the bundle and hands
 * them to showFragment. A fragment is placed in rl_frag_container only for the share-bib id when
 * both strings are present; otherwise the container stays empty. Back and the toolbar home item
 * both just finish the activity.
 */
package com.brimeria.marathon2014.virtualrun.track.tracking_split_details

import android.graphics.ColorFilter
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

@Suppress("DEPRECATION")
class VRTrackingFeaturesActivity : BaseActivity() {

    private var mActionbar: ActionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tracking_features)
        setToolbar()
        showRunnerFeature()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Every menu item is reported as handled; only home closes the screen.
        return true
    }

    override fun onBackPressed() {
        // Finishes directly instead of calling the superclass back handling.
        finish()
    }

    private fun setToolbar() {
        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        val llActivitySplitDetails = findViewById<LinearLayout>(R.id.ll_activity_split_details)
        setSupportActionBar(mToolbar)
        mActionbar = supportActionBar
        if (mActionbar != null) {
            // Only the backgrounds change here; no title or up indicator is set on the action bar.
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                mToolbar.setBackgroundResource(R.color.common_toolbar_background)

            } else {
                llActivitySplitDetails.background = resources.getDrawable(R.drawable.menu_bg_new)
            }
        }
        // Tints the direct ImageButton children of the toolbar white.
        val intf: ColorFilter =
            PorterDuffColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
        val n = mToolbar.childCount
        for (i in 0 until n) {
            val v = mToolbar.getChildAt(i)
            if (v is ImageButton) {
                v.setColorFilter(intf)
            }
        }
    }

    private fun showRunnerFeature() {
        // A missing extra or bundle leaves the screen with only the toolbar.
        if (intent != null && intent.hasExtra("fragment_bundle")) {
            val bundle = intent.getBundleExtra("fragment_bundle")
            if (bundle != null) {
                // A missing id defaults to 0, which no generated resource id equals, so no
                // fragment is shown.
                val fragmentID = if (bundle.containsKey("fragment_id")) {
                    bundle.getInt("fragment_id")
                } else {
                    0
                }
                // A missing bib or name stays null, and showFragment then adds nothing.
                val runnerBib = if (bundle.containsKey("runner_bib")) {
                    bundle.getString("runner_bib")
                } else {
                    null
                }
                val runnerName = if (bundle.containsKey("split_runner_name")) {
                    bundle.getString("split_runner_name")
                } else {
                    null
                }
                showFragment(fragmentID, runnerBib, runnerName)
            }
        }
    }

    /**
     * commit() schedules the replace, so the fragment attaches after onCreate returns, and it
     * replaces anything already in the container.
     */
    private fun showFragment(id: Int, bib: String?, name: String?) {
        // share bib, as TrackingFeaturesActivity shows it: the bib template with the runner's bib and name
        if (id == R.id.tv_share_bib && bib != null && name != null) supportFragmentManager.beginTransaction()
            .replace(R.id.rl_frag_container, com.brimeria.marathon2014.sharebib.ShareBibFragment.newInstance(bib, name)).commit()
    }
}
