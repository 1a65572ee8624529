/*
 * Fetches leaderboard results by POSTing a request body to the LeaderBoardInfo endpoint through a
 * Retrofit service that ApiClient builds. Each outcome is reported to the presenter's success or
 * failure callback. The presenter is held as nullable so onDestroy can drop it, after which late
 * callbacks do nothing. The context is taken once, at construction, from the presenter's activity
 * context. It supplies the request token and the fallback error text.
 */
package com.brimeria.marathon2014.leaderboard.response_data.model

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.leaderboard.response_data.beans.LeaderboardRequestBody
import com.brimeria.marathon2014.leaderboard.response_data.beans.LeaderboardResponseBean
import com.brimeria.marathon2014.leaderboard.response_data.presenter.ILeaderboardPresenter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

class LeaderboardModel(mPresenter: ILeaderboardPresenter): ILeaderboardModel {

    private var mPresenter: ILeaderboardPresenter? = mPresenter
    /**
     * Captured once here; clearing the presenter in onDestroy does not clear this context.
     */
    private val mContext: Context? = mPresenter.getActivityContext()


    interface LeaderBoardService {
        @POST("LeaderBoardInfo")
        fun getLeaderboardResult(@Body leaderboardRequestBody: LeaderboardRequestBody): Call<LeaderboardResponseBean>
    }

    override fun getLeaderBoardData(checkPoint: String?, eventId: String?, categoryId: String?, selectedLanguage: String?, marathonName: String?) {
        // Arguments follow LeaderboardRequestBody's order, which puts marathonName before the
        // token and language, unlike this method's parameter order.
        ApiClient.getClient(GlobalCodes.BASE_URL_TRACKING_GENERIC).create(LeaderBoardService::class.java)
                .getLeaderboardResult(LeaderboardRequestBody(checkPoint, eventId, categoryId, marathonName, LibraryUtils.getToken(mContext), selectedLanguage))
                .enqueue(object : Callback<LeaderboardResponseBean> {
                    override fun onResponse(call: Call<LeaderboardResponseBean>, response: Response<LeaderboardResponseBean>) {
                        // Success needs a 2xx status and a non-null, non-empty result. A 2xx
                        // response with an empty result goes to the failure branch. The null check
                        // before it is what permits forcing isNotEmpty().
                        if (response.isSuccessful && response.body()?.result != null && response.body()?.result?.isNotEmpty()!!) {

                            Log.d("@@leaderboard data", response.body().toString())
                            mPresenter?.onLeaderboardResponseSuccess(response.body()!!)
                        } else {
                            // Prefers the server's status message. For non-2xx responses
                            // Retrofit's body() is null, so those fall through to the generic
                            // no-data string.
                            if (response.body()?.status?.message != null) {
                                mPresenter?.onLeaderboardResponseFailure( response.body()?.status?.message)
                            } else {
                                mPresenter?.onLeaderboardResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                            }
                        }
                    }

                    // Transport and parsing failures all map to the same no-data message; the
                    // Throwable is not passed on.
                    override fun onFailure(call: Call<LeaderboardResponseBean>, t: Throwable) {
                        mPresenter?.onLeaderboardResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available))
                    }
                })
    }

    override fun onDestroy(changingConfiguration: Boolean) {
        // The presenter is kept across a configuration change and cleared otherwise, so later
        // callbacks are skipped.
        mPresenter = if (!changingConfiguration) null else mPresenter
    }

    /**
     * Returns null once onDestroy has cleared the presenter.
     */
    override fun getAppContext(): Context? {
        return mPresenter?.getAppContext()
    }
}
