/*
 * Sits between a spectator guide view and its model. Request methods pass the data, key and IV
 * unchanged to the model, and success callbacks forward the parsed response to the view. Failure
 * callbacks drop the incoming message and send a fixed "no data available" string, resolved
 * through the view's activity context. The model must be set with setModel before any request is
 * made. The view is held only weakly and is dropped by onDestroy; setView reattaches one.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.presenter

import android.content.Context
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideGetSavedSplitResponse
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideSplitInfoResponse
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideUpdateEntryResponse
import com.brimeria.marathon2014.spectator_corner.response_data.model.ISpectatorGuideModel
import com.brimeria.marathon2014.spectator_corner.response_data.view.ISpectatorGuideView
import java.lang.ref.WeakReference

class SpectatorGuidePresenter(view: ISpectatorGuideView?) : ISpectatorGuidePresenter {
    /*
    * View
    * */
    var mView: WeakReference<ISpectatorGuideView>?

    /*
    * Model
    * */
    private var mModel: ISpectatorGuideModel? = null

    /*
    * @SpectatorGuide API
    * */
    override fun getSplitInfo(ncData: String?, symKey: String?, iv: String?) {
        // Does nothing while mModel is null, and no failure callback is raised for the skipped
        // request.
        mModel?.getSplitInfo(ncData, symKey, iv)
    }

    override fun OnSpectatorGuideSplitInfoResponseSuccess(spectatorGuideSplitInfoResponse: SpectatorGuideSplitInfoResponse) {
        getView()?.OnSplitInfoResponseSuccess(spectatorGuideSplitInfoResponse)
    }

    override fun OnSpectatorGuideSplitInfoResponseFailure(errorMessage: String?) {
        // If the activity context is unavailable, the view receives null as the message; if the
        // view is gone, nothing is delivered.
        getView()?.OnSplitInfoResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
    }

    override fun onSpectatorGuideGetSavedSplitResponseSuccess(spectatorGuideGetSavedSplitResponse: SpectatorGuideGetSavedSplitResponse) {
        getView()?.onGetSavedSplitResponseSuccess(spectatorGuideGetSavedSplitResponse)
    }

    override fun onSpectatorGuideGetSavedSplitResponseFailure(errorMessage: String?) {
        getView()?.onGetSavedSplitResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
    }

    override fun getSavedSplit(encData: String?, symKey: String?, iv: String?) {
        mModel?.getSavedSplit(encData, symKey, iv)
    }

    override fun updateEntry(encData: String?, symKey: String?, iv: String?) {
        mModel?.updateEntry(encData, symKey, iv)
    }

    override fun OnSpectatorGuideUpdateEntryResponseSuccess(spectatorGuideUpdateEntryResponse: SpectatorGuideUpdateEntryResponse) {
        getView()?.OnUpdateEntryResponseSuccess(spectatorGuideUpdateEntryResponse)
    }

    override fun OnSpectatorGuideUpdateEntryResponseFailure(errorMessage: String?) {
        getView()?.OnUpdateEntryResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
    }

    override fun getAppContext(): Context? {
        return getView()?.getAppContext()
    }

    override fun getActivityContext(): Context? {
        return getView()?.getActivityContext()
    }

    /**
     * Replaces the reference after onDestroy set it to null, so getView returns the view again.
     */
    fun setView(view: ISpectatorGuideView?) {
        mView = WeakReference(view)
    }

    override fun onDestroy(changingConfiguration: Boolean) {
        // The view is dropped first, so callbacks arriving after this point reach no view.
        mView = null
        mModel?.onDestroy(changingConfiguration)
        // During a configuration change the model is kept, so a later setView can reuse this
        // presenter and its model.
        if (!changingConfiguration) mModel = null
    }

    fun getView(): ISpectatorGuideView? {
        // Returns null when onDestroy has already cleared mView or when the view itself has
        // been garbage collected, so callers use ?. on the result.
        return mView?.get()
    }

    fun setModel(mModel: ISpectatorGuideModel?) {
        this.mModel = mModel
    }

    /*
    * Constructor
    * */
    init {
        // A null view is wrapped too, so getView returns null until setView supplies one.
        mView = WeakReference(view)
    }
}
