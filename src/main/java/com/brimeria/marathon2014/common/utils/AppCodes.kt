/*
 * Holds shared constants: string keys, screen-density folder names, a location-permission request
 * code and a no-data message.
 */
package com.brimeria.marathon2014.common.utils

object AppCodes {

    /**
     * Unlike the others, TAG is a mutable var, so any code can reassign it for every reader.
     */
    var TAG = "LandingFragment"
    const val STRING_NO_DATA = "No Data found!"
    const val REQUEST_LOCATION_PERMISSIONS_CODE = 1

    const val TRACKING_DONE = "tracking_done"
    const val UPDATE_AVAILABLE_POPUP_SHOWN = "update_available_popup_shown"
    const val LDPI = "ldpi"
    const val MDPI = "mdpi"
    const val HDPI = "hdpi"
    const val XHDPI = "xhdpi"
    const val XXHDPI = "xxhdpi"
    const val IMEI_NO = "IMEI_NO"

    const val BUNDLE_SEARCH_RUNNERS_RESULTS = "bundle_search_runners_results"

    const val IsMiles = "IsMiles"
}
