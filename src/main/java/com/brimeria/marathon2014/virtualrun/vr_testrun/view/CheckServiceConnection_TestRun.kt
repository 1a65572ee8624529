/*
 * Lets a caller ask whether the location service is connected; the answer may be null.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.view

interface CheckServiceConnection_TestRun {
    fun isLocationSeviceConnected(): Boolean?
}
