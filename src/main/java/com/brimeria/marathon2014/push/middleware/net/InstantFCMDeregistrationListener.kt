/*
 * Callback pair reporting the outcome of a middleware deregistration request.
 */
package com.brimeria.marathon2014.push.middleware.net

interface InstantFCMDeregistrationListener {
    fun onDeregisterSuccess()
    fun onDeregisterFailure(failureMsg: String?)
}
