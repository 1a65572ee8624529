/*
 * Drives the practice-run profile screen: on every resume it reads the local test-run history and
 * shows one of three things. A finished run gets a summary, a started but unfinished run reopens
 * the run screen, and anything else shows the tips page. Lifecycle order matters: onAttach takes
 * the host callbacks, onCreateView builds the binding and view model, onViewCreated creates the
 * history repository and presenter and wires the buttons, and onResume then calls setdData, which
 * needs both. Feedback and logout requests go out through the presenter and return through the
 * IVRViewLondon callbacks. Those callbacks hide the progress overlay and, after a logout or an
 * unauthorised reply, clear stored tokens, flags and run data. Run state is shared with the run
 * screens through SharedPreferenceManager keys and the history repositories.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.app.Fragment
import android.content.Context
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
import com.brimeria.marathon2014.common.utils.VRDateUtilsLondon
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrTestFragmentProfileBinding
import com.brimeria.marathon2014.virtualrun_London.common.MovetoLogoutClickListenerLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserDetailsLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.model.VRModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.IVRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.VRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.view.IVRViewLondon
import com.brimeria.marathon2014.virtualrun_London.vr.current_location_db.CurrentLocationRepositiry_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.LocationSlotRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualRunHistoryRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.service.FinishStatusLondon
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db.UserLocationHistory_TestRun_London
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db.VirtualUserRunHistoryRepository_TestRun_London
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.service.FinishStatus_TestRun_London
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.UserHistoryViewModel_TestRun_London
import com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel.VirtualRunViewModel_TestRun_London

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.roundToInt

/**
 * Implements IVRViewLondon so the presenter can report feedback and logout results, and
 * MenuItem.OnMenuItemClickListener so the toolbar item opens the logout confirmation.
 */
class VRTestProfileFragment_London : AbstractFragment(), IVRViewLondon,
    MenuItem.OnMenuItemClickListener {
    /**
     * Distance of the last history record in kilometres, set by setDataFromDB from the stored
     * metres divided by 1000.
     */
    private var distanceCovered = 0.0
    /**
     * Host callback used only to switch to the login screen after a successful logout; assigned in
     * onAttach.
     */
    private lateinit var clickListener: MovetoLogoutClickListenerLondon

    /**
     * Test-run history store read by setdData and navigateToVirtualTestRun; it stays null until
     * onViewCreated, and those checks treat null as no records.
     */
    var repositoryHistory: VirtualUserRunHistoryRepository_TestRun_London? = null
    /**
     * Assigned in onCreateOptionsMenu; being lateinit, it must not be read before the menu is
     * created.
     */
    private lateinit var splitsMenuItem: MenuItem
    private var sosMenuItem: MenuItem? = null
    /**
     * Holds the time string of the last history record, copied in setDataFromDB only when it is
     * non-null.
     */
    private var endDateCertificate = ""
    private var viewModel: UserHistoryViewModel_TestRun_London? = null
    /**
     * Presenter built in setupMVP; calls go through ?. so a request made before setup does
     * nothing.
     */
    private var mPresenter: IVRPresenterLondon? = null
    /**
     * Set only when the host implements ToolbarMenuVisibilityListener; otherwise the toolbar call
     * in onCreateOptionsMenu is skipped.
     */
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * View binding created in onCreateView; every view access in this class goes through it, so
     * nothing that touches views may run before inflation.
     */
    private lateinit var _binding: VrTestFragmentProfileBinding

    /**
     * Extension property on android.app.Fragment that returns its activity's package manager, or
     * null when that fragment has no activity.
     */
    val Fragment.packageManager: PackageManager?
        get() = activity?.packageManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast requires the host to implement MovetoLogoutClickListenerLondon; if it does
            // not, the exception is only logged, clickListener stays unset and the menu-visibility
            // check below is skipped as well.
            clickListener = context as MovetoLogoutClickListenerLondon
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.hideKeyboard(mContext)

        // Screen tracking happens only when online, and any analytics exception is ignored so the
        // screen still loads.
        if (NetworkUtils.isOnline(mContext)) {
            try {
                AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidPracticeProfileScreen)

            } catch (e: Exception) {

            }
        }
        // Runs on every resume, so coming back from the run screen through the back stack
        // re-decides which page to show from the current history.
        setdData()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assumes the host is a BaseActivity; the title is set only when it has a support action
        // bar.
        val action = (activity as BaseActivity).supportActionBar
        if (action != null) {
            ViewUtils.customizeActionBar(mContext, resources.getString(R.string.practice_run_text), action)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A custom factory is used because the view model's constructor takes a ResourceProvider
        // built from the fragment context.
        viewModel = ViewModelProvider(
            this,
            CustomViewModelFactory(ResourceProvider(mContext))
        ).get(UserHistoryViewModel_TestRun_London::class.java)

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = VrTestFragmentProfileBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here, before setupMVP and the listeners, so that onResume, which runs after
        // this, can read the history.
        repositoryHistory =
            VirtualUserRunHistoryRepository_TestRun_London(mContext)

        setupMVP()
        // The first tap switches to the tips page, which relabels the button with get_started; the
        // second tap, now matching that label, opens the run screen. Both taps clear the previous
        // practice-run data first.
        _binding.btnRaceNow.setOnClickListener {
            clearRunData()
            if (_binding.btnRaceNow.text.equals(getString(R.string.get_started))) {

                moveToVirtualFragment()
            } else {
                setPractiveRunTipsScreen()
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidProfileStartNewRunButton
                    )

                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }

        }
        _binding.incProfileContent.tvSubmit.setOnClickListener {
            try {
                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidPRFeedbackSubmitButton
                    )
                }
            } catch (e: Exception) {
                Log.e("TAG", "onViewCreated: ${e.message}")
            }
            repositoryHistory =
                VirtualUserRunHistoryRepository_TestRun_London(mContext)
            // A fresh repository instance is made for each submission, and its final data is sent
            // along with the feedback.
            val historyList = repositoryHistory!!.fetchFinalDataService()
            // The token is passed as null when the SharedPreferenceManager lookup returns null;
            // otherwise its value is read through LibrarySharedPreferenceManager.
            val token: String? =
                if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        mContext,
                        "token"
                    ) != null
                ) LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext,
                    "token"
                ) else null
            val feedback = _binding.incProfileContent.etFeedback.text.toString()
            // Builds a comma-separated device summary. It holds the platform, OS release, app
            // version name, OS release again and region, then manufacturer and model joined by two
            // spaces.
            val finalData: String =
                "ANDROID, " + Build.VERSION.RELEASE + ", " + mContext.packageManager.getPackageInfo(
                    mContext.packageName,
                    0
                ).versionName + ", " + Build.VERSION.RELEASE + ", " + DeviceDataUtils.getRegion(
                    mContext!!
                ) + ", " + Build.MANUFACTURER + "  " + Build.MODEL
            // The overlay shown here is hidden again in onFinalDataSubmissionSuccess or
            // onFinalDataSubmissionFailure.
            showProgress()
            mPresenter?.submitFeedBack(token, historyList, feedback, finalData)
        }

        _binding.incProfileInfo.tvRunInfo.setOnClickListener {
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidPracticeRunViewTopTipsClick
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }
            showRaceInfoDialog()
        }
        // Shows the info dialog automatically until it has been shown once, because
        // showRaceInfoDialog stores this flag as true.
        if (!SharedPreferenceManager.getSavedBooleanDataFromPref(
                mContext,
                "run_info_one_time_dialog", false
            )
        ) {
            showRaceInfoDialog()
        }
        // Fills the runner card on the tips page; setdData fills the matching card on the summary
        // page.
        _binding.incProfileInfo.incRunner.tvName.text =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext.applicationContext,
                "runner_name"
            )
        _binding.incProfileInfo.incRunner.tvBib.text =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext.applicationContext, "bib"
            )
        _binding.incProfileInfo.incRunner.tvDistance.text =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext.applicationContext, "event"
            )
    }

    /**
     * Child 1 of the view flipper is the tips page and child 0 the summary page.
     */
    private fun setPractiveRunTipsScreen() {
        _binding.btnRaceNow.text = getString(R.string.get_started)
        _binding.tvInfo.visibility = View.GONE
        _binding.vf.displayedChild = 1
    }

    /**
     * Resets only practice-run state. It covers the test-run view model database, the history
     * repository, and the timer, pause, start and finish keys named for the test run; main-run
     * keys are left to deleteAllData.
     */
    private fun clearRunData() {
        // A new view model instance is made directly on each call rather than through
        // ViewModelProvider, and it is initialised before clearDB.
        virtualRunViewModel =
            VirtualRunViewModel_TestRun_London(ResourceProvider(mContext))
        virtualRunViewModel!!.initializeViewModelData()
        virtualRunViewModel?.clearDB()
        repositoryHistory?.deleteAllData()
        SharedPreferenceManager.saveLongDataInPref(mContext, "starttime_test_run", 0)
        SharedPreferenceManager.saveLongDataInPref(
            mContext,
            "startElapsedTime_test_run",
            0
        )
        SharedPreferenceManager.saveLongDataInPref(mContext, "timeBuff_test_run", 0)
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext, "ISPAUSED_test_run", false
        )
        SharedPreferenceManager.saveLongDataInPref(
            mContext,
            "activetime_test_run",
            0
        )
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            "TESTRUNSTARTEDLONDON",
            false
        )
        SharedPreferenceManager.saveLongDataInPref(
            mContext, "startTimeMillis_test_run", 0
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "event_in_km_test_run", "0"
        )
        // Clears the practice-run finish flag stored under the string form of
        // FinishStatus_TestRun_London.F.
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext.applicationContext,
            FinishStatus_TestRun_London.F.toString(),
            false
        )
    }

    /**
     * The feedback box is cleared only on success, so text from a failed attempt stays for a
     * retry.
     */
    override fun onFinalDataSubmissionSuccess(result: Any?) {
        hideProgress()
        Toast.makeText(mContext, getString(R.string.feedback_sbmitted), Toast.LENGTH_LONG)
            .show()
        _binding.incProfileContent.etFeedback.setText("")

    }

    override fun onFinalDataSubmissionFailure(errorMessage: String?) {
        hideProgress()
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG)
            .show()
        // A message containing unauth in any letter case is treated as an expired session. Both
        // tokens and the login flags are then cleared, and the drawer switches to the virtual-run
        // entry. Unlike the logout failure path, run data is not deleted here.
        if (errorMessage != null && errorMessage.lowercase(Locale.getDefault())
                .contains("unauth")
        ) {
            LibrarySharedPreferenceManager.saveStringDataInPref(
                mContext,
                "token",
                null
            )
            LibrarySharedPreferenceManager.saveStringDataInPref(
                mContext,
                "refreshToken",
                null
            )
            SharedPreferenceManager.saveBooleanDataInPref(
                mContext,
                "login_london",
                false
            )
            SharedPreferenceManager.saveBooleanDataInPref(
                mContext,
                "is_virtual_run_london",
                false
            )
            // A null activity yields null from this cast, so navigation is skipped once the
            // fragment is detached.
            val mainActivityWithDrawer = activity as MainActivityWithDrawer?
            mainActivityWithDrawer?.displayView(R.id.menu_virtual_run)
        }
    }


    /**
     * Input pattern for UTC timestamps; the Z is matched as a literal, so the zone is set to UTC
     * separately.
     */
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Output pattern showing hours and minutes with spaced colons, such as 07 : 30.
     */
    private val hhmmss = "HH : mm"
    /**
     * Output pattern for day, short month name and year.
     */
    private val ddMMMyyyy = "dd MMM yyyy"

    private var virtualRunViewModel: VirtualRunViewModel_TestRun_London? = null

    /**
     * Parses joinDate as UTC and formats it in the device's default time zone with the given
     * pattern. For example, a time part of T06:30:00.000Z on a device at UTC+1 comes out as 07 :
     * 30 with the hours pattern. A parse failure is only logged.
     */
    private fun getDDMMYYDateFormat(joinDate: String?, format: String): String {
        var inputFormat = SimpleDateFormat(yyyyMMddTHHmmssSSSZ)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")

        var outPutJoinDdate: Date? = null
        try {
            outPutJoinDdate = inputFormat.parse(joinDate)
        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        val outputJoinFormat: SimpleDateFormat = SimpleDateFormat(format)
        outputJoinFormat.timeZone = TimeZone.getDefault()
        return outputJoinFormat.format(outPutJoinDdate)
    }

    private fun moveToVirtualFragment() {
        val fragment: androidx.fragment.app.Fragment?

        fragment = VirtualRunForegroundFragment_TestRun_London()

        // Replaces the drawer activity's main container with the practice-run fragment and adds it
        // to the back stack. Back then returns here, and onResume re-evaluates the history.
        val ft = requireActivity().supportFragmentManager.beginTransaction()

        ft.replace(R.id.rl_container_main_activity_drawer, fragment)
            .addToBackStack("Virtual Run").commit()
    }

    /**
     * Parses dd with the given pattern in UTC and returns null when parsing fails.
     */
    private fun getUTCSDate(dd: String?, format: String): Date? {
        var outPutJoinDdate: Date? = null
        val outputJoinFormat = SimpleDateFormat(format)
        outputJoinFormat.timeZone = TimeZone.getTimeZone("UTC")

        try {
            outPutJoinDdate = outputJoinFormat.parse(dd)
        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        return outPutJoinDdate
    }

    // Shows the summary only for a finished run; otherwise resumes an unfinished run or shows the tips.
    private fun setdData() {
        // The summary needs a non-empty first-and-last list and at least one finished record;
        // anything else goes to the else branch.
        val historyEntitiy = repositoryHistory?.fetchFirstAndLast()
        if (historyEntitiy?.isNotEmpty() == true && repositoryHistory?.fetchFinishData()?.isNotEmpty() == true) {
            _binding.vf.displayedChild = 0
            setDataFromDB(historyEntitiy)
            _binding.incProfileContent.incRunner.tvName.text =
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext.applicationContext,
                    "runner_name"
                )
            _binding.incProfileContent.incRunner.tvBib.text =
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext.applicationContext, "bib"
                )
            _binding.incProfileContent.incRunner.tvDistance.text =
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext.applicationContext, "event"
                )

        } else {
            // An existing but unfinished run reopens the run screen; with no records at all the
            // tips page is shown.
            if (navigateToVirtualTestRun()) {
                moveToVirtualFragment()
            } else {
                setPractiveRunTipsScreen()
            }
        }
    }

    /**
     * Fills the summary from the history list. The first record gives the start time, and the last
     * record gives the end time, active and elapsed times and the distance.
     */
    private fun setDataFromDB(historyEntitiy: List<UserLocationHistory_TestRun_London>?) {
        if (historyEntitiy != null && historyEntitiy.isNotEmpty()) {
            val startTime = historyEntitiy[0]?.time
            val endTime = historyEntitiy[historyEntitiy.size - 1]?.time
            if (endTime != null) {
                endDateCertificate = endTime
            }
            // runActiveTime and runElapsedTiem are millisecond counts, rendered by hhMMSSTime.
            _binding.incProfileContent.incElapseActive.tvActiveTime.text =
                hhMMSSTime(historyEntitiy[historyEntitiy.size - 1]?.runActiveTime.toString())
            _binding.incProfileContent.incElapseActive.tvElapsedTime.text =
                hhMMSSTime(historyEntitiy[historyEntitiy.size - 1]?.runElapsedTiem.toString())

            _binding.incProfileContent.incStartEnd.tvStartTime.text =
                getDDMMYYDateFormat(startTime, hhmmss)
            _binding.incProfileContent.incStartEnd.tvEndTime.text =
                getDDMMYYDateFormat(endTime, hhmmss)
            _binding.incProfileContent.incStartEnd.startDate.visibility = View.VISIBLE
            _binding.incProfileContent.incStartEnd.endDate.visibility = View.VISIBLE
            _binding.incProfileContent.incStartEnd.startDate.text =
                getDDMMYYDateFormat(startTime, ddMMMyyyy)
            _binding.incProfileContent.incStartEnd.endDate.text =
                getDDMMYYDateFormat(endTime, ddMMMyyyy)

            val index = historyEntitiy.indexOf(UserLocationHistory_TestRun_London(status = "finished"))
            // runDistance is in metres, so 3200 becomes 3.2 km; a null distance counts as 0.
            val lastRunFromHistory = historyEntitiy[historyEntitiy.size - 1]?.runDistance?.toDouble() ?: 0.0
            distanceCovered = lastRunFromHistory / 1000
            _binding.llStartRun.visibility = View.VISIBLE
            _binding.incProfileContent.inclayout.tvValue.text = String.format(Locale.US, "%.2f", distanceCovered).toDouble().toString()


            // The average pace is scaled by 1.60934 when the unit is miles, truncated to a Long
            // and formatted by calculatePace. Any exception leaves the pace text unchanged.
            try {
                val unit = Util.getDistanceUnit(mContext)
                _binding.incProfileContent.tvAvgpace.text =
                    "with an average pace of " + VRDateUtilsLondon.calculatePace(
                        ((if (unit == "mi") 1.60934 else 1.0) *
                                (repositoryHistory?.fetchAveragePaceData()?.toDouble() ?: 0.0)).toLong()
                    ) + " min/" + unit
            } catch (e: Exception) {

            }

            // Progress is measured against 5 km: 3.2 km gives 64, while 6 km gives 120, which the
            // when below caps at 100.
            val percentageCovered = (distanceCovered / 5 * 100).roundToInt()
            val percentCOmpleted = when {
                percentageCovered <= 100 -> {
                    percentageCovered
                }
                else -> {
                    100
                }
            }
            setProgressDetails(
                percentCOmpleted.toString(),
                _binding.incProfileContent.inclayout.progressberTracking
            )
            // The shown distance is the kilometre value times the unit multiplier, with one
            // decimal; the unit label follows the same unit setting.
            _binding.incProfileContent.inclayout.tvValue.text = String.format(
                Locale.US,
                "%.1f",
                distanceCovered * Util.getDistanceMultiplyingValue(mContext)
            )
            _binding.incProfileContent.inclayout.tvValueUnit.text =
                if (Util.getDistanceUnit(mContext) == "mi") "Miles" else "Kms"
        }


    }

    /**
     * Animates the bar's progress from 0 to the given percentage over 1500 ms with deceleration.
     * The string goes through toFloat so a value like 64.0 also parses, and any failure is only
     * logged.
     */
    private fun setProgressDetails(percentCompleted: String, progressberTracking: ProgressBar?) {
        try {
            val progressAnimator =
                ObjectAnimator.ofInt(
                    progressberTracking,
                    "progress",
                    0,
                    percentCompleted.toFloat().toInt()
                )
            progressAnimator.duration = 1500
            progressAnimator.interpolator = DecelerateInterpolator()
            progressAnimator.start()

            val animator =
                ValueAnimator.ofInt(0, percentCompleted.toFloat().toInt())
            animator.duration = 1500
            animator.start()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Turns a millisecond string into hours, minutes and seconds: 3725000 gives 01 : 02 : 05.
     * Hours wrap at 24, so a 25-hour value shows 01.
     */
    private fun hhMMSSTime(time: String): String {
        val oldTime = time
        val inputTimeMillis = oldTime.toLong()
        val seconds = inputTimeMillis / 1000 % 60
        val minutes = inputTimeMillis / (1000 * 60) % 60
        val hour = inputTimeMillis / (1000 * 60 * 60) % 24
        return String.format("%02d : %02d : %02d", hour, minutes, seconds)
    }

    /**
     * Returns UserHistoryViewModel_TestRun_London for any requested class, so it suits only that
     * view model.
     */
    class CustomViewModelFactory(private val resourceProvider: ResourceProvider) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserHistoryViewModel_TestRun_London(resourceProvider) as T
        }
    }

    /**
     * Builds an untitled confirmation dialog six-sevenths of the screen wide; on a 1080-pixel
     * display that is 925 pixels after integer division.
     */
    private fun showAlertDialog(message: String, positivebtn: String, status: String) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val display =
            (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val width = display.width
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val vReportPickerContent: View =
            inflater.inflate(R.layout.vr_start_confirmation_popup, null)
        val tv_race = vReportPickerContent.findViewById<TextView>(R.id.tv_race)
        val tv_positive = vReportPickerContent.findViewById<Button>(R.id.tv_positive)
        val tv_negative = vReportPickerContent.findViewById<Button>(R.id.tv_negative)
        val iv_close = vReportPickerContent.findViewById<ImageView>(R.id.iv_close)
        val montserratmedium = ResourcesCompat.getFont(mContext, R.font.montserrat_medium)
        val poppinsbold = ResourcesCompat.getFont(mContext, R.font.poppins_bold)
        tv_positive.typeface = poppinsbold
        tv_negative.typeface = poppinsbold
        tv_race.typeface = montserratmedium
        tv_race.text = message
        tv_positive.text = positivebtn

        // The positive button always dismisses the dialog. Only for status logout while online
        // does it also track the tap, show progress and ask the presenter to log out with the
        // stored token.
        tv_positive.setOnClickListener {
            dialog.dismiss()
            if (status == "logout") {
                if (NetworkUtils.isOnline(mContext)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidPracticeRunLogoutButton
                        )
                        showProgress()
                        mPresenter?.logOut(
                            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                                MyApp.getContext(), "token"

                            )
                        )
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: ${e.message}")
                    }
                }

            }
        }
        tv_negative.setOnClickListener { dialog.dismiss() }
        iv_close.setOnClickListener { dialog.dismiss() }
        // Back presses and outside taps are disabled, so the dialog closes only through its
        // buttons.
        dialog.setCancelable(false)
        dialog.setContentView(vReportPickerContent)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Shows the practice-run info popup, which closes only through its close image, and records
     * that it has been shown.
     */
    private fun showRaceInfoDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val display =
            (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val width = display.width
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val vReportPickerContent: View =
            inflater.inflate(R.layout.vr_race_info_test, null)
        vReportPickerContent.findViewById<ImageView>(R.id.tv_negative)
            .setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.setContentView(vReportPickerContent)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        // Saved after show, so the automatic display in onViewCreated happens only while this
        // stored flag is false.
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            "run_info_one_time_dialog",
            true
        )
    }


    /**
     * Wires presenter and model to each other. The presenter receives this view, the model
     * receives the presenter, then the presenter receives the model. It must run before any
     * feedback or logout request.
     */
    private fun setupMVP() {
        mPresenter = VRPresenterLondon(this@VRTestProfileFragment_London)
        val model = VRModelLondon(mPresenter as VRPresenterLondon)
        (mPresenter as VRPresenterLondon).setModel(model)

    }

    /**
     * Uses the splits item from the logout menu as the logout entry by making it visible and
     * routing its clicks to onMenuItemClick.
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
     * Any item registered with this listener opens the logout confirmation; returning true marks
     * the click as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val message = getString(R.string.are_you_sure_you_want_to_logout)
        val positiveButtonText = getString(R.string.logout)
        showAlertDialog(message, positiveButtonText, "logout")
        return true
    }

    /**
     * After a successful logout, the token and login flags are cleared and main-run data is wiped.
     * The host then switches to the login screen through clickListener.
     */
    override fun onGpslogoutResponceSucess(message: String?) {
        hideProgress()
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "token", null)
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "login_london", false)
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            "is_virtual_run_london",
            false
        )

        deleteAllData()
        moveToLoginFragment()
    }


    /**
     * Clears main-run state, while clearRunData handles the practice run. It resets the timer,
     * pause, start and finish keys and empties four repositories, each built with the application
     * context.
     */
    private fun deleteAllData() {
        SharedPreferenceManager.saveLongDataInPref(mContext, "startTime", 0)
        SharedPreferenceManager.saveLongDataInPref(mContext, "startElapsedTime", 0)
        SharedPreferenceManager.saveLongDataInPref(mContext, "timeBuff", 0)
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext, "ISPAUSED", false
        )
        SharedPreferenceManager.saveLongDataInPref(mContext, "active time", 0)

        SharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            "RUNSTARTEDLONDON",
            false
        )
        SharedPreferenceManager.saveLongDataInPref(mContext, "startTimeMillis", 0)
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            FinishStatusLondon.P.toString(),
            false
        )
        val mVirtualUserRunHistoryRepository =
            VirtualUserRunHistoryRepository_London(mContext.applicationContext)
        val mVirtualRunHistoryRepository =
            VirtualRunHistoryRepository_London(mContext.applicationContext)
        val mLocationSlotRepository =
            LocationSlotRepository_London(mContext.applicationContext)
        val currentLocationRepository =
            CurrentLocationRepositiry_London(mContext.applicationContext)
        currentLocationRepository.deleteAllData()
        mVirtualUserRunHistoryRepository.deleteAllData()
        mVirtualUserRunHistoryRepository.deleteAllSplits()
        mVirtualRunHistoryRepository.deleteAllData()
        mLocationSlotRepository.deleteAllData()
    }

    private fun moveToLoginFragment() {
        clickListener.moveToLoginFragment_vr_london()
    }

    /**
     * Treats the session as expired when the message contains unauth in any letter case or the
     * code is 401. Tokens, login flags and main-run data are then cleared and the drawer moves to
     * the virtual-run entry; other failures only show the message.
     */
    override fun onGpslogoutResponceFailure(errorMessage: String?, code: Int) {
        hideProgress()
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
        if ((errorMessage != null && errorMessage.lowercase(Locale.getDefault())
                .contains("unauth")) || code == 401
        ) {
            LibrarySharedPreferenceManager.saveStringDataInPref(
                mContext,
                "token",
                null
            )
            LibrarySharedPreferenceManager.saveStringDataInPref(
                mContext,
                "refreshToken",
                null
            )

            SharedPreferenceManager.saveBooleanDataInPref(
                mContext,
                "login_london",
                false
            )
            SharedPreferenceManager.saveBooleanDataInPref(
                mContext,
                "is_virtual_run_london",
                false
            )
            deleteAllData()
            val mainActivityWithDrawer = activity as MainActivityWithDrawer?
            mainActivityWithDrawer?.displayView(R.id.menu_virtual_run)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(userDetails: VRUserDetailsLondon?): VRTestProfileFragment_London {
            val fragment = VRTestProfileFragment_London()
            val args = Bundle()
            args.putParcelable(
                "user", userDetails
            )
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Shows the included progress overlay; hideProgress reverses it and is called from each
     * presenter callback.
     */
    override fun showProgress() {
        _binding.progressBar.root.visibility = View.VISIBLE
    }

    fun hideProgress() {
        _binding.progressBar.root.visibility = View.GONE
    }

    /**
     * Returns true only when the history has at least one record and the finish query gives an
     * empty, non-null list, meaning a run was started but not finished. A null repository counts
     * as zero records.
     */
    private fun navigateToVirtualTestRun(): Boolean {
        var isNavigateToVirtualTest: Boolean = false
        val count = repositoryHistory?.fetchCount() ?: 0
        if (count>0) {
            val finishedData = repositoryHistory?.fetchFinishData()
            if (finishedData!=null && finishedData.isEmpty()) {
                isNavigateToVirtualTest = true
            }
        }
        return isNavigateToVirtualTest
    }

}
