/*
 * Builds a message popup that cannot be cancelled and asks Listener to act when its positive text
 * is tapped, passing whether the device clock is not set automatically. The layout, click handler
 * and window sizing all go to the separately held dialog field, so callers must assign it before
 * onCreate runs.
 */
package com.brimeria.marathon2014.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button

import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.databinding.VrSettingspopupBinding

class CustomDialogClass(var mContext: Context, var msg: String,
                        var ndl: Listener) : Dialog(mContext) {
    var yes: Button? = null
    var no: Button? = null
    lateinit var bind: VrSettingspopupBinding
    var dialog: Dialog? = null

    init {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches will not dismiss it; only the listener's handling can.
        this.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = VrSettingspopupBinding.inflate(layoutInflater)
        dialog?.setContentView(bind.root)

        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width

        bind.tvRace.text = msg
        // A local copy lets the mutable property be smart-cast to non-null inside the block.
        val d = dialog

        if (d != null) {

            // Reports true when the device time is not set automatically
            bind.tvPositive.setOnClickListener {
                if (!Util.isTimeAutomatic(mContext)) {
                    ndl.onDialogPositiveClick(true, d)
                } else {
                    ndl.onDialogPositiveClick(false, d)
                }
            }

            d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Integer math: a 1080-pixel-wide display gives 6480 / 7 = 925 pixels wide.
            d.window?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }

    interface Listener {
        fun onDialogPositiveClick(visibility: Boolean, dialog: Dialog)
    }

}
