/*
 * Defines the presenter contract for the virtual-run screens. It sits between an IVRView and an
 * IVRModel, which are set through setView and setModel. Most operations are declared as a request
 * method plus onXSuccess and onXFailure callbacks, and these are paired only by name. Several
 * failure callbacks also carry an Int code beside the message. Members with an empty default body
 * are optional for implementers; calling one that is not overridden does nothing.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.UnitRequestData
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.checkpoint.VRProfileData
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.EventInformationRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.EventInformationResponse
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.LoginOTPRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.PhysicalRunnerGeoDataRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.TermsUseResponse
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginWithEmaildIdRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRRun
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStartEndTime
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStatusResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUser
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterEmailRead
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterEmailRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatus
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation.LocationDetail
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation.UpdateLocation
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.IVRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.VRRating
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRSplitDetails

interface IVRPresenter : IBasePresenter {
    /**
     * Both setters take nullable types, so an implementation must cope with a missing view or
     * model, for example after detaching.
     */
    fun setView(view: IVRView?)
    fun setModel(mModel: IVRModel?)
    /**
     * The login input is three separate nullable strings rather than one request bean. The outcome
     * is meant to come back through onLoginResponseSuccess or onLoginFailure.
     */
    fun login(encData: String?, symKey: String?, iv: String?)
    fun onLoginResponseSuccess(loginResponce: VRLoginResponce?)
    fun onLoginFailure(message: String?)
    fun startAndEndTime()
    fun onTimerSucces(result: VRStartEndTime?)
    fun onTimerFailure(no_data_available: String?)
    fun sendSplits(request: List<VRSplitDetails>, token: String?)
    /**
     * The success callback is abstract while the failure callback below has an empty default.
     * Every implementer must therefore handle a successful restart but may ignore a failed one.
     */
    fun onrestartResponseSuccess(loginResponce: VRStatusResponce?)
    fun onrestartFailure(message: String?) {}
    fun profile(checkpointInput: UnitRequestData, token: String?)
    fun onProfileResponseSuccess(checkpointresult: VRProfileData?)
    fun onCheckPointsResponseSuccess(checkpointresult: CheckpointResult?)
    fun onCheckPointsResponseFailure(error: String?, code: Int)
    /**
     * anyData is typed Any?, so whatever receives it must check and cast it according to state.
     */
    fun setState(state: String?, anyData: Any?, token: String?)
    /**
     * The feedback text and device details are non-null, while the run list and token may be null.
     */
    fun submitFeedBack(token: String?, finalData: List<VRRun>?, feedback: String, deviceDetails: String) {}
    fun onFinalDataSubmissionSuccess(result: Any?)
    fun onFinalDataSubmissionFailure(errorMessage: String?)
    fun logOut(token: String?)
    fun onGpslogoutResponceSucess(message: String?)
    fun onGpslogoutResponceFailure(message: String?, code: Int)
    /**
     * The success callback hands the same LocationDetail back so an implementer can tell which
     * page went through. The failure callback carries no data at all, and both default to no-ops.
     */
    fun sendPaginatedDataToServer(locationCoordinates: LocationDetail?, replace: UpdateLocation, token: String?)
    fun onsendPagingDataToServerCallSuccess(locationCoordinates: LocationDetail?) {}
    fun onsendPagingDataToServerCallFailure() {}
    /**
     * fromDynamicLink lets one success handler tell apart searches started by a dynamic link from
     * ordinary ones.
     */
    fun onSearchRunnerResponseSuccess(runners: List<VRUser>, fromDynamicLink: Boolean)
    fun onSearchRunnerResponseFailure(error: String?, code: Int)
    fun requestOTP(request: VRLoginWithEmaildIdRequest) {}
    fun onRequestOTPSucess(message: String?)
    fun onRequestOTPFailure(message: String?)
    fun restartRun(bib: String?) {}
    /**
     * Rating declares only a success callback, so no failure path exists at the interface level.
     */
    fun onSubmitRatingSuccess()
    fun submitRating(rating: VRRating, token: String?)

    fun loginWithOTP(obj: LoginOTPRequest)
    fun onLoginOTPResponseSuccess(loginResponce: VRLoginResponce?)
    fun onLoginOTPFailure(message: String?)
    fun insertGpsCoordinates(locationCoordinates: String?, token: String?)
    /**
     * GPS state has two success and failure pairs, plain and Finish. Only the plain failure
     * carries a code.
     */
    fun onGpsStateResponceSucess(message: String?)
    fun onGpsStateResponceFailure(message: String?, code: Int)
    fun onGpsStateResponceFinishSucess(message: String?)
    fun onGpsStateResponceFinishFailure(message: String?)

    /**
     * The same flag is passed to the request and echoed in the success callback, so one handler
     * can tell add, update and delete apart. Its values are not defined here.
     */
    fun supporterAddUpdateDelete(obj: SupporterEmailRequest, flag: Int, token: String?) {}
    fun onSupporterAddUpdateDeleteResponseSuccess(responce: VRStatusResponce?, flag: Int) {}
    fun onSupporterAddUpdateDeleteResponseFailure(error: String?, code: Int) {}

    /**
     * Every supporter member from here to the live-tracking group has a default body. An
     * implementer that offers no supporter features needs to override none of them.
     */
    fun supporterRequestforOTP(request: VRLoginWithEmaildIdRequest) {}
    fun onRequestSupporterOTPSucess(message: String?) {}
    fun onRequestSupporterOTPFailure(message: String?) {}

    fun supporterLoginWithOTP(obj: LoginOTPRequest) {}
    fun onSupporterLoginResponseSuccess(loginResponce: VRLoginResponce?) {}
    fun onSupporterLoginResponseFailure(error: String?) {}

    /**
     * supporterLogout takes no token, unlike the other supporter requests.
     */
    fun supporterLogout() {}
    fun onSupporterLogoutResponseSuccess(message: String?) {}
    fun onSupporterLogoutResponseFailure(error: String?) {}

    fun supporterRead(token: String?) {}
    fun onSupporterReadResponseSuccess(responce: SupporterEmailRead?) {}
    fun onSupporterReadResponseFailure(error: String?, code: Int) {}

    fun supporterLiveTrackingSharing(status: Boolean, token: String?) {}
    fun onSupporterLiveTrackingSharingResponseSuccess(responce: VRStatusResponce?) {}
    fun onSupporterLiveTrackingSharingResponseFailure(error: String?, code: Int) {}

    fun getSupporterLiveTracking(token: String?) {}
    fun onRequestSupporterLiveTrackingSucess(message: SupporterLiveStatus) {}
    fun onRequestSupporterLiveTrackingFailure(error: String?) {}

    /**
     * The request defaults to a no-op, but both callbacks are abstract. Every implementer must
     * provide them even if it never fetches event information.
     */
    fun getEventInformation(chipcode: EventInformationRequest?) {}
    fun onEventInformationSuccess(stateRespoce: EventInformationResponse)
    fun ononEventInformationFailure(message: String, code: Int)

    /**
     * The results are meant to arrive through onCheckPointsResponseSuccess and
     * onCheckPointsResponseFailure, declared above.
     */
    fun getCheckpoints(checkpointInput: CheckpointInput?, token: String?) {}

    fun onTermsUrlSucess(message: TermsUseResponse) {}
    fun onTermsUrlFailure(error: String?) {}
    fun getTermsUrl() {}
    /**
     * This upload has no matching callbacks in the interface.
     */
    fun insertGpsCoordinatesToMikaTiming(locationCoordinates: PhysicalRunnerGeoDataRequest) {}
}
