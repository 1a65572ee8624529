/*
 * Describes the virtual-run REST endpoints as a Retrofit service: each method maps to one relative
 * GET or POST path, and Retrofit generates an implementation whose methods return an unexecuted
 * Call for the caller to run with execute or enqueue. Authenticated endpoints pass the session
 * string in a header named token, and most POST bodies use the same VRGetRegIDEncryptedRequest
 * wrapper whatever the endpoint. The login and token-refresh calls return VRLoginResponce, most
 * plain operations VRStatusResponce, and two return Call<Any> with an untyped body.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.model

import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.UnitRequestData
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.EventInformationRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.EventInformationResponse
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.LoginOTPRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRGpsResult
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRSearchResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStartEndTime
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStatusResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterEmailRead
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatus
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface SearchRunnerApiInterface {
    /**
     * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path
     * rather than its host root.
     */
    @GET("user/search/{searchKey}")
    fun search(@Path("searchKey") searchKey: String): Call<VRSearchResponce>

    /**
     * The value is substituted into the URL path, and Retrofit URL-encodes it because the Path
     * annotation does not set encoded.
     */
    @GET("location/clearRunData/{searchKey}")
    fun restartRun(@Path("searchKey") searchKey: String?): Call<VRStatusResponce>

    @GET("openAPI/timer")
    fun getStartAndEndTime(): Call<VRStartEndTime>

    /**
     * run/begin and run/end share one body type, so the path alone tells the server which
     * transition is meant.
     */
    @POST("run/begin")
    fun getStatus(@Header("token") token: String?, @Body data: VRGetRegIDEncryptedRequest?): Call<VRStatusResponce>

    @POST("run/end")
    fun getStatusEnd(@Header("token") token: String?, @Body endData: VRGetRegIDEncryptedRequest?): Call<VRStatusResponce>

    /**
     * getLogin and loginWithOTP both post to auth/login; they differ only in body, the wrapped
     * request here versus a LoginOTPRequest serialized directly.
     */
    @POST("auth/login")
    fun getLogin(@Body loginRequest: VRGetRegIDEncryptedRequest?): Call<VRLoginResponce>

    /**
     * location/update and liveTracking/add further down take the same wrapped body and both return
     * VRGpsResult; only the path differs.
     */
    @POST("location/update")
    fun getLocationData(@Header("token") token: String?, @Body locationUpdate: VRGetRegIDEncryptedRequest?): Call<VRGpsResult>

    @POST("supporter/add")
    fun addSupporter(@Header("token") token: String?, @Body finalData: VRGetRegIDEncryptedRequest?): Call<VRStatusResponce>

    @POST("supporter/update")
    fun updateSupporter(@Header("token") token: String?, @Body finalData: VRGetRegIDEncryptedRequest?): Call<VRStatusResponce>

    @POST("supporter/delete")
    fun deleteSupporter(@Header("token") token: String?, @Body finalData: VRGetRegIDEncryptedRequest?): Call<VRStatusResponce>

    @POST("split/add")
    fun sendSplits(@Header("token") token: String?, @Body finalData: VRGetRegIDEncryptedRequest?): Call<VRStatusResponce>

    /**
     * Declared as Call<Any>, so the reply is not bound to a model class and callers get only a
     * generic object from the converter.
     */
    @POST("rating/submitRatings")
    fun postVRRating(@Header("token") token: String?, @Body rating: VRGetRegIDEncryptedRequest?): Call<Any>


    /**
     * Sends the current token in the header and returns the same VRLoginResponce type as login.
     */
    @POST("auth/refreshToken")
    fun refreshToken(@Header("token") token: String?, @Body data: VRGetRegIDEncryptedRequest?): Call<VRLoginResponce>

    @POST("liveTracking/add")
    fun postPaginatedData(@Header("token") token: String?, @Body locationUpdate: VRGetRegIDEncryptedRequest?): Call<VRGpsResult>

    /**
     * Takes EventInformationRequest directly instead of the wrapped body, and sends no token
     * header.
     */
    @POST("EventInfo")
    fun getEventInformation(@Body data: EventInformationRequest?): Call<EventInformationResponse>

    /**
     * The only token-bearing POST here whose body is not the wrapped request: UnitRequestData goes
     * as is and the reply is CheckpointResult.
     */
    @POST("user/profile")
    fun getProfile(@Header("token") token: String?, @Body checkpointInput: UnitRequestData): Call<CheckpointResult>


    /**
     * Sends only the token header, with no request body.
     */
    @POST("auth/logout")
    fun logout(@Header("token") token: String?): Call<VRStatusResponce>

    @POST("test/submitRemarks")
    fun getFinalDataRemarks(@Header("token") token: String?, @Body finalData: VRGetRegIDEncryptedRequest?): Call<Any>

    @POST("auth/requestotp")
    fun requestOTP(@Body data: VRGetRegIDEncryptedRequest?): Call<VRStatusResponce>

    @POST("auth/login")
    fun loginWithOTP(@Body data: LoginOTPRequest): Call<VRLoginResponce>

    /**
     * Same path as liveTrackingSupporter below: this GET reads the sharing status as
     * SupporterLiveStatus, while the POST sends a wrapped body to it.
     */
    @GET("supporter/liveTrackingSharing")
    fun getLiveTrackingSupporter(@Header("token") token: String?): Call<SupporterLiveStatus>

    @POST("supporter/liveTrackingSharing")
    fun liveTrackingSupporter(@Header("token") token: String?, @Body finalData: VRGetRegIDEncryptedRequest?): Call<VRStatusResponce>

    /**
     * Supporter authentication uses the separate supporter-auth prefix, mirroring auth/requestotp
     * and auth/login with the same request types.
     */
    @POST("supporter-auth/requestotp")
    fun supporterRequestOTP(@Body data: VRGetRegIDEncryptedRequest?): Call<VRStatusResponce>

    @GET("supporter/read")
    fun readSupporter(@Header("token") token: String?): Call<SupporterEmailRead>

    @POST("supporter-auth/login")
    fun supporterLogin(@Body data: LoginOTPRequest): Call<VRLoginResponce>

    /**
     * Unlike auth/logout, this call carries neither a token header nor a body.
     */
    @POST("supporter-auth/logout")
    fun supporterLogout(): Call<VRStatusResponce>


}
