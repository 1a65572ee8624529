/*
 * Shows the tune-in-live menu with three choices: open an external watch-the-race link, or open
 * one of two in-app live stream screens. When the view is created, the fragment sends two
 * requests. First it asks a VR presenter, wired to its model, for event start and end times. Then
 * it asks a landing page presenter for the live CDN and shows a progress bar. In this class only
 * the timer callbacks hide that bar, and the two stream buttons do nothing while it is visible. A
 * successful timer response copies every event window time into shared preferences under fixed
 * keys.
 */
package com.brimeria.marathon2014.tuneInLive

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.databinding.FragmentTuneInLiveSelectionScreenBinding
import com.brimeria.marathon2014.landing.response_data.beans.SearchKeys
import com.brimeria.marathon2014.landing.response_data.presenter.ILandingPagePresenter
import com.brimeria.marathon2014.landing.response_data.presenter.LandingPagePresenter
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageView
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStartEndTime
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.IVRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Implements ILandingPageView and IVRView so the two presenters can call back into this fragment
 * with their results.
 */
class TuneInLiveSelectionScreen : AbstractFragment(), ILandingPageView, IVRView {
    /**
     * Set in onCreateView; the click listeners and presenter callbacks read it, so they must not
     * run before the view is inflated.
     */
    private lateinit var binding: FragmentTuneInLiveSelectionScreenBinding

    private var mPresenter: ILandingPagePresenter? = null
    /**
     * Stays null until setupMVPApi runs, and then holds the same VRPresenter that sends the timer
     * callbacks.
     */
    private var mPresenterTimer: IVRPresenter? = null

    /**
     * The quoted 'T' and 'Z' are literal text, so SimpleDateFormat reads a value such as
     * "2014-11-02T09:40:00.000Z" without treating Z as a zone offset.
     */
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The cast throws if the host is missing or is not an Activity; the exception is only
            // logged, so onCreate still completes.
            mContext = activity as Activity
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTuneInLiveSelectionScreenBinding.inflate(inflater, container, false)
        view?.announceForAccessibility(getString(R.string.heading_tune_in_live))
        // The flag is cleared on the host activity's window, so the change covers the whole
        // activity, not just this fragment, until something sets it again.
        mContext.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        return binding.root
    }

    /**
     * The bar is shown after the CDN request is sent; in this class only onTimerFailure or
     * onTimerSucces set it back to GONE.
     */
    private fun setupMVP() {
        mPresenter = LandingPagePresenter(this)
        mPresenter?.getLiveCdn()
        binding.pbTuneInLive.visibility = View.VISIBLE
    }

    /**
     * The presenter and model refer to each other: the model is built with the presenter, then
     * handed back through setModel before startAndEndTime is called. The result comes back through
     * onTimerSucces or onTimerFailure.
     */
    private fun setupMVPApi() {
        val mVRPresenter = VRPresenter(this)
        val mVRModel: IVRModel = VRModel(mVRPresenter)
        mVRPresenter.setModel(mVRModel)
        mPresenterTimer = mVRPresenter
        mPresenterTimer!!.startAndEndTime()
    }

    override fun onResume() {
        super.onResume()
        // The fragment view exists by now, so the heading is announced each time the screen
        // resumes.
        view?.announceForAccessibility(getString(R.string.heading_tune_in_live))
        // The screen is tracked only when the device is online.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidTuneInLiveScreen)
        }
    }

    /**
     * Delegates directly, so it behaves exactly like getUTCSDate.
     */
    private fun getDDMMYYDateFormatDifference(joinDate: String?, fromFormat: String): Date? {
        return getUTCSDate(joinDate, fromFormat)
    }

    /**
     * Parses in the device's default time zone. With the pattern above, "2014-11-02T09:40:00.000Z"
     * becomes 09:40 local time. A null input returns null without parsing, and a ParseException is
     * logged and also returns null.
     */
    private fun getUTCSDate(joinDate: String?, fromFormat: String): Date? {
        return try {
            val mReceiveSdf = SimpleDateFormat(fromFormat)
            mReceiveSdf.timeZone = TimeZone.getDefault()
            joinDate?.let { mReceiveSdf.parse(it) }

        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: " + e.message)
            null
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The timer request is started before the CDN request, and the progress bar is shown only
        // after both have been sent.
        setupMVPApi()
        setupMVP()

        binding.llWatchTheRace.setOnClickListener {
            // The link is read on each click, so the most recently saved value is used.
            val watchTheRaceLink = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, Util.newKey("watchTheRaceLink"))
            // Any exception from parsing or launching the intent, such as no app handling the URI,
            // is caught and dropped, so a bad link leaves the user on this screen.
            try {
                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidWatchtheRacebutton)
                    AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidWatchtheRaceScreen)

                    val uri: Uri = Uri.parse(watchTheRaceLink)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    Log.d("TAG", "onViewCreated: $uri")
                    mContext.startActivity(intent)
                } else {
                    Toast.makeText(mContext, getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
                }
            } catch (error: Exception) {
            }
        }

        binding.llProRace.setOnClickListener {
            // Acts only after a timer callback has hidden the progress bar.
            if (binding.pbTuneInLive.visibility == View.GONE) {
                val proRaceLiveStream = ProRaceLiveStream()
                (activity as MainActivityWithDrawer).changeHamburger(false, proRaceLiveStream)
                // The new fragment replaces the main drawer container and is added to the back
                // stack under "prorace", so Back returns here. The activity cast throws if the
                // fragment is hosted by any other activity.
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.rl_container_main_activity_drawer, proRaceLiveStream).addToBackStack("prorace").commit()
            }
        }

        binding.llCourseRunner.setOnClickListener {
            // Uses the same progress bar gate as the pro race button.
            if (binding.pbTuneInLive.visibility == View.GONE) {
                val courseCameraLiveStream = CourseCameraLiveStream()
                (activity as MainActivityWithDrawer).changeHamburger(false, courseCameraLiveStream)
                // Works like the pro race transaction, but its back stack entry is named
                // "coursecamera".
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.rl_container_main_activity_drawer, courseCameraLiveStream).addToBackStack("coursecamera").commit()
            }
        }
    }

    /**
     * Search key results have no effect on this screen.
     */
    override fun setSearchKeyData(searchKeyData: SearchKeys?) {

    }

    /**
     * A missing search result has no effect on this screen either.
     */
    override fun setNoSearchData(message: String?) {

    }

    /**
     * Hides the bar, which also unlocks both stream buttons, and shows the presenter's message as
     * a long toast.
     */
    override fun onTimerFailure(no_data_available: String?) {
        binding.pbTuneInLive.visibility = View.GONE
        Toast.makeText(mContext, no_data_available, Toast.LENGTH_LONG).show()
    }

    override fun onTimerSucces(response: VRStartEndTime?) {
        // Hiding the bar unlocks the stream buttons before the times are stored.
        binding.pbTuneInLive.visibility = View.GONE

        // Every value is written, so a missing one clears the stored entry
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "PROFILE_CURRENT_TIME", response?.eventTime?.currentime)
        // Each race segment is stored as a start and end pair under fixed key names. A null
        // response or eventTime passes null for every key.
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "startTimeWcMen", response?.eventTime?.startTimeWcMen)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "endTimeWcMen", response?.eventTime?.endTimeWcMen)

        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "startTimeWcWomen", response?.eventTime?.startTimeWcWomen)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "endTimeWcWomen", response?.eventTime?.endTimeWcWomen)

        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "startTimeWomenOpen", response?.eventTime?.startTimeWomenOpen)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "endTimeWomenOpen", response?.eventTime?.endTimeWomenOpen)

        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "startTimeMenOpen", response?.eventTime?.startTimeMenOpen)

        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "endTimeMenOpen", response?.eventTime?.endTimeMenOpen)

        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "startTimeBroadcast", response?.eventTime?.startTimeBroadcast)

        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "endTimeBroadcast", response?.eventTime?.endTimeBroadcast)

        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "startTimeAve4", response?.eventTime?.startTimeAve4)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "endTimeAve4", response?.eventTime?.endTimeAve4)

        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "startTimeAve1", response?.eventTime?.startTimeAve1)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "endTimeAve1", response?.eventTime?.endTimeAve1)

        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "startTimeBronx", response?.eventTime?.startTimeBronx)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "endTimeBronx", response?.eventTime?.endTimeBronx)

        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "startTimeFinish", response?.eventTime?.startTimeFinish)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "endTimeFinish", response?.eventTime?.endTimeFinish)
    }

}
