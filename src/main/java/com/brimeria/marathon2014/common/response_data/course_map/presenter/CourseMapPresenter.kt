/*
 * Sits between the view and the model: requests from the view are forwarded to the model, and the
 * model's callbacks are forwarded to the view. The view is held through a WeakReference, so
 * getView returns null once the view is collected or after onDestroy, and callbacks then do
 * nothing. The model has to be injected with setModel; until then, requests are ignored without
 * any error. onDestroy always drops the view, passes the flag on to the model, and drops the model
 * except during a configuration change.
 */
package com.brimeria.marathon2014.common.response_data.course_map.presenter

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean
import com.brimeria.marathon2014.common.response_data.course_map.CourseMapInterfaces
import com.brimeria.marathon2014.common.response_data.course_map.beans.EventsList
import com.brimeria.marathon2014.common.response_data.course_map.beans.MapRoute
import com.brimeria.marathon2014.maps.response_data.beans.HotspotsMain

import java.lang.ref.WeakReference

class CourseMapPresenter(view: CourseMapInterfaces.PresenterView) :
    CourseMapInterfaces.ModelPresenter,
    CourseMapInterfaces.ViewPresenter {
    /**
     * Assigned only through setModel.
     */
    private var mModel: CourseMapInterfaces.PresenterModel? = null
    private var mView: WeakReference<CourseMapInterfaces.PresenterView>? = null

    fun setModel(mModel: CourseMapInterfaces.PresenterModel?) {
        this.mModel = mModel
    }

    override fun onEventListResponseSuccess(eventsList: EventsList?) {
        if (getView() != null) {
            getView()?.onEventListResponseSuccess(eventsList)
        }
    }

    override fun onEventListResponseFailure(t: Throwable?) {
        if (getView()!= null) {
            getView()?.onEventListResponseFailure(t)
        }
    }

    override fun onRouteDataResponseSuccess(mapRoute: MapRoute?, event: CommonEventBean?) {
        if (getView()!= null) {
            getView()?.onRouteDataResponseSuccess(mapRoute, event)
        }
    }

    override fun onRouteDataResponseFailure(t: Throwable?) {
        if (getView()!= null) {
            getView()?.onRouteDataResponseFailure(t)
        }
    }

    override fun onHotspotsResponseSuccess(hotspots: HotspotsMain?, eventName: String?) {
        // If either argument is null, the result is dropped and the view gets no failure callback
        // either.
        if (hotspots != null && eventName != null) {
            if (getView() != null) {
                Log.d("TAG", "onResponseSuccess: size " + hotspots.overlayCategories.size)
                mView?.get()?.onHotspotsResponseSuccess(hotspots, eventName)
            }
        }
    }

    override fun onHotspotsResponseFailure(t: Throwable?) {
        Log.d("Hotspots", "onResponseFailure: size " + t);
        if (getView() != null) {
            mView?.get()?.onHotspotsResponseFailure(t)
        }
    }

    /**
     * Both context getters return null when no view is reachable; the model reads the activity
     * context once, when it is constructed.
     */
    override fun getAppContext(): Context? {
        return getView()?.getAppContext()
    }

    override fun getActivityContext(): Context? {
        return getView()?.getActivityContext()
    }

    /**
     * Does nothing while no model has been set.
     */
    override fun getEventList(selectedLanguage: String?) {
        if (mModel != null) {
            mModel?.getEventList(selectedLanguage)
        }
    }

    override fun getRouteData(event: CommonEventBean?) {
        if (mModel != null) {
            if (mModel != null) {
                mModel?.getRouteData(event)
            }
        }
    }

    override fun getHotspots(event: String?, selectedLanguage: String?) {
        if (mModel != null) {
            if (mModel != null) {
                mModel?.getHotspots(event, selectedLanguage)
            }
        }
    }

    /**
     * Returns null after onDestroy has set mView to null, or after the view has been
     * garbage-collected.
     */
    fun getView(): CourseMapInterfaces.PresenterView? {
        return if (mView != null && mView != null) {
            mView?.get()
        } else null
    }

    /**
     * Passing null stores a reference whose get() is null, so getView then returns null.
     */
    override fun setView(view: CourseMapInterfaces.PresenterView?) {
        mView = WeakReference(view)
    }

    /**
     * For null, the model still clears its own presenter, but this presenter keeps mModel because
     * the check below requires a non-null false.
     */
    override fun onDestroy(changingConfiguration: Boolean?) {
        mView = null
        if (mModel != null) {
            mModel?.onDestroy(changingConfiguration)
        }
        if (changingConfiguration != null && !changingConfiguration) {
            mModel = null
        }
    }

    /**
     * With false, the view, the model and the model's presenter are all dropped. With true, only
     * the view is dropped, and the model and its presenter link survive.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        mView = null
        if (mModel != null) {
            mModel?.onDestroy(changingConfiguration)
        }
        if (!changingConfiguration) {
            mModel = null
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this runs after mView is
     * initialized to null and is the assignment that takes effect.
     */
    init {
        mView = WeakReference(view)
    }
}
