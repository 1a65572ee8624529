/*
 * Shows one SurveySubmitFragment per survey entry in a tabbed ViewPager. onCreate loads the list,
 * builds the pager and tabs, then styles the toolbar; the list must be loaded first because
 * setupView sizes the pager from it. Toolbar handling depends on
 * GlobalCodes.NAVIGATION_DRAWER_ENABLED. The companion list is shared by all instances and is
 * cleared whenever any instance is destroyed.
 */
package com.brimeria.marathon2014.survey

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.survey.fragment.SurveySubmitFragment
import com.brimeria.marathon2014.survey.response_data.beans.SurveyData

class SurveyActivity : BaseActivity(), View.OnClickListener {
    /**
     * Stays null if loading throws.
     */
    private var surveyList: List<SurveyData>? = null
    lateinit var viewPager: ViewPager
    private lateinit var tabs: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey)
        try {
            surveyList = Util.getSurveyList(this)
        } catch (e: Exception) {
            // The exception is only logged, so setupView then runs with a null list.
            Log.d("TAG", "onCreate: ")
        }
        setupView()
        setupToolbar()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupView() {
        viewPager = findViewById(R.id.viewPager)
        tabs = findViewById(R.id.tabs)
        val adapter = SurveyTabAdapter(supportFragmentManager)
        // A size of 3 gives 0..2 and three tabs. A null list gives 0..0, so one tab is still
        // created. An empty list gives 0..-1, an empty range, so no tabs are created.
        for (i in 0..(surveyList?.size?.minus(1) ?: 0)) {
            // Each fragment receives its position in surveyList as its index.
            adapter.addFragment(SurveySubmitFragment.newInstance(i))
            Log.d("TAG", "setupView: pos:" + i)
        }
        viewPager.adapter = adapter
        // Asks the parent views not to intercept touches, so horizontal swipes stay with the
        // pager.
        viewPager.requestDisallowInterceptTouchEvent(true)
        tabs.setupWithViewPager(viewPager)
    }

    private fun setToolbarTitle() {
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            // Drawer mode customises the plain action bar; the other mode uses the back-arrow
            // variant and needs cl_toolbar.
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                ViewUtils.customizeActionBar(
                    applicationContext,
                    resources.getString(R.string.heading_polls), supportActionBar
                )
            } else {
                // Requires R.id.cl_toolbar in activity_survey; a missing view makes this non-null
                // assignment throw.
                val cl_toolbar: ConstraintLayout = findViewById(R.id.cl_toolbar)
                val title = resources.getString(R.string.heading_polls)
                ViewUtils.customizeActionBarWithBackArrow(
                    applicationContext, title, supportActionBar,
                    cl_toolbar, true
                )
            }
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
        }
    }

    private fun setupToolbar() {
        val rlParent = findViewById<RelativeLayout>(R.id.rl_parent)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // In drawer mode the title is customised here and again at the end, so setToolbarTitle
        // runs twice.
        if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
            toolbar.setBackgroundResource(R.color.common_toolbar_background)
            Log.i("OnMAp", "IF Toool")
            setToolbarTitle()
        } else Log.i("OnMAp", "else tool")
        val dark: ColorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                this,
                R.color.common_hamburger
            ), PorterDuff.Mode.SRC_ATOP
        )
        // Tints whichever ImageButtons the toolbar holds at this moment, which may be none before
        // setToolbarTitle enables the home button.
        for (j in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(j)
            if (child is ImageButton) {
                child.setColorFilter(dark)
            }
        }
        // Runs after the dark pass, so buttons created by enabling the home button only receive
        // the white pass below.
        setToolbarTitle()
        val white: ColorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                mContext,
                R.color.white
            ), PorterDuff.Mode.SRC_ATOP
        )
        var i = 0
        val childCount = toolbar.childCount
        // This pass runs last, so any ImageButton reached by both loops ends up white.
        while (i < childCount) {
            val v = toolbar.getChildAt(i)
            //Changing the color of back button (or open drawer button).
            if (v is ImageButton) {
                //Action Bar back button
                v.setColorFilter(white)
            }
            i++
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list lives in the companion, so destroying any SurveyActivity empties it for every
        // other user.
        arraylistData.clear()
    }

    // Adapter
    inner class SurveyTabAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Holds the actual fragment instances; getItem returns these same objects instead of
         * creating new ones.
         */
        private val mFragmentList= ArrayList<Fragment>()
        override fun getItem(position: Int): Fragment {
            // Position must be below getCount, which the pager guarantees when it only asks for
            // counted items.
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment) {
            mFragmentList.add(fragment)
        }

    }
    companion object {
        //shared list, cleared when the activity is destroyed
        var arraylistData= ArrayList<String>()
    }

    override fun onClick(v: View?) {
    }
}
