/*
 * Sends survey requests through Retrofit and reports each outcome to the presenter the model was
 * built with. Each public method wraps the three encrypted parts in a
 * VRGetRegIDEncryptedRequestLondon body. It posts the body through SurveyService on the client
 * that ApiClient returns for GlobalCodes.SURVEY, then enqueues the call asynchronously. Both
 * methods report through the same two presenter callbacks, surveySuccess and surveyError, and the
 * activity context read at construction supplies the fallback error text.
 */
package com.brimeria.marathon2014.survey.response_data.model

import android.content.Context
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.survey.response_data.beans.SurveyResponse
import com.brimeria.marathon2014.survey.response_data.presenter.ISurveyPresenter
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequestLondon
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

class SurveyModel (presenter: ISurveyPresenter):ISurveyModel{
    val presenter:ISurveyPresenter = presenter
    /**
     * Read once when the model is built, so a later change of context is not seen; when it is null
     * the fallback error text is null too, and the presenter drops null errors.
     */
    private var mContext:Context? = presenter.getActivityContext()

    override fun surveyScore(
        encryptedData: String?, symmetricKeyForLogin: String?, aesIVHex: String?
    ) {
        val service = ApiClient.getClient(GlobalCodes.SURVEY).create(SurveyService::class.java)
        // With any part null the presenter is never called back, so a caller gets neither success
        // nor error from this method.
        val request = if (encryptedData != null && symmetricKeyForLogin != null && aesIVHex != null) {
            VRGetRegIDEncryptedRequestLondon(
                encryptedData,
                symmetricKeyForLogin,
                aesIVHex
            )
        } else {
            null
        }
        // The request is only sent when all encrypted parts are present
        val call = request?.let { service.getScoreData(it) }

        call?.enqueue(object : Callback<SurveyResponse?> {
            override fun onResponse(
                call: Call<SurveyResponse?>, response: Response<SurveyResponse?>
            ) {
                if (response.isSuccessful) {
                    // Any exception thrown while the presenter and view handle the body is turned
                    // into the generic no-data error instead of escaping the callback.
                    try {
                        presenter.surveySuccess(response.body())
                    } catch (e: Exception) {
                        presenter.surveyError(mContext?.resources?.getString(R.string.error_no_data_available))
                    }
                } else {
                    // A non-2xx status sends the HTTP reason phrase as the error text, not the
                    // localized message.
                    presenter.surveyError(response.message())
                }
            }

            override fun onFailure(call: Call<SurveyResponse?>, t: Throwable) {
                // Network or conversion failures ignore the throwable and report the localized
                // no-data text.
                presenter.surveyError(mContext?.resources?.getString(R.string.error_no_data_available))
            }
        })
    }

    /**
     * Same guard and callback handling as surveyScore, but posted to the status endpoint; its
     * result is also delivered through surveySuccess.
     */
    override fun surveyStatus(
        encryptedData: String?, symmetricKeyForLogin: String?, aesIVHex: String?
    ) {
        val service = ApiClient.getClient(GlobalCodes.SURVEY).create(SurveyService::class.java)
        val request = if (encryptedData != null && symmetricKeyForLogin != null && aesIVHex != null) {
            VRGetRegIDEncryptedRequestLondon(
                encryptedData,
                symmetricKeyForLogin,
                aesIVHex
            )
        } else {
            null
        }
        // The request is only sent when all encrypted parts are present
        val call = request?.let { service.getSurveyStatus(it) }

        call?.enqueue(object : Callback<SurveyResponse?> {
            override fun onResponse(
                call: Call<SurveyResponse?>, response: Response<SurveyResponse?>
            ) {
                if (response.isSuccessful) {
                    try {
                        presenter.surveySuccess(response.body())
                    } catch (e: Exception) {
                        presenter.surveyError(mContext?.resources?.getString(R.string.error_no_data_available))
                    }
                } else {
                    presenter.surveyError(response.message())
                }
            }

            override fun onFailure(call: Call<SurveyResponse?>, t: Throwable) {
                presenter.surveyError(mContext?.resources?.getString(R.string.error_no_data_available))
            }
        })
    }

    /**
     * Both endpoints take the same encrypted request body and return SurveyResponse, with paths
     * relative to the client's base URL.
     */
    interface SurveyService {
        @POST("insertPollScore")
        fun getScoreData (@Body vrGetRegIDEncryptedRequestLondon : VRGetRegIDEncryptedRequestLondon): Call<SurveyResponse>

        @POST("PollSustainability")
        fun getSurveyStatus (@Body vrGetRegIDEncryptedRequestLondon : VRGetRegIDEncryptedRequestLondon): Call<SurveyResponse>
    }
}
