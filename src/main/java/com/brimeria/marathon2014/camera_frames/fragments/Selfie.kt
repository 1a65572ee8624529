/*
 * Shows the selfie screen layout with a progress indicator, and on each resume checks a stored
 * boolean flag that sends the user back to the home menu item. The flag is reset to false before
 * navigating, so a set flag triggers the return only once.
 */
package com.brimeria.marathon2014.camera_frames.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager

class Selfie : AbstractFragment() {

    private var progressBar: View? = null


    companion object {
        /**
         * Creates a new instance of this fragment.
         */
        fun newInstance(): Selfie {
            return Selfie()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this mFragment
        val view = inflater.inflate(R.layout.fragment_selife, container, false)
        setupView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        // The cast below assumes the host activity is MainActivityWithDrawer; any other host makes
        // it throw.
        if (SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "selfieActivty")) {
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "selfieActivty", false)
            (activity as MainActivityWithDrawer).displayView(R.id.menu_home)

        }

    }

    override fun showProgress() {
        // Does nothing until setupView has found the progress bar, because progressBar is null
        // before then.
        progressBar?.visibility = View.VISIBLE

    }

    fun hideProgress() {
        // Like showProgress, this is a no-op before the view is created.
        progressBar?.visibility = View.GONE

    }

    private fun setupView(view: View) {
        progressBar = view.findViewById(R.id.progress_bar)

    }
}
