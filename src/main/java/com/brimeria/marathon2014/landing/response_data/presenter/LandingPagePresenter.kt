/*
 * Mediates between the landing page view and LandingPageModel. Request methods pass their
 * arguments straight to the model, and search results coming back are pushed to the view. The view
 * is held weakly so the presenter never keeps it alive, and the model is created in init with this
 * presenter as its callback target. onDestroy clears both references, after which requests and
 * callbacks do nothing.
 */
package com.brimeria.marathon2014.landing.response_data.presenter

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.landing.response_data.beans.SearchKeys
import com.brimeria.marathon2014.landing.response_data.model.ILandingPageModel
import com.brimeria.marathon2014.landing.response_data.model.LandingPageModel
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageView

import java.lang.ref.WeakReference

class LandingPagePresenter(view: ILandingPageView) : ILandingPagePresenter {
    /**
     * Weak so that a destroyed view can be collected; the reference itself is also nulled in
     * onDestroy.
     */
    private var mView: WeakReference<ILandingPageView?>? = WeakReference(view)
    private var mModel: ILandingPageModel? = null
    val view: ILandingPageView?
        get() {
            // Null after onDestroy, or once the view has been collected, so any access to view
            // after teardown is skipped.
            return mView?.get()
        }

    override fun setView(view: ILandingPageView) {
        mView = WeakReference(view)
    }

    /**
     * Does nothing when no model is set, which is the state after onDestroy.
     */
    override fun getLiveCdn() {
        if (mModel != null) {
            if (mModel != null) {
                mModel!!.getLive()
            }
        }
    }

    override fun getSearchKeys(marathonName: String?, selectedLanguage: String?) {
        if (mModel != null) {
            if (mModel != null) {
                mModel!!.getSearchKeys(marathonName, selectedLanguage)
            }
        }
    }

    /**
     * Search results reach the view only while it is still alive; otherwise they are discarded.
     */
    override fun onSearchResponseSuccess(searchKeys: SearchKeys?) {
        if (view != null) {
            view?.setSearchKeyData(searchKeys)
        }
    }

    override fun onSearchResponseFailure(errorMessage: String?) {
        if (view != null) {
            view?.setNoSearchData(errorMessage)
        }
    }

    override fun getToken(marathonName: String?, selectedLanguage: String?) {
        if (mModel != null) {
            if (mModel != null) {
                mModel!!.getToken(marathonName, selectedLanguage)
            }
        }
    }

    override fun downloadCount(marathonName: String?) {
        if (mModel != null) {
            if (mModel != null) {
                mModel!!.downloadCount(marathonName)
            }
        }
    }

    override fun getMasterData(marathonName: String?, selectedLanguage: String?) {
        if (mModel != null) {
            if (mModel != null) {
                mModel!!.getMasterData(marathonName, selectedLanguage)
            }
        }
    }

    /**
     * Master data results are only logged, and the view is not notified.
     */
    override fun onMasterDataResponseSuccess() {
        Log.d("masterdata", "saved")
    }

    override fun onMasterDataResponseFailure() {
        Log.d("Failure called", "onMasterDataResponseFailure: ")
    }

    override fun getAppContext(): Context? {
        return if (view != null) view?.getAppContext() else null
    }

    override fun getActivityContext(): Context? {
        return if (view != null) view?.getActivityContext() else null
    }

    /**
     * The model is told about teardown, including whether it is a configuration change, before its
     * reference is dropped.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        mView = null
        if (mModel != null) {
            mModel!!.onDestroy(changingConfiguration)
        }
        mModel = null
    }

    fun setModel(landingPageModel: ILandingPageModel?) {
        this.mModel = landingPageModel
    }

    /**
     * Runs after mView's initializer, so the view is already set when LandingPageModel is
     * constructed with this presenter.
     */
    init {
        mView = WeakReference(view)
        setModel(LandingPageModel(this))
    }
}
