/*
 * Shows the closing screen of a survey. It reads up to six optional strings from the launching
 * Intent, passes them to a SurveyCompletedFragment placed in ll_container, and then sets up the
 * toolbar. onCreate fixes the order: the layout must be inflated before any view lookup, and the
 * extras must be read before the fragment is built, because newInstance gets the fields as they
 * stand then (null for any missing extra). Both Up and Back leave by starting
 * MainActivityWithDrawer and finishing this activity.
 */
package com.brimeria.marathon2014.survey

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.survey.fragment.SurveyCompletedFragment

class SurveyCompletedActivity : BaseActivity() {
    /**
     * Container view looked up in setupView; its id is also the target of every fragment
     * transaction.
     */
    private var llContainer: LinearLayout? = null
    private var mFragment: Fragment? = null
    /**
     * The message texts, score and links stay null unless the matching extra was sent; they are
     * only handed on to the fragment.
     */
    private var message1: String? = null
    private var message2: String? = null
    private var message3: String? = null
    private var donateLink:String ?=null
    private var readMoreLink:String ?=null

    private var score:String ?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_finish)
        this.getDataFromIntent(this.intent)
        this.setupView()

        this.setupToolbar()
    }

    /**
     * Copies each known extra into its field only when hasExtra reports it, so an absent key
     * leaves the field null. A null Intent leaves all six fields null. The keys, including the
     * spelling "messag1_pass", must match what the sender puts.
     */
    private fun getDataFromIntent(intent: Intent?) {
        if (intent != null) {
            if (intent.hasExtra("messag1_pass")) {
                message1 = intent.getStringExtra("messag1_pass")
            }
            if (intent.hasExtra("message2_pass")) {
               message2 = intent.getStringExtra("message2_pass")
            }

            if (intent.hasExtra("message3_pass")) {
                message3 = intent.getStringExtra("message3_pass")
            }
            if (intent.hasExtra("link_donate")) {
                donateLink = intent.getStringExtra("link_donate")
            }

            // The score arrives as a String and is passed on unparsed.
            if (intent.hasExtra("score_pass")){
                 score= intent.getStringExtra("score_pass")
            }
            if (intent.hasExtra("readmore_link")){
                readMoreLink = intent.getStringExtra("readmore_link")
            }
        }
    }
    private fun setupView() {
        llContainer = findViewById(R.id.ll_container)
        // A new fragment is built on every onCreate, so after a recreation it replaces whatever
        // the manager restored into ll_container.
        mFragment = SurveyCompletedFragment.newInstance(message1,message2,message3,score,donateLink,readMoreLink)
        replaceFragment(mFragment!!)
    }
    /**
     * Replaces whatever fragment sits in ll_container and commits asynchronously. A null argument
     * throws at the !! before any transaction is committed.
     */
    fun replaceFragment(fragment: Fragment?) {


        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.ll_container, fragment!!).commit()

    }
    /**
     * The layout's toolbar must be installed as the support action bar first, because
     * setToolbarTitle reads supportActionBar. With the drawer flag on, the background is set and
     * the title is applied once here and again below.
     */
    private fun setupToolbar() {
        val activity = this
        val relativeLayout = findViewById<RelativeLayout>(R.id.rl_parent)
        var toolbar = findViewById<View>(R.id.toolbar) as androidx.appcompat.widget.Toolbar
        activity.setSupportActionBar(toolbar as androidx.appcompat.widget.Toolbar)
        if (GlobalCodes.NAVIGATION_DRAWER_ENABLED){
            toolbar.setBackgroundResource(R.color.common_toolbar_background)

            Log.i("OnMAp", "IF Toool")
            setToolbarTitle()
        }else{
            Log.i("OnMAp", "else tool")
        }
        // First tint pass: every direct ImageButton child of the toolbar gets the common_hamburger
        // colour.
        val colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    activity as Context,
                    R.color.common_hamburger
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        val count: Int = toolbar.childCount
        for (i in 0 until count) {
            val child: View = toolbar.getChildAt(i)
            if (child is ImageButton) {
                child.setColorFilter(colorFilter)
            }
        }
        // The second pass runs after setToolbarTitle and over the same direct children. So the
        // white filter is the one left on every ImageButton it finds.
        setToolbarTitle()
        val colorFilter2 =
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    activity as Context,
                    R.color.white
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        val count2: Int = toolbar.childCount
        for (i in 0 until count2) {
            val child: View = toolbar.getChildAt(i)
            if (child is ImageButton) {
                child.setColorFilter(colorFilter2)
            }
        }
    }
    /**
     * Both branches use the heading_polls string. The drawer build goes through
     * customizeActionBar, and the other build passes the cl_toolbar layout to
     * customizeActionBarWithBackArrow. Either way the home button is then shown as Up. Nothing
     * happens if no action bar was installed.
     */
    private fun setToolbarTitle() {
        val actionBar = this.supportActionBar
        if (actionBar != null) {
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED)
                ViewUtils.customizeActionBar(applicationContext, resources.getString(R.string.heading_polls), actionBar)
            else {
                val view = findViewById<ConstraintLayout>(R.id.cl_toolbar)
                val title = resources.getString(R.string.heading_polls)
                ViewUtils.customizeActionBarWithBackArrow(
                    applicationContext,
                    title,
                    actionBar,
                    view,
                    true
                ) }
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }
    /**
     * Up (android.R.id.home) opens MainActivityWithDrawer and finishes this screen. Every item,
     * home included, is still passed to the superclass and its result is returned.
     */
    override fun onOptionsItemSelected( item:MenuItem):Boolean
    {

        if (item.getItemId() == android.R.id.home)
        {
            val intent = Intent(this,MainActivityWithDrawer::class.java)
            startActivity(intent)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * super.onBackPressed runs first and the drawer activity is started afterwards, so Back opens
     * MainActivityWithDrawer rather than only returning to the previous screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this,MainActivityWithDrawer::class.java)
        startActivity(intent)
        finish()
    }

}
