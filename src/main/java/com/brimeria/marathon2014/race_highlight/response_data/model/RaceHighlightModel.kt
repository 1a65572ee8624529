/*
 * Fetches race-day highlights over the network and reports the outcome to a presenter.
 * getLiveStreamVideoDetails posts a request through the Retrofit HighlightApiService. Its
 * asynchronous callback then passes either the whole reply to onRaceHighlightResponseSuccess or a
 * message to onRaceHighlightResponseFailure. The presenter is the shared state: every callback
 * checks it for null, so once onDestroy clears it, late replies are dropped.
 */
package com.brimeria.marathon2014.race_highlight.response_data.model

import android.content.Context
import android.util.Log
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.race_highlight.response_data.beans.RaceHighLightData
import com.brimeria.marathon2014.race_highlight.response_data.beans.RaceHighLightRequest
import com.brimeria.marathon2014.race_highlight.response_data.presenter.IRaceHighlightPresenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

class RaceHighlightModel(private var mPresenter: IRaceHighlightPresenter?) : IRaceHighlightModel {
    private var mContext: Context? = null

    /**
     * Delegates to the presenter, and returns null once onDestroy has cleared it.
     */
    override fun getAppContext(): Context? = if (mPresenter == null) null else mPresenter!!.getAppContext()

    override fun getLiveStreamVideoDetails(selectedLanguage: String?,marathonName: String?) {
        // The context is captured here because the callbacks run later and need it to load the
        // fallback error string. Without an activity context those messages are null.
        mContext = mPresenter?.getActivityContext()

        // init retrofit
        ApiClient.getClient(GlobalCodes.BASE_URL_COMMON)
            .create<HighlightApiService>(HighlightApiService::class.java)
            .getLivevideoDetails(RaceHighLightRequest(marathonName,selectedLanguage))
            .enqueue(object : Callback<RaceHighLightData> {
                override fun onResponse(call: Call<RaceHighLightData>, response: Response<RaceHighLightData>) {
                    try {
                        if (response.isSuccessful) {
                            val responseData = response.body()
                            if (responseData != null) {
                                // Only a status code equal to the string "0" counts as success. A
                                // missing status falls through to the failure branch.
                                if (responseData.status?.code == "0") {
                                    if (mPresenter != null) {
                                        mPresenter!!.onRaceHighlightResponseSuccess(responseData)
                                    }
                                } else {
                                    // When a status is present, the server's own message is
                                    // reported. When there is no status, the generic no-data
                                    // string is used instead.
                                    if (responseData.status != null && mPresenter != null) {
                                        mPresenter!!.onRaceHighlightResponseFailure(responseData.status?.message)
                                    } else {
                                        if (mPresenter != null) {
                                            val errorMessage = mContext?.resources?.getString(R.string.error_no_data_available)
                                            mPresenter!!.onRaceHighlightResponseFailure(errorMessage)
                                        }
                                    }
                                }
                            }
                        } else {
                            // An unsuccessful HTTP code reports the generic no-data message.
                            if (mPresenter != null) {
                                val errorMessage = mContext?.resources?.getString(R.string.error_no_data_available)
                                mPresenter!!.onRaceHighlightResponseFailure(errorMessage)
                            }
                        }
                    } catch (ex: Exception) {
                        // Any exception raised while handling the reply ends here, including one
                        // thrown from the presenter's success callback, and it is reported as a
                        // failure.
                        Log.d("TAG", "onAttach: " + ex.message)
                        if (mPresenter != null) {
                            var errorMessage: String? = null
                            if (mContext != null && mContext!!.resources != null) {
                                errorMessage = mContext!!.resources.getString(R.string.error_no_data_available)
                            }
                            mPresenter!!.onRaceHighlightResponseFailure(errorMessage)
                        }
                    }

                }

                // Retrofit calls this for transport or conversion errors, and the throwable itself
                // is not passed on to the presenter.
                override fun onFailure(call: Call<RaceHighLightData>, t: Throwable) {
                    if (mPresenter != null) {
                        val errorMessage = mContext?.resources?.getString(R.string.error_no_data_available)
                        mPresenter!!.onRaceHighlightResponseFailure(errorMessage)
                    }
                }
            })
    }


    /**
     * The presenter is kept across a configuration change so a reply still in flight reaches it;
     * otherwise it is dropped and any later reply is ignored.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        if (!changingConfiguration) {
            mPresenter = null
        }
    }


    /*
    retrofit service
     */
    interface HighlightApiService {
        /**
         * Posts the request to the RaceDayHighlights path, relative to the base URL given to
         * ApiClient, and returns a call that the model enqueues.
         */
        @POST("RaceDayHighlights")
        fun getLivevideoDetails(
            @Body liveRequest: RaceHighLightRequest
        ): Call<RaceHighLightData>
    }

}
