/*
 * Contract for reporting whether the location service is connected; null is a permitted answer.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.view

interface CheckServiceConnection_TestRunLondon {
    fun isLocationSeviceConnected() : Boolean?
}
