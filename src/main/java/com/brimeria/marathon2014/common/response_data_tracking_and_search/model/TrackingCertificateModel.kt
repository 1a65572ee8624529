/*
 * Requests a digital certificate from the certificate server and passes the response or an error
 * message to the presenter it was built with. getCertificateUrl caches the presenter's activity
 * context, builds a Retrofit service for the certificate base URL and enqueues a POST. Its
 * callback decides success by the response's code field. The context serves only to look up the
 * fallback no-data string inside the callback.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.model

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.certificate.CertificateRequestBody
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.certificate.CertificateResponse
import com.brimeria.marathon2014.common.response_data_tracking_and_search.presenter.ITrackingCertificatePresenter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

class TrackingCertificateModel(presenter: ITrackingCertificatePresenter?) : ITrackingCertificateModel {
    private var mPresenter: ITrackingCertificatePresenter? = presenter
    /**
     * Reset on every certificate request and read only by the callbacks.
     */
    private var mContext: Context? = null
    override fun getCertificateUrl(
        eventName: String?,
        name: String?,
        timetaken: String?,
        marathonName: String?,
    ) {

        // Taken before enqueuing. If the presenter is already null, this stays null and every
        // failure path passes null as the message.
        mContext=mPresenter?.getActivityContext()

        val certificateApiInterface: CertificateUrlApiInterface =
            ApiClient.getClient(GlobalCodes.DIGITAL_CERTIFICATE_URL)
                .create(CertificateUrlApiInterface::class.java)

        certificateApiInterface.getcertificateUrl(

            CertificateRequestBody(
                eventName,
                name,
                timetaken,
                marathonName
            ))
            .enqueue(object : Callback<CertificateResponse> {

                override fun onResponse(
                    call: Call<CertificateResponse>,
                    response: Response<CertificateResponse>
                ) {
                    try {

                        if (response.isSuccessful) {

                            response.body()?.also {



                                // Only a code equal to the string "0" counts as success, and the
                                // presenter then gets response.body() rather than it. Any other
                                // non-null code reports response.message(), the HTTP status text,
                                // not a message from the body. A null code reports the no-data
                                // string, and a null body reports nothing.
                                if (it.code.equals("0"))

                                    mPresenter?.getCertificateResponse(response.body())
                                else it.code?.let { it1 ->
                                    mPresenter?.getCerticateFailure(
                                        response.message()
                                    )
                                } ?: mPresenter?.getCerticateFailure(
                                    mContext?.resources?.getString(R.string.error_no_data_available)
                                )
                            }
                        } else {
                            mPresenter?.getCerticateFailure(
                                mContext?.resources?.getString(R.string.error_no_data_available)
                            )
                        }
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: " + e.message)
                        // Exceptions during handling, including one from getCertificateResponse,
                        // become the generic failure, so the presenter can see success followed by
                        // failure.
                        mPresenter?.getCerticateFailure(
                            mContext?.resources?.getString(R.string.error_no_data_available)
                        )
                    }
                }

                override fun onFailure(call: Call<CertificateResponse>, t: Throwable) {
                    // Only the throwable's message is logged; the presenter gets the generic text.
                    Log.d("TAG", "onFailure: "+t.message)
                    mPresenter?.getCerticateFailure(
                        mContext?.resources?.getString(R.string.error_no_data_available)
                    )
                }
            })

    }

    /**
     * The presenter reference is kept across a configuration change and cleared otherwise, so
     * callbacks arriving after a final destroy are silently dropped.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        if (!changingConfiguration)
            mPresenter = null
    }

    /**
     * Delegates to the presenter and returns null after a final onDestroy.
     */
    override fun getAppContext(): Context? {
        return mPresenter?.getAppContext()
    }
    /**
     * A single endpoint resolved against DIGITAL_CERTIFICATE_URL; the nullable body is handed to
     * Retrofit as is.
     */
    interface CertificateUrlApiInterface {

        @POST("getDigitalCertificate")
        fun getcertificateUrl(@Body certificateRequestBody: CertificateRequestBody?): Call<CertificateResponse>

    }
}
