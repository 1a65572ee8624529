/*
 * Callback pair for runner search results, taking a non-null error, unlike the view interface.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.view

import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserLondon

interface IVRSearchRunnerResponse {
    fun onSearchRunnerResponseSuccess(runners: List<VRUserLondon>)
    fun onSearchRunnerResponseFailure(error: String)

}
