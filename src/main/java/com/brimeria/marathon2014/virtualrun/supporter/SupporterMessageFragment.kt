/*
 * Supporter screen fragment. On attach it turns on the host's toolbar gif, and it turns the gif
 * off once its options menu is built. onCreate creates the presenter that the logout dialog later
 * calls. The sos menu item opens SOSMainActivity, and any other item opens a logout confirmation
 * that calls supporterLogout only when online. Logout success and failure both clear the stored
 * supporter token and replace the screen with SettingsFragment.
 */
package com.brimeria.marathon2014.virtualrun.supporter

import android.app.Dialog
import android.content.Context
import android.content.Intent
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
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.settings.SettingsFragment
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView

class SupporterMessageFragment : AbstractFragment(), IVRView, MenuItem.OnMenuItemClickListener {
    /**
     * Stays null when the host does not implement the listener; in that case neither gif call
     * happens.
     */
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null

    /**
     * Both menu items are assigned only in onCreateOptionsMenu, so reading them before the menu is
     * inflated throws.
     */
    private lateinit var splitsMenuItem: MenuItem
    private lateinit var sosMenuItem: MenuItem
    /**
     * Null until onCreate; the dialog's safe call skips logout if it is still null.
     */
    private var mPresenter: IVRPresenter? = null



    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Turns the host's toolbar gif on at attach time; onCreateOptionsMenu turns it off
            // again.
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context as ToolbarMenuVisibilityListener
                mMenuVisibilityListener?.setToolbarGif(true)
            }
        } catch (e: Exception) {
            // Any exception from the listener is logged and swallowed, so attaching continues.
            Log.d("TAG", "onAttach: " + e.message)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window pans instead of resizing when the soft keyboard opens.
        mContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        /*=========Customize Action Bar==========*/
        val ab: ActionBar? = (activity as BaseActivity).supportActionBar
        // Requires the host to be a BaseActivity; the title is set only when the activity has a
        // support action bar.
        if (ab != null) {
            ViewUtils.customizeActionBar(requireContext(), resources.getString(R.string.login_supporter), ab)
        }

        // The presenter gets this view first, then a model built around the presenter itself, so
        // each holds the other.
        mPresenter = VRPresenter(this)
        mPresenter!!.setModel(VRModel(mPresenter!!))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false; the fragment manager attaches the view to the container.
        return inflater.inflate(R.layout.fragment_supporter_message, container, false)
    }

    override fun onSupporterLogoutResponseSuccess(message: String?) {
        // Overwrites the stored supporterToken with null before leaving the screen.
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "supporterToken", null)
        movetosetting()
    }

    /**
     * move to setting
     */
    private fun movetosetting() {

        val fragment = SettingsFragment()
        val fm: FragmentManager? = fragmentManager
        var fragmentTransaction: FragmentTransaction? = null
        // If fragmentManager is null, every safe call below is skipped and no navigation happens;
        // otherwise SettingsFragment replaces the drawer container and goes on the back stack, so
        // Back returns here.
        fragmentTransaction = fm?.beginTransaction()
        fragmentTransaction?.replace(R.id.rl_container_main_activity_drawer, fragment)
        fragmentTransaction?.addToBackStack(null)
        fragmentTransaction?.commit()
    }

    /**
     * Failure takes the same path as success: the token is cleared locally and settings are shown
     * whatever the server returned.
     */
    override fun onSupporterLogoutResponseFailure(error: String?) {
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "supporterToken", null)
        movetosetting()
    }

    /**
     * Handles both items wired in onCreateOptionsMenu; returning true marks the click as consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_sos) {
            val intent = Intent(requireContext(), SOSMainActivity::class.java)
            startActivity(intent)
        } else {
            val message = getString(R.string.are_you_sure_you_want_to_logout)
            val positivebtn = getString(R.string.logout)
            showLogoutAlertDialog(message, positivebtn, "logout")
        }
        return true
    }


    /**
     * Only a status of "logout" triggers an action on the positive button; any other value just
     * closes the dialog.
     */
    private fun showLogoutAlertDialog(message: String, positivebtn: String, status: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val width = display.width
        val parent = View.inflate(requireContext(), R.layout.vr_race_popup, null)

        val tv_race: TextView = parent.findViewById(R.id.tv_race)
        val tv_positive: TextView = parent.findViewById(R.id.tv_positive)
        val tv_negative: TextView = parent.findViewById(R.id.tv_negative)
        val iv_close: ImageView = parent.findViewById(R.id.iv_close)

        iv_close.setOnClickListener {
            dialog.dismiss()
        }

        tv_race.text = message
        tv_positive.text = positivebtn
        tv_positive.setOnClickListener {
            dialog.dismiss()
            // When offline, the dialog closes and nothing is sent or shown.
            if (status == "logout" && NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidSupporterLogoutButton)
                    mPresenter?.supporterLogout()
                }catch (e : Exception){
                    // An exception from tracking or logout is logged and dropped; the dialog is
                    // already dismissed.
                    Log.d("TAG", "onAttach: " + e.message)
                }

            }
        }

        tv_negative.setOnClickListener {
            dialog.dismiss()
        }
        // Back presses and outside taps are ignored, so only the close and negative buttons or the
        // positive button close the dialog.
        dialog.setCancelable(false)
        dialog.setContentView(parent)
        dialog.setCanceledOnTouchOutside(false)
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // drawn.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(0)
        )
        // Width is six sevenths of the display with integer division, e.g. 1080 px gives 6480 / 7
        // = 925 px.
        dialog.window?.setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.vr_logout, menu)
        splitsMenuItem = menu.findItem(R.id.menu_splits)
        sosMenuItem = menu.findItem(R.id.menu_sos)
        // Both items are forced visible and route their clicks to onMenuItemClick on this
        // fragment.
        splitsMenuItem.isVisible = true
        splitsMenuItem.setOnMenuItemClickListener(this)
        sosMenuItem.isVisible = true
        sosMenuItem.setOnMenuItemClickListener(this)
          super.onCreateOptionsMenu(menu,inflater)
        // Undoes the gif started in onAttach once the menu exists.
        if (mMenuVisibilityListener!= null) {
            mMenuVisibilityListener!!.setToolbarGif(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked only when the device is online.
        if (NetworkUtils.isOnline(requireContext())){
            AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidSupporterMessageScreen)
        }
    }

}
