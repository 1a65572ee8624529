/*
 * Wraps one non-null uuid string, which stays reassignable after construction.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.runner

data class VRDeleteAll (
       var uuid: String)
