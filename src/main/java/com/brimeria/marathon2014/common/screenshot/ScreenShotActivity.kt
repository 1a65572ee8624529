/*
 * Gives subclasses one call that captures the window and shares it, with an optional message,
 * through ViewUtils.
 */
package com.brimeria.marathon2014.common.screenshot

import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.utils.ViewUtils

/**
 * Base for the result screens whose content can be shared as a picture: it captures the whole
 * visible window and hands it to the share sheet.
 */
open class ScreenShotActivity : BaseActivity() {

    /** Shares what is on screen now, with the message as the share text when there is one. */
    open fun shareScreenShot(message: String = "") {
        // Captures the root of the decor view, not the content layout, so everything drawn in the
        // window is in the picture.
        ViewUtils.saveAndShareImage(this, window.decorView.rootView, message)
    }
}
