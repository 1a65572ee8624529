/*
 * Relays race-ready requests from the view to a model injected with setModel, and turns model
 * results into view callbacks. The view is held through a WeakReference so the presenter does not
 * keep it alive. Every callback goes through the view property and does nothing once that
 * reference is empty. If setModel has not been called, getRaceReadyData does nothing.
 */
package com.brimeria.marathon2014.race_ready.star_line.resposeData.presenter

import android.content.Context

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.race_ready.star_line.resposeData.beans.RaceReadyParent
import com.brimeria.marathon2014.race_ready.star_line.resposeData.model.IRaceReadyModel
import com.brimeria.marathon2014.race_ready.star_line.resposeData.view.IRaceReadyView

import java.lang.ref.WeakReference

class RaceReadyPresenter(view: IRaceReadyView) : IRaceReadyPresenter {
    private var mModel: IRaceReadyModel? = null
    var mView: WeakReference<IRaceReadyView?>? = WeakReference(view)

    override fun setView(view: IRaceReadyView) {
        mView = WeakReference(view)
    }

    override fun getRaceReadyData(selectedLanguage: String?, marathonName : String?) {
        mModel?.getRaceReadyData(selectedLanguage, marathonName)
    }

    override fun onRaceReadyResponseSuccess(raceTypeList: RaceReadyParent?) {
        // Success is forwarded only if getToTheStartLine is non-null; a null parent or list
        // becomes a failure with the fallback string. The inner elvis runs only when the view is
        // gone, so its failure call then also does nothing.
        raceTypeList?.getToTheStartLine?.let { raceTypeListResponse ->
            view?.onRaceReadyResponseSuccess(raceTypeListResponse)
                ?: view?.onRaceReadyResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
        } ?: view?.onRaceReadyResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))

    }

    override fun onRaceReadyResponseFailure(error: String?) {
        // A null error message is replaced by the localized no-data string, resolved through the
        // view's activity context.
        error?.let {
            view?.onRaceReadyResponseFailure(it)
        } ?: view?.onRaceReadyResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
    }

    override fun getAppContext(): Context? {
        return view?.getAppContext()
    }

    override fun getActivityContext(): Context? {
        return view?.getActivityContext()
    }

    /**
     * The view is always dropped, but the model is kept across a configuration change; setView
     * must be called afterward, or every callback finds no view.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        mView = null
        mModel?.onDestroy(changingConfiguration)
        if (!changingConfiguration) mModel = null
    }


    /**
     * Returns null once onDestroy has cleared mView, or if the view was collected.
     */
    val view: IRaceReadyView?
        get() = mView?.get()


    fun setModel(mModel: IRaceReadyModel?) {
        this.mModel = mModel
    }
}
