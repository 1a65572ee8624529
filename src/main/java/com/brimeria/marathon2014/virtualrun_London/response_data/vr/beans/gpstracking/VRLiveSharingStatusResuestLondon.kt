package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * Live location sharing status bean class
 * @property status true->Live location sharing is enabled, false->Live location sharing is disabled
 */
data class VRLiveSharingStatusResuestLondon(val status: Boolean)
