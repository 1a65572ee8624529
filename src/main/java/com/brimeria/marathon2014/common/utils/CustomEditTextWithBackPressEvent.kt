/*
 * EditText that tells a listener about a Back key release while the soft keyboard is open, before
 * the input method handles the key. The owner registers a MyEditTextListener through
 * setOnBackPressListener; onKeyPreIme clears focus, fires the callback, then lets the key go on.
 */
package com.brimeria.marathon2014.common.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.Objects

class CustomEditTextWithBackPressEvent(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {
    /**
     * Stays null until set; with no listener, Back still clears focus.
     */
    private var onBackPressListener: MyEditTextListener? = null
    fun setOnBackPressListener(onBackPressListener: MyEditTextListener?) {
        this.onBackPressListener = onBackPressListener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the release is handled, so one press gives one callback rather than one for down
        // and one for up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // Notify the listener only while the soft keyboard is still showing
            this.clearFocus()
            // requireNonNull throws if the view has no root window insets, for example before it
            // is attached to a window.
            val wearInsets = Objects.requireNonNull(ViewCompat.getRootWindowInsets(rootView))
            if (wearInsets != null && wearInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                if (onBackPressListener != null) onBackPressListener!!.callback()
            }
            // Returning false leaves the Back event unconsumed, so the input method still receives
            // it.
            return false
        }
        return super.dispatchKeyEvent(event)
    }

    interface MyEditTextListener {
        fun callback()
    }
}
