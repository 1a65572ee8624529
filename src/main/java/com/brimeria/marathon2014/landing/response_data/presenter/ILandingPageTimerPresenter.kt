/*
 * Contract between the timer view, presenter and model. getTimer and getPublicApiKey start
 * requests, and the model answers through the matching success and failure callbacks; the key
 * failure carries an HTTP status, or zero when no response arrived.
 */
package com.brimeria.marathon2014.landing.response_data.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.landing.response_data.beans.PublicKeyData
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageTimerView

interface ILandingPageTimerPresenter : IBasePresenter {
    fun setView(view: ILandingPageTimerView)
    fun getTimer(marathonName: String?, selectedLanguage: String?)
    fun onTimerResponseSuccess(timer: String?)
    fun onTimerResponseFailure(errorMessage: String?)
    fun getPublicApiKey()
    fun onPublicKeyResponseSuccess(mainData: PublicKeyData?)
    fun onPublicKeyFailure(errorMessage: String?, errorCode:Int)

}
