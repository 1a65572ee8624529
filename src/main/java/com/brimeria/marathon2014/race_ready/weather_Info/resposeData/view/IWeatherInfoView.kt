/*
 * Callbacks the weather screen implements: a list of weather entries on success, or a possibly
 * null error message on failure.
 */
package com.brimeria.marathon2014.race_ready.weather_Info.resposeData.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.beans.WeatherDataResponse

interface IWeatherInfoView : IBaseView {
    fun onWeatherInfoResponseSuccess(weatherDataResponse: List<WeatherDataResponse>)
    fun onWeatherInfoResponseFailure(error : String?)
}
