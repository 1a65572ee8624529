/*
 * Defines the callbacks the login presenter uses to hand results to the screen, one success and
 * one failure method for each kind of request, on top of the base view contract.
 */
package com.brimeria.marathon2014.inpersonlogin.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.inpersonlogin.beans.ConfirmationUserResponse
import com.brimeria.marathon2014.inpersonlogin.beans.LoginResponse
import com.brimeria.marathon2014.inpersonlogin.beans.ResetResponse
import com.brimeria.marathon2014.inpersonlogin.beans.TokenResponse
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginResponce

import java.io.IOException

import okhttp3.ResponseBody

interface ILoginView : IBaseView{
    fun responseSuccess(loginResponse: LoginResponse)
    fun responseFailure(error: String?)
    fun resetLoginSuccess(resetResponse: ResetResponse)
    @Throws(IOException::class)
    fun resetLoginFailure(resetResponse: ResponseBody)

    /**
     * Has an empty default body, so implementations may ignore this result; every other callback
     * here must be implemented.
     */
    fun onLoginResponseSuccess(loginResponce: VRLoginResponce?) {}
    fun onLoginFailure(str: String?)
    fun onRegisterResponseSuccess(str: String?)
    fun onRegisterFailure(str: String?)
    fun onTokenResponseSuccess(response: TokenResponse?)
    fun onTokenFailure(str: String?)

    fun responseConformationSuccess(confirmationUser: ConfirmationUserResponse?)
    fun responseConformationFailure(error: String?)
    /**
     * Redeclared from IBaseView without a body, so every login view must provide it.
     */
    override fun showData()
}
