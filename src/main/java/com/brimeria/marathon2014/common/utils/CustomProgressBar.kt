/*
 * Loading indicator view that inflates custom_progress_bar into itself. Depending on
 * GlobalCodes.WANT_ANIMATED_LOADER, it shows either the platform ProgressBar or an ImageView that
 * plays the common_loader raw resource through Glide. The choice is made once, in init, so
 * changing the flag later does not affect views already built.
 */
package com.brimeria.marathon2014.common.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes

class CustomProgressBar : RelativeLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Runs from all three constructors, so views built from XML or in code get the same children.
     */
    private fun init(context: Context) {
        inflate(context, R.layout.custom_progress_bar, this)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        val imageView = findViewById<ImageView>(R.id.iv_progress)
        // Exactly one of the two children is visible; the other is GONE, so it takes no space in
        // the layout.
        if (GlobalCodes.WANT_ANIMATED_LOADER) {
            progressBar.visibility = GONE
            imageView.visibility = VISIBLE
            Glide.with(context).load(R.raw.common_loader).into(imageView)
        } else {
            progressBar.visibility = VISIBLE
            imageView.visibility = GONE
        }
    }
}
