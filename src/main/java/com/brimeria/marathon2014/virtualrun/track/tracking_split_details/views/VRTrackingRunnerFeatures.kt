/*
 * Shows a row of runner feature buttons in a LinearLayout and reports taps to a listener as the
 * tapped view's id. Construction inflates one of two layouts based on a saved preference. It then
 * looks up four TextViews and gives them a starting set of click handlers. Later calls to
 * setFeatures move the map, cheer-card and share-result views between an enabled look that
 * forwards clicks and a disabled look that ignores them. The same instance is the click listener
 * for every feature view.
 */
package com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views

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
     * Receives the Android view id of the tapped view, so implementers compare it with ids such as
     * R.id.tv_map or R.id.tv_share_bib.
     */
    interface FeaturesClickListener {
        fun onFeatureClick(id: Int)
    }

    /**
     * Stays null until setFeaturesClickListener is called, and taps that arrive before then are
     * dropped.
     */
    private var mListener: FeaturesClickListener? = null
    private var tvMap: TextView? = null
    private var tvPhotos: TextView? = null
    private var tvSpectatorGuide: TextView? = null
    private var tvShareRunner: TextView? = null
    private var tvShareResult: TextView? = null
    private var tvShareCertificate: TextView? = null
    private var tvShareBib: TextView? = null
    private var tvCreateCheerCard: TextView? = null
    private var tvViewCheerCard: TextView? = null
    private var tvMotivationalMsg: TextView? = null
    private var tvSelfie: TextView? = null


    /**
     * Every constructor runs init, so the view is inflated and wired the same way whether it is
     * built in code or from XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Shared handler for all feature views that have this instance attached; it forwards only the
     * view id.
     */
    override fun onClick(view: View) {
        if (mListener != null) {
            mListener?.onFeatureClick(view.id)
        }
    }

    /**
     * Inflates the one layout the "RACE_TRACKING_ME_FLAG" preference chooses: the "me" layout
     * when it is set, otherwise the base layout.
     */
    private fun init(context: Context) {

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The flag is read once, at construction, so changing the preference later does not switch
        // the layout of an existing instance.
        val name = SharedPreferenceManager.getSavedBooleanDataFromPref(context , "RACE_TRACKING_ME_FLAG")
        if(name) {
            // Because attachToRoot is true, the inflated children go directly under this
            // LinearLayout, which lets setupView find them with findViewById.
            layoutInflater.inflate(
                R.layout.view_tracking_runner_features_vr_me,
                this,
                true
            )
        }else{
            layoutInflater.inflate(
                R.layout.view_tracking_runner_features_vr,
                this,
                true
            )
        }

        // Order matters: the views must exist before they are looked up, and the fields must be
        // set before listeners go on them, or the ?. calls do nothing.
        setupView()
        setupClickListener()

    }

    /**
     * Only these four fields are looked up. If an id is missing from the chosen layout,
     * findViewById returns null and every later ?. call on that field is skipped.
     */
    private fun setupView() {
        tvMap = findViewById(R.id.tv_map)
        tvShareBib = findViewById(R.id.tv_share_bib)
        tvCreateCheerCard = findViewById(R.id.tv_create_cheer_card)
        tvShareResult = findViewById(R.id.tv_share_results)

    }

    /**
     * Starting state: the map and cheer-card views ignore taps until setFeatures enables them.
     * Share-bib and share-result forward taps. Nothing else in this class touches share-bib
     * afterwards, so it keeps forwarding.
     */
    private fun setupClickListener() {
        tvMap?.setOnClickListener(null)
        tvCreateCheerCard?.setOnClickListener(null)
        tvShareBib?.setOnClickListener(this)
        tvShareResult?.setOnClickListener(this)
    }

    fun setFeaturesClickListener(listener: FeaturesClickListener?) {
        this.mListener = listener
    }

    fun setInspiredBoothEnabled(enabled: Boolean) {
        tvCreateCheerCard?.let { it.isEnabled = enabled }
    }

    /**
     * A null context leaves every view untouched, including click listeners. Only viewOnMap,
     * isDonate and shareResults are read; the other flags have no effect here.
     */
    fun setFeatures(context: Context?, viewOnMap: Boolean, viewPhotos: Boolean,
                    shareResults: Boolean, isDonate: Boolean, viewCard: Boolean, shareTracking: Boolean) {

        if (context != null) {
            if (SharedPreferenceManager.getSavedBooleanDataFromPref(context , "RACE_TRACKING_ME_FLAG")) {
                // This method never sets the view back to VISIBLE, so once it is hidden it stays
                // hidden even if later calls leave the flag unset.
                tvCreateCheerCard?.visibility = View.GONE
            }
        }

        if (context != null) {
            // For example, viewOnMap = true attaches this click listener to the map view and shows
            // split_details_map above its text. False removes the listener and shows the inactive
            // icon.
            setEnabledOrDisabled(context, viewOnMap, tvMap, context.resources.getDrawable(R.drawable.split_details_map), context.resources.getDrawable(R.drawable.split_details_map_inactive))
            // The cheer-card view follows isDonate and the share-result view follows shareResults.
            setEnabledOrDisabled(context, isDonate, tvCreateCheerCard, context.resources.getDrawable(R.drawable.split_details_create_cheer_cards), context.resources.getDrawable(R.drawable.split_details_create_cheer_cards_inactive))
            setEnabledOrDisabled(context, shareResults, tvShareResult, context.resources.getDrawable(R.drawable.split_details_share_runner), context.resources.getDrawable(R.drawable.split_details_share_runner_inactive))
        }
    }

    /**
     * A null view makes every step a no-op.
     */
    private fun setEnabledOrDisabled(context: Context, enable: Boolean, viewId: TextView?, enabledDrawable: Drawable, disabledDrawable: Drawable) {
        if (enable) {
            viewId?.setOnClickListener(this)
            // Places the icon above the text at its intrinsic size and clears any left, right or
            // bottom drawable.
            viewId?.setCompoundDrawablesWithIntrinsicBounds(null, enabledDrawable, null, null)
            viewId?.setTextColor(context.resources.getColor(R.color.tracking_icon_text_inactive))
        } else {
            viewId?.setOnClickListener(null)
            viewId?.setCompoundDrawablesWithIntrinsicBounds(null, disabledDrawable, null, null)
            viewId?.setTextColor(context.resources.getColor(R.color.tracking_icon_text_inactive))
        }
    }
}
