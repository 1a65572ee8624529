/*
 * Asks an implementer whether the location service is connected, allowing null.
 */
package com.brimeria.marathon2014.virtualrun.vr.view

interface CheckServiceConnection {
    fun isLocationSeviceConnected(): Boolean?
}
