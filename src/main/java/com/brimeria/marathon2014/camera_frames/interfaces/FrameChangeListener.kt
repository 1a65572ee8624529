/*
 * Callback through which the frames list reports the picked frame's position.
 */
package com.brimeria.marathon2014.camera_frames.interfaces

/**
 * Told by the frames list which frame the user picked.
 */
interface FrameChangeListener {
    fun onFrameChange(position: Int)
}
