/*
 * Mediates between the timer view and LandingPageTimerModel. It starts the timer and public-key
 * requests and turns the model's callbacks into view calls. The model is built in init with this
 * presenter and reads the activity context from it at that moment, so the view must already be
 * set. The view is held weakly and, like the model, dropped in onDestroy, after which requests are
 * ignored and callbacks reach no view.
 */
package com.brimeria.marathon2014.landing.response_data.presenter

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.landing.response_data.beans.PublicKeyData
import com.brimeria.marathon2014.landing.response_data.model.ILandingPageTimerModel
import com.brimeria.marathon2014.landing.response_data.model.LandingPageTimerModel
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageTimerView

import java.lang.ref.WeakReference

class LandingPageTimerPresenter(view: ILandingPageTimerView) : ILandingPageTimerPresenter {
    private var mView: WeakReference<ILandingPageTimerView?>? = WeakReference(view)
    private var mModel: ILandingPageTimerModel? = null


    init {
        mView = WeakReference(view)
        // mView is assigned first because LandingPageTimerModel's constructor calls
        // getActivityContext on this presenter.
        setModel(LandingPageTimerModel(this))

    }

    val view: ILandingPageTimerView?
        get() {
            // Null once onDestroy has run, so callers that use view after teardown, including
            // the getActivityContext calls in the fallback branches, skip instead of crashing.
            return mView?.get()
        }

    override fun setView(view: ILandingPageTimerView) {
        mView = WeakReference(view)
    }

    override fun getTimer(marathonName: String?, selectedLanguage: String?) {
        // A null marathon name is dropped here because the model's getTimer requires a non-null
        // name.
        if (marathonName != null) {
            if (mModel != null) {
                mModel!!.getTimer(marathonName, selectedLanguage)
            }
        }
    }

    override fun onTimerResponseSuccess(timer: String?) {
        if (view != null) {
            view?.onTimerResponseSuccess(timer)
        }
        Log.d("Success called", "onTimerResponseSuccess: $timer")
    }

    /**
     * Timer failures are only logged, and the view receives no call.
     */
    override fun onTimerResponseFailure(errorMessage: String?) {
        Log.d("Failure called", "onTimerResponseFailure: $errorMessage")
    }

    override fun getPublicApiKey() {
        if (mModel != null) {
            mModel!!.getApiKey()
        }
    }

    override fun onPublicKeyResponseSuccess(mainData: PublicKeyData?) {
        Log.d("Public key called", "onPublicKeySuccess: $mainData")
        Log.d("Public key called", "onPublicKeySuccess: " + mainData?.publicKey)
        Log.d("Public key called", "onPublicKeySuccess: " + mainData?.status)
        // For example, a body with publicKey set and a live view calls onPublicKeyResponseSuccess
        // with the key. A null body or a null key sends the no-data string resource to
        // onPublicKeyResponseFailure instead. With no view, neither call happens.
        if (mainData != null) {
            mainData.publicKey?.let {
                view?.let { view->
                    view.onPublicKeyResponseSuccess(mainData.publicKey)
                }?:
                   view?.onPublicKeyResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))

            }?:view?.onPublicKeyResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
        } else view?.onPublicKeyResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))


    }

    override fun onPublicKeyFailure(errorMessage: String?, errorCode: Int) {
        Log.d("Failure called", "onPublicKeyFailure: $errorMessage")
        // A null message falls back to the no-data string, which resolves only while the view can
        // still supply an activity context.
        view?.onPublicKeyResponseFailure(errorMessage ?: getActivityContext()?.resources?.getString(R.string.error_no_data_available))
    }


    fun setModel(landingPageModel: ILandingPageTimerModel?) {
        this.mModel = landingPageModel
    }

    override fun getActivityContext(): Context? {
        return if (view != null) (view?.getActivityContext()) else null
    }

    override fun getAppContext(): Context? {
        return if (view != null) view?.getAppContext() else null
    }

    /**
     * The model's onDestroy clears its presenter link before the model is dropped, so network
     * replies that arrive later reach nothing.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        mView = null
        if (mModel != null) {
            mModel!!.onDestroy(changingConfiguration)
        }
        mModel = null
    }
}
