/*
 * Pairs one runner's info with a status flag; neither may be null.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.checkpoint

data class VRProfileData(val runnerinfo : VRRunnerInfo, val status: Boolean)
