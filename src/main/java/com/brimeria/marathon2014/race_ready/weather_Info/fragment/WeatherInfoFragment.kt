/*
 * Shows a race-ready screen with two tiles: one opens a weather details fragment, the other opens
 * the phone dialer with a number read from shared preferences. onCreateView inflates the binding,
 * and setupViews looks up the views, writes today's weekday and month/day, and makes this fragment
 * the click listener. onResume resets both tiles to the unselected look and rebuilds the subtitle
 * from a stored email value. A click goes through onClick to callWeatherView, which marks the
 * chosen tile selected and the other unselected before acting. Analytics are sent only when
 * NetworkUtils reports the device online.
 */
package com.brimeria.marathon2014.race_ready.weather_Info.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.FragmentMainActivityInterface
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.FragmentWeatherInfomainBinding

import java.util.Date

class WeatherInfoFragment : AbstractFragment(), View.OnClickListener {
    /**
     * These lateinit views are assigned in setupViews, so any use before onCreateView throws
     * UninitializedPropertyAccessException; onResume and the click path both depend on that order.
     */
    private lateinit var rlSubSelectorWeather: RelativeLayout
    private lateinit var rlSubSelectorLostFound: RelativeLayout
    private lateinit var tvWeatherTitle: TextView
    private lateinit var tvLostFoundTitle: TextView
    private lateinit var ivWeatherIcon: ImageView
    private lateinit var ivLostFoundIcon: ImageView
    private lateinit var tvWeatherSubTitle: TextView
    /**
     * Stays null until onAttachFragment assigns it.
     */
    private var mFragmentMainActivityInterface: FragmentMainActivityInterface? = null
    private lateinit var tvEventDate: TextView
    private lateinit var tvWeatherDay: TextView

    private lateinit var binding: FragmentWeatherInfomainBinding

    /**
     * The framework calls this when a child fragment attaches to this fragment, not when this
     * fragment attaches to its host; a failed cast of mContext is rethrown as ClassCastException
     * carrying this fragment's toString.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        try {
            mFragmentMainActivityInterface = mContext as FragmentMainActivityInterface
        } catch (e: Exception) {
            throw ClassCastException("${this.toString()} must implement FragMACtInt")
        }
    }

    /**
     * SOFT_INPUT_ADJUST_NOTHING keeps the host window from resizing or panning when a soft
     * keyboard appears; the safe call skips this if mContext has no window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.hideKeyboard(mContext)
        mContext.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentWeatherInfomainBinding.inflate(inflater, container, false)
        val rootView = binding.root
        setupViews(rootView)
        return rootView
    }

    /**
     * Runs on every resume, so after returning from the dialer or the details screen neither tile
     * stays highlighted.
     */
    override fun onResume() {
        super.onResume()
        setLayoutBackground()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidRaceReadyInfoMainScreen)
        }
    }

    override fun onClick(v: View?) {
        // Maps the weather tile to code 1 and the lost-and-found tile to code 2; a null view or
        // any other id does nothing.
        when (v?.id) {
            R.id.rl_sub_selectorweather ->
                callWeatherView(1)

            R.id.rl_sub_selectorlostfound ->
                callWeatherView(2)

        }
    }

    /**
     * Codes other than 1 or 2 change nothing.
     */
    private fun callWeatherView(calledEvent: Int) {
        when (calledEvent) {
            1 -> {
                // The weather tile is painted as selected before the connectivity check, so it
                // looks selected even when offline and no navigation happens.
                rlSubSelectorWeather.setBackgroundResource(R.drawable.tracking_selector_selected)
                rlSubSelectorLostFound.setBackgroundResource(R.drawable.tracking_selector_unselected)
                tvWeatherTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_selected_title_text_color
                    )
                )
                tvLostFoundTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.weather_txt
                    )
                )
                ivWeatherIcon.setImageResource(R.drawable.raceready_weather_info_selected)
                ivLostFoundIcon.setImageResource(R.drawable.raceready_weather_lost_n_found)

                if (NetworkUtils.isOnline(mContext)) {
                    val objWeatheInformationDetailsFragment = WeatherInfoDetailsFragment()
                    val args = Bundle()
                    args.getString("", "")
                    objWeatheInformationDetailsFragment.arguments = args
                    // Each safe call is skipped if the fragmentManager is null, so no error is
                    // raised and nothing opens.
                    val fragmentManager = fragmentManager
                    val fragmentTransaction = fragmentManager?.beginTransaction()
                    fragmentTransaction?.replace(
                        R.id.rl_container,
                        objWeatheInformationDetailsFragment
                    )
                    // Adding the replace to the back stack lets Back reverse it and show the
                    // previous content of rl_container again.
                    fragmentTransaction?.addToBackStack("Weather details selection")
                    fragmentTransaction?.commit()

                } else {
                    // Offline, a Snackbar with the no-connectivity text is shown instead of
                    // opening the details screen.
                    val textToShow: CharSequence =
                        mContext.getText(R.string.error_no_internet_connectivity)
                    getSnackBarToast(textToShow)
                }
                // Connectivity is checked again here, so the event is logged only if the device is
                // online at this moment.
                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(
                        mContext,
                        AnalyticEvents.AndroidRaceReadyOpenWeather
                    )
                }
            }

            2 -> {
                rlSubSelectorWeather.setBackgroundResource(R.drawable.tracking_selector_unselected)
                rlSubSelectorLostFound.setBackgroundResource(R.drawable.tracking_selector_selected)
                tvWeatherTitle.setTextColor(ContextCompat.getColor(mContext, R.color.weather_txt))
                tvLostFoundTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_selected_title_text_color
                    )
                )
                ivWeatherIcon.setImageResource(R.drawable.raceready_weather_info)
                ivLostFoundIcon.setImageResource(R.drawable.reaceready_weather_lost_n_found_selected)
                // The number comes from preferences under a key built by Util.newKey, and the
                // dialer opens whatever the network state.
                val phoneNumber = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext,
                    Util.newKey("phoneNumber")
                )
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$phoneNumber")
                startActivity(intent)
                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(
                        mContext,
                        AnalyticEvents.AndroidRaceReadyOpenLostNFound
                    )
                }
            }
        }
    }

    private fun setupViews(rootView: View) {
        rlSubSelectorWeather = rootView.findViewById(R.id.rl_sub_selectorweather)
        rlSubSelectorLostFound = rootView.findViewById(R.id.rl_sub_selectorlostfound)
        tvWeatherTitle = rootView.findViewById(R.id.tv_weather_title)
        tvLostFoundTitle = rootView.findViewById(R.id.tv_lostfound_title)
        tvWeatherSubTitle = rootView.findViewById(R.id.tv_weathertsubtitle)
        tvEventDate = rootView.findViewById(R.id.tv_event_date)
        tvWeatherDay = rootView.findViewById(R.id.tv_weather_day)
        // Uses the current device date and default locale, not a date from race data.
        val now = Date()
        // EEEE gives the full weekday name, shown in tvWeatherDay.
        val nameofmontser = android.text.format.DateFormat.format("EEEE", now) as String
        val day = android.text.format.DateFormat.format("dd", now) as String
        val monthString = android.text.format.DateFormat.format("MMMM", now) as String
        val monthNumber = android.text.format.DateFormat.format("MM", now) as String
        val year = android.text.format.DateFormat.format("yyyy", now) as String
        tvWeatherDay.text = nameofmontser
        // MMMM gives the full month name and dd a two-digit day, so day 5 appears as the month
        // name followed by 05.
        tvEventDate.text= "$monthString $day"
        tvEventDate.setTextColor(ContextCompat.getColor(mContext, R.color.common_dropdown_textcolor))
        // The icons must be found here too, since setLayoutBackground in onResume sets their
        // images.
        ivWeatherIcon = rootView.findViewById(R.id.iv_iconweather)
        ivLostFoundIcon = rootView.findViewById(R.id.iv_lostfound_icon)
        rlSubSelectorWeather.setOnClickListener(this)
        rlSubSelectorLostFound.setOnClickListener(this)
    }

    /**
     * The Snackbar is attached to the activity's content view, so it appears even while the
     * details fragment fills the container.
     */
    private fun getSnackBarToast(textToShow: CharSequence) {
        val snackbar = Snackbar.make(
            mContext.findViewById(android.R.id.content),
            textToShow,
            Snackbar.LENGTH_LONG
        )
        // The empty handler only adds an OK button; tapping an action dismisses a Snackbar by
        // default.
        snackbar.setAction(mContext.getString(R.string.common_ok)) {
        }
        snackbar.show()
    }

    /**
     * Puts both tiles in a neutral state with tracking_text_color, unlike callWeatherView, which
     * gives the unselected tile weather_txt.
     */
    private fun setLayoutBackground() {
        rlSubSelectorWeather.setBackgroundResource(R.drawable.tracking_selector_unselected)
        rlSubSelectorLostFound.setBackgroundResource(R.drawable.tracking_selector_unselected)
        ivWeatherIcon.setImageResource(R.drawable.raceready_weather_info)
        ivLostFoundIcon.setImageResource(R.drawable.raceready_weather_lost_n_found)
        tvWeatherTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tracking_text_color))
        tvLostFoundTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tracking_text_color))
        ViewUtils.hideKeyboard(mContext)
        val profileResData =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext,
                Util.newKey("emailId")
            )
        // The subtitle is the resource text, a space, then the value stored under the emailId key,
        // read again on every resume.
        tvWeatherSubTitle.setText( getString(R.string.racereadylostfoundsubtitle)+ " " + profileResData)
    }

}
