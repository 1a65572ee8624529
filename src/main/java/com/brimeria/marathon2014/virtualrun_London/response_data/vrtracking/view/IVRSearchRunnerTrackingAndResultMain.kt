/*
 * Two request entry points: a runner search taking only a term and token, and a checkpoint lookup.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.view

import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRCheckPointInputLondon

interface IVRSearchRunnerTrackingAndResultMain {
    fun searchRunner(searchTerm: String, token_id: String)
    fun getCheckpoints(checkpointinput : VRCheckPointInputLondon)
}
