/*
 * Callbacks through which the race-highlight presenter hands the screen either the list of
 * highlight entries or an error message.
 */
package com.brimeria.marathon2014.race_highlight.response_data.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.race_highlight.response_data.beans.RaceHighLightResponse

interface IRaceHighlightView : IBaseView {
    fun onRaceHighlightResponseSuccess(highLightData: List<RaceHighLightResponse>?)
    fun onRaceHighlightResponseFailure(error: String?)
}
