/*
 * Bridges the presenter to the push middleware. Each call reads the device identifier from shared
 * preferences where needed, builds a fresh MiddlewareDataInterfaceImpl and FCMMiddlewareClient,
 * and turns middleware callbacks into presenter calls. Registration runs only when an identifier
 * is found, while deregistration proceeds even with a null one. Nothing is kept between calls, so
 * they need no particular order.
 */
package com.brimeria.marathon2014.push.model

import android.content.Context
import com.brimeria.marathon2014.common.beans.push.PushResponse
import com.brimeria.marathon2014.common.beans.push.UpdateFavoriteRequest
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.push.MiddlewareDataInterfaceImpl
import com.brimeria.marathon2014.push.PushInterfaces
import com.brimeria.marathon2014.push.middleware.FCMMiddlewareClient
import com.brimeria.marathon2014.push.middleware.net.InstantFCMDeregistrationListener
import com.brimeria.marathon2014.push.middleware.net.InstantFCMPostFavListener
import com.brimeria.marathon2014.push.middleware.net.InstantFCMRegistrationListener

class PushModel( private val mPresenter: PushInterfaces.ModelPresenter) : PushInterfaces.PresenterModel {




    override fun pushRegister(context: Context?) {

        var imei : String? = null
        context?.let {
            imei = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(it,"IMEI_NO")
        }

        // A null context or missing identifier skips registration silently, with no presenter
        // callback.
        imei?.let {
            val middlewareDataInterfaceImpl = MiddlewareDataInterfaceImpl()
            middlewareDataInterfaceImpl.setUUID(it)
            // register reads the identifier from preferences again itself, so the UUID set above
            // does not reach the payload.
            FCMMiddlewareClient().register(context, middlewareDataInterfaceImpl, object : InstantFCMRegistrationListener{
                override fun onRegisterSuccess() {
                    mPresenter.pushRegisterSuccess()
                }

                override fun onRegisterFailure(failureMsg: String?) {
                    mPresenter.pushRegisterError(failureMsg)
                }


            })
        }

    }


    override fun pushDeRegister(context: Context?) {
        var imei : String? = null
        context?.let {
            // Uses a different preferences getter than registration does for the same key.
            imei = SharedPreferenceManager.getSavedStringDataFromPrefForVersioning(it,"IMEI_NO")
        }
        val middlewareDataInterfaceImpl = MiddlewareDataInterfaceImpl()
        // deRegister builds its payload from getDeviceId() of this object, so this value becomes
        // the device ID sent.
        middlewareDataInterfaceImpl.setDeviceID(imei)
        FCMMiddlewareClient().deRegister(middlewareDataInterfaceImpl,object : InstantFCMDeregistrationListener {
            override fun onDeregisterSuccess() {
                mPresenter.pushDeRegisterSuccess()
            }

            override fun onDeregisterFailure(failureMsg: String?) {
                mPresenter.pushDeRegisterError(failureMsg)
            }

        })
    }

    /**
     * Does nothing when either argument is null; the context is otherwise unused.
     */
    override fun sendRunner(context: Context?, updatefavoriterequest: UpdateFavoriteRequest?) {
        if (updatefavoriterequest != null && context != null) {
            // The failure message is dropped because sendRunnerError takes no argument.
            FCMMiddlewareClient().postFavorites(updatefavoriterequest, MiddlewareDataInterfaceImpl(), object : InstantFCMPostFavListener {
                override fun onPostFavUpdatedSuccess(baseResponse: PushResponse?) {
                    mPresenter.sendRunnerSuccess()
                }

                override fun onPostFavUpdatedFailure(failureMsg: String?) {
                    mPresenter.sendRunnerError()
                }

            })
        }
    }
    /**
     * Empty because the model holds no state besides the presenter reference.
     */
    override fun onDestroy(changingConfiguration: Boolean) {

    }

}
