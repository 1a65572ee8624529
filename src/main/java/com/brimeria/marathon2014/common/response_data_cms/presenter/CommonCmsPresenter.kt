/*
 * Passes CMS event requests from a view to a model and hands the results back to that view.
 * getCmsData forwards its four parameters to the model set through setModel; results arrive
 * through onCmsResponseSuccess and onCmsResponseFailure, which pass them on to the view. The view
 * is held through a weak reference, so results that arrive after the view is gone are dropped.
 * setModel has to be called before getCmsData, or the request does nothing.
 */
package com.brimeria.marathon2014.common.response_data_cms.presenter

import android.content.Context
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data_cms.beans.CommonCmsResponse
import com.brimeria.marathon2014.common.response_data_cms.model.ICmsModel
import com.brimeria.marathon2014.common.response_data_cms.view.ICommonCmsView
import java.lang.ref.WeakReference

class CommonCmsPresenter(view: ICommonCmsView) : ICommonCmsPresenter {
    override fun onDestroy(changingConfiguration: Boolean) {
        // Do nothing
    }

    /**
     * Set by init and replaced by setView; the weak reference keeps the presenter from holding the
     * view alive.
     */
    private var mView: WeakReference<ICommonCmsView?>?

    private var mModel: ICmsModel? = null

    @Throws(NullPointerException::class)
    private fun getView(): ICommonCmsView {
        // Throws when the view was never set or has been garbage collected; the response callbacks
        // below check for the view first and drop the result when it is gone.
        return mView?.get() ?: throw NullPointerException("View unavailable.")
    }

    /**
     * Unlike the response callbacks, both context getters throw through getView when the view is
     * gone.
     */
    override fun getAppContext(): Context = getView().getAppContext()

    override fun getActivityContext(): Context? = getView().getActivityContext()

    override fun setView(view: ICommonCmsView?) {
        this.mView = WeakReference(view)
    }

    override fun getCmsData(marathonName: String?, runnerName: String?, chipcode: String?, uid: String?) {
        // Without a model this safe call does nothing, and no callback ever reaches the view.
        mModel?.getCmsData(marathonName, runnerName, chipcode, uid)
    }

    override fun onCmsResponseSuccess(eventsResponse: CommonCmsResponse?) {
        val view = mView?.get() ?: return
        eventsResponse?.also {
            // A null or empty event list becomes a failure carrying the no-data string, while a
            // null response is ignored; the string is null when there is no activity context.
            if (it.eventList.isNullOrEmpty()) {
                view.onCmsResponseFailure(view.getActivityContext()?.resources?.getString(R.string.error_no_data_available))
            } else {
                view.onCmsResponseSuccess(eventsResponse.eventList)
            }
        }

    }

    override fun onCmsResponseFailure(errorMessage: String?) {
        val view = mView?.get() ?: return
        // A null message is replaced by the no-data string.
        errorMessage?.also { view.onCmsResponseFailure(it) }
            ?: view.onCmsResponseFailure(view.getActivityContext()?.resources?.getString(R.string.error_no_data_available))
    }

    init {
        mView = WeakReference(view)
    }


    fun setModel(model: ICmsModel?) {
        mModel = model
    }
}
