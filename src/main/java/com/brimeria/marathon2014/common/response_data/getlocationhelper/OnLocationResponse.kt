/*
 * Callback contract through which the location manager reports either a fix or an error message.
 */
package com.brimeria.marathon2014.common.response_data.getlocationhelper

import android.location.Location

interface OnLocationResponse {
    fun locationResponseSuccess(location: Location?)
    fun locationResponseFailure(error: String?)
}
