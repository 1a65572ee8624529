/*
 * Declares the presenter contract for the London virtual-run screens: a nullable view is handed
 * over through setView, request methods cover login, OTP, supporter management, profile,
 * checkpoints, GPS uploads, ratings and splits, and outcomes are reported through paired
 * on…Success and on…Failure methods. Members with an empty body are optional no-ops, while those
 * without a body must be implemented by every presenter. Most requests take a nullable token
 * string on each call instead of holding one in the interface.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.UnitRequestData
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.VRLondonLoginResponseLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.checkpoint.VRProfileDataLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.EventInformationRequest
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.EventInformationResponse
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.LoginOTPRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.PhysicalRunnerGeoDataRequest
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.TermsUseResponseLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginWithEmaildIdRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRRunLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStartEndTimeLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStatusResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterEmailReadLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterEmailRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatusLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation.LocationDetailLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation.UpdateLocationLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.view.IVRViewLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.VRRatingLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRSplitDetailsLondon

/**
 * Besides IBasePresenter, an implementer must override only the members below that have no body.
 */
interface IVRPresenterLondon : IBasePresenter {
    fun setView(view: IVRViewLondon?)

    fun login(encData: String?, symKey: String?, iv: String?)
    fun logOut(token: String?)

    fun loginWithOTP(obj: LoginOTPRequestLondon)
    /**
     * These supporter and OTP requests default to empty bodies, so calling one on a presenter that
     * does not override it does nothing and no callback follows.
     */
    fun requestOTP(request: VRLoginWithEmaildIdRequestLondon) {}
    fun supporterRequestforOTP(request: VRLoginWithEmaildIdRequestLondon) {}
    fun supporterLoginWithOTP(obj: LoginOTPRequestLondon) {}
    /**
     * The Int flag reappears as a parameter of onSupporterAddUpdateDeleteResponseSuccess, so the
     * success handler receives a flag alongside the status response.
     */
    fun supporterAddUpdateDelete(obj: SupporterEmailRequestLondon,flag:Int, token: String?)  {}
    fun supporterRead( token: String?)  {}
    fun supporterLiveTrackingSharing( status : Boolean, token: String?)  {}
    fun getSupporterLiveTracking( token: String?)  {}
    fun supporterLogout()  {}




    fun getTermsUrl( ) {}
    fun onTermsUrlSucess(message: TermsUseResponseLondon) {}
    fun onTermsUrlFailure(error: String?) {}



    /**
     * Supporter login success takes VRLoginResponceLondon, the same type as
     * onLoginOTPResponseSuccess, not the VRLondonLoginResponseLondon used by
     * onLoginResponseSuccess.
     */
    fun onSupporterLoginResponseSuccess(loginResponce: VRLoginResponceLondon?) {}
    fun onSupporterLoginResponseFailure(error: String?)  {}
    fun onSupporterLogoutResponseSuccess(message: String?)  {}
    fun onSupporterLogoutResponseFailure(error: String?)  {}
    fun onSupporterAddUpdateDeleteResponseSuccess(responce: VRStatusResponceLondon?,flag:Int)  {}
    /**
     * The add/update/delete, read and sharing failures carry an Int code next to the message,
     * whereas supporter login and logout failures carry only the message.
     */
    fun onSupporterAddUpdateDeleteResponseFailure(error: String?, code: Int)  {}
    fun onSupporterReadResponseSuccess(responce: SupporterEmailReadLondon?)  {}
    fun onSupporterReadResponseFailure(error: String?, code: Int)  {}
    fun onSupporterLiveTrackingSharingResponseSuccess(responce: VRStatusResponceLondon?)  {}
    fun onSupporterLiveTrackingSharingResponseFailure(error: String?, code: Int)  {}
    fun onRequestSupporterLiveTrackingSucess(message: SupporterLiveStatusLondon)  {}
    fun onRequestSupporterLiveTrackingFailure(error: String?)  {}




    /**
     * Unlike the supporter variants, these OTP callbacks have no default, so every implementer
     * must handle both outcomes.
     */
    fun onRequestOTPSucess(message: String?)
    fun onRequestOTPFailure(message: String?)
    fun onRequestSupporterOTPSucess(message: String?) {}
    fun onRequestSupporterOTPFailure(message: String?) {}

    /**
     * Both plain-login callbacks lack a body and are required, although the login request they
     * belong to takes its encrypted payload, key and iv as three separate nullable strings.
     */
    fun onLoginResponseSuccess(loginResponce: VRLondonLoginResponseLondon?)
    fun onLoginFailure(message: String?)


    fun onLoginOTPResponseSuccess(loginResponce: VRLoginResponceLondon?)
    fun onLoginOTPFailure(message: String?)


    /**
     * startAndEndTime takes no arguments, and both of its result callbacks, onTimerSucces and
     * onTimerFailure, are required.
     */
    fun startAndEndTime()
    fun onTimerSucces(result: VRStartEndTimeLondon?)
    fun onTimerFailure(no_data_available: String?)
    fun profile(checkpointInput: UnitRequestData, token: String?)

    fun onProfileResponseSuccess(checkpointresult: VRProfileDataLondon?)
    fun getCheckpoints(checkpointInput: CheckpointInput?, token: String?) {}
    /**
     * anyData is typed Any?, so any payload compiles here and an implementer has to check its
     * runtime type itself.
     */
    fun setState(message: String?, anyData: Any?, token: String?)
    fun getEventInformation(chipcode: EventInformationRequest?) {}
    /**
     * There are two GPS upload paths. This one takes a String and a token and is required. The
     * MikaTiming variant takes a typed request with no token and defaults to a no-op.
     */
    fun insertGpsCoordinates(locationCoordinates: String?, token: String?)
    fun insertGpsCoordinatesToMikaTiming(locationCoordinates: PhysicalRunnerGeoDataRequest) {}
    fun onGpsStateResponceSucess(message: String?)
    fun onGpsStateResponceFailure(message: String?, code: Int)
    /**
     * Finish outcomes have callbacks separate from ordinary GPS state updates, and the finish
     * failure has no Int code.
     */
    fun onGpsStateResponceFinishSucess(message: String?)
    fun onGpsStateResponceFinishFailure(message: String?)

    fun onCheckPointsResponseSuccess(checkpointresult: CheckpointResult?)
    fun onCheckPointsResponseFailure(error: String?, code: Int)
    /**
     * result is Any?, so the success handler cannot rely on a particular type without checking.
     */
    fun onFinalDataSubmissionSuccess(result: Any?)
    fun onFinalDataSubmissionFailure(errorMessage: String?)
    fun onEventInformationSuccess(stateRespoce: EventInformationResponse)
    /**
     * Unlike most failure callbacks here, message is a non-null String.
     */
    fun ononEventInformationFailure(message: String, code: Int)
    fun onGpslogoutResponceSucess(message: String?)
    fun onGpslogoutResponceFailure(message: String?, code: Int)
    fun restartRun(bib: String?) {}
    /**
     * The success handler is required even though restartRun and onrestartFailure default to
     * no-ops, so every implementer must provide it.
     */
    fun onrestartResponseSuccess(loginResponce: VRStatusResponceLondon?)
    fun onrestartFailure(message: String?) {}
    /**
     * A Boolean travels with the possibly null runner list, so one handler serves both cases the
     * flag distinguishes.
     */
    fun onSearchRunnerResponseSuccess(runners: List<VRUserLondon>?, fromDynamicLink: Boolean)
    fun onSearchRunnerResponseFailure(error: String?, code: Int)

    /**
     * submitRating, onSubmitRatingSuccess and sendSplits have no default body and must be
     * implemented.
     */
    fun submitRating( rating: VRRatingLondon, token: String?)
    fun onSubmitRatingSuccess()
    fun sendSplits(request: List<VRSplitDetailsLondon>, token:String? )
    /**
     * finalData may be null, but feedback and deviceDetails must be non-null strings.
     */
    fun submitFeedBack(token: String?, finalData: List<VRRunLondon>?, feedback: String, deviceDetails: String) {}
    fun onsendPagingDataToServerCallSuccess(locationCoordinates: LocationDetailLondon?) {}
    /**
     * The paging failure callback takes no arguments, so it reports neither a message nor a code.
     */
    fun onsendPagingDataToServerCallFailure( ){}


    /**
     * locationCoordinates may be null, but replace is non-null, so a caller must always supply an
     * UpdateLocationLondon.
     */
    fun sendPaginatedDataToServer(locationCoordinates: LocationDetailLondon?, replace: UpdateLocationLondon, token: String?)

}
