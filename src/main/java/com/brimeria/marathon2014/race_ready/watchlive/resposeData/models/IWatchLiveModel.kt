/*
 * Declares the model call that fetches live video details for a language, marathon and module.
 */
package com.brimeria.marathon2014.race_ready.watchlive.resposeData.models

import com.brimeria.marathon2014.common.response_data.IBaseModel

interface IWatchLiveModel : IBaseModel {

    fun getLiveVideoDetails(selectedLanguage:String?,marathonName:String?,moduleName:String?)
}
