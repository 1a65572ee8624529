/*
 * Shows a runner's identity details in one compound view: short name, full name, gender,
 * nationality, bib and event, plus a GPS icon. Every constructor inflates the layout and caches
 * the child views. setRunnerDetails then copies each given string into its text view and sets the
 * icon's visibility from the flags.
 */
package com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.brimeria.marathon2014.R

class VRTrackingRunnerDetails : LinearLayout {

    private var tvShortName: TextView? = null
    private var ivGps: ImageView? = null
    private var tvRunnerName: TextView? = null
    private var tvGender: TextView? = null
    private var tvNationality: TextView? = null
    private var tvBib: TextView? = null
    private var tvEvent: TextView? = null
    private var ivVirtual: ImageView? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        val inflaterService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val layoutInflater = inflaterService as LayoutInflater

        // Attaches the inflated layout to this view so that the lookups in setupView find its
        // children.
        layoutInflater.inflate(R.layout.vr_view_tracking_runner_details, this, true)
        setupView()
    }

    /**
     * Setup view
     */
    private fun setupView() {
        tvShortName = findViewById<TextView>(R.id.tv_short_name)
        ivGps = findViewById<ImageView>(R.id.gps_icon)
        tvRunnerName = findViewById<TextView>(R.id.tv_runner_name)
        tvGender = findViewById<TextView>(R.id.tv_gender)
        tvNationality = findViewById<TextView>(R.id.tv_nationality)
        tvBib = findViewById<TextView>(R.id.tv_bib)
        tvEvent = findViewById<TextView>(R.id.tv_event)
    }

    /**
     * Set runner details
     * @param shortName
     * @param runnerName
     * @param nationality
     * @param bib
     * @param event
     * @param gender
     */
    fun setRunnerDetails(shortName: String?, runnerName: String?, nationality: String?, bib: String?, event: String?, gender: String?, isgps:Boolean, isVirtual:Boolean) {
        // Each string is written as given, so a null clears that field's text instead of keeping
        // an earlier value.
        tvShortName?.text = shortName
        tvRunnerName?.text = runnerName
        tvGender?.text = gender
        tvNationality?.text = nationality
        tvBib?.text = bib
        tvEvent?.text = event
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the layout.
        if (isgps) ivGps?.visibility = View.VISIBLE else ivGps?.visibility = View.GONE
        if(isVirtual) ivGps?.visibility = View.VISIBLE else ivGps?.visibility = View.GONE
    }
}
