/*
 * Wraps three middleware calls (register, deregister and post favourites) made through one
 * Retrofit API built from the data interface's base URL. Each call is enqueued asynchronously, and
 * its outcome goes to a matching listener. A shared instance comes from getInstance, which
 * rebuilds it when the URL changes, and the data interface's flag decides whether each response is
 * logged.
 */
package com.brimeria.marathon2014.push.middleware.net

import android.util.Log
import com.brimeria.marathon2014.common.beans.push.PushPayload
import com.brimeria.marathon2014.common.beans.push.PushResponse
import com.brimeria.marathon2014.common.beans.push.UpdateFavoriteRequest
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends push registrations and favourite runners to the middleware and reports each outcome to
 * the caller's listener. A response counts as a success when it is HTTP 2xx with a body.
 */
class MiddlewareDBClient private constructor(private val dataInterface: MiddlewareDataInterface) {

    /**
     * Captured once at construction so getInstance can compare it with the current URL.
     */
    private val baseUrl: String = dataInterface.getBaseURL()
    private val api: MiddlewareAPI = ApiClient.getClient(baseUrl).create(MiddlewareAPI::class.java)

    fun registerRequest(payload: PushPayload, listener: InstantFCMRegistrationListener) {
        api.registerCall(payload).enqueue(object : Callback<PushResponse> {
            override fun onResponse(call: Call<PushResponse>, response: Response<PushResponse>) {
                log("register", response)
                // Reports a 2xx reply with no body as a failure; response.message() is the HTTP
                // reason text, which can be empty.
                if (response.isSuccessful && response.body() != null) {
                    listener.onRegisterSuccess()
                } else {
                    listener.onRegisterFailure(response.message())
                }
            }

            override fun onFailure(call: Call<PushResponse>, t: Throwable) {
                // onFailure covers network errors and unreadable bodies; the throwable's message
                // may be null.
                listener.onRegisterFailure(t.message)
            }
        })
    }

    fun deRegisterRequest(payload: PushPayload, listener: InstantFCMDeregistrationListener) {
        api.deRegisterCall(payload).enqueue(object : Callback<PushResponse> {
            override fun onResponse(call: Call<PushResponse>, response: Response<PushResponse>) {
                log("deregister", response)
                if (response.isSuccessful && response.body() != null) {
                    listener.onDeregisterSuccess()
                } else {
                    listener.onDeregisterFailure(response.message())
                }
            }

            override fun onFailure(call: Call<PushResponse>, t: Throwable) {
                listener.onDeregisterFailure(t.message)
            }
        })
    }

    fun postFavoriteRequest(request: UpdateFavoriteRequest, listener: InstantFCMPostFavListener) {
        api.postFavoritesCall(request).enqueue(object : Callback<PushResponse> {
            override fun onResponse(call: Call<PushResponse>, response: Response<PushResponse>) {
                log("updatefavourite", response)
                // Only this call passes the parsed body to the listener; register and deregister
                // report success without it.
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onPostFavUpdatedSuccess(body)
                } else {
                    listener.onPostFavUpdatedFailure(response.message())
                }
            }

            override fun onFailure(call: Call<PushResponse>, t: Throwable) {
                listener.onPostFavUpdatedFailure(t.message)
            }
        })
    }

    private fun log(request: String, response: Response<PushResponse>) {
        if (dataInterface.isLoggingEnabled()) {
            // On an error response the body is null, so the log shows the code followed by null.
            Log.d(TAG, request + ": " + response.code() + " " + response.body())
        }
    }

    companion object {
        private const val TAG = "MiddlewareDBClient"
        private var sInstance: MiddlewareDBClient? = null

        /**
         * One client is kept and rebuilt only when the base URL changes.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(dataInterface: MiddlewareDataInterface): MiddlewareDBClient? {
            // When the URL is unchanged, the old client is returned and keeps the data interface
            // it was built with, including its logging flag. For example, a client built for URL A
            // is returned again for A and replaced on the first call with URL B.
            val current = sInstance
            if (current == null || current.baseUrl != dataInterface.getBaseURL()) {
                sInstance = MiddlewareDBClient(dataInterface)
            }
            return sInstance
        }
    }
}
