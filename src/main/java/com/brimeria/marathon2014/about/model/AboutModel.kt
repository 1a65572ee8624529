/*
 * Loads the About screen content for a marathon in a chosen language, choosing between a cached
 * JSON string in preferences and a Retrofit POST to aboutTheApp. getData picks the source from
 * LibraryUtils.isLatestVersion, the cached string and connectivity. fetchDataFromCache parses the
 * cached JSON with Gson. fetchDataFromNetwork enqueues the call and passes a non-null body to
 * cacheData before reporting it. Results reach the caller only through the IAboutPresenter passed
 * to getData, via responseSuccess or responseError, and cache reads and writes share the key built
 * by insertUnderscore from "about" and the language.
 */
package com.brimeria.marathon2014.about.model

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.about.beans.AboutRequestBody
import com.brimeria.marathon2014.about.beans.AboutResponse
import com.brimeria.marathon2014.about.presenter.IAboutPresenter
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryNetworkUtils
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The constructor keeps only a context taken from the presenter; callbacks go to the presenter
 * passed to each getData call, not to this constructor argument.
 */
class AboutModel(presenter: IAboutPresenter) : IAboutModel {
    /**
     * Nullable and fixed: it is whatever activityContext returned when this model was built, and
     * it is never refreshed afterwards.
     */
    private val mContext: Context?
    override fun getData(
        marathonName: String?,
        aboutPresenter: IAboutPresenter?,
        selectedLanguage: String?
    ) {
        try {
            // Cached data for the selected language, if any
            val cachedData = LibraryUtils.insertUnderscore(
                "about",
                selectedLanguage
            )?.let {
                // Read only when insertUnderscore returned a non-null key; otherwise cachedData
                // stays null and the cache cannot be used.
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext,
                    it
                )
            }
            // When the version is current, the cache wins and the network is the fallback.
            // Otherwise the network wins and the cache is only the offline fallback. Example:
            // stale version, offline and cached JSON present serves the old copy; stale, offline
            // and no cache gives the no-connectivity error.
            if (LibraryUtils.isLatestVersion(
                    mContext,
                    LibraryUtils.insertUnderscore(
                        "about",
                        selectedLanguage
                    )
                )
            ) {
                // Current version with a stored copy needs no network traffic at all.
                if (cachedData != null) {
                    fetchDataFromCache(aboutPresenter, cachedData)
                } else {
                    if (LibraryNetworkUtils.isOnline(mContext)) {
                        Log.d("@AboutData", "@@Inside fetchFromNetwork")
                        fetchDataFromNetwork(marathonName, aboutPresenter, selectedLanguage)
                    } else { //Send error message as no internet connection
                        aboutPresenter?.responseError(mContext?.resources?.getString((R.string.error_no_internet_connectivity)))
                    }
                }
            } else {
                // Stale version: refresh from the server even though a cached copy may exist.
                if (LibraryNetworkUtils.isOnline(mContext)) {
                    fetchDataFromNetwork(marathonName, aboutPresenter, selectedLanguage)
                } else {
                    if (cachedData != null) {
                        fetchDataFromCache(aboutPresenter, cachedData)
                    } else {
                        //Send error message as no internet connection
                        aboutPresenter?.responseError(mContext?.resources?.getString((R.string.error_no_internet_connectivity)))
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    private fun fetchDataFromCache(
        aboutPresenter: IAboutPresenter?,
        cachedData: String?
    ) { //get data from cache
        if (cachedData != null) {
            try {
                val aboutResponse =
                    Gson().fromJson(cachedData, AboutResponse::class.java)
                //Set data
                aboutPresenter?.responseSuccess(aboutResponse)
            } catch (e: JsonSyntaxException) {
                Log.d("TAG", "onAttach: " + e.message)
            }
        }
    }

    private fun fetchDataFromNetwork(
        marathonName: String?,
        aboutPresenter: IAboutPresenter?,
        selectedLanguage: String?
    ) { //Network Call
        // A service is created for every fetch from the client for the common base URL.
        val apiService: AboutService =
            ApiClient.getClient(GlobalCodes.BASE_URL_COMMON)
                .create<AboutService>(AboutService::class.java)
        // The body carries the marathon name and language, and either may be null.
        val call: Call<AboutResponse> = apiService.getAbouttheAppData(
            AboutRequestBody(marathonName, selectedLanguage)
        )
        // enqueue runs asynchronously, so getData returns before either callback fires; the
        // callbacks capture aboutPresenter and selectedLanguage.
        call.enqueue(object : Callback<AboutResponse> {
            override fun onResponse(
                call: Call<AboutResponse>,
                response: Response<AboutResponse>
            ) {
                // isSuccessful means an HTTP 2xx code, yet the body can still be null; then
                // nothing is cached but responseSuccess(null) is still called. A non-2xx reply
                // passes the HTTP status message to responseError, and that message may be empty.
                if (response.isSuccessful) {
                    //Success
                    try {
                        val aboutResponse: AboutResponse? = response.body()
                        Log.d("@AboutData", aboutResponse.toString())
                        if (aboutResponse != null) {
                            // The copy is written before the presenter is notified, so the next
                            // getData can find it; an exception in this block becomes a no-data
                            // error.
                            cacheData(aboutResponse, selectedLanguage)
                        }
                        //Set data
                        aboutPresenter?.responseSuccess(aboutResponse)
                    } catch (e: Exception) {
                        aboutPresenter?.responseError(
                            mContext?.resources?.getString(R.string.error_no_data_available)
                        )
                        Log.d("@@AboutData", "Failure")
                    }
                } else {
                    //server error
                    aboutPresenter?.responseError(response.message())
                    Log.d("@@AboutData", "Failure")
                }
            }

            // Reached on transport problems such as no connection or a timeout, and on failures
            // while building the request or converting the response; all of them map to the
            // generic no-data message.
            override fun onFailure(
                call: Call<AboutResponse>,
                t: Throwable
            ) { //failure
                Log.d("@@AboutData", "Failure")
                aboutPresenter?.responseError(
                    mContext?.resources?.getString(R.string.error_no_data_available)
                )
            }
        })
    }

    /**
     * Serializes the response back to JSON with Gson so that fetchDataFromCache can parse it into
     * the same class; when the key is null nothing is stored.
     */
    fun cacheData(
        aboutResponse: AboutResponse?,
        selectedLanguage: String?
    ) { // Writing new data into cache
        try {
            Log.d("@@AboutData", "Data Cached")
            val jsonObj = Gson().toJson(aboutResponse)
            val key = LibraryUtils.insertUnderscore("about", selectedLanguage)
            if (key != null) {
                LibrarySharedPreferenceManager.saveStringDataInPref(
                    mContext,
                    key,
                    jsonObj
                )
                // Uses the same key that getData passes to isLatestVersion, and it runs only after
                // the data itself has been saved.
                LibraryUtils.setOldVersion(
                    mContext,
                    LibraryUtils.insertUnderscore("about", selectedLanguage)
                )
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Retrofit endpoint resolved against BASE_URL_COMMON; the request body is the serialized
     * AboutRequestBody.
     */
    interface AboutService {
        @POST("aboutTheApp")
        fun getAbouttheAppData(@Body aboutRequestBody: AboutRequestBody): Call<AboutResponse>
    }

    init {
        // Reads activityContext during construction, so the presenter must already hold its view
        // when it creates this model.
        mContext = presenter.activityContext
    }
}
