/*
 * Shows two tabs, "following" and "me", in a ViewPager backed by a state adapter on the child
 * fragment manager. onCreateView inflates the layout and calls setUpView, which fills the pager
 * and then binds the TabLayout to it. Each tab selection stores whether "me" was chosen under the
 * preference key "ME_TAB_SELECTED". When the preference flags "fromme" or "FROMDELETEDME" are true
 * at setup, the pager opens on "me" and the flag is reset to false, so it takes effect only once.
 */
package com.brimeria.marathon2014.race_ambassadors

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.FragmentMainActivityInterface
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.tracking_and_search.view.SearchRunnerFragment
import com.brimeria.marathon2014.tracking_and_search.view.SearchRunnerFragmentMe

class TrackingRaceAmbassadorMainFragment : AbstractFragment() {


    private lateinit var viewPagerTrackingRaceAmbassador : ViewPager
    private var mFragmentMainActivityInterface: FragmentMainActivityInterface? = null

    /**
     * Not read or written in this class.
     */
    private var mTrackedRunnersList: ArrayList<RunnerIndividual>? = null
    private var isMeTabSelected = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        val view = inflater.inflate(R.layout.fragment_tracking_raceambassador_main, container, false)
        setUpView(view)

        return view
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        try {
            // Any cast failure is rethrown as a ClassCastException that names this fragment.
            mFragmentMainActivityInterface = mContext as FragmentMainActivityInterface
        } catch (e: Exception) {
            throw ClassCastException(this.toString() + " must implement FragMACtInt")
        }

    }

    private fun setUpView(view: View) {

        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout_social)

        viewPagerTrackingRaceAmbassador = view.findViewById<ViewPager>(R.id.viewpager_trackingRaceAmbassador)
        // The pager must have its adapter before setupWithViewPager below, because the tabs and
        // their titles come from that adapter.
        initViewPager()

        // Builds one tab per adapter page using getPageTitle, so tab 0 is "following" and tab 1 is
        // "me".
        tabLayout.setupWithViewPager(viewPagerTrackingRaceAmbassador)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Position 1 is the "me" page because it is added second in initViewPager;
                    // every other position stores false.
                    if (tab.position == 1) {
                        Log.i("TrackingMain", "Tab Pos" + tab.position)
                        SharedPreferenceManager.saveBooleanDataInPref(mContext, "ME_TAB_SELECTED", true)
                    } else {
                        SharedPreferenceManager.saveBooleanDataInPref(mContext, "ME_TAB_SELECTED", false)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Log.d("@TrackingMain", "onTabUnselected")
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                Log.d("@TrackingMain", "onTabReselected")
            }
        })
    }

    private fun initViewPager() {

        val mSearchRunnerFragment = SearchRunnerFragment()
        val mSearchRunnerFragmentMe = SearchRunnerFragmentMe()

        // Uses childFragmentManager because the pages are nested inside this fragment.
        val adapter = TrackingRaceAmbassadorMainAdapter(childFragmentManager)
        adapter.addFragment(mSearchRunnerFragment, mContext.resources.getString(R.string.heading_tracking_following))
        adapter.addFragment(mSearchRunnerFragmentMe, mContext.resources.getString(R.string.heading_tracking_me))
        viewPagerTrackingRaceAmbassador.adapter = adapter
        // With only two pages, a limit of 1 keeps the neighbouring page's fragment alive whichever
        // page is shown.
        viewPagerTrackingRaceAmbassador.offscreenPageLimit = 1

        // Both flags are checked on their own. If either or both are true, the pager starts at
        // index 1. Each true flag is cleared to false.
        if (SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "fromme")) {
            viewPagerTrackingRaceAmbassador.currentItem = 1
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "fromme", false)
        }

        if (SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "FROMDELETEDME")) {
            viewPagerTrackingRaceAmbassador.currentItem = 1
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "FROMDELETEDME", false)
        }
        viewPagerTrackingRaceAmbassador.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Fires while scrolling with position 1, which means the "me" page is in view; the
                // field is only ever set to true here.
                if (position == 1) {
                    isMeTabSelected = true
                }
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Keeps two lists in step through addFragment, so index i of each list describes the same
     * page. getItem returns the fragment instances created in initViewPager rather than building
     * new ones.
     */
    private class TrackingRaceAmbassadorMainAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        /**
         * Position must be below getCount, which is 2 here. A larger value throws
         * IndexOutOfBoundsException from the list.
         */
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        /**
         * Read by TabLayout.setupWithViewPager to label each tab.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }
}
