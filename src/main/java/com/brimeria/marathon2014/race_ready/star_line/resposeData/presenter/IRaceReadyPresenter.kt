/*
 * Defines the presenter contract between view and model: the view triggers getRaceReadyData, and
 * the model reports back through the success and failure callbacks, which the presenter relays to
 * the view given to setView.
 */
package com.brimeria.marathon2014.race_ready.star_line.resposeData.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.race_ready.star_line.resposeData.beans.RaceReadyParent
import com.brimeria.marathon2014.race_ready.star_line.resposeData.view.IRaceReadyView

interface IRaceReadyPresenter : IBasePresenter{
    fun setView(view : IRaceReadyView)
    fun getRaceReadyData(selectedLanguage: String?, marathonName : String?)
    fun onRaceReadyResponseSuccess(raceTypeList: RaceReadyParent?)
    fun onRaceReadyResponseFailure(error: String?)
}
