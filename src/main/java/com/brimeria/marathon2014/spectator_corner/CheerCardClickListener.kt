/*
 * Callback for a cheer-card tap, which receives the tapped view's id.
 */
package com.brimeria.marathon2014.spectator_corner

interface CheerCardClickListener {
    fun onCheerCardClick(viewId:Int)
}
