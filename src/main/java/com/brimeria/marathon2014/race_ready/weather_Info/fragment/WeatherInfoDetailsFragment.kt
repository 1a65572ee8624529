/*
 * Loads and shows the race weather forecast for one marathon. When the view is built, the fragment
 * creates a presenter tied to its model, binds its views, and if online shows a progress state
 * that blocks touch before asking the presenter for data. The presenter answers through the
 * success or failure callbacks, and both of them end the progress state. On success the first
 * response entry fills the summary text views, and that entry's hourly list feeds a horizontal
 * RecyclerView. setupMVP must run before setupViews, because the request reads mPresenter and
 * mSelectedLanguage.
 */
package com.brimeria.marathon2014.race_ready.weather_Info.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.FragmentMainActivityInterface
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.FragmentWeatherDeailsBinding
import com.brimeria.marathon2014.race_ready.weather_Info.adapter.WeatherInfoDetailsAdapter
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.beans.WeatherDataResponse
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.beans.WeatherHourlyData
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.model.WeatherInfoModel
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.presenter.IWeatherInfoPresenter
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.presenter.WeatherInfoPresenter
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.view.IWeatherInfoView

class WeatherInfoDetailsFragment : AbstractFragment(), IWeatherInfoView {

    private lateinit var weatherScroll: ScrollView
    private lateinit var rvWeatherView: RecyclerView
    private lateinit var tvHumidityPercent: TextView
    private lateinit var tvWeatherLocation: TextView
    private lateinit var tvMinimumTemp: TextView
    private lateinit var tvMaxTemp: TextView
    private lateinit var tvWindInKm: TextView
    private lateinit var tvSunriseTime: TextView
    private lateinit var tvSunsetTime: TextView
    private lateinit var textWind: TextView
    private lateinit var textSunrise: TextView
    private lateinit var textSunset: TextView
    private lateinit var tvWeatherDate: TextView
    private lateinit var tvWeatherDay: TextView
    /**
     * Nullable and used only through safe calls, so a layout without this view just skips the
     * visibility changes.
     */
    private var progressBar: View? = null
    private lateinit var binding: FragmentWeatherDeailsBinding
    /**
     * If this is null, getWeatherDetailsData sends nothing and no callback arrives, so the window
     * stays untouchable after showProgress.
     */
    private var mPresenter: IWeatherInfoPresenter? = null
    private lateinit var textHumidity: TextView
    /**
     * A new adapter is built on every successful response and replaces the previous one.
     */
    private lateinit var mWeatherInfoDetailsAdapter: WeatherInfoDetailsAdapter
    /**
     * Read once in setupMVP and sent with every weather request.
     */
    private var mSelectedLanguage: String? = null
    private lateinit var mFragmentMainActivityInterface: FragmentMainActivityInterface

    /**
     * This runs when a child fragment attaches, not this one. Any failure casting mContext is
     * rethrown as a ClassCastException naming this fragment.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        try {
            mFragmentMainActivityInterface = mContext as FragmentMainActivityInterface
        } catch (e: Exception) {
            throw ClassCastException(
                "$this must implement FragMACtInt"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mContext is used as an activity here, and the !! throws if it is not yet set.
        ViewUtils.hideKeyboard(mContext!!)
        val window: Window? = mContext!!.window
        if (window != null) {
            // SOFT_INPUT_ADJUST_NOTHING stops the window from resizing or panning when a keyboard
            // appears.
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWeatherDeailsBinding.inflate(inflater, container, false)
        val view = binding.root
        setupMVP()
        setupViews(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked only while online, on every resume.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext!!, AnalyticScreens.AndroidRaceReadyWeatherScreen)
        }
    }

    override fun onWeatherInfoResponseSuccess(weatherDataResponse: List<WeatherDataResponse>) {
        // An empty list only clears the progress state; the weather views stay hidden.
        if(weatherDataResponse.isNotEmpty()) {
            hideProgress()
            setAllViews(weatherDataResponse)
            // The cast needs hourly to be an ArrayList at runtime; any other List type throws
            // here, after the summary views are already filled.
            mWeatherInfoDetailsAdapter =
                WeatherInfoDetailsAdapter(mContext!!, weatherDataResponse[0].hourly as ArrayList<WeatherHourlyData>)
            rvWeatherView.adapter = mWeatherInfoDetailsAdapter
            mWeatherInfoDetailsAdapter.notifyDataSetChanged()
        } else {
            hideProgress()
        }
    }

    /**
     * A null error shows no snackbar but still ends the progress state.
     */
    override fun onWeatherInfoResponseFailure(error: String?) {
        if (error != null) {
            getSnackBarToast(error)
        }
        hideProgress()
    }

    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
        // Passing FLAG_NOT_TOUCHABLE as both flag and mask sets only that bit. The window then
        // ignores touches until hideProgress clears it.
        mContext!!.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Public, unlike the other helpers, and called from both presenter callbacks and on an empty
     * response.
     */
    fun hideProgress() {
        progressBar?.visibility = View.GONE
        mContext!!.window.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Reads only index 0. Any exception is logged and swallowed, so views set before the failing
     * line keep their new text and the rest keep their old text.
     */
    private fun setAllViews(weatherData: List<WeatherDataResponse>) {
        try {
            weatherScroll.visibility = View.VISIBLE
            tvWeatherLocation.text = weatherData[0].location
            // String concatenation: a minTemp of "24" gives "24°" followed by the raceday_degree
            // string.
            tvMinimumTemp.text = "${weatherData[0].minTemp + "°" + mContext!!.getString(R.string.raceday_degree)}"
            tvMaxTemp.text = "${weatherData[0].maxTemp + "°" + mContext!!.getString(R.string.raceday_degree)}"
            tvWindInKm.text = weatherData[0].wind
            tvSunriseTime.text = weatherData[0].sunrise
            tvSunsetTime.text = weatherData[0].sunset
            tvHumidityPercent.text = weatherData[0].humidity
            textWind.text = mContext!!.getString(R.string.raceday_wind_inkm)
            textSunrise.text = mContext!!.getString(R.string.raceday_sunrise_time)
            textSunset.text = mContext!!.getString(R.string.raceday_sunset_time)
            // The humidity label shows the percentage-sign string; the value itself goes into
            // tvHumidityPercent above.
            textHumidity.text = mContext!!.getString(R.string.common_percentage_sign)
            tvWeatherDay.text = weatherData[0].day
            tvWeatherDate.text = weatherData[0].month
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    private fun setupMVP() {
        // The presenter and model hold references to each other, so the model is attached before
        // the fragment keeps the presenter.
        val presenter = WeatherInfoPresenter(this)
        presenter.setModel(WeatherInfoModel(presenter))
        mPresenter = presenter
        mSelectedLanguage = LanguageUtils.getCurrentLanguage(mContext!!)
    }

    private fun getWeatherDetailsData(marathonName: String?) {
        // Safe call, so nothing is requested before setupMVP has assigned the presenter.
        mPresenter?.geWeatherInfoData(marathonName, mSelectedLanguage)
    }

    private fun setupViews(rootView: View) {
        rvWeatherView = rootView.findViewById(R.id.rv_weatherview)
        progressBar = rootView.findViewById(R.id.progress_bar)
        tvHumidityPercent = rootView.findViewById(R.id.tv_humidity_percent)
        tvWeatherDay = rootView.findViewById(R.id.tv_weather_day)
        tvWeatherLocation = rootView.findViewById(R.id.weather_location)
        tvWeatherDate = rootView.findViewById(R.id.tv_weather_date)
        tvMinimumTemp = rootView.findViewById(R.id.tv_mini_temp)
        tvMaxTemp = rootView.findViewById(R.id.tv_max_temp)
        tvWindInKm = rootView.findViewById(R.id.tv_windin_inkm)
        tvSunriseTime = rootView.findViewById(R.id.tv_sunrisetime)
        tvSunsetTime = rootView.findViewById(R.id.tv_sunsettime)
        textWind = rootView.findViewById(R.id.tv_wind)
        textSunrise = rootView.findViewById(R.id.tv_sunrise)
        textSunset = rootView.findViewById(R.id.tv_sunset)
        textHumidity = rootView.findViewById(R.id.tv_humidity)
        weatherScroll = rootView.findViewById(R.id.weather_scroll)
        // The hourly list scrolls sideways, with the first hour at the start.
        val linearLayoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        ViewUtils.setKeyboardVisibility(false, mContext!!)
        rvWeatherView.layoutManager = linearLayoutManager
        // Offline, no request is sent and no progress is shown; only the no-connection snackbar
        // appears.
        if (NetworkUtils.isOnline(mContext)) {
            showProgress()
            // Always asks for the marathon named in GlobalCodes.MARATHON_NAME, together with the
            // language captured in setupMVP.
            getWeatherDetailsData(GlobalCodes.MARATHON_NAME)
        } else {
            val error = mContext!!.getText(R.string.error_no_internet_connectivity)
            getSnackBarToast(error)
        }
    }

    /**
     * The snackbar is anchored to the activity's content view. Its OK action has an empty handler,
     * so tapping it only dismisses the snackbar.
     */
    private fun getSnackBarToast(error: CharSequence) {
        Snackbar.make(
            mContext!!.findViewById(android.R.id.content),
            error, Snackbar.LENGTH_LONG
        ).setAction(mContext!!.getString(R.string.common_ok)) {
        }.show()
    }

}
