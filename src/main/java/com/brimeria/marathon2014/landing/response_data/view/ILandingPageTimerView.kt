package com.brimeria.marathon2014.landing.response_data.view

import android.content.Context

/**
 * Callbacks all have empty default bodies, so an implementer overrides only the ones it needs.
 */
interface ILandingPageTimerView {
    val appContext: Context?
    val activityContext: Context?

    fun onTimerResponseSuccess(timer: String?) {

    }
    fun onTimerResponseFailure(errorMessage: String ?) {

    }

    fun onPublicKeyResponseSuccess(message: String ?) {

    }
    fun onPublicKeyResponseFailure(error: String) {

    }
}
