/*
 * Loads and caches the data the landing screen needs, and reports search and master data results
 * back to a presenter. Search keys and master data each come either from shared preferences or
 * from a Retrofit request. The choice depends on a version check and on connectivity. Fresh
 * network results are written back to preferences and marked with setOldVersion under the same key
 * the check reads. Token, live-flag and download-count requests only write preferences and log.
 * Every request runs asynchronously through enqueue, and presenter callbacks are guarded by a null
 * check on mPresenter, so they stop once onDestroy clears it.
 */
package com.brimeria.marathon2014.landing.response_data.model

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.beans.Status
import com.brimeria.marathon2014.common.response_data.beans.masterdata_events.MasterData
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.shared_pref.EncryptionHelper
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryNetworkUtils
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import com.brimeria.marathon2014.landing.response_data.beans.Download
import com.brimeria.marathon2014.landing.response_data.beans.GeofenceData
import com.brimeria.marathon2014.landing.response_data.beans.MarathonName
import com.brimeria.marathon2014.landing.response_data.beans.MasterDataRequestBody
import com.brimeria.marathon2014.landing.response_data.beans.SearchKeys
import com.brimeria.marathon2014.landing.response_data.beans.SearchRequestBody
import com.brimeria.marathon2014.landing.response_data.beans.TokenOutput
import com.brimeria.marathon2014.landing.response_data.presenter.ILandingPagePresenter
import com.brimeria.marathon2014.landing.response_data.presenter.LandingPagePresenter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Takes the concrete presenter so its context can be read once during construction; after that the
 * reference is kept only through the ILandingPagePresenter interface.
 */
class LandingPageModel(mPresenter: LandingPagePresenter) : ILandingPageModel {
    /**
     * Nullable so onDestroy can detach the presenter; every callback below checks it before
     * reporting, which is why results arriving after onDestroy never reach the presenter.
     */
    private var mPresenter: ILandingPagePresenter? = mPresenter
    /**
     * Captured once when the model is built and never cleared, so preference reads and writes
     * inside callbacks keep working after onDestroy, unlike getAppContext.
     */
    private val mContext: Context? = mPresenter.getAppContext()

    /**
     * Asks the presenter on every call rather than returning mContext, so it yields null once
     * onDestroy has run; an exception from the presenter is logged and also ends in null.
     */
    override fun getAppContext(): Context? {
        try {
            if (mPresenter != null) {
                return mPresenter?.getAppContext()
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        return null
    }

    /**
     * Chooses between cache and network in two orders, depending on isLatestVersion for the
     * language's search key. When the version is current, a cached entry wins, and the network is
     * tried only if nothing is cached. When it is not current, the network wins, and the cache is
     * only a fallback while offline. Example: current version, no cached entry and an offline
     * device give onSearchResponseFailure with the no-internet string; an outdated version, an
     * offline device and a cached entry give the cached keys.
     */
    override fun getSearchKeys(marathonName: String?, selectedLanguage: String?) {
        try {
            val strKey = LibraryUtils.insertUnderscore("searchKeys", selectedLanguage)
            // A null key skips every branch, so the presenter gets no callback at all.
            if (strKey != null) {
                // Read before the version check so that both branches can fall back to it.
                val searchCacheData = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, strKey)
                if (LibraryUtils.isLatestVersion(mContext, LibraryUtils.insertUnderscore("searchKeys", selectedLanguage))) {
                    if (searchCacheData != null) {
                        fetchDataFromCache(searchCacheData)
                    } else {
                        if (LibraryNetworkUtils.isOnline(mContext)) {
                            Log.d("@getSearchKeys", "@@Inside fetchFromNetwork")
                            fetchDataFromNetwork(marathonName, selectedLanguage)
                        } else {
                            if (mPresenter != null) {
                                mPresenter!!.onSearchResponseFailure(mContext?.resources?.getString(R.string.error_no_internet_connectivity))
                            }
                        }
                    }
                } else {
                    if (LibraryNetworkUtils.isOnline(mContext)) {
                        fetchDataFromNetwork(marathonName, selectedLanguage)
                    } else {
                        // Stale cached keys are still served while offline instead of failing.
                        if (searchCacheData != null) {
                            fetchDataFromCache(searchCacheData)
                        } else {
                            if (mPresenter != null) {
                                mPresenter!!.onSearchResponseFailure(mContext?.resources?.getString(R.string.error_no_internet_connectivity))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Requests a token and stores it under "token_id_2019"; nothing is passed back to the
     * presenter, so callers learn of the result only through that preference.
     */
    override fun getToken(marathonName: String?, selectedLanguage: String?) {
        val landingPageWebServices = ApiClient.getClient(GlobalCodes.BASE_URL_TRACKING_GENERIC)
            .create(LandingPageWebServices::class.java)
        val tokencall: Call<TokenOutput>
        // If either argument is null, the request is still sent, with a null body, instead of
        // being skipped.
        if (marathonName == null || selectedLanguage == null) {
            tokencall = landingPageWebServices.getToken(null)
        } else {
            tokencall = landingPageWebServices.getToken(
                MarathonName(marathonName, selectedLanguage)
            )
        }

        tokencall.enqueue(object : Callback<TokenOutput> {
            override fun onResponse(
                call: Call<TokenOutput>,
                response: Response<TokenOutput>
            ) {

                if (response.isSuccessful) {
                    // The token is kept only when the HTTP call succeeded, status.code equals "0"
                    // ignoring case, and the token is non-empty; any other outcome leaves the
                    // previously stored token in place.
                    if (response.body()?.status != null && response.body()?.status?.code != null && (response.body()?.status?.code?:"").equals(
                            "0", ignoreCase = true) && LibraryUtils.notEmpty(response.body()?.token)
                    ) {
                        try {
                            LibrarySharedPreferenceManager.saveStringDataInPref(
                                mContext, "token_id_2019",
                                response.body()?.token
                            )
                        } catch (e: Exception) {
                            Log.d("TAG", "onAttach: " + e.message)
                        }

                        Log.d("Token Received", response.body()?.token.toString());
                    }
                } else Log.d("Token service Error ",response.message())

            }

            // A transport failure only logs, and the stored token is left untouched.
            override fun onFailure(call: Call<TokenOutput>, t: Throwable) {
                Log.d("Token service Error ",t.message.toString())
            }
        })

    }

    /**
     * Fetches a plain string and stores it under "LIVEVDN"; like getToken, it reports nothing to
     * the presenter.
     */
    override fun getLive() {
        val landingPageWebServices = ApiClient.getClient("https://geo-checker.vindral.com/")
            .create(LandingPageWebServices::class.java)
        val tokencall: Call<String> = landingPageWebServices.getLive()

        tokencall.enqueue(object : Callback<String> {
            override fun onResponse(
                call: Call<String>,
                response: Response<String>
            ) {

                if (response.isSuccessful) {
                    // A successful but empty body writes nothing, so the previous value stays.
                    if (LibraryUtils.notEmpty(response.body())) {
                        try {
                            LibrarySharedPreferenceManager.saveStringDataInPref(
                                mContext, "LIVEVDN",
                                response.body()
                            )
                        } catch (e: Exception) {
                            Log.d("TAG", "onAttach: " + e.message)
                        }

                        Log.d("Token Received", response.body().toString());
                    }
                } else {
                    // An HTTP error overwrites the value with "false", whereas a transport failure
                    // in onFailure leaves the old value, so "false" appears only after the server
                    // answered with an error code.
                    LibrarySharedPreferenceManager.saveStringDataInPref(
                        mContext, "LIVEVDN",
                        "false")
                    Log.d("Token service Error ", response.message())
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                Log.d("Token service Error ",t.message.toString())
            }
        })
    }

    /**
     * Sends device details for marathonName, and on an HTTP success records DOWNLOAD_COUNT_SUCCESS
     * and the device version under oldKey("APP_VERSION"). Building the request sits inside the
     * same try as enqueue, so any exception before enqueue means no request is sent.
     */
    override fun downloadCount(marathonName: String?) {
        try {
        val landingPageWebServices = ApiClient.getClient(GlobalCodes.BASE_URL_COMMON)
            .create(LandingPageWebServices::class.java)

        // All seven values come from preferences that must have been saved earlier; if any of them
        // is missing, the request changes below.
        val imeino = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "IMEI_NO")
        val platform = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "DEVICE_PLAFORM")
        val device = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "DEVICE_INFO")
        val deviceversion = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "DEVICE_VERSION")
        val osversion = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "DEVICE_OS_VERSION")
        val isRunner = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "IsRunnerParticipant")
        val deviceRegion = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext,
            "DEVICE_REGION")

            Log.d(
                "Download",
                imeino + "-" + device + "-" + platform + "-" + deviceversion + "-" + osversion + "-" + deviceRegion + "-" + isRunner)

            Log.d("Version", "OS" + osversion)
            Log.d("Version", "PAL" + platform)
            Log.d("Version", "DEVIC" + device)

        // Read through MyApp.context rather than mContext; if that context is null, token stays
        // null, and so do key and iv.
        val token = MyApp.context?.let {
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                it, "public_keyNew"
            )
        }
        Log.d("TAG", "downloadCount123:" + (token != null) + " ")
        // AES key is the first 32 characters, the IV the first 16
        val key = token?.substring(0, 32)
        val iv = token?.substring(0, 16)

        val jsonInString = Gson().toJson(imeino)

        val imei = EncryptionHelper.getInstance(MyApp.context).encryptAESWithIV(imeino, key, iv)

        val tokencall: Call<Status>

        // A single null among the eight values sends a null body rather than a partially filled
        // Download.
        if (imeino == null || platform == null || device == null || deviceversion == null || osversion == null || deviceRegion == null || isRunner == null || marathonName == null) {
            tokencall = landingPageWebServices.downloadCount(null)
        } else {
            tokencall = landingPageWebServices.downloadCount(
                Download(
                    imeino, platform, device, deviceversion, osversion, deviceRegion, isRunner, marathonName
                )
            )
        }

        tokencall.enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>, response: Response<Status>) {
                // Success is judged by the HTTP status alone; the Status body is only logged, so
                // any 2xx response marks the download as counted whatever the body says.
                if (response.isSuccessful) {
                    try {
                        val status = response.body()

                        if (status != null) {
                            Log.d("DownloaCount Statis", status.message.toString())
                        }
                        // The flag is written only when a context was captured at construction,
                        // while the version write below passes mContext even when it is null.
                        if (mContext != null) {
                            LibrarySharedPreferenceManager.saveBooleanDataInPref(
                                mContext,
                                "DOWNLOAD_COUNT_SUCCESS",
                                true
                            )
                        }
                        LibrarySharedPreferenceManager.saveStringDataInPref(
                            mContext,
                            LibraryUtils.oldKey("APP_VERSION"),
                            deviceversion
                        )

                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }


                } else {
                    Log.d("Download statuscode", response.code().toString() + "")
                }
            }

            override fun onFailure(call: Call<Status>, t: Throwable) {
                Log.d("Download fail", "" + t)
            }
        })
    }catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)}
    }

    /**
     * Fetches master data only when needed. With a current version, it fetches only when the
     * cached "masterdata" is missing or is the literal "[]"; with an outdated version, it always
     * fetches. Offline, neither case does anything, and the presenter gets no callback. Example: a
     * current version, a cached "[]" and an online device trigger a request; a current version
     * with a non-empty cache triggers none.
     */
    override fun getMasterData(marathonName: String?, selectedLanguage: String?) {
        if (LibraryUtils.isLatestVersion(mContext,
                "masterdata")
        ) {
            val masterData: String? =
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext,
                    "masterdata")
            if (masterData == null || masterData == "[]") {
                if (LibraryNetworkUtils.isOnline(mContext)) {
                    getMasterDataFronNetwork(marathonName, selectedLanguage)
                }
            }
        } else {
            if (LibraryNetworkUtils.isOnline(mContext)) {
                getMasterDataFronNetwork(marathonName, selectedLanguage)
            }
        }
    }


    /**
     * Only the presenter reference is dropped; requests already enqueued still complete, and their
     * preference writes still happen.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        try {
            mPresenter = null
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Parses the cached JSON back into SearchKeys and reports it synchronously to the presenter;
     * malformed JSON is only logged, and the presenter then hears nothing.
     */
    private fun fetchDataFromCache(searchCacheData: String) {
        try {
            val gson = Gson()
            val searchKeys =
                gson.fromJson<SearchKeys>(searchCacheData, SearchKeys::class.java)
            if (mPresenter != null) {
                mPresenter!!.onSearchResponseSuccess(searchKeys)
            }
        } catch (syntaxException: JsonSyntaxException) {
            Log.d("TAG", "onAttach: " + syntaxException.message)
        }
    }

    private fun fetchDataFromNetwork(marathonName: String?, selectedLanguage: String?) {
        try {
            val landingPageWebServices = ApiClient.getClient(GlobalCodes.BASE_URL_SEARCH)
                .create(LandingPageWebServices::class.java)
            val call: Call<SearchKeys>
            // The device type comes from a string resource; with no context it is null and, like a
            // missing argument, produces a null request body.
            val deviceType: String? = mContext?.getString(R.string.landing_device_type)
            if (deviceType == null || marathonName == null || selectedLanguage == null) {
                call = landingPageWebServices.getSearchKeys(null)
            } else {
                call = landingPageWebServices.getSearchKeys(
                    SearchRequestBody(
                        marathonName, selectedLanguage, deviceType
                    )
                )
            }
            call.enqueue(object : Callback<SearchKeys> {
                override fun onResponse(
                    call: Call<SearchKeys>,
                    response: Response<SearchKeys>
                ) {
                    try {
                        if (mPresenter != null) {
                            // A non-2xx response falls through without any presenter callback,
                            // unlike onFailure below, which reports a failure.
                            if (response.isSuccessful) {
                                val searchKeysData = response.body()
                                if (searchKeysData != null) {
                                    // Cached before notifying, so a presenter reading preferences
                                    // inside its callback already sees the new data.
                                    cacheData(searchKeysData, selectedLanguage)
                                    mPresenter?.onSearchResponseSuccess(searchKeysData)
                                } else {
                                    mPresenter?.onSearchResponseFailure(
                                        mContext?.resources?.getString(
                                            R.string.error_no_data_available
                                        )
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }

                override fun onFailure(call: Call<SearchKeys>, t: Throwable) {
                    if (mPresenter != null) {
                        mPresenter?.onSearchResponseFailure(
                            mContext?.resources?.getString(R.string.error_no_data_available)
                        )
                    }
                }
            })
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Stores the keys as JSON under the same per-language key that getSearchKeys reads. It then
     * calls setOldVersion with that key, which is the key isLatestVersion is asked about on the
     * next getSearchKeys.
     */
    private fun cacheData(searchKeysData: SearchKeys, selectedLanguage: String?) {
        try {
            Log.d("@@SearchData", "Data Cached")
            val gson = Gson()
            val jsonInString = gson.toJson(searchKeysData)
            val strKey = LibraryUtils.insertUnderscore("searchKeys", selectedLanguage)
            if (strKey != null) {
                LibrarySharedPreferenceManager.saveStringDataInPref(
                    mContext, strKey, jsonInString
                )
            }
            LibraryUtils.setOldVersion(
                mContext,
                LibraryUtils.insertUnderscore("searchKeys", selectedLanguage)
            )
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Both arguments go into the request body even when null; unlike the other requests, there is
     * no null-body path here.
     */
    private fun getMasterDataFronNetwork(marathonName: String?, selectedLanguage: String?) {
        try {
            val landingPageWebServices = ApiClient.getClient(GlobalCodes.BASE_URL_MASTERDATA)
                .create(LandingPageWebServices::class.java)
            val masterdatacall =
                landingPageWebServices.getMasterData(
                    MasterDataRequestBody(
                        selectedLanguage, marathonName
                    )
                )
            masterdatacall.enqueue(object : Callback<MasterData> {

                override fun onResponse(
                    call: Call<MasterData>,
                    response: Response<MasterData>
                ) {
                    if (response.isSuccessful) {
                        val masterData = response.body()
                        // If the presenter has been detached, the response is dropped entirely,
                        // including the cache write, so nothing is stored.
                        if (mPresenter != null) {
                            // The presenter is told of success before cacheMasterData runs, so
                            // preferences still hold the previous master data during that
                            // callback.
                            mPresenter?.onMasterDataResponseSuccess()
                            cacheMasterData(masterData)
                        }
                    } else {
                        if (mPresenter != null) {
                            mPresenter?.onMasterDataResponseFailure()
                        }
                    }
                }

                override fun onFailure(call: Call<MasterData>, t: Throwable) {
                    try {
                        if (mPresenter != null) {
                            mPresenter?.onMasterDataResponseFailure()
                        }
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }
            })
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Serialises only the inner masterData field, not the wrapper, and then marks "masterdata"
     * with setOldVersion, the key that getMasterData checks; a null response body stores nothing.
     */
    private fun cacheMasterData(masterData: MasterData?) {
        if (masterData != null) {
            try {
                val masterdata =
                    masterData.masterData
                val gson = Gson()
                val jsonInString = gson.toJson(masterdata)
                LibrarySharedPreferenceManager.saveStringDataInPref(
                    mContext,
                    "masterdata",
                    jsonInString
                )
                LibraryUtils.setOldVersion(mContext, "masterdata")
                Log.d("masterdata", jsonInString)
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: " + e.message)
            }
        }
    }

    /**
     * Retrofit endpoint definitions with relative paths. Each caller builds the service on a
     * different base URL through ApiClient.getClient, so this one interface targets several hosts.
     */
    interface LandingPageWebServices {
        /**
         * Sends both values as query parameters of a GET instead of a request body.
         */
        @GET("storeData")
        fun getGeofence(
            @Query("marathonName") name: String,
            @Query("lang") module: String
        ): Call<GeofenceData>

        @POST("GenerateToken")
        fun getToken(@Body marathonName: MarathonName?): Call<TokenOutput>

        @GET("use-vdn")
        fun getLive(): Call<String>


        /**
         * The POST endpoints accept a nullable body, which the callers above send when required
         * fields are missing.
         */
        @POST("DownloadCount")
        fun downloadCount(@Body body: Download?): Call<Status>

        @POST("MasterData")
        fun getMasterData(@Body masterData: MasterDataRequestBody?): Call<MasterData>

        @POST("getSearchModule")
        fun getSearchKeys(@Body marathonNameRequestBody: SearchRequestBody?): Call<SearchKeys>
    }
}
