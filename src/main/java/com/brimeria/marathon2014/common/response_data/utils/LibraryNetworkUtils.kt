/*
 * Forwards to CMSUtil.isOnline, passing a null context on unchanged, so its result matches
 * NetworkUtils.isOnline.
 */
package com.brimeria.marathon2014.common.response_data.utils

import android.content.Context
import com.brimeria.marathon2014.cms_handler.CMSUtil

/**
 * Connectivity check used by the models; the check itself lives in CMSUtil.
 */
object LibraryNetworkUtils {

    @JvmStatic
    fun isOnline(context: Context?): Boolean = CMSUtil.isOnline(context)
}
