package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * User latest location update
 */
class VRLocationUpdateLondon(
    var distance:String? = null
)
