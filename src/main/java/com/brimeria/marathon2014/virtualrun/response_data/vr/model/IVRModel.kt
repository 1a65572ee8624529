/*
 * Declares what a virtual-run data layer offers: login and OTP flows, event and timer lookups,
 * GPS, split and paginated location uploads, ratings, profile, checkpoints, feedback and the
 * supporter live-tracking flows. Every method returns Unit, so any outcome has to reach callers by
 * a route outside this interface. Many calls carry a nullable token string, while the login, OTP,
 * supporter-login and supporter-logout calls take none.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.model

import com.brimeria.marathon2014.common.response_data.IBaseModel
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.UnitRequestData
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.EventInformationRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.LoginOTPRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.PhysicalRunnerGeoDataRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginWithEmaildIdRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRRun
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterEmailRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation.LocationDetail
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation.UpdateLocation
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.VRRating
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRSplitDetails

/**
 * The eleven methods without a body must be implemented; the ones from getCheckpoints down have
 * empty default bodies, so an implementation may skip them, and calling one it does not override
 * silently does nothing.
 */
interface IVRModel : IBaseModel {
    /**
     * Takes the login payload as three separate nullable strings instead of a request object,
     * unlike loginWithOTP just below.
     */
    fun login(encData: String?,symKey:String?,iv:String?)
    fun loginWithOTP(obj: LoginOTPRequest)
    fun getEventInformation(chipcdode: EventInformationRequest?)
    fun startAndEndTime()
    fun insertGpsCoordinates(locationCoordinates: String?, token: String?)
    fun sendSplits(request: List<VRSplitDetails>, token: String?)
    /**
     * The location detail may be null, while the UpdateLocation value is always required.
     */
    fun sendPaginatedDataToServer(locationCoordinates: LocationDetail?, replace: UpdateLocation, token: String?)
    fun submitRating(rating: VRRating, token: String?)
    /**
     * anyData is typed Any?, so this signature gives no check on what accompanies each state
     * value; the implementation alone decides what it accepts.
     */
    fun setState(state: String?,anyData: Any?,token: String?)
    fun profile(checkpointInput: UnitRequestData, token: String?)
    fun logout(token: String?)
    /**
     * Both the input and the token are nullable here.
     */
    fun getCheckpoints(checkpointInput: CheckpointInput?, token: String?) {}
    fun restartRun(bib: String?) {}
    fun submitFeedBack(token: String?, finalData: List<VRRun>?, feedback: String, deviceDetails: String) {}
    fun requestOTP(request: VRLoginWithEmaildIdRequest) {}
    fun getSupporterLiveTracking(token: String?) {}
    /**
     * One method covers supporter add, update and delete; flag is a plain Int and no constants for
     * its values are defined here.
     */
    fun supporterAddUpdateDelete(obj: SupporterEmailRequest, flag:Int, token: String?) {}
    fun supporterLiveTrackingSharing(status:Boolean, token: String?) {}
    fun supporterRequestforOTP(request:VRLoginWithEmaildIdRequest) {}
    fun supporterLoginWithOTP(obj:LoginOTPRequest) {}
    fun supporterRead(token: String?) {}
    /**
     * Takes no token, in contrast to supporterRead and the other token-bearing supporter calls
     * above.
     */
    fun supporterLogout():Unit{}
    fun getTermsUrl() {}
    fun insertGpsCoordinatesToMikaTiming(locationCoordinates: PhysicalRunnerGeoDataRequest):Unit {}
}
