/*
 * Touch listener that reports one swipe per gesture to a single listener. The constructor installs
 * it on the view, ACTION_DOWN records the start point, and ACTION_UP compares the start point with
 * the lift point to choose one of four directions. The listener may be set or replaced at any
 * time; with none set, swipes are recognised but not reported.
 */
package com.brimeria.marathon2014.camera_frames.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Turns a touch drag on the given view into one swipe event, by its main direction, once the
 * finger is lifted after moving at least MIN_DISTANCE pixels.
 */
class SwipeDetector(private val view: View) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f
    private var swipeEventListener: OnSwipeEvent? = null

    interface OnSwipeEvent {
        fun onSwipeEventDetected(v: View?, swipeType: SwipeTypeEnum?)
    }

    enum class SwipeTypeEnum {
        RIGHT_TO_LEFT, LEFT_TO_RIGHT, TOP_TO_BOTTOM, BOTTOM_TO_TOP
    }

    init {
        // Installing itself here replaces any touch listener the view already had.
        view.setOnTouchListener(this)
    }

    fun setOnSwipeListener(listener: OnSwipeEvent?) {
        swipeEventListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Consuming the down event is what makes the view deliver the rest of the gesture,
                // including ACTION_UP.
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Deltas are start minus end, so a positive deltaX means the finger moved left and
                // a positive deltaY means it moved up.
                val deltaX = downX - event.x
                val deltaY = downY - event.y
                // Equal horizontal and vertical movement counts as horizontal. A 150 px left and
                // 40 px down drag gives RIGHT_TO_LEFT.
                if (abs(deltaX) >= abs(deltaY)) {
                    if (abs(deltaX) >= MIN_DISTANCE) {
                        onSwipe(if (deltaX > 0) SwipeTypeEnum.RIGHT_TO_LEFT else SwipeTypeEnum.LEFT_TO_RIGHT)
                        return true
                    }
                } else if (abs(deltaY) >= MIN_DISTANCE) {
                    onSwipe(if (deltaY > 0) SwipeTypeEnum.BOTTOM_TO_TOP else SwipeTypeEnum.TOP_TO_BOTTOM)
                    return true
                }
            }
        }
        // Move events, cancels and drags shorter than 100 px in their main direction are not
        // consumed.
        return false
    }

    private fun onSwipe(swipeType: SwipeTypeEnum) {
        swipeEventListener?.onSwipeEventDetected(view, swipeType)
    }

    companion object {
        private const val MIN_DISTANCE = 100
    }
}
