/*
 * Mediates between a virtual-run screen and its data layer. Requests from the view, such as login,
 * checkpoints, GPS uploads, ratings and supporter management, are handed to the model held in
 * mModel. The model reports back through the on...Success and on...Failure methods, which the
 * presenter relays to whatever view the weak reference still holds. setModel must be called before
 * any request does anything, and setView reattaches a view after onDestroy; onDestroy keeps the
 * model only across configuration changes.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.presenter

import android.content.Context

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

import java.lang.ref.WeakReference

/**
 * Holds no logic beyond null checks: each request method passes its arguments unchanged to mModel,
 * and each callback passes its arguments unchanged to the current view. The search callback is the
 * only one that may pick a different view interface.
 */
class VRPresenter(view: IVRView?) : IVRPresenter {
    /**
     * Goes through the view getter, so it returns null after onDestroy.
     */
    override fun getAppContext(): Context? =
        if (view != null) view?.getAppContext() else null
    /**
     * Uses the same lookup as getAppContext but returns the activity context, so callers must
     * handle null once the view is detached or collected.
     */
    override fun getActivityContext(): Context? =
        if (view != null) view?.getActivityContext() else null
    /**
     * This initializer reads the constructor parameter, not the view getter, so the presenter
     * starts attached to the view it was built with. A null argument gives a reference whose get()
     * returns null. Because the reference is weak, the view can be collected while the presenter
     * lives, and callbacks are then dropped even before onDestroy.
     */
    var mView: WeakReference<IVRView>? = WeakReference(view)
    /**
     * Stays null until setModel is called. While it is null, every request method returns without
     * effect and the view never hears back.
     */
    private var mModel: IVRModel? = null
    /**
     * Replaces the whole reference instead of updating it, so this is the way to resume delivery
     * after onDestroy has cleared mView. One case is a recreated view attaching to a presenter
     * kept across a configuration change.
     */
    override fun setView(view: IVRView?) {
        mView = WeakReference(view)
    }

    /**
     * Picks among three outcomes. If fromDynamicLink is true and the view implements
     * ISearchAndTrackingViewDynamicLink, it gets the dynamic-link callback with the flag. If the
     * flag is true but the view is a plain IVRView, it falls back to
     * onSearchRunnerResponseSuccess(runners) and the flag is lost. If the flag is false, the plain
     * callback is always used. With no view attached, the runners are discarded.
     */
    override fun onSearchRunnerResponseSuccess(runners: List<VRUser>, fromDynamicLink: Boolean) {
        if (fromDynamicLink) {
            // The view getter is evaluated again for the null check, the type check and the cast,
            // so each one rereads the weak reference.
            if (view != null && view is IVRView.ISearchAndTrackingViewDynamicLink) {
                (view as IVRView.ISearchAndTrackingViewDynamicLink?)?.onSearchRunnerUsingDynamicLinkResponseSuccess(runners, fromDynamicLink)
            } else if (view != null) {
                // Reached only when the link flag is set but the view lacks the dynamic-link
                // interface.
                view?.onSearchRunnerResponseSuccess(runners)
            }
        } else if (view != null) {
            view?.onSearchRunnerResponseSuccess(runners)
        }
    }

    /**
     * The error text and code pass through untouched; the view alone decides how to present them.
     */
    override fun onSearchRunnerResponseFailure(error: String?, code: Int) {
        if (view != null) {
            view?.onSearchRunnerResponseFailure(error, code)
        }
    }

    override fun onCheckPointsResponseSuccess(checkpointresult: CheckpointResult?) {
        if (view != null) {
            view?.onCheckPointsResponseSuccess(checkpointresult)
        }
    }

    override fun onCheckPointsResponseFailure(error: String?, code: Int) {
        if (view != null) {
            view?.onCheckPointsResponseFailure(error, code)
        }
    }

    // Returns null once the presenter has been destroyed and the view reference dropped.
    val view: IVRView?
        @Throws(NullPointerException::class)
        get() {
            // After onDestroy sets mView to null, this getter returns null, so every
            // "view != null" guard below skips the call. Only setView
            // makes callbacks deliverable again.
            val reference = mView ?: return null
            // get() returns null once the view has been garbage collected, even while mView itself
            // is still set.
            return reference.get()
        }

    /**
     * Like every request method here, this returns nothing; any outcome can only reach the view
     * through one of the on... callbacks.
     */
    override fun getCheckpoints(checkpointInput: CheckpointInput?, token: String?) {
        if (mModel != null) {
            mModel?.getCheckpoints(checkpointInput, token)
        }
    }

    /**
     * Tears down the presenter for either a configuration change or a final exit, as chosen by the
     * flag.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        // The view is dropped before the model is torn down, so any callback the model fires while
        // shutting down meets a null view, not the old view.
        mView = null
        if (mModel != null) {
            if (mModel != null) {
                // The model's own onDestroy is called in both cases, so it receives the flag and
                // decides itself what to stop.
                mModel?.onDestroy(changingConfiguration)
            }
            // With true the model reference is kept, so requests made after a new view attaches
            // through setView still reach the same model. With false it is released, and all later
            // requests are ignored until setModel is called again.
            if (changingConfiguration == false) {
                mModel = null
            }
        }
    }

    override fun onGpsStateResponceSucess(message: String?) {
        if (view != null) {
            view?.onGpsStateResponceSucess(message)
        }
    }

    override fun onGpsStateResponceFailure(message: String?, code: Int) {
        if (view != null) {
            view?.onGpsStateResponceFailure(message, code)
        }
    }

    override fun logOut(token: String?) {
        if (mModel != null) {
            mModel?.logout(token)
        }
    }

    override fun onGpslogoutResponceSucess(message: String?) {
        if (view != null) {
            view?.onGpslogoutResponceSucess(message)
        }
    }

    override fun onGpslogoutResponceFailure(message: String?, code: Int) {
        if (view != null) {
            view?.onGpslogoutResponceFailure(message, code)
        }
    }

    override fun startAndEndTime() {
        if (mModel != null) {
            mModel?.startAndEndTime()
        }
    }

    override fun submitRating(rating: VRRating, token: String?) {
        if (mModel != null) {
            mModel?.submitRating(rating, token)
        }
    }

    /**
     * The parameter is forwarded as a plain message string.
     */
    override fun onTimerFailure(no_data_available: String?) {
        if (view != null) {
            view?.onTimerFailure(no_data_available)
        }
    }

    override fun onSubmitRatingSuccess() {
        if (view != null) {
            view?.onSubmitRatingSuccess()
        }
    }

    override fun onTimerSucces(result: VRStartEndTime?) {
        if (view != null) {
            view?.onTimerSucces(result)
        }
    }

    override fun onGpsStateResponceFinishSucess(message: String?) {
        if (view != null) {
            view?.onGpsStateResponceFinishSucess(message)
        }
    }

    /**
     * Forwards to the view's ononRequestOTPSucess, whose name differs from this method's.
     */
    override fun onRequestOTPSucess(message: String?) {
        if (view != null) {
            view?.ononRequestOTPSucess(message)
        }
    }

    override fun onFinalDataSubmissionFailure(errorMessage: String?) {
        if (view != null) {
            view?.onFinalDataSubmissionFailure(errorMessage)
        }
    }

    /**
     * result is untyped and passed on without a cast, so the view must know what type the model
     * sends.
     */
    override fun onFinalDataSubmissionSuccess(result: Any?) {
        if (view != null) {
            view?.onFinalDataSubmissionSuccess(result)
        }
    }

    override fun onGpsStateResponceFinishFailure(message: String?) {
        if (view != null) {
            view?.onGpsStateResponceFinishFailure(message)
        }
    }

    override fun onRequestOTPFailure(message: String?) {
        if (view != null) {
            view?.onRequestOTPFailure(message)
        }
    }

    override fun profile(checkpointInput: UnitRequestData, token: String?) {
        if (mModel != null) {
            mModel?.profile(checkpointInput, token)
        }
    }

    override fun onProfileResponseSuccess(checkpointresult: VRProfileData?) {
        if (view != null) {
            view?.onProfileResponseSuccess(checkpointresult)
        }
    }

    override fun insertGpsCoordinates(location: String?, token: String?) {
        if (mModel != null) {
            mModel?.insertGpsCoordinates(location, token)
        }
    }

    /**
     * Unlike insertGpsCoordinates, this takes no token; the request object is forwarded as the
     * only argument.
     */
    override fun insertGpsCoordinatesToMikaTiming(locationCoordinates: PhysicalRunnerGeoDataRequest) {
        if (mModel != null) {
            mModel?.insertGpsCoordinatesToMikaTiming(locationCoordinates)
        }
    }

    /**
     * locationDetail may be null while replace may not; both go to the model in the same order
     * together with the token.
     */
    override fun sendPaginatedDataToServer(locationDetail: LocationDetail?, replace: UpdateLocation, token: String?) {
        if (mModel != null) {
            mModel?.sendPaginatedDataToServer(locationDetail, replace, token)
        }
    }

    override fun sendSplits(request: List<VRSplitDetails>, token: String?) {
        if (mModel != null) {
            mModel?.sendSplits(request, token)
        }
    }

    /**
     * Accepts null, which makes every request method a no-op from then on, the same state a final
     * onDestroy leaves.
     */
    override fun setModel(mModel: IVRModel?) {
        this.mModel = mModel
    }

    /**
     * encData, symKey and iv are handed over exactly as received; the presenter does no encoding
     * or decoding of its own.
     */
    override fun login(encData: String?, symKey: String?, iv: String?) {
        if (mModel != null) {
            mModel?.login(encData, symKey, iv)
        }
    }

    override fun loginWithOTP(obj: LoginOTPRequest) {
        if (mModel != null) {
            mModel?.loginWithOTP(obj)
        }
    }

    override fun getEventInformation(chipcode: EventInformationRequest?) {
        if (mModel != null) {
            mModel?.getEventInformation(chipcode)
        }
    }

    override fun requestOTP(request: VRLoginWithEmaildIdRequest) {
        if (mModel != null) {
            mModel?.requestOTP(request)
        }
    }

    override fun restartRun(bib: String?) {
        if (mModel != null) {
            mModel?.restartRun(bib)
        }
    }

    /**
     * str and anyData are opaque here; their meaning is settled between the caller and the model.
     */
    override fun setState(str: String?, anyData: Any?, token: String?) {
        if (mModel != null) {
            mModel?.setState(str, anyData, token)
        }
    }

    /**
     * finalData and token may be null, but feedback and deviceDetails are non-null by type, so
     * callers must supply strings even when they are empty.
     */
    override fun submitFeedBack(
        token: String?,
        finalData: List<VRRun>?,
        feedback: String,
        deviceDetails: String
    ) {
        if (mModel != null) {
            mModel?.submitFeedBack(token, finalData, feedback, deviceDetails)
        }
    }

    override fun onLoginResponseSuccess(loginResponce: VRLoginResponce?) {
        if (view != null) {
            view?.onLoginResponseSuccess(loginResponce)
        }
    }

    override fun onLoginOTPResponseSuccess(loginResponce: VRLoginResponce?) {
        if (view != null) {
            view?.onLoginOTPResponseSuccess(loginResponce)
        }
    }

    override fun onLoginOTPFailure(loginResponce: String?) {
        if (view != null) {
            view?.onLoginOTPFailure(loginResponce)
        }
    }

    override fun onEventInformationSuccess(stateRespoce: EventInformationResponse) {
        if (view != null) {
            view?.onEventInformationSuccess(stateRespoce)
        }
    }

    /**
     * Unlike most failure callbacks here, message is non-null by type.
     */
    override fun ononEventInformationFailure(message: String, code: Int) {
        if (view != null) {
            view?.ononEventInformationFailure(message, code)
        }
    }

    override fun onLoginFailure(message: String?) {
        if (view != null) {
            view?.onLoginFailure(message)
        }
    }

    override fun onrestartResponseSuccess(responce: VRStatusResponce?) {
        if (view != null) {
            view?.onrestartResponseSuccess(responce)
        }
    }

    override fun onrestartFailure(error: String?) {
        if (view != null) {
            view?.onrestartFailure(error)
        }
    }
    /**
     * flag is relayed unchanged, just as supporterAddUpdateDelete passes its flag to the model.
     */
    override fun onSupporterAddUpdateDeleteResponseSuccess(
        responce: VRStatusResponce?,
        flag: Int
    ) {
        if (view != null) {
            view?.onSupporterAddUpdateDeleteResponseSuccess(responce, flag)
        }
    }

    override fun onSupporterAddUpdateDeleteResponseFailure(error: String?, code: Int) {
        if (view != null) {
            view?.onSupporterAddUpdateDeleteResponseFailure(error, code)
        }
    }

    override fun supporterAddUpdateDelete(obj: SupporterEmailRequest, flag: Int, token: String?) {
        if (mModel != null) {
            mModel?.supporterAddUpdateDelete(obj, flag, token)
        }
    }
    override fun onSupporterReadResponseSuccess(responce: SupporterEmailRead?) {
        if (view != null) {
            view?.onSupporterReadResponseSuccess(responce)
        }
    }

    override fun onSupporterReadResponseFailure(error: String?, code: Int) {
        if (view != null) {
            view?.onSupporterReadResponseFailure(error, code)
        }
    }

    override fun supporterRead(token: String?) {
        if (mModel != null) {
            mModel?.supporterRead(token)
        }
    }

    override fun onSupporterLiveTrackingSharingResponseSuccess(responce: VRStatusResponce?) {
        if (view != null) {
            view?.onSupporterLiveTrackingSharingResponseSuccess(responce)
        }
    }

    override fun onSupporterLiveTrackingSharingResponseFailure(error: String?, code: Int) {
        if (view != null) {
            view?.onSupporterLiveTrackingSharingResponseFailure(error, code)
        }
    }

    override fun supporterLiveTrackingSharing(status: Boolean, token: String?) {
        if (mModel != null) {
            mModel?.supporterLiveTrackingSharing(status, token)
        }
    }

    override fun supporterLoginWithOTP(obj: LoginOTPRequest) {
        if (mModel != null) {
            mModel?.supporterLoginWithOTP(obj)
        }
    }

    override fun onSupporterLoginResponseSuccess(loginResponce: VRLoginResponce?) {
        if (view != null) {
            view?.onSupporterLoginResponseSuccess(loginResponce)
        }
    }

    override fun onSupporterLoginResponseFailure(error: String?) {
        if (view != null) {
            view?.onSupporterLoginResponseFailure(error)
        }
    }

    /**
     * Takes no token, unlike the runner logout, and forwards the call with no arguments.
     */
    override fun supporterLogout() {
        if (mModel != null) {
            mModel?.supporterLogout()
        }
    }

    override fun onSupporterLogoutResponseSuccess(loginResponce: String?) {
        if (view != null) {
            view?.onSupporterLogoutResponseSuccess(loginResponce)
        }
    }

    override fun onSupporterLogoutResponseFailure(error: String?) {
        if (view != null) {
            view?.onSupporterLogoutResponseFailure(error)
        }
    }

    override fun supporterRequestforOTP(request: VRLoginWithEmaildIdRequest) {
        if (mModel != null) {
            mModel?.supporterRequestforOTP(request)
        }
    }

    override fun onRequestSupporterOTPSucess(message: String?) {
        if (view != null) {
            view?.onRequestSupporterOTPSucess(message)
        }
    }

    override fun onRequestSupporterOTPFailure(message: String?) {
        if (view != null) {
            view?.onRequestSupporterOTPFailure(message)
        }
    }

    override fun getSupporterLiveTracking(token: String?) {
        if (mModel != null) {
            mModel?.getSupporterLiveTracking(token)
        }
    }

    /**
     * Takes no arguments; the reply comes back through onTermsUrlSucess or onTermsUrlFailure.
     */
    override fun getTermsUrl() {
        if (mModel != null) {
            mModel?.getTermsUrl()
        }
    }

    /**
     * Maps to the view's onSupporterLiveTrackingSuccess, so the presenter and view method names
     * differ here and in the failure method below.
     */
    override fun onRequestSupporterLiveTrackingSucess(obj: SupporterLiveStatus) {
        if (view != null) {
            view?.onSupporterLiveTrackingSuccess(obj)
        }
    }

    override fun onRequestSupporterLiveTrackingFailure(message: String?) {
        if (view != null) {
            view?.onSupporterLiveTrackingFailure(message)
        }
    }

    /**
     * The location detail may be null and reaches the view as given.
     */
    override fun onsendPagingDataToServerCallSuccess(obj: LocationDetail?) {
        if (view != null) {
            view?.onsendPagingDataToServerCallSuccess(obj)
        }
    }

    override fun onTermsUrlSucess(obj: TermsUseResponse) {
        if (view != null) {
            view?.onTermsUrlSucess(obj)
        }
    }

    /**
     * Ends the relay methods; like the others, it silently drops the message when no view is
     * attached.
     */
    override fun onTermsUrlFailure(obj: String?) {
        if (view != null) {
            view?.onTermsUrlFailure(obj)
        }
    }

}
