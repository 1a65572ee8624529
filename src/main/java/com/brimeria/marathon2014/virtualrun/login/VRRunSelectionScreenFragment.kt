/*
 * Shows the race-details selection screen, where the runner picks a virtual run, a practice (test)
 * run or live-location sharing. Each choice swaps a new fragment into the drawer activity's
 * container and adds a back-stack entry. The fragment builds a presenter/model pair in onCreate
 * and acts as their view: it requests the supporter live-tracking status on every resume, sends
 * logout from a confirmation dialog and gets results back through IVRView callbacks. A logout
 * success, or a failure that reads as unauthorised, clears saved tokens, run-timer preferences and
 * the local run-history tables. Whether the logout menu item shows and which practice screen opens
 * both depend on preferences and on history repositories created in onViewCreated.
 */
package com.brimeria.marathon2014.virtualrun.login

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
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
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager.saveStringDataInPref
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager.getSavedBooleanDataFromPref
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager.saveBooleanDataInPref
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager.saveLongDataInPref
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrFragmentRunSelectionScreenBinding
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import com.brimeria.marathon2014.virtualrun.common.MovetoLogoutClickListener
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStatusResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatus
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView
import com.brimeria.marathon2014.virtualrun.vr.current_location_db.CurrentLocationRepositiry
import com.brimeria.marathon2014.virtualrun.vr.history_db.LocationSlotRepository
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualRunHistoryRepository
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository
import com.brimeria.marathon2014.virtualrun.vr.service.FinishStatus
import com.brimeria.marathon2014.virtualrun.vr_testrun.history_db.VirtualUserRunHistoryRepository_TestRun
import com.brimeria.marathon2014.virtualrun.vr_testrun.view.VRTestProfileFragment
import com.brimeria.marathon2014.virtualrun.vr_testrun.view.VirtualRunForegroundFragment_TestRun

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Serves as the presenter's view and as the click handler for both toolbar items, so
 * onMenuItemClick has to tell SOS apart from logout by item id.
 */
class VRRunSelectionScreenFragment : AbstractFragment(), IVRView, MenuItem.OnMenuItemClickListener {
    /**
     * Assigned in onCreateOptionsMenu and always made visible there, unlike the logout item.
     */
    private lateinit var sosMenuItem: MenuItem
    /**
     * Stays null unless the host activity implements ToolbarMenuVisibilityListener, so every use
     * goes through a safe call.
     */
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null

    /**
     * Assigned in onCreateView. Any binding access before that, such as a presenter callback
     * arriving earlier, throws because the property is lateinit.
     */
    private lateinit var _binding: VrFragmentRunSelectionScreenBinding
    private val binding: VrFragmentRunSelectionScreenBinding get() = _binding
    /**
     * Created in onViewCreated and read by showLogoutoption. While it is null, the safe calls
     * treat the virtual-run history as empty.
     */
    var repositoryHistory: VirtualUserRunHistoryRepository? = null
    /**
     * The host activity must implement MovetoLogoutClickListener. If it does not, the cast in
     * onAttach throws, the exception is only logged and the field stays unset, so
     * moveToLoginFragment would then fail.
     */
    private lateinit var clickListener: MovetoLogoutClickListener
    private lateinit var splitsMenuItem: MenuItem
    /**
     * Set by setupMVP in onCreate, so the presenter already exists when onResume and the dialog
     * use it.
     */
    private var mPresenter: IVRPresenter? = null
    /**
     * Holds practice-run history and feeds navigateToVirtualTestRun, which drives both the menu
     * visibility and the practice-screen choice.
     */
    private var repositoryHistoryTestRun: VirtualUserRunHistoryRepository_TestRun? = null
    /**
     * Filled from the first RunnerInfo in a checkpoint response and used only to gate the
     * practice-run button.
     */
    private var runnerInfoPhysicalRunner: RunnerInfo? = null
    /**
     * Request code given to ActivityCompat.requestPermissions for the fine-location request.
     */
    private val myPermissionsRequestCallback = 99

    /**
     * Binds the host's callbacks as soon as the fragment attaches. Any failure is logged instead
     * of crashing, and whatever was assigned before it stays in place.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            clickListener = context as MovetoLogoutClickListener
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context as ToolbarMenuVisibilityListener
                // Turns off the toolbar GIF for this screen. It is done again in
                // onCreateOptionsMenu and onResume because other screens may switch it back on.
                mMenuVisibilityListener?.setToolbarGif(false)
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Sets window behaviour and the action-bar title. It then builds the presenter, which must
     * exist before onResume asks it for live-tracking status.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window rather than resizing it when the soft keyboard opens.
        mContext.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        try {
            // Drops FLAG_SECURE, which another screen may have set, so this screen can be
            // captured. Any exception is ignored.
            mContext.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (ex: Exception) {

        }

        (activity as BaseActivity).supportActionBar?.let {
            // Sets the action-bar title to the race-details string. Nothing happens if the host
            // activity has no support action bar.
            ViewUtils.customizeActionBar(
                requireContext(),
                resources.getString(R.string.my_race_details_text),
                it
            )
        }


        setupMVP()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = VrFragmentRunSelectionScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Repositories are created with the view, so showLogoutoption and navigateToVirtualTestRun
        // can read them when the options menu is built.
        repositoryHistory = VirtualUserRunHistoryRepository(requireContext())
        repositoryHistoryTestRun = VirtualUserRunHistoryRepository_TestRun(requireActivity())


        setOnClickListners()
        // Only the virtual-run panel is shown. The physical-runner panel stays hidden even though
        // setOnClickListners wires its handlers as well.
        binding.incVrSelection.root.visibility = View.VISIBLE
        binding.incPrSelection.root.visibility = View.GONE


    }

    /**
     * Links the presenter to this view and to a model that holds the presenter, so model results
     * flow back through the presenter into the IVRView callbacks below.
     */
    private fun setupMVP() {
        val presenter = VRPresenter(this)
        presenter.setModel(VRModel(presenter))
        mPresenter = presenter
    }

    /**
     * Each destination has three tap targets (row, icon and text), and all three log the same
     * analytics event and navigate the same way. Analytics runs only when online and its failures
     * are only logged. Navigation happens whatever the connection state.
     */
    private fun setOnClickListners() {
        with(binding.incVrSelection) {
            this.llVirtualRun.setOnClickListener {
                if (NetworkUtils.isOnline(activity)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidMyRaceDetailVirtualRunButton
                        )
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }

                // Called without runner info, so the profile fragment gets no arguments.
                moveToVirtualProfileFragment()
            }

            this.llPracticeRun.setOnClickListener {
                if (NetworkUtils.isOnline(activity)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidMyRaceDetailPracticeRunButton
                        )
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
                // Opens either the ongoing practice run or the practice profile, depending on
                // navigateToVirtualTestRun.
                moveToVirtualProfileFragmentTestRun()
            }

            this.ibVirtualRun.setOnClickListener {
                if (NetworkUtils.isOnline(activity)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidMyRaceDetailVirtualRunButton
                        )
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
                moveToVirtualProfileFragment()
            }

            this.tvVirtualRun.setOnClickListener {
                if (NetworkUtils.isOnline(activity)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidMyRaceDetailVirtualRunButton
                        )
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
                moveToVirtualProfileFragment()
            }

            this.ibPracticeRun.setOnClickListener {
                if (NetworkUtils.isOnline(activity)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidMyRaceDetailPracticeRunButton
                        )
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
                moveToVirtualProfileFragmentTestRun()
            }

            this.tvPracticeRun.setOnClickListener {
                if (NetworkUtils.isOnline(activity)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidMyRaceDetailPracticeRunButton
                        )
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
                moveToVirtualProfileFragmentTestRun()
            }

            this.llGpsPermission.setOnClickListener {
                if (NetworkUtils.isOnline(activity)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidMyRaceDetailShareLiveLocation
                        )
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
                // Opens supporter selection for sharing live location.
                moveToSupporterSelectionFragment()
            }


            this.ibGpsPermission.setOnClickListener {
                if (NetworkUtils.isOnline(activity)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidMyRaceDetailShareLiveLocation
                        )
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
                moveToSupporterSelectionFragment()
            }
            this.tvGpsPermission.setOnClickListener {
                // Checks connectivity with requireContext() rather than activity. This throws only
                // if the fragment is detached, which cannot happen while its view receives clicks.
                if (NetworkUtils.isOnline(requireContext())) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidMyRaceDetailShareLiveLocation
                        )
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
                moveToSupporterSelectionFragment()
            }
        }




        // Handlers for the physical-runner panel. Three of them show only a fixed "module
        // disabled" toast, and just the GPS row expands or collapses.
        with(binding.incPrSelection) {

            // The event is tracked when online, and analytics exceptions are swallowed without
            // logging.
            this.ibGpsPermission.setOnClickListener {
                if (NetworkUtils.isOnline(activity)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidPhysicalRunnerGpsLocationTracking
                        )

                    } catch (ex: Exception) {

                    }
                }

                // Expand or collapse the GPS permission section and turn the arrow accordingly
                if (llGpsPermissionToggle.visibility == View.VISIBLE) {
                    llGpsPermissionToggle.visibility = View.GONE
                    ivArrow.rotation = 0F
                } else {
                    llGpsPermissionToggle.visibility = View.VISIBLE
                    ivArrow.rotation = 270f
                }
            }
            // Only shows a toast; the switch's own checked state is not read or changed here.
            this.switchGps.setOnClickListener {

                Toast.makeText(
                    activity,
                    "Module disabled, specific to london.",
                    Toast.LENGTH_LONG
                ).show()


            }

            // Tracks the event-info analytics event, then shows the same "module disabled" toast
            // as the other rows.
            this.llEventInformation.setOnClickListener {
                if (NetworkUtils.isOnline(activity)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidPhysicalRunnerSelectionEventInfo
                        )
                    } catch (ex: Exception) {

                    }
                }
                Toast.makeText(
                    activity,
                    "Module disabled, specific to london.",
                    Toast.LENGTH_LONG
                ).show()
            }

            // Unlike its neighbours, this row logs no analytics event before the toast.
            this.llMyResult.setOnClickListener {

                Toast.makeText(
                    activity,
                    "Module disabled, specific to london.",
                    Toast.LENGTH_LONG
                ).show()

            }
        }

    }


    /**
     * Parses in the device's default time zone even though the name says UTC. It returns null when
     * the text does not match the pattern.
     */
    private fun getUTCSDate(_joinDate: String, _format: String): Date? {

        var myDate: Date? = null

        try {
            val sdf = SimpleDateFormat(_format)
            sdf.timeZone = TimeZone.getDefault()
            myDate = sdf.parse(_joinDate)
        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: ${e.message}")
        }

        return myDate

    }

    /**
     * Delegates unchanged to getUTCSDate and returns its result.
     */
    private fun getDDMMYYDateFormatDifference(_joinDate: String, _format: String): Date? {

        return getUTCSDate(_joinDate, _format)

    }


    /**
     * Inflates the logout menu, in which the item with id menu_splits acts as the logout action.
     * SOS is always shown. The logout item's visibility comes from showLogoutoption, which needs
     * the repositories from onViewCreated. Both items route clicks to onMenuItemClick.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.vr_logout, menu)
        splitsMenuItem = menu.findItem(R.id.menu_splits)
        sosMenuItem = menu.findItem(R.id.menu_sos)
        sosMenuItem.isVisible = true
        sosMenuItem.setOnMenuItemClickListener(this)
        splitsMenuItem.isVisible = showLogoutoption()
        splitsMenuItem.setOnMenuItemClickListener(this)
        super.onCreateOptionsMenu(menu, inflater)
        mMenuVisibilityListener?.setToolbarGif(false)
    }

    /**
     * For a virtual run it returns false only when history rows exist, finish rows exist and
     * RUNNER_STATUS is not "F". Example: two history rows, one finish row and status "S" give
     * false; the same data with status "F" gives true; no history gives true. For a non-virtual
     * user, logout is hidden only while a practice run is recorded but unfinished.
     */
    private fun showLogoutoption(): Boolean {


        if (SharedPreferenceManager.getSavedBooleanDataFromPref(
                requireContext().applicationContext,
                "is_virtual_run"
            )
        ) {
            // Hidden only while a recorded virtual run has finish data but the runner is not marked finished
            val repositoryHistoryData = repositoryHistory?.fetchFirstAndLast()
            if (repositoryHistoryData?.isNotEmpty() == true) {
                val repositoryHistoryFinish = repositoryHistory?.fetchFinishData()
                if (repositoryHistoryFinish?.isNotEmpty() == true &&
                    getSavedStringOnlyDataFromPrefForData(
                        requireContext().applicationContext,
                        "RUNNER_STATUS"
                    ) != "F"
                )
                    // Hides logout while a finished virtual run has not yet been marked finished
                    // in the saved status.
                    return false
            }
            return true
        } else {
            if (navigateToVirtualTestRun())
                return false
            else {
                return true
            }
        }


    }

    /**
     * Shows the server message, clears the token, the refresh token and the login flag, and wipes
     * local run data. Only then does it hand navigation to the host, so the login screen starts
     * from a logged-out state.
     */
    override fun onGpslogoutResponceSucess(message: String?) {
        hideProgress()
        Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_SHORT
        ).show()
        saveStringDataInPref(requireContext(), "token", null)
        saveStringDataInPref(requireContext(), "refreshToken", null)
        saveBooleanDataInPref(requireContext(), "login", false)

        deleteAllData()

        moveToLoginFragment()
    }


    /**
     * Resets run-timer preferences to zero or false, including the flag keyed by
     * FinishStatus.P.toString(). It then empties the current-location, history, splits,
     * history-paging and location-slot tables. Fresh repositories on the application context are
     * used rather than the fields. Practice-run history is not cleared here.
     */
    private fun deleteAllData() {
        saveLongDataInPref(requireContext(), "startTime", 0)
        saveLongDataInPref(requireContext(), "startElapsedTime", 0)
        saveLongDataInPref(requireContext(), "timeBuff", 0)
        saveBooleanDataInPref(requireContext(), "ISPAUSED", false)
        saveLongDataInPref(requireContext(), "active time", 0)
        saveBooleanDataInPref(requireContext(), "RUNSTARTED", false)
        saveLongDataInPref(requireContext(), "startTimeMillis", 0)
        saveBooleanDataInPref(requireContext(), FinishStatus.P.toString(), false)
        val repositoyHistory =
            VirtualUserRunHistoryRepository(requireContext().applicationContext)
        val repositoryHistoryPaging =
            VirtualRunHistoryRepository(requireContext().applicationContext)
        val locationSlotRepository =
            LocationSlotRepository(requireContext().applicationContext)
        val currentLocationRepositiry =
            CurrentLocationRepositiry(requireContext().applicationContext)
        currentLocationRepositiry.deleteAllData()
        repositoyHistory.deleteAllData()
        repositoyHistory.deleteAllSplits()
        repositoryHistoryPaging.deleteAllData()
        locationSlotRepository.deleteAllData()
    }

    private fun moveToLoginFragment() {
        // Delegates to the host via the listener bound in onAttach.
        clickListener.moveToLoginFragment_vr()

    }

    /**
     * Always shows the error. The session and local data are cleared only when the message
     * contains "unauth" in any case or the code is 401. For example, "Unauthorized token" with
     * code 500 still clears them, while "Timeout" with code 500 keeps them. After clearing, the
     * drawer shows the virtual-run menu entry instead of calling moveToLoginFragment.
     */
    override fun onGpslogoutResponceFailure(errorMessage: String?, code: Int) {
        hideProgress()
        Toast.makeText(
            requireContext(),
            errorMessage,
            Toast.LENGTH_SHORT
        ).show()

        if (errorMessage?.lowercase(Locale.getDefault())
                ?.contains("unauth") == true || code == 401
        ) {
            saveStringDataInPref(requireContext(), "token", null)
            saveStringDataInPref(requireContext(), "refreshToken", null)
            saveBooleanDataInPref(requireContext(), "login", false)
            deleteAllData()
            (activity as MainActivityWithDrawer?)?.displayView(R.id.menu_virtual_run)
        }

    }

    /**
     * SOS opens its activity. Every other item is treated as logout. For virtual runners, logout
     * is offered only when RUNNER_STATUS is "NS" or "F"; any other value, such as "S", shows a
     * toast instead. Non-virtual users always get the confirmation dialog. The method returns true
     * so the click counts as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_sos) {
            startActivity(
                Intent(
                    requireContext(),
                    SOSMainActivity::class.java
                )
            )
        } else {

            val isVirtual = getSavedBooleanDataFromPref(
                requireContext().applicationContext,
                "is_virtual_run"
            )
            if (isVirtual) {

                var runnerStatus  =getSavedStringOnlyDataFromPrefForData(
                    requireContext().applicationContext,
                    "RUNNER_STATUS"
                )
                if (runnerStatus == "NS" ||
                    runnerStatus == "F"

                ) {
                    val msg: String = getString(R.string.are_you_sure_you_want_to_logout)
                    val btnTxt: String = getString(R.string.logout)
                    showAlertDialog(msg, btnTxt, "logout")
                }

                else{
                    Toast.makeText(requireContext(), "Run has already started, cannot logout.",
                        Toast.LENGTH_LONG).show()
                }
            }
            else {
                val msg: String = getString(R.string.are_you_sure_you_want_to_logout)
                val btnTxt: String = getString(R.string.logout)
                showAlertDialog(msg, btnTxt, "logout")
            }
        }
        return true
    }


    /**
     * Arguments are attached only when runnerInfo is non-null. Every caller in this class omits
     * it, so the profile gets no arguments. changeHamburger is called before the transaction, with
     * the fragment about to be shown.
     */
    private fun moveToVirtualProfileFragment(runnerInfo: RunnerInfo? = null) {
        val virtualRunProfileFragment: Fragment = VRProfileFragment()
        (activity as MainActivityWithDrawer).changeHamburger(false, virtualRunProfileFragment)
        val bundle = Bundle()
        if (runnerInfo != null) {
            bundle.putParcelable("RUNNER_INFO", runnerInfo)
            virtualRunProfileFragment.arguments = bundle
        }
        // Replaces the drawer container and keeps this screen on the back stack, so Back returns
        // to the selection screen.
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        ft.replace(R.id.rl_container_main_activity_drawer, virtualRunProfileFragment)
            .addToBackStack("Virtual Run").commit()
    }

    /**
     * Same replace-and-back-stack pattern, using the "GPS PERMISSION" entry name.
     */
    private fun moveToSupporterSelectionFragment() {
        val supporterSelection: Fragment = VRSupportersSelectionFragment()
        (activity as MainActivityWithDrawer).changeHamburger(false, supporterSelection)
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        ft.replace(R.id.rl_container_main_activity_drawer, supporterSelection)
            .addToBackStack("GPS PERMISSION").commit()
    }

    /**
     * A recorded but unfinished practice run resumes the foreground run screen. Otherwise the
     * practice profile opens.
     */
    private fun moveToVirtualProfileFragmentTestRun() {
        val virtualRunProfileFragment: Fragment
        if (navigateToVirtualTestRun()) {
            virtualRunProfileFragment = VirtualRunForegroundFragment_TestRun()
        } else {
            virtualRunProfileFragment = VRTestProfileFragment()
        }

        (activity as MainActivityWithDrawer).changeHamburger(false, virtualRunProfileFragment)

        val ft = requireActivity().supportFragmentManager.beginTransaction()
        ft.replace(R.id.rl_container_main_activity_drawer, virtualRunProfileFragment)
            .addToBackStack("Virtual Test Run").commit()
    }


    /**
     * Builds a title-less custom dialog that neither Back nor an outside tap can cancel, so only
     * its three buttons close it. The positive button acts only when status is "logout".
     */
    private fun showAlertDialog(msg: String, positivebtn: String, status: String) {
        var dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val manager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager


        // Screen width in pixels, used below to size the dialog.
        val width = manager.defaultDisplay.width
        @SuppressLint("InflateParams") val view: View =
            View.inflate(requireContext(), R.layout.vr_start_confirmation_popup, null)

        val tvDialogMessage: TextView = view.findViewById(R.id.tv_race)

        val btnPositive: Button = view.findViewById(R.id.tv_positive)
        val btnNegative: Button = view.findViewById(R.id.tv_negative)
        val imgClose: ImageView = view.findViewById(R.id.iv_close)

        // Medium weight is used for the message and black weight for both buttons.
        val typefaceReg = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_black)
        btnPositive.setTypeface(typeface)
        btnNegative.setTypeface(typeface)
        tvDialogMessage.setTypeface(typefaceReg)

        tvDialogMessage.text = msg
        btnPositive.text = positivebtn

        // Dismisses first. If offline, nothing more happens, and no logout or message follows.
        // When online, it tracks the event, shows progress and sends logout with the saved token.
        // The presenter's reply arrives in onGpslogoutResponceSucess or
        // onGpslogoutResponceFailure.
        btnPositive.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            if (status == "logout") {
                if (NetworkUtils.isOnline(requireContext())) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidVirtualRunLogoutButton
                        )
                        showProgress()
                        mPresenter?.logOut(
                            getSavedStringOnlyDataFromPrefForData(
                                MyApp.getContext(), "token"
                            )
                        )
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }
            }

        })

        btnNegative.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })

        imgClose.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })

        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //***note change this width by dividing it by more to show popup window smaller
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()


    }

    // True when a test run has been recorded but not finished yet
    private fun navigateToVirtualTestRun(): Boolean {
        // A null repository counts as zero rows. Example: three rows with an empty finish list
        // give true; three rows with one finish row give false. A null finish list does not equal
        // size 0, so it also gives false.
        val count = repositoryHistoryTestRun?.fetchCount() ?: 0
        var isStop = false
        if (count > 0) {
            val finishData = repositoryHistoryTestRun?.fetchFinishData()
            if (finishData?.size == 0) {
                isStop = true
            }
        }

        return isStop
    }

    /**
     * Unlike logout success, this clears only the token and the login flag. The refresh token and
     * local run data stay.
     */
    override fun onrestartResponseSuccess(respoce: VRStatusResponce?) {
        super.onrestartResponseSuccess(respoce)
        hideProgress()
        saveStringDataInPref(requireContext(), "token", null)
        saveBooleanDataInPref(requireContext(), "login", false)
        moveToLoginFragment()

    }

    /**
     * Only hides progress and shows the error; the saved session is unchanged.
     */
    override fun onrestartFailure(error: String?) {
        super.onrestartFailure(error)
        hideProgress()
        Toast.makeText(
            requireContext(),
            error,
            Toast.LENGTH_LONG
        ).show()

    }

    /**
     * Sends the request with the saved token. The result returns through
     * onCheckPointsResponseSuccess.
     */
    fun getCheckpoints(checkpointInput: CheckpointInput) {
        mPresenter?.getCheckpoints(
            checkpointInput,
            getToken()
        )
    }

    /**
     * Reads the first RunnerInfo and gates the practice button on its completion value. Example:
     * 100 or more hides the overlay and enables the button, while 99.5 shows it and disables the
     * button. A null value leaves both unchanged.
     */
    override fun onCheckPointsResponseSuccess(checkpointresult: CheckpointResult?) {
        super.onCheckPointsResponseSuccess(checkpointresult)
        hideProgress()
        runnerInfoPhysicalRunner = checkpointresult?.RunnerInfo?.get(0)
        if (runnerInfoPhysicalRunner?.percentCompleted != null) {
            if ((runnerInfoPhysicalRunner?.percentCompleted!!.toDouble()) >= 100) {
                binding.incPrSelection.viewDisabled.visibility = View.GONE
                binding.incPrSelection.ibPracticeRun.isEnabled = true
            } else {
                binding.incPrSelection.viewDisabled.visibility = View.VISIBLE
                binding.incPrSelection.ibPracticeRun.isEnabled = false
            }


        }
    }

    /**
     * Does nothing when fine location is already granted. If the user has declined before, a
     * dialog sends them to the app's system settings page. Otherwise the system permission prompt
     * is shown with myPermissionsRequestCallback.
     */
    private fun checkLocationPermission() {
        val accessFinePermissionStatus = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (accessFinePermissionStatus != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.common_request_permission))
                    .setMessage(getString(R.string.virtual_run_location_need_description))
                    .setPositiveButton(
                        getString(R.string.common_ok)
                    ) { dialog: DialogInterface?, which: Int ->
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri =
                            Uri.fromParts("package", requireContext().packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                    .create()
                    .show()
            } else {
                ActivityCompat.requestPermissions(
                    mContext,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    myPermissionsRequestCallback
                )
            }
        }
    }

    /**
     * Reads the token saved at login; logout paths overwrite it with null.
     */
    private fun getToken(): String {
        return getSavedStringOnlyDataFromPrefForData(requireContext(), "token")
    }

    /**
     * Covers the screen with the progress overlay. Each presenter callback hides it again.
     */
    override fun showProgress() {
        binding.progressBar.root.visibility = View.VISIBLE
    }

    /**
     * Public so presenter callbacks and the logout flow can clear the overlay.
     */
    fun hideProgress() {
        binding.progressBar.root.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only passes the result to the superclass; the grant is not acted on here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * When online, it turns the toolbar GIF off and records the screen view. The live-tracking
     * status is requested on every resume regardless of connectivity. Any exception is logged so
     * the screen still resumes.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (NetworkUtils.isOnline(requireActivity())) {
                mMenuVisibilityListener?.setToolbarGif(false)
                AnalyticsUtil.trackScreen(
                    requireActivity(),
                    AnalyticScreens.AndroidMyRaceDetailsVRPRSelectionScreen
                )
            }

            mPresenter?.getSupporterLiveTracking(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(requireContext(), "token"))
        } catch (e: Exception) {
            Log.e("TAG", "onResume: ${e.message}")
        }

    }

    /**
     * Stores the runner's sharing flag under "live_location_sharing_status" through the
     * application context. Nothing is saved if that context is null.
     */
    override fun onSupporterLiveTrackingSuccess(obj: SupporterLiveStatus) {
        MyApp.getContext()?.let {
            saveBooleanDataInPref(
                it,
                "live_location_sharing_status",
                obj.runnerLiveSharingStatus
            )
        }
    }

    /**
     * On failure nothing changes, so any previously saved sharing flag stays as it was.
     */
    override fun onSupporterLiveTrackingFailure(mesg: String?) {
    }
}
