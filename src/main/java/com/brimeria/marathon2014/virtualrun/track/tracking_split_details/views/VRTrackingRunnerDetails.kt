/*
 * A compound view that inflates a runner-details layout and shows one runner's profile in it. The
 * views are looked up once in setupView, and setRunnerDetails writes each given string straight
 * into its TextView, while the two flags control the GPS icon's visibility.
 */
package com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brimeria.marathon2014.R

class VRTrackingRunnerDetails : LinearLayout {


    /**
     * Each view is nullable and written through safe calls, so an id missing from the layout
     * leaves its field null and that field's update is skipped.
     */
    private var tvShortName: TextView? = null
    private var ivGps: ImageView? = null
    private var ivVirtual: ImageView? = null
    private var tvRunnerName: TextView? = null
    private var tvGender: TextView? = null
    private var tvNationality: TextView? = null
    private var tvBib: TextView? = null
    private var tvEvent: TextView? = null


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

    private fun init(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.vr_view_tracking_runner_details, this, true)
        setupView()
    }

    private fun setupView() {
        tvShortName = findViewById(R.id.tv_short_name)
        ivGps = findViewById(R.id.gps_icon)
        tvRunnerName = findViewById(R.id.tv_runner_name)
        tvGender = findViewById(R.id.tv_gender)
        tvNationality = findViewById(R.id.tv_nationality)
        tvBib = findViewById(R.id.tv_bib)
        tvEvent = findViewById(R.id.tv_event)
    }

    fun setRunnerDetails(
        shortName: String?,
        runnerName: String?,
        nationality: String?,
        bib: String?,
        event: String?,
        gender: String?,
        isgps: Boolean,
        isVirtual: Boolean
    ) {
        // Values are shown as given, with no formatting; a null argument leaves that TextView
        // empty.
        tvShortName?.text = shortName
        tvRunnerName?.text = runnerName

        tvGender?.text = gender
        tvNationality?.text = nationality
        tvBib?.text = bib
        tvEvent?.text = event

        if (isgps) {
            ivGps?.visibility = VISIBLE
        } else {
            ivGps?.visibility = GONE
        }
        if (isVirtual) {
            ivGps?.visibility = VISIBLE
        } else {
            ivGps?.visibility = GONE
        }
    }

}
