/*
 * Loads cheer card templates and stickers for the presenter, choosing at call time between a
 * Retrofit POST and the JSON last saved in shared preferences. Each public getter checks
 * connectivity with mContext: online, it posts a MarathonName body through TemplateServices, then
 * serializes an accepted body with Gson under a fixed key before handing it on; offline, it reads
 * that key back and parses it. Templates and stickers use separate keys, "cheercard_2023" and
 * "cheercards_stickers", so one cache never feeds the other. mContext is read once, at
 * construction, and is kept even after mPresenter is cleared.
 */
package com.brimeria.marathon2014.cheer_cards_native.response_data.model

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.CheerCardStickersResponse
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.CheerCardTemplateResponse
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.MarathonName
import com.brimeria.marathon2014.cheer_cards_native.response_data.presenter.ICheerCardPresenter
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryNetworkUtils
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Model for cheer card templates and stickers: online it fetches from the network and caches the
 * body, offline it replays the cached JSON. All results go back through mPresenter, which may be
 * null after a final destroy, so every callback is a no-op then.
 */
class CheerCardModel(private var mPresenter: ICheerCardPresenter?) : ICheerCardModel {

    /**
     * Captured once while the presenter is being built; it is null if no presenter was given or
     * the presenter returns no context, and then the connectivity check, the cache and the string
     * lookups all receive null.
     */
    private val mContext = mPresenter?.getActivityContext()

    /**
     * The presenter reference is kept across configuration changes; a plain destroy drops it.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        if (!changingConfiguration) {
            mPresenter = null
        }
    }

    /**
     * Returns null once a non-configuration destroy has cleared mPresenter.
     */
    override fun getAppContext(): Context? {
        return mPresenter?.getAppContext()
    }

    /**
     * Either a network call or a cache read; in both paths the result arrives later through
     * mPresenter, never as a return value.
     */
    override fun getImageData() {
        if (
            LibraryNetworkUtils.isOnline(mContext)
        ) {
            fetchImageDataFromNetwork()
        } else {
            // Offline: fall back to the last cached template response
            val strData = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext,
                "cheercard_2023"
            )
            // Null means no template response was ever cached, for example on the first offline
            // launch.
            if (strData != null) {
                fetchImageDataFromCache(strData)
            } else {
                // The message is null when mContext is null; the presenter then substitutes its
                // own no-data text.
                mPresenter?.onTemplateImageResponseFailure(mContext?.resources?.getString(R.string.error_no_internet_connectivity))
            }
        }
    }

    override fun getStickersData() {
        if (
            LibraryNetworkUtils.isOnline(mContext)
        ) {
            fetchStickersDataFromNetwork()
        } else {
            // Offline: fall back to the last cached stickers response
            val strData = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext,
                "cheercards_stickers"
            )
            if (strData != null) {
                fetchStickersDataFromCache(strData)
            } else {
                mPresenter?.onStickersResponseFailure(mContext?.resources?.getString(R.string.error_no_internet_connectivity))
            }
        }
    }

    /**
     * Asynchronous; the callback runs after this method returns, so mPresenter may have been
     * cleared by then and the calls become no-ops.
     */
    private fun fetchStickersDataFromNetwork() {
        ApiClient.getClient(GlobalCodes.BASE_URL_CHEER_CARDS)
            .create<TemplateServices>(TemplateServices::class.java)
            .getStickers(
                MarathonName(GlobalCodes.MARATHON_NAME)
            )
            .enqueue(object : Callback<CheerCardStickersResponse> {
                override fun onResponse(
                    call: Call<CheerCardStickersResponse>,
                    response: Response<CheerCardStickersResponse>
                ) {
                    // Unlike templates, any 2xx stickers body is accepted without a status code
                    // check, and even a null body is cached, as Gson writes the text null, which
                    // later parses back to null and ends in the presenter's no-data error.
                    if (response.isSuccessful) {
                        val mainData = response.body()
                        Log.d("@@DataSize", mainData?.stickerList?.size.toString())
                        cacheStickerData(mainData)
                        mPresenter?.onStickersResponseSuccess(mainData)
                    } else {
                        // Passes the HTTP reason phrase, for example for a 500 response.
                        mPresenter?.onStickersResponseFailure(response.message())
                    }
                }

                // The Throwable is dropped; the view only ever sees the generic no-data text.
                override fun onFailure(call: Call<CheerCardStickersResponse>, t: Throwable) {
                    mPresenter?.onStickersResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                }

            })
    }

    /**
     * Exceptions are only logged, so a failed save still lets the caller go on to notify the
     * presenter.
     */
    private fun cacheStickerData(mainData: CheerCardStickersResponse?) {
        try {
            val editor = Gson().toJson(mainData)
            LibrarySharedPreferenceManager.saveStringDataInPref(
                mContext,
                "cheercards_stickers",
                editor
            )
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * On malformed JSON only a log line is written and the presenter is not called at all, so the
     * view gets neither a result nor an error.
     */
    private fun fetchStickersDataFromCache(strImageData: String) {
        try {
            val mainData = Gson().fromJson(
                strImageData,
                CheerCardStickersResponse::class.java
            )
            mPresenter?.onStickersResponseSuccess(mainData)
        } catch (e: JsonSyntaxException) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Same shape as the stickers request, but success also needs the body's status code.
     */
    private fun fetchImageDataFromNetwork() {
        ApiClient.getClient(GlobalCodes.BASE_URL_CHEER_CARDS)
            .create<TemplateServices>(TemplateServices::class.java)
            .getImages(
                MarathonName(GlobalCodes.MARATHON_NAME)
            )
            .enqueue(object : Callback<CheerCardTemplateResponse> {
                override fun onResponse(
                    call: Call<CheerCardTemplateResponse>,
                    response: Response<CheerCardTemplateResponse>
                ) {
                    if (response.isSuccessful) {
                        val mainData = response.body()
                        // Accepts only the string "0": a status of code "1" with message "x" goes
                        // to the failure path with "x", and a body without a status gets the
                        // generic no-data text.
                        if ((mainData?.status?.code) != null
                            && mainData?.status?.code == "0"
                        ) {
                            Log.d("@@DataSize", mainData?.templateList?.size.toString())
                            cacheImageData(mainData)
                            mPresenter?.onTemplateImageResponseSuccess(mainData)
                        } else {
                            // A present status forwards its message, which may itself be null and
                            // is then replaced by the presenter.
                            mainData?.status?.let {
                                mPresenter?.onTemplateImageResponseFailure(it.message)
                            } ?: mPresenter?.onTemplateImageResponseFailure(
                                mContext?.resources?.getString(R.string.error_no_data_available)
                            )
                        }
                    } else {
                        mPresenter?.onTemplateImageResponseFailure(response.message())
                    }
                }

                override fun onFailure(call: Call<CheerCardTemplateResponse>, t: Throwable) {
                    mPresenter?.onTemplateImageResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                }

            })
    }

    /**
     * Called only for status "0" responses, so the offline cache only ever replays an accepted
     * template list.
     */
    private fun cacheImageData(mainData: CheerCardTemplateResponse?) {
        try {
            val editor = Gson().toJson(mainData)
            LibrarySharedPreferenceManager.saveStringDataInPref(
                mContext,
                "cheercard_2023",
                editor
            )
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Same rules as the stickers cache read: bad JSON is logged and no callback is made.
     */
    private fun fetchImageDataFromCache(strImageData: String) {
        try {
            val mainData = Gson().fromJson(
                strImageData,
                CheerCardTemplateResponse::class.java
            )
            mPresenter?.onTemplateImageResponseSuccess(mainData)
        } catch (e: JsonSyntaxException) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Retrofit service resolved against BASE_URL_CHEER_CARDS; both endpoints take the same
     * MarathonName body built from GlobalCodes.MARATHON_NAME.
     */
    interface TemplateServices {
        @POST("inspirebooth/getAllTemplates")
        fun getImages(
            @Body marathonName: MarathonName?
        ): Call<CheerCardTemplateResponse>

        @POST("inspirebooth/getAllStickers")
        fun getStickers(
            @Body marathonName: MarathonName?
        ): Call<CheerCardStickersResponse>
    }
}
