/*
 * Lets the user type a bib number and a name onto a bib layout, then shares that layout as an
 * image. The launching intent's "sharebibtemplate" extra picks the top and bottom banner images.
 * onCreate binds the views, applies the template and then sets up the toolbar. The share button
 * checks both fields before handing llShareBib to ViewUtils.saveAndShareImage. Analytics are sent
 * only while the device is online.
 */
package com.brimeria.marathon2014.sharebib

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.sos.activity.SOSMainActivity

class ShareBibSelectionActivity : BaseActivity(), View.OnClickListener {
    private lateinit var btnSharebib: TextView
    private lateinit var etBibNumber: EditText
    private lateinit var etName: EditText
    private lateinit var ivToolbarGif: ImageView
    private lateinit var ivTopBanner: ImageView
    private lateinit var ivBottomBanner: ImageView
    private lateinit var llShareBib: LinearLayout
    /**
     * Stays null when the activity starts with no extras; setTemplates is then never called and
     * the layout's own images remain.
     */
    private var mTemplatePosition: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keyboard is hidden before the content view is set, so the screen opens without it.
        ViewUtils.hideKeyboard(this)
        setContentView(R.layout.fragment_selection_sharebib)

        setupViews()
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Screen views are tracked only while online, so offline visits go unrecorded; mContext is
        // cast to Activity for the tracker.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext as Activity, AnalyticScreens.AndroidMakeyourBibShareScreen)
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and nothing happens; the two ids are the views given this
        // listener in setupViews.
        when (v?.id) {
            R.id.iv_toolbar_gif -> callSOSActivity()
            R.id.ib_share_bib -> shareBib()
        }
    }

    private fun setupViews() {
        etBibNumber = findViewById(R.id.et_bib_number)
        etName = findViewById(R.id.et_name)
        ivToolbarGif = findViewById(R.id.iv_toolbar_gif)
        btnSharebib = findViewById(R.id.ib_share_bib)
        ivTopBanner = findViewById(R.id.iv_top_banner)
        ivBottomBanner = findViewById(R.id.iv_bottom_banner)
        llShareBib = findViewById(R.id.ll_share_bib)
        btnSharebib.setOnClickListener(this)
        ivToolbarGif.setOnClickListener(this)

        // getIntExtra falls back to 0 when other extras exist but this key does not, so such a
        // start shows template 0.
        if (intent.extras != null) {
            mTemplatePosition = intent.getIntExtra("sharebibtemplate", 0)
            setTemplates(mTemplatePosition)
        }
    }

    /**
     * Opens the SOS screen
     */
    private fun callSOSActivity() {
        val intent = Intent(this, SOSMainActivity::class.java)
        startActivity(intent)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val clToolbar = findViewById<ConstraintLayout>(R.id.cl_toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            // The global flag picks the toolbar style: the drawer style gets a plain title and a
            // solid background; otherwise the back-arrow helper also receives cl_toolbar.
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                ViewUtils.customizeActionBar(
                    applicationContext,
                    resources.getString(R.string.heading_make_bib),
                    actionBar
                )
                toolbar.setBackgroundResource(R.color.common_toolbar_background)
            } else {
                val title = resources.getString(R.string.heading_make_bib)
                ViewUtils.customizeActionBarWithBackArrow(
                    applicationContext,
                    title,
                    actionBar,
                    clToolbar,
                    true
                )
            }
            actionBar.setDefaultDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        // Tints every ImageButton in the toolbar white, which covers the up button the toolbar
        // creates; SRC_ATOP keeps each icon's shape and replaces its colour.
        val colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(applicationContext, R.color.white),
            PorterDuff.Mode.SRC_ATOP
        )
        // Only direct children are scanned, so buttons nested deeper keep their original colour.
        val c = toolbar.childCount
        for (i in 0 until c) {
            val v = toolbar.getChildAt(i)
            if (v is ImageButton) {
                val b = v
                b.colorFilter = colorFilter
            }
        }
    }

    private fun setTemplates(mSelctPos: Int?) {
        // Positions 0 to 4, the five rows the adapter offers, all get the same pair of banners;
        // any other value, including null, leaves the layout's images.
        when (mSelctPos) {
            0, 1, 2, 3, 4 -> {
                ivTopBanner.setImageResource(R.drawable.tcs_bib_logo)
                ivBottomBanner.setImageResource(R.drawable.share_bib_amsterdam_bottom)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow goes through onBackPressed, which finishes this activity.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        finish()
    }

    private fun shareBib() {

        // The tap is tracked before validation, so rejected attempts are counted too.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidMakeyourBibSharebutton)
        }
        // The cursors are hidden before llShareBib is saved, so no caret is drawn into the shared
        // image.
        if (Util.notEmpty(etBibNumber.text.toString()) && Util.notEmpty(etName.text.toString())) {
            etBibNumber.isCursorVisible = false
            etName.isCursorVisible = false
            ViewUtils.saveAndShareImage(mContext, llShareBib, "")
        } else if (etBibNumber.text.toString() == "") {
            Toast.makeText(mContext, R.string.share_bib_enter_bib_number_toast, Toast.LENGTH_SHORT)
                .show()
        } else if (etName.text.toString() == "") {
            Toast.makeText(mContext, R.string.share_bib_enter_name_toast, Toast.LENGTH_SHORT).show()
        }
    }
}
