/*
 * Runs the virtual-run network requests for one presenter and reports each outcome back to it.
 * Each public method builds a Retrofit service from ApiClient for a base URL, often encrypts its
 * request body with EncryptedData using the activity context, enqueues the call, and turns the
 * asynchronous reply into one presenter callback. Replies fall into three paths: an HTTP success
 * with a positive status, an HTTP success with a negative or missing body, and an HTTP error or
 * transport failure. Most requests first refresh mContext from the presenter. Fields keep the last
 * GPS-state request, distance, splits and feedback between calls, and onDestroy can drop the
 * presenter so that later callbacks reach nobody.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.model

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.encrypted_server_data.EncryptedData
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.UnitRequestData
import com.brimeria.marathon2014.common.response_data_tracking_and_search.model.SearchAndTrackingModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.FeedbackDataSubmission
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.EventInformationRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.EventInformationResponse
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.LoginOTPRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.PhysicalRunnerGeoDataRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRGpsResult
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLiveSharingStatusResuest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLocationUpdate
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginWithEmaildIdRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRRun
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStartEndTime
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStatusResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterEmailRead
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterEmailRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatus
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation.LocationDetail
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation.UpdateLocation
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.VRRating
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRSplitDetails
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRSplits

import java.io.IOException
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The presenter is nullable and mutable because onDestroy may clear it; every callback goes
 * through a safe call, so replies that arrive after that are dropped instead of crashing.
 */
class VRModel(private var mPresenter: IVRPresenter?) : IVRModel {
    /**
     * Most requests overwrite this with the presenter's activity context before they build the
     * call. Callbacks read the field when the reply arrives, so a request started later may
     * already have replaced it. A null context means request bodies are not encrypted and error
     * strings come out null.
     */
    private var mContext: Context? = null
    /**
     * The state string from the last setGpsState call, saved before the request is built.
     */
    private var gpsStateInptStr: String? = null
    /**
     * The raw payload from the last setGpsState call, saved before it is encrypted.
     */
    private var anyDataInpt: Any? = null
    /**
     * The encrypted body for start and finish calls. It is null until setGpsState first receives a
     * payload, so a first call without a payload sends a null body. sendLogin declares a local
     * variable with the same name and leaves this field untouched.
     */
    var request: VRGetRegIDEncryptedRequest? = null
    /**
     * Starts as "0" and is overwritten by sendDataToServer with the distance string it sends, even
     * when that string is null.
     */
    var distance: String? = "0"
    /**
     * The split list from the last sendSplits call, stored before encryption.
     */
    private var requestSendSplits: List<VRSplitDetails>? = null
    /**
     * The last feedback object built by submitFeedBack, kept after the request is sent.
     */
    private var mReqObj: FeedbackDataSubmission? = null

    /**
     * Fetches the runner profile with the given token. The reply has the same CheckpointResult
     * shape as the checkpoint lookup, so profileCall reports it through the checkpoint callbacks.
     */
    override fun profile(checkpointInput: UnitRequestData, token: String?) {
        mContext = mPresenter?.getActivityContext()
        // A service instance is built for every request, always against the virtual-run base URL.
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL)
            .create(SearchRunnerApiInterface::class.java)
        // The token and the input travel unencrypted here, unlike most of the other requests in
        // this class.
        val coinSaverApiCall = searchRunnerApiInterface.getProfile(token,checkpointInput)
        profileCall(coinSaverApiCall)
    }

    /**
     * Sends the profile reply to the presenter. A positive status goes to the checkpoint success
     * callback. A missing body or any other status goes to a failure callback, and an HTTP error
     * is parsed from the error body. The whole handler is inside a try, so an exception from
     * reading the body or from a presenter callback is only logged.
     */
    private fun profileCall(coinSaverApiCall: Call<CheckpointResult>) {
        coinSaverApiCall.enqueue(object : Callback<CheckpointResult> {
            override fun onResponse(call: Call<CheckpointResult>, response: Response<CheckpointResult>) {
                try {

                    if (response.isSuccessful) {

                        val checkpointResult = response.body()

                        // The status must be exactly true. A null status counts as failure, the
                        // same as false.
                        if (checkpointResult != null && checkpointResult.status == true) {
                            mPresenter?.onCheckPointsResponseSuccess(checkpointResult)
                        } else {
                            Log.d("VRCheckPointResult","err")
                            if (mPresenter != null) {
                                if (checkpointResult != null) {
                                    mPresenter?.onCheckPointsResponseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()),response.code())
                                }else {
                                    // When the body is missing, this reports through the
                                    // search-runner failure callback instead of the checkpoint
                                    // one, with the localized no-data text and the HTTP code.
                                    mPresenter?.onSearchRunnerResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available),
                                        response.code())
                                }
                            }
                        }
                    } else {
                        if (mPresenter != null) {
                            // For a non-2xx reply, the message comes from LibraryUtils parsing the
                            // raw error body, and the real HTTP code is passed along.
                            mPresenter?.onCheckPointsResponseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()),response.code())
                        }
                        Log.d("VRCheckPointResult", response.message())
                    }


                } catch (e: Exception) {
                    // Any exception caught here, including an IOException from string(), is logged
                    // and the presenter hears nothing.
                    Log.d("TAG", "onAttach: " + e.message)
                }

            }

            override fun onFailure(call: Call<CheckpointResult>, t: Throwable) {
                // A transport failure is reported only when both the presenter and the context are
                // present. Code 0 marks that no HTTP response arrived.
                if (mPresenter != null &&  mContext != null)
                    mPresenter?.onCheckPointsResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available),0)
            }

        })

    }
    /**
     * Delegates to getCheckPointNetworkCall, which queries the generic tracking service instead of
     * the virtual-run API.
     */
    override fun getCheckpoints(checkpointInput: CheckpointInput?,token: String?) {
        getCheckPointNetworkCall(checkpointInput,token)
    }
    /**
     * The location string is sent as a distance value; sendDataToServer also stores it in
     * distance.
     */
    override fun insertGpsCoordinates(location: String?, token: String?) {
        sendDataToServer(location,token)
    }

    /**
     * Defers to the default implementation declared on IVRModel.
     */
    override fun insertGpsCoordinatesToMikaTiming(request: PhysicalRunnerGeoDataRequest) {
        super.insertGpsCoordinatesToMikaTiming(request)
    }

    /**
     * The three strings are passed through unchanged; sendLogin sends a request object only when
     * all three are non-null.
     */
    override fun login(encData: String?, symKey: String?, iv: String?) {
        sendLogin(encData, symKey, iv)
    }

    /**
     * Forwards the OTP login object to loginOTP, which sends it unencrypted.
     */
    override fun loginWithOTP(obj: LoginOTPRequest) {
        loginOTP(obj)
    }

    /**
     * Logs the runner out with the token only. A positive status passes the server message to the
     * success callback. Every other outcome goes to onGpslogoutResponceFailure with a message and
     * a code.
     */
    override fun logout(token: String?) {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(
            SearchRunnerApiInterface::class.java)
        val coinSaverApiCall = searchRunnerApiInterface.logout(token)
        coinSaverApiCall.enqueue(object : Callback<VRStatusResponce> {
            override fun onResponse(call: Call<VRStatusResponce>, response: Response<VRStatusResponce>) {
                if (response.isSuccessful) {
                    val statusResponce = response.body()
                    // Success needs a body whose status is exactly true. A false or null status,
                    // or a missing body, drops into the failure branch.
                    if (statusResponce != null && statusResponce.status == true) {
                        if (mPresenter != null) {
                            mPresenter?.onGpslogoutResponceSucess(statusResponce.message)
                        }
                    } else {
                        if (mPresenter != null) {
                            if (statusResponce != null) {
                                mPresenter?.onGpslogoutResponceFailure(statusResponce.message,response.code())
                            }else {
                                // When the body is missing, a fixed English message stands in,
                                // because there is no server text to show.
                                mPresenter?.onGpslogoutResponceFailure("Something went wrong. Please try again later.",response.code())
                            }
                        }
                    }
                } else {
                    // The try is needed because reading errorBody().string() can throw an
                    // IOException. If it does, the exception is only logged and no failure reaches
                    // the presenter.
                    try {
                        mPresenter?.onGpslogoutResponceFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()),response.code())
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }
            }

            override fun onFailure(call: Call<VRStatusResponce>, t: Throwable) {
                // A transport failure reports the generic localized error with code 0.
                mPresenter?.onGpslogoutResponceFailure(mContext?.getString(R.string.error_string),0)
            }
        })
    }

    /**
     * Defers to the default implementation declared on IVRModel.
     */
    override fun getTermsUrl() {
        super.getTermsUrl()
    }

    /**
     * Asks the server for the run's start and end times with no token or body. The reply goes to
     * onTimerSucces or onTimerFailure.
     */
    override fun startAndEndTime() {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL)
            .create(SearchRunnerApiInterface::class.java)
        val coinSaverApiCall = searchRunnerApiInterface.getStartAndEndTime()
        coinSaverApiCall.enqueue(object : Callback<VRStartEndTime> {
            override fun onResponse(call: Call<VRStartEndTime>, response: Response<VRStartEndTime>) {
                if (response.isSuccessful) {
                    // A 2xx reply with an empty body returns here without any callback, so the
                    // presenter waits indefinitely.
                    val vrStartEndTime = response.body() ?: return
                    // status is read directly as a Boolean, so this type cannot carry a null
                    // status.
                    if (vrStartEndTime.status) {
                        mPresenter?.onTimerSucces(vrStartEndTime)

                    } else {
                        // A negative status is reported with the generic localized error instead
                        // of any server message.
                        if (mPresenter != null) mPresenter?.onTimerFailure(mContext?.getString(R.string.error_string))
                    }
                } else {
                    try {
                        mPresenter?.onTimerFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                }
            }

            override fun onFailure(call: Call<VRStartEndTime>, t: Throwable) {
                mPresenter?.onTimerFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Records the split list, wraps it in VRSplits, encrypts it and posts it with the token.
     * sendSplitsCall handles the reply.
     */
    override fun sendSplits(request: List<VRSplitDetails>, token: String?) {
        requestSendSplits = request
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL)
            .create(SearchRunnerApiInterface::class.java)

        val vrSplitsRequest = VRSplits(request)
        // mContext?.let gives null when no activity context is available, so the call is then
        // built with a null body.
        val coinSaverApiCall = searchRunnerApiInterface.sendSplits(token,
            mContext?.let { EncryptedData.encryptData(vrSplitsRequest, it) })
        sendSplitsCall(coinSaverApiCall)
    }

    /**
     * Handles the split upload reply. A positive status is reported as the text "true" through the
     * GPS-state success callback. A negative status or missing body produces no callback, and the
     * try around it only swallows exceptions. A non-2xx reply is reported through the checkpoint
     * failure callback with the parsed error message and the code.
     */
    private fun sendSplitsCall(coinSaverApiCall: Call<VRStatusResponce>) {
        coinSaverApiCall.enqueue(object : Callback<VRStatusResponce> {
            override fun onResponse(call: Call<VRStatusResponce>, response: Response<VRStatusResponce>) {
                if (response.isSuccessful) {
                    val vrStatusResponce = response.body()
                    try {
                        if (vrStatusResponce != null && vrStatusResponce.status == true) {
                            // The template turns the Boolean status into a string, so the
                            // presenter receives "true" instead of a server message.
                            mPresenter?.onGpsStateResponceSucess("${vrStatusResponce.status}")

                        }
                    } catch (e: Exception) {
                    }

                } else {
                    try {
                        if (mPresenter != null)
                            mPresenter?.onCheckPointsResponseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()),response.code())
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }
            }

            override fun onFailure(call: Call<VRStatusResponce>, t: Throwable) {
                mPresenter?.onRequestOTPFailure(mContext?.getString(R.string.error_string))
            }
        })

    }

    /**
     * Sends a start or finish request, depending on str. The start label is the localized
     * virtual_run_start text from the app context, and the finish label is the literal "finish";
     * both are compared without regard to case. Any other str builds no call.
     */
    private fun setGpsState(str: String?, anyData: Any?, token: String?) {
        gpsStateInptStr = str
        anyDataInpt = anyData
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        // Without new data the previously encrypted request is sent again
        if (anyData != null) {
            // Encryption needs the activity context. If mContext is null, request becomes null
            // even though a payload was supplied.
            request = mContext?.let { EncryptedData.encryptData(anyData, it) }
        }
        var coinSaverApiCall: Call<VRStatusResponce>? = null
        val context = getAppContext()
        // Kotlin's nullable equals treats two nulls as equal. So a null str matches this branch
        // only when the app context, and with it the start label, is also missing.
        if (str.equals(context?.getString(R.string.virtual_run_start), ignoreCase = true)) {
            coinSaverApiCall = searchRunnerApiInterface.getStatus(token, request)
        } else if (str.equals("finish", ignoreCase = true)) {
            coinSaverApiCall = searchRunnerApiInterface.getStatusEnd(token, request)
        }
        // With no matching label, no request is sent and the presenter gets no callback at all.
        if (coinSaverApiCall != null) {
            setGpsStateCall(coinSaverApiCall)
        }
    }

    /**
     * Stores the distance, wraps it in a fresh VRLocationUpdate, encrypts it and posts it with the
     * token. sendDataToServerCall handles the reply.
     */
    private fun sendDataToServer(location: String?,token: String?) {
        distance = location
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val vrLocationUpdate = VRLocationUpdate()
        vrLocationUpdate.distance = location
        // If the activity context is missing, the encrypted body is null, but the call is still
        // made.
        val coinSaverApiCall = searchRunnerApiInterface.getLocationData(token,mContext?.let { EncryptedData.encryptData(vrLocationUpdate, it) })
        sendDataToServerCall(coinSaverApiCall)
    }

    /**
     * The encrypted UpdateLocation is the only data sent. locationCoordinates is passed on to
     * sendPagingDataToServerCall along with the call.
     */
    override fun sendPaginatedDataToServer(locationCoordinates: LocationDetail?,replace: UpdateLocation, token: String?) {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val coinSaverApiCall = searchRunnerApiInterface.postPaginatedData(token,mContext?.let { EncryptedData.encryptData(replace, it) })
        sendPagingDataToServerCall(coinSaverApiCall,locationCoordinates)
    }

    /**
     * Handles the reply to a single distance update. On a 2xx reply, the status is only logged and
     * the presenter is not told. A non-2xx reply goes to onGpsStateResponceFailure with the parsed
     * error and the code. A transport failure is only logged.
     */
    private fun sendDataToServerCall(apiService: Call<VRGpsResult>) {
        apiService.enqueue(object : Callback<VRGpsResult> {
            override fun onResponse(call: Call<VRGpsResult>, response: Response<VRGpsResult>) {
                if (response.isSuccessful) {
                    val statusResponce = response.body()
                    if (statusResponce != null) {
                        // The combined test passes only when status is true. Both false and null
                        // are logged as failures.
                        if (statusResponce.status != false && statusResponce.status != null) {
                            Log.d("output", "Sucesss")
                        } else {
                            Log.d("output", "fail in else ")
                        }
                    }

                } else {
                    try {
                        mPresenter?.onGpsStateResponceFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()),response.code())
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }
            }

            override fun onFailure(call: Call<VRGpsResult>, t: Throwable) {
                Log.d("output","Fail")
            }
        })

    }

    /**
     * Handles the reply to a paginated location upload in the same way as sendDataToServerCall.
     * Only an HTTP error reaches the presenter, through onGpsStateResponceFailure.
     */
    private fun sendPagingDataToServerCall(apiService: Call<VRGpsResult>, locationCoordinates: LocationDetail?) {
        apiService.enqueue(object : Callback<VRGpsResult> {
            override fun onResponse(call: Call<VRGpsResult>, response: Response<VRGpsResult>) {
                if (response.isSuccessful) {
                    val statusResponce = response.body()
                    if (statusResponce != null) {
                        if (statusResponce.status != false && statusResponce.status != null) {
                            Log.d("output", "Sucesss")
                        } else {
                            Log.d("output", "fail in else ")
                        }
                    }

                } else {
                    try {
                        mPresenter?.onGpsStateResponceFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()),response.code())
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }
            }

            override fun onFailure(call: Call<VRGpsResult>, t: Throwable) {
                Log.d("output","Fail")
            }
        })

    }

    /**
     * Sends a start or finish request and reports the reply to the matching presenter callbacks.
     * The finish path uses the finish-specific callbacks. A start path, or any URL that matches
     * neither endpoint, uses the general GPS-state callbacks, which also take an HTTP code.
     */
    private fun setGpsStateCall(coinSaverApiCall: Call<VRStatusResponce>) {
        // The endpoint path tells whether this call starts or finishes the run
        var message = ""
        // The full request URL minus the base URL leaves the relative endpoint. For example, base
        // URL + "run/end" becomes "run/end". A query string or a different base URL would leave
        // extra text, and neither label would match.
        val mUrl = coinSaverApiCall.request().url.toString().replace(GlobalCodes.VR_BASE_URL, "", false)
        if (mUrl == "run/begin") {
            val context = getAppContext()
            // The empty-string prefix turns a null label into the text "null". Any value other
            // than "finish" still takes the start callbacks.
            message = "" + context?.getString(R.string.virtual_run_start)
        } else if (mUrl == "run/end") {
            message = "finish"
        }
        // A val copy lets the anonymous callback capture a fixed value instead of the mutable
        // local.
        val finalMessage = message
        // clone() enqueues a fresh copy of the call. The original object was only used above to
        // read its request URL.
        coinSaverApiCall.clone().enqueue(object : Callback<VRStatusResponce> {
            override fun onResponse(call: Call<VRStatusResponce>, response: Response<VRStatusResponce>) {

                if (response.isSuccessful) {
                    val vrStatusResponce = response.body()
                    if (vrStatusResponce != null && vrStatusResponce.status == true) {

                        if (mPresenter != null) {
                            // For a finish call, success passes only the server message to the
                            // finish callback. A start call uses the general success callback.
                            if (finalMessage.equals("finish", ignoreCase = true)) {
                                mPresenter?.onGpsStateResponceFinishSucess(vrStatusResponce.message)
                            } else {
                                mPresenter?.onGpsStateResponceSucess(vrStatusResponce.message)
                            }
                        }
                    } else {
                        if (mPresenter != null) {
                            if (vrStatusResponce != null) {
                                if (finalMessage.equals("finish", ignoreCase = true)) {
                                    // The finish failure callback takes no code, so
                                    // response.code() is passed only on the start path.
                                    mPresenter?.onGpsStateResponceFinishFailure(vrStatusResponce.message)
                                } else {
                                    mPresenter?.onGpsStateResponceFailure(vrStatusResponce.message,response.code())
                                }
                            } else {

                                if (finalMessage.equals("finish", ignoreCase = true)) {
                                    // When the body is missing, the localized generic error stands
                                    // in for the server message on both paths.
                                    mPresenter?.onGpsStateResponceFinishFailure(mContext?.getString(R.string.error_string))
                                } else {
                                    mPresenter?.onGpsStateResponceFailure(mContext?.getString(R.string.error_string),response.code())
                                }
                            }
                        }
                    }
                } else {
                    try {
                        // For HTTP errors, the parsed error body is routed by finalMessage in the
                        // same way as the 2xx failures above.
                        if (finalMessage.equals("finish", ignoreCase = true)) {
                            mPresenter?.onGpsStateResponceFinishFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                        } else {
                            mPresenter?.onGpsStateResponceFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()),response.code())
                        }
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                }
            }

            override fun onFailure(call: Call<VRStatusResponce>, t: Throwable) {
                // A transport failure always goes to the general failure callback with code 0,
                // whatever finalMessage holds.
                mPresenter?.onGpsStateResponceFailure(mContext?.getString(R.string.error_string),0)
            }
        })
    }

    /**
     * Logs in with an already encrypted payload. The request object is built only when the data,
     * key and IV are all non-null; otherwise a null body is posted.
     */
    private fun sendLogin(encData: String?, symKey: String?, iv: String?) {
        mContext = mPresenter?.getActivityContext()
        val request = if (encData!= null && symKey != null && iv != null) VRGetRegIDEncryptedRequest(encData,symKey,iv) else null
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val coinSaverApiCall = searchRunnerApiInterface.getLogin(request)
        coinSaverApiCall.enqueue(object : Callback<VRLoginResponce> {
            override fun onResponse(call: Call<VRLoginResponce>, response: Response<VRLoginResponce>) {
                if (response.isSuccessful) {
                    // An empty 2xx body returns with no callback.
                    val vrLoginResponce = response.body() ?: return
                    // Only an explicit false status fails at once. Otherwise success depends on
                    // having a token. For example, a null status with a token succeeds, but a true
                    // status without a token goes to onLoginFailure with the server message.
                    if (vrLoginResponce.status == false){
                        mPresenter?.onLoginFailure(vrLoginResponce.message)
                    } else if (vrLoginResponce.token != null){
                        if (mPresenter != null) mPresenter?.onLoginResponseSuccess(vrLoginResponce)
                    } else {
                        if (mPresenter != null) mPresenter?.onLoginFailure(vrLoginResponce.message)
                    }
                } else {
                    try {
                        mPresenter?.onLoginFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                }
            }

            override fun onFailure(call: Call<VRLoginResponce>, t: Throwable) {
                mPresenter?.onLoginFailure(mContext?.getString(R.string.error_string))
            }
        })

    }

    /**
     * Sends the OTP login object unencrypted. A positive status goes to onLoginOTPResponseSuccess,
     * and HTTP and transport errors go to onLoginOTPFailure.
     */
    private fun loginOTP(obj: LoginOTPRequest) {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val coinSaverApiCall = searchRunnerApiInterface.loginWithOTP(obj)
        coinSaverApiCall?.enqueue(object : Callback<VRLoginResponce> {
            override fun onResponse(call: Call<VRLoginResponce>, response: Response<VRLoginResponce>) {
                if (response.isSuccessful) {
                    val vrLoginResponce = response.body()
                    // Success needs a non-null body whose status is exactly true.
                    if (vrLoginResponce != null && vrLoginResponce.status == true) {
                        if (mPresenter != null) mPresenter?.onLoginOTPResponseSuccess(vrLoginResponce)
                    } else {
                        if (mPresenter != null) {
                            if (vrLoginResponce != null) {
                                mPresenter?.onGpslogoutResponceFailure(vrLoginResponce.message,response.code())
                            }else {
                                mPresenter?.onGpslogoutResponceFailure("Something went wrong. Please try again later.",response.code())
                            }
                        }
                    }
                } else {
                    try {
                        // A non-2xx reply is reported through onLoginOTPFailure with the message
                        // parsed from the error body.
                        mPresenter?.onLoginOTPFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                }
            }

            override fun onFailure(call: Call<VRLoginResponce>, t: Throwable) {
                mPresenter?.onLoginOTPFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Queries event information from a separate base URL, EVENT_INFORMATION, with an unencrypted
     * request that may be null. Success is decided by the text of the nested status message, not
     * by a Boolean.
     */
    override fun getEventInformation(obj: EventInformationRequest?) {
        mContext = mPresenter?.getActivityContext()
        // This is the only request in this class built on the event-information base URL.
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.EVENT_INFORMATION).create(SearchRunnerApiInterface::class.java)
        val eventInformationCall = searchRunnerApiInterface.getEventInformation(obj)
        eventInformationCall?.enqueue(object : Callback<EventInformationResponse> {
            override fun onResponse(call: Call<EventInformationResponse>, response: Response<EventInformationResponse>) {
                if (response.isSuccessful) {
                    val eventInformation = response.body()
                    // The server reports success only through the status message text
                    if (eventInformation != null &&
                        eventInformation.status.message.lowercase(Locale.getDefault()).contains("success")) {
                        if (mPresenter != null) mPresenter?.onEventInformationSuccess(eventInformation)
                        // Returning here keeps the failure reporting below from also running after
                        // a success.
                        return
                    }
                    if (mPresenter != null) {
                        if (eventInformation != null) {
                            // A body whose status message lacks "success" is reported with that
                            // message and the HTTP code.
                            mPresenter?.ononEventInformationFailure(eventInformation.status.message,response.code())
                        }else {
                            mPresenter?.ononEventInformationFailure("Something went wrong. Please try again later.",response.code())
                        }
                    }
                } else {
                    try {
                        val errorMessage = LibraryUtils.getErrorMessage(response.errorBody()?.string())
                        // A non-2xx reply is reported only when the error body yields a message.
                        // It is passed with code 0, not the HTTP code. If no message can be
                        // parsed, the presenter hears nothing.
                        if (errorMessage != null) {
                            mPresenter?.ononEventInformationFailure(errorMessage,0)
                        }
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                }
            }

            override fun onFailure(call: Call<EventInformationResponse>, t: Throwable) {
                mPresenter?.onLoginOTPFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Forwards to reqOTP, which encrypts the request before sending it.
     */
    override fun requestOTP(request: VRLoginWithEmaildIdRequest) {
        reqOTP(request)
    }

    /**
     * Requests an OTP for the runner. The email request is encrypted with the activity context. On
     * a positive status, the session id from the reply goes to onRequestOTPSucess; every other
     * outcome goes to onRequestOTPFailure.
     */
    private fun reqOTP(request: VRLoginWithEmaildIdRequest) {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val coinSaverApiCall = searchRunnerApiInterface.requestOTP(mContext?.let { EncryptedData.encryptData(request, it) })
        coinSaverApiCall?.enqueue(object : Callback<VRStatusResponce> {
            override fun onResponse(call: Call<VRStatusResponce>, response: Response<VRStatusResponce>) {
                if (response.isSuccessful) {
                    val vrStatusResponce = response.body()
                    // Success needs a non-null body with a status of exactly true. Otherwise the
                    // server message, or null when the body is missing, is reported.
                    if (vrStatusResponce != null && vrStatusResponce.status == true) {
                        if (mPresenter != null) mPresenter?.onRequestOTPSucess(vrStatusResponce.sessionid)
                    } else {
                        if (mPresenter != null) {
                            // vrStatusResponce?.message yields null when the body is missing, so
                            // the presenter can receive a null message.
                            mPresenter?.onRequestOTPFailure(vrStatusResponce?.message)
                        } else {
                            mPresenter?.onRequestOTPFailure(mContext?.getString(R.string.error_string))
                        }
                    }
                } else {
                    try {
                        // A non-2xx reply passes the message parsed from the raw error body.
                        mPresenter?.onRequestOTPFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                }
            }

            override fun onFailure(call: Call<VRStatusResponce>, t: Throwable) {
                mPresenter?.onRequestOTPFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Works like reqOTP for supporters. It uses the supporter OTP endpoint and the supporter OTP
     * success and failure callbacks, and passes the session id on success.
     */
    private fun supporterRequestOTP(request: VRLoginWithEmaildIdRequest) {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val coinSaverApiCall = searchRunnerApiInterface.supporterRequestOTP(mContext?.let { EncryptedData.encryptData(request, it) })
        coinSaverApiCall?.enqueue(object : Callback<VRStatusResponce> {
            override fun onResponse(call: Call<VRStatusResponce>, response: Response<VRStatusResponce>) {
                if (response.isSuccessful) {
                    val vrStatusResponce = response.body()
                    if (vrStatusResponce != null && vrStatusResponce.status == true) {
                        if (mPresenter != null) mPresenter?.onRequestSupporterOTPSucess(vrStatusResponce.sessionid)
                    } else {
                        if (mPresenter != null) {
                            // When the body is missing, the safe call gives the failure callback a
                            // null message.
                            mPresenter?.onRequestSupporterOTPFailure(vrStatusResponce?.message)
                        } else {
                            mPresenter?.onRequestSupporterOTPFailure(mContext?.getString(R.string.error_string))
                        }
                    }
                } else {
                    try {
                        mPresenter?.onRequestSupporterOTPFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                }
            }

            override fun onFailure(call: Call<VRStatusResponce>, t: Throwable) {
                mPresenter?.onRequestSupporterOTPFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Restarts the run for the given bib, sent as is without a token. A 2xx reply with an empty
     * body produces no callback.
     */
    private fun restart(bib: String?) {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val coinSaverApiCall = searchRunnerApiInterface.restartRun(bib)
        coinSaverApiCall.enqueue(object : Callback<VRStatusResponce> {
            override fun onResponse(call: Call<VRStatusResponce>, response: Response<VRStatusResponce>) {
                if (response.isSuccessful) {
                    val vrStatusResponce = response.body() ?: return
                    // Only an explicit false counts as failure, so a null status is reported as
                    // success with the whole response object.
                    if (vrStatusResponce.status == false){
                        mPresenter?.onrestartFailure(vrStatusResponce.message)
                    } else {
                        if (mPresenter != null) mPresenter?.onrestartResponseSuccess(vrStatusResponce)
                    }
                } else {
                    try {
                        // A non-2xx reply goes to onrestartFailure with the parsed error body. An
                        // IOException while reading it is only logged.
                        mPresenter?.onrestartFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                }
            }

            override fun onFailure(call: Call<VRStatusResponce>, t: Throwable) {
                mPresenter?.onrestartFailure(mContext?.getString(R.string.error_string))
            }
        })

    }

    /**
     * Adds, updates or deletes a supporter, selected by flag, with the encrypted request and the
     * token. On success the same flag goes back to the presenter so it can tell which operation
     * finished. For example, flag 5 deletes, and the success callback receives 5.
     */
    private fun supporterAddEditDelete(obj: SupporterEmailRequest, flag: Int, token: String?) {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        // flag: 0 adds, 1 updates, anything else deletes
        val coinSaverApiCall: Call<VRStatusResponce>
        when (flag) {
            0 -> coinSaverApiCall = searchRunnerApiInterface.addSupporter(token,mContext?.let {
                EncryptedData.encryptData(obj, it) })
            1 -> coinSaverApiCall = searchRunnerApiInterface.updateSupporter(token,mContext?.let {
                EncryptedData.encryptData(obj, it) })
            else -> coinSaverApiCall = searchRunnerApiInterface.deleteSupporter(token,mContext?.let {
                EncryptedData.encryptData(obj, it) })
        }
        // The reply handling is the same for all three operations. Only the endpoint differs.
        coinSaverApiCall.enqueue(object : Callback<VRStatusResponce> {
            override fun onResponse(call: Call<VRStatusResponce>, response: Response<VRStatusResponce>) {
                if (response.isSuccessful) {
                    // An empty 2xx body returns without a callback. A null status counts as
                    // success, because only false is treated as failure.
                    val vrStatusResponce = response.body() ?: return
                    if (vrStatusResponce.status == false){
                        mPresenter?.onSupporterAddUpdateDeleteResponseFailure(vrStatusResponce.message,response.code())
                    } else {
                        if (mPresenter != null) mPresenter?.onSupporterAddUpdateDeleteResponseSuccess(vrStatusResponce, flag)
                    }
                } else {
                    try {
                        mPresenter?.onSupporterAddUpdateDeleteResponseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()),response.code())
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                }
            }

            override fun onFailure(call: Call<VRStatusResponce>, t: Throwable) {
                // A transport failure reports the generic localized error with code 0.
                mPresenter?.onSupporterAddUpdateDeleteResponseFailure(mContext?.getString(R.string.error_string),0)
            }
        })
    }

    /**
     * Switches the supporters' live-tracking share on or off. The Boolean is wrapped in
     * VRLiveSharingStatusResuest and encrypted. The reply follows the same rule as other calls in
     * this class: an explicit false fails, and anything else succeeds.
     */
    private fun supporterLiveTracking(status: Boolean, token: String?) {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val coinSaverApiCall = searchRunnerApiInterface.liveTrackingSupporter(token,mContext?.let {
            EncryptedData.encryptData(VRLiveSharingStatusResuest(status), it) })
        coinSaverApiCall.enqueue(object : Callback<VRStatusResponce> {
            override fun onResponse(call: Call<VRStatusResponce>, response: Response<VRStatusResponce>) {
                if (response.isSuccessful) {
                    val vrStatusResponce = response.body() ?: return
                    if (vrStatusResponce.status == false){
                        // A false status passes the server message and the HTTP code to the
                        // failure callback.
                        mPresenter?.onSupporterLiveTrackingSharingResponseFailure(vrStatusResponce.message,response.code())
                    } else {
                        if (mPresenter != null) mPresenter?.onSupporterLiveTrackingSharingResponseSuccess(vrStatusResponce)
                    }
                } else {
                    try {
                        mPresenter?.onSupporterLiveTrackingSharingResponseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()),response.code())
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                }
            }

            override fun onFailure(call: Call<VRStatusResponce>, t: Throwable) {
                mPresenter?.onSupporterLiveTrackingSharingResponseFailure(mContext?.getString(R.string.error_string),0)
            }
        })
    }

    override fun supporterLiveTrackingSharing(status: Boolean, token: String?) {
        supporterLiveTracking(status,token)
    }

    /**
     * Reads the supporter list with the token. A successful body is handed to the presenter whole.
     */
    private fun supportersRead(token: String?) {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val coinSaverApiCall = searchRunnerApiInterface.readSupporter(token)
        coinSaverApiCall.enqueue(object : Callback<SupporterEmailRead> {
            override fun onResponse(call: Call<SupporterEmailRead>, response: Response<SupporterEmailRead>) {
                if (response.isSuccessful) {
                    val vrStatusResponce = response.body() ?: return
                    if (vrStatusResponce.status == false ){
                        // The failure message here is the status itself turned into text, so the
                        // presenter receives the word "false" instead of a server message.
                        mPresenter?.onSupporterReadResponseFailure(vrStatusResponce.status.toString(),response.code())
                    } else {
                        if (mPresenter != null) mPresenter?.onSupporterReadResponseSuccess(vrStatusResponce)
                    }
                } else {
                    try {
                        // A non-2xx reply passes the parsed error body and the real HTTP code.
                        mPresenter?.onSupporterReadResponseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()),response.code())
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                }
            }

            override fun onFailure(call: Call<SupporterEmailRead>, t: Throwable) {
                mPresenter?.onSupporterReadResponseFailure(mContext?.getString(R.string.error_string),0)
            }
        })
    }

    override fun supporterRead(token: String?) {
        supportersRead(token)
    }

    /**
     * Reads the supporter live-tracking status. A false status reports the text "false"; otherwise
     * the whole body goes to the success callback.
     */
    private fun supportersGetLiveTracking(token: String?) {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val coinSaverApiCall = searchRunnerApiInterface.getLiveTrackingSupporter(token)
        coinSaverApiCall.enqueue(object : Callback<SupporterLiveStatus> {
            override fun onResponse(call: Call<SupporterLiveStatus>, response: Response<SupporterLiveStatus>) {
                if (response.isSuccessful) {
                    val vrStatusResponce = response.body() ?: return
                    if (vrStatusResponce.status == false){
                        // The template turns the status into "false", so no server message reaches
                        // the presenter.
                        mPresenter?.onRequestSupporterLiveTrackingFailure("${vrStatusResponce.status}")
                    } else {
                        if (mPresenter != null) mPresenter?.onRequestSupporterLiveTrackingSucess(vrStatusResponce)
                    }
                } else {
                    try {
                        mPresenter?.onRequestSupporterLiveTrackingFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                }
            }

            override fun onFailure(call: Call<SupporterLiveStatus>, t: Throwable) {
                mPresenter?.onRequestSupporterLiveTrackingFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Passes the flag straight through: 0 adds, 1 updates, and any other value deletes.
     */
    override fun supporterAddUpdateDelete(obj: SupporterEmailRequest, flag: Int, token: String?) {
        supporterAddEditDelete(obj,flag,token)
    }

    override fun getSupporterLiveTracking(token: String?) {
        supportersGetLiveTracking(token)
    }

    override fun supporterLoginWithOTP(obj: LoginOTPRequest) {
        supporterLoginOTP(obj)
    }

    override fun supporterRequestforOTP(request: VRLoginWithEmaildIdRequest) {
        supporterRequestOTP(request)
    }

    /**
     * Logs a supporter in with the unencrypted OTP object. Success needs a body whose status is
     * exactly true, and the whole login response is handed to onSupporterLoginResponseSuccess.
     */
    private fun supporterLoginOTP(obj: LoginOTPRequest) {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val coinSaverApiCall = searchRunnerApiInterface.supporterLogin(obj)
        coinSaverApiCall?.enqueue(object : Callback<VRLoginResponce> {
            override fun onResponse(call: Call<VRLoginResponce>, response: Response<VRLoginResponce>) {
                if (response.isSuccessful) {
                    val vrLoginResponce = response.body()
                    // A false or null status, or a missing body, drops into the else branch.
                    if (vrLoginResponce != null && vrLoginResponce.status == true) {
                        if (mPresenter != null) mPresenter?.onSupporterLoginResponseSuccess(vrLoginResponce)
                    } else {
                        if (mPresenter != null) {
                            if (vrLoginResponce != null) {
                                mPresenter?.onSupporterLogoutResponseFailure(vrLoginResponce.message)
                            }else {
                                mPresenter?.onSupporterLogoutResponseFailure("Something went wrong. Please try again later.")
                            }
                        }
                    }
                } else {
                    try {
                        // A non-2xx reply goes to onSupporterLoginResponseFailure with the message
                        // parsed from the error body.
                        mPresenter?.onSupporterLoginResponseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }

                }
            }

            override fun onFailure(call: Call<VRLoginResponce>, t: Throwable) {
                mPresenter?.onLoginOTPFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    override fun supporterLogout() {
        supportersLogout()
    }

    /**
     * Logs the supporter out with no token or body. A positive status passes the server message to
     * the success callback, and every other outcome goes to onSupporterLogoutResponseFailure.
     */
    private fun supportersLogout() {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val coinSaverApiCall = searchRunnerApiInterface.supporterLogout()
        coinSaverApiCall?.enqueue(object : Callback<VRStatusResponce> {
            override fun onResponse(call: Call<VRStatusResponce>, response: Response<VRStatusResponce>) {
                if (response.isSuccessful) {
                    val statusResponce = response.body()
                    if (statusResponce != null && statusResponce.status == true) {
                        if (mPresenter != null) {
                            mPresenter?.onSupporterLogoutResponseSuccess(statusResponce.message)
                        }
                    } else {
                        if (mPresenter != null) {
                            if (statusResponce != null) {
                                mPresenter?.onSupporterLogoutResponseFailure(statusResponce.message)
                            }else {
                                // When the body is missing, a fixed English message stands in for
                                // server text.
                                mPresenter?.onSupporterLogoutResponseFailure("Something went wrong. Please try again later.")
                            }
                        }
                    }
                } else {
                    try {
                        mPresenter?.onSupporterLogoutResponseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }
            }

            override fun onFailure(call: Call<VRStatusResponce>, t: Throwable) {
                mPresenter?.onSupporterLogoutResponseFailure(mContext?.getString(R.string.error_string))
            }
        })
    }

    /**
     * Loads checkpoints for the given input. Unlike profileCall, a negative status reports the
     * body's own message. A non-2xx reply reports the localized no-data text instead of parsing
     * the error body.
     */
    private fun getCheckPointNetworkCall(checkpointinput: CheckpointInput?,token: String?) {
        mContext = mPresenter?.getActivityContext()
        // Checkpoints come from the generic tracking service, not the virtual run API
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.BASE_URL_TRACKING_GENERIC)
            .create(SearchAndTrackingModel.SearchRunnerApiInterface::class.java)
        // The input is sent unencrypted and without a token, and may be null.
        val coinSaverApiCall = searchRunnerApiInterface.getCheckPoints(checkpointinput)
        coinSaverApiCall.enqueue(object : Callback<CheckpointResult> {
            override fun onResponse(call: Call<CheckpointResult>, response: Response<CheckpointResult>) {
                try {

                    if (response.isSuccessful) {
                        Log.d("CheckPointResult", "IN Response" + response.message())
                        val checkpointResult = response.body()
                        if (checkpointResult != null && checkpointResult.status == true) {
                            // Logs the runner count. This logs "null" when RunnerInfo is missing.
                            Log.d("CheckPointResult", checkpointResult.RunnerInfo?.size.toString())
                            mPresenter?.onCheckPointsResponseSuccess(checkpointResult)
                            Log.d("CheckPointResult", "IN Response" + checkpointResult.status)
                        } else {
                            Log.d("CheckPointResult","err")
                            if (mPresenter != null) {
                                if (checkpointResult != null) {
                                    mPresenter?.onCheckPointsResponseFailure(checkpointResult.message,response.code())
                                }else {
                                    // When the body is missing, the report goes through the
                                    // search-runner failure callback, as it does in profileCall.
                                    mPresenter?.onSearchRunnerResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available),
                                        response.code())
                                }
                            }
                        }
                    } else {
                        if (mPresenter != null) {
                            mPresenter?.onCheckPointsResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available),
                                response.code())
                        }
                        Log.d("CheckPointResult", response.message())
                    }


                } catch (e: Exception) {
                    // Exceptions thrown inside the handler, including those from presenter
                    // callbacks, are only logged.
                    Log.d("TAG", "onAttach: " + e.message)
                }

            }

            override fun onFailure(call: Call<CheckpointResult>, t: Throwable) {
                if (mPresenter != null)
                    // A transport failure is reported with code 0. If mContext is null, the
                    // message is null.
                    mPresenter?.onCheckPointsResponseFailure(mContext?.resources?.getString(R.string.error_no_data_available),0)
            }

        })

    }
    /**
     * Returns the presenter's application context, or null once onDestroy has cleared the
     * presenter. setGpsState and setGpsStateCall use it to read the localized start label.
     */
    override fun getAppContext(): Context? {
        val presenter = mPresenter
        return if (presenter != null && presenter != null) {
            presenter.getAppContext()
        } else null
    }

    /**
     * The presenter is kept across a configuration change and dropped otherwise; later callbacks
     * then do nothing.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        if (!changingConfiguration) {
            mPresenter = null
        }
    }

    /**
     * Posts the encrypted rating with the token. Only a 2xx reply with a non-null body triggers
     * onSubmitRatingSuccess. Other replies and transport failures reach no callback.
     */
    override fun submitRating(rating: VRRating, token: String?) {
        mContext = mPresenter?.getActivityContext()
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL)
                .create(SearchRunnerApiInterface::class.java)
        searchRunnerApiInterface.postVRRating(token,mContext?.let { EncryptedData.encryptData(rating, it) }).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    // The body is checked only for null; its contents are never read.
                    response.body() ?: return
                    mPresenter?.onSubmitRatingSuccess()
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
            }
        })
    }
    /**
     * Builds a feedback submission from the device details, the run list and the remarks, stores
     * it in mReqObj, encrypts it and posts it with the token. Any 2xx reply counts as success.
     */
    override fun submitFeedBack(token: String?, finalData:List<VRRun>?, feedback:String, deviceDetails: String) {
        mContext = mPresenter?.getActivityContext()

        // A fresh object is built each time, so the fields set here are the whole payload.
        var submission = FeedbackDataSubmission()
        submission.deviceDetails = deviceDetails
        submission.run = finalData
        submission.remarks = feedback

        mReqObj = submission

        // Logs the unencrypted submission under an empty tag before it is sent.
        Log.e("",submission.toString())
        val searchRunnerApiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL)
                .create(SearchRunnerApiInterface::class.java)
        searchRunnerApiInterface.getFinalDataRemarks(token,mContext?.let { EncryptedData.encryptData(submission, it) }).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    val obj = response.body()
                    // The body is passed through as is and may be null, because a 2xx reply is not
                    // checked for content.
                    mPresenter?.onFinalDataSubmissionSuccess(obj)
                } else {
                    try {
                        // A non-2xx reply passes the parsed error body to
                        // onFinalDataSubmissionFailure. An IOException while reading it is only
                        // logged.
                        mPresenter?.onFinalDataSubmissionFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                    } catch (e: IOException) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                mPresenter?.onTimerFailure("No data Available")
            }
        })
    }
    /**
     * Forwards the bib to restart, which sends it without a token.
     */
    override fun restartRun(bib: String?) {
        restart(bib)
    }
    /**
     * str selects the start or finish endpoint in setGpsState. A null anyData reuses the
     * previously encrypted request.
     */
    override fun setState(str: String?, anyData: Any?, token: String?) {
        setGpsState(str,anyData,token)
    }
}
