/*
 * Declares context getters plus callbacks for timer and public key responses. The four callbacks
 * have empty default bodies, so implementers override only the ones they need.
 */
package com.brimeria.marathon2014.landing.response_data.view

import android.content.Context

interface ILandingPageTimerView {
    fun getAppContext(): Context?
    fun getActivityContext(): Context?

    fun onTimerResponseSuccess(timer: String?) {

    }
    fun onTimerResponseFailure(errorMessage: String ?) {

    }

    fun onPublicKeyResponseSuccess(message: String ?) {

    }
    fun onPublicKeyResponseFailure(error: String?) {

    }
}
