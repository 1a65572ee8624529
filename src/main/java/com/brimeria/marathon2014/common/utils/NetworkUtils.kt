/*
 * Same forwarding as LibraryNetworkUtils.isOnline, so screens and models each have their own entry
 * point to one check.
 */
package com.brimeria.marathon2014.common.utils

import android.content.Context
import com.brimeria.marathon2014.cms_handler.CMSUtil

/**
 * Connectivity check used by the screens (also from Java); the check itself lives in CMSUtil.
 */
object NetworkUtils {

    @JvmStatic
    fun isOnline(context: Context?): Boolean = CMSUtil.isOnline(context)
}
