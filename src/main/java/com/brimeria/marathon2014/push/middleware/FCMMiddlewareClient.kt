/*
 * Registers, deregisters and posts favourites to the push middleware. register fetches the
 * Firebase instance token asynchronously, stores it, and then either posts it straight to the
 * middleware or, when the stored value fails Util.notEmpty, falls back to
 * InstantFCMClient.initialise, whose result comes back through mGCMRegListener. The listener and
 * identifier from the latest register call are kept in fields so that this fallback callback can
 * reach them. Every public method lazily creates the shared MiddlewareDBClient on first use.
 */
package com.brimeria.marathon2014.push.middleware

import android.content.Context
import android.util.Log
import com.google.firebase.iid.FirebaseInstanceId
import com.brimeria.marathon2014.common.beans.push.PushPayload
import com.brimeria.marathon2014.common.beans.push.UpdateFavoriteRequest
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.push.fcm.InstantFCMClient
import com.brimeria.marathon2014.push.fcm.net.FCMRegListener
import com.brimeria.marathon2014.push.fcm.utils.FCMRegisterUtils
import com.brimeria.marathon2014.push.middleware.net.InstantFCMDeregistrationListener
import com.brimeria.marathon2014.push.middleware.net.InstantFCMPostFavListener
import com.brimeria.marathon2014.push.middleware.net.InstantFCMRegistrationListener
import com.brimeria.marathon2014.push.middleware.net.MiddlewareDBClient
import com.brimeria.marathon2014.push.middleware.net.MiddlewareDataInterface
import com.brimeria.marathon2014.push.middleware.util.Constants.COUNTRY
import com.brimeria.marathon2014.push.middleware.util.Constants.PLATFORM
import com.brimeria.marathon2014.push.middleware.util.Constants.isActive
import com.brimeria.marathon2014.push.middleware.util.Constants.isInActive

class FCMMiddlewareClient {

    /**
     * Listener of the most recent register call; a later register on the same instance replaces it
     * before earlier callbacks fire.
     */
    private var sInstantGCMRegistrationListener: InstantFCMRegistrationListener? = null
    /**
     * Identifier read by register, used by mGCMRegListener when it builds its payload.
     */
    private var sUuid : String? = null
    private var dbClient: MiddlewareDBClient? = null

    fun register(context: Context?,dataInterface: MiddlewareDataInterface, instantGCMRegistrationListener: InstantFCMRegistrationListener?) {
        // Created once per instance; after that, the dataInterface passed to later calls is not
        // used to build a client.
        dbClient ?: kotlin.run { dbClient = getPushMiddleWareClient(dataInterface) }
        var imeiFromPref : String? = null
        context?.let {
            // With a null context the identifier stays null, and the completion callback neither
            // stores nor sends a token.
            imeiFromPref = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(it, "IMEI_NO")
        }
        sInstantGCMRegistrationListener = instantGCMRegistrationListener
        val uuid = imeiFromPref
        sUuid = uuid
        FirebaseInstanceId.getInstance().instanceId
            //this is how you retrieve the generated token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // On token failure a warning is logged and the registration listener is
                    // told of the failure.
                    Log.w("PUSH", "getInstanceId failed", task.exception)
                    sInstantGCMRegistrationListener?.onRegisterFailure(task.exception?.message)
                    return@addOnCompleteListener
                }

                // Get new Instance ID token
                val token = task.result?.token
                context?.let {
                    // Saved before the check below, so the check reads the token just returned.
                    FCMRegisterUtils.saveGCMRegistrationId(it, token)
                    if (!Util.notEmpty(FCMRegisterUtils.getGCMRegistrationId(it))) {
                        InstantFCMClient.initialise(it, mGCMRegListener);
                    } else {
                        // A token is stored: register it with the middleware directly
                        if(sInstantGCMRegistrationListener != null && uuid != null ){
                            // Only sent when a listener and identifier exist; otherwise the token
                            // is stored but not registered and no callback fires.
                            val payload = PushPayload(uuid,PLATFORM,FCMRegisterUtils.getGCMRegistrationId(it), COUNTRY, isActive)
                            dbClient?.registerRequest(payload, sInstantGCMRegistrationListener!!)
                        }
                    }
                }

            }

    }

    private fun getPushMiddleWareClient(dataInterface: MiddlewareDataInterface): MiddlewareDBClient? {
        return MiddlewareDBClient.getInstance(dataInterface);
    }


    fun deRegister(dataInterface: MiddlewareDataInterface, instantGCMRegistrationListener: InstantFCMDeregistrationListener?) {
        dbClient ?: kotlin.run { dbClient = getPushMiddleWareClient(dataInterface) }
        // Deregistration sends the device ID from dataInterface with the token field "NA" and the
        // inactive flag; with no listener, no request is made.
        instantGCMRegistrationListener?.let{dbClient?.deRegisterRequest(PushPayload(dataInterface.getDeviceId().toString(), PLATFORM,"NA", isInActive), instantGCMRegistrationListener)}
    }

    fun postFavorites(requestBean: UpdateFavoriteRequest, dataInterface: MiddlewareDataInterface, instantGCMPostFavListener: InstantFCMPostFavListener?) {
        dbClient ?: kotlin.run { dbClient = getPushMiddleWareClient(dataInterface) }
        // Overwrites the caller's deviceType before sending.
        requestBean.deviceType = PLATFORM
        instantGCMPostFavListener?.let{ dbClient?.postFavoriteRequest(requestBean, instantGCMPostFavListener)}
    }

    private val mGCMRegListener = object : FCMRegListener {
        // sUuid.toString() turns a missing identifier into the text "null", unlike the direct path
        // in register, which skips sending.
        override fun onGCMRegIdReceived(gcmRegId: String?) {
            sInstantGCMRegistrationListener?.let { listener ->
                dbClient?.let {
                        client ->
                    client.registerRequest(PushPayload(sUuid.toString(), PLATFORM, gcmRegId, COUNTRY, isActive), listener)
                }
            }
        }

        // A failure on the fallback token path is passed through to the register listener.
        override fun onGCMRegIdFailure(errorMsg: String?) {
            sInstantGCMRegistrationListener?.onRegisterFailure(errorMsg)
        }
    }
}
