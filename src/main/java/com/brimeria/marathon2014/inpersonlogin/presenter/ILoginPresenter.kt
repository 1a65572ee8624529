/*
 * Declares the presenter side of the in-person login flow. Request methods take encrypted payload
 * parts, a reset body, registration items or client credentials and pass them on. Paired success
 * and failure callbacks carry each outcome back. The callbacks match those of the login view one
 * for one, so an implementation can forward each result unchanged. Two getters return nullable
 * Contexts.
 */
package com.brimeria.marathon2014.inpersonlogin.presenter

import android.content.Context

import com.brimeria.marathon2014.inpersonlogin.beans.ConfirmationUserResponse
import com.brimeria.marathon2014.inpersonlogin.beans.LoginResponse
import com.brimeria.marathon2014.inpersonlogin.beans.RegRequestBody
import com.brimeria.marathon2014.inpersonlogin.beans.ResetRequestBody
import com.brimeria.marathon2014.inpersonlogin.beans.ResetResponse
import com.brimeria.marathon2014.inpersonlogin.beans.TokenResponse
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginResponce

import java.io.IOException
import java.util.ArrayList

import okhttp3.ResponseBody

interface ILoginPresenter {
    fun validateLogin(encData :String?, symKey: String?, iv : String?)

    fun resetLogin(resetRequestBody: ResetRequestBody)
    fun responseSuccess(loginResponse: LoginResponse)
    fun responseFailure(error: String?)
    fun resetLoginSuccess(resetResponse: ResetResponse)
    @Throws(IOException::class)
    fun resetLoginFailure(resetResponse: ResponseBody)

    fun onLoginResponseSuccess(loginResponce: VRLoginResponce?)
    fun onLoginFailure(str: String?)

    fun onRegisterResponseSuccess(response: String?)
    fun onRegisterFailure(str: String?)

    fun onTokenResponseSuccess(response: TokenResponse?)
    fun onTokenFailure(str: String?)

    fun login(encData: String?, symKey: String?, iv: String?)
    fun registerEmail(token:String, jsonArray : ArrayList<RegRequestBody.aaaaItem>)
    fun token(clientId : String, clientSecret : String, grantType : String)

    fun getAppContext() : Context?
    fun getActivityContext() : Context?

    fun getConformation(encData: String?, symKey: String?, iv : String?)
    fun responseConformationSuccess(confirmationUser: ConfirmationUserResponse?)
    fun responseConformationFailure(error: String?)
}
