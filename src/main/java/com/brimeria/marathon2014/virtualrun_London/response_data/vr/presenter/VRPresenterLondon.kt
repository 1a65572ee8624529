/*
 * Sits between a view, held only through a WeakReference, and a model, and passes calls between
 * them. Requests from the view, such as login, OTP, GPS upload, checkpoints and supporter actions,
 * go to the model only when a model has been set. Results come back as on...Success and
 * on...Failure calls and reach the view only while getView() still returns one. setModel must run
 * before any request has an effect. onDestroy drops the view and, unless the configuration is
 * changing, the model too. After a configuration change, setView attaches the new view.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter

import android.content.Context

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
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.model.IVRModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.view.IVRViewLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.VRRatingLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRSplitDetailsLondon

import java.lang.ref.WeakReference

/**
 * The constructor wraps whatever view it gets, including null, so getView() can return null from
 * the start. No model exists until setModel is called.
 */
class VRPresenterLondon(view: IVRViewLondon?) : IVRPresenterLondon {

    /**
     * This becomes null in onDestroy. After that, getView() returns null, so any callback that
     * arrives after destroy is dropped by its getView() check.
     */
    var mView: WeakReference<IVRViewLondon>? = WeakReference(view)
    /**
     * Starts as null and is set only by setModel. Every request method checks it first, so a
     * request sent before setModel, or after onDestroy(false), is silently dropped and no callback
     * follows.
     */
    private var mModel: IVRModelLondon? = null

    /**
     * getView() is read twice here. The view could be collected between the check and the call,
     * but the safe call then yields null rather than throwing, so callers must always handle a
     * null context.
     */
    override fun getAppContext(): Context? {
        return if (getView() != null) {
            getView()?.getAppContext()
        } else null

    }

    /**
     * Same pattern as getAppContext. The result is null whenever the view is gone or was never
     * given.
     */
    override fun getActivityContext(): Context? {
        return if (getView() != null) {
            getView()?.getActivityContext()
        } else null
    }

    // Returns null once onDestroy has released the view reference
    fun getView(): IVRViewLondon? {
        // A cleared WeakReference is different from a null holder. If the view was
        // garbage-collected, get() returns null. If onDestroy ran, the holder is null and so is the result.
        return mView?.get()
    }

    /**
     * Creates a fresh holder, which also brings back a holder that onDestroy set to null. This is
     * how a view recreated after onDestroy(true) starts getting results from the kept model.
     * Passing null gives a holder whose get() returns null, so callbacks are still dropped.
     */
    override fun setView(view: IVRViewLondon?) {
        this.mView = WeakReference(view)
    }

    /**
     * Replaces the model without calling onDestroy on the one it replaces.
     */
    fun setModel(mModel: IVRModelLondon?) {
        this.mModel = mModel
    }


    /**
     * Picks between two view callbacks. Only the dynamic-link path can reach the more specific
     * callback, and only when the current view also implements the dynamic-link subinterface.
     */
    override fun onSearchRunnerResponseSuccess(runners: List<VRUserLondon>?, fromDynamicLink: Boolean) {

        if (fromDynamicLink) {
            // Example: fromDynamicLink is true but the view implements only IVRViewLondon. The
            // is-check fails, the else-if branch runs, and the view still gets the runners through
            // the plain callback.
            if (getView() != null && getView() is IVRViewLondon.ISearchAndTrackingViewDynamicLink) {

                (getView() as IVRViewLondon.ISearchAndTrackingViewDynamicLink?)?.onSearchRunnerUsingDynamicLinkResponseSuccess(runners, fromDynamicLink)
            } else if (getView()!=null) {
                // fromDynamicLink is not passed on here, so a view on this fallback path cannot
                // tell that the search came from a link.
                getView()?.onSearchRunnerResponseSuccess(runners)
            }
        } else {
            // Searches that did not come from a link always use the plain callback, even when the
            // view implements the dynamic-link subinterface.
            if (getView() != null) {
                getView()?.onSearchRunnerResponseSuccess(runners)
            }
        }

    }

    /**
     * Like every on... method below, this passes its argument on unchanged, without validating or
     * copying it, and drops it if no view is reachable.
     */
    override fun onProfileResponseSuccess(checkpointresult: VRProfileDataLondon?) {
        if (getView() != null) {
            getView()?.onProfileResponseSuccess(checkpointresult)
        }

    }

    override fun onSubmitRatingSuccess() {
        if (getView() != null) {
            getView()?.onSubmitRatingSuccess()
        }

    }

    override fun onSearchRunnerResponseFailure(error: String?, code: Int) {
        if (getView() != null) {
            getView()?.onSearchRunnerResponseFailure(error,code)
        }

    }

    override fun onCheckPointsResponseSuccess(checkpointresult: CheckpointResult?) {
        if (getView() != null) {
            getView()?.onCheckPointsResponseSuccess(checkpointresult)
        }

    }

    override fun onCheckPointsResponseFailure(error: String?, code: Int) {
        if (getView() != null) {
            getView()?.onCheckPointsResponseFailure(error,code)
        }

    }

    override fun onTimerFailure(no_data_available: String?) {
        if (getView() != null) {
            getView()?.onTimerFailure(no_data_available)
        }
    }

    override fun onTimerSucces(timerResponse: VRStartEndTimeLondon?) {
        if (getView() != null) {

            getView()?.onTimerSucces(timerResponse)
        }
    }

    override fun onGpsStateResponceSucess(message: String?) {
        if (getView() != null) {
            getView()?.onGpsStateResponceSucess(message)
        }
    }

    /**
     * The view method called here has a different name, ononRequestOTPSucess, from the presenter's
     * own callback. Both names must be kept in step with their interfaces.
     */
    override fun onRequestOTPSucess(obj: String?) {
        if (getView() != null) {
            getView()?.ononRequestOTPSucess(obj)
        }
    }

    override fun onFinalDataSubmissionSuccess(result: Any?) {
        if (getView() != null) {
            getView()?.onFinalDataSubmissionSuccess(result)
        }
    }

    override fun onFinalDataSubmissionFailure(errorMessage: String?) {
        if (getView() != null) {
            getView()?.onFinalDataSubmissionFailure(errorMessage)
        }
    }

    override fun onRequestOTPFailure(message: String?) {
        if (getView() != null) {
            getView()?.onRequestOTPFailure(message)
        }
    }

    override fun onGpsStateResponceFinishSucess(message: String?) {
        if (getView() != null) {
            getView()?.onGpsStateResponceFinishSucess(message)
        }
    }

    override fun onGpsStateResponceFinishFailure(message: String?) {
        if (getView() != null) {
            getView()?.onGpsStateResponceFinishFailure(message)
        }
    }

    override fun onGpsStateResponceFailure(message: String?, code: Int) {
        if (getView() != null) {
            getView()?.onGpsStateResponceFailure(message,code)
        }
    }

    /**
     * The presenter's logOut leads to the model's logout. The outcome returns through
     * onGpslogoutResponceSucess or onGpslogoutResponceFailure.
     */
    override fun logOut(token: String?) {
        if (mModel != null) {
            mModel?.logout(token)
        }
    }

    override fun onGpslogoutResponceSucess(message: String?) {
        if (getView() != null) {
            getView()?.onGpslogoutResponceSucess(message)
        }
    }

    override fun onGpslogoutResponceFailure(message: String?, code: Int) {
        if (getView() != null) {
            getView()?.onGpslogoutResponceFailure(message,code)
        }
    }

    /**
     * Takes no argument and forwards the call straight to the model. Its results arrive through
     * onTimerSucces or onTimerFailure.
     */
    override fun startAndEndTime() {
        if (mModel != null) {
            mModel?.startAndEndTime()
        }
    }

    override fun submitRating(rating: VRRatingLondon, token: String?) {
        if (mModel != null) {
            mModel?.submitRating(rating, token)
        }
    }

    override fun profile(checkpointInput: UnitRequestData, token: String?) {
        if (mModel != null) {
            mModel?.profile(checkpointInput, token)
        }
    }

    override fun insertGpsCoordinates(location: String?, token: String?) {
        if (mModel != null) {
            mModel?.insertGpsCoordinates(location, token)
        }
    }

    override fun insertGpsCoordinatesToMikaTiming(locationCoordinates: PhysicalRunnerGeoDataRequest) {
        if (mModel != null) {
            mModel?.insertGpsCoordinatesToMikaTiming(locationCoordinates)
        }
    }

    /**
     * All three arguments go to the model as they are. locationDetailLondon may be null, while
     * replace may not. The presenter does not split or page the data itself.
     */
    override fun sendPaginatedDataToServer(locationDetailLondon: LocationDetailLondon?, replace: UpdateLocationLondon, token: String?) {
        if (mModel != null) {
            mModel?.sendPaginatedDataToServer(locationDetailLondon, replace, token)
        }
    }

    /**
     * Forwards the LocationDetailLondon object it receives, or null, to the view without
     * inspecting it.
     */
    override fun onsendPagingDataToServerCallSuccess(obj: LocationDetailLondon?) {
        if (getView() != null) {
            getView()?.onsendPagingDataToServerCallSuccess(obj)
        }
    }

    /**
     * Unlike the other failure callbacks, this one never calls the view. Whatever happens on a
     * paged upload failure is decided by the body that IVRPresenterLondon supplies for this
     * method.
     */
    override fun onsendPagingDataToServerCallFailure() {
        super.onsendPagingDataToServerCallFailure()
    }


    override fun sendSplits(request: List<VRSplitDetailsLondon>, token: String?) {
        if (mModel != null) {
            mModel?.sendSplits(request, token)
        }
    }

    /**
     * The three strings go to the model unchanged. The presenter neither reads nor checks encData,
     * symKey or iv, so any preparation of them must happen before this call.
     */
    override fun login(encData: String?, symKey: String?, iv: String?) {
        if (mModel != null) {
            mModel?.login(encData, symKey, iv)
        }
    }


    override fun loginWithOTP(obj: LoginOTPRequestLondon) {
        if (mModel != null) {
            mModel?.loginWithOTP(obj)

        }
    }


    /**
     * The parameter's name does not match its type, EventInformationRequest. It goes on to the
     * model unchanged, and null is allowed.
     */
    override fun getEventInformation(chipcode: EventInformationRequest?) {
        if (mModel != null) {
            mModel?.getEventInformation(chipcode)

        }
    }

    override fun requestOTP(request: VRLoginWithEmaildIdRequestLondon) {
        if (mModel != null) {
            mModel?.requestOTP(request)
        }
    }

    override fun restartRun(runningBibname: String?) {
        if (mModel != null) {
            mModel?.restartRun(runningBibname)
        }
    }

    /**
     * runnerPos, anyData and token are passed on untyped and unchecked. What anyData must hold is
     * decided by the model's setState.
     */
    override fun setState(runnerPos: String?, anyData: Any?, token: String?) {
        if (mModel != null) {
            mModel?.setState(runnerPos, anyData, token)
        }
    }

    override fun submitFeedBack(token: String?, finalData: List<VRRunLondon>?, feedback: String, deviceDetails: String) {
        if (mModel != null) {
            mModel?.submitFeedBack(token, finalData, feedback, deviceDetails)
        }
    }

    /**
     * Two login result paths exist. This one carries a VRLondonLoginResponseLondon, while
     * onLoginOTPResponseSuccess carries a VRLoginResponceLondon. A view must handle both types.
     */
    override fun onLoginResponseSuccess(loginResponce: VRLondonLoginResponseLondon?) {
        if (getView() != null) {
            getView()?.onLoginResponseSuccess(loginResponce)
        }
    }

    override fun onLoginOTPResponseSuccess(loginResponce: VRLoginResponceLondon?) {
        if (getView() != null) {
            getView()?.onLoginOTPResponseSuccess(loginResponce)
        }
    }

    override fun onLoginOTPFailure(message: String?) {
        if (getView() != null) {
            getView()?.onLoginOTPFailure(message)
        }
    }

    override fun onEventInformationSuccess(stateRespoce: EventInformationResponse) {
        if (getView() != null) {
            getView()?.onEventInformationSuccess(stateRespoce)
        }
    }

    /**
     * The name ononEventInformationFailure matches the one on the view. message is non-null here,
     * unlike most other failure callbacks.
     */
    override fun ononEventInformationFailure(message: String, code: Int) {
        if (getView() != null) {
            getView()?.ononEventInformationFailure(message, code)
        }
    }

    override fun onLoginFailure(message: String?) {
        if (getView() != null) {
            getView()?.onLoginFailure(message)
        }
    }


    override fun onrestartResponseSuccess(responce: VRStatusResponceLondon?) {
        if (getView() != null) {
            getView()?.onrestartResponseSuccess(responce)
        }

    }

    override fun onrestartFailure(error: String?) {
        if (getView() != null) {
            getView()?.onrestartFailure(error)
        }
    }

    /**
     * flag is passed to the view without being read here, so the view itself must tell add, update
     * and delete results apart.
     */
    override fun onSupporterAddUpdateDeleteResponseSuccess(responce: VRStatusResponceLondon?, flag: Int) {
        if (getView() != null) {
            getView()?.onSupporterAddUpdateDeleteResponseSuccess(responce, flag)
        }
    }

    override fun onSupporterAddUpdateDeleteResponseFailure(error: String?, code: Int) {
        if (getView() != null) {
            getView()?.onSupporterAddUpdateDeleteResponseFailure(error, code)
        }
    }

    /**
     * flag goes to the model unchanged. The presenter gives none of its values any meaning.
     */
    override fun supporterAddUpdateDelete(obj: SupporterEmailRequestLondon, flag: Int, token: String?) {
        if (mModel != null) {
            mModel?.supporterAddUpdateDelete(obj, flag, token)
        }
    }

    override fun onSupporterReadResponseSuccess(responce: SupporterEmailReadLondon?) {
        if (getView() != null) {
            getView()?.onSupporterReadResponseSuccess(responce)
        }
    }

    override fun onSupporterReadResponseFailure(error: String?, code: Int) {
        if (getView() != null) {
            getView()?.onSupporterReadResponseFailure(error, code)
        }
    }

    override fun supporterRead(token: String?) {
        if (mModel != null) {
            mModel?.supporterRead(token)
        }
    }

    override fun onSupporterLiveTrackingSharingResponseSuccess(responce: VRStatusResponceLondon?) {
        if (getView() != null) {
            getView()?.onSupporterLiveTrackingSharingResponseSuccess(responce)
        }
    }

    override fun onSupporterLiveTrackingSharingResponseFailure(error: String?, code: Int) {
        if (getView() != null) {
            getView()?.onSupporterLiveTrackingSharingResponseFailure(error, code)
        }
    }

    /**
     * Sends the status flag and token to the model. The answer returns through
     * onSupporterLiveTrackingSharingResponseSuccess or its failure twin.
     */
    override fun supporterLiveTrackingSharing(status: Boolean, token: String?) {
        if (mModel != null) {
            mModel?.supporterLiveTrackingSharing(status, token)
        }
    }

    override fun supporterLoginWithOTP(obj: LoginOTPRequestLondon) {
        if (mModel != null) {
            mModel?.supporterLoginWithOTP(obj)
        }
    }

    override fun onSupporterLoginResponseSuccess(loginResponce: VRLoginResponceLondon?) {
        if (getView() != null) {
            getView()?.onSupporterLoginResponseSuccess(loginResponce)
        }
    }

    override fun onSupporterLoginResponseFailure(message: String?) {
        if (getView() != null) {
            getView()?.onSupporterLoginResponseFailure(message)
        }
    }

    override fun supporterLogout() {
        if (mModel != null) {
            mModel?.supporterLogout()
        }
    }

    override fun onSupporterLogoutResponseSuccess(loginResponce: String?) {
        if (getView() != null) {
            getView()?.onSupporterLogoutResponseSuccess(loginResponce)
        }
    }

    override fun onSupporterLogoutResponseFailure(message: String?) {
        if (getView() != null) {
            getView()?.onSupporterLogoutResponseFailure(message)
        }
    }

    override fun supporterRequestforOTP(request: VRLoginWithEmaildIdRequestLondon) {
        if (mModel != null) {
            mModel?.supporterRequestforOTP(request)
        }

    }

    override fun onRequestSupporterOTPSucess(obj: String?) {
        if (getView() != null) {
            getView()?.onRequestSupporterOTPSucess(obj)
        }
    }

    override fun onRequestSupporterOTPFailure(message: String?) {
        if (getView() != null) {
            getView()?.onRequestSupporterOTPFailure(message)
        }
    }

    override fun getSupporterLiveTracking(token: String?) {
        if (mModel != null) {
            mModel?.getSupporterLiveTracking(token)
        }

    }

    override fun getTermsUrl() {
        if (mModel != null) {
            mModel?.getTermsUrl()
        }
    }

    /**
     * The presenter callback's name differs from the view method it calls,
     * onSupporterLiveTrackingSuccess. The same holds for the failure callback below.
     */
    override fun onRequestSupporterLiveTrackingSucess(obj: SupporterLiveStatusLondon) {
        if (getView() != null) {
            getView()?.onSupporterLiveTrackingSuccess(obj)
        }

    }

    override fun onRequestSupporterLiveTrackingFailure(message: String?) {
        if (getView() != null) {
            getView()?.onSupporterLiveTrackingFailure(message)
        }
    }

    // get terms and condition

    override fun onTermsUrlSucess(obj: TermsUseResponseLondon) {
        // Passes the TermsUseResponseLondon object to the view. It is requested through
        // getTermsUrl, which takes no token.
        if (getView() != null) {
            getView()?.onTermsUrlSucess(obj)
        }
    }

    override fun onTermsUrlFailure(obj: String?) {
        if (getView() != null) {
            getView()?.onTermsUrlFailure(obj)
        }
    }




    /**
     * Both checkpointInput and token may be null and are forwarded as they are. Results come back
     * through onCheckPointsResponseSuccess or onCheckPointsResponseFailure.
     */
    override fun getCheckpoints(checkpointInput: CheckpointInput?, token: String?) {
        if (mModel != null) {
            mModel?.getCheckpoints(checkpointInput, token)
        }
    }

    /**
     * The order matters. The view reference is dropped first, so any model callback fired during
     * mModel.onDestroy reaches getView() with a null holder and is dropped.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        // Once this runs, every on... method finds getView() null and returns without doing
        // anything, until setView is called again.
        mView = null
        // The model is told about the destroy whether or not the configuration is changing, and it
        // gets the flag, so it can decide what to keep.
        if (mModel != null && mModel != null) {
            mModel?.onDestroy(changingConfiguration)
        }
        // On a configuration change, the model is kept so that its work can continue and later
        // reach the view given to setView. Example: after onDestroy(true) and then setView(v), a
        // late onLoginFailure reaches v. After onDestroy(false), both references are null and any
        // further request is dropped.
        if (!changingConfiguration)
            mModel = null
    }
}
