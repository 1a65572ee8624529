/*
 * Lets the user pick runner or spectator on one page of the landing pager, then move on to the
 * next page. onCreateView inflates the layout, and setUpView binds the views, routes five of them
 * to onClick and hides Next. Choosing either role swaps the highlighted backgrounds, writes the
 * choice to shared preferences under two keys, sets isRunnerSpecSelected and shows Next. Pressing
 * Next stores a completion flag and advances the host activity's view pager by one page. Analytics
 * events and the screen view are sent only while the device is online.
 */
package com.brimeria.marathon2014.landing.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.landing.LandingSelectionActivity

/**
 * Represents fragment for user to choose runner or spectator.
 */
class RunnerSpectatorFragment() : AbstractFragment(), View.OnClickListener {
    private lateinit var ivRunner: ImageView
    private lateinit var ivSpectator: ImageView
    private lateinit var ivRunnerBg: ImageView
    private lateinit var ivSpectatorBg: ImageView
    private lateinit var ivNext: ImageView
    private lateinit var llRunner: LinearLayout
    private lateinit var llSpectator: LinearLayout
    /**
     * Set to true by either role choice and never reset here; Next advances the pager only when it
     * is true.
     */
    private var isRunnerSpecSelected: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val v = inflater.inflate(R.layout.runner_spectator, container, false)
        setUpView(v)
        return v
    }

    /**
     * Initialize UI variables

     * @param v
     */
    private fun setUpView(v: View) {
        ivRunner = v.findViewById(R.id.ivRunner) as ImageView
        ivSpectator = v.findViewById(R.id.ivSpectator) as ImageView
        ivRunnerBg = v.findViewById(R.id.ivrunnerbg) as ImageView
        ivSpectatorBg = v.findViewById(R.id.ivspectbg) as ImageView
        ivNext = v.findViewById(R.id.ivNext) as ImageView
        llRunner = v.findViewById(R.id.llRunner) as LinearLayout
        llSpectator = v.findViewById(R.id.llSpectator) as LinearLayout
        // The row layout and its background image go to the same branch, so tapping either one
        // selects that role.
        llRunner.setOnClickListener(this)
        llSpectator.setOnClickListener(this)
        ivRunnerBg.setOnClickListener(this)
        ivSpectatorBg.setOnClickListener(this)
        ivNext.setOnClickListener(this)
        // Next stays hidden until a role is chosen; both selection branches make it visible.
        ivNext.visibility = View.GONE
    }

    /**
     * Performs click operations.
     * ivrunnerbg, ivspectbg, llSpectator, llRunner, ivNext
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivrunnerbg, R.id.llRunner -> {
                isRunnerSpecSelected = true
                view?.announceForAccessibility("Runner Selected")
                runnerClicked()
                ivNext.visibility = View.VISIBLE
                // Only the analytics call depends on connectivity; the preference writes below run
                // offline too.
                if (NetworkUtils.isOnline(activity)) {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidRunnerButton)
                }
                // A runner choice stores true here and "0" under IsRunnerParticipant via
                // runnerClicked; a spectator choice stores false and "1".
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "runner_spectator_key", true)
            }
            R.id.ivspectbg, R.id.llSpectator -> {
                isRunnerSpecSelected = true
                view?.announceForAccessibility("Spectator Selected")
                spectatorClicked()
                ivNext.visibility = View.VISIBLE
                if (NetworkUtils.isOnline(activity)) {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidSpectatorButton)
                }
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "runner_spectator_key", false)
            }
            R.id.ivNext -> {
                view?.announceForAccessibility("Next selected")
                if (NetworkUtils.isOnline(activity)) {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidRunnerSpectatorNextButton)
                }
                if (isRunnerSpecSelected) {
                    SharedPreferenceManager.saveBooleanDataInPref(mContext, "Runner_POPUP_DONE", true)
                    // The host must be LandingSelectionActivity or the cast throws
                    // ClassCastException; from page 0 the pager moves to page 1.
                    val currentItem = (activity as LandingSelectionActivity).viewPager.currentItem
                    (activity as LandingSelectionActivity).viewPager.currentItem = currentItem + 1
                } else {
                    Toast.makeText(activity, "Please select Runner or Spectator", Toast.LENGTH_SHORT).show()
                }

            }
        }
    }


    /**
     * Represents user is runner.
     */
    private fun runnerClicked() {
        // Only the chosen role gets the selected drawable, so switching roles clears the other
        // highlight.
        ivRunnerBg.setBackgroundResource(R.drawable.landing_runner_selected)
        ivSpectatorBg.setBackgroundResource(R.drawable.landing_spect)
        // "0" marks runner here, while spectatorClicked writes "1" under the same key.
        SharedPreferenceManager.saveStringDataInPref(mContext, "IsRunnerParticipant", "0")
    }

    /**
     * Represents user is spectator.
     */
    private fun spectatorClicked() {
        ivRunnerBg.setBackgroundResource(R.drawable.landing_runner)
        ivSpectatorBg.setBackgroundResource(R.drawable.landing_spect_selected)
        SharedPreferenceManager.saveStringDataInPref(mContext, "IsRunnerParticipant", "1")
    }

    /**
     * Runs when screen is on
     */
    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, not only on first display, but only while
        // online.
        if (NetworkUtils.isOnline(activity)) {
            AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidLandingRunnerSpectatorScreen)
        }
    }

    companion object {
        /**
         * Takes no arguments, because all state comes from the views and preferences.
         */
        fun newInstance(): RunnerSpectatorFragment {
            return RunnerSpectatorFragment()
        }
    }
}
