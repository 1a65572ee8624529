/*
 * Declares the calls a watch-live presenter takes: a view to attach, a request for live video
 * details, and the success and failure callbacks that carry the response back toward the view.
 */
package com.brimeria.marathon2014.race_ready.watchlive.resposeData.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.beans.WatchLiveData
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.view.IWatchLiveView

interface IWatchLivePresenter : IBasePresenter {
    fun setView(view: IWatchLiveView)

    fun getLiveVideoDetails(selectedLanguage: String, marathonName: String, moduleName: String)

    fun onWatchLiveResponseSuccess(liveData: WatchLiveData?)

    fun onWatchLiveResponseFailure(error: String?)

}
