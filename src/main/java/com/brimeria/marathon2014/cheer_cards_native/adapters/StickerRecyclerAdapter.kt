/*
 * Shows sticker images in a RecyclerView, one row per entry of stickerLists, and forwards a tapped
 * sticker's src to stickerClicked. A null list yields zero rows.
 */
package com.brimeria.marathon2014.cheer_cards_native.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.StickerList

class StickerRecyclerAdapter : RecyclerView.Adapter<StickerRecyclerAdapter.StickerHolder> {
    var context: Context
    private var stickerLists: ArrayList<StickerList>?
    private var listener: OnTemplateClickListener?

    constructor(context: Context, stickerLists: ArrayList<StickerList>?, listener: OnTemplateClickListener?) {
        this.context = context
        this.stickerLists= stickerLists
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_sticker, parent, false)
        return StickerHolder(v)
    }

    /**
     * Glide loads with disk caching off, shows gallery_default_image while loading and on error;
     * any exception while binding is only logged.
     */
    override fun onBindViewHolder(holder: StickerHolder, position: Int) {
        try {
            var token = stickerLists?.get(position)
            var uriFromJson = token?.src

            Glide.with(context).load(uriFromJson).apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.gallery_default_image)
                    .error(R.drawable.gallery_default_image)).into(holder.ivStickerDetail)

            // The src is read again at tap time using the position bound to this row; taps are
            // ignored while the listener is null.
            holder.ivStickerDetail.setOnClickListener {

                listener?.let {
                    listener!!.stickerClicked(stickerLists?.get(position)?.src)
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun getItemCount(): Int {
        // Zero when the list is null, so no row is bound until a list is supplied.
        return stickerLists?.size ?: 0
    }

    class StickerHolder(v: View) : RecyclerView.ViewHolder(v) {
        var ivStickerDetail: ImageView

        init {
            ivStickerDetail = v.findViewById(R.id.iv_sticker) as ImageView
        }
    }

    /**
     * A separate type from the template adapter's interface of the same name; it declares only
     * stickerClicked.
     */
    interface OnTemplateClickListener {
        fun stickerClicked(id: String?)
    }
}
