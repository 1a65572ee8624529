/*
 * Prefills the bib form from the two string arguments that newInstance writes, then waits for the
 * share button. shareBib reads the current field text, so the user's edits replace the prefill. It
 * rejects an empty bib number first and an empty name second. Only when both fields are filled
 * does it capture the bib card as an image through ViewUtils.
 */
package com.brimeria.marathon2014.sharebib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.FragmentMakeSharebibBinding

/**
 * Share-bib screen for a tracked runner: the bib template comes filled with the runner's bib
 * number and name (both still editable) and is shared as an image, as in
 * ShareBibSelectionActivity. The host activity owns the toolbar.
 */
class ShareBibFragment : AbstractFragment(), View.OnClickListener {

    private var binding: FragmentMakeSharebibBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = FragmentMakeSharebibBinding.inflate(inflater, container, false)
        // The binding is nullable because it lives only between onCreateView and onDestroyView,
        // and shareBib returns early when it is null.
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // The layout carries its own toolbar and page title, and both are hidden here.
        b.icToolbar.root.visibility = View.GONE
        b.pageTitle.visibility = View.GONE
        val bib = b.rlInclude
        bib.ivTopBanner.setImageResource(R.drawable.tcs_bib_logo)
        bib.ivBottomBanner.setImageResource(R.drawable.share_bib_amsterdam_bottom)
        // When the fragment was not created through newInstance, the missing arguments become
        // empty text rather than null.
        bib.etBibNumber.setText(arguments?.getString(ARG_BIB_NO).orEmpty())
        bib.etName.setText(arguments?.getString(ARG_NAME).orEmpty())
        bib.ibShareBib.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidMakeyourBibShareScreen)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // Only the share button is registered with this listener, and the id check ignores any
        // other view passed in.
        if (v?.id == R.id.ib_share_bib) shareBib()
    }

    /** Both fields must be filled; the bib card (ll_share_bib) is captured without the caret. */
    private fun shareBib() {
        val bib = binding?.rlInclude ?: return
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidMakeyourBibSharebutton)
        }
        val bibNo = bib.etBibNumber.text.toString()
        val name = bib.etName.text.toString()
        // The checks run in order, so with both fields empty only the bib number toast appears;
        // the name toast needs a filled bib number.
        when {
            Util.isEmpty(bibNo) ->
                Toast.makeText(mContext, R.string.share_bib_enter_bib_number_toast, Toast.LENGTH_SHORT).show()
            Util.isEmpty(name) ->
                Toast.makeText(mContext, R.string.share_bib_enter_name_toast, Toast.LENGTH_SHORT).show()
            else -> {
                // The caret and keyboard are cleared before ViewUtils captures llShareBib, the
                // card view passed as the image source.
                bib.etBibNumber.isCursorVisible = false
                bib.etName.isCursorVisible = false
                ViewUtils.hideKeyboard(mContext)
                ViewUtils.saveAndShareImage(mContext, bib.llShareBib, "")
            }
        }
    }

    companion object {
        /**
         * The argument keys stay private, so newInstance is the only way the prefill values get
         * in.
         */
        private const val ARG_BIB_NO = "share_bib_no"
        private const val ARG_NAME = "share_bib_name"

        fun newInstance(bibNo: String, name: String): ShareBibFragment {
            val fragment = ShareBibFragment()
            val args = Bundle()
            args.putString(ARG_BIB_NO, bibNo)
            args.putString(ARG_NAME, name)
            fragment.arguments = args
            return fragment
        }
    }
}
