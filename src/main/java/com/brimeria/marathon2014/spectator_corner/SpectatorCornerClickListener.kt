/*
 * Implemented by the host activity so spectator-corner tiles can pass menu ids.
 */
package com.brimeria.marathon2014.spectator_corner

interface SpectatorCornerClickListener {
    fun onSpectatorCornerClick(viewId:Int)
}
