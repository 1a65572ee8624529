/*
 * Retrofit API for the fun fact endpoint, resolved against the fun fact base URL.
 */
package com.brimeria.marathon2014.common.response_data.features.fun_fact

import com.brimeria.marathon2014.common.response_data.features.fun_fact.beans.FunFactRequestBody
import com.brimeria.marathon2014.common.response_data.features.fun_fact.beans.Funfactresponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FunFactService {
    /**
     * Sends the request object, which holds the marathon name, as the POST body.
     */
    @POST("funFactOfTheDay")
    fun getFunFact(@Body body : FunFactRequestBody): Call<Funfactresponse>

}
