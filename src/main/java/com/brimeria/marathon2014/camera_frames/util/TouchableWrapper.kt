package com.brimeria.marathon2014.camera_frames.util

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Container of the victory click card (photo, frame and runner data); the card is captured from
 * this view as one bitmap.
 */
class TouchableWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
