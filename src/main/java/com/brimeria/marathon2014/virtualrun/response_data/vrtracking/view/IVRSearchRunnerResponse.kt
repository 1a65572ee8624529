/*
 * Callback pair for a runner search: the matched users on success, or a non-null error string on
 * failure.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.view

import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUser

interface IVRSearchRunnerResponse {
    fun onSearchRunnerResponseSuccess(runners : List<VRUser>)
    fun onSearchRunnerResponseFailure(error : String)

}
