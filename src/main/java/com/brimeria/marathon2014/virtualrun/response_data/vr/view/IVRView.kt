/*
 * Callback interface a screen implements to receive the results of virtual-run requests: login and
 * OTP, profile, runner search, checkpoints, GPS state and logout, final data, rating, event info,
 * terms, timer and supporter actions. Nearly every method has an empty default body, so an
 * implementer overrides only the callbacks it needs and the rest do nothing. Success callbacks
 * usually carry a response bean or message, and many failures pass an error text plus an Int code.
 * showProgress is the one member here that every implementer must supply. The nested dynamic-link
 * interface is separate and has no default.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.checkpoint.VRProfileData
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.EventInformationResponse
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.TermsUseResponse
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStartEndTime
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStatusResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUser
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterEmailRead
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatus
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation.LocationDetail

/** this view is for all vr virtual run tracking screen
 */
interface IVRView : IBaseView {
    fun onLoginResponseSuccess(loginResponce: VRLoginResponce?) {}

    fun onProfileResponseSuccess(checkpointresult: VRProfileData?) {}

    fun onLoginOTPResponseSuccess(loginResponce: VRLoginResponce?) {}

    fun onLoginFailure(error: String?) {}
    fun onLoginOTPFailure(loginResponce: String?) {}

    fun onrestartResponseSuccess(respoce: VRStatusResponce?) {}

    fun onrestartFailure(error: String?) {}

    /**
     * The runner list is nullable here, so implementers must handle a null as well as an empty
     * list.
     */
    fun onSearchRunnerResponseSuccess(runners: List<VRUser>?) {}

    /**
     * This interface extends neither IVRView nor IBaseView, and its method has no default body, so
     * any class that implements it must write the callback. Here the runner list is non-null,
     * unlike in onSearchRunnerResponseSuccess.
     */
    interface ISearchAndTrackingViewDynamicLink {
        fun onSearchRunnerUsingDynamicLinkResponseSuccess(
            runners: List<VRUser>,
            fromDynamicLink: Boolean
        )
    }

    fun onSearchRunnerResponseFailure(error: String?, code: Int) {}

    fun onCheckPointsResponseSuccess(checkpointresult: CheckpointResult?) {}

    fun onCheckPointsResponseFailure(error: String?, code: Int) {}

    fun onGpsStateResponceSucess(message: String?) {}

    fun onGpsStateResponceFinishSucess(message: String?) {}

    fun onGpsStateResponceFinishFailure(message: String?) {}

    fun onGpslogoutResponceSucess(message: String?) {}

    /**
     * The result is typed Any?, so an implementer must check or cast it before use.
     */
    fun onFinalDataSubmissionSuccess(result: Any?) {}

    fun onFinalDataSubmissionFailure(errorMessage: String?) {}

    fun onSubmitRatingSuccess() {}

    fun onGpslogoutResponceFailure(message: String?, code: Int) {}

    fun onGpsStateResponceFailure(message: String?, code: Int) {}

    /**
     * The response is non-null, unlike most success callbacks here, so a caller must have a value
     * before calling.
     */
    fun onEventInformationSuccess(stateRespoce: EventInformationResponse) {}

    fun onTermsUrlSucess(obj: TermsUseResponse) {}

    fun onTimerSucces(result: VRStartEndTime?) {}

    fun onTimerFailure(no_data_available: String?) {}

    fun onTermsUrlFailure(obj: String?) {}

    /**
     * The message is a non-null String, while most other failure callbacks take String?.
     */
    fun ononEventInformationFailure(message: String, code: Int) {}

    fun onSupporterReadResponseSuccess(responce: SupporterEmailRead?) {}

    fun onSupporterReadResponseFailure(error: String?, code: Int) {}

    /**
     * The flag is the only argument that can tell the calls of this shared add, update and delete
     * callback apart.
     */
    fun onSupporterAddUpdateDeleteResponseSuccess(responce: VRStatusResponce?, flag: Int) {}

    fun onSupporterAddUpdateDeleteResponseFailure(error: String?, code: Int) {}

    fun onSupporterLoginResponseSuccess(loginResponce: VRLoginResponce?) {}

    fun onSupporterLoginResponseFailure(error: String?) {}

    fun onSupporterLogoutResponseSuccess(message: String?) {}

    fun onSupporterLogoutResponseFailure(error: String?) {}

    fun onSupporterLiveTrackingSuccess(obj: SupporterLiveStatus) {}

    fun onSupporterLiveTrackingFailure(mesg: String?) {}

    fun onSupporterLiveTrackingSharingResponseSuccess(responce: VRStatusResponce?) {}

    fun onSupporterLiveTrackingSharingResponseFailure(error: String?, code: Int) {}

    fun ononRequestOTPSucess(message: String?) {}

    fun onRequestOTPFailure(message: String?) {}

    fun onsendPagingDataToServerCallSuccess(obj: LocationDetail?) {}

    fun onRequestSupporterOTPSucess(message: String?) {}

    fun onRequestSupporterOTPFailure(message: String?) {}

    /**
     * Redeclaring the member without a body makes it abstract in this interface, so every
     * implementer must override it even if IBaseView gives a default.
     */
    override fun showProgress()
}
