/*
 * Callback pair reporting success or failure of middleware push registration.
 */
package com.brimeria.marathon2014.push.middleware.net

interface InstantFCMRegistrationListener {
    fun onRegisterSuccess()
    fun onRegisterFailure(errorMsg: String?)
}
