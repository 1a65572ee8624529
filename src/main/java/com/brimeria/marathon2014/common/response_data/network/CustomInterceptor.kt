/*
 * Adds JSON Accept and Content-Type headers to each outgoing request, but only where the request
 * lacks them. It then passes the rebuilt request on and returns the response unchanged.
 */
package com.brimeria.marathon2014.common.response_data.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks every call to the marathon services as JSON. Headers a call sets itself (the VR "token",
 * an explicit Content-type) are kept.
 */
class CustomInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // header() would replace an existing value, which is why it is only called when the header
        // is absent.
        if (request.header("Accept") == null) builder.header("Accept", "application/json")
        // A request body's own media type (e.g. multipart) still wins: OkHttp sets it afterwards.
        if (request.header("Content-Type") == null) builder.header("Content-Type", "application/json")
        return chain.proceed(builder.build())
    }
}
