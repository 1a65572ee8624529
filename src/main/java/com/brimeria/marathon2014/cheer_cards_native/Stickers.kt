/*
 * Builds a sticker widget from the cheer_card_sticker layout, loads an image into it with Glide,
 * and lets the user move it by touch. Dragging only works after setStickerImage, which installs
 * the touch listener, records the parent whose measured size bounds the drag, and wires the remove
 * button to the caller's listener. onTouch turns the raw screen distance between successive touch
 * events into margin changes on the view's RelativeLayout.LayoutParams. It then compares those
 * margins with the parent's size and shows a toast the first time each edge is crossed.
 * removeBackground hides the remove button and detaches the touch listener, which freezes the
 * sticker in place.
 */
package com.brimeria.marathon2014.cheer_cards_native

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.brimeria.marathon2014.R

/**
 * Sticker view that can be dragged around inside its RelativeLayout parent
 * and removed through its remove button.
 */
class Stickers : ConstraintLayout, View.OnTouchListener {
    /**
     * Set by setStickerImage; while it is null, onTouch does nothing except return true.
     */
    private var rlParent: View? = null
    private var mContext: Context? = null
    private var ivRemove: ImageView? = null
    private var ivSticker: ImageView? = null
    /**
     * Out-of-bounds state per edge from the previous touch event, so a toast fires only when an
     * edge goes from inside to outside.
     */
    private var lastOutOfLeft = false
    private var lastOutOfRight = false
    private var lastOutOfTop = false
    private var lastOutOfBottom = false
    /**
     * Raw screen position of the previous touch event, set on ACTION_DOWN and after each move, so
     * every offset is the delta between two consecutive events.
     */
    private lateinit var lastPoint: Point

    constructor(context: Context) : super(context) {
        init(context)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * All three constructors call this, so the child views exist however the view is created;
     * inflate attaches the layout to this view as its root.
     */
    private fun init(context: Context) {
        mContext = context
        inflate(context, R.layout.cheer_card_sticker, this)

        ivRemove = findViewById(R.id.iv_remove)
        ivSticker = findViewById(R.id.iv_sticker)
    }


    /**
     * inputText is handed to Glide as the load source with disk caching off; if loading fails,
     * gallery_default_image is shown instead.
     */
    fun setStickerImage(inputText: String?, rlParent: View, removeListener: OnStickerClickListener) {
        setOnTouchListener(this)
        this.rlParent = rlParent
        ivRemove?.setOnClickListener { removeListener.removeSticker(this@Stickers) }
        if (mContext != null && ivSticker != null) {
            Glide.with(mContext!!).load(inputText).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.gallery_default_image)).into(ivSticker!!)
        }
    }

    /**
     * Calling setStickerImage again reinstalls the touch listener but does not make the remove
     * button visible again.
     */
    fun removeBackground() {
        ivRemove?.visibility = GONE
        ivSticker?.background = null
        setOnTouchListener(null)
    }

    interface OnStickerClickListener {
        fun removeSticker(stickers: Stickers?)
    }


    /**
     * Returns true for every event so the view keeps receiving the rest of the gesture after
     * ACTION_DOWN.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        rlParent?.let {

            // Screen coordinates are used so that the delta does not shift while the view itself
            // moves under the finger.
            val rawX = event.rawX.toInt()
            val rawY = event.rawY.toInt()
            val currentPoint = Point(rawX, rawY)
            // ACTION_MASK strips the pointer index bits; UP, CANCEL and other actions skip the
            // move logic and only run the edge check below.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> lastPoint = currentPoint
                MotionEvent.ACTION_MOVE -> {
                    // Move by the drag offset, but only while the sticker stays inside the parent
                    val offsetX = currentPoint.x - lastPoint.x
                    val offsetY = currentPoint.y - lastPoint.y
                    val newPoint = Point(offsetX, offsetY)
                    var rect = view.layoutParams as RelativeLayout.LayoutParams
                    // Each axis is accepted or rejected on its own: with parent width 500, view
                    // width 100, leftMargin 390 and offsetX +20, 410 + 100 exceeds 500, so the
                    // horizontal step is dropped while the vertical one may still apply.
                    if (rect.leftMargin + newPoint.x >= 0 && rect.leftMargin + newPoint.x + view.measuredWidth <= it.measuredWidth) {
                        rect.leftMargin += newPoint.x
                    }

                    if (rect.topMargin + newPoint.y >= 0 && rect.topMargin + newPoint.y + view.measuredHeight <= it.measuredHeight) {
                        rect.topMargin += newPoint.y
                    }

                    // Right and bottom margins are derived from left and top so that all four
                    // margins agree with the parent size; for example, parent 500, left 150 and
                    // width 100 give right 250.
                    rect.rightMargin = it.measuredWidth - rect.leftMargin - view.measuredWidth
                    rect.bottomMargin = it.measuredHeight - rect.topMargin - view.measuredHeight
                    // Assigning the params back triggers a new layout pass with the changed
                    // margins.
                    view.layoutParams = rect
                    // Updated even when both axes were rejected, so a refused offset is discarded
                    // instead of building up.
                    lastPoint = currentPoint
                }
            }
            // Runs for every action, including DOWN and UP, using the margins as they are after
            // any move.
            val rect = view.layoutParams as RelativeLayout.LayoutParams
            val outOfTop = rect.topMargin < 0
            val outOfLeft = rect.leftMargin < 0
            val outOfBottom = rect.topMargin + view.measuredHeight > it.measuredHeight
            val outOfRight = rect.leftMargin + view.measuredWidth > it.measuredWidth

            if (outOfLeft && !lastOutOfLeft) // Just Went Out
            {
                Toast.makeText(mContext, "OUT Left", Toast.LENGTH_SHORT).show()
            }

            if (outOfTop && !lastOutOfTop) // Just Went Out
            {
                Toast.makeText(mContext, "OUT Top", Toast.LENGTH_SHORT).show()
            }

            if (outOfBottom && !lastOutOfBottom) // Just Went Out
            {
                Toast.makeText(mContext, "OUT Bottom", Toast.LENGTH_SHORT).show()
            }

            if (outOfRight && !lastOutOfRight) // Just Went Out
            {
                Toast.makeText(mContext, "OUT Right", Toast.LENGTH_SHORT).show()
            }

            // Saved after the toasts so the next event compares against this one; a toast repeats
            // only after the sticker returns inside that edge and leaves again.
            lastOutOfTop = outOfTop
            lastOutOfLeft = outOfLeft
            lastOutOfBottom = outOfBottom
            lastOutOfRight = outOfRight
        }
        return true

    }
}
