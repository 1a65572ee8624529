/*
 * Callback pair reporting a favourites update; success carries the middleware response, which may
 * be null.
 */
package com.brimeria.marathon2014.push.middleware.net

import com.brimeria.marathon2014.common.beans.push.PushResponse

interface InstantFCMPostFavListener {
    fun onPostFavUpdatedSuccess(baseResponse: PushResponse?)
    fun onPostFavUpdatedFailure(failureMsg: String?)
}
