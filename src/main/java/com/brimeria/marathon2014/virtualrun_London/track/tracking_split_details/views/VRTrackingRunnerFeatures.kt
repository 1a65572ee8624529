/*
 * Shows a row of runner feature buttons as a custom LinearLayout and reports taps on them to a
 * listener. Every constructor inflates one of two layouts, chosen by the saved
 * "RACE_TRACKING_ME_FLAG" preference, then looks up the map, share-bib and share-results text
 * views and wires their first click handlers. Later, setFeatures switches the map and
 * share-results buttons between an active and an inactive icon, and turns their click handling on
 * or off. Each accepted tap goes through onClick, which passes the tapped view's id to the
 * FeaturesClickListener.
 */
package com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager

class VRTrackingRunnerFeatures : LinearLayout, View.OnClickListener {
    /**
     * Receives the id of each tapped view; while it is null, taps are ignored.
     */
    private var mListener: FeaturesClickListener? = null
    /**
     * Filled by setupView; stays null if the inflated layout has no matching id, and every later
     * ?. call on it then does nothing.
     */
    private var tvMap: TextView? = null
    private var tvShareBib: TextView? = null
    private var tvShareResult: TextView? = null
    private var tvShareCertificate: TextView? = null
    private var tvSpectatorGuide: TextView? = null
    private var tvMotivationalMsg: TextView? = null
    private var tvSelfie: TextView? = null
    private var tvShareRunner: TextView? = null
    private var tvPhotos: TextView? = null
    private var tvViewCheerCard: TextView? = null

    /**
     * Every constructor ends in init, so the layout is inflated whichever way the view is created,
     * whether from code or from XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    fun setFeaturesClickListener(listener: FeaturesClickListener?) {
        mListener = listener
    }

    /**
     * The listener tells buttons apart by resource id, for example R.id.tv_share_results for the
     * share-results text view.
     */
    override fun onClick(view: View) {
        if (mListener != null) {
            mListener?.onFeatureClick(view.id)
        }
    }

    fun setInspiredBoothEnabled(enabled: Boolean) {
    }

    /**
     * Of the flags, only viewOnMap (for tvMap) and shareResults (for tvShareResult) are applied
     * here; with a null context nothing changes.
     */
    fun setFeatures(
        context: Context?,
        viewOnMap: Boolean,
        viewPhotos: Boolean,
        shareResults: Boolean,
        isDonate: Boolean,
        viewCard: Boolean,
        shareTracking: Boolean
    ) {
        val isCurrentUser =
            context?.let { SharedPreferenceManager.getSavedBooleanDataFromPref(it, "RACE_TRACKING_ME_FLAG") } == true

        context?.let {
            val enabledDrawable = it.resources.getDrawable(R.drawable.split_details_map)
            val disabledDrawable = it.resources.getDrawable(R.drawable.split_details_map_inactive)
            setEnabledOrDisabled(
                it,
                viewOnMap,
                tvMap,
                enabledDrawable,
                disabledDrawable
            )
        }
        context?.let {
            val enabledDrawable = it.resources.getDrawable(R.drawable.split_details_share_runner)
            val disabledDrawable =
                it.resources.getDrawable(R.drawable.split_details_share_runner_inactive)
            // The share results view is driven by shareResults.
            setEnabledOrDisabled(
                it,
                shareResults, tvShareResult, enabledDrawable, disabledDrawable
            )
        }
    }

    /**
     * An enabled button gets this view as its click handler, so its taps reach onClick; a disabled
     * one has its handler removed, so taps do nothing.
     */
    private fun setEnabledOrDisabled(
        context: Context,
        enable: Boolean,
        viewId: TextView?,
        enabledDrawable: Drawable,
        disabledDrawable: Drawable
    ) {
        if (enable) {
            viewId?.setOnClickListener(this)
            // The icon goes in the top slot, above the label, sized to its own intrinsic bounds.
            viewId?.setCompoundDrawablesWithIntrinsicBounds(null, enabledDrawable, null, null)
            viewId?.setTextColor(context.resources.getColor(R.color.tracking_icon_text_inactive))
        } else {
            viewId?.setOnClickListener(null)
            viewId?.setCompoundDrawablesWithIntrinsicBounds(null, disabledDrawable, null, null)
            viewId?.setTextColor(context.resources.getColor(R.color.tracking_icon_text_inactive))
        }
    }

    /**
     * Inflating into this view must come before setupView, because findViewById searches only the
     * children that the inflate call attaches.
     */
    private fun init(context: Context) {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The preference is read only at construction, so changing it later does not swap the
        // layout of an existing view.
        val currentUser =
            SharedPreferenceManager.getSavedBooleanDataFromPref(context, "RACE_TRACKING_ME_FLAG")
        // Only the layout the preference chooses is inflated.
        if (currentUser) {
            inflater.inflate(R.layout.view_tracking_runner_features_vr_me, this, true)
        } else {
            inflater.inflate(R.layout.view_tracking_runner_features_vr, this, true)
        }
        setupView()
        setupClickListener()
    }

    private fun setupView() {
        tvMap = findViewById<View>(R.id.tv_map) as TextView?
        tvShareBib = findViewById<View>(R.id.tv_share_bib) as TextView?
        tvShareResult = findViewById<View>(R.id.tv_share_results) as TextView?
    }

    private fun setupClickListener() {
        // The map button starts with no click handler until setFeatures enables it; the bib and
        // results buttons start clickable.
        tvMap?.setOnClickListener(null)
        tvShareBib?.setOnClickListener(this)
        tvShareResult?.setOnClickListener(this)
    }

    /**
     * Implemented by the host to react to a feature tap, keyed by the tapped view's id.
     */
    interface FeaturesClickListener {
        fun onFeatureClick(id: Int)
    }
}
