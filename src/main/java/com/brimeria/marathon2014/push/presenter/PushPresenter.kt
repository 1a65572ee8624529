/*
 * Sits between a push view and a push model. View-side requests (pushRegister, pushDeRegister,
 * sendRunner) go to the model, and the model's success and error callbacks go back to the view.
 * The view is held through a WeakReference, and each callback reads it once and does nothing if it
 * is gone. Requests are dropped until setModel supplies a model. onDestroy clears the view but
 * keeps the model across a configuration change.
 */
package com.brimeria.marathon2014.push.presenter

import android.content.Context
import com.brimeria.marathon2014.common.beans.push.UpdateFavoriteRequest
import com.brimeria.marathon2014.push.PushInterfaces
import java.lang.ref.WeakReference

class PushPresenter(mView: PushInterfaces.PresenterView) : PushInterfaces.ViewPresenter, PushInterfaces.ModelPresenter {

    /**
     * Weak so the presenter never keeps the view alive; onDestroy sets it to null, and view then
     * returns null until setView runs again.
     */
    private var mView: WeakReference<PushInterfaces.PresenterView>?

    val view: PushInterfaces.PresenterView?
        @Throws(NullPointerException::class)
        get() = mView?.get()

    /**
     * While null, pushRegister, pushDeRegister and sendRunner do nothing.
     */
    private var mModel: PushInterfaces.PresenterModel? = null

    override fun getAppContext(): Context? {
            val view = view
            return view?.getAppContext()
        }

    override fun getActivityContext(): Context? {
            val view = view
            return view?.getActivityContext()
        }

    init {
        this.mView = WeakReference(mView)
    }

    override fun pushRegisterSuccess() {
        if (view != null) {
            val view = view
            view?.pushRegisterSuccess()
        }
    }

    override fun pushRegisterError(error: String?) {
        val view = view
        view?.pushRegisterError()
    }

    override fun pushDeRegisterSuccess() {
        if (view != null) {
            val view = view
            view?.pushDeRegisterSuccess()
        }
    }

    override fun pushDeRegisterError(error: String?) {
        val view = view
        view?.pushDeRegisterError(error)
    }

    override fun sendRunnerSuccess() {
        if (view != null) {
            val view = view
            view?.sendRunnerSuccess()
        }
    }

    override fun sendRunnerError() {

    }

    fun setModel(model: PushInterfaces.PresenterModel?) {
        this.mModel = model
    }

    /**
     * Wraps even a null view, so view then returns null rather than failing.
     */
    override fun setView(view: PushInterfaces.PresenterView?) {
        this.mView = WeakReference(view)
    }

    /**
     * The model is told first; it is dropped only when this is not a configuration change, so a
     * recreated view can be attached with setView and reuse it.
     */
    override fun onDestroy(isChangingConfig: Boolean) {
        this.mView = null
        mModel?.onDestroy(isChangingConfig)

        if (!isChangingConfig) {
            mModel = null
        }
    }

    override fun pushRegister(context: Context?) {
        // Copied to a local so the null check and the call use the same value.
        val model = mModel
        model?.pushRegister(context)
    }

    override fun pushDeRegister(context: Context?) {
        val model = mModel
        model?.pushDeRegister(context)
    }

    override fun sendRunner(context: Context?, updateFavoriteRequest: UpdateFavoriteRequest?) {
        val model = mModel
        model?.sendRunner(context, updateFavoriteRequest)
    }

}
