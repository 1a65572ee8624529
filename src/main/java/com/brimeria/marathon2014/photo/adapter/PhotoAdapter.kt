/*
 * Binds a list of photo URLs into rows that Glide loads, and adds one blank footer row after the
 * last photo; the footer is told apart by its view type.
 */
package com.brimeria.marathon2014.photo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.brimeria.marathon2014.R

/**
 * Grid of the runner's photos (image URLs) followed by one empty footer row.
 */
class PhotoAdapter(private val mContext: Context, private val mPhotoList: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** View type of the trailing footer row; photo rows use the default type. */
    fun getFooterView(): Int = FOOTER_VIEW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == FOOTER_VIEW) {
            // The footer is a bare View with nothing to bind.
            FooterViewHolder(View(parent.context))
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.row_cheer_cards_template_native_layout, parent, false)
            PhotoViewHolder(v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips footer holders, so mPhotoList is indexed only for positions below its size.
        if (holder is PhotoViewHolder) {
            // Caches every image on disk in all forms and shows the gallery default image both
            // while loading and when the load fails.
            Glide.with(mContext).load(mPhotoList[position])
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.gallery_default_image)
                        .error(R.drawable.gallery_default_image)
                )
                .into(holder.ivPhoto)
        }
    }

    /** The photos plus the footer row. */
    override fun getItemCount(): Int = mPhotoList.size + 1

    override fun getItemViewType(position: Int): Int {
        // The position equal to the photo count is the footer; an empty list gives only the
        // footer, at 0.
        if (position == mPhotoList.size) {
            return FOOTER_VIEW
        }
        return super.getItemViewType(position)
    }

    class PhotoViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val ivPhoto: ImageView = v.findViewById(R.id.iv_template)
    }

    class FooterViewHolder(v: View) : RecyclerView.ViewHolder(v)

    companion object {
        /**
         * Must differ from the default type 0 that photo rows get from super.
         */
        private const val FOOTER_VIEW = 1
    }
}
