package com.brimeria.marathon2014.virtualrun_London.vr.view

/**
 * Interface class to check whether the location service is connected or not
 */

interface CheckServiceConnectionLondon {
    /**
     * A null result means the connection state could not be determined, which callers must handle
     * separately from false.
     */
    fun isLocationSeviceConnected(): Boolean?
}
