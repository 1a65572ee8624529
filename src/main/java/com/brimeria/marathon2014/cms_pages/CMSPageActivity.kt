/*
 * Hosts the tabbed CMS fragment, fixed to the "disclaimer" page, under a toolbar titled with the
 * participate heading. A toolbar image opens the SOS screen. Back, from either the toolbar home
 * button or the system, finishes this activity.
 */
package com.brimeria.marathon2014.cms_pages

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.sos.activity.SOSMainActivity

class CMSPageActivity : BaseActivity(), View.OnClickListener {

    private lateinit var ivToolbarGif: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cms_page)

        ivToolbarGif = findViewById(R.id.iv_toolbar_gif)
        ivToolbarGif.visibility = View.VISIBLE
        // Taps reach onClick, which dispatches on the view id.
        ivToolbarGif.setOnClickListener(this)

        setupToolbar()
        loadCMSFragment()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_toolbar_gif -> {
                callSOSActivity()
            }
        }
    }

    private fun callSOSActivity() {

        val intent = Intent(this, SOSMainActivity::class.java)
        startActivity(intent)
    }

    private fun loadCMSFragment() {
        // The page name is fixed, so every launch shows the same content whatever the intent
        // carries.
        val cmsName = "disclaimer"

        val fragment = CmsPagesWithTabFragment.newInstance(cmsName)

        // replace swaps out whatever fragment the container already holds, and the transaction is
        // not added to the back stack.
        supportFragmentManager.beginTransaction().replace(R.id.rl_frag_container, fragment).commit()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val clToolbar = findViewById<ConstraintLayout>(R.id.cl_toolbar)

        setSupportActionBar(toolbar)
        val title = resources.getString(R.string.heading_participate)
        ViewUtils.setToolbarAndBackground(title, supportActionBar, this, toolbar, clToolbar, null, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // onBackPressed finishes the activity, after which the default menu handling still
            // runs.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Finishing directly bypasses the default handling, so back always closes this screen.
     */
    override fun onBackPressed() {
        finish()
    }
}
