/*
 * Declares the presenter contract for race highlights: a view is attached with setView,
 * getLiveStreamingDetails starts a request, and the two response callbacks receive the model's
 * result or error.
 */
package com.brimeria.marathon2014.race_highlight.response_data.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.race_highlight.response_data.beans.RaceHighLightData
import com.brimeria.marathon2014.race_highlight.response_data.view.IRaceHighlightView

interface IRaceHighlightPresenter : IBasePresenter {
    fun setView(view: IRaceHighlightView)
    fun getLiveStreamingDetails(selectedLanguage: String, marathonName: String)
    fun onRaceHighlightResponseSuccess(highLightData: RaceHighLightData?)
    fun onRaceHighlightResponseFailure(error: String?)

}
