/*
 * Groups the contracts for push registration in a view, presenter and model layering. A
 * screen-side caller asks to register, send a runner update or deregister, and the presenter
 * forwards the same three requests to the model. The model reports each outcome back to the
 * presenter, which relays it to the view. The presenter needs a view set before results can reach
 * it, and onDestroy is told whether the teardown is a configuration change.
 */
package com.brimeria.marathon2014.push

import android.content.Context
import com.brimeria.marathon2014.common.beans.push.UpdateFavoriteRequest

interface PushInterfaces {
    interface PushInterfaceActivity {

        fun pushRegister(context: Context?)
        fun sendRunner(context: Context?, updateFavoriteRequest: UpdateFavoriteRequest?)
        fun pushDeRegister(context: Context?)

    }

    interface ViewPresenter {
        fun setView(view: PresenterView?)
        fun onDestroy(isChangingConfigurations: Boolean)
        fun pushRegister(context: Context?)
        fun sendRunner(context: Context?, updateFavoriteRequest: UpdateFavoriteRequest?)
        fun pushDeRegister(context: Context?)

    }

    interface PresenterModel {
        fun onDestroy(isChangingConfigurations: Boolean)
        fun pushRegister(context: Context?)
        fun sendRunner(context: Context?, updateFavoriteRequest: UpdateFavoriteRequest?)
        fun pushDeRegister(context: Context?)
    }

    interface ModelPresenter {
        fun pushRegisterSuccess()
        fun pushRegisterError(error: String?)
        fun sendRunnerSuccess()
        fun sendRunnerError()
        fun pushDeRegisterSuccess()
        fun pushDeRegisterError(error: String?)
        /**
         * The model asks the presenter for contexts that may be null here, while the view side
         * must return non-null ones.
         */
        fun getAppContext(): Context?
        fun getActivityContext(): Context?

    }

    interface PresenterView {
        fun pushRegisterSuccess()
        /**
         * Unlike its model-side counterpart, the view's registration error carries no message
         * text.
         */
        fun pushRegisterError()
        fun sendRunnerSuccess()
        fun sendRunnerError()
        fun pushDeRegisterSuccess()
        fun pushDeRegisterError(error: String?)
        fun getAppContext(): Context
        fun getActivityContext(): Context
    }
}
