/*
 * Picasso image-load callback for the share view. On success it shows the main layout and hides
 * the progress layout. On error it asks the owning fragment to hide its share dialog instead.
 */
package com.brimeria.marathon2014.tracking_split_details.fragment

import android.view.View
import android.widget.RelativeLayout
import com.squareup.picasso.Callback

class ShareResultCallback(private val llMain: RelativeLayout , private val progress:RelativeLayout ,  private val fragment: TrackingSplitDetailsMultipleRunnersFragment) : Callback {
    override fun onSuccess() {
        this.llMain.visibility = View.VISIBLE
        this.progress.visibility = View.GONE
    }

    override fun onError(e: Exception?) {
        fragment.hideShareDialog()
    }
}
