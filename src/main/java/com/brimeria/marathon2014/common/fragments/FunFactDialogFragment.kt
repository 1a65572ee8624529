/*
 * Builds a fun-fact popup: newInstance puts the Data into the arguments and also stores it in a
 * companion field, and onCreateDialog reads that shared field to fill a custom layout. The dialog
 * is sized to six-sevenths of the screen width and shown from within onCreateDialog itself, with a
 * close icon that dismisses it.
 */
package com.brimeria.marathon2014.common.fragments

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.features.fun_fact.beans.Data

class FunFactDialogFragment : DialogFragment() {

    fun newInstance(funFact: Data): FunFactDialogFragment {
        val funFactDialogFragment = FunFactDialogFragment()
        val args = Bundle()
        args.putParcelable(FUN_FACT_BUNDLE_KEY, funFact)
        funFactDialogFragment.arguments = args
        funfact = funFact
        return funFactDialogFragment
    }

     override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity
        lateinit var funFactPopup: Dialog
        if (null != inflater) {
            funFactPopup = Dialog(inflater)
        }
        val view = View.inflate(inflater, R.layout.landing_popup_fun_fact, null)
        val mFunFactTv = view.findViewById<TextView>(R.id.tv_fun_fact_text)
        val mClosePopupImg = view.findViewById<ImageView>(R.id.iv_close)
        mClosePopupImg.setOnClickListener {
            if (null != funFactPopup && funFactPopup.isShowing) {
                funFactPopup.dismiss()
            }
        }
        mFunFactTv.visibility = View.VISIBLE
        mFunFactTv.text = funfact?.value
        if (null != funFactPopup) {
            val metrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            val screenWidth = metrics.widthPixels
            funFactPopup.window?.requestFeature(Window.FEATURE_NO_TITLE)
            // setCancelable(false) ignores back presses, while setCanceledOnTouchOutside(true)
            // below still lets a touch outside close the dialog.
            funFactPopup.setCancelable(false)
            funFactPopup.setContentView(view)
            funFactPopup.setCanceledOnTouchOutside(true)
            // Integer math: a 1080-pixel-wide screen gives 1080 * 6 / 7 = 925 pixels wide with the
            // height wrapping the content; a zero width leaves the layout untouched.
            if (0 != screenWidth) {
                funFactPopup.window?.setLayout(screenWidth * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            if (funFactPopup.isShowing) {
                funFactPopup.dismiss()
            }
            if (!funFactPopup.isShowing) {
                funFactPopup.show()
            }
        }
        return funFactPopup
    }

    companion object {
        const val FUN_FACT_BUNDLE_KEY = "fun-fact-bundle-key"
        /**
         * Shared by all instances, so the most recent newInstance call decides the text every
         * dialog shows.
         */
        private var funfact: Data? = null
    }
}
