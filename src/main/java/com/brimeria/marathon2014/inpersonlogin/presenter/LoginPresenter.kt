/*
 * Forwards login, reset, registration, token and confirmation requests from the login view to an
 * in-person login model, and relays each success or failure result back to that view. Every
 * request except validateLogin also hands the model this presenter. validateLogin relies on the
 * presenter the model received when it was constructed. The only state is the nullable view, fixed
 * at construction, and the model, which setModel can replace. Callbacks use a safe call, so
 * results that arrive when no view is attached are silently dropped.
 */
package com.brimeria.marathon2014.inpersonlogin.presenter

import android.content.Context

import com.brimeria.marathon2014.inpersonlogin.beans.ConfirmationUserResponse
import com.brimeria.marathon2014.inpersonlogin.beans.LoginResponse
import com.brimeria.marathon2014.inpersonlogin.beans.RegRequestBody
import com.brimeria.marathon2014.inpersonlogin.beans.ResetRequestBody
import com.brimeria.marathon2014.inpersonlogin.beans.ResetResponse
import com.brimeria.marathon2014.inpersonlogin.beans.TokenResponse
import com.brimeria.marathon2014.inpersonlogin.model.ILoginInPersonModel
import com.brimeria.marathon2014.inpersonlogin.model.LoginInPersonInPersonModel
import com.brimeria.marathon2014.inpersonlogin.view.ILoginView
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginResponce

import java.io.IOException
import java.util.ArrayList

import okhttp3.ResponseBody

class LoginPresenter(private val mView: ILoginView?) : ILoginPresenter {

    /**
     * Non-null with no initializer, so it must be assigned in init before anything reads it.
     */
    private var model: ILoginInPersonModel

    init {
        model = LoginInPersonInPersonModel(this)
        setModel(LoginInPersonInPersonModel(this))
    }

    // RETURNING VIEW REF
    @Throws(NullPointerException::class)
    fun getView(): ILoginView {
        // Unlike the callbacks, which quietly skip a null view, this turns a missing view into a
        // NullPointerException for the caller.
        return mView ?: throw NullPointerException("View unavailable")
    }
    /**
     * Replaces the model used by every later request; the init block calls it once with a fresh
     * model built around this presenter.
     */
    fun setModel(model: ILoginInPersonModel) {
        try {
            this.model = model
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getAppContext(): Context? {
        try {
            // Returns the view's application context, or null when no view is attached or the
            // view's own call throws a NullPointerException.
            if (mView != null)
                return mView!!.getAppContext()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        return null
    }

    override fun getActivityContext(): Context? {
        try {
            // Same fallback as getAppContext, applied to the activity context.
            if (mView != null)
                return mView!!.getActivityContext()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return null
    }

    override fun validateLogin(encData: String?, symKey: String?, iv: String?) {
        model.validateLogin(encData, symKey, iv)
    }


    override fun resetLogin(resetRequestBody: ResetRequestBody) {
        model.resetLogin(resetRequestBody, this)
    }

    override fun resetLoginSuccess(resetResponse: ResetResponse) {
        mView?.resetLoginSuccess(resetResponse)
    }

    @Throws(IOException::class)
    override fun resetLoginFailure(resetResponse: ResponseBody) {
        mView?.resetLoginFailure(resetResponse)
    }

    override fun responseSuccess(loginResponse: LoginResponse) {
        mView?.responseSuccess(loginResponse)
    }

    override fun responseFailure(error: String?) {
        mView?.responseFailure(error)
    }




    override fun onLoginResponseSuccess(loginResponce: VRLoginResponce?) {
        mView?.onLoginResponseSuccess(loginResponce)
    }

    override fun onLoginFailure(str: String?) {
        mView?.onLoginFailure(str)
    }

    override fun onRegisterResponseSuccess(response: String?) {
        mView?.onRegisterResponseSuccess(response)
    }

    override fun onRegisterFailure(str: String?) {
        mView?.onRegisterFailure(str)
    }

    override fun onTokenResponseSuccess(response: TokenResponse?) {
        mView?.onTokenResponseSuccess(response)
    }

    override fun onTokenFailure(str: String?) {
        mView?.onTokenFailure(str)
    }

    /**
     * Passes this presenter along with the payload parts; validateLogin, by contrast, sends the
     * parts alone.
     */
    override fun login(encData: String?, symKey: String?, iv: String?) {
        model.login(encData, symKey, iv, this)
    }

    override fun registerEmail(token: String, array: ArrayList<RegRequestBody.aaaaItem>) {
        model.registerEmail(token, array, this)
    }

    override fun token(clientId: String, clientSecret: String, grantType: String) {
        model.token(clientId, clientSecret, grantType, this)
    }


    override fun getConformation(encData: String?, symKey: String?, iv: String?) {
        model.getConformation(encData, symKey, iv, this)
    }

    override fun responseConformationSuccess(confirmationUser: ConfirmationUserResponse?) {
        mView?.responseConformationSuccess(confirmationUser)
    }

    override fun responseConformationFailure(error: String?) {
        mView?.responseConformationFailure(error)
    }


}
