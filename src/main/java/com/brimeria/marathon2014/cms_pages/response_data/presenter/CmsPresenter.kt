/*
 * Passes CMS requests from a view to the model and turns model results into view calls. The view
 * is held only through a WeakReference, so once it is collected every callback does nothing.
 * getCmsData does nothing until a model has been supplied with setModel. A CmsPagesModel built
 * afterwards takes its activity context from the view set in init.
 */
package com.brimeria.marathon2014.cms_pages.response_data.presenter

import android.content.Context

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cms_pages.response_data.beans.CmsMain
import com.brimeria.marathon2014.cms_pages.response_data.model.ICmsModel
import com.brimeria.marathon2014.cms_pages.response_data.view.ICmsPagesView

import java.lang.ref.WeakReference

class CmsPresenter (view: ICmsPagesView) : ICmsPresenter {

    private var mView: WeakReference<ICmsPagesView>? = null
    private var mModel: ICmsModel? = null

    init {
        mView = WeakReference(view)

    }

    private fun getView(): ICmsPagesView? {
        return mView?.get()
    }

    override fun getAppContext(): Context? {
        return getView()?.getAppContext()
    }

    override fun getActivityContext(): Context? {
        return getView()?.getActivityContext()
    }

    override fun setView(view: ICmsPagesView) {
        mView = WeakReference(view)
    }

    /**
     * Only a non-null CmsMain with a non-empty eventList reaches view.onResponseSuccess. A null or
     * empty list shows the no-data message, and only while an activity context exists; for
     * example, a list of size 0 leads to showError. The non-short-circuit and evaluates both
     * sides, and the !! holds because eventList was checked first.
     */
    override fun onCmsResponseSuccess(main: CmsMain?) {
        val view = getView()
        if (view != null) {
            val eventList = main?.eventList

            if ((main != null) and (eventList != null)) {
                if (eventList!!.size > 0) {
                    view.onResponseSuccess(eventList)
                } else {
                    if (getActivityContext() != null) {
                        view.showError(
                                getActivityContext()?.getResources()?.getString(R.string.error_no_data_available))
                    }
                }
            } else {
                if (getActivityContext() != null) {
                    view.showError(
                            getActivityContext()?.getResources()?.getString(R.string.error_no_data_available))
                }
            }
        }
    }

    /**
     * A null message is replaced by the no-data string taken from the activity context.
     */
    override fun onCmsResponseFailure(errorMessage: String?) {
        val view = getView()
        if (view != null) {
            if (errorMessage != null) {
                view.showError(errorMessage)
            } else {
                view.showError(
                        getActivityContext()?.getResources()?.getString(R.string.error_no_data_available)
                )
            }
        }
    }

    /**
     * A null marathonName, or a model not yet set, makes this call a no-op.
     */
    override fun getCmsData(marathonName: String?, moduleName: String, selectedLanguage: String) {
        if (marathonName != null) {
            mModel?.getData(marathonName, moduleName, selectedLanguage)
        }

    }

    override fun onDestroy(changingConfiguration: Boolean) {
        mModel?.onDestroy(changingConfiguration)

    }

    fun setModel(model: ICmsModel) {
        mModel = model
    }


}
