/*
 * Shows a supporter screen whose toolbar item lets the supporter log out. In onCreate a
 * VRPresenterLondon is built around this fragment as its view and given a VRModelLondon that
 * points back to the presenter, so logout results come back through
 * onSupporterLogoutResponseSuccess or onSupporterLogoutResponseFailure. Clicking the menu item
 * opens a confirmation dialog, and confirming while online records an analytics event and asks the
 * presenter to log out. Both logout callbacks clear the stored supporter token and replace the
 * drawer container with SettingsFragment. onAttach turns the host's toolbar GIF on and
 * onCreateOptionsMenu turns it off again.
 */
package com.brimeria.marathon2014.virtualrun_London.supporter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.settings.SettingsFragment
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.model.VRModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.IVRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.VRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.view.IVRViewLondon

/**
 * A simple [Fragment] subclass.
 */
class SupporterMessageFragmentLondon : AbstractFragment(), IVRViewLondon, MenuItem.OnMenuItemClickListener {

    /**
     * The listener is stored only when the host context implements ToolbarMenuVisibilityListener,
     * so otherwise the field stays null and the later safe call in onCreateOptionsMenu does
     * nothing; an exception thrown by setToolbarGif is logged, not rethrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
                mMenuVisibilityListener!!.setToolbarGif(true)
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Stays null until onCreate assigns it, which is why the dialog calls it with a safe call.
     */
    private var mPresenter: IVRPresenterLondon? = null
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    private lateinit var sosMenuItem: MenuItem
    /**
     * Assigned in onCreateOptionsMenu, so reading it before the menu is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var splitsMenuItem: MenuItem
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window instead of resizing it when the soft keyboard opens.
        mContext.window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The cast requires the host to be a BaseActivity and throws ClassCastException otherwise.
        val actionBar: ActionBar? = (activity as BaseActivity).supportActionBar
        if (actionBar != null) {
            ViewUtils.customizeActionBar(
                mContext,
                resources.getString(R.string.login_supporter),
                actionBar
            )
        }
        val mView = this
        // The presenter and model reference each other: the presenter gets this view, then the
        // model gets the presenter for its callbacks.
        val presenter = VRPresenterLondon(mView)
        presenter.setModel(VRModelLondon(presenter))
        mPresenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_supporter_message, container, false)
    }

    override fun onSupporterLogoutResponseSuccess(message: String?) {
        // Saving null under "supporterToken" removes the supporter login locally.
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "supporterToken", null)
        movetosetting()
    }

    /**
     * Replacing the container with the back stack entry "Settings" means Back pops the transaction
     * and restores this fragment; the title is then set through MainActivityWithDrawer, which the
     * host must be.
     */
    private fun movetosetting() {
        val fragment = SettingsFragment()
        val fm = fragmentManager
        val fragmentTransaction: FragmentTransaction =
            requireFragmentManager().beginTransaction()
        fragmentTransaction.replace(R.id.rl_container_main_activity_drawer, fragment)
        fragmentTransaction.addToBackStack("Settings")
        fragmentTransaction.commit()
        val actionBar: ActionBar? = (activity as MainActivityWithDrawer).mActionBar
        if (actionBar != null) {
            ViewUtils.customizeActionBar(mContext, "Settings", actionBar)
        }
    }

    /**
     * Failure is handled exactly like success, so the local logout and navigation happen even when
     * the server call fails.
     */
    override fun onSupporterLogoutResponseFailure(error: String?) {
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "supporterToken", null)
        movetosetting()
    }

    /**
     * Returns true to consume the click after opening the confirmation dialog.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {

        val messageLarge: String = getString(R.string.are_you_sure_you_want_to_logout)
        val btnPositive: String = getString(R.string.logout)
        showLogoutAlertDialog(
            messageLarge,
            btnPositive,
            "logout"
        )
        return true
    }

    /**
     * Only the status "logout" makes the positive button do anything beyond closing the dialog.
     */
    private fun showLogoutAlertDialog(
        message: String,
        positivebtn: String,
        status: String
    ) {
        val mDialog = Dialog(mContext)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val width = display.width
        val layout = View.inflate(mContext, R.layout.vr_race_popup, null)
        val tv_race = layout.findViewById<TextView>(R.id.tv_race)
        val btnPositive = layout.findViewById<TextView>(R.id.tv_positive)
        val btnNegative = layout.findViewById<TextView>(R.id.tv_negative)
        val ic_close = layout.findViewById<ImageView>(R.id.iv_close)
        ic_close.setOnClickListener {
            mDialog.dismiss()
        }
        tv_race.text = message
        btnPositive.text = positivebtn
        // The dialog is dismissed first; when offline nothing else happens, so no logout request
        // is sent.
        btnPositive.setOnClickListener {
            mDialog.dismiss()
            if (status.equals("logout")) {
                if (NetworkUtils.isOnline(mContext)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity as Activity?,
                            AnalyticEvents.AndroidSupporterLogoutButton
                        )
                        mPresenter?.supporterLogout()
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }
            }
        }
        btnNegative.setOnClickListener {
            mDialog.dismiss()
        }
        // With both cancel flags off, Back and outside touches cannot close the dialog, leaving
        // only the close icon and the two buttons.
        mDialog.setCancelable(false)
        mDialog.setContentView(layout)
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is six sevenths of the display width, multiplied before dividing; a 1080 px
        // display gives 6480 / 7 = 925 px after integer division.
        mDialog.window?.setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        mDialog.show()
    }

    /**
     * Inflates vr_logout, makes menu_splits visible and routes its clicks to onMenuItemClick, then
     * switches the toolbar GIF off once the menu exists.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.vr_logout, menu)
        splitsMenuItem = menu.findItem(R.id.menu_splits)
        splitsMenuItem.isVisible = true
        splitsMenuItem.setOnMenuItemClickListener(this)
        super.onCreateOptionsMenu(menu, inflater)
        mMenuVisibilityListener?.setToolbarGif(false)
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, but only while online.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(activity as Activity?, AnalyticScreens.AndroidSupporterMessageScreen)

        }
    }

}
