/*
 * Shows the practice-run profile screen: on each resume it reads the practice-run history
 * repository and either shows the finished run's summary, forwards to the live run fragment for a
 * run that was started but not finished, or shows the tips screen with a get-started button. The
 * start button wipes practice-run state from the database and preferences before moving on, and
 * the feedback box sends the final run data with device details through the presenter. Presenter
 * results come back through the IVRView callbacks, which hide the progress overlay and, on logout
 * or an unauthorized reply, clear tokens and login flags before navigating away. setupMVP in
 * onViewCreated wires the presenter that the buttons call, and the binding exists only after
 * onCreateView.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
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
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.DeviceDataUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.ResourceProvider
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.VRDateUtils
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrTestFragmentProfileBinding
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import com.brimeria.marathon2014.virtualrun.common.MovetoLogoutClickListener
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRRun
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUserDetails
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.IVRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView
import com.brimeria.marathon2014.virtualrun.vr.current_location_db.CurrentLocationRepositiry
import com.brimeria.marathon2014.virtualrun.vr.history_db.LocationSlotRepository
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualRunHistoryRepository
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository
import com.brimeria.marathon2014.virtualrun.vr.service.FinishStatus
import com.brimeria.marathon2014.virtualrun.vr_testrun.history_db.UserLocationHistory_TestRun
import com.brimeria.marathon2014.virtualrun.vr_testrun.history_db.VirtualUserRunHistoryRepository_TestRun
import com.brimeria.marathon2014.virtualrun.vr_testrun.service.FinishStatus_TestRun
import com.brimeria.marathon2014.virtualrun.vr_testrun.viewmodel.UserHistoryViewModel_TestRun
import com.brimeria.marathon2014.virtualrun.vr_testrun.viewmodel.VirtualRunViewModel_TestRun
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

class VRTestProfileFragment : AbstractFragment() ,
        IVRView,
        MenuItem.OnMenuItemClickListener{

    /**
     * Host activity that performs the move to the login screen after a successful logout; assigned
     * in onAttach.
     */
    private lateinit var clickListener: MovetoLogoutClickListener
    /**
     * Reads the lateinit backing field, so any access before onCreateView has inflated the layout
     * throws.
     */
    private val binding get() = _binding
    private lateinit var _binding: VrTestFragmentProfileBinding
    private lateinit var sosMenuItem: MenuItem
    private lateinit var splitsMenuItem: MenuItem
    /**
     * Stays null unless the host activity implements ToolbarMenuVisibilityListener, hence the safe
     * calls on it.
     */
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * Set by setupMVP; callers use safe calls, so a click before setup silently does nothing.
     */
    private var mPresenter: IVRPresenter? = null
    private var viewModel: UserHistoryViewModel_TestRun? =null
    /**
     * Practice-run history store that setdData, setDataFromDB, clearRunData and
     * navigateToVirtualTestRun all query; created in onViewCreated and rebuilt on each feedback
     * submit.
     */
    var repositoryHistory: VirtualUserRunHistoryRepository_TestRun?=null
    /**
     * Pattern for the UTC timestamps stored in history records, with a literal trailing Z.
     */
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Hours-and-minutes pattern with spaced colons, giving for example "14 : 05".
     */
    private val hhmmss= "HH : mm"
    private val ddMMMyyyy = "dd MMM yyyy"
    /**
     * Raw UTC time string of the last history record, kept by setDataFromDB.
     */
    private var endDateCertificate: String = ""
    private var virtualRunViewModel: VirtualRunViewModel_TestRun? = null
    /**
     * Distance of the finished run in kilometres, derived in setDataFromDB.
     */
    private var distanceCovered = 0.0

    companion object {
        @JvmStatic
        fun newInstance(userDetails: VRUserDetails): VRTestProfileFragment {
            val fragment = VRTestProfileFragment()
            val args = Bundle()
            args.putParcelable("user", userDetails)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must implement MovetoLogoutClickListener; a failed cast is caught and only
            // logged, and clickListener is then never assigned.
            clickListener = context as MovetoLogoutClickListener
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: "+e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume hides the keyboard and rebuilds the screen from the database, so coming
        // back from the run fragment shows the latest result.
        ViewUtils.hideKeyboard(mContext)
        if (NetworkUtils.isOnline(requireContext())){
            try {
                // Analytics failures are swallowed so they can't block the screen refresh below.
                AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidPracticeProfileScreen)
            } catch (e:Exception){

            }
        }
        setdData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Both the splits and SOS items send their clicks to onMenuItemClick on this fragment.
        inflater.inflate(R.menu.vr_logout, menu)
        splitsMenuItem = menu.findItem(R.id.menu_splits)
        splitsMenuItem.isVisible = true
        splitsMenuItem.setOnMenuItemClickListener(this)
        sosMenuItem = menu.findItem(R.id.menu_sos)
        sosMenuItem.isVisible = true
        sosMenuItem.setOnMenuItemClickListener(this)
        super.onCreateOptionsMenu(menu, inflater)
        // Tells the host toolbar to hide its animated image while this screen is shown.
        mMenuVisibilityListener?.setToolbarGif(false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the host is a BaseActivity; the cast throws otherwise. The action bar title is
        // set only when the bar exists.
        val activity = activity as BaseActivity
        val ab = activity.supportActionBar
        if (ab != null) {
            ViewUtils.customizeActionBar(
                requireContext(),
                resources.getString(com.brimeria.marathon2014.R.string.practice_run_text),
                ab
            )
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the same UserHistoryViewModel_TestRun is returned across
        // view re-creation while the fragment lives.
        viewModel = ViewModelProvider(
            this,
            CustomViewModelFactory(ResourceProvider(requireContext()))
        )[UserHistoryViewModel_TestRun::class.java]

        _binding = VrTestFragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * Ignores modelClass and always builds UserHistoryViewModel_TestRun, so it must only be used
     * to request that class.
     */
    class CustomViewModelFactory(private val resourceProvider: ResourceProvider) :
        ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserHistoryViewModel_TestRun(resourceProvider) as T
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before setdData runs in onResume, which reads history through it.
        repositoryHistory = VirtualUserRunHistoryRepository_TestRun(requireContext())
        setupMVP()

        // The button doubles as a two-step control: the first press (any other label) shows the
        // tips screen and relabels the button, and the press on "get started" opens the run.
        // Practice data is wiped on both presses.
        binding.btnRaceNow.setOnClickListener {
            clearRunData()
            if (binding.btnRaceNow.text.equals(getString(R.string.get_started))){
                moveToVirtualFragment()
            } else {
                setPractiveRunTipsScreen()
                try {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidProfileStartNewRunButton)
                } catch (e:Exception){
                    Log.d("TAG", "onAttach: "+e.message)
                }
            }
        }

        binding.incProfileContent.tvSubmit.setOnClickListener {
            try {
                if (NetworkUtils.isOnline(requireContext())){
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidPRFeedbackSubmitButton)
                }
            } catch (e:Exception)
            {
                Log.e("TAG", "onViewCreated: "+e.message )
            }
            // Rebuilt here so each submit reads the current final run records; the list may be
            // null and is passed on as is.
            repositoryHistory = VirtualUserRunHistoryRepository_TestRun(requireContext())
            val lastData: List<VRRun>? =repositoryHistory!!.fetchFinalDataService()

            // Reads the token from LibrarySharedPreferenceManager when SharedPreferenceManager's
            // lookup for "token" is not null; otherwise the token is null.
            val token: String? = if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(requireContext(), "token") !== null) LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(requireContext(), "token") else null
            val feedBack = binding.incProfileContent.etFeedback.text.toString()
            val osVersion = Build.VERSION.RELEASE
            val appVersion = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
            val deviceInfo = Build.VERSION.RELEASE
            val region: String = DeviceDataUtils.getRegion(requireContext())
            val device = Build.MANUFACTURER
            val model = Build.MODEL

            // Comma-joined platform string; deviceInfo and osVersion both come from
            // Build.VERSION.RELEASE, so the OS release appears twice, and manufacturer and model
            // are joined by two spaces.
            val platformInfo = "ANDROID, $osVersion, $appVersion, $deviceInfo, $region, $device  $model"

            // The overlay stays up until onFinalDataSubmissionSuccess or
            // onFinalDataSubmissionFailure hides it.
            showProgress()
            mPresenter?.submitFeedBack(token, lastData, feedBack, platformInfo)
        }
        binding.incProfileInfo.tvRunInfo.setOnClickListener{
            if (NetworkUtils.isOnline(requireContext())){
                try {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidPracticeRunViewTopTipsClick)
                } catch (e:Exception){
                    Log.d("TAG", "onAttach: "+e.message)
                }
            }
            showRaceInfoDialog()
        }

        // Opens the info dialog automatically only until showRaceInfoDialog has stored the flag
        // once.
        if (!SharedPreferenceManager.getSavedBooleanDataFromPref(requireContext(), "run_info_one_time_dialog", false)) {
            showRaceInfoDialog()
        }

        // Fills the runner header on the tips page from saved preferences; setdData fills the
        // matching header on the results page.
        binding.incProfileInfo.incRunner.tvName.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                requireContext().applicationContext,
                "runner_name")
        binding.incProfileInfo.incRunner.tvBib.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                requireContext().applicationContext,
                "bib")
        binding.incProfileInfo.incRunner.tvDistance.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                requireContext().applicationContext,
            "event")
    }

    /**
     * Flips the view switcher to the tips page (child 1) and sets the label that the start button
     * handler checks for.
     */
    private fun setPractiveRunTipsScreen() {
        binding.btnRaceNow.text =getString(R.string.get_started)
        binding.tvInfo.visibility = View.GONE
        binding.vf.displayedChild = 1
    }

    private fun clearRunData() {
        // A fresh view model is built on each call so its database can be cleared without one kept
        // in a field.
        virtualRunViewModel  = VirtualRunViewModel_TestRun(ResourceProvider(requireContext()))
        virtualRunViewModel?.initializeViewModelData()
        virtualRunViewModel?.clearDB()
        repositoryHistory?.deleteAllData()
        // Zeroes only the keys with the _test_run suffix plus TESTRUNSTARTED and the F finish
        // flag; the regular virtual-run keys are reset separately in deleteAllData.
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "starttime_test_run", 0L)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "startElapsedTime_test_run", 0L)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "timeBuff_test_run", 0L)
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "ISPAUSED_test_run", false)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "activetime_test_run", 0L)
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "TESTRUNSTARTED", false)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "startTimeMillis_test_run", 0L)
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext().applicationContext, "event_in_km_test_run", "0")
        SharedPreferenceManager.saveBooleanDataInPref(requireContext().applicationContext, FinishStatus_TestRun.F.toString(), false)
    }

    override fun onFinalDataSubmissionSuccess(result: Any?) {
        hideProgress()
        Toast.makeText(requireContext(), this.getString(R.string.feedback_sbmitted), Toast.LENGTH_LONG).show()
        binding.incProfileContent.etFeedback.setText("")
    }

    override fun onFinalDataSubmissionFailure(errorMessage: String?) {
        hideProgress()
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
        // Case-insensitive match, so a message such as "Unauthorized access" counts as a lost
        // session and clears both tokens and the login flag.
        val logout = errorMessage?.lowercase(Locale.getDefault())?.contains("unauth") == true
        if (logout){
        LibrarySharedPreferenceManager.saveStringDataInPref(
            requireContext(),
            "token",
            null
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            requireContext(),
            "refreshToken",
            null
        )
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "login", false)
        (activity as MainActivityWithDrawer?)?.displayView(R.id.menu_virtual_run)
        }
    }

    /**
     * Parses a UTC timestamp such as "2020-01-05T06:30:00.000Z" and formats it in the device time
     * zone with the given pattern. A missing or malformed string gives an empty result.
     */
    private fun getDDMMYYDateFormat(joinDate: String?, dateFormat: String) : String {
        val inputFormat = SimpleDateFormat(yyyyMMddTHHmmssSSSZ)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        var sDate: Date?
        try {
            sDate = if (joinDate != null) inputFormat.parse(joinDate) else null
        } catch (e:ParseException) {
            Log.d("TAG", "onAttach: "+e.message)
            sDate = null
        }
        val outputFormat = SimpleDateFormat(dateFormat)
        outputFormat.timeZone = TimeZone.getDefault()
        return if (sDate != null) outputFormat.format(sDate) else ""
    }


    private fun moveToVirtualFragment() {
        val fragment = VirtualRunForegroundFragment_TestRun()
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        fragmentManager.beginTransaction().replace(R.id.rl_container_main_activity_drawer, fragment).addToBackStack("Virtual Run").commit()
    }


    val Fragment.packageManager: PackageManager?
        get() = activity?.packageManager

    /**
     * Parses joinDate with the given pattern as UTC and returns null when parsing fails.
     */
    private fun getUTCSDate(joinDate: String?, dateFormat: String): Date? {
        val inputFormat = SimpleDateFormat(dateFormat)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        var sDate: Date?
        try {
            sDate = inputFormat.parse(joinDate)
        } catch (e:ParseException) {
            Log.d("TAG", "onAttach: "+e.message)
            sDate = null
        }
        return sDate
    }

    private fun setdData() {
        // Results are shown only when records exist and at least one finish record is stored;
        // every other case falls through to the check below.
        val runHistory = repositoryHistory?.fetchFirstAndLast()
        if (runHistory !== null && runHistory.isNotEmpty())
        {
            val finishStatus: List<UserLocationHistory_TestRun>? =repositoryHistory?.fetchFinishData()
            if (finishStatus !== null && finishStatus.isNotEmpty()) {
                // Child 0 of the view switcher is the finished-run summary; the early return keeps
                // the navigation below from running.
                binding.vf.displayedChild = 0
                setDataFromDB(runHistory)
                binding.incProfileContent.incRunner.tvName.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    requireContext().applicationContext,
                    "runner_name")
                binding.incProfileContent.incRunner.tvBib.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    requireContext().applicationContext,
                    "bib")
                binding.incProfileContent.incRunner.tvDistance.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    requireContext().applicationContext,
                    "event")
                return
            }
        }
        // A started but unfinished practice run reopens the live run fragment; with no records at
        // all the tips page is shown.
        if (navigateToVirtualTestRun()) {
            moveToVirtualFragment()
        } else {
            setPractiveRunTipsScreen()
        }
    }

    /**
     * Takes the first element as the run start and the last as the latest state, reading active
     * time, elapsed time, end time and distance from the last one.
     */
    private fun setDataFromDB(historyEntitiy: List<UserLocationHistory_TestRun>?) {
        if (historyEntitiy != null && historyEntitiy.isNotEmpty()) {
            val sTime = historyEntitiy[0]?.time
            val eTime = historyEntitiy[historyEntitiy.size - 1]?.time
            eTime?.let { endDateCertificate = it }
            // Both times are milliseconds formatted by hhMMSSTime.
            binding.incProfileContent.incElapseActive.tvActiveTime.text = hhMMSSTime((historyEntitiy[historyEntitiy.size - 1]?.runActiveTime).toString())
            binding.incProfileContent.incElapseActive.tvElapsedTime.text = hhMMSSTime((historyEntitiy[historyEntitiy.size - 1]?.runElapsedTiem).toString())
            // Times are shown in the device time zone; a malformed timestamp leaves the field
            // empty.
            binding.incProfileContent.incStartEnd.tvStartTime.text = getDDMMYYDateFormat(sTime, hhmmss)
            binding.incProfileContent.incStartEnd.tvEndTime.text = getDDMMYYDateFormat(eTime, hhmmss )
            binding.incProfileContent.incStartEnd.startDate.visibility = View.VISIBLE
            binding.incProfileContent.incStartEnd.endDate.visibility = View.VISIBLE
            binding.incProfileContent.incStartEnd.startDate.text = getDDMMYYDateFormat(sTime,ddMMMyyyy)
            binding.incProfileContent.incStartEnd.endDate.text = getDDMMYYDateFormat(eTime, ddMMMyyyy )
            val finishStatus = UserLocationHistory_TestRun(status = "finished")
            historyEntitiy.indexOf(finishStatus)

            // The last record's distance is divided by 1000 to get kilometres, e.g. 4250 becomes
            // 4.25, which the 5 km target below relies on.
            val lastIndex =  historyEntitiy[historyEntitiy.size - 1]?.runDistance?.toDouble() ?: 0.0
            distanceCovered = lastIndex/1000

            binding.llStartRun.visibility =  View.VISIBLE
            // Locale.US keeps a dot as decimal separator so the rounded string parses back, e.g.
            // 4.256 gives "4.26".
            binding.incProfileContent.inclayout.tvValue.text  = (String.format(Locale.US, "%.2f",distanceCovered).toDouble().toString())
            try {
                // For miles the stored average pace is multiplied by 1.60934 before formatting,
                // e.g. 300 becomes 482 after truncation; for any other unit it is passed through
                // unchanged. Errors leave the pace text as it was.
                binding.incProfileContent.tvAvgpace.text =
                    if (Util.getDistanceUnit(requireContext()) == "mi")
                        "At an average pace of ${VRDateUtils.calculatePace((1.60934 * (repositoryHistory?.fetchAveragePaceData()?.toDouble()?: 0.0)).toLong())} min/${Util.getDistanceUnit(requireContext())}"
                    else
                        "At an average pace of ${VRDateUtils.calculatePace((repositoryHistory?.fetchAveragePaceData()?.toDouble()?: 0.0).toLong())} min/${Util.getDistanceUnit(requireContext())}"
            } catch (e:Exception) {
            }
            // Progress toward the 5 km practice distance, capped at 100%
            val percentCompleted = (((distanceCovered  / 5) ) * 100).roundToInt()
              // For example 3.2 km gives 64, shown as "64"; 6.1 km gives 122, shown as "100".
              val diff =  percentCompleted <= 100
            val pgPercent: String = if (diff) percentCompleted.toString() else 100.toString()

            setProgressDetails(pgPercent, binding.incProfileContent.inclayout.progressberTracking)
            // The kilometre value is scaled by the unit multiplier and shown with one decimal,
            // e.g. 4.26 with a multiplier of 1 gives "4.3".
            binding.incProfileContent.inclayout.tvValue.text  = (String.format(Locale.US, "%.1f",distanceCovered * Util.getDistanceMultiplyingValue(requireContext()))).toString()
            binding.incProfileContent.inclayout.tvValueUnit.text = if (Util.getDistanceUnit(requireContext()) == "mi")   "Miles" else ("Kms")
        }
    }

    /**
     * Animates the bar's progress property from 0 up to the percentage over 1.5 s with
     * deceleration; the string goes through toFloat so "64" and "64.0" both give 64.
     */
    private fun setProgressDetails(percentCompleted: String, progressberTracking: ProgressBar) {
        try {
            val animation = ObjectAnimator.ofInt(progressberTracking, "progress",
                    0, percentCompleted.toFloat().toInt())
            animation.duration = 1500
            animation.interpolator = DecelerateInterpolator()
            animation.start()
            val anim = ValueAnimator.ofInt(0, (percentCompleted.toFloat()).toInt())
            anim.duration = 1500
            anim.start()
        } catch (e:Exception) {
            Log.d("TAG", "onAttach: "+e.message)
        }
    }

    /**
     * Turns a millisecond count into "HH : MM : SS", wrapping hours at 24; e.g. 3725000 gives 3725
     * s, which is "01 : 02 : 05".
     */
    private fun hhMMSSTime(data: String) : String {
        val time = data.toLong()
        val second = (time / 1000) % 60
        val minute = (time / 1000 / 60) % 60
        val hour = (time / (1000 * 60 * 60)) % 24
        return String.format("%02d : %02d : %02d",hour,  minute,second)
    }
    /**
     * Confirmation dialog that spans six sevenths of the screen width and can be closed only by
     * its buttons or close icon.
     */
    private fun showAlertDialog(message: String,positivebtn:String, status:String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm: WindowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val dialogView: View? = View.inflate(requireContext(), com.brimeria.marathon2014.R.layout.vr_start_confirmation_popup, null)
        val tvContent = dialogView?.findViewById<TextView>(R.id.tv_race)
        val tvSubmit = dialogView?.findViewById<Button>(R.id.tv_positive)
        val tvCancel = dialogView?.findViewById<Button>(R.id.tv_negative)
        val tvClose = dialogView?.findViewById<ImageView>(com.brimeria.marathon2014.R.id.iv_close)
        val robotoMediumFont = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
        val robotoBlackFont = ResourcesCompat.getFont(requireContext(), R.font.roboto_black)
        tvSubmit?.typeface = robotoBlackFont
        tvCancel?.typeface = robotoBlackFont
        tvContent?.typeface = robotoMediumFont
        tvContent?.text = message
        tvSubmit?.text = positivebtn
        tvSubmit?.setOnClickListener {
            dialog.dismiss()
            // Offline, or when status isn't "logout", the positive button only dismisses;
            // otherwise the overlay stays up until a logout callback hides it.
            if (status == "logout" && NetworkUtils.isOnline(requireContext())){
                try {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidPracticeRunLogoutButton)
                    showProgress()
                    mPresenter?.logOut(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(MyApp.context,
                            "token"))
                } catch (e:Exception){
                    Log.d("TAG", "onAttach: "+e.message)
                }
            }
        }
        tvCancel?.setOnClickListener {
            dialog.dismiss()
        }
        tvClose?.setOnClickListener { dialog.dismiss() }

        dialog.setCancelable(false)
        dialog.setContentView(dialogView!!)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout((6 * width) / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Shows the info dialog at six sevenths of the screen width and stores the one-time flag as
     * soon as it is shown, not when it is closed.
     */
    private fun showRaceInfoDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm: WindowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val dialogView: View? = View.inflate(requireContext(), R.layout.vr_race_info, null)
        val tvClose = dialogView?.findViewById<ImageView>(R.id.tv_negative)
        tvClose?.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.setContentView(dialogView!!)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout((6 * width) / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "run_info_one_time_dialog", true)
    }

    /**
     * The presenter and model refer to each other, so the model is built with the presenter and
     * then handed back to it before the presenter is used.
     */
    private fun setupMVP() {
        val presenter = VRPresenter(this)
        val iVRModel: IVRModel = VRModel(presenter)
        presenter.setModel(iVRModel)
        mPresenter = presenter
    }
    /**
     * Only the SOS item is matched; every other item, the splits item included, opens the logout
     * confirmation.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_sos) {
            startActivity(Intent(requireContext(), SOSMainActivity::class.java))
        } else {
            val alertMessage = this.getString(R.string.are_you_sure_you_want_to_logout)
            val positiveButton = this.getString(R.string.logout)
            showAlertDialog(alertMessage ,positiveButton, "logout" )
        }
        return true
    }

    /**
     * Clears the token and login flag and wipes regular virtual-run data before handing navigation
     * to the host listener.
     */
    override fun onGpslogoutResponceSucess(message: String?) {
        hideProgress()
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext(), "token",
            null)
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(),
            "login", false)
        deleteAllData()
        moveToLoginFragment()
    }
    /**
     * Resets the regular virtual-run preference keys, not the practice-run ones, and empties the
     * current-location, history, splits, slot history and location-slot stores using the
     * application context.
     */
    private fun deleteAllData() {
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "startTime", 0L)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "startElapsedTime", 0L)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "timeBuff", 0L)
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "ISPAUSED", false)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "active time", 0L)
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "RUNSTARTED", false)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "startTimeMillis", 0L)
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), FinishStatus.P.toString(), false)
        val applicationContext = requireContext().applicationContext
        val historyRepository = VirtualUserRunHistoryRepository(applicationContext)
        val slotRepository = VirtualRunHistoryRepository(applicationContext)
        val locationSlotRepository = LocationSlotRepository(applicationContext)
        val currentLocationRepositiry = CurrentLocationRepositiry(applicationContext)
        currentLocationRepositiry.deleteAllData()
        historyRepository.deleteAllData()
        historyRepository.deleteAllSplits()
        slotRepository.deleteAllData()
        locationSlotRepository.deleteAllData()
    }

    private fun moveToLoginFragment() {
        clickListener.moveToLoginFragment_vr()
    }

    override fun onGpslogoutResponceFailure(errorMessage: String?, code:Int) {
        hideProgress()
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
        val logout = errorMessage?.lowercase(Locale.getDefault())?.contains("unauth") == true
        // Either an HTTP 401 or a message containing "unauth" ends the session, e.g. code 401 with
        // the message "Server error" still logs out.
        if (logout || code == 401){
        LibrarySharedPreferenceManager.saveStringDataInPref(
            requireContext(),
            "token",
            null
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            requireContext(),
            "refreshToken",
            null
        )
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "login", false)
            deleteAllData()
            (activity as MainActivityWithDrawer?)?.displayView(R.id.menu_virtual_run)
        }
    }

    override fun showProgress() {
        binding.progressBar.root.visibility =(View.VISIBLE)
    }

    fun hideProgress() {
        binding.progressBar.root.visibility =(View.GONE)
    }

    /**
     * True only when practice records exist and none of them is a finish record; with zero records
     * it returns false.
     */
    private fun navigateToVirtualTestRun(): Boolean {
        val historyCount = repositoryHistory?.fetchCount() ?: 0
        return if (historyCount > 0) {
            val finishStatus = repositoryHistory?.fetchFinishData()
            finishStatus != null && finishStatus.isEmpty()
        } else {
            false
        }
    }
}
