/*
 * Fetches two pieces of landing data over Retrofit and reports the outcome to a presenter: the
 * server time for a marathon, and a public key. LandingPageTimerPresenter constructs this model
 * with itself, and the model reads the activity context from it once, at construction, for its
 * preference work. Each request is enqueued asynchronously. Its callback parses or stores the body
 * and then calls back through mPresenter, which onDestroy clears so that replies arriving after
 * teardown are dropped. On a fresh timer body, module versions and the race time are stored in
 * shared preferences before success is reported with the formatted HTTP Date header.
 */
package com.brimeria.marathon2014.landing.response_data.model

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.landing.response_data.beans.MasterDataRequestBody
import com.brimeria.marathon2014.landing.response_data.beans.PublicKeyData
import com.brimeria.marathon2014.landing.response_data.beans.Timer
import com.brimeria.marathon2014.landing.response_data.presenter.ILandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.presenter.LandingPageTimerPresenter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Takes the concrete presenter so it can read the activity context during construction; after that
 * only the ILandingPageTimerPresenter interface is kept.
 */
class LandingPageTimerModel(mPresenter: LandingPageTimerPresenter) :
    ILandingPageTimerModel {
    private var mPresenter: ILandingPageTimerPresenter? = mPresenter
    /**
     * Captured once. It is null if the presenter had no live view at construction, and then the
     * version lookup and module-version saving are skipped.
     */
    private val mContext: Context? = mPresenter.getActivityContext()

    override fun getTimer(marathonName: String, selectedLanguage: String?) {
        try {

            if (mContext != null) {
                LibrarySharedPreferenceManager.getSavedStringDataFromPrefForVersioning(
                    mContext,
                    LibraryUtils.newKey("lastTimerVersion")
                )
            }
            // The time endpoint uses the common base URL while the public key comes from
            // VR_BASE_URL, so the same service interface is built against two hosts.
            val apiService = ApiClient.getClient(GlobalCodes.BASE_URL_COMMON)
                .create(LandingPageWebServices::class.java)

            // The request body pairs the language with the marathon name, and a null language is
            // passed through unchanged.
            val contact: Call<Timer> = apiService.getTime(
                MasterDataRequestBody(
                    selectedLanguage,
                    marathonName
                )
            )
                // Runs asynchronously, so getTimer returns before any callback fires, and the
                // outer catch only covers building and enqueuing the call.
                contact.enqueue(object : Callback<Timer> {
                    override fun onResponse(
                        call: Call<Timer>,
                        response: Response<Timer>
                    ) {
                        try {
                            val data = response.body()
                            // Parsed before the status check so that both the fresh-body path and
                            // the 304 path can hand the server's date to the presenter. It is null
                            // when the header is missing or unparseable.
                            val responseDate: String? =
                                formatResponseDate(response.headers().get("date"))
                            if (response.isSuccessful) {
                                // A 304 on the underlying network response means the server
                                // confirmed that the cached copy is current, so only the date is
                                // reported and nothing is saved again.
                                val code:Int? = response.raw().networkResponse?.code
                                if (response.raw().networkResponse != null && code != null && code == 304) {
                                    Log.d("@LandingModel", "304 Response $responseDate")
                                    mPresenter?.onTimerResponseSuccess(responseDate)
                                } else {
                                    // A fresh body updates module versions and the stored race
                                    // time before success is reported. A 2xx reply with no body
                                    // counts as a failure carrying the HTTP status message.
                                    if (data != null) {
                                        saveModuleLatesVersions(data)
                                        saveRaceTime(data.raceTime)
                                        mPresenter?.onTimerResponseSuccess(responseDate)
                                    } else {
                                        mPresenter?.onTimerResponseFailure(response.message())
                                    }
                                }



                            } else {
                                // The same 304 check is repeated for unsuccessful responses, so a
                                // not-modified reply is treated as success here too. Any other
                                // error passes the HTTP message on.
                                val code:Int? = response.raw().networkResponse?.code
                                if (response.raw().networkResponse != null && code != null && code == 304) {
                                    Log.d("@LandingModel", "304 Response $responseDate")
                                    mPresenter?.onTimerResponseSuccess(responseDate)
                                } else {
                                    mPresenter?.onTimerResponseFailure(response.message())
                                }


                            }

                        } catch (ex: Exception) {
                            // An exception while handling the reply is only logged, so the
                            // presenter gets neither a success nor a failure call for it.
                            Log.d("TAG", "onAttach: " + ex.message)
                        }

                    }

                    override fun onFailure(call: Call<Timer>, t: Throwable) {
                        // Network or conversion failures report a fixed message rather than the
                        // throwable's text.
                        mPresenter?.onTimerResponseFailure("Error")

                    }

                })

        } catch (ex: Exception) {
            Log.d("TAG", "onAttach: " + ex.message)
        }

    }

    override fun getApiKey() {


            val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL)
                .create(LandingPageWebServices::class.java)
            // The key endpoint is declared as a Retrofit property getter, and each read of it
            // yields a new Call.
            val contact = apiService.api
            contact.enqueue(object : Callback<PublicKeyData> {
                override fun onResponse(
                    call: Call<PublicKeyData>,
                    response: Response<PublicKeyData>
                ) {
                    // Read before branching so that every failure report carries the HTTP status.
                    val statusCode = response.code()
                    if (response.isSuccessful) {
                        var data = response.body()
                        try {
                            val status = data?.status
                            if (data != null) {
                                if (status != null) {
                                    // A true status hands the whole body to the presenter. A false
                                    // status reports failure, using the body's publicKey field as
                                    // the message along with the HTTP code.
                                    if (status) {
                                        mPresenter?.onPublicKeyResponseSuccess(data)
                                    } else {
                                        mPresenter?.onPublicKeyFailure(
                                            data.publicKey,
                                            statusCode
                                        )

                                    }
                                }

                            } else {
                                // A 2xx reply without a body is reported as a server error.
                                mPresenter?.onPublicKeyFailure("Server error", statusCode)
                            }

                        }
                        catch (ex:Exception)
                        {
                            Log.d("TAG", "onAttach: " + ex.message)
                            mPresenter?.onPublicKeyFailure("Server error", statusCode)
                        }

                    }
                    else {
                        try {
                            Log.d(" Error ", "${response.errorBody()}")
                            mPresenter?.onPublicKeyFailure("Server error", statusCode)
                        }
                        catch (ex:Exception)
                        {
                            Log.d("TAG", "onAttach: " + ex.message)
                        }

                    }
                }

                override fun onFailure(call: Call<PublicKeyData>, t: Throwable) {
                  // Zero is passed as the code because no HTTP response arrived.
                  mPresenter?.onPublicKeyFailure("Server error",0)
                }
            })


    }

    /**
     * Converts an HTTP Date header to "yyyy-MM-dd HH:mm:ss" in GMT, e.g. "Tue, 05 Mar 2024
     * 09:15:00 GMT" becomes "2024-03-05 09:15:00". The "HH" pattern is 24-hour, so afternoon hours
     * such as 12 or 14 keep their value. The ENGLISH locale is needed so day and
     * month names match whatever the device language is.
     */
    private fun formatResponseDate(responseTime: String?): String? {
        return try {
            val sourceFormatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
            sourceFormatter.timeZone = TimeZone.getTimeZone("GMT")
            // parse throws on a null or malformed header, and the catch turns that into a null
            // result.
            val cacheString: Date = sourceFormatter.parse(responseTime)
            val responseFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            // Formatting in GMT yields the server's UTC wall-clock time rather than the device's
            // local time.
            responseFormatter.timeZone = TimeZone.getTimeZone("GMT")

            responseFormatter.format(cacheString)

        } catch (ex: Exception) {
            Log.d("TAG", "onAttach: " + ex.message)
            null
        }
    }

    /**
     * Only a non-null race time overwrites the stored value, so a reply without one keeps the
     * previous entry.
     */
    private fun saveRaceTime(raceTime: String?) {
        try {
            if (raceTime != null) {
                LibrarySharedPreferenceManager.saveStringDataInPref(
                    mContext,
                    "raceTime",
                    raceTime
                )
            }
        } catch (ex: Exception) {
            Log.d("TAG", "onAttach: " + ex.message)
        }
    }

    private fun saveCurrentTime(responseTime: String?) {
        try {
            LibrarySharedPreferenceManager.saveStringDataInPref(
                mContext,
                "time",
                responseTime
            )
        } catch (ex: Exception) {
            Log.d("TAG", "onAttach: " + ex.message)
        }
    }

    /**
     * Only a non-empty list, with a context available, is handed to LibraryUtils.setNewVersion; an
     * empty or missing list leaves the stored versions untouched.
     */
    private fun saveModuleLatesVersions(data: Timer) {

        //auto populate module versioning
        try {
            val moduleData =
                data.dataList
            if (moduleData != null && moduleData.size > 0) {
                if (mContext != null) {
                    LibraryUtils.setNewVersion(mContext, moduleData)
                }
            }
        } catch (ex: Exception) {
            Log.d("TAG", "onAttach: " + ex.message)
        }
    }

    override fun onDestroy(changingConfiguration: Boolean) {
        try {
            // Clearing the presenter turns every later mPresenter?. call in pending callbacks into
            // a no-op.
            mPresenter = null
        } catch (ex: Exception) {
            Log.d("TAG", "onAttach: " + ex.message)
        }
    }

    /**
     * Delegates to the presenter, so it returns null once onDestroy has run.
     */
    override fun getAppContext(): Context? = try {
            mPresenter?.getAppContext()
        } catch (ex: Exception) {
            Log.d("TAG", "onAttach: " + ex.message)
            null
        }

    /**
     * Retrofit service. getTime posts the request body to the Time path and expects a Timer, and
     * the api getter fetches the public key with a GET.
     */
    interface LandingPageWebServices {
        @get:GET("openAPI/publicKey")
        val api: Call<PublicKeyData>


        @POST("Time")
        fun getTime(@Body masterDataRequestBody: MasterDataRequestBody?): Call<Timer>
  }

}
