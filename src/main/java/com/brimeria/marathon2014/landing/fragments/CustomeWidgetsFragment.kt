/*
 * Shows a landing page where the user picks one of four widgets, keeps that choice in shared
 * preferences, and then either moves the host pager forward or jumps straight to the drawer
 * activity. onCreateView inflates the layout, and setUpView binds the views, styles them by index
 * and wires every clickable view to onClick. onClick is the single handler: it resets the four
 * widget icons, applies the tapped choice, saves it and finally decides whether Next shows.
 * onViewCreated then reads the saved choice back and replays onClick for it, so the highlight
 * survives recreation.
 */
package com.brimeria.marathon2014.landing.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.landing.LandingSelectionActivity

/**
 * The index picks the style: 2 gives a greyed page with no header, where Next never appears, and
 * any other value gives the normal colours; newInstance passes 0.
 */
class CustomeWidgetsFragment(private val index: Int) : AbstractFragment(), View.OnClickListener {
    private lateinit var textView4: TextView
    private lateinit var textView5: TextView
    private lateinit var textView6: TextView
    private lateinit var textView7: TextView
    private lateinit var textViewDescription: TextView
    private lateinit var textViewHeader: TextView
    private lateinit var ivNext: ImageView
    /**
     * Loaded from SettingSkipToHome; true hides the skip and customise links, and both of those
     * links set that same flag when tapped.
     */
    private var skipMenu = false
    var selectedCustomWidget = 0
    private lateinit var tvSkipHome: TextView
    private lateinit var tvCustomiseText: TextView
    /**
     * 0 means nothing is chosen; 1 to 4 match textView4 to textView7 in that order and are the
     * values saved under LandingWidgetSelected.
     */
    internal var selectedWidget = 0
    /**
     * Binding happens here, before onViewCreated, so the restore step there can call onClick on
     * views that are already bound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.custom_widget, container, false)
        setUpView(view)
        return view
    }

    /**
     * Needs mContext to be set before it runs, because every !! on it throws otherwise.
     */
    private fun setUpView(view: View) {
        ivNext = view!!.findViewById(R.id.ivNext)
        textViewHeader = view!!.findViewById(R.id.textView3)
        textViewDescription = view!!.findViewById(R.id.textView2)
        textView4 = view!!.findViewById(R.id.textView4)
        textView5 = view!!.findViewById(R.id.textView5)
        textView6 = view!!.findViewById(R.id.textView6)
        textView7 = view!!.findViewById(R.id.textView7)
        tvSkipHome = view!!.findViewById(R.id.tv_skip_home)
        tvCustomiseText = view!!.findViewById(R.id.tv_customise)

        tvCustomiseText.setTypeface(Typeface.DEFAULT)
        SharedPreferenceManager.getSavedBooleanDataFromPref(mContext!!, "LandingWidgetSkipped")
        skipMenu = SharedPreferenceManager.getSavedBooleanDataFromPref(mContext!!, "SettingSkipToHome")
        if (skipMenu) {
            tvSkipHome.setVisibility(View.GONE)
            tvCustomiseText.setVisibility(View.GONE)
        }
        textView4.setOnClickListener(this)
        textView5.setOnClickListener(this)
        textView6.setOnClickListener(this)
        textView7.setOnClickListener(this)
        ivNext.setOnClickListener(this)
        tvSkipHome.setOnClickListener(this)
        tvCustomiseText.setOnClickListener(this)

        // Both branches hide Next; it only becomes visible later, through the check at the end of
        // onClick.
        if (index == 2) {
            textViewDescription!!.visibility = View.INVISIBLE
            textViewHeader!!.visibility = View.INVISIBLE
            textView4.setTextColor(Color.GRAY)
            textView5.setTextColor(Color.GRAY)
            textView6.setTextColor(Color.GRAY)
            textView7!!.setTextColor(Color.GRAY)
            ivNext.visibility = View.GONE
        } else {
            textViewDescription!!.visibility = View.VISIBLE
            textViewHeader!!.visibility = View.VISIBLE
            textView4.setTextColor(ContextCompat.getColor(mContext!!, R.color.landing_widgets_quicklinks))
            textView5.setTextColor(ContextCompat.getColor(mContext!!, R.color.landing_widgets_quicklinks))
            textView6.setTextColor(ContextCompat.getColor(mContext!!, R.color.landing_widgets_quicklinks))
            textView7!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.landing_widgets_quicklinks))
            ivNext.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {

        // Every click, Next and the skip links included, first clears all four highlights, so at
        // most one widget icon looks selected afterwards; textView5 and textView7 use the widget_4
        // and widget_2 images.
        textView4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.widget_1_unselected, 0, 0)
        textView5.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.widget_4_unselected, 0, 0)
        textView6.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.widget_3_unselected, 0, 0)
        textView7.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.widget_2_unselected, 0, 0)

        when (v.id) {
            R.id.ivNext -> {
                // Next does nothing until a widget is chosen; then it saves the choice again and
                // advances the pager by one page. The host must be LandingSelectionActivity, or
                // the cast throws.
                if (selectedWidget > 0) {
                    SharedPreferenceManager.saveIntDataFromPref(mContext!!, "LandingWidgetSelected", selectedWidget)
                    val position = (activity as LandingSelectionActivity).viewPager.getCurrentItem()
                    (activity as LandingSelectionActivity).viewPager!!.setCurrentItem(position + 1)
                }
            }
            // Skipping stores widget 1 as a default, marks the widget and quick-link steps as
            // skipped, sets the skip-to-home flag that hides these links next time and opens the
            // drawer activity; analytics is sent only when online.
            R.id.tv_skip_home -> {
                if (NetworkUtils.isOnline(activity)) AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidLandingSkipButton)
                SharedPreferenceManager.saveIntDataFromPref(mContext!!, "LandingWidgetSelected", 1)
                SharedPreferenceManager.saveBooleanDataInPref(mContext!!, "LandingWidgetSkipped", true)
                SharedPreferenceManager.saveBooleanDataInPref(mContext!!.applicationContext, "SettingSkipToHome", true)
                SharedPreferenceManager.saveBooleanDataInPref(mContext!!.applicationContext, "LandingQuickLinksSkipped", true)
                SharedPreferenceManager.saveBooleanDataInPref(mContext!!, "FIRST_LAUNCH_DONE_2021", true)

                startActivity(Intent(context, MainActivityWithDrawer::class.java))
            }
            // Each widget branch records its number, shows the selected icon, clears the skipped
            // flag and saves the number at once, so the choice persists even if Next is never
            // tapped.
            R.id.textView4 -> {

                selectedWidget = 1
                textView4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.widget_1_selected, 0, 0)
                SharedPreferenceManager.saveBooleanDataInPref(mContext!!, "LandingWidgetSkipped", false)
                SharedPreferenceManager.saveIntDataFromPref(mContext!!, "LandingWidgetSelected", selectedWidget)
                if (NetworkUtils.isOnline(activity))
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidWidget1Button)
            }
            R.id.textView5 -> {

                selectedWidget = 2
                textView5.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.widget_4_selected, 0, 0)
                SharedPreferenceManager.saveBooleanDataInPref(mContext!!, "LandingWidgetSkipped", false)
                SharedPreferenceManager.saveIntDataFromPref(mContext!!, "LandingWidgetSelected", selectedWidget)
                if (NetworkUtils.isOnline(activity))
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidWidget2Button)
            }
            R.id.textView6 -> {

                selectedWidget = 3
                textView6.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.widget_3_selected, 0, 0)
                SharedPreferenceManager.saveBooleanDataInPref(mContext!!, "LandingWidgetSkipped", false)
                SharedPreferenceManager.saveIntDataFromPref(mContext!!, "LandingWidgetSelected", selectedWidget)
                if (NetworkUtils.isOnline(activity))
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidWidget3Button)
            }
            R.id.textView7 -> {

                selectedWidget = 4
                textView7.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.widget_2_selected, 0, 0)
                SharedPreferenceManager.saveBooleanDataInPref(mContext!!, "LandingWidgetSkipped", false)
                SharedPreferenceManager.saveIntDataFromPref(mContext!!, "LandingWidgetSelected", selectedWidget)
                if (NetworkUtils.isOnline(activity)) AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidWidget4Button)
            }
            // Runs the same steps as tv_skip_home, including the same skip analytics event.
            R.id.tv_customise -> {

                if (NetworkUtils.isOnline(activity)) AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidLandingSkipButton)
                SharedPreferenceManager.saveIntDataFromPref(mContext!!, "LandingWidgetSelected", 1)
                SharedPreferenceManager.saveBooleanDataInPref(mContext!!, "LandingWidgetSkipped", true)
                SharedPreferenceManager.saveBooleanDataInPref(mContext!!.applicationContext, "SettingSkipToHome", true)
                SharedPreferenceManager.saveBooleanDataInPref(mContext!!.applicationContext, "LandingQuickLinksSkipped", true)
                SharedPreferenceManager.saveBooleanDataInPref(mContext!!, "FIRST_LAUNCH_DONE_2021", true)

                startActivity(Intent(context, MainActivityWithDrawer::class.java))
            }
        }
        // Example: on index 0, tapping textView6 sets selectedWidget to 3 and reveals Next; on
        // index 2, Next stays gone whatever is chosen.
        if (selectedWidget > 0 && index != 2) ivNext.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception, such as one from a null mContext, is swallowed, which leaves the page
        // with no restored choice.
        try {
            // Restore the previously chosen widget, if any
            selectedWidget = SharedPreferenceManager.getSavedIntDataFromPref(mContext!!, "LandingWidgetSelected")
            // Replaying onClick on the matching view restores the highlight and Next, but it also
            // repeats that branch's preference writes and, when online, its analytics event; a
            // saved value outside 1 to 4 only hides Next.
            when (selectedWidget) {
                1 -> onClick(textView4)
                2 -> onClick(textView5)
                3 -> onClick(textView6)
                4 -> onClick(textView7)
                else -> ivNext.visibility = View.GONE
            }
        } catch (e: Exception) {
        }

    }

    companion object {
        /**
         * Always builds the normal, non-greyed page with index 0.
         */
        fun newInstance(): CustomeWidgetsFragment {

            return CustomeWidgetsFragment(0)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, but only when online.
        if (NetworkUtils.isOnline(activity)) AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidLandingCountdownWidgetsScreen)
    }
}
