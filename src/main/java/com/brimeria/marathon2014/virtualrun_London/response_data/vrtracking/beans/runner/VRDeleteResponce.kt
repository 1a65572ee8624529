/*
 * Pairs non-null status and message strings, both reassignable after construction.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.runner

data class VRDeleteResponce (
     var status: String,
     var message: String
)
