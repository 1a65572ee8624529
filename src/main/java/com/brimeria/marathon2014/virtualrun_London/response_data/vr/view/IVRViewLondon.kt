/*
 * Callback contract through which virtual-run request results reach a screen: each request has a
 * success hook carrying the parsed response and a failure hook carrying a message, sometimes with
 * an integer code. Every callback except showProgress has an empty default body, so an implementer
 * overrides only the results it handles and the rest are silently ignored. The nested dynamic-link
 * interface is not a supertype of IVRViewLondon, so a screen must implement it separately to
 * receive those results.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.VRLondonLoginResponseLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.checkpoint.VRProfileDataLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.EventInformationResponse
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.TermsUseResponseLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStartEndTimeLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStatusResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterEmailReadLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatusLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation.LocationDetailLondon

interface IVRViewLondon : IBaseView {
    /**
     * Its single method has no default body, so any class implementing this interface must define
     * it.
     */
    interface ISearchAndTrackingViewDynamicLink {
        /**
         * Takes the same nullable list as onSearchRunnerResponseSuccess.
         */
        fun onSearchRunnerUsingDynamicLinkResponseSuccess(runners: List<VRUserLondon>?,
                                                          fromDynamicLink: Boolean)
    }

    /**
     * Redeclared with override and no body, it stays abstract, so every implementer must supply it
     * even though all other callbacks here are optional.
     */
    override fun showProgress()
    fun onEventInformationSuccess(stateRespoce: EventInformationResponse) {}
    fun ononEventInformationFailure(message: String, code: Int) {}
    /**
     * The result may be null, so implementations must check it before reading start or end values.
     */
    fun onTimerSucces(result: VRStartEndTimeLondon?) {}
    fun onTimerFailure(no_data_available: String?) {}
    fun onRequestOTPFailure(message: String?) {}
    /**
     * Two overloads differ only in parameter type, so a caller passing a bare null literal must
     * cast it to pick one, or the call is ambiguous.
     */
    fun onLoginResponseSuccess(loginResponce: VRLoginResponceLondon?) {}
    fun onLoginResponseSuccess(loginResponce: VRLondonLoginResponseLondon?) {}
    fun onLoginFailure(error: String?) {}
    fun onLoginOTPResponseSuccess(loginResponce: VRLoginResponceLondon?) {}
    fun onLoginOTPFailure(loginResponce: String?) {}
    /**
     * Implementations must treat a null list and an empty list as separate possible inputs.
     */
    fun onSearchRunnerResponseSuccess(runners: List<VRUserLondon>?) {}
    /**
     * The code travels alongside the message so an implementer can react to particular failure
     * kinds without parsing text.
     */
    fun onSearchRunnerResponseFailure(error: String?, code: Int) {}
    fun onSupporterLogoutResponseSuccess(message: String?) {}
    fun onSupporterLogoutResponseFailure(error: String?) {}

    fun onCheckPointsResponseSuccess(checkpointresult: CheckpointResult?) {}
    fun onCheckPointsResponseFailure(error: String?, code: Int) {}
    fun onProfileResponseSuccess(checkpointresult: VRProfileDataLondon?) {}
    fun onSupporterLoginResponseSuccess(loginResponce: VRLoginResponceLondon?) {}
    fun onSupporterLoginResponseFailure(error: String?) {}
    /**
     * One callback covers every outcome of this kind; flag is the only value here that tells them
     * apart, and its meaning is set by whoever calls it.
     */
    fun onSupporterAddUpdateDeleteResponseSuccess(responce: VRStatusResponceLondon?, flag: Int) {}
    fun onSupporterAddUpdateDeleteResponseFailure(error: String?, code: Int) {}
    fun onSupporterReadResponseSuccess(responce: SupporterEmailReadLondon?) {}
    fun onSupporterReadResponseFailure(error: String?, code: Int) {}
    fun onSubmitRatingSuccess() {}

    fun onRequestSupporterOTPSucess(message: String?) {}
    fun onRequestSupporterOTPFailure(message: String?) {}
    /**
     * Unlike most success callbacks, obj is non-null, so a caller must not deliver an empty result
     * through it.
     */
    fun onSupporterLiveTrackingSuccess(obj: SupporterLiveStatusLondon) {}
    fun onSupporterLiveTrackingFailure(mesg: String?) {}
    /**
     * obj is non-null here too, while the matching failure hook takes a nullable string.
     */
    fun onTermsUrlSucess(obj: TermsUseResponseLondon) {}
    fun onTermsUrlFailure(obj: String?) {}
    fun onGpsStateResponceFailure(message: String?, code: Int) {}
    fun onSupporterLiveTrackingSharingResponseSuccess(responce: VRStatusResponceLondon?) {}
    fun onSupporterLiveTrackingSharingResponseFailure(error: String?, code: Int) {}
    fun onrestartResponseSuccess(respoce: VRStatusResponceLondon?) {}
    fun onrestartFailure(error: String?) {}
    fun onGpsStateResponceSucess(message: String?) {}
    fun onGpsStateResponceFinishSucess(message: String?) {}
    fun onGpsStateResponceFinishFailure(message: String?) {}
    fun onGpslogoutResponceSucess(message: String?) {}
    fun onGpslogoutResponceFailure(message: String?, code: Int) {}
    /**
     * No matching failure callback is declared for this call.
     */
    fun onsendPagingDataToServerCallSuccess(obj: LocationDetailLondon?) {}

    fun ononRequestOTPSucess(message: String?) {}
    /**
     * result is typed Any?, so an implementer must check and cast it before use.
     */
    fun onFinalDataSubmissionSuccess(result: Any?) {}
    fun onFinalDataSubmissionFailure(errorMessage: String?) {}

}
