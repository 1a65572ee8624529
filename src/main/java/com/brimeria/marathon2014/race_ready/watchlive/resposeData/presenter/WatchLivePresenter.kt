/*
 * Sits between a watch-live view and model. Requests go to the model set with setModel, and the
 * model's results come back through the two response callbacks, which choose the view's success or
 * failure call. The view is held only by weak reference, so each callback reads it again and does
 * nothing once it is collected or onDestroy has cleared it. A missing payload or missing error
 * text is replaced by the localized no-data message.
 */
package com.brimeria.marathon2014.race_ready.watchlive.resposeData.presenter

import android.content.Context
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.beans.WatchLiveData
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.models.IWatchLiveModel
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.view.IWatchLiveView
import java.lang.ref.WeakReference

class WatchLivePresenter(view: IWatchLiveView) : IWatchLivePresenter {
    var mView: WeakReference<IWatchLiveView>? = WeakReference(view)
    /**
     * Stays null until setModel is called; until then getLiveVideoDetails is dropped without
     * making a request.
     */
    private var mModel: IWatchLiveModel? = null

    override fun setView(view: IWatchLiveView) {
        this.mView = WeakReference(view)
    }

    override fun getAppContext(): Context? {
        return getView()?.getAppContext()
    }

    override fun getActivityContext(): Context? {
        return getView()?.getActivityContext()
    }

    override fun getLiveVideoDetails(selectedLanguage: String, marathonName: String, moduleName: String) {
        mModel?.getLiveVideoDetails(selectedLanguage, marathonName, moduleName)
    }

    override fun onWatchLiveResponseSuccess(liveData: WatchLiveData?) {
        liveData?.let {

            val areYouReady = it.areYouReady
            // Only a non-null areYouReady list counts as success; a null payload or a null list
            // falls through to the no-data failure below.
            if (areYouReady != null) {
                getView()?.onWatchLiveResponseSuccess(liveData=areYouReady)
                    ?: getView()?.onWatchLiveResponseFailure(
                        error = getActivityContext()?.resources?.getString(R.string.error_no_data_available)
                    )
                return
            }
        }
        getView()?.onWatchLiveResponseFailure(
            getActivityContext()?.resources?.getString(R.string.error_no_data_available)
        )
    }

    override fun onWatchLiveResponseFailure(error: String?) {
        error?.let {
            getView()?.let { view ->
                view.onWatchLiveResponseFailure(error)
                return
            }
        }

        getView()?.onWatchLiveResponseFailure(
            getActivityContext()?.resources?.getString(R.string.error_no_data_available)
        )
    }

    override fun onDestroy(changingConfiguration: Boolean) {
        mView = null
        mModel?.onDestroy(changingConfiguration)
        // On a configuration change the model is kept, so a new view attached with setView can
        // keep using it.
        if (!changingConfiguration) {
            mModel = null
        }
    }

    /**
     * Returns null once onDestroy has cleared mView, or if the view was collected.
     */
    fun getView(): IWatchLiveView? {
        return mView?.get()
    }

    fun setModel(model: IWatchLiveModel) {
        mModel = model
    }
}
