/*
 * Hosts the weather info screen. On creation it inflates the shared race-ready layout, places a
 * WeatherInfoFragment in its container and configures the toolbar. The toolbar's tappable image
 * opens the SOS screen. Back handling pops fragment back-stack entries before finishing the
 * activity.
 */
package com.brimeria.marathon2014.race_ready.weather_Info.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.race_ready.weather_Info.fragment.WeatherInfoFragment
import com.brimeria.marathon2014.sos.activity.SOSMainActivity

class WeatherInfoMainActivity : BaseActivity(), View.OnClickListener {
    private lateinit var ivToolbarGif: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hide keyboard for the activity
        ViewUtils.hideKeyboard(this)

        // Must run before setupViews and setupToolbar, because both look up views from this
        // layout.
        setContentView(R.layout.activity_raceready_main)

        setupViews()
        setupToolbar()
    }

    /**
     * Handle toolbar back press events
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle the back button
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so the menu event is treated as consumed even when it is
        // not the home button.
        return true
    }

    override fun onBackPressed() {
        // The fragment added in loadWeatherInfoFragment is not put on the back stack, so with no
        // other entries a back press finishes the activity instead of leaving an empty container.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_toolbar_gif -> {
                callSOSActivity()
            }
        }
    }

    /**
     * Setup view
     */
    private fun setupViews() {
        ivToolbarGif = findViewById(R.id.iv_toolbar_gif)
        ivToolbarGif.visibility = View.VISIBLE
        ivToolbarGif.setOnClickListener(this)

        loadWeatherInfoFragment()
    }

    /**
     * Load Weather Info fragment
     */
    private fun loadWeatherInfoFragment() {
        // Empty argument bundle; the fragment receives no parameters from here.
        val argBundle = Bundle()

        val raceReadyFragment = WeatherInfoFragment()
        raceReadyFragment.arguments = argBundle

        val fragTransaction = supportFragmentManager.beginTransaction()
        // Replaces any fragment already in rl_container, so the container holds only this weather
        // fragment after the commit.
        fragTransaction.replace(R.id.rl_container, raceReadyFragment)
        fragTransaction.commit()
    }



    /**
     * Setup toolbar
     */
    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val cl_toolbar: ConstraintLayout = findViewById(R.id.cl_toolbar)

        setSupportActionBar(toolbar)

        supportActionBar?.let {
            // With the drawer enabled, the bar gets the plain title and the shared toolbar
            // background; otherwise the back-arrow variant is used and is also given cl_toolbar.
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                ViewUtils.customizeActionBar(
                    applicationContext,
                    resources.getString(R.string.race_dayinfotitle),
                    it
                )
                toolbar.setBackgroundResource(R.color.common_toolbar_background)
            } else {
                ViewUtils.customizeActionBarWithBackArrow(
                    applicationContext,
                    resources.getString(R.string.race_dayinfotitle),
                    it,
                    cl_toolbar,
                    true
                )
            }
            // Both branches enable the up button, whose clicks reach onOptionsItemSelected as
            // android.R.id.home.
            it.setDefaultDisplayHomeAsUpEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }

        val color = ContextCompat.getColor(mContext, R.color.common_hamburger)
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        // Runs after the up button is enabled, so the navigation ImageButton is already among the
        // toolbar's children. SRC_ATOP recolors its opaque pixels with the hamburger color and
        // keeps their transparency.
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            //If it's a button, set the color filter.
            if (view is ImageButton) {
                view.colorFilter = colorFilter
            }
        }
    }

    private fun callSOSActivity() {
        val intent = Intent(this, SOSMainActivity::class.java)
        startActivity(intent)
    }
}
