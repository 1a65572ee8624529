/*
 * Builds a dialog that shows a two-column grid of stickers and reports the tapped sticker to the
 * host activity. The list comes from the "cheer_cards_stickers_list" argument set by newInstance.
 * If that argument is missing, it falls back to JSON cached in shared preferences under
 * "cheercards_stickers". A tap passes the sticker id through DialogListener and closes the dialog,
 * and onResume sizes the window from the screen width.
 */
package com.brimeria.marathon2014.cheer_cards_native.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cheer_cards_native.adapters.StickerRecyclerAdapter
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.CheerCardStickersResponse
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.StickerList
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager

/**
 * Fragment used to show dialog of selectable stickers.
 *
 *
 */
class StickerDialogFragment : DialogFragment() {

    private var rvStickers: RecyclerView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var stickerList: ArrayList<StickerList>? = null
        val bundle = arguments
        if (bundle != null) {
            stickerList = bundle.getParcelableArrayList("cheer_cards_stickers_list")
        }
        // Used when there are no arguments or they lack the list; the cache lookup may also yield
        // null.
        if (stickerList == null) {
            stickerList = fetchStickersDataFromCache(context)
        }
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val rootView = inflater.inflate(R.layout.fragment_sticker_dialog, null)
        builder.setView(rootView)
        rvStickers = rootView.findViewById(R.id.rv_stickers)
        rvStickers?.layoutManager = GridLayoutManager(context, 2)
        // The adapter is built only when a context is available; otherwise the grid gets a null
        // adapter and shows nothing.
        val cheerCardTemplateNativeAdapter = context?.let {
            StickerRecyclerAdapter(
                it,
                stickerList,
                object : StickerRecyclerAdapter.OnTemplateClickListener {
                    override fun stickerClicked(id: String?) {
                        // The host activity must implement DialogListener, or this cast throws
                        // ClassCastException when a sticker is tapped.
                        val listener = activity as DialogListener
                        listener.onFinishEditDialog(id)
                        dismiss()
                    }
                })
        }
        rvStickers?.adapter = cheerCardTemplateNativeAdapter
        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Both dimensions come from the screen width: for a width of 1080 px the window is
        // 1080*6/7 = 925 px wide (integer division) and 1080*8/9 = 960 px tall.
        dialog?.window?.setLayout(width * 6 / 7, width * 8 / 9)
    }

    /**
     * Used to fetch the stickers data from cache (shared preference).
     */
    private fun fetchStickersDataFromCache(context: Context?): ArrayList<StickerList>? {
        // Only JSON syntax errors are caught and logged; in that case, or when the cache has
        // nothing, the method returns null.
        try {
            val cachedStickers = context?.let {
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    it, "cheercards_stickers"
                )
            }
            if ((cachedStickers != null)) {
                val cheerCardStickersResponse = Gson().fromJson(
                    cachedStickers,
                    CheerCardStickersResponse::class.java
                )
                // The safe call covers a null result from Gson, so this returns null too.
                return cheerCardStickersResponse?.stickerList
            }
        } catch (e: JsonSyntaxException) {
            Log.d("TAG", "onAttach: " + e.message)
        }

        return null
    }

    /**
     * Implemented by the host activity to receive the id of the tapped sticker, after which the
     * dialog dismisses itself.
     */
    interface DialogListener {
        fun onFinishEditDialog(inputText: String?)
    }

    companion object {

        /**
         * Puts the list under the same key that onCreateDialog reads, so the cache fallback is
         * skipped when this is used.
         */
        fun newInstance(mStickerList: ArrayList<StickerList>): StickerDialogFragment {
            val args = Bundle()
            args.putParcelableArrayList("cheer_cards_stickers_list", mStickerList)
            val fragment = StickerDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
