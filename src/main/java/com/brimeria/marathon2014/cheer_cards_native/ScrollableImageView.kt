/*
 * ImageView that applies pinch zoom and drag to the picture through its own matrix. setZoomEnabled
 * switches between modes: on, it computes a centred fit matrix and forces the MATRIX scale type;
 * off, it restores the saved scale type. While zoom is on, onTouchEvent feeds every event to both
 * detectors. Their callbacks edit imageMatrixState in place and push it to the view after each
 * change.
 */
package com.brimeria.marathon2014.cheer_cards_native

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView whose picture can be pinched to zoom and dragged while zoom is enabled. With zoom
 * off it behaves as a plain ImageView and keeps the scale type it was given.
 */
class ScrollableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * zoomEnabled routes touch handling; currentScale is the zoom relative to the fitted start,
     * kept in MIN_SCALE to MAX_SCALE; originalScaleType is restored when zoom is turned off.
     */
    private var zoomEnabled = false
    private val imageMatrixState = Matrix()
    private var currentScale = 1f
    private var originalScaleType: ScaleType? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamp the total scale, then apply only the step needed to reach it. At 3.5 with a
            // pinch factor of 1.5, 5.25 is clamped to 4 and the matrix is scaled by about 1.143
            // around the fingers' focus.
            val newScale = (currentScale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = newScale / currentScale
            currentScale = newScale
            imageMatrixState.postScale(factor, factor, detector.focusX, detector.focusY)
            // Reassigning the property makes the view apply the changed matrix.
            imageMatrix = imageMatrixState
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // onScroll distances are the previous point minus the current one, so negating them
            // moves the picture with the finger.
            imageMatrixState.postTranslate(-distanceX, -distanceY)
            imageMatrix = imageMatrixState
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // This view consumes all touches while zoom is on, so a confirmed single tap is turned
            // back into a click here.
            return performClick()
        }
    })

    /**
     * Turning zoom on starts from the picture fitted in the view; turning it off resets it.
     */
    fun setZoomEnabled(enabled: Boolean) {
        zoomEnabled = enabled
        // Every call starts over from scale 1 and an empty matrix, dropping any earlier zoom or
        // pan.
        currentScale = 1f
        imageMatrixState.reset()
        if (enabled) {
            val d = drawable
            // The fit is computed only once the drawable and the view both have sizes; otherwise
            // the identity matrix is used. A 2000 by 1000 picture in a 1080 by 1920 view gives fit
            // 0.54, a 1080 by 540 image, moved 690 px down.
            if (d != null && d.intrinsicWidth > 0 && d.intrinsicHeight > 0 && width > 0 && height > 0) {
                val fit = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
                imageMatrixState.postScale(fit, fit)
                imageMatrixState.postTranslate(
                    (width - d.intrinsicWidth * fit) / 2f,
                    (height - d.intrinsicHeight * fit) / 2f
                )
            }
            // Only a non-MATRIX type is saved, so enabling twice does not overwrite the original
            // with MATRIX.
            if (scaleType != ScaleType.MATRIX) originalScaleType = scaleType
            scaleType = ScaleType.MATRIX
            imageMatrix = imageMatrixState
        } else {
            // If zoom was never enabled, nothing is saved and the current scale type stays.
            originalScaleType?.let { scaleType = it }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!zoomEnabled) {
            return super.onTouchEvent(event)
        }
        // Both detectors see every event, so a pinch and a drag can act in the same gesture;
        // returning true keeps the gesture coming to this view.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }
}
