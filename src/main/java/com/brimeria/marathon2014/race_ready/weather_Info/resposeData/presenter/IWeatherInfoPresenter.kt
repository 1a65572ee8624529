/*
 * Contract between the weather view and model: requests go down through geWeatherInfoData, the
 * model reports back through the success and failure callbacks, and setView attaches a view.
 */
package com.brimeria.marathon2014.race_ready.weather_Info.resposeData.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.beans.WeatherParent
import com.brimeria.marathon2014.race_ready.weather_Info.resposeData.view.IWeatherInfoView

interface IWeatherInfoPresenter : IBasePresenter {
    fun geWeatherInfoData(marathonName: String?, selectedLanguage: String?)
    fun onWeatherInfoResponseSuccess(weatherParent: WeatherParent?)
    fun onWeatherInfoResponseFailure(error : String?)
    fun setView(view: IWeatherInfoView)
}
