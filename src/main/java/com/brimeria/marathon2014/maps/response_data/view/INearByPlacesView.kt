/*
 * View contract that receives either a non-null hotspot category list or an error message that may
 * be null.
 */
package com.brimeria.marathon2014.maps.response_data.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.maps.response_data.beans.OverlayCategories

import java.util.ArrayList

interface INearByPlacesView : IBaseView {
   fun onHotspotsResponseSuccess(hotspots : ArrayList<OverlayCategories>)
   fun onHotspotsResponseFailure(error : String?)
}
