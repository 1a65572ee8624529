/*
 * Fetches forecast weather from a web service and passes the outcome to the presenter it was built
 * with. getWeatherInfoData builds a Retrofit service on the weather base URL and queues the
 * request only when both arguments are present. Each reply is sorted into a success or failure
 * callback on the presenter. Failure text comes from the reply's status or from a string resource,
 * looked up through a context taken from the presenter at request time. onDestroy drops the
 * presenter unless the configuration is changing, and later replies then reach no one.
 */
package com.brimeria.marathon2014.race_ready.weather_Info.resposeData.model

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.beans.WeatherParent
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.presenter.IWeatherInfoPresenter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

class WeatherInfoModel(private var mPresenter: IWeatherInfoPresenter?) : IWeatherInfoModel {

    private var mContext: Context? = null

    /**
     * Retrofit interface: a GET to getForecastWeather, with the two arguments sent as the
     * marathonName and lang query parameters.
     */
    interface WeatherInfoService {
        @GET("getForecastWeather")
        fun getWeatherInfoDetailsData(@Query("marathonName")name: String?,
                                      @Query("lang")runnerName: String?
        ) : Call<WeatherParent>
    }


    override fun getWeatherInfoData(marathonName: String?, selectedLanguage: String?) {
        // Kept so the callbacks below can resolve error strings; it is null if the presenter is
        // already gone.
        mContext = mPresenter?.getAppContext()

        val mIHelloService = ApiClient.getClient(GlobalCodes.BASE_URL_COMMON_WEATHER)!!.create(WeatherInfoService::class.java)

        var mWeatherInfoResponseCall: Call<WeatherParent>? = null

        // If either argument is null, the call stays null, enqueue is skipped and no callback
        // reaches the presenter.
        if(marathonName != null && selectedLanguage != null)
        {
            mWeatherInfoResponseCall = mIHelloService.getWeatherInfoDetailsData(marathonName, selectedLanguage)
        }

        mWeatherInfoResponseCall?.enqueue(object : Callback<WeatherParent> {
            override fun onResponse(call: Call<WeatherParent>, response: Response<WeatherParent>) {
                try {
                    if (response.isSuccessful) {
                        val mResponseData = response.body()

                        // A successful reply with an empty body produces no callback at all.
                        if (mResponseData != null) {
                            // Status code "0" marks a successful response
                            if (mResponseData.status?.code == "0") {
                                mPresenter?.onWeatherInfoResponseSuccess(mResponseData)
                            } else if (mResponseData.status != null) {
                                mPresenter?.onWeatherInfoResponseFailure(mResponseData.status!!.message)
                            } else {
                                mPresenter?.onWeatherInfoResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                            }
                        }

                    } else {
                        mPresenter?.onWeatherInfoResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                    }
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: ${e.message}")
                    mPresenter?.onWeatherInfoResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                }
            }

            override fun onFailure(call: Call<WeatherParent>, t: Throwable) {
                mPresenter?.onWeatherInfoResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
            }
        })
    }

    /**
     * The presenter is kept across a configuration change and dropped otherwise; later callbacks
     * then reach no one.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        if (!changingConfiguration)
            mPresenter = null
    }

    override fun getAppContext(): Context? {
        return mPresenter?.getAppContext()
    }
}
