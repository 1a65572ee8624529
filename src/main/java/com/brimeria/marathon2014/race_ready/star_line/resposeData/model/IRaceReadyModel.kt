/*
 * Declares the model contract that fetches race-ready data for a chosen language and marathon
 * name.
 */
package com.brimeria.marathon2014.race_ready.star_line.resposeData.model

import com.brimeria.marathon2014.common.response_data.IBaseModel

interface IRaceReadyModel : IBaseModel {
    fun getRaceReadyData(selectedLanguage: String?, marathonName : String?)
}
