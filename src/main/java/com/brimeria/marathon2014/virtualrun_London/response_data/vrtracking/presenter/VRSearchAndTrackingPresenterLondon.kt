/*
 * Relays runner search and checkpoint requests from a screen to a model and routes each result
 * back to the screen. The screen is held only through a WeakReference and read through the view
 * getter on each use, so a collected or destroyed screen turns every callback into a silent no-op.
 * setModel must be called after construction, or requests are dropped. onDestroy clears the
 * screen, and it also clears the model unless the configuration is changing.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.presenter

import android.content.Context
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRCheckPointInputLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRCheckPointResultLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.model.IVRSearchAndTrackingModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.view.IVRSearchAndTrackingViewLondon
import java.lang.ref.WeakReference

class VRSearchAndTrackingPresenterLondon
    constructor(view: IVRSearchAndTrackingViewLondon) : IVRSearchAndTrackingPresenterLondon {

    // Replaced by setView when a new screen attaches, and set to null by onDestroy.
    var mView: WeakReference<IVRSearchAndTrackingViewLondon>? = null
    private var mModel: IVRSearchAndTrackingModelLondon? = null

    // After onDestroy or once the view is collected, view is null and no context is returned.
    override fun getAppContext(): Context? = if (view != null) {
            this.view!!.getAppContext()
        } else null

    override fun getActivityContext(): Context? = if (view != null) {
            this.view!!.getActivityContext()
        } else null

    // Null once onDestroy has cleared mView or the view was collected, so any view call after
    // destroy is skipped.
    val view: IVRSearchAndTrackingViewLondon?
        get() {
            if (mView != null) {
                return mView!!.get()
            } else {
                return null
            }
        }

    // The constructor sets no model, and while it is null searchRunner and getCheckpoints do
    // nothing.
    fun setModel(model: IVRSearchAndTrackingModelLondon?) {
        mModel = model
    }

    init {
        mView = WeakReference(view)
    }

    override fun setView(view: IVRSearchAndTrackingViewLondon) {
        this.mView = WeakReference(view)
    }

    override fun searchRunner(
        searchTerm: String,
        token_id: String, selectedLanguage: String,
        fromDynamicLink: Boolean,
        type: String,
        marathonName: String
    ) {
        // With no model yet, or after a final onDestroy, the search is dropped and the view is
        // never called back.
        if (mModel != null) {
            mModel!!.searchRunner(searchTerm, token_id,selectedLanguage,fromDynamicLink,type,marathonName)
        }
    }

    override fun onSearchRunnerResponseSuccess(runners: List<VRUserLondon>, fromDynamicLink: Boolean) {
        // Dynamic-link results go to the dedicated callback only if the screen also implements the
        // nested ISearchAndTrackingViewDynamicLink, which is not a subtype of the view interface.
        // Otherwise they fall back to the plain callback and the flag is lost. For example,
        // fromDynamicLink true with a plain view lands in onSearchRunnerResponseSuccess(runners).
        if (fromDynamicLink) {
            if (view != null && view is IVRSearchAndTrackingViewLondon.ISearchAndTrackingViewDynamicLink) {
                (view as IVRSearchAndTrackingViewLondon.ISearchAndTrackingViewDynamicLink?)?.onSearchRunnerUsingDynamicLinkResponseSuccess(
                    runners,
                    fromDynamicLink
                )
            } else {
                if (view != null) {
                    view!!.onSearchRunnerResponseSuccess(runners)
                }
            }
        } else {
            if (view != null) {
                view!!.onSearchRunnerResponseSuccess(runners)
            }
        }

    }

    override fun onSearchRunnerResponseFailure(error: String?) {
        if (view != null) {
            view!!.onSearchRunnerResponseFailure(error)
        }
    }

    override fun getCheckpoints(checkpointinput: VRCheckPointInputLondon) {

        if (mModel != null) {
            mModel!!.getCheckpoints(checkpointinput)
        }
    }

    override fun onCheckPointsResponseSuccess(checkpointresult: VRCheckPointResultLondon) {
        if (view != null) {
            view!!.onCheckPointsResponseSuccess(checkpointresult)
        }
    }

    override fun onCheckPointsResponseFailure(error: String?) {
        if (view != null) {
            view!!.onCheckPointsResponseFailure(error)
        }
    }

    override fun onDestroy(changingConfiguration: Boolean) {
        // Cleared before the model is told, so any later response callback finds no view.
        mView = null
        if (mModel != null) {
            mModel!!.onDestroy(changingConfiguration)
        }
        // On a configuration change the model is kept, so this presenter can serve the recreated
        // screen after setView. A final destroy drops it, and later requests become no-ops.
        if (!changingConfiguration) {
            mModel = null
        }
    }


}
