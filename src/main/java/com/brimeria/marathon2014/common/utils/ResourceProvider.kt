/*
 * Lets callers look up string resources through a held Context.
 */
package com.brimeria.marathon2014.common.utils

import android.content.Context

import androidx.annotation.StringRes

class ResourceProvider(val resourceContext: Context) {

    fun getString(@StringRes resId: Int): String {
        return resourceContext.getString(resId)
    }

    /**
     * value fills the resource's format argument.
     */
    fun getString(@StringRes resId: Int, value: String?): String {
        return resourceContext.getString(resId, value)
    }

}
