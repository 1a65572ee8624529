/*
 * Declares the two results a watch-live view receives: the list of live responses on success, or
 * an error message that may be null.
 */
package com.brimeria.marathon2014.race_ready.watchlive.resposeData.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.beans.WatchLiveResponse

interface IWatchLiveView : IBaseView {

    fun onWatchLiveResponseSuccess(liveData: List<WatchLiveResponse>)

    fun onWatchLiveResponseFailure(error: String?)
}
