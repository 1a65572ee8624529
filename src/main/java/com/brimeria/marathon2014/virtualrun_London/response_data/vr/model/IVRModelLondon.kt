/*
 * Declares the virtual-run operations for the London flow: login, OTP, event info and timing, GPS
 * upload, splits, rating, feedback, supporter management, checkpoints and profile. Every method
 * returns Unit, so results are not passed back through return values. Methods with empty default
 * bodies need not be overridden; those without bodies must be implemented.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.model

import com.brimeria.marathon2014.common.response_data.IBaseModel
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.UnitRequestData
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.EventInformationRequest
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.LoginOTPRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.PhysicalRunnerGeoDataRequest
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginWithEmaildIdRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRRunLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterEmailRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation.LocationDetailLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation.UpdateLocationLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.VRRatingLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRSplitDetailsLondon

interface IVRModelLondon : IBaseModel {
    /**
     * anyData is typed Any?, so whoever reads it must check or cast its type.
     */
    fun setState(
        flag: String?, anyData: Any?, token: String?
    )

    fun getEventInformation(chipcdode: EventInformationRequest?)
    /**
     * The default does nothing, so calling it on an implementation that does not override it
     * silently has no effect.
     */
    fun restartRun(bib: String?) {

    }

    /**
     * The encrypted payload, symmetric key and IV arrive as separate nullable strings.
     */
    fun login(encData: String?, symKey: String?, iv: String?)

    fun loginWithOTP(obj: LoginOTPRequestLondon)

    fun requestOTP(request: VRLoginWithEmaildIdRequestLondon) {

    }

    /**
     * This api will fetch the run start time and end time
     * */
    fun startAndEndTime()
    fun logout(token: String?)
    /**
     * This is for sending Location Data to Mika Timing
     * */

    fun insertGpsCoordinatesToMikaTiming(locationCoordinates : PhysicalRunnerGeoDataRequest){}
    /**
     * Coordinates arrive already serialized as a string, unlike the typed request in
     * insertGpsCoordinatesToMikaTiming.
     */
    fun insertGpsCoordinates(locationCoordinates: String?, token: String?)
    fun submitRating(rating: VRRatingLondon, token: String?)
    /**
     * The whole list of splits goes in one call.
     */
    fun sendSplits(request: List<VRSplitDetailsLondon>, token: String?)
    fun getTermsUrl() {

    }

    /**
     * finalData may be null, but feedback and deviceDetails must not be.
     */
    fun submitFeedBack(
        token: String?,
        finalData: List<VRRunLondon>?,
        feedback: String, deviceDetails: String
    ) {

    }
    fun getSupporterLiveTracking(token: String?){}
    fun supporterLiveTrackingSharing(sharing: Boolean, token: String?){}
    /**
     * One method covers all three supporter changes, with flag choosing which.
     */
    fun supporterAddUpdateDelete(obj: SupporterEmailRequestLondon, flag: Int, token: String?){}
    fun supporterLoginWithOTP(obj: LoginOTPRequestLondon){

    }
    fun supporterRequestforOTP(request: VRLoginWithEmaildIdRequestLondon){

    }
    /**
     * Unlike supporterRead, this takes no token.
     */
    fun supporterLogout(){

    }
    fun supporterRead(token: String?){}

    /**
     * This api will fetch the event checkpoints
     * */
    fun getCheckpoints(checkpointInput: CheckpointInput?, token: String?){}
    /**
     * Abstract, so every implementation must supply it; only locationCoordinates may be null.
     */
    fun sendPaginatedDataToServer(locationCoordinates: LocationDetailLondon?, replace : UpdateLocationLondon,token: String?)
    /**
     * There is no default body.
     */
    fun profile(checkpointInput: UnitRequestData, token: String?)
}
