/*
 * Loads CMS page data for one marathon module and language, either from JSON cached in shared
 * preferences or through a Retrofit request, and passes results and errors to the presenter it was
 * built with. getData picks the source. The network path caches a usable response before passing
 * it on. The cache path parses the stored JSON back into CmsMain. Cache entries and version marks
 * share the key that LibraryUtils.insertUnderscore builds from module and language.
 */
package com.brimeria.marathon2014.cms_pages.response_data.model

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cms_pages.response_data.beans.CmsMain
import com.brimeria.marathon2014.cms_pages.response_data.presenter.ICmsPresenter
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryNetworkUtils
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

class CmsPagesModel (private val mPresenter: ICmsPresenter?) : ICmsModel {

    /**
     * Read only once, when the model is built, so the presenter must already hold a live view
     * then; otherwise this stays null for every cache, connectivity and error-string lookup.
     */
    private val mContext: Context? = mPresenter?.getActivityContext()

    override fun getAppContext(): Context? {
        return mPresenter?.getAppContext()
    }

    interface CmsPagesService {
        @GET("getModuleURL?platform=android&time=")
        fun getCmsInfo(@Query("marathonName") name: String, @Query("module") module: String, @Query("lang") language: String): Call<CmsMain>
    }

    /**
     * When LibraryUtils.isLatestVersion is true for the key, the cache wins and the network is
     * used only if nothing is cached. Otherwise the network wins and the cache is used only while
     * offline. With neither source available, the presenter gets the no-connectivity message.
     * Example: the version check is false, the device is offline and cached text exists, so
     * fetchCmsDataFromCache runs.
     */
    override fun getData(marathonName: String, moduleName: String, selectedLanguage: String) {
        // This is null when no key can be built or nothing is saved under it, and both branches
        // treat that as no cache.
        var cmsDataFromCache = LibraryUtils.insertUnderscore(moduleName,selectedLanguage)?.let {
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, it)
        }
        if (LibraryUtils.isLatestVersion(mContext,LibraryUtils.insertUnderscore(moduleName,selectedLanguage))) {
            if (cmsDataFromCache != null) {
                fetchCmsDataFromCache(cmsDataFromCache)
            } else {
                if (LibraryNetworkUtils.isOnline(mContext)) {
                    Log.i("@CmsPagesModel", "data from Network")
                    fetchCmsDataFromNetwork(marathonName, moduleName, selectedLanguage)
                } else {
                    mPresenter?.onCmsResponseFailure(
                            mContext?.getResources()?.getString(R.string.error_no_internet_connectivity
                            ))
                }
            }
        } else {
            if (LibraryNetworkUtils.isOnline(mContext)) {
                fetchCmsDataFromNetwork(marathonName, moduleName, selectedLanguage)
            } else {
                if (cmsDataFromCache != null) {
                    fetchCmsDataFromCache(cmsDataFromCache)
                } else {
                    mPresenter?.onCmsResponseFailure(
                            mContext?.getResources()?.getString(R.string.error_no_internet_connectivity
                            ))
                }
            }
        }
    }

    override fun onDestroy(changingConfiguration: Boolean) {}

    private fun fetchCmsDataFromNetwork(
            marathonName: String,
            moduleName: String,
            selectedLanguage: String
    ) {
        val apiService = ApiClient.getClient(GlobalCodes.BASE_URL_CMS).create(CmsPagesService::class.java)
        val call = apiService.getCmsInfo(marathonName, moduleName, selectedLanguage)
        // A 2xx reply whose body and eventList are non-null is cached and passed on. A null body
        // or list gives the no-data message, as does a transport failure. Any other status passes
        // the HTTP message.
        call.enqueue(object : Callback<CmsMain> {
            override fun onResponse(call: Call<CmsMain>, response: Response<CmsMain>) {
                if (response.isSuccessful) {
                    val mainResponse = response.body()
                    if (mainResponse != null) {
                        if (mainResponse.eventList != null) {
                            Log.d("@CmsPagesModel", "@@data$mainResponse")
                            // Caching comes before the success callback, and cacheCmsData catches
                            // its own exceptions, so a failed save still delivers the data.
                            cacheCmsData(mainResponse, moduleName, selectedLanguage)
                            mPresenter?.onCmsResponseSuccess(mainResponse)
                        } else {
                            mPresenter?.onCmsResponseFailure(mContext?.getResources()?.getString(R.string.error_no_data_available
                            ))
                        }
                    } else {
                        mPresenter?.onCmsResponseFailure(mContext?.getResources()?.getString(R.string.error_no_data_available
                        ))
                    }
                } else {
                    mPresenter?.onCmsResponseFailure(response.message())
                }
            }

            override fun onFailure(call: Call<CmsMain>, t: Throwable) {
                mPresenter?.onCmsResponseFailure(mContext?.getResources()?.getString(R.string.error_no_data_available
                ))
            }
        })
    }

    /**
     * Malformed JSON is only logged, so in that case the presenter gets no callback at all.
     */
    private fun fetchCmsDataFromCache(strData: String?) {
        try {
            val gson = Gson()
            val mainResponse = gson.fromJson(strData, CmsMain::class.java)
            mPresenter?.onCmsResponseSuccess(mainResponse)
        } catch (e: JsonSyntaxException) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * A null key skips both steps. The version mark is set only after saveStringDataInPref returns
     * without throwing. Any exception is logged and dropped.
     */
    private fun cacheCmsData(mainResponse: CmsMain, engName: String, selectedLanguage: String) {
        try {
            val gson = Gson()
            var convertedJson = gson.toJson(mainResponse)
            val key = LibraryUtils.insertUnderscore(engName,selectedLanguage)
            if (key != null) {
                LibrarySharedPreferenceManager.saveStringDataInPref(mContext, key, convertedJson)
                LibraryUtils.setOldVersion(mContext,LibraryUtils.insertUnderscore(engName,selectedLanguage))
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

}
