/*
 * Draws a 270-degree gauge that is open at the bottom. Each onDraw fits a centred square inside
 * the padding and strokes a grey track, then a coloured arc over it. setCurrentValues stores a
 * clamped value and calls invalidate, so the next onDraw reads it.
 */
package com.brimeria.marathon2014.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.brimeria.marathon2014.R

/**
 * Progress gauge drawn as an open arc: a grey track and, over it, a coloured arc whose length is
 * the current value out of 100 (a runner's percentage of the course).
 */
class ColorArcProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val maxValues = 100f
    private var currentValues = 0f

    /**
     * Android angles run clockwise from 3 o'clock, so the arc starts at 135 (lower left) and ends
     * at 135 + 270 = 405, which is 45 (lower right).
     */
    private val startAngle = 135f
    private val sweepAngle = 270f
    private val arcWidth = 10f * resources.displayMetrics.density
    private val defaultSize = (200 * resources.displayMetrics.density).toInt()

    private val arcBounds = RectF()

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = arcWidth
        color = Color.LTGRAY
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = arcWidth
        color = ContextCompat.getColor(context, R.color.colorAccent)
    }

    /**
     * Values outside 0..100 are clamped.
     */
    fun setCurrentValues(currentValues: Float) {
        this.currentValues = currentValues.coerceIn(0f, maxValues)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize keeps 200dp when the parent leaves the size open. It caps the size to the
        // parent's limit under AT_MOST and takes the parent's size under EXACTLY.
        val width = resolveSize(defaultSize, widthMeasureSpec)
        val height = resolveSize(defaultSize, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        if (size <= 0) return
        // The stroke is centred on the arc's path, so the bounds are inset by half the stroke
        // width. With width 300, no padding and arcWidth 30: left is 15, right is 15 + 300 - 30 =
        // 285, and the outer stroke edge lands at 300.
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f + arcWidth / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f + arcWidth / 2
        arcBounds.set(left, top, left + size - arcWidth, top + size - arcWidth)
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, trackPaint)
        if (currentValues > 0f) {
            // A value of 75 sweeps 270 * 75 / 100 = 202.5 degrees.
            canvas.drawArc(arcBounds, startAngle, sweepAngle * currentValues / maxValues, false, progressPaint)
        }
    }
}
