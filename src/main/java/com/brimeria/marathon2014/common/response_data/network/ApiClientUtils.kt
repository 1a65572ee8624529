/*
 * Builds a plain OkHttp client with CustomInterceptor and TokenAuthenticator, no pinning and
 * default timeouts. Any exception from building it is rethrown wrapped in a RuntimeException.
 */
package com.brimeria.marathon2014.common.response_data.network

import okhttp3.OkHttpClient

// Uses the platform's default certificate and hostname checks
fun getUnsafeOkHttpClient(): OkHttpClient? {
    try {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(CustomInterceptor())
        builder.authenticator(TokenAuthenticator())
        return builder.build()
    } catch (e: Exception) {
        throw RuntimeException(e)
    }
}
