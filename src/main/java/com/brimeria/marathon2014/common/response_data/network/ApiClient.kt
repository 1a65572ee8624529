/*
 * Builds Retrofit instances for the app's web services, each with its own OkHttp client. The
 * client property uses a fixed base URL and only adds body logging in debug builds. getClient2
 * uses the caller's URL with Retrofit's default client. getClient chooses 30-second timeouts, the
 * token authenticator and the custom interceptor, and adds certificate pins when the URL contains
 * one of the known host strings. Every call builds new objects and overwrites sRetrofit, so
 * callers should keep the instance they are given.
 */
package com.brimeria.marathon2014.common.response_data.network

import com.brimeria.marathon2014.BuildConfig
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * Holds the Retrofit built by whichever builder below ran last; each call replaces it.
     */
    private var sRetrofit: Retrofit? = null
    // Adds the saved bearer token to every request
    private var client2 = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val newRequest = chain.request().newBuilder()
                        .addHeader("Authorization", "Bearer"+" "+LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(MyApp.getContext(),"token"))
                        .build()

                // Only the rebuilt request, with the added header, is sent on. Because the token
                // is read from preferences inside the interceptor, each request carries whatever
                // token is saved at that moment, not one fixed when the client was built.
                chain.proceed(newRequest)
            }
            .build()

    /**
     * The getter runs on every access and builds a new logging client and Retrofit each time
     * instead of returning a cached one.
     */
    @JvmStatic
    val client: Retrofit?
        get() {

            val interceptor = HttpLoggingInterceptor()
            // BODY logs full request and response bodies in debug builds, and NONE turns logging
            // off otherwise.
            interceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            val client = OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build()

            // The base URL ends in a slash, which Retrofit requires so that relative endpoint
            // paths resolve beneath it.
            val retrofit= Retrofit.Builder()
                    .baseUrl("https://marathon-api.example/MarathonProduct_MW_london/webresources/common/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
            sRetrofit = retrofit
            return retrofit

        }

    /**
     * No .client(...) is set here, so Retrofit falls back to a plain OkHttpClient, and none of
     * this file's timeouts, pins, authenticator or interceptors apply. url must end in "/" or
     * Retrofit's baseUrl throws.
     */
    @JvmStatic
    fun getClient2(url: String): Retrofit {
        val retrofit= Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        sRetrofit = retrofit
        return retrofit
    }

    /**
     * url does two jobs: it is the base URL, and initHttpClient also uses it to decide whether the
     * client gets certificate pins.
     */
    @JvmStatic
    fun getClient(url: String): Retrofit {
        val client = initHttpClient(url)
        val retrofit= Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        sRetrofit = retrofit
        return retrofit
    }


    /**
     * A null pinner means the URL matched none of the three host strings. The client is then built
     * with the same timeouts and handlers, but without pinning.
     */
    private fun initHttpClient(url: String): OkHttpClient? {

        val certificatePinner = getCertificatePinner(url)
        return if (certificatePinner != null) getOkHttpClient(certificatePinner) else getOkHttpClientWithoutPinner()
    }


    private fun getOkHttpClient(certificatePinner: CertificatePinner): OkHttpClient? {
        val builder = OkHttpClient.Builder()

        // 30 * 1000 ms is 30 seconds; the later readTimeout(30, SECONDS) sets the same value
        // again.
        builder.readTimeout(30 * 1000.toLong(), TimeUnit.MILLISECONDS)
        builder.connectTimeout(30 * 1000.toLong(), TimeUnit.MILLISECONDS)
        // With pins set, a TLS connection to the pinned host fails unless its certificate chain
        // contains a public key matching a listed hash.
        builder.certificatePinner(certificatePinner)
        builder.readTimeout(30, TimeUnit.SECONDS)
        // OkHttp asks the authenticator for a retry request when a response is 401, and the
        // interceptor runs on every request.
        builder.authenticator(TokenAuthenticator())
        builder.addInterceptor(CustomInterceptor())
        return builder.build()
    }

    private fun getOkHttpClientWithoutPinner(): OkHttpClient? {
        val builder = OkHttpClient.Builder()
        builder.readTimeout(30 * 1000.toLong(), TimeUnit.MILLISECONDS)
        builder.connectTimeout(30 * 1000.toLong(), TimeUnit.MILLISECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.authenticator(TokenAuthenticator())
        builder.addInterceptor(CustomInterceptor())
        return builder.build()
    }

    // Picks the pins for the host contained in the url, or null for unknown hosts
    internal fun getCertificatePinner(url: String): CertificatePinner? {
        var certificatePinner: CertificatePinner? = null
        // The checks run in order and the first contains() match wins, so a URL holding more than
        // one of these strings gets only the first one's pin.
        if (url.contains(GlobalCodes.TRACKING_BASE_SSL)) {
            certificatePinner = CertificatePinner.Builder()
                    .add(GlobalCodes.TRACKING_BASE_SSL, "sha256/rpo2ESbMHMY1MbttQSsO053t6whuQUoZpQYRVnFeK/Y=")
                    .build()
        }
        else if(url.contains(GlobalCodes.NON_TRACKING_BASE_SSL))
        {
            certificatePinner = CertificatePinner.Builder()
                    .add(GlobalCodes.NON_TRACKING_BASE_SSL, "sha256/rpo2ESbMHMY1MbttQSsO053t6whuQUoZpQYRVnFeK/Y=")
                    .build()

        }
        else if(url.contains(GlobalCodes.INSPIRED_BOOTH_SSL))
        {
            certificatePinner = CertificatePinner.Builder()
                    .add(GlobalCodes.INSPIRED_BOOTH_SSL, "sha256//AGzxM2zYWoZak8iZGKUslVUhJz/AQfvBK/RJe+oCc0=")
                    .build()

        }
        return certificatePinner
    }
}
