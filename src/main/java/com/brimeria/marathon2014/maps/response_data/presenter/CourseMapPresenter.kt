/*
 * Connects the hotspot view to a CourseMapModel that it creates for itself in init. A request goes
 * from the view through getHotspots to the model. The model answers through
 * onHotspotsResponseSuccess or onHotspotsResponseFailure, and both are relayed to the view. Both
 * references are nullable, so calls made after onDestroy do nothing.
 */
package com.brimeria.marathon2014.maps.response_data.presenter

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.maps.response_data.beans.OverlayCategories
import com.brimeria.marathon2014.maps.response_data.model.CourseMapModel
import com.brimeria.marathon2014.maps.response_data.model.INearByPlacesModel
import com.brimeria.marathon2014.maps.response_data.view.INearByPlacesView

import java.util.ArrayList

class CourseMapPresenter(private var mView: INearByPlacesView?) : INearByPlacesPresenter {

    private var mModel: INearByPlacesModel? = null
    /**
     * Throws NullPointerException once onDestroy has cleared the view.
     */
    val view: INearByPlacesView
        get() = mView ?: throw NullPointerException("View unavailable")

    init {
        setModel(CourseMapModel(this))
    }

    override fun getAppContext(): Context? {
        return if (mView != null)
            mView?.getAppContext()
        else null
    }

    override fun getActivityContext(): Context? {
        return if (mView != null)
            mView?.getActivityContext()
        else null
    }

    /**
     * A null or empty list becomes a failure carrying the no-data string, and that string is null
     * when no activity context is available.
     */
    override fun onHotspotsResponseSuccess(hotspots: ArrayList<OverlayCategories>?) {
        try {
            if (hotspots != null && hotspots.size > 0) {
                Log.d("TAG", "onResponseSuccess: size " + hotspots.size)
                if (mView != null)
                    mView?.onHotspotsResponseSuccess(hotspots)
            } else {
                if (mView != null)
                    mView?.onHotspotsResponseFailure(getActivityContext()?.getString(R.string.error_no_data_available))
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    override fun onHotspotsResponseFailure(error: String?) {
        Log.d("Hotspots", "onResponseFailure: size $error")
        if (mView != null)
            mView?.onHotspotsResponseFailure(error)
    }

    override fun getHotspots(url: String?) {
        if (mModel != null)
            mModel?.getHotspots(url)
    }

    /**
     * The view is always dropped. The model is notified first and is released only when the
     * destroy is not a configuration change.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        mView = null
        if (mModel != null)
            mModel?.onDestroy(changingConfiguration)
        if (!changingConfiguration) {
            mModel = null
        }
    }

    /**
     * Replaces the model created in init.
     */
    fun setModel(model: INearByPlacesModel?) {
        mModel = model
    }



}
