/*
 * Shows the information landing screen and, when its close button is tapped, marks the first
 * launch as done in shared preferences and opens the drawer activity. onCreateView inflates the
 * information layout and passes it to setUpView, which wires the button. onResume reports the
 * screen to analytics only while the device reports being online.
 */
package com.brimeria.marathon2014.landing.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager

class InformationFragment : AbstractFragment() {

    private lateinit var buttonClose: AppCompatImageButton

    companion object {
        /**
         * Takes no arguments, so this fragment reads nothing from a bundle.
         */
        fun newInstance(): InformationFragment {
            val fragment = InformationFragment()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.information, container, false)
        setUpView(view)
        return view
    }

    private fun setUpView(view: View) {
        buttonClose = view.findViewById(R.id.button_close)
        buttonClose.setOnClickListener {
            // The flag is written before the activity starts, so code that reads
            // FIRST_LAUNCH_DONE_2021 afterwards sees true.
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "FIRST_LAUNCH_DONE_2021", true)
            startActivity(Intent(activity, MainActivityWithDrawer::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the analytics call depends on connectivity; when offline the screen view is simply
        // not tracked.
        if (NetworkUtils.isOnline(activity)) {
            AnalyticsUtil.trackScreen(activity as Activity,AnalyticScreens.AndroidLandingInformationScreen)
        }
    }
}
