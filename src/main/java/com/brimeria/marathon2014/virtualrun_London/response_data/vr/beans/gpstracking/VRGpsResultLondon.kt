package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * GPS request result
 * @param status When a value of true, getting response success, otherwise response failure
 */
class VRGpsResultLondon(var status: Boolean?)
