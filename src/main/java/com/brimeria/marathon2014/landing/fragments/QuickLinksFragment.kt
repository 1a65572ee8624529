/*
 * Shows a three-column grid of quick links from QuickLinksList and gives the user ways to leave
 * onboarding for the drawer activity. newInstance stores an index in the arguments. In
 * onCreateView, setUpView must run before setUpModuleAdapter because it assigns the lateinit views
 * the adapter setup touches. setUpView reads the index, binds the views and wires the exit
 * listeners; setUpModuleAdapter then loads any saved selection and attaches the adapter. Each exit
 * path writes the skip-to-home and first-launch flags before starting MainActivityWithDrawer, and
 * the customise and skip paths also save the first three quick links as the selection.
 */
package com.brimeria.marathon2014.landing.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.landing.QuickLinksList
import com.brimeria.marathon2014.landing.SelectedLandingOptions
import com.brimeria.marathon2014.landing.adapters.QuickLinksListAdapter

class QuickLinksFragment : AbstractFragment(), View.OnClickListener {


    private lateinit var recyclerView: RecyclerView
    private lateinit var tvCustomise:TextView
    lateinit var ivNext: ImageView
    /**
     * Holds the chosen links: the saved list when a selection flag exists, or a fresh list built
     * by the customise and skip listeners.
     */
    var moduleListOptionsSelected: ArrayList<SelectedLandingOptions> = ArrayList()
    private var skipMenu: Boolean = false
    private var skipNext :Boolean = false
    /**
     * Copied from the Quicklink_Index argument; 1 hides the header texts, and any other value
     * shows them.
     */
    var index = 0
    private lateinit var textViewHeader:TextView
    private lateinit var textViewDescription:TextView
    private lateinit var tvSkipHome: TextView
    companion object {
        /**
         * The isVisible value is stored under Quicklink_Index and read back into index by
         * setUpView.
         */
        fun newInstance(isVisible:Int): QuickLinksFragment {
            val bundle = Bundle()
            val fragment = QuickLinksFragment()
            bundle.putInt("Quicklink_Index",isVisible)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.quick_links, container, false)
        setUpView(view)
        setUpModuleAdapter()
        return view
    }

    private fun setUpModuleAdapter() {
        val quickLinksList = QuickLinksList.getQuickLinksList()
        // The saved list is reloaded only when the selection flag is set.
        if (SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "LandingQuickLinksSelected")) {
            moduleListOptionsSelected = SharedPreferenceManager.getLandingOptionsDataInPref(mContext, "LandingQuickLinksSelectedOptions")
            // Drawables are looked up again from each entry's moduleId, but only for a list of
            // exactly three; any other size keeps the entries as they came back from preferences.
            if (moduleListOptionsSelected.size == 3) {
                for (i in 0..2) {
                    moduleListOptionsSelected[i].moduleDrawable = QuickLinksList.getQuickLinksDrawable(moduleListOptionsSelected[i].moduleId).moduleDrawable
                }
            }
        } else {
            ivNext.visibility = View.GONE
        }
        skipMenu = SharedPreferenceManager.getSavedBooleanDataFromPref(mContext,"SettingSkipToHome")
        skipNext = SharedPreferenceManager.getSavedBooleanDataFromPref(mContext,"LandingQuickLinksSelected")
        // With skip-to-home already set, the customise and skip texts are hidden as well as
        // ivNext; otherwise only ivNext is hidden, leaving both text exits visible.
        if(skipMenu){
            tvCustomise.visibility = View.GONE
            ivNext.visibility = View.GONE
            tvSkipHome.visibility = View.GONE
        }else {
            ivNext.visibility = View.GONE
        }
        // The adapter gets this fragment and the full quick-links list, not the saved selection
        // loaded above.
        val adapter = QuickLinksListAdapter(mContext, this, quickLinksList)
        recyclerView.adapter = adapter
    }

    private fun setUpView(view: View) {
        val bundle = arguments
        if(bundle != null){
            index = bundle.getInt("Quicklink_Index")
        }
        recyclerView = view.findViewById(R.id.recyclerView)
        tvCustomise = view.findViewById(R.id.tv_customise)
        tvCustomise.typeface = Typeface.DEFAULT
        // Lays the links out three per row.
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        recyclerView.itemAnimator = DefaultItemAnimator()
        ivNext = view.findViewById(R.id.ivNext)
        tvSkipHome = view.findViewById(R.id.tv_skip_home)
        ivNext.setOnClickListener(this)
        tvSkipHome.setOnClickListener(this)
        skipMenu = SharedPreferenceManager.getSavedBooleanDataFromPref(mContext,"SettingSkipToHome")
        if(skipMenu){
            tvSkipHome.visibility = View.GONE
        }
        textViewHeader = view.findViewById(R.id.textView3)
        textViewDescription = view.findViewById(R.id.textView2)
        // Index 1 hides the header and description but keeps their space (INVISIBLE); any other
        // value, including 0 when no arguments were set, shows them. ivNext ends up GONE in both
        // branches.
        if(index == 1){
            textViewHeader.visibility = View.INVISIBLE
            textViewDescription.visibility = View.INVISIBLE
            ivNext.visibility = View.GONE
        }else{
            textViewHeader.visibility = View.VISIBLE
            textViewDescription.visibility = View.VISIBLE
            ivNext.visibility = View.GONE
        }
        // Each tap replaces moduleListOptionsSelected with a new default selection rather than
        // adding to it.
        tvCustomise.setOnClickListener {
            if (NetworkUtils.isOnline(activity)) {
                AnalyticsUtil.trackEvent(activity as Activity, AnalyticEvents.AndroidQuicklinkCustomiseLaterButton)
            }
            val quickLinksList = QuickLinksList.getQuickLinksList()
            moduleListOptionsSelected = ArrayList()
            // Needs more than two links: with five links, entries 0, 1 and 2 are saved, while with
            // two links an empty list is saved.
            if (quickLinksList.size > 2) {
                moduleListOptionsSelected.add(quickLinksList[0])
                moduleListOptionsSelected.add(quickLinksList[1])
                moduleListOptionsSelected.add(quickLinksList[2])
            }
            // All four writes happen before startActivity, so the next screen sees the default
            // selection, skip-to-home and both first-launch flags as true.
            SharedPreferenceManager.saveLandingOptionsDataInPref(mContext, "LandingQuickLinksSelectedOptions", moduleListOptionsSelected)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "SettingSkipToHome",true)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "FIRST_LAUNCH_DONE_2021", true)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "FIRST_LAUNCH_CHECK_2023", true)

            startActivity(Intent(mContext, MainActivityWithDrawer::class.java))

        }
        // This replaces the fragment listener set on tvSkipHome earlier, because a view holds one
        // click listener, so taps here run this lambda and not onClick.
        tvSkipHome.setOnClickListener {
            if (NetworkUtils.isOnline(activity)) {
                AnalyticsUtil.trackEvent(activity as Activity, AnalyticEvents.AndroidQuicklinkSkipToHome)
            }
            // Same default selection and flags as the customise path; only the analytics event
            // differs.
            val quickLinksList = QuickLinksList.getQuickLinksList()
            moduleListOptionsSelected = ArrayList()
            if (quickLinksList.size > 2) {
                moduleListOptionsSelected.add(quickLinksList[0])
                moduleListOptionsSelected.add(quickLinksList[1])
                moduleListOptionsSelected.add(quickLinksList[2])
            }
            SharedPreferenceManager.saveLandingOptionsDataInPref(mContext, "LandingQuickLinksSelectedOptions", moduleListOptionsSelected)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "SettingSkipToHome",true)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "FIRST_LAUNCH_DONE_2021", true)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "FIRST_LAUNCH_CHECK_2023", true)

            startActivity(Intent(mContext, MainActivityWithDrawer::class.java))

        }



    }

    override fun onClick(v: View?) {
        // A null view or any id other than ivNext does nothing.
        if (v != null && v.id == R.id.ivNext) {
            if (NetworkUtils.isOnline(activity)) {
                AnalyticsUtil.trackEvent(activity as Activity, AnalyticEvents.AndroidQuickLinkNextButton)
            }
            // Unlike the other two exits, this path writes only the flags and leaves the saved
            // quick-link selection as it was.
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "SettingSkipToHome",true)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "FIRST_LAUNCH_DONE_2021", true)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "FIRST_LAUNCH_CHECK_2023", true)
            startActivity(Intent(activity, MainActivityWithDrawer::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking is skipped when offline, and nothing here retries it later.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext,AnalyticScreens.AndroidLandingQuickLinksScreen)
        }
    }

}
