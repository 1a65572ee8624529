/*
 * Callback contract that delivers either the fun fact text or an error message.
 */
package com.brimeria.marathon2014.common.response_data.features.fun_fact

interface IFunFactResponse {
    fun onFunFactResponseSuccess(funFact: String)
    fun onFunFactResponseFailure(error: String)
}
