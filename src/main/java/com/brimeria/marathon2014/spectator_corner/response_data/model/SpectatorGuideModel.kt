/*
 * Sends three encrypted POST requests (split info, entry update, saved split) through a Retrofit
 * client and routes each outcome to the presenter's success or failure callback. Each public
 * override only delegates to its network-call method. That method captures the activity context
 * from the presenter, builds a request body and enqueues the call asynchronously. Transport
 * errors, non-2xx replies, unexpected bodies and exceptions thrown while handling a reply all
 * produce the same "no data available" string resource. The presenter reference is shared state:
 * once onDestroy clears it, every callback and getAppContext quietly does nothing or returns null.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.model

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideGetSavedSplitResponse
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideSplitInfoResponse
import com.brimeria.marathon2014.spectator_corner.response_data.beans.SpectatorGuideUpdateEntryResponse
import com.brimeria.marathon2014.spectator_corner.response_data.presenter.ISpectatorGuidePresenter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each network-call method can be called directly, but the override methods are the entry points
 * the presenter uses through ISpectatorGuideModel.
 */
class SpectatorGuideModel(private var mPresenter: ISpectatorGuidePresenter?) : ISpectatorGuideModel {
    /**
     * Overwritten at the start of every network call, so overlapping calls resolve their failure
     * messages against whichever context was captured last. If the presenter returned null, the
     * message passed to it is null.
     */
    private var mContext: Context? = null
    override fun getSplitInfo(encData: String?, symKey: String?, iv: String?) {
        getSplitInfoNetworkCall(encData, symKey, iv)
    }

    fun getSplitInfoNetworkCall(encData: String?, symKey: String?, iv: String?) {
        mContext = mPresenter?.getActivityContext()
        // The `!!` throws NullPointerException synchronously if no client is returned, so the
        // presenter receives no failure callback in that case.
        val mApiInterface = ApiClient.getClient(GlobalCodes.SPECTATOR_GUIDE)!!.create(SpectatorGuideApiInterface::class.java)
        // The body is built only when encData, symKey and iv are all non-null. For example, a null
        // iv makes the argument null instead of a partial request.
        val call = mApiInterface.getSplitInfo(encData?.let { symKey?.let { it1 -> iv?.let { it2 -> SpectatorGetInfoEncryptedRequest(it, it1, it2) } } })
        // The call interface declares a nullable return, so `!!` throws here if create produced an
        // implementation that returned null.
        call!!.enqueue(object : Callback<SpectatorGuideSplitInfoResponse?> {
            override fun onResponse(call: Call<SpectatorGuideSplitInfoResponse?>, response: Response<SpectatorGuideSplitInfoResponse?>) {
                // Logs the raw body before any check, so null bodies and failed replies are logged
                // too.
                Log.d("TAG", "onResponse: Spectator " + response.body())
                try {
                    // A non-2xx response is reported to the presenter as "no data available".
                    if (response.isSuccessful) {
                        val mResponse = response.body()
                        // Success requires the nested status.code to equal "0" exactly. A null
                        // body, a missing status or a code such as "1" all go to the failure
                        // callback.
                        if (mResponse?.status?.code == "0") mPresenter?.OnSpectatorGuideSplitInfoResponseSuccess(mResponse) else mPresenter?.OnSpectatorGuideSplitInfoResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                    } else mPresenter?.OnSpectatorGuideSplitInfoResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                } catch (e: Exception) {
                    // The try also wraps the success callback, so an exception thrown inside the
                    // presenter's success handler turns into a failure callback as well.
                    mPresenter?.OnSpectatorGuideSplitInfoResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                }
            }

            // Reached on network or conversion errors, with the same message as every other
            // failure.
            override fun onFailure(call: Call<SpectatorGuideSplitInfoResponse?>, t: Throwable) {
                mPresenter?.OnSpectatorGuideSplitInfoResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
            }
        })
    }

    /**
     * All three endpoints are POSTs resolved against the base URL of the client chosen by
     * GlobalCodes.SPECTATOR_GUIDE. Each takes a nullable body and returns a nullable Call.
     */
    interface SpectatorGuideApiInterface {
        @POST("getSplitInfo")
        fun getSplitInfo(@Body spectatorGuideGetInfoRequest: SpectatorGetInfoEncryptedRequest?): Call<SpectatorGuideSplitInfoResponse?>?

        @POST("updateEntry")
        fun getUpdateEntry(@Body spectatorGuideUpdateEntryRequest: SpectatorUpdateEntryEncryptedRequest?): Call<SpectatorGuideUpdateEntryResponse?>?

        @POST("getSavedSplit")
        fun getSavedSplitEntry(@Body spectatorGuideGetSavedSplitRequest: SpectatorSavedSplitEncryptedRequest?): Call<SpectatorGuideGetSavedSplitResponse?>?
    }

    override fun updateEntry(encData: String?, symKey: String?, iv: String?) {
        updateEntryNetworkCall(encData, symKey, iv)
    }

    /**
     * Follows the same steps as getSplitInfoNetworkCall, but checks a different field of the reply
     * to decide success.
     */
    fun updateEntryNetworkCall(encData: String?, symKey: String?, iv: String?) {
        mContext = mPresenter?.getActivityContext()
        val mApiInterface = ApiClient.getClient(GlobalCodes.SPECTATOR_GUIDE)!!.create(SpectatorGuideApiInterface::class.java)
        val call = mApiInterface.getUpdateEntry(encData?.let { symKey?.let { it1 -> iv?.let { it2 -> SpectatorUpdateEntryEncryptedRequest(it, it1, it2) } } })
        call!!.enqueue(object : Callback<SpectatorGuideUpdateEntryResponse?> {
            override fun onResponse(call: Call<SpectatorGuideUpdateEntryResponse?>, response: Response<SpectatorGuideUpdateEntryResponse?>) {
                Log.d("TAG", "onResponse: Spectator " + response.body())
                try {
                    if (response.isSuccessful) {
                        val mResponse = response.body()
                        // Unlike split info, this reads the top-level code field, not a nested
                        // status, and it must equal "0".
                        if (mResponse?.code == "0") mPresenter?.OnSpectatorGuideUpdateEntryResponseSuccess(mResponse) else mPresenter?.OnSpectatorGuideUpdateEntryResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                    } else mPresenter?.OnSpectatorGuideUpdateEntryResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                } catch (e: Exception) {
                    mPresenter?.OnSpectatorGuideUpdateEntryResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                }
            }

            override fun onFailure(call: Call<SpectatorGuideUpdateEntryResponse?>, t: Throwable) {
                mPresenter?.OnSpectatorGuideUpdateEntryResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
            }
        })
    }

    override fun getSavedSplit(encData: String?, symKey: String?, iv: String?) {
        getSavedSplitNetworkCall(encData, symKey, iv)
    }

    /**
     * Uses neither status nor code. Success here depends only on the returned data.
     */
    fun getSavedSplitNetworkCall(encData: String?, symKey: String?, iv: String?) {
        mContext = mPresenter?.getActivityContext()
        val mApiInterface = ApiClient.getClient(GlobalCodes.SPECTATOR_GUIDE)!!.create(SpectatorGuideApiInterface::class.java)
        val call = mApiInterface.getSavedSplitEntry(encData?.let { symKey?.let { it1 -> iv?.let { it2 -> SpectatorSavedSplitEncryptedRequest(it, it1, it2) } } })
        call!!.enqueue(object : Callback<SpectatorGuideGetSavedSplitResponse?> {
            override fun onResponse(call: Call<SpectatorGuideGetSavedSplitResponse?>, response: Response<SpectatorGuideGetSavedSplitResponse?>) {
                Log.d("TAG", "onResponse: Spectator " + response.body())
                try {
                    if (response.isSuccessful) {
                        val mResponse = response.body()
                        // Success means spectatorData is non-null and non-empty. An empty list is
                        // reported as "no data available" even when the HTTP reply succeeded.
                        if (mResponse?.spectatorData?.isNotEmpty() == true) mPresenter?.onSpectatorGuideGetSavedSplitResponseSuccess(mResponse) else mPresenter?.onSpectatorGuideGetSavedSplitResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                    } else mPresenter?.onSpectatorGuideGetSavedSplitResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                } catch (e: Exception) {
                    mPresenter?.onSpectatorGuideGetSavedSplitResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                }
            }

            override fun onFailure(call: Call<SpectatorGuideGetSavedSplitResponse?>, t: Throwable) {
                mPresenter?.onSpectatorGuideGetSavedSplitResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
            }
        })
    }

    /**
     * The presenter is kept when the configuration is changing. Otherwise the reference is
     * dropped.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        if (!changingConfiguration) {
            mPresenter = null
        }
    }

    override fun getAppContext(): Context? {
        // Delegates to the presenter, so this returns null after onDestroy(false) has run.
        return mPresenter?.getAppContext()
    }
}
