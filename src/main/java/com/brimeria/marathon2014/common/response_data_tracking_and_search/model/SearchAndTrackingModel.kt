/*
 * Sends runner search and checkpoint requests to the tracking server and hands each outcome to the
 * presenter it was built with. Each public call delegates to a private method. That method caches
 * the presenter's activity context, builds a Retrofit service for the tracking base URL and
 * enqueues a POST. The callback later chooses between the presenter's success and failure methods.
 * The cached context only supplies the fallback error string, so it is set before the request is
 * enqueued. Because onDestroy can clear the presenter, every callback reaches it through a safe
 * call.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.model

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerParent
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.SearchRunnerRequest
import com.brimeria.marathon2014.common.response_data_tracking_and_search.presenter.ISearchAndTrackingPresenter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

class SearchAndTrackingModel(presenter: ISearchAndTrackingPresenter?) :
    ISearchAndTrackingModel {

    private var mPresenter: ISearchAndTrackingPresenter? = presenter
    /**
     * Set on each request from the presenter's activity context and read only inside callbacks to
     * fetch the no-data message. If it is null, the failure methods receive null.
     */
    private var mContext: Context? = null
    /**
     * The presenter is kept across a configuration change; in every other case it is dropped
     * and later callbacks reach no one.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        if (!changingConfiguration)
            mPresenter = null
    }

    override fun searchRunner(
        searchTerm: String?,
        token_id: String?,
        selectedLanguage: String?,
        fromDynamicLink: Boolean,
        marathonName: String?,
        type: String?,
    ) {
        searchRunnerNetworkCall(searchTerm, token_id, selectedLanguage, fromDynamicLink,marathonName,type)
    }

    override fun getCheckpoints(checkpointInput: CheckpointInput?) {
        getCheckPointNetworkCall(checkpointInput)
    }

    /**
     * Delegates to the presenter, so it yields null once onDestroy has cleared it.
     */
    override fun getAppContext(): Context? {
        return mPresenter?.getAppContext()
    }

    private fun searchRunnerNetworkCall(
        searchTerm: String?,
        token_id: String?,
        selectedLanguage: String?,
        fromDynamicLink: Boolean,
        marathonName: String?,
        type: String?
    ) {

        // Cached before enqueuing so that callbacks, which run later, can still resolve the error
        // string. A later request overwrites it for any callback still pending.
        mContext=mPresenter?.getActivityContext()

        // A new service is created on every call; the relative paths on SearchRunnerApiInterface
        // resolve against this base URL.
        val searchApiInterface: SearchRunnerApiInterface =
            ApiClient.getClient(GlobalCodes.BASE_URL_TRACKING_GENERIC)
                .create(SearchRunnerApiInterface::class.java)

        // The argument order differs from this method's parameters: marathonName goes second and
        // token_id third, matching SearchRunnerRequest's properties. fromDynamicLink is not sent;
        // the callback only captures it for the success method.
        searchApiInterface.getSearchRunner(
       SearchRunnerRequest(
            searchTerm,
            marathonName,
            token_id,
            selectedLanguage,
            type
        )
        )
            .enqueue(object : Callback<RunnerParent> {

                override fun onResponse(
                    call: Call<RunnerParent>,
                    response: Response<RunnerParent>
                ) {
                    try {

                        if (response.isSuccessful) {

                            response.body()?.also {

                                // There are three outcomes. Status true reports success; status
                                // false reports the server's own message; and status null skips
                                // the let and takes the elvis branch with the no-data string. A
                                // null body reports nothing, because also is skipped.
                                if (it.status==true)
                                        mPresenter?.onSearchRunnerResponseSuccess(it, fromDynamicLink)
                                else it.status?.let { it1 ->
                                    mPresenter?.onSearchRunnerResponseFailure(
                                        it.message
                                    )
                                } ?: mPresenter?.onSearchRunnerResponseFailure(
                                    mContext?.resources?.getString(R.string.error_no_data_available)
                                )
                            }
                        } else {
                            // For a non-2xx response the error body is not read; the generic
                            // no-data message is used instead.
                            mPresenter?.onSearchRunnerResponseFailure(
                                mContext?.resources?.getString(R.string.error_no_data_available)
                            )
                        }
                    } catch (e: Exception) {
                        // An exception thrown while handling the response, including one from the
                        // presenter's success method, is logged and turned into the generic
                        // failure.
                        Log.d("TAG", "onAttach: " + e.message)
                        mPresenter?.onSearchRunnerResponseFailure(
                            mContext?.resources?.getString(R.string.error_no_data_available)
                        )
                    }
                }

                // Transport errors end here; the throwable is not logged and only the generic
                // message is passed on.
                override fun onFailure(call: Call<RunnerParent>, t: Throwable) {
                    mPresenter?.onSearchRunnerResponseFailure(
                        mContext?.resources?.getString(R.string.error_no_data_available)
                    )
                }
            })


    }

    /**
     * Retrofit service for the tracking server; each method posts its argument as the request
     * body.
     */
    interface SearchRunnerApiInterface {

        /**
         * Checkpoint data comes from the FavouriteRunnerInfo path.
         */
        @POST("FavouriteRunnerInfo")
        fun getCheckPoints(@Body checkpointInput: CheckpointInput?): Call<CheckpointResult>

        @POST("SearchRunner")
        fun getSearchRunner(@Body searchRunnerRequestBody : SearchRunnerRequest): Call<RunnerParent>
    }

    private fun getCheckPointNetworkCall(checkpointInput: CheckpointInput?) {

        // Same caching as the search path; both requests share this one field.
        mContext=mPresenter?.getActivityContext()

        val searchApiInterface: SearchRunnerApiInterface =
            ApiClient.getClient(GlobalCodes.BASE_URL_TRACKING_GENERIC)
                .create(SearchRunnerApiInterface::class.java)

        searchApiInterface.getCheckPoints(checkpointInput)
            .enqueue(object : Callback<CheckpointResult> {

                override fun onResponse(
                    call: Call<CheckpointResult>,
                    response: Response<CheckpointResult>
                ) {
                    try {

                        if (response.isSuccessful) {
                            Log.d("CheckPointResult", "IN Response" + response.message())

                            val result = response.body()
                            // A null body makes result?.status null and lands in the else branch.
                            // There, a non-null result (status false or null) reports the server's
                            // message, and a null body reports the no-data string. This differs
                            // from the search path, which stays silent on a null body.
                            if(result?.status==true) {
                                Log.d("CheckPointResult", result.RunnerInfo?.size.toString())
                                mPresenter?.onCheckPointsResponseSuccess(result)
                                Log.d("CheckPointResult","IN Response"+ result.status)
                            }
                            else{
                                Log.d("CheckPointResult", "err")

                                if (result != null)
                                    mPresenter?.onCheckPointsResponseFailure(result.message)
                                else mPresenter?.onCheckPointsResponseFailure(
                                    mContext?.resources?.getString(R.string.error_no_data_available)
                                )
                            }
                        } else {
                            mPresenter?.onCheckPointsResponseFailure(
                                mContext?.resources?.getString(R.string.error_no_data_available)
                            )

                            Log.d("CheckPointResult", response.message())
                        }


                    }catch (e: Exception) {
                        // Unlike the search path, an exception here is only logged, and the
                        // presenter gets no failure call.
                        Log.d("TAG", "onAttach: " + e.message)

                    }
                }

                // Transport failures map to the generic no-data message; the throwable is not
                // logged.
                override fun onFailure(call: Call<CheckpointResult>, t: Throwable) {


                    mPresenter?.onCheckPointsResponseFailure(
                        mContext?.resources?.getString(R.string.error_no_data_available)
                    )

                }


            })
    }

}
