/*
 * Builds Retrofit instances the same way ApiClient does, but getClient's OkHttp clients allow 600
 * seconds to connect and to read. They also pin several key hashes per known host. The client
 * property stays a plain logging client with OkHttp's default timeouts. Both entry points build
 * fresh objects and overwrite sRetrofit on every call.
 */
package com.brimeria.marathon2014.common.response_data.network

import com.brimeria.marathon2014.BuildConfig
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClientWithMoreTimeout {

    /**
     * Replaced on every client access and every getClient call.
     */
    private var sRetrofit: Retrofit? = null

    /**
     * Builds a new client on each access. It has logging only, so the 600-second timeouts, pins
     * and authenticator below do not apply to it.
     */
    @JvmStatic
    val client: Retrofit?
        get() {
            val client: OkHttpClient
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            client = OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build()
            sRetrofit = Retrofit.Builder()
                    .baseUrl("https://marathon-api.example/MarathonProduct_MW_london/webresources/common/")
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            // Returns the value assigned just above, so it is never null despite the nullable
            // type.
            return sRetrofit
        }

    @JvmStatic
    fun getClient(url: String): Retrofit {
        val client = initHttpClient(url)
        sRetrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        // The cast cannot fail because sRetrofit was assigned a built Retrofit in the statement
        // before.
        return sRetrofit as Retrofit
    }

    private fun initHttpClient(url: String): OkHttpClient? {

        val certificatePinner = getCertificatePinner(url)
        // Hosts not matched by getCertificatePinner still get the long timeouts and both handlers,
        // just without pinning.
        return if (certificatePinner != null) getOkHttpClient(certificatePinner) else getOkHttpClientWithoutPinner()

    }

    private fun getOkHttpClient(certificatePinner: CertificatePinner): OkHttpClient? {
        val builder = OkHttpClient.Builder()
        // 600 * 1000 ms is 600000 ms, or ten minutes; the readTimeout(600, SECONDS) below repeats
        // the same value.
        builder.readTimeout(600 * 1000.toLong(), TimeUnit.MILLISECONDS)
        builder.connectTimeout(600 * 1000.toLong(), TimeUnit.MILLISECONDS)
        builder.certificatePinner(certificatePinner)
        builder.readTimeout(600, TimeUnit.SECONDS)
        builder.authenticator(TokenAuthenticator())
        // The interceptor runs on every request, and the authenticator is consulted when a
        // response is 401.
        builder.addInterceptor(CustomInterceptor())
        return builder.build()
    }

    private fun getOkHttpClientWithoutPinner(): OkHttpClient? {
        val builder = OkHttpClient.Builder()
        builder.readTimeout(600 * 1000.toLong(), TimeUnit.MILLISECONDS)
        builder.connectTimeout(600 * 1000.toLong(), TimeUnit.MILLISECONDS)
        builder.readTimeout(600, TimeUnit.SECONDS)
        builder.authenticator(TokenAuthenticator())
        builder.addInterceptor(CustomInterceptor())
        return builder.build()
    }

    // Picks the pins for the host contained in the url, or null for unknown hosts
    private fun getCertificatePinner(url: String): CertificatePinner? {
        // Several hashes are added per host, and OkHttp accepts a connection if any one of that
        // host's hashes matches a key in the served chain. A certificate change is therefore
        // tolerated as long as one listed key stays in the chain. As in ApiClient, the first host
        // string the URL contains decides the pins.
        var certificatePinner: CertificatePinner? = null
        if (url.contains(GlobalCodes.TRACKING_BASE_SSL)) {
            certificatePinner = CertificatePinner.Builder()
                    .add(GlobalCodes.TRACKING_BASE_SSL, "sha256/YxJ4ehZNUdfpQ36HngfLZLSfaYg5Cs79sRrElmOUU0M=")
                    .add(GlobalCodes.TRACKING_BASE_SSL, "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add(GlobalCodes.TRACKING_BASE_SSL, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .build()
        }
        else if(url.contains(GlobalCodes.NON_TRACKING_BASE_SSL))
        {
            certificatePinner = CertificatePinner.Builder()
                    .add(GlobalCodes.NON_TRACKING_BASE_SSL, "sha256/p9cilUEtn9+uSzxHmTJCqS2sDsWJoh+/AyDp2kMGWfs=")
                    .add(GlobalCodes.NON_TRACKING_BASE_SSL, "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add(GlobalCodes.NON_TRACKING_BASE_SSL, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .build()

        }
        else if(url.contains(GlobalCodes.INSPIRED_BOOTH_SSL))
        {
            certificatePinner = CertificatePinner.Builder()
                    .add(GlobalCodes.INSPIRED_BOOTH_SSL, "sha256/a9EbZlRX7Ir3jgpgWD4I2yOJ1g7Z9WEqWmVJtX7XiCU=")
                    .add(GlobalCodes.INSPIRED_BOOTH_SSL, "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .build()

        }
        return certificatePinner
    }
}
