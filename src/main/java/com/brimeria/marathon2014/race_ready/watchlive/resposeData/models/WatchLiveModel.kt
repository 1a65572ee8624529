/*
 * Fetches live video details over HTTP and passes the outcome to the presenter.
 * getLiveVideoDetails builds a WatchLiveRequest, posts it through Retrofit to the areYouReady
 * endpoint and returns at once. The reply arrives later in the callback, which sends the presenter
 * either the data or an error message. The presenter reference is shared with onDestroy, which may
 * clear it so that late callbacks reach no one.
 */
package com.brimeria.marathon2014.race_ready.watchlive.resposeData.models

import android.content.Context
import android.util.Log
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.beans.WatchLiveData
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.beans.WatchLiveRequest
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.presenter.IWatchLivePresenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

class WatchLiveModel(private var mPresenter: IWatchLivePresenter?) : IWatchLiveModel {

    /**
     * Refreshed from the presenter's activity context on each request and used only to look up the
     * fallback error string.
     */
    private var mContext: Context? = null

    interface WatchLiveApiService {

        /**
         * This is a path relative to the base URL given to ApiClient, and the request object is
         * sent as the body.
         */
        @POST("areYouReady")
        fun getLivevideoDetails(@Body  liveRequest: WatchLiveRequest ): Call<WatchLiveData>
    }

    override fun getAppContext(): Context? = this.mPresenter?.getAppContext()

    override fun getLiveVideoDetails(selectedLanguage: String?, marathonName: String?, moduleName: String?) {
        this.mContext = this.mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.BASE_URL_COMMON).create(WatchLiveApiService::class.java)
        // The language is passed second here, not first as in this method's parameters, to match
        // the WatchLiveRequest constructor order.
        val mCall =apiService.getLivevideoDetails(WatchLiveRequest(marathonName,selectedLanguage,moduleName))

        mCall.enqueue(object : Callback<WatchLiveData> {
            override fun onResponse(call: Call<WatchLiveData>, response: Response<WatchLiveData>) {
                try {
                    if (response.isSuccessful) {
                        val watchLiveData = response.body()

                        if (watchLiveData != null) {
                            // Only status code "0" counts as success. A null status or null code
                            // compares false here and goes to the failure branch.
                            if (watchLiveData.status?.code.equals("0")) {
                                mPresenter?.onWatchLiveResponseSuccess(watchLiveData)
                            } else {
                                if (watchLiveData.status != null) {
                                    val status = watchLiveData.status
                                    if (mPresenter != null) {
                                        // The server's own message is passed on even if it is
                                        // null, and the return skips the generic message below.
                                        mPresenter?.onWatchLiveResponseFailure(status?.message)
                                        return
                                    }
                                }

                                if (mPresenter != null) {
                                    // This is reached when the reply carries no status, so the
                                    // localized fallback text is sent; it is null if no context is
                                    // set.
                                    mPresenter?.onWatchLiveResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                                }
                            }
                        }
                    } else if (mPresenter != null) {
                        mPresenter?.onWatchLiveResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                    }
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                    if (mPresenter != null) {
                        mPresenter?.onWatchLiveResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                    }
                }
            }

            // This runs when the call could not complete. The cause is not passed on, only the
            // generic message.
            override fun onFailure(call: Call<WatchLiveData>, t: Throwable) {
                if (mPresenter != null) {
                    mPresenter?.onWatchLiveResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                }
            }
        })

    }

    /**
     * The presenter is dropped only on a final destroy, not on a configuration change; later
     * callbacks then become no-ops through the null checks.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        if (!changingConfiguration) {
            this.mPresenter = null
        }
    }
}
