/*
 * Fixed request values: platform name, active and inactive flags as strings, and a country value.
 */
package com.brimeria.marathon2014.push.middleware.util

object Constants{

    /*  Request Identifiers.  */
    const val PLATFORM = "Android"
    const val isActive = "1"
    const val isInActive = "0"
    const val COUNTRY = "NA"


}
