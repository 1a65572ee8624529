/*
 * Shows card templates as image rows followed by a single footer row that holds a gallery button.
 * getItemViewType marks the position equal to the list size as the footer, getItemCount adds one
 * row for it, and onCreateViewHolder picks the layout and holder from that type. A tap on a
 * template sends the item's src to templateClicked, and the footer button calls openGalleryClick.
 * With the no-argument constructor, context and listener stay null, so rows are bound without
 * images and taps are ignored.
 */
package com.brimeria.marathon2014.cheer_cards_native.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.TemplateList
import com.brimeria.marathon2014.common.utils.Util

class CheerCardTemplateNativeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private var mTemplateList: ArrayList<TemplateList>? = null
    private var mContext: Context? = null
    private var mListener: OnTemplateClickListener? = null
    /**
     * View type for the footer; the template rows get the default type from super.getItemViewType,
     * which is 0, so this value must differ from 0.
     */
    val footerView = 1
    constructor() {
        mTemplateList = ArrayList()
    }

    constructor(context: Context, templateLists: ArrayList<TemplateList>, listener: OnTemplateClickListener){
        this.mContext = context
        this.mTemplateList = templateLists
        this.mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This branch is taken only for the last position, which is the footer.
        return if (viewType == footerView){
            val v = LayoutInflater.from(parent.context).inflate(R.layout.row_cheer_cards_template_footer_layout,parent,false)
            FooterViewHolder(v,mListener)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.row_cheer_cards_template_native_layout, parent, false)
            CheerCardTemplateAdapterHolder(v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is CheerCardTemplateAdapterHolder) {
                if(Util.notEmpty(mTemplateList)){
                    var token = mTemplateList?.get(position)
                    var urlToLoad = token?.src

                    mContext?.let {
                        // thumbnail(0.5f) shows a half-resolution version first, and
                        // Target.SIZE_ORIGINAL requests the image at its full size rather than at
                        // the view's size.
                        Glide.with(mContext!!).load(urlToLoad).thumbnail(0.5f).transition(DrawableTransitionOptions.withCrossFade())
                            .apply(
                                RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.gallery_default_image)
                                .error(R.drawable.gallery_default_image)
                                .override(Target.SIZE_ORIGINAL))
                            .into(holder.ivTemplateDetail)
                    }
                }
                // The src is looked up again at tap time, using the position that was bound to
                // this row.
                holder.ivTemplateDetail.setOnClickListener {
                    mListener?.let {
                        mListener!!.templateClicked(mTemplateList?.get(position)?.src)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * For example, 3 templates give 4 rows, with templates at positions 0 to 2 and the footer at
     * 3; a null list gives 0 rows and no footer.
     */
    override fun getItemCount(): Int {
        var count = 0
        mTemplateList?.let {
            // Templates plus the footer row, which is shown even when the list is empty
            count = it.size + 1
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        if (mTemplateList != null && position == mTemplateList!!.size) {
            return footerView
        }
        return super.getItemViewType(position)
    }

    class CheerCardTemplateAdapterHolder(v: View) : RecyclerView.ViewHolder(v) {
        var ivTemplateDetail: ImageView

        init {
            ivTemplateDetail = v.findViewById(R.id.iv_template) as ImageView
        }
    }

    /**
     * The listener is fixed when the holder is created, not on bind, so the footer button always
     * reports to the listener the adapter held at that time.
     */
    class FooterViewHolder(itemView: View, mListener: OnTemplateClickListener?):RecyclerView.ViewHolder(itemView){
        private var btnOpengallery: Button


        init {
            btnOpengallery = itemView.findViewById(R.id.btn_open_gallery)
            btnOpengallery.setOnClickListener {
                mListener?.openGalleryClick()
            }
        }
    }

    /**
     * templateClicked receives the template's src value as its argument.
     */
    interface OnTemplateClickListener {
        fun templateClicked(id: String?)
        fun openGalleryClick()
    }
}
