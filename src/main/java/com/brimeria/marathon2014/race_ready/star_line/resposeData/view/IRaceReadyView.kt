/*
 * Declares the callbacks the race-ready screen implements: a list of RaceReadyResponse items on
 * success, or a possibly null error message on failure.
 */
package com.brimeria.marathon2014.race_ready.star_line.resposeData.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.race_ready.star_line.resposeData.beans.RaceReadyResponse

interface IRaceReadyView : IBaseView{
    fun onRaceReadyResponseSuccess(raceTypeList:List<RaceReadyResponse>)
    fun onRaceReadyResponseFailure(error: String?)
}
