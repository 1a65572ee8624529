/*
 * Pairs one runner info record with a status flag; neither may be null.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.checkpoint

data class VRProfileDataLondon(
    val runnerinfo: VRRunnerInfoLondon,
    val status: Boolean
)
