/*
 * Keeps a ViewPager from changing pages by user swipes and sizes its height to its tallest page.
 * Touch interception is declined, touches it receives are handed to an enclosing ViewPager, and
 * horizontal scrollability is never reported, so pages change only from code. onMeasure routes
 * AT_MOST and UNSPECIFIED height specs through getMeasureSpec, which measures each child with an
 * open height and then measures the pager again at the largest result.
 */
package com.brimeria.marathon2014.tracking_split_details.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class SplitsNonSwipeableViewPager : ViewPager {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both branches return false, so this view never consumes a gesture, even after forwarding
        // it.
        return if (parent != null && parent is ViewPager) {
            // Pass the event to the parent
            (parent as ViewPager).onTouchEvent(event)
            false
        } else false
    }

    /**
     * Never reports horizontal scrollability.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    // Measures with the given spec, then remeasures with the height of the tallest child
    private fun getMeasureSpec(widthMeasureSpec: Int, heightMeasureSping: Int): Unit {
        super.onMeasure(widthMeasureSpec, heightMeasureSping)
        var height = 0
        for (i in 0..childCount) {
            val child: View? = getChildAt(i)
            // An unspecified height lets each child report its natural height, so pages of 120 and
            // 300 px give a height of 300.
            child?.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED))
            val h = child?.measuredHeight
            if(h != null && h > height){
                height = h!!
            }
        }

        // When no child is taller than zero, the incoming spec is reused instead of an exact zero
        // height.
        if (height != 0){
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY))
        } else{
            super.onMeasure(widthMeasureSpec, heightMeasureSping)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSping: Int) {
        var compHeightSpec = heightMeasureSping
        var mode = MeasureSpec.getMode(heightMeasureSping)

        if(mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED ){
            getMeasureSpec(widthMeasureSpec, compHeightSpec)
        } else{
            return super.onMeasure(widthMeasureSpec, compHeightSpec)
        }
    }
}
