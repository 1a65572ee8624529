/*
 * Downsamples a bitmap, blurs it and returns the small result for Glide to scale up. transform
 * draws the source into a quarter-size pool bitmap, then runs three rounds of boxBlur over its
 * pixel array, each round a row pass followed by a column pass. index maps a line and a position
 * to the flat array for either direction. The cache key and equality depend only on the constants,
 * so every instance counts as the same transformation for Glide's caches.
 */
package com.brimeria.marathon2014.camera_frames.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that blurs the image: it is scaled down by SAMPLING, box-blurred three
 * times with RADIUS (close to a Gaussian blur), and Glide scales the small result up for display.
 * The context is not needed for this pure-pixel blur.
 */
class BlurTransformation(@Suppress("UNUSED_PARAMETER") context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // At least 1 pixel per side, so a source smaller than SAMPLING still yields a valid
        // bitmap; a 1000 by 3 image gives 250 by 1.
        val width = maxOf(1, toTransform.width / SAMPLING)
        val height = maxOf(1, toTransform.height / SAMPLING)
        // outWidth and outHeight are not used; the result's size depends only on the source size
        // and SAMPLING.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scaling the canvas lets the full-size source, drawn at the origin, fill the small
        // bitmap; the filter flag smooths that reduction.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        // Each round goes pixels to buffer along rows, then buffer back to pixels along columns,
        // so after the loop the result is in pixels, ready for setPixels.
        repeat(3) {
            boxBlur(pixels, buffer, width, height, true)
            boxBlur(buffer, pixels, width, height, false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /** One box-blur pass along rows (horizontal) or columns, from src into dst. */
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, horizontal: Boolean) {
        // A row pass walks height lines of width pixels; a column pass walks width lines of height
        // pixels. With RADIUS 10 the window is 21 pixels.
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val window = RADIUS * 2 + 1
        for (line in 0 until lines) {
            var a = 0; var r = 0; var g = 0; var b = 0
            // Seeds the running sums for position 0; clamped indexes repeat the edge pixel, so
            // pixel 0 counts 11 times and pixels 1 to 10 once each.
            for (i in -RADIUS..RADIUS) {
                val p = src[index(line, i.coerceIn(0, length - 1), width, horizontal)]
                a += p ushr 24; r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
            }
            for (i in 0 until length) {
                // Each channel is the window sum divided by 21, truncated; sums stay at most 21
                // times 255, so nothing overflows.
                dst[index(line, i, width, horizontal)] =
                    ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
                // Slide the window: drop the pixel at i minus RADIUS and add the one at i plus
                // RADIUS plus 1 (both clamped), so the next sums cover i+1-10 to i+11. Each pass
                // costs the same whatever RADIUS is.
                val out = src[index(line, (i - RADIUS).coerceIn(0, length - 1), width, horizontal)]
                val inc = src[index(line, (i + RADIUS + 1).coerceIn(0, length - 1), width, horizontal)]
                a += (inc ushr 24) - (out ushr 24)
                r += ((inc shr 16) and 0xff) - ((out shr 16) and 0xff)
                g += ((inc shr 8) and 0xff) - ((out shr 8) and 0xff)
                b += (inc and 0xff) - (out and 0xff)
            }
        }
    }

    /**
     * width is always the row stride: a row pass steps along a row (line * width + pos), a column
     * pass steps down a column (pos * width + line).
     */
    private fun index(line: Int, pos: Int, width: Int, horizontal: Boolean): Int =
        if (horizontal) line * width + pos else pos * width + line

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // RADIUS and SAMPLING are part of the key, so changing either constant stops old blurred
        // results in the disk cache from matching.
        messageDigest.update((ID + RADIUS + SAMPLING).toByteArray(CHARSET))
    }

    /**
     * No per-instance state, so all instances are equal; this fits hashCode, which hashes only ID.
     */
    override fun equals(other: Any?): Boolean = other is BlurTransformation

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "com.brimeria.marathon2014.camera_frames.util.BlurTransformation"
        // A radius of 10 on the quarter-size bitmap spreads the blur over about 40 source pixels
        // each way.
        private const val RADIUS = 10
        private const val SAMPLING = 4
    }
}
