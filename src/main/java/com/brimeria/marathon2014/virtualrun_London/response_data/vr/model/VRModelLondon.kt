/*
 * Runs the virtual-run feature's network requests for one presenter and turns each reply into a
 * callback on that presenter. Each request method first fetches the current activity context from
 * the presenter. It then builds a Retrofit service for one base URL through ApiClient and encrypts
 * most payloads with EncryptedDataLondon against that context. The call is enqueued
 * asynchronously. The callbacks sort each reply into one of four outcomes: a success, a logical
 * failure carried in the body's status flag, an HTTP error whose text LibraryUtils extracts from
 * the error body, or a transport failure reported with a string resource and usually code 0. All
 * requests share the presenter and the last fetched context, so clearing the presenter in
 * onDestroy also affects requests made afterwards.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.model

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.encrypted_server_data.EncryptedDataLondon
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.UnitRequestData
import com.brimeria.marathon2014.common.response_data_tracking_and_search.model.SearchAndTrackingModel
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.FeedbackDataSubmissionLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.VRLondonLoginResponseLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.EventInformationRequest
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.EventInformationResponse
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.LoginOTPRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.PhysicalGeoDataResponse
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.PhysicalRunnerGeoDataRequest
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRGpsResultLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLiveSharingStatusResuestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLocationUpdateLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginWithEmaildIdRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRRunLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStartEndTimeLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStatusResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterEmailReadLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterEmailRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatusLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation.LocationDetailLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation.UpdateLocationLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.IVRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.VRRatingLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRSplitDetailsLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRSplitsLondon

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor's presenter may be null. In that case every callback result is discarded, and
 * each encrypted body becomes null, because mContext?.let never runs without an activity context.
 */
class VRModelLondon(mPresenter: IVRPresenterLondon?) : IVRModelLondon {

    /**
     * Holds the last encrypted payload built by setGpsState. It is replaced only when setGpsState
     * receives non-null anyData, so a start or finish request without data resends the previous
     * payload, which is null before the first one.
     */
    var request: VRGetRegIDEncryptedRequestLondon? = null
    /**
     * Receives every result. onDestroy sets it to null, and every callback reaches it only through
     * a safe call.
     */
    private var mPresenter: IVRPresenterLondon? = null
    /**
     * Holds the last distance string passed to insertGpsCoordinates. It starts as "0" and is only
     * written in sendDataToServer.
     */
    var distance: String? = "0"
    /**
     * Holds the last feedback object that submitFeedBack built and sent.
     */
    private var mReqObj: FeedbackDataSubmissionLondon? = null
    /**
     * Holds the last state string passed to setState.
     */
    private var gpsStateInptStr: String? = null
    /**
     * Holds the last data object passed to setState, before it is encrypted into request.
     */
    private var anyDataInpt: Any? = null
    /**
     * Holds the last split list passed to sendSplits.
     */
    private var requestSendSplits: List<VRSplitDetailsLondon>? = null

    /**
     * Each request method overwrites this with the presenter's activity context. Callbacks read it
     * only when they run, so they see the context fetched by the most recent request, which need
     * not be their own. When it is null, encrypted bodies and resource error strings are null.
     */
    private var mContext: Context? = null

    init {
        this.mPresenter = mPresenter
    }

    /**
     * The presenter is kept on a configuration change and released otherwise. After that,
     * callbacks still in flight call nothing.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        // With false, mPresenter becomes null. Pending replies then reach no presenter,
        // getAppContext returns null, and any later request gets a null mContext, which makes its
        // encrypted body null.
        if (!changingConfiguration) {
            mPresenter = null
        }
    }

    /**
     * The location argument is used as a distance string. sendDataToServer posts it, encrypted, as
     * the distance field. Only HTTP errors from that request reach the presenter.
     */
    override fun insertGpsCoordinates(location: String?, token: String?) {
        sendDataToServer(location, token)
    }

    // Mika Timing
    override fun insertGpsCoordinatesToMikaTiming(locationCoordinates: PhysicalRunnerGeoDataRequest) {
        // Posts the coordinates unencrypted to BASE_URL_MIKA_TIMING. Neither the reply nor a
        // failure is forwarded to the presenter.
        sendDataToMikaTimingServer(locationCoordinates)
    }

    /**
     * A request body is built only when encData, symKey and iv are all non-null. If any of them is
     * null, the login is sent with a null body.
     */
    override fun login(encData: String?, symKey: String?, iv: String?) {
        sendLogin(encData, symKey, iv)
    }

    /**
     * Sends the OTP login object as is, without encryption or token.
     */
    override fun loginWithOTP(obj: LoginOTPRequestLondon) {
        loginOTP(obj)
    }

    /**
     * Encrypts the email request. On success the presenter receives only the session id from the
     * reply.
     */
    override fun requestOTP(request: VRLoginWithEmaildIdRequestLondon) {
        reqOTP(request)
    }

    /**
     * Sends the bib value directly, without encryption or token.
     */
    override fun restartRun(bib: String?) {
        restart(bib)
    }

    /**
     * Only a state matching the start string resource or "finish" produces a request. Any other
     * state sends nothing and triggers no callback.
     */
    override fun setState(str: String?, anyData: Any?, token: String?) {
        setGpsState(str, anyData, token)
    }

    /**
     * flag selects the operation: 0 adds, 1 updates, and any other value deletes. The same flag is
     * handed back on success.
     */
    override fun supporterAddUpdateDelete(obj: SupporterEmailRequestLondon, flag: Int, token: String?) {
        supporterAddEditDelete(obj, flag, token)
    }

    /**
     * Reads the supporter list for the token. A false status is reported with the text "false".
     */
    override fun supporterRead(token: String?) {
        supportersRead(token)
    }

    /**
     * Wraps the boolean in a sharing-status request, encrypts it and sends it with the token.
     */
    override fun supporterLiveTrackingSharing(status: Boolean, token: String?) {
        supporterLiveTracking(status, token)
    }

    /**
     * Supporter counterpart of loginWithOTP. It uses the supporter login endpoint and the
     * supporter callbacks.
     */
    override fun supporterLoginWithOTP(obj: LoginOTPRequestLondon) {
        supporterLoginOTP(obj)
    }

    /**
     * Supporter counterpart of requestOTP. It uses the supporter OTP endpoint and hands back the
     * session id.
     */
    override fun supporterRequestforOTP(request: VRLoginWithEmaildIdRequestLondon) {
        supporterRequestOTP(request)
    }

    /**
     * Sends the supporter logout with no token and no body.
     */
    override fun supporterLogout() {
        supportersLogout()
    }

    /**
     * Fetches the supporter live-tracking state for the token. A false status is reported with the
     * text "false".
     */
    override fun getSupporterLiveTracking(token: String?) {
        supportersGetLiveTracking(token)
    }

    /**
     * Unlike the other requests, checkpoints go to the generic tracking base URL through the
     * search-and-tracking API interface.
     */
    override fun getCheckpoints(checkpointInput: CheckpointInput?, token: String?) {
        getCheckPointNetworkCall(checkpointInput, token)
    }

    /**
     * Sends checkpointinput unencrypted. The reply is judged by its status flag, and errors come
     * back through the checkpoint or search-runner failure callbacks.
     */
    private fun getCheckPointNetworkCall(checkpointinput: CheckpointInput?, token: String?) {

        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.BASE_URL_TRACKING_GENERIC)
            .create(SearchAndTrackingModel.SearchRunnerApiInterface::class.java)
        val call = apiService.getCheckPoints(checkpointinput)

        // The callback shares its success path with profileCall: both hand a CheckpointResult to
        // onCheckPointsResponseSuccess.
        call.enqueue(object : Callback<CheckpointResult> {

            override fun onResponse(call: Call<CheckpointResult>, response: Response<CheckpointResult>) {
                // Catching Exception means an exception thrown inside a presenter callback is
                // logged here instead of propagating out of onResponse.
                try {
                    if (response.isSuccessful) {
                        Log.d("CheckPointResult", "IN Response" + response.message())

                        val data = response.body()

                        // Comparing with true sends every status other than true to the failure
                        // branch. The size of RunnerInfo is logged only for diagnostics.
                        if (data != null && data.status == true) {
                            Log.d(
                                "CheckPointResult",
                                ""+data.RunnerInfo?.size
                            )

                            mPresenter?.onCheckPointsResponseSuccess(data)
                            Log.d("CheckPointResult", "IN Response" + data.status)
                        } else {
                            Log.d("CheckPointResult", "err")
                            // When there is a body, the server's own message is passed on. A
                            // successful code with an empty body is reported instead through
                            // onSearchRunnerResponseFailure with the no-data string.
                            if (data != null) {
                                mPresenter?.onCheckPointsResponseFailure(data.message, response.code())
                            } else {
                                mPresenter?.onSearchRunnerResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available), response.code())
                            }

                        }
                    } else {
                        // For an HTTP error, the error body is not read; the fixed no-data string
                        // is sent with the HTTP code.
                        mPresenter?.onCheckPointsResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available), response.code())
                        Log.d("CheckPointResult", response.message())
                    }
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }

            override fun onFailure(call: Call<CheckpointResult>, t: Throwable) {
                // Code 0 marks that no HTTP response arrived at all.
                mPresenter?.onCheckPointsResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available), 0)

            }
        })
    }

    /**
     * Encrypts the email request against the activity context. If that context is null, the OTP
     * request goes out with a null body.
     */
    private fun reqOTP(request: VRLoginWithEmaildIdRequestLondon) {

        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)

        val call = apiService.requestOTP(mContext?.let { EncryptedDataLondon.encryptData(request, it) })
        // The safe call enqueues only when the service returned a call object.
        call?.enqueue(object : Callback<VRStatusResponceLondon> {
            override fun onResponse(call: Call<VRStatusResponceLondon>, response: Response<VRStatusResponceLondon>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    // Success needs both a body and a status of true. Only data.sessionid is
                    // handed to the presenter.
                    if (data != null && data.status == true) {
                        if (mPresenter != null)
                            mPresenter?.onRequestOTPSucess(data.sessionid)
                    } else {
                        if (mPresenter != null) {
                            // When the body is empty, data?.message is null, so the presenter
                            // receives a null message.
                            mPresenter?.onRequestOTPFailure(data?.message)
                        } else {
                            mPresenter?.onRequestOTPFailure(mContext?.getString(R.string.error_string))
                        }
                    }
                } else {
                    try {
                        // errorBody().string() consumes the error body and can throw IOException,
                        // which is caught below. A missing error body passes null to
                        // getErrorMessage.
                        mPresenter?.onRequestOTPFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
            }

            override fun onFailure(call: Call<VRStatusResponceLondon>, t: Throwable) {
                // A transport failure is reported with the generic error string resource.
                mPresenter?.onRequestOTPFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Mirrors reqOTP step for step, but uses the supporter OTP endpoint and the supporter success
     * and failure callbacks.
     */
    private fun supporterRequestOTP(request: VRLoginWithEmaildIdRequestLondon) {

        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)

        val call = apiService.supporterRequestOTP(mContext?.let { EncryptedDataLondon.encryptData(request, it) })
        call?.enqueue(object : Callback<VRStatusResponceLondon> {
            override fun onResponse(call: Call<VRStatusResponceLondon>, response: Response<VRStatusResponceLondon>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    // A session id is passed on only when the body is present and its status is
                    // true.
                    if (data != null && data.status == true) {
                        if (mPresenter != null)
                            mPresenter?.onRequestSupporterOTPSucess(data.sessionid)
                    } else {
                        if (mPresenter != null) {
                            mPresenter?.onRequestSupporterOTPFailure(data?.message)
                        } else {
                            mPresenter?.onRequestSupporterOTPFailure(mContext?.getString(R.string.error_string))
                        }
                    }
                } else {
                    try {
                        // The same error-body extraction as in reqOTP. An IOException while
                        // reading the body is only logged.
                        mPresenter?.onRequestSupporterOTPFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
            }

            override fun onFailure(call: Call<VRStatusResponceLondon>, t: Throwable) {
                mPresenter?.onRequestSupporterOTPFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * The list is stored and wrapped in VRSplitsLondon before encryption, so the server receives
     * one object rather than a bare array. It is then sent with the token.
     */
    override fun sendSplits(request: List<VRSplitDetailsLondon>, token: String?) {
        requestSendSplits = request
        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)
        var obj = VRSplitsLondon(request)
        val call = apiService.sendSplits(token, mContext?.let { EncryptedDataLondon.encryptData(obj, it) })
        sendSplitsCall(call)
    }

    private fun sendSplitsCall(call: Call<VRStatusResponceLondon>) {
        // A logical failure, meaning a body with a status other than true, triggers no callback.
        // Only success, HTTP errors and transport failures reach the presenter.
        call.enqueue(object : Callback<VRStatusResponceLondon> {
            override fun onResponse(call: Call<VRStatusResponceLondon>, response: Response<VRStatusResponceLondon>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    // The empty catch swallows any exception thrown while notifying the presenter
                    // of success.
                    try {
                        if (data != null && data.status == true) {
                            // The branch requires status == true, so data.status.toString() always
                            // yields "true" here.
                            mPresenter?.onGpsStateResponceSucess(data.status.toString())
                        }
                    } catch (e: Exception) {

                    }
                } else {
                    try {
                        if (mPresenter != null) {
                            // HTTP errors from sending splits are reported through the checkpoint
                            // failure callback, together with the HTTP code.
                            mPresenter?.onCheckPointsResponseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()), response.code())
                        }
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
            }

            override fun onFailure(call: Call<VRStatusResponceLondon>, t: Throwable) {
                // A transport failure is reported through onRequestOTPFailure with the generic
                // error string.
                mPresenter?.onRequestOTPFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Sends only the token. Every outcome is reported through the GPS logout callbacks.
     */
    override fun logout(token: String?) {
        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)
        val call = apiService.logout(token)
        call?.enqueue(object : Callback<VRStatusResponceLondon> {
            override fun onResponse(call: Call<VRStatusResponceLondon>, response: Response<VRStatusResponceLondon>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    // Success passes the server's message rather than the whole body.
                    if (data != null && data.status == true) {
                        if (mPresenter != null) {
                            mPresenter?.onGpslogoutResponceSucess(data.message)
                        }
                    } else {
                        if (mPresenter != null) {
                            if (data != null) {
                                mPresenter?.onGpslogoutResponceFailure(data.message, response.code())
                            } else {
                                // This fixed text is used when a successful HTTP reply has no
                                // body.
                                mPresenter?.onGpslogoutResponceFailure("Something went wrong. Please try again later.", response.code())
                            }
                        }
                    }
                } else {
                    try {
                        if (mPresenter != null) {
                            // The extracted error-body message is sent together with the HTTP
                            // code.
                            mPresenter?.onGpslogoutResponceFailure(
                                LibraryUtils.getErrorMessage(response.errorBody()?.string()),
                                response.code()
                            )
                        }
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
            }

            override fun onFailure(call: Call<VRStatusResponceLondon>, t: Throwable) {
                // Code 0 distinguishes a transport failure from an HTTP error.
                mPresenter?.onGpslogoutResponceFailure(mContext?.getString(R.string.error_string), 0)
            }
        })
    }

    /**
     * Sends the OTP login object unencrypted, with no token.
     */
    private fun loginOTP(obj: LoginOTPRequestLondon) {
        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)
        val call = apiService.loginWithOTP(obj)

        call?.enqueue(object : Callback<VRLoginResponceLondon> {
            override fun onResponse(call: Call<VRLoginResponceLondon>, response: Response<VRLoginResponceLondon>) {
                if (response.isSuccessful) {
                    val data = response.body()

                    // On success the whole login body goes to the presenter.
                    if (data != null && data.status == true) {
                        if (mPresenter != null)
                            mPresenter?.onLoginOTPResponseSuccess(data)
                    } else {
                        if (mPresenter != null) {
                            if (data != null) {
                                // A logical failure is reported through onGpslogoutResponceFailure
                                // with the HTTP code. HTTP errors and transport failures use
                                // onLoginOTPFailure instead.
                                mPresenter?.onGpslogoutResponceFailure(data.message, response.code())
                            } else {
                                mPresenter?.onGpslogoutResponceFailure("Something went wrong. Please try again later.", response.code())
                            }
                        }
                    }
                } else {
                    try {
                        if (mPresenter != null)
                            mPresenter?.onLoginOTPFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
            }

            override fun onFailure(call: Call<VRLoginResponceLondon>, t: Throwable) {
                mPresenter?.onLoginOTPFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Uses the EVENT_INFORMATION base URL and sends the request object unencrypted, even when it
     * is null.
     */
    override fun getEventInformation(obj: EventInformationRequest?) {
        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.EVENT_INFORMATION).create(SearchRunnerApiInterfaceLondon::class.java)
        val call = apiService.getEventInformation(obj)

        call?.enqueue(object : Callback<EventInformationResponse> {
            override fun onResponse(call: Call<EventInformationResponse>, response: Response<EventInformationResponse>) {
                if (response.isSuccessful) {
                    val data = response.body()

                    // Success is decided by the status message text, not a flag. For example,
                    // "Success" lowercases to "success", contains it and passes.
                    if (data != null && data.status.message.lowercase().contains("success")) {
                        if (mPresenter != null)
                            mPresenter?.onEventInformationSuccess(data)
                    } else {
                        if (mPresenter != null) {
                            if (data != null) {
                                // A failure passes the server's status message together with the
                                // HTTP code.
                                mPresenter?.ononEventInformationFailure(data.status.message, response.code())
                            } else {
                                mPresenter?.ononEventInformationFailure("Something went wrong. Please try again later.", response.code())
                            }
                        }
                    }
                } else {
                    try {
                        // An HTTP error is reported only when a message could be extracted, and
                        // then with code 0 rather than the HTTP code.
                        val message = LibraryUtils.getErrorMessage(response.errorBody()?.string())
                        if (message != null)
                            mPresenter?.ononEventInformationFailure(message, 0)
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
            }

            override fun onFailure(call: Call<EventInformationResponse>, t: Throwable) {
                // A transport failure is reported through onLoginOTPFailure with the generic error
                // string.
                mPresenter?.onLoginOTPFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * The supporter logout sends no token and no body. Every outcome uses the supporter logout
     * callbacks.
     */
    private fun supportersLogout() {
        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)

        val call = apiService.supporterLogout()
        call?.enqueue(object : Callback<VRStatusResponceLondon> {
            override fun onResponse(call: Call<VRStatusResponceLondon>, response: Response<VRStatusResponceLondon>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    // Success passes only the server's message.
                    if (data != null && data.status == true) {
                        if (mPresenter != null)
                            mPresenter?.onSupporterLogoutResponseSuccess(data.message)
                    } else {
                        if (mPresenter != null) {
                            if (data != null) {
                                mPresenter?.onSupporterLogoutResponseFailure(data.message)
                            } else {
                                mPresenter?.onSupporterLogoutResponseFailure("Something went wrong. Please try again later.")
                            }
                        }
                    }
                } else {
                    try {
                        if (mPresenter != null)
                            mPresenter?.onSupporterLogoutResponseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
            }

            override fun onFailure(call: Call<VRStatusResponceLondon>, t: Throwable) {
                mPresenter?.onSupporterLogoutResponseFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Sends the supporter OTP login object unencrypted.
     */
    private fun supporterLoginOTP(obj: LoginOTPRequestLondon) {
        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)
        val call = apiService.supporterLogin(obj)

        call?.enqueue(object : Callback<VRLoginResponceLondon> {
            override fun onResponse(call: Call<VRLoginResponceLondon>, response: Response<VRLoginResponceLondon>) {
                if (response.isSuccessful) {
                    val data = response.body()

                    // On success the whole login body goes to onSupporterLoginResponseSuccess.
                    if (data != null && data.status == true) {
                        if (mPresenter != null)
                            mPresenter?.onSupporterLoginResponseSuccess(data)
                    } else {
                        if (mPresenter != null) {
                            if (data != null) {
                                // A logical failure is reported through
                                // onSupporterLogoutResponseFailure. An HTTP error goes to
                                // onSupporterLoginResponseFailure, and a transport failure goes to
                                // onLoginOTPFailure.
                                mPresenter?.onSupporterLogoutResponseFailure(data.message)
                            } else {
                                mPresenter?.onSupporterLogoutResponseFailure("Something went wrong. Please try again later.")
                            }
                        }
                    }
                } else {
                    try {
                        if (mPresenter != null)
                            mPresenter?.onSupporterLoginResponseFailure(
                                LibraryUtils.getErrorMessage(response.errorBody()?.string())
                            )
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
            }

            override fun onFailure(call: Call<VRLoginResponceLondon>, t: Throwable) {
                mPresenter?.onLoginOTPFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Fetches the start and end time with no arguments and no token.
     */
    override fun startAndEndTime() {
        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)
        val call = apiService.getStartAndEndTime()
        call.enqueue(object : Callback<VRStartEndTimeLondon> {
            override fun onResponse(call: Call<VRStartEndTimeLondon>, response: Response<VRStartEndTimeLondon>) {
                if (response.isSuccessful) {
                    // A successful reply without a body returns here, and the presenter hears
                    // nothing.
                    val data = response.body() ?: return
                    if (data.status) {
                        mPresenter?.onTimerSucces(data)
                    } else {
                        // The body's message is not used; a false status is reported with the
                        // generic error string.
                        mPresenter?.onTimerFailure(mContext?.getString(R.string.error_string))
                    }
                } else {

                    try {
                        mPresenter?.onTimerFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
            }

            override fun onFailure(call: Call<VRStartEndTimeLondon>, t: Throwable) {
                // A transport failure is reported with the same generic string as a false status.
                mPresenter?.onTimerFailure(mContext?.getString(R.string.error_string))
            }
        })
    }


    /**
     * Encrypts the rating and posts it with the token. The reply type is Any, so the body's
     * content is not inspected.
     */
    override fun submitRating(rating: VRRatingLondon, token: String?) {
        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)
        val call = apiService.postVRRating(token, mContext?.let { EncryptedDataLondon.encryptData(rating, it) })
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    // Success is reported only for a successful code with a non-null body. HTTP
                    // errors and transport failures are not reported at all.
                    val data = response.body() ?: return
                    mPresenter?.onSubmitRatingSuccess()
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
            }
        })
    }

    /**
     * Builds the submission from the device details, the run list and the remarks, keeps it in
     * mReqObj, then encrypts it and sends it with the token.
     */
    override fun submitFeedBack(token: String?, finalData: List<VRRunLondon>?, feedback: String, deviceDetails: String) {
        mContext = mPresenter?.getActivityContext()
        val obj = FeedbackDataSubmissionLondon()
        obj.deviceDetails = deviceDetails
        obj.run = finalData
        obj.remarks = feedback
        mReqObj = obj
        // Logs the whole submission object before encryption.
        Log.e("", "$obj")
        val apiService =
            ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)
        val call = apiService.getFinalDataRemarks(token, mContext?.let { EncryptedDataLondon.encryptData(obj, it) })
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    // The body is passed on as is and may be null.
                    mPresenter?.onFinalDataSubmissionSuccess(data)
                } else {
                    try {
                        // An HTTP error hands the extracted error-body message to the final-data
                        // failure callback.
                        mPresenter?.onFinalDataSubmissionFailure(
                            LibraryUtils.getErrorMessage(
                                response.errorBody()?.string()
                            )
                        )
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // A transport failure goes through onTimerFailure with fixed text rather than a
                // string resource.
                mPresenter?.onTimerFailure("No data Available")
            }
        })
    }


    /*Profile of Runner*/

    override fun profile(checkpointInput: UnitRequestData, token: String?) {
        // Sends UnitRequestData unencrypted with the token. The reply uses the checkpoint
        // callbacks, so the presenter receives profile data through onCheckPointsResponseSuccess.
        mContext = mPresenter?.getActivityContext()

        val apiService =
            ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)
        val call = apiService.getProfile(token, checkpointInput)

        profileCall(call)

    }

    /**
     * Follows the same flow as the callback in getCheckPointNetworkCall. The difference is that
     * failures carry a message extracted with LibraryUtils.getErrorMessage rather than the body's
     * own message.
     */
    private fun profileCall(call: Call<CheckpointResult>) {
        call.enqueue(object : Callback<CheckpointResult> {

            override fun onResponse(call: Call<CheckpointResult>, response: Response<CheckpointResult>) {
                // Catching Exception keeps an exception from a presenter callback or from reading
                // the error body inside this method; it is only logged.
                try {
                    if (response.isSuccessful) {
                        val data = response.body()
                        if (data != null && data.status == true) {

                            mPresenter?.onCheckPointsResponseSuccess(data)

                        } else {
                            Log.d("VRCheckPointResult", "err")
                            if (mPresenter != null) {
                                // When the body is present but its status is not true, the message
                                // is taken from the error body through getErrorMessage, and the
                                // HTTP code is passed along.
                                if (data != null) {
                                    mPresenter?.onCheckPointsResponseFailure(
                                        LibraryUtils.getErrorMessage(
                                            response.errorBody()?.string()
                                        ), response.code()
                                    )
                                } else {
                                    mPresenter?.onSearchRunnerResponseFailure(
                                        mContext?.resources?.getString(R.string.error_no_data_available),
                                        response.code()
                                    )
                                }
                            }
                        }
                    } else {
                        if (mPresenter != null) {
                            mPresenter?.onCheckPointsResponseFailure(
                                LibraryUtils.getErrorMessage(
                                    response.errorBody()?.string()
                                ), response.code()
                            )
                        }
                        Log.d("VRCheckPointResult", response.message())
                    }
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }

            override fun onFailure(call: Call<CheckpointResult>, t: Throwable) {

                // A transport failure is reported only while both the presenter and a context are
                // available.
                if (mPresenter != null && mContext != null) {
                    mPresenter?.onCheckPointsResponseFailure(
                        mContext?.resources?.getString(R.string.error_no_data_available),
                        0
                    )
                }
            }
        })


    }

    /**
     * Stores the inputs, encrypts anyData into request when it is present, and chooses the begin
     * or end endpoint from stateStr. Both endpoints share setGpsStateCall.
     */
    private fun setGpsState(stateStr: String?, anyData: Any?, token: String?) {
        gpsStateInptStr = stateStr
        anyDataInpt = anyData

        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL)
            .create(SearchRunnerApiInterfaceLondon::class.java)

        var call: Call<VRStatusResponceLondon>? = null
        // When anyData is null, request keeps its previous value, so the earlier payload is sent
        // again.
        if (anyData != null) {
            request = mContext?.let { EncryptedDataLondon.encryptData(anyData, it) }
        }
        // Both comparisons ignore case; for example, "Finish" or "FINISH" matches "finish".
        // Because of Kotlin's nullable equals, a null stateStr matches only when getAppContext
        // also returns null.
        if (stateStr.equals(getAppContext()?.getString(R.string.virtual_run_start), true)) {
            call = apiService.getStatus(token, request)

        } else if (stateStr.equals("finish", true)) {
            call = apiService.getStatusEnd(token, request)
        }

        // For any other state, call stays null, and nothing is sent or reported.
        if (call != null) {
            setGpsStateCall(call)
        }
    }

    /**
     * Works out from the request URL whether this is a start or a finish call. It then routes each
     * outcome to either the finish callbacks or the general GPS state callbacks.
     */
    private fun setGpsStateCall(call: Call<VRStatusResponceLondon>) {

        var callName = ""
        // The state (start or finish) is derived from the endpoint path of the request
        val urlcall = call.request().url.toString().replace(GlobalCodes.VR_BASE_URL, "")

        // For example, a URL made of VR_BASE_URL followed by "run/begin" leaves "run/begin". Any
        // other path leaves callName empty, which takes the non-finish branches.
        if (urlcall == "run/begin") {
            // When there is no app context, toString turns the null result into the text "null".
            // That text is not "finish", so the start callbacks still apply.
            callName = getAppContext()?.getString(R.string.virtual_run_start).toString()

        } else if (urlcall == "run/end") {
            callName = "finish"

        }
        // clone makes a new, identical call and enqueues that one, so the call object passed in is
        // never executed itself.
        call.clone().enqueue(object : Callback<VRStatusResponceLondon> {
            override fun onResponse(call: Call<VRStatusResponceLondon>, response: Response<VRStatusResponceLondon>) {
                // This try catches only IOException from reading the error body, and it swallows
                // it without logging or a callback.
                try {
                    if (response.isSuccessful) {
                        val data = response.body()

                        if (data != null && data.status == true) {
                            if (mPresenter != null) {
                                // Finish success passes only the message, and so does start
                                // success, but through different callbacks.
                                if (callName.equals("finish", true)) {
                                    mPresenter?.onGpsStateResponceFinishSucess(data.message)
                                } else {
                                    mPresenter?.onGpsStateResponceSucess(data.message)
                                }
                            }
                        } else {
                            if (mPresenter != null) {
                                if (data != null) {
                                    if (callName.equals("finish", true)) {
                                        mPresenter?.onGpsStateResponceFinishFailure(data.message)
                                    } else {
                                        // Only the non-finish failure callback carries the HTTP
                                        // code; the finish failure callback takes the message
                                        // alone.
                                        mPresenter?.onGpsStateResponceFailure(data.message, response.code())
                                    }
                                } else {
                                    // With an empty body, the generic error string is used in
                                    // place of a server message.
                                    if (callName.equals("finish", true)) {
                                        mPresenter?.onGpsStateResponceFinishFailure(
                                            mContext?.getString(
                                                R.string.error_string
                                            )
                                        )
                                    } else {
                                        mPresenter?.onGpsStateResponceFailure(
                                            mContext?.getString(
                                                R.string.error_string
                                            ), response.code()
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // HTTP errors are split by callName in the same way, each carrying the
                        // extracted error-body message.
                        if (callName.equals("finish", true)) {
                            mPresenter?.onGpsStateResponceFinishFailure(
                                LibraryUtils.getErrorMessage(response.errorBody()?.string())
                            )
                        } else {
                            mPresenter?.onGpsStateResponceFailure(
                                LibraryUtils.getErrorMessage(response.errorBody()?.string()),
                                response.code()
                            )
                        }
                    }
                } catch (e: IOException) {
                }

            }

            override fun onFailure(call: Call<VRStatusResponceLondon>, t: Throwable) {
                // A transport failure always uses the non-finish failure callback with code 0,
                // whatever callName holds.
                mPresenter?.onGpsStateResponceFailure(mContext?.getString(R.string.error_string), 0)
            }
        })
    }

    /**
     * Wraps the three encrypted parts in one request object and posts the login. The outcome goes
     * to onLoginResponseSuccess or onLoginFailure.
     */
    private fun sendLogin(encData: String?, symKey: String?, iv: String?) {
        mContext = mPresenter?.getActivityContext()
        // All three parts must be non-null. If any is missing, the login is sent with a null body.
        val request = if (encData != null && symKey != null && iv != null) {
            VRGetRegIDEncryptedRequestLondon(encData, symKey, iv)
        } else {
            null
        }

        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL)
            .create(SearchRunnerApiInterfaceLondon::class.java)
        val call = apiService.getLogin(request)
        call.enqueue(object : Callback<VRLondonLoginResponseLondon> {
            override fun onResponse(
                call: Call<VRLondonLoginResponseLondon>,
                response: Response<VRLondonLoginResponseLondon>
            ) {
                try {
                    if (response.isSuccessful) {

                        // A successful reply without a body returns here, and no callback runs.
                        val data = response.body() ?: return

                        // A false status fails with the server's message. A true status still
                        // fails unless the reply carries a token, as checked below.
                        if (data.status == false) {
                            mPresenter?.onLoginFailure(data.message)
                        } else {

                            // Only a reply with a true status and a non-null token counts as a
                            // successful login.
                            if (data.token != null) {
                                if (mPresenter != null)
                                    mPresenter?.onLoginResponseSuccess(data)
                            } else {
                                mPresenter?.onLoginFailure(data.message)
                            }
                        }
                    } else {

                        // errorBody().string() may throw IOException. The catch below swallows it,
                        // so in that case no callback runs.
                        mPresenter?.onLoginFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    }
                } catch (e: IOException) {

                }
            }

            override fun onFailure(call: Call<VRLondonLoginResponseLondon>, t: Throwable) {
                mPresenter?.onLoginFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Returns the presenter's application context, or null once onDestroy has released the
     * presenter. setGpsState and setGpsStateCall use it to read the start-state string.
     */
    override fun getAppContext(): Context? {
            return if (mPresenter != null && mPresenter != null) {
                mPresenter?.getAppContext()
            } else {
                null
            }
        }

    /**
     * Encrypts the supporter object and sends it with the token to the add, update or delete
     * endpoint. The choice of endpoint depends on flag.
     */
    private fun supporterAddEditDelete(obj: SupporterEmailRequestLondon, flag: Int, token: String?) {
        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)

        val call: Call<VRStatusResponceLondon>
        // Any flag other than 0 or 1 selects delete; for example, 2 or -1 both call
        // deleteSupporter.
        when (flag) {
            0 -> call = apiService.addSupporter(
                token,
                mContext?.let { EncryptedDataLondon.encryptData(obj, it) })
            1 -> call = apiService.updateSupporter(
                token,
                mContext?.let { EncryptedDataLondon.encryptData(obj, it) })
            else -> call = apiService.deleteSupporter(
                token,
                mContext?.let { EncryptedDataLondon.encryptData(obj, it) })
        }

        call.enqueue(object : Callback<VRStatusResponceLondon> {
            override fun onResponse(call: Call<VRStatusResponceLondon>, response: Response<VRStatusResponceLondon>) {
                try {

                    if (response.isSuccessful) {

                        // A successful reply without a body returns here, and no callback runs.
                        val data = response.body() ?: return

                        if (data.status == false) {
                            mPresenter?.onSupporterAddUpdateDeleteResponseFailure(data.message, response.code())
                        } else {
                            if (mPresenter != null)
                                // The flag is handed back so the presenter can tell which
                                // operation succeeded.
                                mPresenter?.onSupporterAddUpdateDeleteResponseSuccess(data, flag)
                        }

                    } else {
                        mPresenter?.onSupporterAddUpdateDeleteResponseFailure(
                            LibraryUtils.getErrorMessage(response.errorBody()?.string()),
                            response.code()
                        )
                    }
                } catch (e: IOException) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }

            override fun onFailure(call: Call<VRStatusResponceLondon>, t: Throwable) {
                // A transport failure uses the generic error string with code 0.
                mPresenter?.onSupporterAddUpdateDeleteResponseFailure(mContext?.getString(R.string.error_string), 0)
            }
        })
    }

    /**
     * Wraps the boolean in VRLiveSharingStatusResuestLondon and encrypts it before sending it with
     * the token.
     */
    private fun supporterLiveTracking(status: Boolean, token: String?) {
        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)

        val obj = VRLiveSharingStatusResuestLondon(status)

        val call = apiService.liveTrackingSupporter(token, mContext?.let { EncryptedDataLondon.encryptData(obj, it) })
        call.enqueue(object : Callback<VRStatusResponceLondon> {
            override fun onResponse(call: Call<VRStatusResponceLondon>, response: Response<VRStatusResponceLondon>) {
                try {
                    if (response.isSuccessful) {
                        // A successful reply without a body returns here, and no callback runs.
                        val data = response.body() ?: return

                        if (data.status == false) {
                            mPresenter?.onSupporterLiveTrackingSharingResponseFailure(data.message, response.code())
                        } else {
                            if (mPresenter != null)
                                // On success the whole status body goes to the presenter.
                                mPresenter?.onSupporterLiveTrackingSharingResponseSuccess(data)
                        }

                    } else {
                        mPresenter?.onSupporterLiveTrackingSharingResponseFailure(
                            LibraryUtils.getErrorMessage(response.errorBody()?.string()),
                            response.code()
                        )
                    }
                } catch (e: IOException) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }

            override fun onFailure(call: Call<VRStatusResponceLondon>, t: Throwable) {
                mPresenter?.onSupporterLiveTrackingSharingResponseFailure(mContext?.getString(R.string.error_string), 0)
            }
        })
    }

    /**
     * Reads the supporter list for the token. The request has no body, so nothing is encrypted.
     */
    private fun supportersRead(token: String?) {
        mContext = mPresenter?.getActivityContext()

        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)
        val call = apiService.readSupporter(token)

        call.enqueue(object : Callback<SupporterEmailReadLondon> {
            override fun onResponse(
                call: Call<SupporterEmailReadLondon>,
                response: Response<SupporterEmailReadLondon>
            ) {
                try {
                    if (response.isSuccessful) {
                        val data = response.body() ?: return
                        if (data.status == false) {
                            // The message is data.status.toString(); because this branch requires
                            // status == false, it is always "false".
                            mPresenter?.onSupporterReadResponseFailure(data.status.toString(), response.code())
                        } else {
                            if (mPresenter != null)
                                mPresenter?.onSupporterReadResponseSuccess(data)
                        }

                    } else {
                        mPresenter?.onSupporterReadResponseFailure(
                            LibraryUtils.getErrorMessage(response.errorBody()?.string()),
                            response.code()
                        )
                    }
                } catch (e: IOException) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }

            override fun onFailure(call: Call<SupporterEmailReadLondon>, t: Throwable) {
                // A transport failure uses the generic error string with code 0.
                mPresenter?.onSupporterReadResponseFailure(mContext?.getString(R.string.error_string), 0)
            }
        })
    }

    /**
     * Fetches the supporter live-tracking state for the token, with no body.
     */
    private fun supportersGetLiveTracking(token: String?) {
        mContext = mPresenter?.getActivityContext()

        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)
        val call = apiService.getLiveTrackingSupporter(token)

        call.enqueue(object : Callback<SupporterLiveStatusLondon> {
            override fun onResponse(
                call: Call<SupporterLiveStatusLondon>,
                response: Response<SupporterLiveStatusLondon>
            ) {
                try {
                    if (response.isSuccessful) {
                        val data = response.body() ?: return
                        if (data.status == false) {
                            // As in supportersRead, the failure text is status.toString(), which
                            // is "false" in this branch.
                            mPresenter?.onRequestSupporterLiveTrackingFailure(data.status.toString())
                        } else {
                            if (mPresenter != null)
                                mPresenter?.onRequestSupporterLiveTrackingSucess(data)
                        }

                    } else {
                        mPresenter?.onRequestSupporterLiveTrackingFailure(
                            LibraryUtils.getErrorMessage(response.errorBody()?.string())
                        )
                    }
                } catch (e: IOException) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }

            override fun onFailure(call: Call<SupporterLiveStatusLondon>, t: Throwable) {
                mPresenter?.onRequestSupporterLiveTrackingFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Posts the bib unencrypted and without a token. The outcome goes to the restart callbacks.
     */
    private fun restart(bib: String?) {
        mContext = mPresenter?.getActivityContext()

        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterfaceLondon::class.java)
        val call = apiService.restartRun(bib)

        call.enqueue(object : Callback<VRStatusResponceLondon> {
            override fun onResponse(call: Call<VRStatusResponceLondon>, response: Response<VRStatusResponceLondon>) {
                try {
                    if (response.isSuccessful) {

                        // A successful reply without a body returns here, and no callback runs.
                        val data = response.body() ?: return

                        if (data.status == false) {
                            mPresenter?.onrestartFailure(data.message)

                        } else {
                            if (mPresenter != null)
                                mPresenter?.onrestartResponseSuccess(data)
                        }

                    } else {
                        mPresenter?.onrestartFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    }
                } catch (e: IOException) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }

            override fun onFailure(call: Call<VRStatusResponceLondon>, t: Throwable) {
                mPresenter?.onrestartFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Posts the location object to BASE_URL_MIKA_TIMING, together with idParticipant converted to
     * a string. The reply is handled by sendPhysicalRunnerDataToServerCall.
     */
    private fun sendDataToMikaTimingServer(location: PhysicalRunnerGeoDataRequest) {
        mContext = mPresenter?.getActivityContext()

        val apiService = ApiClient.getClient(GlobalCodes.BASE_URL_MIKA_TIMING)
            .create(SearchRunnerApiInterfaceLondon::class.java)

        val call = apiService.sendLocationDataToMikaTiming(
            location, location.idParticipant.toString()
        )

        sendPhysicalRunnerDataToServerCall(call)

    }

    /**
     * Stores the distance, wraps it in a VRLocationUpdateLondon that carries only that distance,
     * encrypts it and sends it with the token.
     */
    private fun sendDataToServer(intExtraStringDis: String?, token: String?) {
        distance = intExtraStringDis

        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL)
            .create(SearchRunnerApiInterfaceLondon::class.java)

        val obj = VRLocationUpdateLondon()
        obj.distance = intExtraStringDis

        val call = apiService.getLocationData(
            token,
            mContext?.let { EncryptedDataLondon.encryptData(obj, it) }
        )

        sendDataToServerCall(call)

    }

    /**
     * Only HTTP errors reach the presenter, through onGpsStateResponceFailure with the code.
     * Logical success and failure, like transport failures, are only logged.
     */
    private fun sendDataToServerCall(apiService: Call<VRGpsResultLondon>) {
        apiService.enqueue(object : Callback<VRGpsResultLondon> {
            override fun onResponse(call: Call<VRGpsResultLondon>, response: Response<VRGpsResultLondon>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        // The two checks leave success only for a status of true; null and false
                        // both take the logging else branch.
                        if (data.status != null && data.status != false) {
                            Log.d("output", "Sucesss")

                        } else {
                            Log.d("output", "fail in else ")

                        }
                    }
                } else {
                    try {
                        if (mPresenter != null) {
                            mPresenter?.onGpsStateResponceFailure(
                                LibraryUtils.getErrorMessage(response.errorBody()?.string()),
                                response.code()
                            )
                        }
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
            }

            // A transport failure is only logged; the presenter is not told.
            override fun onFailure(call: Call<VRGpsResultLondon>, t: Throwable) {
                Log.d("output", "Fail")
            }
        })
    }

    /**
     * Neither the reply nor a failure reaches the presenter; a failure is only logged.
     */
    private fun sendPhysicalRunnerDataToServerCall(apiService: Call<PhysicalGeoDataResponse>) {
        apiService.enqueue(object : Callback<PhysicalGeoDataResponse> {
            override fun onResponse(
                call: Call<PhysicalGeoDataResponse>,
                response: Response<PhysicalGeoDataResponse>
            ) {
                response.isSuccessful
            }

            override fun onFailure(call: Call<PhysicalGeoDataResponse>, t: Throwable) {
                Log.d("output", "Fail")
            }
        })
    }

    /**
     * Encrypts the replace object and posts it with the token as one page of location data. The
     * reply is handled like a single distance update.
     */
    override fun sendPaginatedDataToServer(
        locationCoordinates: LocationDetailLondon?,
        replace: UpdateLocationLondon,
        token: String?
    ) {
        mContext = mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL)
            .create(SearchRunnerApiInterfaceLondon::class.java)

        // Only replace is encrypted and sent; locationCoordinates is passed on to
        // sendPagingDataToServerCall.
        val call = apiService.postPaginatedData(
            token,
            mContext?.let { EncryptedDataLondon.encryptData(replace, it) }
        )

        sendPagingDataToServerCall(call, locationCoordinates)
    }

    /**
     * Handles replies the same way as sendDataToServerCall: HTTP errors go to
     * onGpsStateResponceFailure with the code, and everything else is only logged.
     */
    private fun sendPagingDataToServerCall(
        apiService: Call<VRGpsResultLondon>,
        locationCoordinates: LocationDetailLondon?
    ) {
        apiService.enqueue(object : Callback<VRGpsResultLondon> {
            override fun onResponse(call: Call<VRGpsResultLondon>, response: Response<VRGpsResultLondon>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        // As in sendDataToServerCall, only a status of true logs success.
                        if (data.status != null && data.status != false) {
                            Log.d("output", "Sucesss")

                        } else {
                            Log.d("output", "fail in else ")

                        }
                    }
                } else {
                    try {
                        if (mPresenter != null) {
                            mPresenter?.onGpsStateResponceFailure(
                                LibraryUtils.getErrorMessage(response.errorBody()?.string()),
                                response.code()
                            )
                        }
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
            }

            override fun onFailure(call: Call<VRGpsResultLondon>, t: Throwable) {
                Log.d("output", "Fail")
            }
        })
    }

    /**
     * Sends no request here; it runs the default body declared in IVRModelLondon.
     */
    override fun getTermsUrl() {
        super.getTermsUrl()
    }
}
