/*
 * Holds two boolean flags, runnerLiveSharingStatus and status, compared by value as a data class.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter

data class SupporterLiveStatus(
    val runnerLiveSharingStatus: Boolean,
    val status: Boolean
)
