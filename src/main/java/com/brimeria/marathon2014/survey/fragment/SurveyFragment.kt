/*
 * Hosts one page per stored survey in a ViewPager with linked tabs. onCreateView loads the survey
 * list through Util.getSurveyList, and setupView then builds a SurveyTabAdapter holding one
 * SurveySubmitFragment per index, so each page is identified only by its position in that list. A
 * failure while loading is only logged and leaves surveyList null.
 */
package com.brimeria.marathon2014.survey.fragment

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
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.survey.response_data.beans.SurveyData

class SurveyFragment : AbstractFragment() {

    private lateinit var tabs: TabLayout
    lateinit var viewPager: ViewPager
    private var surveyList: List<SurveyData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_survey, container, false)
        try {
            surveyList = Util.getSurveyList(mContext)
        } catch (e: Exception) {
            Log.d("TAG", "onCreateView: ")
        }
        setupView(view)
        return view
    }

    private fun setupView(view: View) {
        viewPager = view.findViewById(R.id.viewPager)
        tabs = view.findViewById(R.id.tabs)
        val adapter = activity?.let { SurveyTabAdapter(childFragmentManager) }
        // The range runs to size minus one: three surveys give 0..2 and three pages, while an
        // empty list gives 0..-1 and no pages. When the fragment has no activity, adapter is null
        // and nothing is added.
        for (pos in 0..(surveyList?.size?.minus(1) ?: 0)) {
            val fragment = SurveySubmitFragment.newInstance(pos)
            adapter?.addFragment(fragment)
            Log.d("TAG", "setupView: pos:$pos")
        }
        viewPager.adapter = adapter
        // Asks the pager's parents not to intercept touch events, so swipes stay with the pager.
        viewPager.requestDisallowInterceptTouchEvent(true)
        tabs.setupWithViewPager(viewPager)
    }

    /**
     * Keeps page fragments in insertion order; getItem returns the stored instance for a position,
     * and getCount returns the list size. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
     * visible page is resumed.
     */
    inner class SurveyTabAdapter (fm: FragmentManager): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mFragmentList = ArrayList<Fragment>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment) {
            mFragmentList.add(fragment)
        }
    }

}
