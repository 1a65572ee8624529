/*
 * Runs the SOS screen. On creation it may show a one-time info dialog, reads the saved emergency
 * number from preferences and places SosContactFragment in the container with that number as an
 * argument, then sets up the toolbar. The "sos_info_dialog" flag is set only when the dialog's
 * close icon is tapped, and it decides whether the dialog appears again. onBackPressed decides
 * whether Back pops a fragment or closes the screen.
 */
package com.brimeria.marathon2014.sos.activity

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.common.base.Strings
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.ActivitySosFeaturesBinding
import com.brimeria.marathon2014.sos.fragment.SosContactFragment

class SOSMainActivity : BaseActivity() {

    private lateinit var ivToolbarGif: ImageView
    private var _binding: ActivitySosFeaturesBinding? = null
    private val binding get() = _binding

    /**
     * setContentView must run before setupViews and setupToolbar, because both look up views by id
     * in this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.hideKeyboard(this)
        setContentView(R.layout.activity_sos_features)
        setupViews()
        setupToolbar()
    }

    /**
     * Returns true for every item, so each menu event is consumed here, including items other than
     * the home/up button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * Back first pops one fragment back-stack entry. Only when the stack is empty does it run the
     * default behaviour and finish the activity.
     */
    override fun onBackPressed() {
        val fm = this.supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * The info dialog keeps appearing on each visit until the user has closed it once, because
     * only its close icon stores true under "sos_info_dialog".
     */
    private fun setupViews() {
        ivToolbarGif=findViewById(R.id.iv_toolbar_gif)
        ivToolbarGif.visibility=View.GONE
        if (!SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "sos_info_dialog")) {
            showSOSInfoDialog()
        }
        val emergencyContact = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext,
            "saveContactnumber"
        )
        // A null saved number and an empty one both lead to an empty string, which
        // loadContactFragment treats as no number.
        if (Strings.isNullOrEmpty(emergencyContact)) {
            loadContactFragment("")
        } else emergencyContact?.let { loadContactFragment(it) } //Loading contact details page if data is already available
    }

    /**
     * Builds a dialog that neither Back nor an outside tap can dismiss, so only the close icon
     * closes it. Its width is six sevenths of the display width with integer division, e.g. 1080
     * px gives 6480 / 7 = 925 px.
     */
    private fun showSOSInfoDialog() {
        val dialogVT = Dialog(mContext)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayWidth = wm.defaultDisplay.width
        val customView = View.inflate(mContext, R.layout.sos_info_dialog, null)
        // The no-title feature has to be requested before the dialog's content view is set, which
        // happens further down.
        dialogVT.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val ivClose = customView.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            if (dialogVT.isShowing) {
                dialogVT.dismiss()
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "sos_info_dialog", true)
            }
        }
        dialogVT.setCancelable(false)
        dialogVT.setContentView(customView)
        dialogVT.setCanceledOnTouchOutside(false)
        dialogVT.window?.setLayout(6 * displayWidth / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (dialogVT.isShowing) {
            dialogVT.dismiss()
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "sos_info_dialog", true)
        }
        dialogVT.show()

    }

    /**
     * The fragment receives "SOS_EMERGENCY_NUMBER" only for a non-empty number, so an empty string
     * yields an empty argument bundle. The replace adds no back-stack entry, so onBackPressed does
     * not pop this fragment.
     */
    private fun loadContactFragment( emergencyContact: String) {
        val fragmentManager = supportFragmentManager//By default, it will load contact fragment for adding details
        val fragment: Fragment = SosContactFragment()
        val args = Bundle()
        if (emergencyContact.length > 0)
            args.putString(
                "SOS_EMERGENCY_NUMBER",
                emergencyContact
            )
        fragment.arguments = args
        fragmentManager.beginTransaction().replace(R.id.rl_frag_container, fragment).commit()
    }

    /**
     * In drawer mode the action bar gets the plain title and the shared toolbar colour. Otherwise
     * the back-arrow helper is used and also receives the toolbar's ConstraintLayout. Both paths
     * enable the up button.
     */
    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val constraint = findViewById<ConstraintLayout>(R.id.cl_toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                ViewUtils.customizeActionBar(
                    applicationContext,
                    resources.getString(R.string.heading_sos),
                    actionBar
                )
                toolbar.setBackgroundResource(R.color.common_toolbar_background)
            } else {
                ViewUtils.customizeActionBarWithBackArrow(
                    applicationContext,
                    resources.getString(R.string.heading_sos),
                    actionBar,
                    constraint, true
                )
            }
            actionBar.setDefaultDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        // Tints every ImageButton child of the toolbar, which includes the up button once it has
        // been enabled above, so this loop has to run after the action bar setup.
        val colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                mContext,
                R.color.common_hamburger
            ), PorterDuff.Mode.SRC_ATOP
        )
        val childCount = toolbar.childCount
        for (i in 0 until childCount) {
            val v = toolbar.getChildAt(i)
            if (v is ImageButton) {
                v.setColorFilter(colorFilter)
            }
        }
    }
}
