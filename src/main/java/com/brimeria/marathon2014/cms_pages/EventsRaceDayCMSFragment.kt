/*
 * Shows three fixed tabs of event lists: race week, expo and race day. Each tab is a
 * CmsPagesWithEventListFragment created with "race_event" as its second argument. setUpView fills
 * the pager through initViewPager, then binds the TabLayout to it, colours the tab text and
 * divider, and moves the pager when a tab is picked. onResume tracks the screen only while the
 * device is online.
 */
package com.brimeria.marathon2014.cms_pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.Util

class EventsRaceDayCMSFragment : AbstractFragment() {

    private lateinit var viewPagerEventsRace : ViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_events_race_day_c_m_s, container, false)
        setUpView(view)
        return view
    }

    private fun setUpView(view: View) {
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout_events_race)
        viewPagerEventsRace = view.findViewById(R.id.viewpager_race_events)

        // initViewPager overwrites this limit with 2 right away. With three pages, that keeps
        // every page alive from any position.
        viewPagerEventsRace.offscreenPageLimit = 1
        initViewPager()

        tabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.textColorSecondary), ContextCompat.getColor(mContext, R.color.light_blue))
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter has to
        // be set first, which initViewPager does above.
        tabLayout.setupWithViewPager(viewPagerEventsRace)
        Util.setTabDivider(tabLayout, mContext.resources.getColor(R.color.light_blue))

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab index maps straight to the pager index because the tabs are created from
                // the adapter in the same order.
                viewPagerEventsRace.currentItem = tab.position
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidEventsRaceDayScreen)
        }
    }

    private fun initViewPager() {
        // The three pages differ only in their first argument, and all of them pass "race_event"
        // as the second.
        val RaceWeekFragment: Fragment = CmsPagesWithEventListFragment.newInstance("raceweek", "race_event")
        val RaceDayFragment: Fragment = CmsPagesWithEventListFragment.newInstance("raceday", "race_event")
        val ExpoFragment: Fragment = CmsPagesWithEventListFragment.newInstance("expo", "race_event")

        val adapter = EventsRaceMainAdapter(childFragmentManager)

        // Tabs appear in addFragment order: race week, then expo, then race day. This is not the
        // order in which the fragments are declared above.
        val strName = mContext.resources.getString(R.string.cms_race_week)
        adapter.addFragment(RaceWeekFragment, strName)

        val strExpoName = mContext.resources.getString(R.string.cms_race_event)
        adapter.addFragment(ExpoFragment, strExpoName)

        val strPackageName = mContext.resources.getString(R.string.cms_race_day)
        adapter.addFragment(RaceDayFragment, strPackageName)

        viewPagerEventsRace.adapter = adapter
        viewPagerEventsRace.offscreenPageLimit = 2
    }

    /**
     * Pages and titles sit in parallel lists that are filled only through addFragment.
     * getPageTitle indexes the title list directly, so a position outside it throws.
     */
    private class EventsRaceMainAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()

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

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }
    }

}
