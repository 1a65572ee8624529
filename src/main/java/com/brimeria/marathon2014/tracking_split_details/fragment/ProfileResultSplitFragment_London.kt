/*
 * Shows one runner's result and split times as two tabbed pages. The runner info arrives in the
 * arguments bundle and is read in onCreate. onCreateView inflates the layout and calls setupView,
 * which adds a tab font listener, builds the pager only when runner info exists, and links the
 * tabs to the pager. updateData later swaps in new runner info, recolors the tabs, and rebuilds
 * the pages from fresh child fragments. The inner adapter keeps pages and titles in two parallel
 * lists, filled in the order they are added.
 */
package com.brimeria.marathon2014.tracking_split_details.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.databinding.ProfileFragmentsBinding
import com.brimeria.marathon2014.virtualrun_London.vr.view.VRResultsFragmentLondon
import com.brimeria.marathon2014.virtualrun_London.vr.view.VRSplitsFragmentLondon

class ProfileResultSplitFragment_London : AbstractFragment() {
    companion object {
        /**
         * Puts the nullable runner info in the arguments so onCreate can read it back, including
         * after the fragment is recreated.
         */
        fun newInstance(runnerInfo: RunnerInfo?): ProfileResultSplitFragment_London {
            val vrSplashFragment = ProfileResultSplitFragment_London()
            val args = Bundle()
            args.putParcelable("TRACKING_GRAPH_DATA", runnerInfo)
            vrSplashFragment.arguments = args
            return vrSplashFragment
        }
    }

    private var mRunnerInfo: RunnerInfo? = null
    private lateinit var binding: ProfileFragmentsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when there are no arguments or the key is absent, and then setupView builds
        // no pages.
        mRunnerInfo = arguments?.getParcelable("TRACKING_GRAPH_DATA")
        Log.d("TAG", "onCreatehi: "+mRunnerInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = ProfileFragmentsBinding.inflate(inflater, container, false)
        setupView()

        return binding.root
    }

    private fun setupView() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Finds the tab's view as the child at tab.position inside the tab layout's first
            // child, then sets the font on each direct TextView child; nested views are not
            // visited.
            override fun onTabSelected(tab: TabLayout.Tab) {
                (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position)
                    .let {
                        (it as ViewGroup).run {
                            repeat(childCount){ index ->
                                getChildAt(index).run {
                                    if (this is TextView){
                                        val tv = this as TextView
                                        tv.typeface = ResourcesCompat.getFont(mContext, R.font.poppins_medium)
                                    }
                                }
                            }
                        }
                    }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position)
                    .let {
                        (it as ViewGroup).run {
                            repeat(childCount){ index ->
                                getChildAt(index).run {
                                    if (this is TextView){
                                        val tv = this as TextView
                                        tv.typeface = ResourcesCompat.getFont(mContext, R.font.poppins_medium)
                                    }
                                }
                            }
                        }
                    }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // With null runner info the pager gets no adapter, so linking it below creates no tabs.
        mRunnerInfo?.let {
            initViewPager(it)
        }
       // This runs after the adapter is set, so the tabs are built from the adapter's page titles.
       binding.tabLayout.setupWithViewPager(binding.viewpager)
    }

    private fun initViewPager(runnerInfo: RunnerInfo) {
        // Both factories return nullable fragments, and a null one is skipped, so the pager may
        // end up with two, one or no pages.
        val vrResultsFragment = VRResultsFragmentLondon.newInstance(runnerInfo)
        val vrSplisFragment = VRSplitsFragmentLondon.newInstance(runnerInfo)
        val adapter =
            ResultsAndSplitsAdapter(requireActivity(), childFragmentManager, runnerInfo)
        vrResultsFragment?.let {
            // The call order sets page order: "Result" is position 0 and "Split Times" is position
            // 1.
            adapter.addFragment(it, "Result")
        }
        vrSplisFragment?.let {
            adapter.addFragment(it, "Split Times")
        }
        binding.viewpager.adapter = adapter
        // Keeps one page on each side of the current page alive, so with two pages both stay
        // created.
        binding.viewpager.offscreenPageLimit = 1
    }

    inner class ResultsAndSplitsAdapter(
        private val context: Context, fm: FragmentManager, val mRunnerInfo : RunnerInfo
    ) :
        FragmentPagerAdapter(fm) {
        /**
         * Index i in this list and in the title list describe the same page; addFragment keeps
         * them aligned by adding to both.
         */
        private val mFragmentList: ArrayList<Fragment> = ArrayList()
        private val mFragmentTitleList: ArrayList<String> = ArrayList()
        override fun getItem(position: Int): Fragment {
            // Throws if position is out of range; getCount limits the positions the pager asks
            // for.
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

    /**
     * The runner info is kept in the arguments; the view update expects onCreateView to have run
     * first, and any exception, including an uninitialized binding, is swallowed.
     */
    internal fun updateData(runnerInfo: RunnerInfo?) {
       mRunnerInfo = runnerInfo
        // With the arguments updated, a recreated fragment starts from the new runner info.
        arguments?.putParcelable("TRACKING_GRAPH_DATA", runnerInfo)
        try {
           Log.d("TAG", "updateData:"+runnerInfo+" ")
            // Only the indicator color differs: color_virtual for a virtual run, colorPrimary
            // otherwise. A null isVirtualRun counts as not virtual.
            if (mRunnerInfo?.isVirtualRun == true) {
                binding.tabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey_tab), ContextCompat.getColor(mContext, R.color.textColorPrimary))
                binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.color_virtual))
            } else {
                binding.tabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey_tab), ContextCompat.getColor(mContext, R.color.textColorPrimary))
                binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
            }
            // Rebuild the pages so they are created with the new runner info.
            mRunnerInfo?.let {
                // FragmentPagerAdapter reuses fragments it finds in the fragment manager by tag.
                // So the old adapter is detached and every child fragment is removed first;
                // without this, the rebuilt pages would show the old runner.
                binding.viewpager.adapter = null
                val transaction = childFragmentManager.beginTransaction()
                childFragmentManager.fragments.forEach { f -> transaction.remove(f) }
                // The removal is committed at once, so it is finished before initViewPager adds
                // new pages, even after state has been saved.
                transaction.commitNowAllowingStateLoss()
                initViewPager(it)
            }
             // When the runner info is null, the old adapter stays and is only told to refresh.
             binding.viewpager.adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }
}
