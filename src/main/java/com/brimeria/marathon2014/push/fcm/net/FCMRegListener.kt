/*
 * Callback pair reporting either a received push registration id or a failure message.
 */
package com.brimeria.marathon2014.push.fcm.net

interface FCMRegListener {
    fun onGCMRegIdReceived(gcmRegId: String?)
    fun onGCMRegIdFailure(errorMsg: String?)
}
