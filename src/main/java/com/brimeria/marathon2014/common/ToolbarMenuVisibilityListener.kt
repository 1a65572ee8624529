/*
 * Callback a host implements to show or hide a toolbar GIF.
 */
package com.brimeria.marathon2014.common

interface ToolbarMenuVisibilityListener {
    fun setToolbarGif(show: Boolean)
}
