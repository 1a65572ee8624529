/*
 * Presenter contract: the view calls getHotspots, and the model reports back through the success
 * and failure methods.
 */
package com.brimeria.marathon2014.maps.response_data.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.maps.response_data.beans.OverlayCategories

import java.util.ArrayList

interface INearByPlacesPresenter : IBasePresenter {
    fun getHotspots(url: String?)
    fun onHotspotsResponseSuccess(hotspots: ArrayList<OverlayCategories>?)
    fun onHotspotsResponseFailure(error: String?)
}
