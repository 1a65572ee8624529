/*
 * Fetches start-line data by posting a RaceReadyRequest through a Retrofit service and reports the
 * outcome to the presenter that owns this model. getRaceReadyData captures the activity context,
 * then enqueues the POST asynchronously. The parsed body goes to onRaceReadyResponseSuccess only
 * when its status code is the string "0". Other results go to onRaceReadyResponseFailure with the
 * server message or a localized fallback string. onDestroy clears the presenter unless a
 * configuration change is underway, and after that every callback does nothing.
 */
package com.brimeria.marathon2014.race_ready.star_line.resposeData.model

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.race_ready.star_line.resposeData.beans.RaceReadyParent
import com.brimeria.marathon2014.race_ready.star_line.resposeData.beans.RaceReadyRequest
import com.brimeria.marathon2014.race_ready.star_line.resposeData.presenter.IRaceReadyPresenter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

class RaceReadyModel(private var mPresenter: IRaceReadyPresenter?) : IRaceReadyModel {
    private var mContext: Context? = null

    override fun getRaceReadyData(selectedLanguage: String?, marathonName : String?) {
        // The context is captured when the request is made so that the fallback error string can
        // be resolved later inside the callbacks; if it is null, the fallback message is null too.
        mContext = mPresenter?.getActivityContext()
        val mApiService = ApiClient.getClient(GlobalCodes.BASE_URL_COMMON).create(RaceReadyService::class.java)
        // RaceReadyRequest takes the marathon name first and the language second, the reverse of
        // this method's parameter order.
        mApiService.getRaceReadyTypeData(RaceReadyRequest(marathonName, selectedLanguage))
            .enqueue(object : Callback<RaceReadyParent> {
                override fun onResponse(
                    call: Call<RaceReadyParent>,
                    response: Response<RaceReadyParent>
                ) {
                    try {
                        if (response.isSuccessful) {
                            // A successful HTTP response with a null body reports nothing to the
                            // presenter.
                            response.body()?.let {
                                if (it.status?.code == "0")
                                    mPresenter?.onRaceReadyResponseSuccess(it)
                                else {
                                    // When a status is present, its message is forwarded even if
                                    // it is null, and the presenter then substitutes the fallback.
                                    // The fallback is used here only when the status itself is
                                    // missing.
                                    it.status?.apply {
                                        mPresenter?.onRaceReadyResponseFailure(message)
                                    } ?: mPresenter?.onRaceReadyResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                                }
                            }
                        } else{
                            mPresenter?.onRaceReadyResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                        }
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: ${e.message}")
                        mPresenter?.onRaceReadyResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                    }
                }

                // Network and conversion failures arrive here instead of onResponse and always
                // report the fallback string.
                override fun onFailure(call: Call<RaceReadyParent>, t: Throwable) {
                    mPresenter?.onRaceReadyResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                }

            })
    }

    override fun getAppContext(): Context? {
        return mPresenter?.getAppContext()
    }

    override fun onDestroy(changingConfiguration: Boolean) {
        // The presenter reference is kept across a configuration change; otherwise it is
        // dropped.
        if (!changingConfiguration) mPresenter = null
    }

    /**
     * The endpoint path is resolved against GlobalCodes.BASE_URL_COMMON, and the request object is
     * sent as the POST body.
     */
    interface RaceReadyService {
        @POST("getToTheStartLine")
        fun getRaceReadyTypeData(@Body searchRunnerRequestBody: RaceReadyRequest?): Call<RaceReadyParent>
    }
}
