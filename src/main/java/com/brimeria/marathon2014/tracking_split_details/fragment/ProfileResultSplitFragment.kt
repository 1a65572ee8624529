/*
 * Shows one runner's results and split times as two tabbed pages. The RunnerInfo comes from the
 * fragment arguments or, later, from updateData. onCreate reads the parcelable stored under
 * "TRACKING_GRAPH_DATA", and onCreateView inflates the binding and wires the tabs; the pager pages
 * are built only once runner info is present. updateData writes the new info back into the
 * arguments, recolours the tab indicator and removes the old child pages before building a new
 * adapter.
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
import com.brimeria.marathon2014.virtualrun.vr.view.VRResultsFragment
import com.brimeria.marathon2014.virtualrun.vr.view.VRSplitsFragment

class ProfileResultSplitFragment : AbstractFragment() {
    companion object {
        /**
         * The runner info, which may be null, goes under the same key that onCreate reads and
         * updateData rewrites, so all three must use the same string.
         */
        fun newInstance(runnerInfo: RunnerInfo?): ProfileResultSplitFragment {
            val fragment = ProfileResultSplitFragment()
            val b = Bundle()
            b.putParcelable("TRACKING_GRAPH_DATA", runnerInfo)
            fragment.arguments = b
            return fragment
        }
    }

    private var mRunnerInfo: RunnerInfo? = null
    /**
     * This is only assigned in onCreateView. If updateData runs before that, it still stores the
     * data, then throws on the first binding access; the catch swallows that, and setupView later
     * builds the pager from mRunnerInfo.
     */
    private lateinit var binding: ProfileFragmentsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRunnerInfo = arguments?.getParcelable("TRACKING_GRAPH_DATA")
        Log.d("TAG", "onCreatehi: $mRunnerInfo")
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        // Inflate the layout for this fragment
        binding = ProfileFragmentsBinding.inflate(inflater, container, false)
        setupView()

        return binding.root
    }
    private fun setupView() {

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // change tab selected text style
                val tabLayout = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position) as ViewGroup
                val tabChildsCount = tabLayout.childCount
                for (i in 0 until tabChildsCount) {
                    val tabViewChild = tabLayout.getChildAt(i)
                    if (tabViewChild is TextView) {
                        tabViewChild.typeface =  ResourcesCompat.getFont(mContext, R.font.roboto_medium)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // another tab is unselected
                // change font of unselected tabs
                val tabLayout = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position) as ViewGroup
                val tabChildsCount = tabLayout.childCount
                for (i in 0 until tabChildsCount) {
                    val tabViewChild = tabLayout.getChildAt(i)
                    if (tabViewChild is TextView) {
                        tabViewChild.typeface =  ResourcesCompat.getFont(mContext, R.font.roboto_medium)
                    }
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The pager is only built here when arguments carried runner info; a later updateData
        // builds it once runner info arrives.
        mRunnerInfo?.let {
            initViewPager(it)
        }
        // This links the tabs to the pager so the tab labels come from the adapter's getPageTitle.
        // It runs even when no adapter has been set yet.
        binding.tabLayout.setupWithViewPager(binding.viewpager)
    }

    private fun initViewPager(runnerInfo: RunnerInfo) {
        val results = VRResultsFragment.newInstance(runnerInfo)
        val splits = VRSplitsFragment.newInstance(runnerInfo)
        // The pages go through childFragmentManager, so they are nested inside this fragment, and
        // updateData can clear them all from that manager.
        val adapter: ResultsAndSplitsAdapter = ResultsAndSplitsAdapter(requireActivity(), childFragmentManager, runnerInfo)
        // newInstance may return null, and such a page is skipped, so the pager can hold zero, one
        // or two pages. Titles stay aligned because addFragment adds the page and its title
        // together.
        results?.let {
            adapter.addFragment(it, "Result")
        }
        splits?.let {
            adapter.addFragment(it, "Split Times")
        }
        binding.viewpager.adapter = adapter
        // With at most two pages, a limit of 1 keeps both pages alive while either one is shown.
        binding.viewpager.offscreenPageLimit = 1
    }

    internal fun updateData(runnerInfo: RunnerInfo?) {
        this.mRunnerInfo = runnerInfo
        // The arguments are updated too, so if the fragment is recreated, onCreate reads the
        // latest runner info rather than the original. If there is no arguments bundle, nothing is
        // stored.
        arguments?.putParcelable("TRACKING_GRAPH_DATA", runnerInfo)
        // Any exception in this block is silently dropped, including a missing binding.
        try {
            Log.d("TAG", "updateData:$runnerInfo ")
            // A null runner info falls to the else branch. Both branches set the same text
            // colours; only the indicator colour differs, color_virtual for virtual runs and
            // colorPrimary otherwise.
            if (mRunnerInfo?.isVirtualRun == true) {
                binding.tabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.colorgrey),
                    ContextCompat.getColor(mContext, R.color.textColorPrimary))
                binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.color_virtual))
            } else {
                binding.tabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.colorgrey),
                    ContextCompat.getColor(mContext, R.color.textColorPrimary))
                binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
            }

            // Rebuild the pages so they are created with the new runner info.
            mRunnerInfo?.let {
                // FragmentPagerAdapter reuses child fragments it finds by tag, so the old pages
                // with the previous runner info would reappear. Detaching the adapter and removing
                // them with an immediate commit ensures the new adapter creates fresh pages.
                binding.viewpager.adapter = null
                val transaction = childFragmentManager.beginTransaction()
                childFragmentManager.fragments.forEach { f -> transaction.remove(f) }
                transaction.commitNowAllowingStateLoss()
                initViewPager(it)
            }


            // When the runner info is null, this only notifies the existing adapter, whose lists
            // are unchanged.
            binding.viewpager.adapter?.notifyDataSetChanged()
     }catch (e:Exception){}
    }
    /**
     * Pages and titles are kept in two parallel lists indexed by pager position; getCount, and so
     * the pager, is bounded by the page list's size.
     */
    inner class ResultsAndSplitsAdapter(private val context: Context, fm: FragmentManager, val mRunnerInfo: RunnerInfo) : FragmentPagerAdapter(fm) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()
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

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

}
