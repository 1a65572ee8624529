/*
 * Mediates between a race-highlight model and a weakly held view. getLiveStreamingDetails hands
 * the language and marathon name to the model, which reports back through the success and failure
 * callbacks, and those pass either the highlight list or an error string on to the view. Until a
 * model is supplied through setModel, requests do nothing. onDestroy detaches the view before
 * telling the model.
 */
package com.brimeria.marathon2014.race_highlight.response_data.presenter

import android.content.Context
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.race_highlight.response_data.beans.RaceHighLightData
import com.brimeria.marathon2014.race_highlight.response_data.model.IRaceHighlightModel
import com.brimeria.marathon2014.race_highlight.response_data.view.IRaceHighlightView
import java.lang.ref.WeakReference

class RaceHighlightPresenter : IRaceHighlightPresenter {
    private var mModel: IRaceHighlightModel? = null
    /**
     * Held weakly so the presenter does not keep a destroyed view alive; it is set in the
     * constructor and replaced by setView.
     */
    var mView: WeakReference<IRaceHighlightView>?

    constructor(view: IRaceHighlightView) {
        mView = WeakReference(view)
    }

    override fun setView(view: IRaceHighlightView) {
        this.mView = WeakReference(view)
    }

    override fun getAppContext(): Context? {
        return view?.getAppContext()
    }

    override fun getActivityContext(): Context? {
        return view?.getActivityContext()
    }


    override fun getLiveStreamingDetails(selectedLanguage: String, marathonName: String) {
        mModel?.getLiveStreamVideoDetails(selectedLanguage, marathonName)
    }

    override fun onRaceHighlightResponseSuccess(highLightData: RaceHighLightData?) {
        // A non-null highlight list is passed on as is, while a null response or a null list
        // produces the localized no-data message instead.
        highLightData?.raceDayHighlights?.let { raceHighlightData ->
            raceHighlightData.isEmpty()
            view?.onRaceHighlightResponseSuccess(raceHighlightData)
                ?: view?.onRaceHighlightResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
        } ?: view?.onRaceHighlightResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
    }


    override fun onRaceHighlightResponseFailure(error: String?) {
        // A null error falls back to the same localized no-data message, so the view gets text
        // rather than null whenever an activity context is available.
        error?.let { view?.onRaceHighlightResponseFailure(it) }
            ?: view?.onRaceHighlightResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))

    }

    override fun onDestroy(changingConfiguration: Boolean) {
        mView = null
        mModel?.onDestroy(changingConfiguration)
        // On a configuration change the model is kept for reuse after recreation; otherwise it is
        // dropped and a new one has to be set.
        if (!changingConfiguration) {
            mModel = null
        }
    }

    /**
     * Returns null once onDestroy has cleared mView, so callbacks that arrive after destruction
     * are skipped; before that it returns null once the view is collected.
     */
    val view: IRaceHighlightView?
        get() {
            if (mView == null) {
                return null
            }
            return mView!!.get()
        }


    fun setModel(mModel: IRaceHighlightModel) {
        this.mModel = mModel
    }
}
