/*
 * Callback through which the camera preview passes a size to the frames list.
 */
package com.brimeria.marathon2014.camera_frames.interfaces

/**
 * Told by the camera preview how much room the frames list has.
 */
interface FramesSizeChangeCallback {
    fun changeFramesSize(size: Int)
}
