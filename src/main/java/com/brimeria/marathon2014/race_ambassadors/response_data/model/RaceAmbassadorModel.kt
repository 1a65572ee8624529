/*
 * Posts a checkpoint request to the race ambassadors API through Retrofit and reports the outcome
 * to the presenter given at construction. getCheckpoints enqueues an asynchronous POST, and the
 * result arrives later in a callback. A true status goes to the success callback. A false or
 * missing status, an empty body, a non-2xx reply or a transport error each go to the failure
 * callback with a message. The context is read from the presenter once, at creation, and only
 * supplies the no-data error text.
 */
package com.brimeria.marathon2014.race_ambassadors.response_data.model

import android.content.Context
import android.util.Log
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.race_ambassadors.response_data.presenter.IRaceAmbassadorPresenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/*
*
*
* RaceAmbassadorModel implements the IRaceAmbassadorModel interface
* and fetches the checkpoints, reporting the outcome to the IRaceAmbassadorPresenter.
*
* */

internal class RaceAmbassadorModel(private var mPresenter: IRaceAmbassadorPresenter?) :
    IRaceAmbassadorModel {

    /**
     * Captured once during construction, so a null presenter leaves this null and the no-data
     * message becomes null too.
     */
    private val mContext: Context? = mPresenter?.getActivityContext()


    override fun getCheckpoints(checkpointInput: CheckpointInput) {
        getCheckPointNetworkCall(checkpointInput)
    }

    /*
    *
    * Network call using Retrofit.
    *
    * */
    private fun getCheckPointNetworkCall(
        checkpointInput: CheckpointInput
    ) {
        // A new service proxy is built on every request.
        val apiService = ApiClient.getClient(GlobalCodes.BASE_URL_AMBASSADORS)
            .create(SearchRunnerApiInterface::class.java)
        val streams: Call<CheckpointResult> = apiService.getCheckPoints(checkpointInput)

        // enqueue returns at once, and either onResponse or onFailure runs later for this call.
        streams.enqueue(object : Callback<CheckpointResult> {
            override fun onResponse(
                call: Call<CheckpointResult>,
                response: Response<CheckpointResult>
            ) {

                try {


                    // isSuccessful covers HTTP 2xx codes only.
                    if (response.isSuccessful) {
                        val result = response.body()

                        if (result != null) {
                            // The status is compared with true, so both false and null fall
                            // through to the failure branch with the server's message.
                            if (result.status == true) {
                                mPresenter?.onCheckPointsResponseSuccess(result)
                            } else {

                                mPresenter?.onCheckPointsResponseFailure(result.message)
                            }

                        } else {
                            // A successful reply with no parsed body is reported through a
                            // localized string resource.
                            mPresenter?.onCheckPointsResponseFailure(
                                mContext?.getResources()?.getString(R.string.error_no_data_available)
                            )
                        }


                    } else {
                        // Passes the HTTP reason phrase, which can be empty.
                        mPresenter?.onCheckPointsResponseFailure(response.message())
                    }
                } catch (e: Exception) {
                    // Exceptions thrown while notifying the presenter are swallowed here. For
                    // example, the presenter's getView throws once its view is gone.
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }

            // Network or conversion errors arrive here; exceptions while reporting are only logged.
            override fun onFailure(call: Call<CheckpointResult>, t: Throwable) {
                try {
                    // The throwable's message may be null.
                    mPresenter?.onCheckPointsResponseFailure(t.message)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        })
    }

    /**
     * A Retrofit service definition: the input is sent as the request body of a POST to the
     * RaceAmbassador path.
     */
    interface SearchRunnerApiInterface {
        @POST("RaceAmbassador")
        fun getCheckPoints(@Body checkpointInput: CheckpointInput): Call<CheckpointResult>
    }

}
