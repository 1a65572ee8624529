/*
 * Model contract: start a hotspot fetch for the given URL.
 */
package com.brimeria.marathon2014.maps.response_data.model

import com.brimeria.marathon2014.common.response_data.IBaseModel

interface INearByPlacesModel : IBaseModel {
    fun getHotspots(url: String?)
}
