package com.brimeria.marathon2014.common.helper

import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a view ask its host to begin dragging the given holder.
 */
interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)

}
