/*
 * Hosts one runner feature inside a single fragment container under a customized toolbar: a
 * featured bio, a share-bib screen or a cheer card. onCreate sets up the toolbar first and only
 * then reads the fragment_bundle extra and picks the fragment, because the feature branches
 * retitle the action bar that setToolbar stored. The fragment_id in the bundle is a view id from
 * the calling screen, used as a key. The other bundle values feed the chosen fragment. Back, the
 * up arrow and the home item all just finish the activity.
 */
package com.brimeria.marathon2014.tracking_split_details

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cheer_cards_native.fragments.CheerCardNativeFragment
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.featured_bios.FeatureBioFragment
import com.brimeria.marathon2014.sharebib.ShareBibFragment
import com.brimeria.marathon2014.sos.activity.SOSMainActivity

class TrackingFeaturesActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in setToolbar and refreshed in setToolbarTitle. It is null when there is no support
     * action bar, and then no title or up arrow is set.
     */
    private  var mActionbar:ActionBar?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tracking_features)
        setToolbar();
        if (intent != null && intent.hasExtra("fragment_bundle")) {
            showRunnerFeature()
        }
    }

    /**
     * Returns true for every item, so no item reaches the superclass handler; only the home (up)
     * item acts.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return true
    }

    /**
     * Finishes without calling super, so the whole activity closes even while a fragment is shown.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_toolbar_gif -> {
             callSOSActivity()
            }
        }
    }

    private fun setToolbar(){
        val ivToolbar = (findViewById<ImageView>(R.id.iv_toolbar_gif)).apply {
            // The SOS icon starts hidden, so its click handler in onClick only runs once the view
            // is made visible.
            visibility = View.GONE
            setOnClickListener(this@TrackingFeaturesActivity)
        }
        val mToolbar = (findViewById<Toolbar>(R.id.toolbar)).apply {
            setSupportActionBar(this)
        }
        mActionbar = supportActionBar
        if (mActionbar != null) {
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                mToolbar?.setBackgroundResource(R.color.common_toolbar_background)
            }
            setToolbarTitle()
        }

        val mPorterDuffColorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                mContext,
                R.color.white
            ), PorterDuff.Mode.SRC_ATOP
        )

        val childCount = mToolbar.childCount

        // Tints each ImageButton child of the toolbar white with SRC_ATOP, which includes the
        // navigation button, so the icon keeps its shape but takes the colour.
        for (i in 0 until childCount) {
            val v = mToolbar.getChildAt(i)

            if (v is ImageButton) {
                v.colorFilter = mPorterDuffColorFilter
            }
        }

        val titleColorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                mContext,
                R.color.white
            ), PorterDuff.Mode.SRC_ATOP
        )

        setToolbarTitle()

        // Make changes for every view in the Toolbar ( PorterDuff.Mode.SRC_ATOP)
        val toolbarChildCount = mToolbar.childCount
        for (i in 0 until toolbarChildCount) {
            val v = mToolbar.getChildAt(i)

            if (v is ImageButton) {
                v.setColorFilter(titleColorFilter)
            }
        }
    }

        private fun setToolbarTitle() {

            mActionbar = supportActionBar
            val actionBar = mActionbar

            if (actionBar != null) {

                // With the navigation drawer enabled, the plain customized title is used.
                // Otherwise the title goes into the cl_toolbar layout together with a back arrow.
                if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {

                    ViewUtils.customizeActionBar(
                        applicationContext,
                        resources.getString(R.string.heading_featured_bio), actionBar
                    )

                } else {

                    val clToolbar = findViewById<ConstraintLayout>(R.id.cl_toolbar)

                    val heading = resources.getString(R.string.heading_featured_bio)
                    ViewUtils.customizeActionBarWithBackArrow(
                        applicationContext, heading,
                        actionBar, clToolbar, true
                    )

                }

                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)

            }

        }

        /**
         * Recolours the toolbar ImageButtons with the common_hamburger colour. It is called from
         * showFragment after setToolbar, so it overrides the white tint on the share bib and cheer
         * card screens.
         */
        private fun setBackbutton(){

            val toolBars = findViewById<Toolbar>(R.id.toolbar);
            val mPorterDuffColorFilter: PorterDuffColorFilter

            mPorterDuffColorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(mContext, R.color.common_hamburger), PorterDuff.Mode.SRC_ATOP)

            // Make changes for every view in the Toolbar ( PorterDuff.Mode.SRC_ATOP)
            val toolbarChildCount = toolBars.childCount
            for (i in 0 until toolbarChildCount) {
                val v = toolBars.getChildAt(i)

                if (v is ImageButton) {
                    v.colorFilter = mPorterDuffColorFilter
                }
            }


        }

    private fun showRunnerFeature() {
        if (intent != null && intent.hasExtra("fragment_bundle")) {
            val fragBundle = intent.getBundleExtra("fragment_bundle");
            if(fragBundle!=null){
                // A missing fragment_id becomes 0, which is no resource id, so showFragment
                // matches no branch and shows nothing.
                val fragId = if (fragBundle.containsKey("fragment_id"))fragBundle.getInt("fragment_id") else 0
                val runner_bib = if (fragBundle.containsKey("runner_bib"))fragBundle.getString("runner_bib") else null
                val split_runner_name = if (fragBundle.containsKey("split_runner_name"))fragBundle.getString("split_runner_name") else null
                val featureBioUrl: String? = if (fragBundle.containsKey("featureBioUrl"))fragBundle.getString("featureBioUrl") else null
                showFragment(fragId, runner_bib, split_runner_name,featureBioUrl)
            }
        }
    }

    /**
     * Chooses the fragment by the caller's view id. The featured bio needs a URL, and the share
     * bib needs both the bib and the name. When a required value is null, that branch leaves
     * fragment null, nothing loads, and the featured bio title set by setToolbar stays. The cheer
     * card branch needs no values, and it and the share bib branch retitle the action bar.
     */
    private fun showFragment(fragId: Int, runner_bib: String?, split_runner_name: String?,featureBioUrl: String?) {
        var fragment:Fragment? = null
        when(fragId){
            R.id.tv_featured_bio -> {
                featureBioUrl?.let {fragment = FeatureBioFragment.newInstance(featureBioUrl)}
            }
            R.id.tv_share_bib -> {
                if(runner_bib!=null && split_runner_name!=null) {
                    val mActionbar = mActionbar
                    if(mActionbar!=null)
                        ViewUtils.customizeActionBar(applicationContext, getString(R.string.heading_share_bib), mActionbar)

                    mActionbar?.setDefaultDisplayHomeAsUpEnabled(true)
                    mActionbar?.setDisplayHomeAsUpEnabled(true)
                    setBackbutton()
                    fragment = ShareBibFragment.newInstance(runner_bib,split_runner_name)

                }

            }
            R.id.tv_create_cheer_card -> {
                val mActionbar = mActionbar
                if(mActionbar!=null)
                    ViewUtils.customizeActionBar(applicationContext, getString(R.string.featurbelief_booster), mActionbar)
                mActionbar?.setDefaultDisplayHomeAsUpEnabled(true)
                mActionbar?.setDisplayHomeAsUpEnabled(true)
                setBackbutton()
                fragment = CheerCardNativeFragment()
            }
        }
        // Loads only into an empty container. When the activity is recreated and the fragment
        // manager restores the previous fragment, that fragment is not replaced by a fresh
        // instance.
        fragment?.let { if (supportFragmentManager.findFragmentById(R.id.rl_frag_container) == null) loadFragment(fragment!!)  }


    }

    private fun callSOSActivity() {
        startActivity(Intent(this,SOSMainActivity::class.java))
    }

    /**
     * Swaps the fragment into rl_frag_container without adding it to the back stack.
     */
    private fun loadFragment(frag:Fragment){
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.rl_frag_container, frag)
            .commit()
    }
}
