/*
 * Hosts the split details screen. It sets up the toolbar, takes the runner bundle from the
 * launching intent, and places a SplitDetailsMainFragment with that bundle in the main container.
 * Tapping the share bib tab swaps in a ShareBibFragment on the back stack. Back navigation either
 * pops that entry or returns to MainActivityWithDrawer. The activity also serves as the
 * FragmentMainActivityInterface for its fragments, giving them contexts and the support fragment
 * manager. GlobalCodes.NAVIGATION_DRAWER_ENABLED shapes the toolbar at setup and decides what back
 * does.
 */
package com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.split_details

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.FragmentMainActivityInterface
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.screenshot.ScreenShotActivity
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.sharebib.ShareBibFragment

class SplitDetailsActivity : ScreenShotActivity(), FragmentMainActivityInterface , SplitsBottomTabClickListener {

    private var mBundle: Bundle? = null
    private var mActionbar: ActionBar? = null
    private var clToolbar: ConstraintLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_participant_details)
        setupView()
    }

    /**
     * The toolbar is set first because the action bar and cl_toolbar found there are reused on
     * back and on tab taps. The bundle must be read before displayFragment checks it.
     */
    private fun setupView() {
        setToolbar()
        getBundleData()
        displayFragment()
    }


    private fun getBundleData() {
        // A missing extra leaves mBundle null, so displayFragment adds nothing.
        mBundle = intent?.getBundleExtra("runnerBundle")
    }

    private fun displayFragment() {
        // The container check keeps a fragment restored after recreation from being replaced by a
        // new one.
        if (mBundle != null && supportFragmentManager.findFragmentById(R.id.ll_main_layout) == null) {
            val splitDetailsMainFragment = SplitDetailsMainFragment()
            splitDetailsMainFragment.arguments = mBundle
            supportFragmentManager.beginTransaction().replace(R.id.ll_main_layout, splitDetailsMainFragment)
                .commit()
        }
    }

    private fun setToolbar() {

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        clToolbar = findViewById(R.id.cl_toolbar)

        setSupportActionBar(toolbar)
        mActionbar = supportActionBar
        val relativeLayout = findViewById<RelativeLayout>(R.id.rl_participant_activity)
        if (mActionbar != null) {
            // In drawer mode, the bar gets neither the back-arrow customisation nor the custom
            // background. Otherwise, the layout takes the split details background and the bar
            // turns transparent so that background shows through.
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                ViewUtils.customizeActionBar(applicationContext, "", mActionbar!!)
            } else {
                ViewUtils.customizeActionBarWithBackArrow(applicationContext, "", mActionbar!!, clToolbar!!, true)
                relativeLayout.background = resources.getDrawable(R.drawable.split_details_bg)
                mActionbar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            mActionbar?.setDisplayHomeAsUpEnabled(true)
            mActionbar?.setDisplayShowHomeEnabled(true)
        }
        setToolBarArrowColor(toolbar)
    }

    /**
     * Tints every ImageButton child present at this moment, including the up arrow enabled just
     * before. It uses the hamburger color in SRC_ATOP mode, so each icon keeps its shape. Buttons
     * added to the toolbar later are not tinted.
     */
    private fun setToolBarArrowColor(mToolbar: Toolbar) {

        val porterDuffColorFilter = PorterDuffColorFilter(
            resources.getColor(R.color.common_hamburger),
            PorterDuff.Mode.SRC_ATOP
        )
        val childCount = mToolbar.childCount
        for (i in 0 until childCount) {
            val childView: View = mToolbar.getChildAt(i)
            if (childView is ImageButton) {
                childView.colorFilter = porterDuffColorFilter
            }
        }
    }


    /**
     * Up is handled as back. The method returns true for every item, so no item falls through to
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.getItemId()) {
                android.R.id.home -> onBackPressed()
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        return true
    }

    /**
     * Returns null, so this activity offers no menu to callers of the interface.
     */
    override fun getMenu(): Menu? {
        return null
    }

    override fun getAppContext(): Context {
        return applicationContext
    }

    override fun getActivityContext(): Context {
        return this
    }

    override fun getFragManager(): FragmentManager {
        return supportFragmentManager
    }

    /**
     * In drawer mode, back always returns to the drawer activity, even when entries remain on the
     * back stack.
     */
    override fun onBackPressed() {
        if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
            val intent = Intent(this@SplitDetailsActivity, MainActivityWithDrawer::class.java)
            // REORDER_TO_FRONT brings an existing drawer activity forward instead of stacking a
            // new one, and finish removes this screen.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        } else {
            if (supportFragmentManager.backStackEntryCount > 0) {
                // Resets the title to empty before popping, which replaces the share bib heading
                // set in onSplitsBottomTabClicked.
                if (mActionbar != null && clToolbar != null) {
                    ViewUtils.customizeActionBarWithBackArrow(
                        getAppContext(),
                        "",
                        mActionbar!!,
                        clToolbar!!,
                        true
                    )
                }
                supportFragmentManager.popBackStack()
            } else {
                val intent = Intent(this@SplitDetailsActivity, MainActivityWithDrawer::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Only the share bib tab id is acted on, and other ids do nothing. Each tap adds another back
     * stack entry, so two taps need two back presses to return to the main fragment.
     */
    override fun onSplitsBottomTabClicked(layoutId: Int, bib_no: String, name: String) {
        when (layoutId) {
            R.id.ll_share_bib -> {
                if (mActionbar != null && clToolbar != null) {
                    ViewUtils.customizeActionBarWithBackArrow(
                        getAppContext(),
                        getString(R.string.heading_share_bib),
                        mActionbar!!,
                        clToolbar!!,
                        true
                    )
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.ll_main_layout, ShareBibFragment.newInstance(bib_no, name))
                    .addToBackStack("Share Bib").commit()
            }

        }
    }
}
