/*
 * Contract for a model that fetches weather data for a marathon in a chosen language.
 */
package com.brimeria.marathon2014.race_ready.weather_Info.resposeData.model

import com.brimeria.marathon2014.common.response_data.IBaseModel

interface IWeatherInfoModel : IBaseModel {
    fun getWeatherInfoData(marathonName: String?, selectedLanguage: String?)
}
