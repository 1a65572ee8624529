/*
 * Shows the runner's virtual-run profile: a countdown and Race Now button before and during the
 * event window, and the run result once a finished run exists on the server or in the local
 * history database. On creation a presenter fetches the event's start, end, popup and disable
 * times. Its success callback stores them in shared preferences, where the button checks and the
 * window text read them back and compare them with the device clock in UTC. On each resume the
 * screen renders either runner data passed in the arguments or, through setdData, a server profile
 * request whose non-auth failure falls back to local history. The presenter reports through the
 * IVRView callbacks, including logout and rating submission, and unauthorized answers clear the
 * saved token and login flags.
 */
package com.brimeria.marathon2014.virtualrun.login

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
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

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.UnitRequestData
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.DeviceDataUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.ResourceProvider
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.VRDateUtils
import com.brimeria.marathon2014.common.utils.VideoPlayerActivity
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrFragmentProfileBinding
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import com.brimeria.marathon2014.tracking_split_details.fragment.ProfileResultSplitFragment
import com.brimeria.marathon2014.virtualrun.TimerViewModel
import com.brimeria.marathon2014.virtualrun.common.MovetoLogoutClickListener
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.checkpoint.VRCheckPointInput
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStartEndTime
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUserDetails
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.VRRating
import com.brimeria.marathon2014.virtualrun.vr.history_db.UserLocationHistory
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository
import com.brimeria.marathon2014.virtualrun.vr.view.VirtualRunForegroundFragment
import com.brimeria.marathon2014.virtualrun.vr.viewmodel.UserHistoryViewModel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implements IVRView so the presenter created in setupMVP can call back into it, and
 * OnMenuItemClickListener for the two toolbar items inflated in onCreateOptionsMenu.
 */
class VRProfileFragment : AbstractFragment(), IVRView, MenuItem.OnMenuItemClickListener {
    /**
     * Non-null accessor for the inflated layout. Reading it before onCreateView assigns _binding
     * throws UninitializedPropertyAccessException, so every callback that updates views needs the
     * view to exist.
     */
    private val binding get() = _binding
    private lateinit var sosMenuItem: MenuItem
    private lateinit var splitsMenuItem: MenuItem

    /**
     * The quoted 'T' and 'Z' are literals, so a parser never reads a zone from the string; each
     * parser and formatter using this pattern sets UTC explicitly instead.
     */
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * The output has four space-separated tokens (day, month name, year and time), which
     * setTimerText splits and reads by index 0 to 3.
     */
    private val ddMMMMyyyyHHmm = "dd MMMM yyyy HH:mm"
    /**
     * Used for the start and end labels of the incomplete result; it produces hours and minutes
     * separated by " : ".
     */
    private val hhmmss = "HH : mm"
    private val eeeedd = "EEEE dd"

    private lateinit var timerViewMode: TimerViewModel
    /**
     * Kilometres covered according to the last stored history point, set in setDataFromDB from
     * metres divided by 1000.
     */
    private var distanceCovered = 0.0
    private var faceRegular: Typeface? = null
    private lateinit var _binding: VrFragmentProfileBinding
    /**
     * Runner data handed in through the RUNNER_INFO argument; when present, onResume renders it
     * instead of loading history or calling the server.
     */
    private var physicalRunnerInfo: RunnerInfo? = null
    /**
     * Content URI the camera app writes its photo into; it is replaced on every
     * openCameraUsingIntent call.
     */
    private var selfieCameraImageUri: Uri? = null
    private lateinit var viewModel: UserHistoryViewModel
    /**
     * Set only when the host implements ToolbarMenuVisibilityListener; the safe calls make every
     * use a no-op otherwise.
     */
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * Created in onViewCreated; until then the history-based methods see null and skip their work.
     */
    var repositoryHistory: VirtualUserRunHistoryRepository? = null
    /**
     * Created in setupMVP during onCreate; every server request made by this fragment goes through
     * it.
     */
    private var mPresenter: IVRPresenter? = null
    /**
     * End time of the displayed run, taken from the server result or from the last history point.
     */
    private var endDateCertificate = ""
    private var runnerDialog: Dialog? = null

    /**
     * Runner whose result is displayed. setProfileData replaces it with the server or argument
     * data, and setUpViewPager fills in the times before handing it to the splits fragment.
     */
    private var mRunnerInfo: RunnerInfo = RunnerInfo()

    /**
     * Assigned only in onAttach; moveToLoginFragment throws if the host did not implement the
     * interface.
     */
    private lateinit var clickListener: MovetoLogoutClickListener

    /**
     * Member extension giving the host activity's PackageManager, or null while detached.
     */
    val Fragment.packageManager get() = activity?.packageManager
    /**
     * Takes both listeners from the host. The logout cast comes first, so a host that is not a
     * MovetoLogoutClickListener makes it throw; that is logged and leaves the toolbar listener
     * unset as well.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            clickListener = context as MovetoLogoutClickListener
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
                mMenuVisibilityListener?.setToolbarGif(false)
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Runs when a pager makes this page current: the toolbar animation is turned off and the
     * keyboard hidden. Any failure is ignored.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            try {
                Log.i("Toolbar", "IN SHOW Leaderboard")
                mMenuVisibilityListener?.setToolbarGif(false)
                ViewUtils.hideKeyboard(mContext)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Redraws the profile on every resume: analytics first when online, then the regular font used
     * by the pace labels, then either the argument runner or the history and server path.
     */
    override fun onResume() {
        super.onResume()
        ViewUtils.hideKeyboard(mContext)
        Log.i("VR", "Profil")
        if (NetworkUtils.isOnline(mContext)) {
            try {
                AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidVRProfileScreen)
            } catch (e: Exception) {
            }
        }
        // Loaded before rendering because setProfileData and setDataFromDB apply it to the pace
        // text.
        faceRegular = ResourcesCompat.getFont(mContext, R.font.roboto_regular)
        val data = arguments?.get("RUNNER_INFO")
        if (data != null) {
            physicalRunnerInfo = data as RunnerInfo?
        }

        if (physicalRunnerInfo != null) {
            setProfileData(physicalRunnerInfo)
        } else {
            setdData()
        }

    }

    /**
     * Sets the action bar title and creates the presenter, which starts the event-time request. It
     * also keeps any RUNNER_INFO argument. The cast assumes the host is a BaseActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = (activity as BaseActivity).supportActionBar
        actionBar?.let {
            ViewUtils.customizeActionBar(
                mContext,
                resources.getString(R.string.make_bib_virtual_run),
                it
            )
        }
        // The request started here answers through onTimerSucces or onTimerFailure, both of which
        // touch views through binding.
        setupMVP()
        arguments?.let {
            val data = it.get("RUNNER_INFO")
            if (data != null) {
                physicalRunnerInfo = data as RunnerInfo?
            }
        }
    }

    /**
     * Wires presenter and model together before the first request. The presenter keeps this
     * fragment as its view.
     */
    private fun setupMVP() {
        val presenter = VRPresenter(this)
        presenter.setModel(VRModel(presenter))
        mPresenter = presenter
        presenter.startAndEndTime()
    }

    /**
     * The factory used here always builds a UserHistoryViewModel backed by a ResourceProvider for
     * the current context.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        viewModel = ViewModelProvider(
            this,
            CustomViewModelFactory(ResourceProvider(mContext))
        ).get(UserHistoryViewModel::class.java)

        _binding = VrFragmentProfileBinding.inflate(inflater, container, false)
        val view: View = binding.root
        return view
    }

    /**
     * Fills the runner card from preferences, binds the countdown, sets the click handlers and
     * shows the info dialog on the first visit.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before onResume, which reaches setdData and the history queries through it.
        repositoryHistory = VirtualUserRunHistoryRepository(mContext)
        binding.incRunner.tvName.setText(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,
            "runner_name"
        ))
        binding.incRunner.tvBib.setText(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext.applicationContext,
            "bib"
        ))
        binding.incRunner.tvDistance.setText(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext.applicationContext,
            "event"
        ))

        // Each view gets a fresh TimerViewModel; the countdown widget uses it to report that its
        // time has run out.
        timerViewMode = TimerViewModel()
        binding.timer.setTimer(
            null, "en", timerViewMode
        )

        // When the countdown reaches its end, the button and timer area are restyled for the next
        // phase of the event.
        timerViewMode.timeEnds.observe(viewLifecycleOwner, Observer {
            if (it) {
                disableStartButton()
            }
        })

        // Race Now decision chain, checked against the device clock in UTC, with online and
        // automatic time as prerequisites. Before the start time, a toast says the run has not
        // started. After it: if the popup time has passed but the disable time has not, a warning
        // appears whose confirm button still opens the run. If the disable time has passed, a
        // dialog blocks the start. If the end time has passed, a toast says the run ended.
        // Otherwise the running screen opens.
        binding.btnRaceNow.setOnClickListener {
            if (NetworkUtils.isOnline(mContext)) {
                // The comparisons below rely on the device clock, so a manually set clock is
                // refused with a dialog that leads to the system settings.
                if (!isTimeAutomatic(mContext)) {
                    val msg = getString(R.string.settings_alert_dialogue_message)
                    showAlertDialogSetting(msg)
                } else if (sdeactivateStartButton()) {
                    // Order matters: the popup window is tested first, so the later branches run
                    // only when it has not been reached or the disable time has also passed.
                    if (edeactivateStartButtonPopup() && !edeactivateStartButtonDisable()) {
                        val msg = getString(R.string.few_hrs_remaning_message)
                        showAlertDialogAllow(msg)
                    } else if (edeactivateStartButtonDisable()) {
                        val msg = getString(R.string.run_is_disabled)
                        showAlertDialog(msg)
                    } else if (edeactivateStartButton()) {
                        Toast.makeText(mContext, getString(R.string.run_ended), Toast.LENGTH_LONG)
                            .show()
                    } else if (!edeactivateStartButtonPopup()) {
                        moveToVirtualFragment()
                    }

                } else {
                    Toast.makeText(
                        mContext,
                        getString(R.string.run_yet_to_start),
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Tracked on every online tap, whichever branch ran above.
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidProfileRaceNowButton
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }

            } else {

                Toast.makeText(
                    mContext,
                    getString(R.string.error_no_internet_connectivity),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // The link preference is only checked for presence; the player activity is started without
        // the link as an extra.
        binding.tvhelp.setOnClickListener {
            try {
                AnalyticsUtil.trackEvent(
                    activity,
                    AnalyticEvents.AndroidVRProfileWatchThisVideo
                )
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: ${e.message}")
            }
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext,
                LibraryUtils.newKey("watchThisvideo")
            )?.let {
                val intent = Intent(mContext, VideoPlayerActivity::class.java)
                startActivity(intent)
            } ?: Toast.makeText(mContext, "Link not available", Toast.LENGTH_SHORT).show()
        }

        // The tips dialog opens whether or not the device is online; only the analytics event
        // needs a connection.
        binding.tvRunInfo.setOnClickListener {
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidVirtualRunProfileViewTipsButton
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }
            showRaceInfoDialog()
        }

        // Defaults to false, so the info dialog appears on the first view; showRaceInfoDialog
        // writes true each time it opens.
        val oneTimeDialog =
            SharedPreferenceManager.getSavedBooleanDataFromPref(
                mContext,
                "virtual_run_info_one_time_dialog",
                false
            )
        if (!oneTimeDialog) {
            showRaceInfoDialog()
        }

        // Drawn from whatever times an earlier onTimerSucces stored; that callback redraws both
        // texts once fresh times arrive.
        setTimerText(binding.tvTimeText)
        setTimerText(binding.tvTimeTextTimer)

        // Opens the saved ballot URL with an ACTION_VIEW intent. Nothing happens when the
        // preference is missing.
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llBallot.setOnClickListener {
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidProfileBallotButton
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext,
                Util.newKey("ballot")
            )?.let {
                val openSubmitLink = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                startActivity(openSubmitLink)
            }
        }

        // Opens the stored upload link. The catch covers startActivity throwing
        // ActivityNotFoundException when no app handles the URI, which shows the same toast as a
        // missing link.
        binding.btnUploadAlternateTime.setOnClickListener {
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidVRFinishUploadAlternativeTime
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }
            val longDescUrl =
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext,
                    LibraryUtils.newKey("gpxUpload")
                )

            try {
                longDescUrl?.let {
                    val openSubmitLink = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    startActivity(openSubmitLink)
                } ?: Toast.makeText(mContext, "Link not available", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(mContext, "Link not available", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Hides the spinner and shows the server message; the stored times stay as they were.
     */
    override fun onTimerFailure(message: String?) {
        hideProgress()
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Copies each event time from the response into preferences, where the start-button checks and
     * setTimerText read them. Whatever the response holds is stored, null included.
     */
    override fun onTimerSucces(startAndEndTimeResponse: VRStartEndTime?) {
        hideProgress()
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_CURRENT_TIME",
            startAndEndTimeResponse?.eventTime?.currentime
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_END_TIME",
            startAndEndTimeResponse?.eventTime?.endTime
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_END_TIME_BUFFER",
            startAndEndTimeResponse?.eventTime?.endTimeBuffer
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_START_TIME",
            startAndEndTimeResponse?.eventTime?.startTime
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_RACE_NOW_POPUP",
            startAndEndTimeResponse?.eventTime?.raceNowPopUp
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_RACE_NOW_DISABLE",
            startAndEndTimeResponse?.eventTime?.raceNowDisable
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_SUPPORTER_EMAIL_UPDATE_TILL",
            startAndEndTimeResponse?.eventTime?.supporterEmailUpdateTill
        )

        // Redrawn after saving because the text is built from the preferences just written.
        setTimerText(binding.tvTimeText)
        setTimerText(binding.tvTimeTextTimer)
    }

    // Shows the active window of the run, built from the saved start and end times.
    private fun setTimerText(textv: TextView) {
        // Example: a start and end on the same local day give the first sentence, with the date
        // once at the end; different days give the second sentence, with a date after each time. A
        // parsing failure is swallowed and leaves the previous text in place.
        textv.typeface = ResourcesCompat.getFont(mContext, R.font.roboto_black)
        var ENDTIME: String?
        var STARTTIME: String?
        ENDTIME =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext.applicationContext,
                "PROFILE_END_TIME"
            )
        STARTTIME =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext.applicationContext,
                "PROFILE_START_TIME"
            )
        try {
            // Converted from UTC to the device zone before splitting, so the day shown is the
            // local day.
            val startada =
                getDDMMYYDateFormatDefaultTimeZone(STARTTIME, yyyyMMddTHHmmssSSSZ, ddMMMMyyyyHHmm)
            val endada =
                getDDMMYYDateFormatDefaultTimeZone(ENDTIME, yyyyMMddTHHmmssSSSZ, ddMMMMyyyyHHmm)
            val endadad = startada?.split(" ")
            val strtadad = endada?.split(" ")
            // helloo is built from the start value and helloo1 from the end value, each as day,
            // month name and year. The "00" fallbacks apply only when the formatted value is null.
            val helloo = (endadad?.get(0) ?: "00") + " " + (endadad?.get(1) ?: "00") + " " + (endadad?.get(2) ?: "00")
            val helloo1 = (strtadad?.get(0) ?: "00") + " " + (strtadad?.get(1) ?: "00") + " " + (strtadad?.get(2) ?: "00")

            // Equal date parts mean the whole window falls within one local day.
            if (helloo1 == helloo) {
                textv.text =
                    "The virtual 2021 Product Marathon will be active from ${endadad?.get(3) ?: "00"} to ${strtadad?.get(3) ?: "00"} IST on ${helloo1}"
            } else {
                textv.text =
                    "The virtual 2021 Product Marathon will be active from ${endadad?.get(3) ?: "00"} on ${helloo} to ${strtadad?.get(3) ?: "00"} on ${helloo1}"
            }
        } catch (e: Exception) {

        }
    }

    /**
     * True once the current time is after PROFILE_START_TIME, that is, once the run has opened.
     * False when no start time is stored or it cannot be compared.
     */
    private fun sdeactivateStartButton(): Boolean {
        var isDiabled = false
        var ENDTIME: String?
        ENDTIME =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext.applicationContext,
                "PROFILE_START_TIME"
            )
        if (ENDTIME != null) {
            // The current time is formatted in UTC with the same pattern and parsed back, so both
            // sides of the comparison share zone and millisecond precision.
            isDiabled = getDateDifference(
                convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()),
                yyyyMMddTHHmmssSSSZ,
                ddMMMMyyyyHHmm,
                ENDTIME
            )
        }
        return isDiabled
    }

    /**
     * True once the current time is after PROFILE_END_TIME; false when none is stored.
     */
    private fun edeactivateStartButton(): Boolean {
        var isDiabled = false
        var ENDTIME: String?
        ENDTIME =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext.applicationContext,
                "PROFILE_END_TIME"
            )
        if (ENDTIME != null) {
            isDiabled = getDateDifference(
                convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()),
                yyyyMMddTHHmmssSSSZ,
                ddMMMMyyyyHHmm,
                ENDTIME
            )
        }
        return isDiabled
    }

    /**
     * True once the current time is after PROFILE_RACE_NOW_POPUP, the point from which Race Now
     * warns before starting.
     */
    private fun edeactivateStartButtonPopup(): Boolean {
        var isDiabled = false
        var ENDTIME: String?
        ENDTIME =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext.applicationContext,
                "PROFILE_RACE_NOW_POPUP"
            )
        if (ENDTIME != null) {
            isDiabled = getDateDifference(
                convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()),
                yyyyMMddTHHmmssSSSZ,
                ddMMMMyyyyHHmm,
                ENDTIME
            )
        }
        return isDiabled
    }

    /**
     * True once the current time is after PROFILE_RACE_NOW_DISABLE, the point from which Race Now
     * refuses to start.
     */
    private fun edeactivateStartButtonDisable(): Boolean {
        var isDiabled = false
        var ENDTIME: String?
        ENDTIME =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext.applicationContext,
                "PROFILE_RACE_NOW_DISABLE"
            )
        if (ENDTIME != null) {
            isDiabled = getDateDifference(
                convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()),
                yyyyMMddTHHmmssSSSZ,
                ddMMMMyyyyHHmm,
                ENDTIME
            )
        }
        return isDiabled
    }

    /**
     * Only request code 102, the one hasCameraPermission uses, is handled here: a grant opens the
     * camera and a denial shows a toast. Every other code goes to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        if (requestCode == 102) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCameraUsingIntent()
            } else {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.camera_no_write_permission), Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Creates the output file first so its content URI can be passed as EXTRA_OUTPUT. The intent
     * is started only when some activity resolves it, and the result comes back to
     * onActivityResult with request code 103.
     */
    private fun openCameraUsingIntent() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        selfieCameraImageUri = getSelfieCameraImageUri()
        if (activity?.packageManager?.let { cameraIntent.resolveActivity(it) } != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, selfieCameraImageUri)
            // These extras ask the camera app for the front lens; apps that do not read them
            // ignore them.
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0)
            cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
            startActivityForResult(cameraIntent, 103)
        }
    }

    /**
     * Returns true only when CAMERA is already granted. Otherwise it either explains the need and
     * offers the app's settings page, when the system says a rationale should be shown, or
     * requests the permission with code 102. Both cases return false, so the caller waits for the
     * result.
     */
    private fun hasCameraPermission(): Boolean {
        if (!(context != null && ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED)
        ) {

            // Permission is not granted
            // Should we show an explanation?
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                val builder = AlertDialog.Builder(context)
                builder.setCancelable(true)
                builder.setMessage(R.string.social_need_camera_permission)
                builder.setPositiveButton(R.string.common_ok) { dialog, id ->
                    // User clicked OK button
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // Builds a package: URI so the settings screen opens on this app's details
                    // page.
                    val uri = Uri.fromParts("package", "${activity?.packageName}", null)
                    intent.data = uri
                    startActivity(intent)
                }
                builder.setNegativeButton(R.string.common_cancel) { dialog, id ->
                    // User cancelled the dialog
                }
                builder.show()
            } else {
                // No explanation needed, we can request the permission.
                requestPermissions(
                    arrayOf<String>(Manifest.permission.CAMERA),
                    102
                )
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Creates an empty JPEG temp file in the external cache directory and returns a FileProvider
     * URI for it. An IOException or a detached fragment gives null. With a null directory,
     * File.createTempFile falls back to the system temp directory.
     */
    private fun getSelfieCameraImageUri(): Uri? {
        // The timestamp prefix plus the random part createTempFile adds keeps names distinct even
        // within the same second.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_" + timeStamp + "_"
        var photoFile: File? = null
        try {
            val root = activity?.externalCacheDir
            photoFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                root /* directory */
            )
        } catch (ioe: IOException) {
            Log.d("TAG", "onAttach: ${ioe.message}")
        }
        var photoURI: Uri? = null
        if (photoFile != null && context != null) {
            // getUriForFile throws IllegalArgumentException when the file lies outside every path
            // the provider is configured to share.
            photoURI = FileProvider.getUriForFile(context!!, "com.tcs.mobility.nyrr.provider", photoFile)
        }
        return photoURI
    }

    /**
     * Renders the view into a bitmap of its current size. A view that has not been laid out has
     * zero size, which makes createBitmap throw; that is logged and null is returned. RGB_565 has
     * no alpha, so transparent areas come out black.
     */
    private fun getBitmapFromView(view: View): Bitmap? {
        //Define a bitmap with the same size as the view
        try {
            val returnedBitmap =
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            //Bind a canvas to it
            val canvas = Canvas(returnedBitmap)
            // draw the view on the canvas
            view.draw(canvas)
            //return the bitmap
            return returnedBitmap
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        return null
    }

    /**
     * Creates an empty timestamped file in the external cache directory; an IOException propagates
     * to the caller.
     */
    private fun getImageUri(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_" + timeStamp + "_"

        val storageDir = mContext.externalCacheDir
        return File.createTempFile(imageFileName, ".png", storageDir)
    }

    /**
     * Snapshots the view, writes it at quality 100 into a new cache file and opens the share
     * chooser with its content URI. FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the
     * file through the provider. Nothing is shared when the snapshot returns null.
     */
    private fun captureAndShareLayout(llMedal: View) {
        val bitmap: Bitmap? = getBitmapFromView(llMedal)

        var uri: Uri? = null
        if (bitmap != null) {
            val imagefile = getImageUri()
            // The URI is taken before writing; the stream below fills the same file.
            uri = FileProvider.getUriForFile(mContext, "com.tcs.mobility.nyrr.provider", imagefile)
            var fileOutputStream: FileOutputStream? = null
            try {
                fileOutputStream = FileOutputStream(imagefile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (e: IOException) {
                Log.d("TAG", "onAttach: ${e.message}")
            }
        }

        // Share Intent
        if (uri != null) {
            val mIntent = Intent(Intent.ACTION_SEND)
            mIntent.type = "image/*"
            mIntent.putExtra(Intent.EXTRA_STREAM, uri)
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    mIntent,
                    resources.getString(R.string.common_choose_an_app)
                )
            )
        }
    }

    /**
     * An unauthorized answer, detected by a 401 code or by "unauth" anywhere in the lowercased
     * message, clears the token, login and virtual-run flags and returns the drawer to the virtual
     * run entry. Any other failure renders the result from local history instead.
     */
    override fun onCheckPointsResponseFailure(errorMessage: String?, responseCode: Int) {
        hideProgress()
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show()
        if ((errorMessage?.lowercase()
                ?.contains("unauth") == true) || responseCode == 401
        ) {
            LibrarySharedPreferenceManager.saveStringDataInPref(
                mContext,
                "token", null
            )
            SharedPreferenceManager.saveBooleanDataInPref(
                mContext,
                "login", false
            )
            SharedPreferenceManager.saveBooleanDataInPref(
                mContext,
                "is_virtual_run", false
            )
            (activity as MainActivityWithDrawer?)?.displayView(R.id.menu_virtual_run)
        } else {
            setDataFromDB()
        }
    }

    override fun onCheckPointsResponseSuccess(checkpointresult: CheckpointResult?) {
        super.onCheckPointsResponseSuccess(checkpointresult)
        // Only the first runner in the result is displayed. A null result or an empty list leads
        // to setProfileData(null), which does nothing.
        setProfileData(checkpointresult?.RunnerInfo?.firstOrNull())
    }

    /**
     * Greys the certificate, finish line and medal icons, disables all four bottom tiles and shows
     * the overlay views that cover them. The photos icon keeps its normal drawable but is disabled
     * and covered like the rest.
     */
    private fun disableClick() {
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.ivCertificate.setImageResource(
            R.drawable.vr_ic_group_certificate_deactivated
        )
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.ivFinishLine.setImageResource(
            R.drawable.vr_ic_group_finish_line_deactivated
        )
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.ivMedalBottomIcon.setImageResource(
            R.drawable.vr_ic_group_medal_deactivated
        )
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.ivPhotosBottomIcon.setImageResource(
            R.drawable.vr_ic_group_photos
        )

        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llDigitalCertificate.isEnabled =
            false
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llDigitalMedal.isEnabled =
            false
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llFinishLine.isEnabled =
            false
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llPhotos.isEnabled =
            false

        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.viewDisableCert.visibility =
            View.VISIBLE
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.viewDisableFinish.visibility =
            View.VISIBLE
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.viewDisableMedal.visibility =
            View.VISIBLE
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.viewDisablePhotos.visibility =
            View.VISIBLE
    }

    /**
     * Converts a UTC timestamp to the device zone in outputFormat. Input without a z or Z is
     * returned unchanged, so text that is already formatted passes straight through.
     */
    private fun getDDMMYYDateFormat(joinDate: String?, outputFormat: String): String? {
        var formattedDate: String? = joinDate
        // The case-insensitive z test decides whether the value is in the ISO form ending in Z
        // before any parsing is tried.
        if (joinDate?.contains("z", true) == true) {

            val dateFormat: SimpleDateFormat = SimpleDateFormat(yyyyMMddTHHmmssSSSZ)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            var convertedDate: Date? = null
            convertedDate = try {
                dateFormat.parse(joinDate)
            } catch (e: ParseException) {
                Log.d("TAG", "onAttach: ${e.message}")
                null
            }

            val dateFormatformatdate = SimpleDateFormat(outputFormat)
            dateFormatformatdate.timeZone = TimeZone.getDefault()
            formattedDate = dateFormatformatdate.format(convertedDate)
        }
        return formattedDate
    }

    /**
     * Parses joinDate with inputFormat in UTC and formats it with outputFormat in the device zone.
     * For example, a time part of 04:30:00.000 becomes 10:00 on a device at UTC+05:30. Unlike
     * getDDMMYYDateFormat it always parses, so unparsable input reaches format with a null Date,
     * which throws; setTimerText catches that.
     */
    private fun getDDMMYYDateFormatDefaultTimeZone(
        joinDate: String?,
        inputFormat: String,
        outputFormat: String
    ): String? {
        var formattedDate: String? = joinDate
        val dateFormat = SimpleDateFormat(inputFormat)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        var convertedDate: Date? = null
        convertedDate = try {
            dateFormat.parse(joinDate)
        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: ${e.message}")
            null
        }

        val dateFormatformatdate = SimpleDateFormat(outputFormat)
        dateFormatformatdate.timeZone = TimeZone.getDefault()
        formattedDate = dateFormatformatdate.format(convertedDate)

        return formattedDate
    }

    /**
     * Replaces the drawer's main container with the running screen and adds the transaction to the
     * back stack, so Back returns to this profile.
     */
    private fun moveToVirtualFragment() {
        val fragment = VirtualRunForegroundFragment()
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.rl_container_main_activity_drawer, fragment).addToBackStack("Virtual Run")
            .commit()
    }

    // True when inputDate lies after time, both parsed as UTC.
    private fun getDateDifference(
        inputDate: String?,
        inputformat: String,
        outputformat: String,
        time: String
    ): Boolean {
        // Example: now parsed as 10:00 UTC and a stored time of 09:00 UTC give true. A null
        // inputDate gives false. A stored time that does not parse makes after receive null and
        // throw, and the catch turns that into false too.
        var isDiabled = false
        val inputDateDiff = getDDMMYYDateFormatDifference(inputDate, inputformat)
        val timedate = getDDMMYYDateFormatDifference(time, inputformat)
        if (inputDateDiff != null) {
            try {
                isDiabled = inputDateDiff.after(timedate)
            } catch (e: java.lang.Exception) {
            }
        }
        return isDiabled
    }

    /**
     * Delegates to getUTCSDate, so both values getDateDifference compares are parsed in UTC.
     */
    private fun getDDMMYYDateFormatDifference(joinDate: String?, inputFormat: String): Date? {
        var formattedDate: Date? = null
        formattedDate = getUTCSDate(joinDate, inputFormat)
        return formattedDate
    }

    /**
     * Parses in UTC; a ParseException is logged and yields null.
     */
    private fun getUTCSDate(joinDate: String?, inputFormat: String): Date? {
        val dateFormat = SimpleDateFormat(inputFormat)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        var convertedDate: Date? = null
        convertedDate = try {
            dateFormat.parse(joinDate)
        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: ${e.message}")
            null
        }
        return convertedDate
    }

    /**
     * Shown when automatic date and time is off. The confirm button re-checks the setting on every
     * tap: while it is still off, it opens system settings and keeps the dialog up, so the user
     * comes back and taps again; once it is on, the tap dismisses.
     */
    private fun showAlertDialogSetting(msg: String?) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Width comes from the deprecated Display.getWidth in pixels. width * 6 / 7 uses integer
        // division, so a 1080 px display gives 925 px.
        val display = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val width = display.width
        val dialogView = View.inflate(mContext, R.layout.vr_settingspopup, null)
        val tv_race = dialogView.findViewById<TextView>(R.id.tv_race)
        val tv_positive = dialogView.findViewById<TextView>(R.id.tv_positive)

        tv_race.text = msg
        tv_positive.setOnClickListener {
            if (!isTimeAutomatic(mContext)) {
                val intent = Intent(Settings.ACTION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                dialog.dismiss()
            }
        }

        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Same layout as the settings dialog, but the only button just dismisses; used when the run is
     * disabled.
     */
    private fun showAlertDialog(msg: String?) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val display = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val width = display.width
        val dialogView = View.inflate(mContext, R.layout.vr_settingspopup, null)
        val tv_race = dialogView.findViewById<TextView>(R.id.tv_race)
        val tv_positive = dialogView.findViewById<TextView>(R.id.tv_positive)

        tv_race.text = msg
        tv_positive.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Warning shown between the popup and disable times. Its button opens the running screen
     * before dismissing, so confirming still starts the run.
     */
    private fun showAlertDialogAllow(msg: String?) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val display = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val width = display.width
        val dialogView = View.inflate(mContext, R.layout.vr_settingspopup, null)
        val tv_race = dialogView.findViewById<TextView>(R.id.tv_race)
        val tv_positive = dialogView.findViewById<TextView>(R.id.tv_positive)

        tv_race.text = msg
        tv_positive.setOnClickListener {
            moveToVirtualFragment()
            dialog.dismiss()
        }

        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Reads Settings.Global.AUTO_TIME and treats a missing value as 0, so only an explicit 1
     * counts as automatic.
     */
    private fun isTimeAutomatic(c: Context): Boolean {
        return Settings.Global.getInt(c.contentResolver, Settings.Global.AUTO_TIME, 0) == 1
    }

    /**
     * Formats in UTC with the literal Z, which getUTCSDate parses back to the same instant.
     */
    private fun convertDateToyyyyMMddhhmmssSSSZ(milli: Long): String? {
        val dateFormatter = SimpleDateFormat(yyyyMMddTHHmmssSSSZ)
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"))
        return dateFormatter.format(Date(milli))
    }

    /**
     * Entry point when no runner was passed in. Online, the server profile is requested and its
     * callbacks render the result. Offline, Race Now is disabled and local history is rendered.
     */
    private fun setdData() {
         val resultList = repositoryHistory?.fetchFirstAndLast()
         // A null list means the repository has not been created yet; the screen is then left
         // untouched.
         if (resultList != null) {
                // When RUNNER_STATUS is anything but "F", both local history and finish data must
                // be non-empty; otherwise only the start button state is set. A runner with status
                // "F" skips these checks and always goes on.
                if (LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext, "RUNNER_STATUS") != "F") {
                     if (resultList.isEmpty()) {
                         disableStartButton()
                         return
                     }

                     val fetchFinishData = repositoryHistory?.fetchFinishData()
                     if (fetchFinishData == null || fetchFinishData.isEmpty()) {
                         disableStartButton()
                         return
                     }
                }

                 val vRCheckPointInput = VRCheckPointInput()
                 val searchKeyList: ArrayList<String> = vRCheckPointInput.searchKey
                 searchKeyList.add(binding.incRunner.tvBib.text.toString())
                 if (NetworkUtils.isOnline(mContext)) {
                     showProgress()
                     // The start and upload rows are hidden while the request runs; the result
                     // callbacks decide what appears.
                     binding.llStartRun.visibility = View.GONE
                     binding.llUploadTime.visibility = View.GONE
                     // The request carries only the distance unit; getCheckpoints adds the saved
                     // token.
                     val unitRequestData =
                         UnitRequestData(Util.getDistanceUnitForAPI(requireContext()))
                     getCheckpoints(unitRequestData)
                 } else {
                     // Offline, Race Now is disabled outright and styled as inactive, unlike
                     // disableStartButton, which only changes its background.
                     with(binding.btnRaceNow) {
                         isEnabled = false
                         setBackgroundResource(R.drawable.vr_racenow_bg_corner)
                     }
                     Toast.makeText(
                         mContext,
                         getString(R.string.error_no_internet_connectivity),
                         Toast.LENGTH_LONG
                     ).show()
                     // Local history still yields a result without a connection.
                     setDataFromDB()
                 }
         }

    }

    /**
     * Sets the countdown area for the current phase. Before the start, the timer and tvTimeText
     * show and the button gets the inactive background. After the start but before the disable
     * time, the timer and tvTimeTextTimer show with the ripple background. After the disable time,
     * the timer is hidden, tvTimeTextTimer shows and the background is inactive. Only appearance
     * changes here, never isEnabled.
     */
    private fun disableStartButton() {
        if (sdeactivateStartButton()) {
            if (!edeactivateStartButtonDisable()) {
                binding.timer.visibility = View.VISIBLE
                binding.tvTimeTextTimer.visibility = View.VISIBLE
                binding.tvTimeText.visibility = View.GONE

                setTimerText(binding.tvTimeTextTimer)
                binding.btnRaceNow.setBackgroundResource(R.drawable.button_ripple_effect)
            } else {
                binding.btnRaceNow.setBackgroundResource(R.drawable.vr_racenow_bg_corner)
                binding.timer.visibility = View.GONE
                binding.tvTimeTextTimer.visibility = View.VISIBLE
                binding.tvTimeText.visibility = View.GONE

                setTimerText(binding.tvTimeTextTimer)
            }
        } else {
            binding.btnRaceNow.setBackgroundResource(R.drawable.vr_racenow_bg_corner)
            binding.timer.visibility = View.VISIBLE
            binding.tvTimeTextTimer.visibility = View.GONE
            binding.tvTimeText.visibility = View.VISIBLE
        }
    }

    /**
     * Renders the result from local history when both the history and the finish data are
     * non-empty, and does nothing otherwise. Index 0 and the last index supply the start and end
     * times, the last point supplies distance and durations, and the event distance decides
     * between the completed and incomplete layouts.
     */
    private fun setDataFromDB() {
        val resultList = repositoryHistory?.fetchFirstAndLast()
        if (resultList!=null && !resultList.isEmpty()) {
            val fetchFinishData = repositoryHistory?.fetchFinishData()
            if (fetchFinishData != null && !fetchFinishData.isEmpty()) {
                showRatingDialog()
                // Also offers the rating dialog before the layout is filled, as setProfileData
                // does for server results.
                val startTime = resultList[0]?.time
                val endTime = resultList[resultList.size - 1]?.time
                endTime?.let { endDateCertificate = it }

                val position =
                    resultList.indexOf(UserLocationHistory(status = "finished"))
                // runDistance is in metres: 42195 gives 42.195 km. A null last point or distance
                // counts as 0.
                distanceCovered = (resultList[resultList.size - 1]?.runDistance?.toDouble()
                    ?: 0.0) / 1000

                // A missing event_in_km leaves eventDist null, and then only the visibility
                // changes below take effect. A non-numeric value throws here.
                val eventDist =
                    LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        mContext.applicationContext,
                        "event_in_km"
                    )?.toDouble()

                binding.timer.visibility = View.GONE
                binding.tvTimeTextTimer.visibility = View.GONE
                binding.llStartRun.visibility = View.GONE
                // The finished arrangement: the upload row is shown, and the countdown, Race Now
                // and help link are hidden.
                binding.llUploadTime.visibility = View.VISIBLE
                binding.btnRaceNow.visibility = View.GONE
                binding.tvTimeText.visibility = View.GONE
                binding.tvhelp.visibility = View.GONE
                // A covered distance at or above the event distance counts as complete. Against an
                // event value of 42.195, 42.2 shows child 1 and 21.1 shows child 2.
                eventDist?.let {
                    if ((distanceCovered >= it)) {
                        binding.viewflipper.displayedChild = 1
                        try {
                            binding.incVrProfileCompletedLayout.tvAvgpace.typeface =
                                faceRegular
                            // The stored average pace is multiplied by 60 and 1000, and by 1.60934
                            // for miles, before calculatePace. A stored 5.5 gives 330000, or
                            // 531082 for miles after truncation to Long. A failure leaves the pace
                            // text unchanged.
                            binding.incVrProfileCompletedLayout.tvAvgpace.text =
                                if (Util.getDistanceUnit(mContext) == "mi") {
                                    "At an average pace of ${
                                        VRDateUtils.calculatePace(
                                            (1.60934 * ((repositoryHistory?.fetchAveragePaceData()
                                                ?.toDouble()?.times(60)
                                                ?: 0.0) * 1000)).toLong()
                                        )
                                    } min/mi"
                                } else {
                                    "At an average pace of ${
                                        VRDateUtils.calculatePace(
                                            ((repositoryHistory?.fetchAveragePaceData()
                                                ?.toDouble()?.times(60)
                                                ?: 0.0) * 1000).toLong()
                                        )
                                    } min/km"
                                }
                        } catch (e: Exception) {

                        }
                        binding.incVrProfileCompletedLayout.tvEventDistance.text =
                            String.format(
                                Locale.US,
                                "%.2f",
                                (it * Util.getDistanceMultiplyingValue(mContext))
                            ).toDouble()
                                .toString()
                        binding.incVrProfileCompletedLayout.tvDistanceUnit.text =
                            if (Util.getDistanceUnit(mContext) == "mi") "MILES" else "KMs"

                        setMedalIcon(binding.incVrProfileCompletedLayout.ivMedal, binding.incRunner.tvDistance.text as String)

                        // The splits fragment receives HH:mm:ss durations plus the raw start and
                        // end times of the first and last points.
                        setUpViewPager(
                            hhMMSSTime(resultList[resultList.size - 1]?.runActiveTime.toString()),
                            hhMMSSTime(resultList[resultList.size - 1]?.runElapsedTiem.toString()),
                            "$startTime",
                            "$endTime"
                        )
                    } else {
                        binding.viewflipper.displayedChild = 2
                        try {
                            binding.incVrProfileIncompleteLayout.tvAvgpace.typeface =
                                faceRegular
                            binding.incVrProfileIncompleteLayout.tvAvgpace.text =
                                if (Util.getDistanceUnit(mContext) == "mi") {
                                    "At an average pace of ${
                                        VRDateUtils.calculatePace(
                                            (1.60934 * ((repositoryHistory?.fetchAveragePaceData()
                                                ?.toDouble()?.times(60)
                                                ?: 0.0) * 1000)).toLong()
                                        )
                                    } min/mi"
                                } else {
                                    "At an average pace of ${
                                        VRDateUtils.calculatePace(
                                            ((repositoryHistory?.fetchAveragePaceData()
                                                ?.toDouble()?.times(60)
                                                ?: 0.0) * 1000).toLong()
                                        )
                                    } min/km"
                                }

                        } catch (e: Exception) {

                        }
                        binding.incVrProfileIncompleteLayout.tvEventDistanceIncomplete.text =
                            String.format(
                                Locale.US,
                                "%.2f",
                                (distanceCovered * Util.getDistanceMultiplyingValue(mContext))
                            ).toDouble()
                                .toString()
                        binding.incVrProfileIncompleteLayout.tvDistanceUnit.text =
                            if (Util.getDistanceUnit(mContext) == "mi") "MILES" else "KMs"

                        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incElapseActive.tvActiveTime.text =
                            hhMMSSTime(resultList[resultList.size - 1]?.runActiveTime.toString())
                        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incElapseActive.tvElapsedTime.text =
                            hhMMSSTime(resultList[resultList.size - 1]?.runElapsedTiem.toString())

                        // getDDMMYYDateFormat converts only values containing z; any other stored
                        // time text is shown as it is.
                        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incStartEnd.tvStartTime.text =
                            getDDMMYYDateFormat(startTime, hhmmss).toString()
                        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incStartEnd.tvEndTime.text =
                            getDDMMYYDateFormat(endTime, hhmmss).toString()
                        disableClick()
                    }
                }
            }
        }
    }

    // Formats a duration in milliseconds as HH:mm:ss.
    private fun hhMMSSTime(unixSeconds: String): String {
        // Example: "3725000" gives 1 h, 2 min and 5 s, that is "01:02:05". Hours wrap at 24, so 25
        // hours shows "01". The input must be a decimal number; toLong throws otherwise, including
        // for the text "null".
        val s = unixSeconds.toLong() / 1000 % 60
        val m = unixSeconds.toLong() / 1000 / 60 % 60
        val h = (unixSeconds.toLong() / (1000 * 60 * 60) % 24)
        return String.format("%02d:%02d:%02d", h, m, s)
    }

    /**
     * Once the server confirms logout, clears the token, login and virtual-run flags, then asks
     * the host, through the listener taken in onAttach, to show the login screen.
     */
    override fun onGpslogoutResponceSucess(message: String?) {
        hideProgress()
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "token", null
        )
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            "login", false
        )
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            "is_virtual_run", false
        )
        moveToLoginFragment()
    }

    private fun moveToLoginFragment() {
        clickListener.moveToLoginFragment_vr()
    }

    /**
     * Uses the same unauthorized test as the checkpoint failure: a session the server already
     * rejects is cleared locally and the drawer returns to the virtual run entry. Any other
     * failure only shows the message.
     */
    override fun onGpslogoutResponceFailure(message: String?, responseCode: Int) {
        hideProgress()
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
        if ((message?.lowercase()?.contains("unauth") == true) || responseCode == 401) {
            LibrarySharedPreferenceManager.saveStringDataInPref(
                mContext,
                "token", null
            )
            SharedPreferenceManager.saveBooleanDataInPref(
                mContext,
                "login", false
            )
            SharedPreferenceManager.saveBooleanDataInPref(
                mContext,
                "is_virtual_run", false
            )
            (activity as MainActivityWithDrawer?)?.displayView(R.id.menu_virtual_run)
        }
    }

    /**
     * Inflates both toolbar items and routes their clicks to onMenuItemClick. The splits item's
     * visibility is computed here from local history each time the menu is created.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.vr_logout, menu)

        splitsMenuItem = menu.findItem(R.id.menu_splits)
        sosMenuItem = menu.findItem(R.id.menu_sos)
        splitsMenuItem.isVisible = showLogoutoption()
        splitsMenuItem.setOnMenuItemClickListener(this)
        sosMenuItem.isVisible = true
        sosMenuItem.setOnMenuItemClickListener(this)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns false only when history and finish data exist and the second history entry's status
     * is not "F". Every other case returns true, including a repository that has not been created
     * yet.
     */
    private fun showLogoutoption(): Boolean {
        val resultList = repositoryHistory?.fetchFirstAndLast()
        if (resultList != null && !resultList.isEmpty()){
            val fetchFinishData = repositoryHistory?.fetchFinishData()
            if (fetchFinishData != null && !fetchFinishData.isEmpty()) {
                if (resultList[1]?.status != "F") {
                    return false
                }
            }
        }

        return true
    }

    /**
     * SOS always opens the SOS activity. Every other item here asks for logout confirmation, which
     * is offered only when RUNNER_STATUS is "NS" or "F"; any other status gets a toast instead.
     * Returning true marks the click as consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val status = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext, "RUNNER_STATUS")
        if(item.itemId == R.id.menu_sos){
            val intent = Intent(mContext, SOSMainActivity::class.java)
            startActivity(intent)
        }else {
            if (status == "NS" || status == "F") {
                val msg = getString(R.string.are_you_sure_you_want_to_logout)
                val positiveButton = getString(R.string.logout)

                showAlertDialog(msg, positiveButton, "logout")
            } else {
                Toast.makeText(mContext, "Run has already started, cannot logout.", Toast.LENGTH_LONG)
                    .show()
            }
        }
        return true
    }

    /**
     * Confirmation dialog with positive, negative and close controls. The positive button
     * dismisses first. Only for the "logout" status and when online does it track the event, show
     * the spinner and send the logout request with the saved token; the answer arrives in
     * onGpslogoutResponceSucess or onGpslogoutResponceFailure. Offline, confirming only closes the
     * dialog.
     */
    private fun showAlertDialog(msg: String?, positivebtn: String?, status: String) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val display = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val width = display.width
        val dialogView = View.inflate(mContext, R.layout.vr_race_popup, null)
        val tv_race = dialogView.findViewById<TextView>(R.id.tv_race)
        val tv_positive = dialogView.findViewById<TextView>(R.id.tv_positive)
        val tv_negative = dialogView.findViewById<TextView>(R.id.tv_negative)
        val cancelBtn = dialogView.findViewById<ImageView>(R.id.iv_close)

        tv_race.text = msg
        tv_positive.text = positivebtn
        tv_positive.setOnClickListener {
            dialog.dismiss()
            if (status == "logout" && NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidVirtualRunLogoutButton
                    )
                    showProgress()
                    mPresenter?.logOut(
                        token = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            requireContext(),
                            "token"
                        )
                    )
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }
        }

        tv_negative.setOnClickListener {
            dialog.dismiss()
        }

        cancelBtn.setOnClickListener{
            dialog.dismiss()
        }

        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Nothing is shown once a rating has been submitted on this device, as recorded in
     * VR_RATING_SAVED.
     */
    private fun showRatingDialog() {
        val saved = LibrarySharedPreferenceManager.getSavedBooleanDataFromPref(
           mContext,
           "VR_RATING_SAVED"
       )
        if (saved ) {
            return
        }

        // The rating dialog is offered once per process, after a short delay.
        if(!vrRatingDisplay){
            // The flag lives in the companion object, so it is set before the delay and holds for
            // the whole process. Once the dialog has been shown, later visits or instances never
            // schedule it again, even if it was never submitted.
            vrRatingDisplay = true
            // A no-argument Handler posts to the looper of the calling thread, here the main
            // thread. The dialog appears 3000 ms later if the fragment is still attached;
            // otherwise the flag is cleared so that a later visit can offer it.
            Handler().postDelayed(Runnable {
                if (!isAdded) {
                    vrRatingDisplay = false
                    return@Runnable
                }
                // mContext is read only after the delay, once isAdded has confirmed the fragment
                // is still attached.
                val dialog = Dialog(mContext)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val display = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val width = display.width
                val dialogView = View.inflate(mContext, R.layout.vr_rating_popup, null)
                val ratingBar1 = dialogView.findViewById<AppCompatRatingBar>(R.id.rating_bar1)
                val ratingBar2 = dialogView.findViewById<AppCompatRatingBar>(R.id.rating_bar2)
                val ratingBar3 = dialogView.findViewById<AppCompatRatingBar>(R.id.rating_bar3)
                val ratingBar4 = dialogView.findViewById<AppCompatRatingBar>(R.id.rating_bar4)
                val btnSubmit = dialogView.findViewById<Button>(R.id.btn_submit)

                btnSubmit.setOnClickListener {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidVRRatingSubmitButton)
                    val rating1 = ratingBar1.rating
                    val rating2 = ratingBar2.rating
                    val rating3 = ratingBar3.rating
                    val rating4 = ratingBar4.rating

                    // All four bars must be above zero; a partial answer keeps the dialog open and
                    // shows a toast.
                    if (rating1 > 0 && rating2 > 0 && rating3 > 0 && rating4 > 0) {
                        // Comma-separated description of the platform, OS release, app version
                        // name, region, manufacturer and model, sent along with the rating.
                        val deviceId = "ANDROID, " + Build.VERSION.RELEASE + ", " + mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName + ", " + Build.VERSION.RELEASE + ", " + DeviceDataUtils.getRegion(mContext) + ", " + Build.MANUFACTURER + "  " + Build.MODEL
                        // Float ratings print with a decimal point, for example [4.0,5.0,3.5,4.0].
                        val ratings = "[" + rating1 + "," + rating2 + "," + rating3 + "," + rating4 + "]"
                        val vrRating = VRRating(deviceId, ratings)

                        mPresenter?.submitRating(
                            vrRating,
                            token = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(requireContext(), "token")
                        )

                        // The flag is saved as soon as the request is sent, without waiting for
                        // onSubmitRatingSuccess, so the dialog is not offered again whatever the
                        // server answers.
                        LibrarySharedPreferenceManager.saveBooleanDataInPref(mContext, "VR_RATING_SAVED", true)
                        dialog.dismiss()
                    } else {
                        Toast.makeText(mContext, "Please answer all questions to proceed", Toast.LENGTH_SHORT).show()
                    }
                }
                dialog.setCancelable(false)
                dialog.setContentView(dialogView)
                dialog.setCanceledOnTouchOutside(false)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
                dialog.show()
            }, 3000)

        }
    }

    /**
     * Only confirms with a toast; the saved flag was already set on submit.
     */
    override fun onSubmitRatingSuccess() {
        Toast.makeText(mContext, "Ratings Submitted Successfully", Toast.LENGTH_LONG).show()
    }

    /**
     * The same drawable is set for every event value.
     */
    private fun setMedalIcon(iv: ImageView, event: String) {
        iv.setImageResource(R.drawable.profile_medal)
    }

    /**
     * English ordinal suffix for a day number, with or without a leading zero: "1", "21" and "31"
     * give st, "2" and "22" give nd, "3" and "23" give rd. "11", "12", "13" and every other value
     * fall through to th.
     */
    private fun dateSuffix(date: String): String {
        return when (date) {
            "01", "1", "21", "31" -> "st"
            "02", "2", "22" -> "nd"
            "03", "3", "23" -> "rd"
            else -> "th"
        }
    }
    /**
     * Shows the shared progress overlay; it overrides the IVRView member, and hideProgress is its
     * private counterpart.
     */
    override fun showProgress() {
        binding.progressBar.root.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.root.visibility = View.GONE
    }

    /**
     * Info dialog that only its close image can dismiss. Opening it writes the one-time flag, so
     * onViewCreated stops showing it automatically after the first time.
     */
    private fun showRaceInfoDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val display = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val width = display.width
        val dialogView = View.inflate(mContext, R.layout.vr_race_info_race, null)

        val tvCancel = dialogView.findViewById<ImageView>(R.id.tv_negative)

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()

        SharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            "virtual_run_info_one_time_dialog",
            true
        )
    }

    /**
     * Copies the times into mRunnerInfo and places a splits fragment built from it into
     * rl_container through the child fragment manager. Because it uses replace, each render leaves
     * a single copy.
     */
    private fun setUpViewPager(activeTime: String, elapsedTime: String, startTime: String, endTime: String) {
        mRunnerInfo.activeTime = activeTime
        mRunnerInfo.elapsedTime = elapsedTime
        mRunnerInfo.startTime = startTime
        mRunnerInfo.endTime = endTime

        val profileResultSplitFragment: ProfileResultSplitFragment = ProfileResultSplitFragment.newInstance(mRunnerInfo)
        childFragmentManager.beginTransaction().replace(R.id.rl_container, profileResultSplitFragment).commit()

    }

    /**
     * Returns the display height in pixels from Display.getSize.
     */
    private fun getDisplayMetrics(): Int {
        val display = mContext.getWindowManager().getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        return height
    }

    /**
     * Asks the presenter for the runner profile with the saved token; the answer comes to
     * onCheckPointsResponseSuccess or onCheckPointsResponseFailure.
     */
    fun getCheckpoints(checkpointInput: UnitRequestData) {
        mPresenter?.profile(
            checkpointInput,
            token = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                requireContext(),
                "token"
            )
        )
    }

    /**
     * Renders a server or argument result. Null data does nothing, and a null end time only hides
     * the spinner. An end time containing "na" in any case, such as "NA", is treated as no end
     * time, so local history is rendered instead. Otherwise the completed layout is used when
     * statusCode is "F" and percentCompleted is at least 100, and the incomplete one in every
     * other case. Any exception is logged and stops rendering where it occurred.
     */
    private fun setProfileData(data: RunnerInfo?) {
        if (data != null) {
            try {
                // Stored before rendering because the pace text below reads mRunnerInfo, and
                // setUpViewPager later fills in its times.
                mRunnerInfo = data
                hideProgress()
                if (data.endTime != null) {
                if (data.endTime?.contains("na", true) == false) {
                    showRatingDialog()
                    endDateCertificate = "${data.endTime}"

                    val eventDist =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "event_in_km"
                        )?.toDouble()

                    // Same finished arrangement as in setDataFromDB.
                    binding.timer.visibility = View.GONE
                    binding.tvTimeTextTimer.visibility = View.GONE
                    binding.llStartRun.visibility = View.GONE
                    binding.llUploadTime.visibility = View.VISIBLE
                    binding.btnRaceNow.visibility = View.GONE
                    binding.tvTimeText.visibility = View.GONE
                    binding.tvhelp.visibility = View.GONE

                    // percentCompleted is parsed as a number, with null counting as 0, so a
                    // finished status without a percentage shows the incomplete layout.
                    if (data.statusCode == "F" && (data.percentCompleted?.toDouble() ?: 0.0) >= 100.0
                    ) {
                        binding.viewflipper.displayedChild = 1
                        try {
                            binding.incVrProfileCompletedLayout.tvAvgpace.typeface =
                                faceRegular

                            binding.incVrProfileCompletedLayout.tvAvgpace.text =
                                if (Util.getDistanceUnit(mContext) == "mi")
                                    "At an average pace of " + "${mRunnerInfo.avgMilePace}" + " min/mi"
                                else "At an average pace of " + "${mRunnerInfo.avgKMPace}" + " min/km"

                        } catch (e: Exception) {

                        }
                        binding.incVrProfileCompletedLayout.tvEventDistance.text =
                            String.format(
                                Locale.US,
                                "%.1f",
                                eventDist?.times(Util.getDistanceMultiplyingValue(mContext))
                            ).toDouble().toString()
                        binding.incVrProfileCompletedLayout.tvDistanceUnit.text =
                            if (Util.getDistanceUnit(mContext) == "mi") "MILES" else "KMs"

                        setMedalIcon(binding.incVrProfileCompletedLayout.ivMedal, binding.incRunner.tvDistance.text as String)

                        // The splits are attached only when both durations are present.
                        data.activeTime?.let { it1 ->
                            data.elapsedTime?.let { it2 ->
                                setUpViewPager(
                                    it1, it2,
                                    "${data.startTime}",
                                    "${data.endTime}"
                                )
                            }
                        }
                    } else {
                        binding.viewflipper.displayedChild = 2
                        try {
                            binding.incVrProfileIncompleteLayout.tvAvgpace.typeface =
                                faceRegular

                            binding.incVrProfileIncompleteLayout.tvAvgpace.text =
                                if (Util.getDistanceUnit(mContext) == "mi")
                                    "At an average pace of " + "${mRunnerInfo.avgMilePace}" + " min/mi"
                                else "At an average pace of " + "${mRunnerInfo.avgKMPace}" + " min/km"

                        } catch (e: Exception) {

                        }
                        // The server distance is multiplied by the unit factor and rounded to one
                        // decimal; a null distance shows 0.0.
                        binding.incVrProfileIncompleteLayout.tvEventDistanceIncomplete.text =
                            String.format(
                                Locale.US,
                                "%.1f",
                                ((data.distance?.toDouble() ?: 0.0) * Util.getDistanceMultiplyingValue(
                                    mContext
                                ))
                            ).toDouble().toString()
                        binding.incVrProfileIncompleteLayout.tvDistanceUnit.text =
                            if (Util.getDistanceUnit(mContext) == "mi") "MILES" else "KMs"

                        // Server durations are shown as received, unlike the history path, which
                        // formats milliseconds with hhMMSSTime.
                        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incElapseActive.tvActiveTime.text =
                            data.activeTime
                        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incElapseActive.tvElapsedTime.text =
                            data.elapsedTime
                        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incStartEnd.tvStartTime.text =
                            getDDMMYYDateFormat(data.startTime, hhmmss).toString()
                        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incStartEnd.tvEndTime.text =
                            getDDMMYYDateFormat(data.endTime, hhmmss).toString()
                        disableClick()
                    }
                    if (mRunnerInfo.isVirtualRun == true) {
                        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llPhotos.visibility =
                            View.GONE
                    } else {
                        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llPhotos.visibility =
                            View.GONE
                    }
                } else {
                    setDataFromDB()
                }
                }
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: ${e.message}")
            }
        }
    }

    /**
     * Writes a fixed start time and a race time into preferences, then redraws the window text and
     * the button state and rebinds the countdown. It overwrites PROFILE_START_TIME, which
     * sdeactivateStartButton and setTimerText read.
     */
    fun setTestData() {
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_START_TIME",
            "2022-09-13T04:38:59.000Z"
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            Util.newKey("raceTime_VR"),
            "2022-09-13 09:69:00 GMT+05:30"
        )
        setTimerText(binding.tvTimeText)
        setTimerText(binding.tvTimeTextTimer)

        disableStartButton()
        binding.timer.setTimer(
            null, "en", timerViewMode
        )

        timerViewMode.timeEnds.observe(viewLifecycleOwner, Observer {
            if (it) {
                disableStartButton()
            }
        })
    }

    /**
     * Returns a UserHistoryViewModel whatever class is requested; the unchecked cast holds only
     * when UserHistoryViewModel is what is asked for, as in onCreateView.
     */
    class CustomViewModelFactory(private val resourceProvider: ResourceProvider) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserHistoryViewModel(resourceProvider) as T
        }
    }

    companion object {
        private  var vrRatingDisplay = false

        /**
         * Creates a new instance of this fragment with the given user details as argument.
         */
        @JvmStatic
        fun newInstance(userDetails: VRUserDetails?): VRProfileFragment {
            val profileFragment = VRProfileFragment()
            val args = Bundle()
            // The details are stored under the key "user".
            args.putParcelable(
                "user",
                userDetails
            )
            profileFragment.arguments = args
            return profileFragment
        }
    }

}
