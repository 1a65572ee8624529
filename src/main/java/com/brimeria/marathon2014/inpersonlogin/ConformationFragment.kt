/*
 * Shows a confirmation screen for an in-person runner, with one pager page per runner, and offers
 * logout from the toolbar. onCreate reads the "data", "stravaUrl" and "flag" arguments, and
 * onCreateView binds the views. onViewCreated then wires the presenter, stores the runner event
 * and fills the tabbed pager, either from the runner list or with a single page when the saved
 * "spactor_participant" flag is set. A ViewFlipper switches between content, progress and error.
 * Confirming logout while online clears the saved login preferences and replaces the screen with
 * InPersonLoginFragment.
 */
package com.brimeria.marathon2014.inpersonlogin

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.inpersonlogin.beans.ConfirmationUserResponse
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView

class ConformationFragment : AbstractFragment(), MenuItem.OnMenuItemClickListener, IVRView {

    /**
     * When false, onViewCreated fills the pager only for a "physicalRunner" event; true fills it
     * for any event.
     */
    private var flag: Boolean? = false

    private var mPresenter: IVRPresenter? = null

    private lateinit var splitsMenuItem: MenuItem
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null

    private lateinit var viewFlipperConfirmation: ViewFlipper
    private lateinit var tabs: TabLayout
    private lateinit var viewPagerConfirmation: ViewPager
    private lateinit var tvErrorMessage: TextView
    private lateinit var ivRefresh: ImageView

    private var confirmationUser: ConfirmationUserResponse? = null
    private var stravaUrl: String? = null

    /**
     * The host activity must be a BaseActivity, or the cast throws; the title is set only when the
     * host has a support action bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity as BaseActivity?
        val actionBar = activity!!.supportActionBar
        if (actionBar != null) {
            ViewUtils.customizeActionBar(
                requireContext(), resources.getString(R.string.txt_confirm_form), actionBar
            )
        }
        // Each argument is read only when present, so missing keys keep the field defaults; a
        // value of another type makes its cast throw.
        if (arguments?.get("data") != null)
            confirmationUser = arguments?.get("data") as ConfirmationUserResponse?
        if (arguments?.get("stravaUrl") != null)
            stravaUrl = arguments?.get("stravaUrl") as String?
        if (arguments?.get("flag") != null)
            flag = arguments?.get("flag") as Boolean?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_confirmation_with_tabs, container, false)
        setUpViews(view)
        return view
    }

    /**
     * setup MVP components
     */
    private fun setupMVP() {

        // The order matters: VRModel needs the presenter, and the presenter only gets its model
        // afterwards, so the two refer to each other.
        mPresenter = VRPresenter(this)
        val vrModel: VRModel = VRModel(mPresenter!!)
        mPresenter!!.setModel(vrModel)
    }

    override fun onResume() {
        super.onResume()

        // A null check covers only a detached fragment; a host of any other non-null type makes
        // this cast throw.
        val drawer: MainActivityWithDrawer? = activity as MainActivityWithDrawer?
        if (drawer != null) {

            drawer.hideToolbarShadow(false)
        }

        // On every resume while offline, the flipper jumps to the error page. This replaces
        // whatever page was shown before.
        if (!NetworkUtils.isOnline(mContext)) {
            val resources: Resources? = mContext?.getResources()
            showError(resources?.getString(R.string.error_no_internet_connectivity))
        }
    }

    /**
     * The flipper pages are 0 for content, 1 for progress and 2 for error; these IVRView callbacks
     * only switch pages, and showError also sets the message text.
     */
    override fun showData() {
        viewFlipperConfirmation.displayedChild = 0
    }

    override fun showError(message: String?) {
        viewFlipperConfirmation.displayedChild = 2
        tvErrorMessage.text = message
    }

    override fun showProgress() {
        viewFlipperConfirmation.displayedChild = 1
    }

    /**
     * Binds the lateinit views; it must run before any show call or pager setup, which
     * onCreateView guarantees by calling it ahead of onViewCreated.
     */
    private fun setUpViews(v: View?) {
        viewFlipperConfirmation = v!!.findViewById(R.id.view_flipper_confirmation)
        tabs = v.findViewById(R.id.tabs)
        viewPagerConfirmation = v.findViewById(R.id.viewpager_confirmation)
        tvErrorMessage = v.findViewById(R.id.tv_common_error_message)
        ivRefresh = v.findViewById(R.id.iv_common_refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Setup MVP
         */
        setupMVP()

        // The runner event is saved before the branch, so it is stored even when nothing is shown;
        // with flag false and an event such as "virtualRunner", the pager stays empty.
        confirmationUser?.let { confirmationUser ->
            LibrarySharedPreferenceManager.saveStringDataInPref(
                mContext,
                "runner_event_nyc_2023",
                confirmationUser.runnerEvent
            )
            if (flag == false) {
                if (confirmationUser.runnerEvent == "physicalRunner")
                    setDataForPhysicalRunner(confirmationUser)
            } else {
                setDataForPhysicalRunner(confirmationUser)
            }
        } ?: run {
            // Without confirmation data, a single argument-less child page is shown only for the
            // saved spectator flag; showData is not called on this path.
            if (SharedPreferenceManager.getSavedBooleanDataFromPref(
                    mContext,
                    "spactor_participant"
                )
            ) {

                val adapter = ConfirmationAdapter(childFragmentManager)
                adapter.addFragment(ConfirmationChildFragment())
                viewPagerConfirmation.setAdapter(adapter)
                tabs.setupWithViewPager(viewPagerConfirmation)
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The listener is kept only when the host implements ToolbarMenuVisibilityListener;
            // otherwise it stays null and the later setToolbarGif call is skipped.
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The splits item is forced visible and routed to onMenuItemClick, which is the only item
     * given this listener here.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.vr_logout, menu)
        splitsMenuItem = menu.findItem(R.id.menu_splits)
        splitsMenuItem.isVisible = true
        splitsMenuItem.setOnMenuItemClickListener(this)
        super.onCreateOptionsMenu(menu, inflater)
        mMenuVisibilityListener?.setToolbarGif(false)
    }

    /**
     * Every click routed here opens the logout confirmation; returning true marks the click as
     * consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {

        var msg = getString(R.string.are_you_sure_you_want_to_logout)
        var positivebtn = getString(R.string.logout)
        showAlertDialog(msg, positivebtn, "logout")

        return true
    }

    /**
     * Only the value "logout" in the third parameter makes the positive button run the logout
     * path; any other value just closes the dialog. mContext must be non-null, or the first line
     * throws.
     */
    private fun showAlertDialog(
        msg: String, positivebtn: String, logout: String
    ) {
        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The display width sizes the dialog at six sevenths of the screen, e.g. 1080 px gives
        // 6*1080/7 = 925 px after integer division.
        val width = (mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
        val view: View? = View.inflate(mContext, R.layout.vr_start_confirmation_popup, null)

        val tvMsg = view?.findViewById<TextView>(R.id.tv_race)
        val btnPositive = view?.findViewById<Button>(R.id.tv_positive)
        val btnNegative = view?.findViewById<Button>(R.id.tv_negative)
        val close = view?.findViewById<ImageView>(R.id.iv_close)
        val RobotoMedium =
            mContext?.let { ResourcesCompat.getFont(it, R.font.roboto_medium) }
        val RobotoBlack =
            mContext?.let { ResourcesCompat.getFont(it, R.font.roboto_black) }


        btnPositive?.setTypeface(RobotoBlack)
        btnNegative?.setTypeface(RobotoBlack)
        tvMsg?.setTypeface(RobotoMedium)

        tvMsg?.setText(msg)

        if (btnPositive != null) {
            btnPositive.setText(positivebtn)
        }


        // The dialog is dismissed first, so it closes on every path, including the offline one,
        // where nothing is cleared.
        btnPositive?.setOnClickListener {
            dialog.dismiss()

            if (logout == "logout") {

                // When offline, the tap does nothing beyond closing the dialog, and the saved
                // login data stays.
                if (NetworkUtils.isOnline(mContext!!)) {

                    // A read failure is caught so logout still goes ahead; the catch clears and
                    // navigates, then returns.
                    var confUserData: ConfirmationUserResponse? = null
                    try {
                        confUserData = LibrarySharedPreferenceManager.getSavedDataInPref(
                            requireContext(),
                            "runnerObj_2023",
                            ConfirmationUserResponse::class.java
                        ) as ConfirmationUserResponse
                    } catch (e: Exception) {
                        try {
                            confUserData = null
                            clearDataMoveToLogin()
                            return@setOnClickListener
                        } catch (e: Exception) {
                            e.printStackTrace()
                            clearDataMoveToLogin()
                            return@setOnClickListener
                        }


                    }

                    try {
                        // A "physicalRunner" event and every other outcome both end in a single
                        // clear-and-navigate; the return keeps the call below from running a
                        // second time.
                        if (confUserData?.runnerEvent == "physicalRunner") {
                            clearDataMoveToLogin()
                            return@setOnClickListener
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }

                    // This runs on every online logout not already handled above, so each tap
                    // clears and navigates once.
                    clearDataMoveToLogin()


                }
            }
        }

        btnNegative?.setOnClickListener {
            dialog.dismiss()
        }

        close?.setOnClickListener {
            dialog.dismiss()
        }

        // Back presses and outside touches cannot close the dialog, so only the positive, negative
        // and close controls dismiss it.
        dialog.setCancelable(false)

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));


        // Window sizing comes after setContentView, so the width of 6/7 of the display and the
        // wrapped height apply to the inflated layout.
        dialog.getWindow()?.setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * The transaction replaces the activity-level drawer container rather than this fragment's own
     * views, and goes on the back stack under "Virtual Run".
     */
    private fun moveToLoginFragment() {
        val fragment: Fragment = InPersonLoginFragment()
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.rl_container_main_activity_drawer, fragment).addToBackStack("Virtual Run")
            .commit()
    }

    /**
     * Holds fragment instances in a list; getItem returns the same instance for a position, and
     * only the current page is resumed. Every page must be added before the adapter is set on the
     * pager.
     */
    inner class ConfirmationAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(
        fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment) {
            mFragmentList.add(fragment)
        }
    }

    /**
     * runnerList must be non-null, or the `!!` throws. One runner hides the tabs, and three
     * runners give three tabs. An empty list leaves the tab visibility as it was and the pager
     * empty.
     */
    private fun setDataForPhysicalRunner(it: ConfirmationUserResponse) {
        showData()

        val adapter = ConfirmationAdapter(childFragmentManager)
        if (it.runnerList!!.size == 1) {
            tabs.visibility = View.GONE
        } else if (it.runnerList!!.size > 1) {
            tabs.visibility = View.VISIBLE
        }
        for (runner in it.runnerList!!) {
            adapter.addFragment(ConfirmationChildFragment.newInstance(runner))
        }
        viewPagerConfirmation.adapter = adapter
        tabs.setupWithViewPager(viewPagerConfirmation)
    }

    /**
     * Resets the login state: token, refreshToken, athleteID and the runnerObj_2023 object are
     * stored as null, the login flags as false and "coming_from" as empty. Navigation happens only
     * after all of these writes.
     */
    private fun clearDataMoveToLogin() {
        LibrarySharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            "loginTextChange",
            false
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "token",
            null
        )
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "show_pop", false)
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "coming_from",
            ""
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "refreshToken",
            null
        )
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "login", false)
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "login_nyrr", false)
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            "spactor_participant",
            false
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "athleteID",
            null
        )
        LibrarySharedPreferenceManager.saveDataInPref(
            mContext,
            "runnerObj_2023",
            null
        )
        moveToLoginFragment()
    }
}
