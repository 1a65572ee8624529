/*
 * Carries the five search request values as read-only non-null strings, and each must be supplied
 * when the request is built.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.runner

data class VRSearchRunnerRequestLondon(val searchKey: String,
                                       val  marathonName :String,
                                       val  tokenId : String,
                                       val  type : String,
                                       val  lang : String)
