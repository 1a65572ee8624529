/*
 * Asks the cheer-card CMS for event data about a marathon and runner, and reports the outcome to
 * the presenter. getCmsData first checks connectivity. fetchCmsDataFromNetwork then builds a
 * Retrofit CmsService on the cheer-card base URL and enqueues an asynchronous GET. The callback
 * passes a non-null body to onCmsResponseSuccess; every other outcome goes to onCmsResponseFailure
 * with a message. With a null presenter the request still runs, but its result is dropped.
 */
package com.brimeria.marathon2014.common.response_data_cms.model

import android.content.Context
import android.util.Log
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryNetworkUtils
import com.brimeria.marathon2014.common.response_data_cms.beans.CommonCmsResponse
import com.brimeria.marathon2014.common.response_data_cms.presenter.ICommonCmsPresenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

class CommonsCmsModel(private val mPresenter: ICommonCmsPresenter?) : ICmsModel {

    /**
     * Captured once at construction. It is null when the presenter is null, and then the failure
     * messages are null too.
     */
    private val mContext : Context? = mPresenter?.getActivityContext()

    override fun getAppContext(): Context? {
        return mPresenter?.getAppContext()
    }

    override fun onDestroy(changingConfiguration: Boolean) {
        // Nothing to release
    }

    override fun getCmsData(marathonName: String?, runnerName: String?, chipcode: String?, uid: String?) {
        // When offline, no request is made and failure is reported at once.
        if (LibraryNetworkUtils.isOnline(mContext)) {
                fetchCmsDataFromNetwork(marathonName, runnerName, chipcode, uid)
        } else {
            // Non-internet case
            mPresenter?.onCmsResponseFailure(mContext?.resources?.getString(R.string.error_no_internet_connectivity))
        }

    }

    private fun fetchCmsDataFromNetwork(marathonName: String?, runnerName: String?, chipcode: String?, uid: String?) {

        ApiClient.getClient(GlobalCodes.BASE_URL_CHEERCARD)
                .create(CmsService::class.java)
                .getCheerCardsCms(marathonName, runnerName, chipcode, uid, "Android")
                .enqueue(object : Callback<CommonCmsResponse>{
                    override fun onResponse(call: Call<CommonCmsResponse>, response: Response<CommonCmsResponse>) {
                        // Retrofit treats only HTTP 2xx codes as successful.
                        if (response.isSuccessful) {
                            val body = response.body()
                            Log.i("Success", "CHEERCARDS" + body)
                                // A 2xx reply with no body is reported as "no data available", not
                                // as success.
                                if (body != null) {
                                    if (body.eventList != null)
                                        Log.d("TMW Success TreckType", body.eventList?.size.toString())
                                    mPresenter?.onCmsResponseSuccess(body)
                                } else {
                                    mPresenter?.onCmsResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                                }
                        } else {
                            // For a non-2xx reply, the HTTP status message is passed on as the
                            // error text.
                            mPresenter?.onCmsResponseFailure(response.message())
                        }
                    }

                    // Covers transport and parsing errors. The Throwable is not forwarded, only a
                    // generic "no data" string.
                    override fun onFailure(call: Call<CommonCmsResponse>, t: Throwable) {
                        mPresenter?.onCmsResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                        Log.i("Failure", "CHEER")
                    }

                })
    }

    interface CmsService {

        /**
         * The path is relative to the base URL. Retrofit leaves out query parameters whose value
         * is null, and platform is always sent as "Android".
         */
        @GET("public/index")
        fun getCheerCardsCms(@Query("marathonName") marathonName: String?,
                             @Query("runner") runnerName: String?,
                             @Query("chipcode") chipcode: String?,
                             @Query("uid") uid: String?,
                             @Query("platform") platform : String) : Call<CommonCmsResponse>
    }

}
