package com.brimeria.marathon2014.virtualrun_London.response_data.vr.model

import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.UnitRequestData
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.VRLondonLoginResponseLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.EventInformationRequest
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.EventInformationResponse
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.LoginOTPRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.PhysicalGeoDataResponse
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.PhysicalRunnerGeoDataRequest
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRGpsResultLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRSearchResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStartEndTimeLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStatusResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterEmailReadLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatusLondon
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit endpoint definitions. Paths are relative and resolve against the base URL of the
 * Retrofit instance that builds this interface. getLogin and loginWithOTP both post to
 * auth/loginLondon. The server tells them apart only by the body, and each expects a different
 * response type, so changing one path does not move the other. Authenticated calls pass the
 * session in a "token" header. Most bodies are wrapped in VRGetRegIDEncryptedRequestLondon rather
 * than sent as plain beans, so callers must build that wrapper first. postVRRating and
 * getFinalDataRemarks return Call<Any>, so their response bodies are not parsed into a specific
 * type.
 */
interface SearchRunnerApiInterfaceLondon {
    /**
     * This is for login api
     *
     * */

    @POST("auth/loginLondon")
    fun getLogin(@Body loginRequest: VRGetRegIDEncryptedRequestLondon?): Call<VRLondonLoginResponseLondon>

    /**
     * This is for login with OTP api
     *
     * */

    @POST("auth/loginLondon")
    fun loginWithOTP(@Body data: LoginOTPRequestLondon): Call<VRLoginResponceLondon>
    /**
     * This api is for Search Runners
     *
     * */
    @GET("user/search/{searchKey}")
    fun search(@Path("searchKey") searchKey: String): Call<VRSearchResponceLondon>

    /**
     * This api is for fetching event information
     *
     * */
    @POST("EventInfo")
    fun getEventInformation(@Body data: EventInformationRequest?): Call<EventInformationResponse>

    /**
     * This route is to insert gps coordinates of a physical runner
     * */
    @POST("location/update")
    fun getLocationData(@Header("token") token: String?, @Body locationUpdate: VRGetRegIDEncryptedRequestLondon?): Call<VRGpsResultLondon>

    /**
     * This api is for submit status of runner begin and end
     * */
    @POST("run/begin")
    fun getStatus(@Header("token") token: String?, @Body data: VRGetRegIDEncryptedRequestLondon?): Call<VRStatusResponceLondon>
    /**
     * This api is for submit status of runner begin and end end
     * */
    @POST("run/end")
    fun getStatusEnd(@Header("token") token: String?, @Body endData: VRGetRegIDEncryptedRequestLondon?): Call<VRStatusResponceLondon>

    /**
     * This api is for submitting splits
     * */
    @POST("split/add")
    fun sendSplits(@Header("token") token: String?, @Body finalData: VRGetRegIDEncryptedRequestLondon?): Call<VRStatusResponceLondon>

    /**
     * This api is for submitting rating of vr Run on server
     * */
    @POST("rating/submitRatings")
    fun postVRRating(@Header("token") token: String?, @Body rating: VRGetRegIDEncryptedRequestLondon?): Call<Any>

    /**
     * This api will fetch the run start time and end time
     * */
    @GET("openAPI/timer")
    fun getStartAndEndTime(): Call<VRStartEndTimeLondon>

    /**
     * This API is used to Logout
     * */
    @POST("auth/logout")
    fun logout(@Header("token") token: String?): Call<VRStatusResponceLondon>


    /**
     * Supporter login reuses the runner OTP login body and response types but posts to a separate
     * supporter route.
     */
    @POST("supporter-auth/login")
    fun supporterLogin(@Body data: LoginOTPRequestLondon): Call<VRLoginResponceLondon>

    /**
     * Sends no token header, so the server cannot tell from this request which supporter session
     * to end.
     */
    @POST("supporter-auth/logout")
    fun supporterLogout(): Call<VRStatusResponceLondon>

    /**
     * Read is a GET that carries the supporter's token in the header, with no body.
     */
    @GET("supporter/read")
    fun readSupporter(@Header("token") token: String?): Call<SupporterEmailReadLondon>

    /**
     * Unlike supporterLogin, which sends a plain LoginOTPRequestLondon, this posts the wrapped
     * request type.
     */
    @POST("supporter-auth/requestotp")
    fun supporterRequestOTP(@Body data: VRGetRegIDEncryptedRequestLondon?): Call<VRStatusResponceLondon>

    /**
     * This API fetches the live tracking sharing status
     *
     * */
    @GET("supporter/liveTrackingSharing")
    fun getLiveTrackingSupporter(@Header("token") token: String?): Call<SupporterLiveStatusLondon>

    /**
     * This api is for sending all coordinate to server on pagination basis
     * */
    @POST("liveTracking/add")
    fun postPaginatedData(@Header("token") token: String?, @Body locationUpdate: VRGetRegIDEncryptedRequestLondon?): Call<VRGpsResultLondon>

    /**
     * This API fetches the profile
     * */
    @POST("user/profile")
    fun getProfile(@Header("token") token: String?,@Body checkpointInput: UnitRequestData): Call<CheckpointResult>

    /**
     * This api is for submitting remarks
     *
     * */
    @POST("test/submitRemarks")
    fun getFinalDataRemarks(@Header("token") token: String?, @Body finalData: VRGetRegIDEncryptedRequestLondon?): Call<Any>

    /**
     * The only route that sends a plain geo bean and no token header. The participant key goes in
     * the path, so it must be non-empty and must not contain slashes, or the URL will change
     * shape.
     */
    @POST("geo/uploadpos/participant/{participantkey}")
    fun sendLocationDataToMikaTiming(@Body locationUpdate: PhysicalRunnerGeoDataRequest, @Path("participantkey") participantKey: String):Call<PhysicalGeoDataResponse>

    /**
     * This api is for requesting otp
     *
     * */

    @POST("auth/requestotp")
    fun requestOTP(@Body data: VRGetRegIDEncryptedRequestLondon?): Call<VRStatusResponceLondon>
    /**
     * This api clears the run data to restart the run
     *
     * */
    @GET("location/clearRunData/{searchKey}")
    fun restartRun(@Path("searchKey") searchKey: String?): Call<VRStatusResponceLondon>
    /**
     * This api refreshes the token
     * */
    @POST("auth/refreshToken")
    fun refreshToken( @Header("token") token: String?,@Body data: VRGetRegIDEncryptedRequestLondon?):Call<VRLoginResponceLondon>

    /**
     * This api is for adding email request in live tracking
     * */
    @POST("supporter/add")
    fun addSupporter(@Header("token") token: String?,@Body finalData: VRGetRegIDEncryptedRequestLondon?):Call<VRStatusResponceLondon>

    /**
     * This api is for updating email request in live tracking
     * */
    @POST("supporter/update")
    fun updateSupporter(@Header("token") token: String?,@Body finalData: VRGetRegIDEncryptedRequestLondon?):Call<VRStatusResponceLondon>
    /**
     * This api is for deleting email request in live tracking
     * */
    @POST("supporter/delete")
    fun deleteSupporter(@Header("token") token: String?,@Body finalData: VRGetRegIDEncryptedRequestLondon?):Call<VRStatusResponceLondon>

    /**
     * This API is use to  enable/disable the sharing of live tracking
     * */
    @POST("supporter/liveTrackingSharing")
    fun liveTrackingSupporter(@Header("token") token: String?,@Body finalData: VRGetRegIDEncryptedRequestLondon?):Call<VRStatusResponceLondon>

}
