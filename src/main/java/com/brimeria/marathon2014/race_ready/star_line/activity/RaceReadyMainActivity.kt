/*
 * Race-ready start-line screen, built from a list of RaceReadyResponse items passed in the
 * launching intent under "raceready_data". onCreate sets the layout, then setupViews chooses a
 * fragment for rl_container based on how many races arrived, then setupToolbar sets the title and
 * tints the toolbar buttons. Tapping the toolbar image opens SOSMainActivity. The home button and
 * the back key pop a fragment back-stack entry when there is one and otherwise finish the
 * activity.
 */
package com.brimeria.marathon2014.race_ready.star_line.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.race_ready.star_line.fragment.RaceDetailsFragment
import com.brimeria.marathon2014.race_ready.star_line.fragment.RaceDetailsSelectionFragment
import com.brimeria.marathon2014.race_ready.star_line.resposeData.beans.RaceReadyResponse
import com.brimeria.marathon2014.sos.activity.SOSMainActivity

class RaceReadyMainActivity : BaseActivity(), View.OnClickListener {
    private lateinit var ivToolbarGif: ImageView
    /**
     * Stays null until setupViews reads the intent extra, and both fragment loaders rely on it
     * being set by then.
     */
    private var raceTypeList: ArrayList<RaceReadyResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.hideKeyboard(this)
        setContentView(R.layout.activity_raceready_main)
        setupViews()
        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        // Up is routed through onBackPressed so it behaves like the back key. Returning true marks
        // every menu item as handled, including unknown ones.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onBackPressed() {
        // One entry is popped per press, so the activity closes only once the back stack is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }


    /**
     * The activity is its own click listener, and only the toolbar image id triggers an action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_toolbar_gif -> {
                callSOSActivity()
            }
        }
    }


    private fun setupViews() {
        ivToolbarGif = findViewById(R.id.iv_toolbar_gif)
        ivToolbarGif.visibility = View.VISIBLE
        ivToolbarGif.setOnClickListener(this)
        // Without extras no fragment is loaded and the container stays empty.
        if (intent.extras != null) {
            intent?.let {
                raceTypeList = it.getParcelableArrayListExtra("raceready_data")
                // With exactly one race, the list is skipped and that race opens straight in the
                // selection screen, so the loop runs once. Two or more races show
                // RaceDetailsFragment, and an empty list shows a snackbar instead.
                if (raceTypeList!!.size == 1) {
                    for (raceDetail in raceTypeList!!) {
                        loadRaceDetailsSelectionFragment(raceDetail)
                    }
                } else {
                    if (raceTypeList!!.isNotEmpty()) {
                        loadRaceReadyDetailFragment()
                    } else {
                        getSnackBarToast(mContext.getText(R.string.error_no_data_available))
                    }
                }
            }
        }

    }

    private fun loadRaceReadyDetailFragment() {
        val raceDetailsFragment = RaceDetailsFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList(
            "raceready_data", ArrayList(raceTypeList!!)
        )
        raceDetailsFragment.arguments = bundle
        // replace removes whatever fragment rl_container held, and this transaction adds no
        // back-stack entry.
        supportFragmentManager.beginTransaction()
            .replace(R.id.rl_container, raceDetailsFragment)
            .commit()
    }

    private fun loadRaceDetailsSelectionFragment(mRaceObj: RaceReadyResponse) {
        val raceDetailsSelectionFragment = RaceDetailsSelectionFragment()

        val bundle = Bundle()
        bundle.putParcelable("raceready_selection_data", mRaceObj)
        raceDetailsSelectionFragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.rl_container, raceDetailsSelectionFragment)
            .commit()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val cl_toolbar = findViewById<ConstraintLayout>(R.id.cl_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            // Both branches use the same title. Drawer mode uses the plain action bar with the
            // common background, and the other branch uses the back-arrow variant tied to
            // cl_toolbar.
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                Log.i("RaceReadyMain", "if call")
                val title = resources.getString(R.string.racereadystartlinetitle)
                ViewUtils.customizeActionBar(applicationContext, title, it)
                toolbar.setBackgroundResource(R.color.common_toolbar_background)
            } else {
                Log.i("RaceReadyMain", "else call")

                val title = resources.getString(R.string.racereadystartlinetitle)
                ViewUtils.customizeActionBarWithBackArrow(applicationContext, title, it, cl_toolbar, true)
            }
            it.setDefaultDisplayHomeAsUpEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
        // SRC_ATOP keeps each icon's shape but paints it in the common_hamburger colour.
        val filter = PorterDuffColorFilter(
            ContextCompat.getColor(
                mContext,
                R.color.common_hamburger
            ), PorterDuff.Mode.SRC_ATOP
        )
        // This loop runs after home-as-up is enabled, which puts the navigation ImageButton into
        // the toolbar. Only ImageButtons present at that moment are tinted.
        for (i in 0 until toolbar.childCount) {
            val v = toolbar.getChildAt(i)
            if (v is ImageButton) {
                v.setColorFilter(filter)
            }

        }

    }

    private fun getSnackBarToast(text: CharSequence) {
        // mContext must be an Activity for this cast. The snackbar anchors to the content root,
        // and its OK action only dismisses it.
        Snackbar.make((mContext as Activity).findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG)
            .setAction(
                mContext.getString(R.string.common_ok)
            ) { }
            .show()
    }

    //sos page calling
    private fun callSOSActivity() {
        // SOSMainActivity starts on top of this screen, which stays on the stack underneath.
        val sosActivity = Intent(this, SOSMainActivity::class.java)
        startActivity(sosActivity)
    }

}
