/*
 * Requests a screen can issue: a runner search by term with a token, and a checkpoint lookup built
 * from a checkpoint input.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.view

import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRCheckPointInput

interface IVRSearchRunnerTrackingAndResultMain {
    fun searchRunner(searchTerm: String, token_id: String)
    fun getCheckpoints(checkpointinput: VRCheckPointInput)
}
