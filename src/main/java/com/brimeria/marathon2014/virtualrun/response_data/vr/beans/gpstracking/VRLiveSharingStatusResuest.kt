/*
 * Wraps one non-null Boolean status; equality and copy come from data class.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class VRLiveSharingStatusResuest(
        val status: Boolean
)
