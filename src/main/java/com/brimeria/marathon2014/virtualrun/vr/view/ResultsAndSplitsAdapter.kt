/*
 * Supplies a two-page pager in which position 0 builds a results fragment and any other position a
 * splits fragment, both given the same runner info and titled Result and Split Times.
 */
package com.brimeria.marathon2014.virtualrun.vr.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo

/**
 * Class to hold fragments for results and splits
 */
class ResultsAndSplitsAdapter(private val context : Context, fm : FragmentManager, val mRunnerInfo: RunnerInfo) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Any position other than 0 gives the splits page, and getCount keeps positions to 0 and
        // 1.
        return if (position == 0) VRResultsFragment(mRunnerInfo) else VRSplitsFragment(mRunnerInfo)
    }

    override fun getPageTitle(position: Int): CharSequence? {
       return when (position) {
            0 -> "Result"
            1 -> "Split Times"
            else -> {
                null
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
