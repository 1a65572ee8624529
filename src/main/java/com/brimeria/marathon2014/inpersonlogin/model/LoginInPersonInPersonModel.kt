/*
 * Sends the login, confirmation-page, access-token and email-registration requests through
 * Retrofit and reports each outcome to ILoginPresenter callbacks. Each public method builds a
 * request bean, creates a LoginService for one base URL and enqueues the call, so every result
 * arrives later in a Retrofit callback rather than as a return value. validateLogin reports to the
 * presenter given at construction, while the other methods report to the presenter passed into
 * them. Failures are turned into messages either by LibraryUtils.getErrorMessage on the server's
 * error body or by the error_string resource.
 */
package com.brimeria.marathon2014.inpersonlogin.model

import android.content.Context

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryNetworkUtils
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.inpersonlogin.beans.ConfirmationUserResponse
import com.brimeria.marathon2014.inpersonlogin.beans.LoginEncryptedRequest
import com.brimeria.marathon2014.inpersonlogin.beans.LoginResponse
import com.brimeria.marathon2014.inpersonlogin.beans.RegRequestBody
import com.brimeria.marathon2014.inpersonlogin.beans.ResetRequestBody
import com.brimeria.marathon2014.inpersonlogin.beans.ResetResponse
import com.brimeria.marathon2014.inpersonlogin.beans.TokenRequest
import com.brimeria.marathon2014.inpersonlogin.beans.TokenResponse
import com.brimeria.marathon2014.inpersonlogin.presenter.ILoginPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginResponce

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Implements ILoginInPersonModel; the constructor requires a presenter that can already supply its
 * activity context.
 */
class LoginInPersonInPersonModel(presenter: ILoginPresenter) : ILoginInPersonModel {
    /**
     * Only the validateLogin path (fetchDataFromNetwork) reports through this stored presenter.
     */
    private var presenter : ILoginPresenter
    /**
     * Used for the online check and for loading error and success strings inside callbacks.
     */
    private val mContext : Context
    private val s : String

    init {
        this.presenter = presenter
        // Throws at construction if the presenter returns a null context, so the model must be
        // created after an activity context exists.
        this.mContext = presenter.getActivityContext()!!
        this.s = LoginInPersonInPersonModel::class.java.name
    }

    /**
     * Does nothing when the device is offline, so the presenter gets no callback in that case.
     */
    override fun validateLogin(encData: String?, symKey: String?, iv: String?) {
        try {
            if (LibraryNetworkUtils.isOnline(mContext)) {
                fetchDataFromNetwork(encData, symKey, iv)
            }
        } catch (e : Exception) {}
    }

    private  fun fetchDataFromNetwork(encData: String?, symKey: String?, iv: String?) {
        // The service is created from BASE_URL_LOGIN, so the relative path "login" is resolved
        // against that host.
        val service =  ApiClient.getClient(GlobalCodes.BASE_URL_LOGIN).create(LoginInPersonInPersonModel.LoginService::class.java)
        // All three encrypted fields must be non-null here; a null one throws before any request
        // is enqueued.
        service.login(LoginEncryptedRequest(encData!!, symKey!!, iv!!)).enqueue(object :
            Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {

                // isSuccessful covers codes 200 to 299; a non-null body goes to responseSuccess
                // unchanged.
                if (response.isSuccessful) {
                    val atcResponseBody = response.body()
                    atcResponseBody?.let {
                        presenter.responseSuccess(it)
                    } ?: run {
                        // A successful response carries no error body
                        presenter.responseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    }
                } else {
                    // The error body is read as a string once and passed to getErrorMessage to
                    // produce the failure text.
                    presenter.responseFailure(LibraryUtils.getErrorMessage(response.errorBody()!!.string()))
                }

            }
            // Network or conversion failures are reported to the presenter as a generic error.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                presenter.responseFailure(mContext.getString(R.string.error_string))
            }
        })
    }

    /**
     * Posts the encrypted payload to auth/confirmationPage on VR_BASE_URL and reports through the
     * passed presenter, not the stored one.
     */
    override fun login(encData: String?, symKey: String?, iv: String?, iLoginPresenter: ILoginPresenter) {
        val logRequest =
            VRGetRegIDEncryptedRequest(
                encData!!,symKey!!,iv!!
            )
        val service =  ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(
            LoginInPersonInPersonModel.LoginService::class.java)
        val call: Call<VRLoginResponce?> = service.getLogin(logRequest)
        call.enqueue(object : Callback<VRLoginResponce?> {
            override fun onFailure(call: Call<VRLoginResponce?>, t: Throwable) {
                iLoginPresenter.onLoginFailure(mContext.getString(R.string.error_string))
            }
            override fun onResponse(
                call: Call<VRLoginResponce?>,
                response: Response<VRLoginResponce?>
            ) {
                if (response.isSuccessful) {
                    // On a 2xx response with no body, the callback returns and neither presenter
                    // method is called.
                    val responce = response.body() ?: return
                    val status = responce.status
                    // The server's status flag picks the outcome: false sends its message to
                    // onLoginFailure, true sends the whole response to onLoginResponseSuccess.
                    if (!status!!) {
                        iLoginPresenter.onLoginFailure(responce.message)
                    } else {
                        iLoginPresenter.onLoginResponseSuccess(responce)
                    }
                } else {
                    // string() on the error body can throw IOException; when it does, the trace is
                    // printed and onLoginFailure is not called.
                    try {
                        iLoginPresenter.onLoginFailure(
                            LibraryUtils.getErrorMessage(
                                response.errorBody()!!.string()
                            )
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    override fun resetLogin(resetRequestBody: ResetRequestBody, iLoginPresenter: ILoginPresenter) {
    }

    /**
     * Posts the list of items to the data-events rowset endpoint; the token argument is sent
     * exactly as given in the Authorization header.
     */
    override fun registerEmail(token: String, array: ArrayList<RegRequestBody.aaaaItem>, iLoginPresenter: ILoginPresenter) {
        val service =  ApiClient.getClient("https://YOUR_SUBDOMAIN.rest.marketingcloudapis.com/").create(
            LoginInPersonInPersonModel.LoginService::class.java)
        service.registerEmail(token, array).enqueue(object :
            Callback<ArrayList<RegRequestBody.aaaaItem>?> {
            override fun onFailure(
                call: Call<ArrayList<RegRequestBody.aaaaItem>?>,
                t: Throwable
            ) {
                iLoginPresenter.onRegisterFailure(mContext.getString(R.string.error_string))
            }
            override fun onResponse(
                call: Call<ArrayList<RegRequestBody.aaaaItem>?>,
                response: Response<ArrayList<RegRequestBody.aaaaItem>?>
            ) {
                // Only code 200 counts as success here, so a 201 or 204, although isSuccessful,
                // goes to onRegisterFailure.
                if (response.code() == 200 && response.isSuccessful) {
                    // The success message is the register_string resource; the response body is
                    // not read.
                    iLoginPresenter.onRegisterResponseSuccess(mContext.getString(R.string.register_string))
                } else {
                    try {
                        iLoginPresenter.onRegisterFailure(mContext.getString(R.string.error_string))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Posts client id, secret and grant type as a JSON TokenRequest to v2/token and hands the
     * parsed TokenResponse to the presenter.
     */
    override fun token(clientId: String, clientSecret: String, grantType: String, iLoginPresenter: ILoginPresenter) {
        val jsonObject =
            TokenRequest(
                clientId, clientSecret, grantType
            )
        val service =  ApiClient.getClient("https://YOUR_SUBDOMAIN.auth.marketingcloudapis.com/").create(LoginService::class.java)
        val call: Call<TokenResponse?> = service.token(jsonObject)
        call.enqueue(object : Callback<TokenResponse?> {
            override fun onFailure(call: Call<TokenResponse?>, t: Throwable) {
                iLoginPresenter.onTokenFailure(mContext.getString(R.string.error_string))
            }
            override fun onResponse(
                call: Call<TokenResponse?>,
                response: Response<TokenResponse?>
            ) {
                // As in registerEmail, only code 200 is success; the body passed on may still be
                // null if it could not be parsed to content.
                if (response.code() == 200 && response.isSuccessful) {
                    iLoginPresenter.onTokenResponseSuccess(response.body())
                } else {
                    try {
                        iLoginPresenter.onTokenFailure(
                            LibraryUtils.getErrorMessage(
                                response.errorBody()!!.string()
                            )
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }


    /**
     * Reuses the VRGetRegIDEncryptedRequest bean but posts it to ConfirmationPage on
     * BASE_URL_LOGIN, not to the VR host used by login.
     */
    override fun getConformation(
        encData: String?,
        symKey: String?,
        iv: String?,
        iLoginPresenter: ILoginPresenter
    ) {  val mDetail =
        VRGetRegIDEncryptedRequest(
            encData!!,symKey!!,iv!!
        )
        val service =  ApiClient.getClient(GlobalCodes.BASE_URL_LOGIN).create(LoginService::class.java)
        service.getData(mDetail).enqueue(object :
            Callback<ConfirmationUserResponse> {
            override fun onResponse(call: Call<ConfirmationUserResponse>, response: Response<ConfirmationUserResponse>) {
                    if (response.isSuccessful) {
                        val atcResponseBody = response.body()
                        // Success needs both a non-null body and a true status; a body with status
                        // false is reported as a failure.
                        if (atcResponseBody != null && atcResponseBody.status) {
                            iLoginPresenter.responseConformationSuccess(atcResponseBody)
                        } else {
                            iLoginPresenter.responseConformationFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                        }
                    } else {
                        // Codes 429, 500 and every other non-2xx code all lead to the same failure
                        // call built from the error body.
                        if (response.code() == 429) {
                            iLoginPresenter.responseConformationFailure(
                                LibraryUtils.getErrorMessage(response.errorBody()?.string())
                            )
                        } else if (response.code() == 500) {
                            iLoginPresenter.responseConformationFailure(
                                LibraryUtils.getErrorMessage(response.errorBody()?.string())
                            )
                        } else {
                            iLoginPresenter.responseConformationFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                        }
                    }
                }

            override fun onFailure(call: Call<ConfirmationUserResponse>, t: Throwable) {
                // Transport failures use this literal text instead of the error_string resource
                // used by the other methods.
                iLoginPresenter.responseConformationFailure("Something went wrong. Please try again later.")
            }
        })
    }

    /**
     * Every path is relative, so each one resolves against whichever base URL the service was
     * created with; a service built for one host is only used for the endpoints served there.
     */
    interface LoginService{

        @POST("login")
        fun login(@Body loginRequestBody: LoginEncryptedRequest): Call<LoginResponse>

        @POST("auth/confirmationPage")
        fun getLogin(@Body loginRequest: VRGetRegIDEncryptedRequest?): Call<VRLoginResponce?>

        @POST("resetPwd")
        fun resetLogin(@Body resetRequestBody: ResetRequestBody): Call<ResetResponse>

        @POST("ConfirmationPage")
        fun  getData(@Body confirmationRequestBody: VRGetRegIDEncryptedRequest?): Call<ConfirmationUserResponse>

        /**
         * The Content-type header is fixed on the method, and the Authorization header is added
         * per call from its parameter.
         */
        @POST("hub/v1/dataevents/key:BB58407E-5318-4E3B-8E78-D87505198E5C/rowset")
        @Headers("Content-type: application/json")
        fun registerEmail(
            @Header("Authorization") accessToken: String?,
            @Body jsonArray: ArrayList<RegRequestBody.aaaaItem>
        ): Call<ArrayList<RegRequestBody.aaaaItem>?>

        @POST("v2/token")
        @Headers("Content-type: application/json")
        fun token(@Body data: TokenRequest): Call<TokenResponse?>
    }
}
