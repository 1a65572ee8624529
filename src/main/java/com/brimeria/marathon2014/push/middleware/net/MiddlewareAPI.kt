/*
 * Declares the Retrofit POST endpoints of the push middleware; each returns a Call of PushResponse
 * that the caller must enqueue or execute. The plain endpoints take PushPayload or
 * UpdateFavoriteRequest bodies, while every Encrypt variant takes a VRGetRegIDEncryptedRequest.
 */
package com.brimeria.marathon2014.push.middleware.net

import com.brimeria.marathon2014.common.beans.push.PushPayload
import com.brimeria.marathon2014.common.beans.push.PushResponse
import com.brimeria.marathon2014.common.beans.push.UpdateFavoriteRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MiddlewareAPI {

    @POST("push/register")
    fun registerCall(@Body payloadData: PushPayload): Call<PushResponse>

    @POST("push/deregister")
    fun deRegisterCall(@Body payloadData: PushPayload): Call<PushResponse>

    @POST("push/updatefavourite")
    fun postFavoritesCall(@Body payloadData: UpdateFavoriteRequest): Call<PushResponse>

    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this interface.
     */
    @POST("push/registerEncrypt")
    fun registerEncCall(@Body payloadData: VRGetRegIDEncryptedRequest): Call<PushResponse>

    @POST("push/deregisterEncrypt")
    fun deRegisterEncCall(@Body payloadData: VRGetRegIDEncryptedRequest): Call<PushResponse>

    @POST("push/updatefavouriteEncrypt")
    fun postEncryptedFavoritesCall(@Body payloadData: VRGetRegIDEncryptedRequest): Call<PushResponse>
}
