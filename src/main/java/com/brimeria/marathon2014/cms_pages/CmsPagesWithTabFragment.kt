/*
 * Shows a tabbed pager of CMS content for one module, whose name arrives as the "Module" argument
 * from newInstance. onCreate wires a CmsPresenter and CmsPagesModel to this fragment as their
 * view, and onViewCreated asks the presenter for that module's data in the current language. The
 * presenter answers through the ICmsPagesView callbacks: showProgress, showError and showData
 * switch the ViewFlipper child, and onResponseSuccess builds one tab per response item, plus a
 * leading schedule tab for the "event" module. The refresh icon sends the same request again.
 */
package com.brimeria.marathon2014.cms_pages

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cms_handler.CMSHandler
import com.brimeria.marathon2014.cms_pages.response_data.model.CmsPagesModel
import com.brimeria.marathon2014.cms_pages.response_data.presenter.CmsPresenter
import com.brimeria.marathon2014.cms_pages.response_data.presenter.ICmsPresenter
import com.brimeria.marathon2014.cms_pages.response_data.view.ICmsPagesView
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.Util

import kotlin.jvm.JvmStatic

class CmsPagesWithTabFragment : AbstractFragment(), ICmsPagesView, View.OnClickListener {

    private lateinit var viewFlipperCms: ViewFlipper
    private lateinit var tabLayoutCms: TabLayout
    private lateinit var viewPagerCms: ViewPager
    private lateinit var tvErrorMessage: TextView
    private lateinit var ivRefresh: ImageView

    private var mPresenter: ICmsPresenter? = null
    /**
     * Module name read from the "Module" argument. It is the request key, the analytics screen
     * name and part of the tab event names. It stays empty when no argument is given, and it
     * becomes null if the stored value is null.
     */
    private var sModuleName: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so that setupView, onResume, getData and the tab listener can use it later.
        mContext = activity as Activity
        setupMVP()
        arguments?.let {
            if (it.containsKey("Module")) {
                sModuleName = it.getString("Module")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_cmspages_with_tab, container, false)
        setupView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts only after setupView has assigned the lateinit views that the
        // presenter callbacks write to.
        getData()
    }


    override fun onResume() {
        super.onResume()
        // The screen is tracked only when online and only when the module name is not null.
        if (NetworkUtils.isOnline(mContext)) {
            val module = sModuleName;
            module?.let {
                AnalyticsUtil.trackScreen(mContext, module)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_common_refresh -> {
                refreshData()
            }

        }
    }

    /**
     * The ViewFlipper child indices used by these callbacks are 0 for content, 1 for progress and
     * 2 for the error view.
     */
    override fun showData() {
        viewFlipperCms.displayedChild=0
    }

    override fun showError(message: String?) {
        viewFlipperCms.displayedChild=2
        tvErrorMessage.text=message
    }

    override fun showProgress() {
        viewFlipperCms.displayedChild=1
    }

    override fun onResponseSuccess(eventListResponse: java.util.ArrayList<CommonEventBean>) {
        populateCmsData(eventListResponse)
    }

    /**
     * The presenter and model refer to each other. The presenter gets this view when it is built,
     * the model gets the presenter, and setModel links them before the presenter is stored.
     */
    private fun setupMVP() {
        val presenter = CmsPresenter(this)
        val model = CmsPagesModel(presenter)
        presenter.setModel(model)
        mPresenter = presenter
    }

    private fun setupView(view: View) {

        viewFlipperCms = view.findViewById(R.id.view_flipper_cms)
        tabLayoutCms = view.findViewById(R.id.tab_layout_cms)
        viewPagerCms = view.findViewById(R.id.viewpager_cms)
        tvErrorMessage = view.findViewById(R.id.tv_common_error_message)
        ivRefresh = view.findViewById(R.id.iv_common_refresh)

        setupOnClickListener()

        Util.setTabDivider(tabLayoutCms,
                ContextCompat.getColor(mContext, R.color.common_divider_dark))
    }

    private fun setupOnClickListener() {
        ivRefresh.setOnClickListener(this)
    }

    /**
     * Skips the reload when Util.isAlive returns false for mContext.
     */
    private fun refreshData() {
        if (Util.isAlive(mContext)) {
            getData()
        }
    }

    /**
     * A new adapter is built for every response, so a refresh replaces all tabs instead of adding
     * to them.
     */
    private fun populateCmsData(eventListResponse: ArrayList<CommonEventBean>) {
        try {
            showData()
            val adapter = CmsAdapter(childFragmentManager)

            val module = sModuleName
            // The "event" module, matched without regard to case, gets a schedule tab before the
            // response tabs. A null module compares as not equal and gets no schedule tab.
            if (module.equals("event", true)) {
                adapter.addFragment(CmsPagesWithEventListFragment.newInstance("schedule", ""), getString(R.string.race_info_schedule))
            }

            val tabsSize = eventListResponse.size

            // The tab bar layout depends only on the response count, not on the extra schedule
            // tab. A count of 1 hides the bar. A count of 2 reaches the second branch, because 1
            // is caught first, and gets fixed tabs. A count of 0, or 3 and more, gets scrollable
            // tabs and leaves the visibility as it was.
            when (tabsSize) {
                1 -> {
                    tabLayoutCms!!.visibility = View.GONE
                }
                in 1..2 -> {
                    tabLayoutCms!!.visibility = View.VISIBLE
                    tabLayoutCms!!.tabMode = TabLayout.MODE_FIXED
                }
                else -> {
                    tabLayoutCms!!.tabMode = TabLayout.MODE_SCROLLABLE
                }
            }

            for (i in 0 until eventListResponse.size) {
                // Items whose type equals "CMS", ignoring case, become CMSHandler fragments built
                // from cmsURL, tagKey and the version turned into a string. Every other type opens
                // the same cmsURL in a PDFFragment.
                if (eventListResponse[i].type.toString().equals("CMS", true)) {
                    val cmsFragment = CMSHandler.CMSBuilder()
                            .url(eventListResponse[i].cmsURL)
                            .newVersion("" + eventListResponse[i].version)
                            .key(eventListResponse[i].tagKey).build()
                    adapter.addFragment(cmsFragment, eventListResponse[i].title)
                } else {
                    val pdfFragment = PDFFragment.newInstance(eventListResponse[i].cmsURL)
                    adapter.addFragment(pdfFragment, eventListResponse[i].title)
                }
            }
            viewPagerCms!!.setAdapter(adapter)
            // The limit equals the response count, so that many pages on each side of the current
            // one are kept instead of being recreated.
            viewPagerCms!!.setOffscreenPageLimit(eventListResponse.size)
            tabLayoutCms!!.setupWithViewPager(viewPagerCms)

            tabLayoutCms!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        // Tab positions include the extra schedule tab, so take the title from the adapter
                        AnalyticsUtil.trackEvent(mContext, "A_Cms_" + sModuleName + "_" + adapter.getPageTitle(tab.position) + "_DropDown")
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    Log.d("@Cms", "onTabUnselected")
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    Log.d("@Cms", "onTabReselected")
                }
            })
        } catch (e: Exception) {
            // Any exception while the tabs are built is only logged. The flipper has already
            // switched to the content child by this point.
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    // Called for getting Data about CMS
    private fun getData() {
        // Progress shows first. If sModuleName or mPresenter is null, no request is made and the
        // progress child stays on screen.
        showProgress()
        val sSelectedLang = LanguageUtils.getCurrentLanguage(mContext)
        val module = sModuleName
        module?.let {
            mPresenter?.let {
                it.getCmsData(GlobalCodes.MARATHON_NAME, module, sSelectedLang)
            }
        }
    }

    /**
     * Keeps pages and titles in two parallel lists that addFragment fills together, so index i in
     * one list matches index i in the other. Only the current page is moved to the resumed state.
     */
    inner class CmsAdapter internal constructor(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        /**
         * A position outside the title list is logged and returns null instead of throwing.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            try {
                return mFragmentTitleList[position]
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: " + e.message)
            }
            return null
        }

        internal fun addFragment(fragment: Fragment, title: String?) {
            mFragmentList.add(fragment)
            // A null title is stored as a single space so the title list stays the same length as
            // the fragment list.
            mFragmentTitleList.add(title ?: " ")
        }
    }

    companion object {

        /**
         * Stores the module name under the "Module" key that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(moduleName: String) =
                CmsPagesWithTabFragment().apply {
                    arguments = Bundle().apply {
                        putString("Module", moduleName)
                    }
                }
    }
}
