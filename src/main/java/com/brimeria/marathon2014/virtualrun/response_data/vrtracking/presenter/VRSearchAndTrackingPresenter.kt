/*
 * Sits between a view and a model, forwarding view requests to the model and model replies back to
 * the view. The view is held only through a WeakReference, so a collected or destroyed view turns
 * every reply into a no-op. The model is supplied through setModel, and until then searchRunner
 * and getCheckpoints do nothing. onDestroy always drops the view but keeps the model across a
 * configuration change, passing the flag down so the model keeps its presenter too.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.presenter

import android.content.Context
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUser
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRCheckPointInput
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRCheckPointResult
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.model.IVRSearchAndTrackingModel
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.view.IVRSearchAndTrackingView
import java.lang.ref.WeakReference

class VRSearchAndTrackingPresenter(view: IVRSearchAndTrackingView) : IVRSearchAndTrackingPresenter {
    /**
     * Set to null in onDestroy; getView then returns null.
     */
    public var mView: WeakReference<IVRSearchAndTrackingView?>? = null
    /**
     * Stays null until setModel is called; onDestroy keeps it when the configuration is changing.
     */
    private var mModel: IVRSearchAndTrackingModel? = null

    init {
        mView = WeakReference(view)
    }
    /**
     * Both context getters ask the current view and return null when it is gone.
     */
    override fun getAppContext(): Context? {
        return when {
            getView() != null -> {
                if(getView()!=null) {
                    getView()?.getAppContext()
                } else {
                    null
                }
            }
            else->{
                null
            }
        }
    }
    override fun getActivityContext(): Context? {
        return when {
            getView() != null -> {
                if(getView()!=null) {
                    getView()?.getActivityContext()
                } else {
                    null
                }
            }
            else->{
                null
            }
        }
    }

    /**
     * Replaces the weak reference; passing null makes getView return null, so later replies are
     * ignored.
     */
    override fun setView(view: IVRSearchAndTrackingView?) {
        mView = WeakReference(view)
    }


    /**
     * Does nothing when no model has been set.
     */
    override fun searchRunner(searchTerm:String?,token_id:String?,selectedLanguage:String?,fromDynamicLink:Boolean,type:String?,marathonName:String?) {
        if (mModel != null) {
            mModel?.searchRunner(searchTerm,token_id,selectedLanguage,fromDynamicLink,type,marathonName)
        }
    }

    /**
     * Routing: when fromDynamicLink is true and the view implements
     * ISearchAndTrackingViewDynamicLink, the dynamic-link method is called and the flag is passed
     * along; any other view, or a false flag, gets the plain success method.
     */
    override fun onSearchRunnerResponseSuccess(runners: List<VRUser>,fromDynamicLink:Boolean) {
        if(fromDynamicLink)
        {
            if(getView()!=null && getView() is IVRSearchAndTrackingView.ISearchAndTrackingViewDynamicLink)
            {
                val searchAndTrackingViewDynamicLink = getView() as IVRSearchAndTrackingView.ISearchAndTrackingViewDynamicLink?
                searchAndTrackingViewDynamicLink?.onSearchRunnerUsingDynamicLinkResponseSuccess(runners,fromDynamicLink)
            }
            else if(getView()!=null)
            {
                getView()?.onSearchRunnerResponseSuccess(runners)
            }
        }
        else if(getView()!=null)
            getView()?.onSearchRunnerResponseSuccess(runners)
    }

    override fun onSearchRunnerResponseFailure(error:String?) {
        // After onDestroy, getView returns null and the reply is ignored.
        if (getView() != null) {
            getView()?.onSearchRunnerResponseFailure(error)
        }
    }

    override fun getCheckpoints(checkpointinput: VRCheckPointInput?) {
        if(mModel!=null) {
            mModel?.getCheckpoints(checkpointinput)
        }
    }



    override fun onCheckPointsResponseSuccess(checkpointresult: VRCheckPointResult) {
        if(getView()!=null)
            getView()?.onCheckPointsResponseSuccess(checkpointresult)
    }

    override fun onCheckPointsResponseFailure(error: String?) {
        if(getView()!=null)
            getView()?.onCheckPointsResponseFailure(error)
    }

    /**
     * The view is dropped first; the model receives the flag so it clears its own presenter only
     * on a real teardown.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        mView = null
        if (mModel != null) {
            mModel?.onDestroy(changingConfiguration)
        }
        if (!changingConfiguration) {
            // After a real teardown, search and checkpoint requests are ignored until setModel
            // runs again.
            mModel = null
        }
    }
    fun setModel(model: IVRSearchAndTrackingModel?){
        this.mModel=model
    }
    // A cleared reference or a collected view yields null
    @Throws(NullPointerException::class)
    fun getView(): IVRSearchAndTrackingView? {
        // Each call reads the weak reference afresh, so two calls in one method can give different
        // results if the view is collected in between.
        return mView?.get()
    }
}
