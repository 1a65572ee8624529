/*
 * Shows a runner's virtual-run profile: before a run it shows the event's active window and gates
 * the Race Now button, and after a run it shows a completed or incomplete result, taken from the
 * server profile or from locally stored run history. onCreate builds the presenter and requests
 * the event times. onTimerSucces caches them in shared preferences under PROFILE_* keys, and the
 * Race Now checks and timer texts read them back and compare them with the current UTC instant.
 * onViewCreated wires the views and listeners. onResume then draws a runner passed in the
 * arguments, or calls setdData, which requests the profile when online or falls back to
 * setDataFromDB. An unauthorized failure clears the stored token and login flags and routes the
 * drawer back to the virtual-run entry, while a shown result schedules a one-time rating popup.
 */
package com.brimeria.marathon2014.virtualrun_London.login

import android.Manifest
import android.annotation.SuppressLint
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
import androidx.fragment.app.FragmentTransaction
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
import com.brimeria.marathon2014.common.utils.VRDateUtilsLondon
import com.brimeria.marathon2014.common.utils.VideoPlayerActivity
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrFragmentProfileLondonBinding
import com.brimeria.marathon2014.tracking_split_details.fragment.ProfileResultSplitFragment_London
import com.brimeria.marathon2014.virtualrun_London.TimerViewModelLondon
import com.brimeria.marathon2014.virtualrun_London.common.MovetoLogoutClickListenerLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.checkpoint.VRCheckPointInputLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStartEndTimeLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserDetailsLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.model.VRModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.IVRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.VRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.view.IVRViewLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.VRRatingLondon
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.UserLocationHistory_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London
import com.brimeria.marathon2014.virtualrun_London.vr.view.VirtualRunForegroundFragmentLondon
import com.brimeria.marathon2014.virtualrun_London.vr.viewmodel.UserHistoryViewModelLondon

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmStatic

class VRProfileFragmentLondon : AbstractFragment(), IVRViewLondon,
    MenuItem.OnMenuItemClickListener {
    /**
     * Pattern for server timestamps such as "…T04:38:59.000Z". The 'Z' is quoted, so it is matched
     * as literal text and carries no zone. That is why every parser and formatter using this
     * pattern sets the UTC zone explicitly.
     */
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Output of this pattern splits on spaces into four tokens: day, month name, year and time.
     * setTimerText indexes those tokens 0 to 3.
     */
    private val ddMMMMyyyyHHmm = "dd MMMM yyyy HH:mm"
    /**
     * Pattern for the start and end time labels. The spaces around the colon are part of the
     * output, as in "10 : 08".
     */
    private val hhmmss = "HH : mm"
    private val eeeedd = "EEEE dd"
    /**
     * Set from the last history point in setDataFromDB, or from the profile's end time in
     * setProfileData, whenever a finished result is drawn.
     */
    private var endDateCertificate = ""
    /**
     * Kilometres covered according to local history. A stored runDistance of 42195 becomes 42.195
     * here.
     */
    private var distanceCovered = 0.0
    /**
     * Loaded in onResume, so it stays null until the first resume. Both result layouts apply it to
     * their pace text.
     */
    private var faceRegular: Typeface? = null
    private var viewModel: UserHistoryViewModelLondon? = null
    private lateinit var splitsMenuItem: MenuItem
    private lateinit var sosMenuItem: MenuItem
    /**
     * Inflated in onCreateView. Any callback that reaches binding before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: VrFragmentProfileLondonBinding
    /**
     * Taken from the host in onAttach and used only by moveToLoginFragment after a successful
     * logout.
     */
    private lateinit var clickListener: MovetoLogoutClickListenerLondon
    private val binding get() = _binding
    /**
     * Created in onViewCreated. setdData, setDataFromDB and showLogoutoption read run history
     * through it, and onResume runs after onViewCreated, so setdData finds it set.
     */
    var repositoryHistory : VirtualUserRunHistoryRepository_London? = null
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * Created in onViewCreated and handed to the timer view. Its timeEnds LiveData drives the
     * observer that re-runs disableStartButton.
     */
    private lateinit var timerViewMode: TimerViewModelLondon
    /**
     * Built in setupMVP during onCreate. The event-time, profile, logout and rating requests all
     * go through it, and their answers come back through the IVRViewLondon callbacks in this
     * class.
     */
    private var mPresenter: IVRPresenterLondon? = null
    /**
     * Bound to the looper of the thread that constructs the fragment. It is used only to delay the
     * rating popup.
     */
    private val ratingHandler = Handler()
    /**
     * Non-null only while the rating popup is waiting to appear. The runnable clears it when it
     * fires, and onDestroyView uses it to cancel a pending popup.
     */
    private var ratingRunnable: Runnable? = null

    /**
     * FileProvider Uri of the temporary JPEG that the camera app is asked to write into.
     */
    private var selfieCameraImageUri: Uri? = null
    private var runnerDialog: Dialog?=null
    /**
     * Runner passed under the RUNNER_INFO argument. When present, onResume draws it directly and
     * skips both the local history and the profile request.
     */
    private var physicalRunnerInfo: RunnerInfo? = null

    /***********************************************************************************************
     * Runner object which contains the information about the runner.
     *
     */
    private var mRunnerInfo: RunnerInfo = RunnerInfo()

    val Fragment.packageManager: PackageManager?
        get() = activity?.packageManager

    /**
     * The host must implement MovetoLogoutClickListenerLondon. If the cast fails, the exception is
     * only logged and clickListener stays uninitialised, so moveToLoginFragment would later throw
     * when it reads it. The toolbar listener is optional and is only used to call
     * setToolbarGif(false).
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            clickListener = context as MovetoLogoutClickListenerLondon
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
                mMenuVisibilityListener?.setToolbarGif(false)
            }
        } catch (e: Exception) {
            Log.d(TAG, "onAttach: "+e.message)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // On becoming visible, the toolbar GIF is switched off again and the keyboard is hidden.
        // Any exception here is ignored.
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
     * Runs on every return to this screen, including Back from the run screen that
     * moveToVirtualFragment pushes. The result area is therefore rebuilt each time, and on
     * setdData's online path the profile is requested again.
     */
    override fun onResume() {
        super.onResume()
        ViewUtils.hideKeyboard(mContext)
        Log.i("VR", "Profil")
        // Screen analytics are sent only when online. Tracking errors are swallowed so they cannot
        // stop the rest of the resume work.
        if (NetworkUtils.isOnline(mContext)) {
            try {
                AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidVRProfileScreen)
            } catch (e: Exception) {}
        }

        // Loaded here rather than at construction because requireContext needs the fragment to be
        // attached.
        faceRegular = ResourcesCompat.getFont(
            requireContext(),
            R.font.montserrat_regular
        )

        // Argument lookup is repeated on each resume, so a supplied runner keeps taking priority
        // over setdData.
        if (arguments?.get(RUNNER_INFO) != null) {
            physicalRunnerInfo = arguments?.get(RUNNER_INFO) as RunnerInfo
        }

        // A supplied runner is drawn straight away. Otherwise setdData chooses between a server
        // request and local history.
        if (physicalRunnerInfo != null) {
            setProfileData(physicalRunnerInfo)
        } else {
            setdData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be a BaseActivity for this cast. The title is applied only when
        // an action bar exists.
        val actionBar = (activity as BaseActivity).supportActionBar
        if (actionBar != null) {
            ViewUtils.customizeActionBar(
                mContext,
                resources.getString(R.string.make_bib_virtual_run),
                actionBar
            )
        }

        // Starts the event-time request before any view exists. Its answer arrives later through
        // onTimerSucces or onTimerFailure.
        setupMVP()
        if (arguments?.get(RUNNER_INFO) != null) {
            physicalRunnerInfo = arguments?.get(RUNNER_INFO) as RunnerInfo
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The custom factory returns a UserHistoryViewModelLondon built with a ResourceProvider
        // for this context, scoped to this fragment.
        viewModel = ViewModelProvider(
            this, CustomViewModelFactory(ResourceProvider(mContext)))
            .get(UserHistoryViewModelLondon::class.java)
        _binding = VrFragmentProfileLondonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // A popup that is still waiting is cancelled, and vrRatingDisplay is reset so a later view
        // can schedule it again. If the popup already fired, ratingRunnable is null and the flag
        // stays true.
        ratingRunnable?.let {
            ratingHandler.removeCallbacks(it)
            vrRatingDisplay = false
        }
        ratingRunnable = null
        super.onDestroyView()
    }

    private fun setupMVP() {
        // Presenter and model point at each other: the model reports back to the presenter, and
        // the presenter calls into this fragment as IVRViewLondon. startAndEndTime runs
        // immediately, so the cached event times are refreshed once per fragment creation.
        val presenter = VRPresenterLondon(this)
        presenter.setModel(VRModelLondon(presenter))
        mPresenter = presenter
        mPresenter!!.startAndEndTime()
    }

    /**
     * vrRatingDisplay lives in the companion, so it is shared by every instance for the life of
     * the process and the rating popup is shown at most once per process.
     */
    companion object {
        private const val TAG = "TAG"
        private const val RUNNER_INFO = "RUNNER_INFO"
        /**
         * Request code 102 tags the camera permission request handled in
         * onRequestPermissionsResult. Code 103 tags the image-capture activity started in
         * openCameraUsingIntent.
         */
        private const val SELFIE_PERMISSION_CAMERA_REQUEST_CODE = 102
        private const val SELFIE_REQUEST_CODE = 103
        private var vrRatingDisplay = false

        /***********************************************************************************************
         * @return A new instance of fragment VRprofile.
         */
        @JvmStatic
        fun newInstance(userDetails: VRUserDetailsLondon?): VRProfileFragmentLondon {
            // Packs userDetails into the arguments under the key "user".
            val fragment = VRProfileFragmentLondon()
            val args = Bundle()
            args.putParcelable("user", userDetails)
            fragment.arguments = args
            return fragment
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One repository per view. It serves setdData, setDataFromDB and showLogoutoption.
        repositoryHistory =  VirtualUserRunHistoryRepository_London(mContext)
        binding.incRunner.tvName.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"runner_name")
        // The bib shown here is read back from tvBib by setdData as the search value, so this must
        // run before onResume.
        binding.incRunner.tvBib.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"bib")
        binding.incRunner.tvDistance.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"event")
        timerViewMode = TimerViewModelLondon()
        binding.timer.setTimer(null,"en",timerViewMode)
        // The observer is tied to viewLifecycleOwner, so it stops with the view. When the
        // countdown reports true, disableStartButton recomputes the timer texts and the button
        // background.
        timerViewMode.timeEnds.observe(viewLifecycleOwner){
            if (it){
                disableStartButton()
            }
        }
        // Checks run in order: network, automatic time, then the cached server times, each
        // compared strictly with the current UTC instant. Example with start 06:00, popup 18:00
        // and disable 22:00 UTC: at 05:00 the not-yet-started toast shows; at 12:00 the run opens
        // directly; at 19:00 the warning dialog appears and its button opens the run; at 23:00 the
        // disabled dialog shows.
        binding.btnRaceNow.setOnClickListener {
            if (NetworkUtils.isOnline(mContext)) {
                // The window checks compare against the device clock. Without automatic time that
                // clock can be set by hand, so the settings dialog stands in front of the run.
                if(!isTimeAutomatic(mContext)){
                    val alert =getString(R.string.settings_alert_dialogue_message)
                    showAlertDialogSetting(alert)
                }else {
                    if (sdeactivateStartButton()) {
                        // This branch applies past the popup time but before the disable time.
                        if (edeactivateStartButtonPopup() && !edeactivateStartButtonDisable()) {
                            val alert = getString(R.string.few_hrs_remaning_message)
                            showAlertDialogAllow(alert)
                        } else if (edeactivateStartButtonDisable()) {
                            val alert = getString(R.string.run_is_disabled)
                            showAlertDialog(alert)
                        } else if (edeactivateStartButton()) {
                            Toast.makeText(
                                mContext,
                                getString(R.string.run_ended),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        } else if (!edeactivateStartButtonPopup()) {
                            moveToVirtualFragment()
                        }
                    } else {
                        Toast.makeText(mContext, getString(R.string.run_yet_to_start), Toast.LENGTH_LONG)
                            .show()
                    }
                }
                // The click is tracked on every online press, whichever branch ran above.
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidProfileRaceNowButton
                    )
                }catch (e:Exception){
                    Log.d(TAG, "onAttach: "+e.message)
                }
            }else{

                Toast.makeText(
                    mContext,
                    getString(R.string.error_no_internet_connectivity),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        binding.tvhelp.setOnClickListener {
            try {
                AnalyticsUtil.trackEvent(
                    activity,
                    AnalyticEvents.AndroidVRProfileWatchThisVideo
                )
            }catch (e:Exception){
                Log.d(TAG, "onAttach: "+e.message)
            }

            // Only the presence of the stored value is checked. VideoPlayerActivity is started
            // without extras.
            val vrWatchThisvideo = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, LibraryUtils.newKey("watchThisvideo"))
            if (vrWatchThisvideo != null) {
                startActivity(Intent(mContext, VideoPlayerActivity::class.java))
            }else{
                Toast.makeText(mContext,"Link not available",Toast.LENGTH_SHORT).show()
            }
        }

        binding.tvRunInfo.setOnClickListener {
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidVirtualRunProfileViewTipsButton
                    )
                }catch (e:Exception){
                    Log.d(TAG, "onAttach: "+e.message)

                }
            }
            // Analytics are sent only when online, but the tips dialog opens either way.
            showRaceInfoDialog()
        }

        // showRaceInfoDialog sets this flag to true, so the dialog opens automatically only until
        // it has been shown once for this preference store.
        if (!SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "virtual_run_info_one_time_dialog", false)) {
            showRaceInfoDialog()
        }


        // Draws the window text from whatever start and end times are cached right now.
        // onTimerSucces redraws both views once fresh values arrive.
        setTimerText(binding.tvTimeText)
        setTimerText(binding.tvTimeTextTimer)

        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llBallot.setOnClickListener {
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidProfileBallotButton
                    )
                }catch (e:Exception){
                    Log.d(TAG, "onAttach: "+e.message)

                }
            }
            val vrIssue = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, Util.newKey("ballot"))
            // Opens the stored link with ACTION_VIEW. Nothing happens when no link is stored.
            if(vrIssue!=null)startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(vrIssue)))
        }



        binding.btnUploadAlternateTime.setOnClickListener {
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidVRFinishUploadAlternativeTime
                    )
                }catch (e:Exception){
                    Log.d(TAG, "onAttach: "+e.message)

                }
            }
            // Unlike the ballot link, launch errors here are caught, for example when no app
            // handles the Uri. They produce the same toast as a missing link.
            val vrGpxupload = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, LibraryUtils.newKey("gpxUpload"))
            try {
                if(vrGpxupload!=null)startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(vrGpxupload)))
                else{
                    Toast.makeText(mContext,"Link not available",Toast.LENGTH_SHORT).show()
                }
            }catch (e:Exception){
                Toast.makeText(mContext,"Link not available",Toast.LENGTH_SHORT).show()
            }
        }

    }


    override fun onTimerFailure(no_data_available: String?) {
        // When the event-time request fails, values cached by an earlier success stay in
        // preferences and keep driving the Race Now checks.
        hideProgress()
        Toast.makeText(mContext,no_data_available,Toast.LENGTH_LONG).show()
    }


    override fun onTimerSucces(result: VRStartEndTimeLondon?) {
        hideProgress()
        // Every event time is cached under a PROFILE_* key, and the date checks read these back on
        // each call instead of keeping the result. A null result or eventTime passes null for
        // every key. The redraw below needs binding to be inflated.
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_CURRENT_TIME",result?.eventTime?.currentime)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_END_TIME",result?.eventTime?.endTime)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_END_TIME_BUFFER",result?.eventTime?.endTimeBuffer)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_START_TIME",result?.eventTime?.startTime)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_RACE_NOW_POPUP",result?.eventTime?.raceNowPopUp)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_RACE_NOW_DISABLE",result?.eventTime?.raceNowDisable)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_SUPPORTER_EMAIL_UPDATE_TILL",result?.eventTime?.supporterEmailUpdateTill)
        setTimerText(binding.tvTimeText)
        setTimerText(binding.tvTimeTextTimer)
    }


    private fun setTimerText(textv: TextView) {
        // Converts the cached start and end from UTC to the device zone as "dd MMMM yyyy HH:mm",
        // splits each on spaces and compares the first three tokens. If start is 09:00 and end is
        // 21:00 local on the same day, the text reads "…from 09:00 to 21:00 on <day month year>";
        // on different days the start date follows the start time. Any exception, such as a
        // missing or unparsable time, leaves the text unchanged.
        textv.typeface = ResourcesCompat.getFont(mContext, R.font.poppins_bold)
        val end = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"PROFILE_END_TIME")
        val start = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"PROFILE_START_TIME")
        try {
            val startDate = getDDMMYYDateFormatDefaultTimeZone(start, yyyyMMddTHHmmssSSSZ, ddMMMMyyyyHHmm)
            val endDate = getDDMMYYDateFormatDefaultTimeZone(end, yyyyMMddTHHmmssSSSZ, ddMMMMyyyyHHmm)
            val startDateCompare = startDate?.split(" ")
            val endDateCompare = endDate?.split(" ")
            val tevent_start_date =
                (startDateCompare?.get(0)?:"00") + " " + (startDateCompare?.get(1)?:"00") + " " + (startDateCompare?.get(2)?:"00")
            val tevent_end_date = (endDateCompare?.get(0)?:"00") + " " + (endDateCompare?.get(1)?:"00") + " " + (endDateCompare?.get(2)?:"00")
            if (tevent_end_date.equals(tevent_start_date)) {
                textv.text =  "The virtual TCS London Marathon 2023 will be active from " + (startDateCompare?.get(3)?:"00") + " to " + (endDateCompare?.get(3)?:"00") + " on " + tevent_end_date
            } else {
                textv.text =  "The virtual TCS London Marathon 2023 will be active from " + (startDateCompare?.get(3)?:"00") + " on " +
                        tevent_start_date + " to " + (endDateCompare?.get(3)?:"00") + " on " + tevent_end_date
            }
        } catch (e: Exception) {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the camera request code is handled here: a grant opens the camera and a denial
        // shows a toast. Any other code is passed to super.
        if (requestCode ==SELFIE_PERMISSION_CAMERA_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCameraUsingIntent()
            } else {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.camera_no_write_permission),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
    private fun openCameraUsingIntent() {
        // The photo goes to selfieCameraImageUri, and the two extra flags ask the camera app for
        // the front camera. The intent is launched only if some activity resolves it, and its
        // result is tagged with SELFIE_REQUEST_CODE.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        selfieCameraImageUri = getSelfieCameraImageUri()
        val packageManager = activity?.packageManager
        if (packageManager != null && intent.resolveActivity(packageManager) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, selfieCameraImageUri)
            intent.putExtra("android.intent.extras.CAMERA_FACING", 0)
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
            startActivityForResult(intent, SELFIE_REQUEST_CODE)
        }
    }
    private fun hasCameraPermission(): Boolean {
        val hasCameraPermission = context != null && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        if (!hasCameraPermission) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                val dialog: AlertDialog.Builder = AlertDialog.Builder(context)
                dialog.setCancelable(true)
                dialog.setMessage(R.string.social_need_camera_permission)
                dialog.setPositiveButton(R.string.common_ok) { _, _ ->
                    //go to settings
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", activity?.packageName.toString(), null)
                    startActivity(intent)

                }
                dialog.setNegativeButton(R.string.common_cancel) { _, _ ->
                }
                dialog.show()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    SELFIE_PERMISSION_CAMERA_REQUEST_CODE
                )
            }
            return false
        }
        return true
    }
    private fun getSelfieCameraImageUri(): Uri? {
        // Creates a file in the activity's external cache named "IMG_<yyyyMMdd_HHmmss>_", followed
        // by a part generated by createTempFile, with ".jpg" at the end.
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                Date()
            )
        val imageFileName = "IMG_" + timeStamp + "_"
        var file: File? = null
        try {
            file = File.createTempFile(imageFileName, ".jpg", activity?.externalCacheDir)
        } catch (e: IOException) {
            Log.d(TAG, "onAttach: "+e.message)
        }
        var uri: Uri? = null
        val context = context
        // Returns null when the file could not be created or the fragment has no context. The
        // camera intent then carries a null output extra.
        if (file != null && context != null) {
            uri = FileProvider.getUriForFile(
                context,
                "com.tcs.mobility.nyrr.provider",
                file
            )
        }
        return uri
    }

    private fun getBitmapFromView(view: View): Bitmap? {
        return try {
            val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(returnedBitmap)
            view.draw(canvas)
            returnedBitmap
        } catch (e: Exception) {
            Log.d(TAG, "onAttach: "+e.message)
            null
        }
    }

    private fun getImageUri(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date()
        )
        val imageFileName = "IMG_" + timeStamp + "_"
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".png",  /* suffix */
            mContext.externalCacheDir /* directory */
        )
    }

    private fun captureAndShareLayout(llMedal: View) {
        val mBitmap = getBitmapFromView(llMedal)
        var uri: Uri? = null
        if (mBitmap != null) {
            val file = getImageUri()
            uri = FileProvider.getUriForFile(
                mContext,
                "com.tcs.mobility.nyrr.provider",
                file
            )
            try {
                val out = FileOutputStream(file)
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
            } catch (e: IOException) {
                Log.d(TAG, "onAttach: "+e.message)
            }
        }

        if (uri != null) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    resources.getString(R.string.common_choose_an_app)
                )
            )
        }
    }

    override fun onCheckPointsResponseFailure(errorMessage: String?, code :Int) {
        hideProgress()
        Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show()
        // A failure counts as unauthorized when the message contains "unauth" in any letter case,
        // or when the code is 401. The token and both login flags are then cleared and the drawer
        // returns to the virtual-run entry. Any other failure falls back to local history.
        if((errorMessage != null && errorMessage.lowercase().contains("unauth")) || code == 401){
            LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "token", null)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "login_london", false)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "is_virtual_run_london", false)
            val activity = activity as MainActivityWithDrawer?
            activity?.displayView(R.id.menu_virtual_run)
        }else{
            setDataFromDB()
        }
    }

    override fun onCheckPointsResponseSuccess(checkpointresult: CheckpointResult?) {
        super<IVRViewLondon>.onCheckPointsResponseSuccess(checkpointresult)
        // Only the first runner in the result is shown. A missing or empty list passes null, which
        // setProfileData hands over to setDataFromDB.
        setProfileData(checkpointresult?.RunnerInfo?.firstOrNull())
    }
    private fun disableClick(){
        // Used only for incomplete runs. It swaps in the grey icons, disables the certificate,
        // medal, finish-line and photos tiles, and shows the overlay view on each.
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.ivCertificate.setImageResource(R.drawable.vr_ic_group_certificate_deactivated)
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.ivFinishLine.setImageResource(R.drawable.vr_ic_group_finish_line_deactivated)
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.ivMedalBottomIcon.setImageResource(R.drawable.vr_ic_group_medal_deactivated)
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.ivPhotosBottomIcon.setImageResource(R.drawable.vr_ic_group_photos)
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llDigitalCertificate.isEnabled = false
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llDigitalMedal.isEnabled = false
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llFinishLine.isEnabled = false
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llPhotos.isEnabled = false

        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.viewDisableCert.visibility = View.VISIBLE
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.viewDisableFinish.visibility = View.VISIBLE
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.viewDisableMedal.visibility = View.VISIBLE
        binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.viewDisablePhotos.visibility = View.VISIBLE

    }

    private fun getDDMMYYDateFormat(joinDate: String?, format: String): String? {
        var date: String? = joinDate
        // Only strings containing 'z' in either case are converted; any other value, such as one
        // reading "na", is returned unchanged. In a UTC+05:30 zone, "…T04:38:59.000Z" formatted
        // with hhmmss becomes "10 : 08".
        if (joinDate != null && joinDate.contains("z", true)) {
            val simpleDateFormat =
                SimpleDateFormat(yyyyMMddTHHmmssSSSZ)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            var dateDefault: Date? = null
            try {
                dateDefault = simpleDateFormat.parse(date)
            } catch (e: ParseException) {
                Log.d(TAG, "onAttach: "+e.message)
            }

            val sdf = SimpleDateFormat(format)
            sdf.timeZone = TimeZone.getDefault()
            date = sdf.format(dateDefault)
        }
        return date
    }



    private fun getDDMMYYDateFormatDefaultTimeZone(joinDate: String?, fromFormat:String ,toFormat: String): String? {
        // Always parses the input as UTC and formats the result in the device zone. setTimerText
        // is its only caller and catches what it throws.
        var date: String? = ""
        val simpleDateFormat =
            SimpleDateFormat(fromFormat)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        var dateDefault: Date? = null
        try {
            dateDefault = simpleDateFormat.parse(joinDate)
        } catch (e: ParseException) {
            Log.d(TAG, "onAttach: "+e.message)
        }

        val sdf = SimpleDateFormat(toFormat)
        sdf.timeZone = TimeZone.getDefault()
        date = sdf.format(dateDefault)
        return date
    }

    private fun moveToVirtualFragment(){
        // Replaces the drawer activity's main container and records the change on the back stack
        // as "Virtual Run". Back therefore returns here and onResume runs again.
        val fragment = VirtualRunForegroundFragmentLondon()
        val fragmentTransaction: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.rl_container_main_activity_drawer, fragment).addToBackStack("Virtual Run").commit()
    }


    private fun sdeactivateStartButton():Boolean {
        // True once the current UTC instant is strictly after the cached start time, and false
        // when no start time is cached. With a start of "…T06:00:00.000Z", a check at 06:00:01 UTC
        // gives true.
        val startime = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,
            "PROFILE_START_TIME"
        )
        var diff =  false
        if(startime!=null){
             diff = getDateDifference(convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()), yyyyMMddTHHmmssSSSZ
                , ddMMMMyyyyHHmm, startime)
        }
        return diff
    }

    private fun edeactivateStartButton():Boolean {
        // Same comparison against the cached end time. Only the Race Now click uses it.
        val endtime = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"PROFILE_END_TIME")
        var diff =  false

        if(endtime!=null){
            diff = getDateDifference(convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()), yyyyMMddTHHmmssSSSZ
                , ddMMMMyyyyHHmm, endtime)
        }

        return diff
    }

    private fun edeactivateStartButtonPopup():Boolean {
        // True once the time under PROFILE_RACE_NOW_POPUP has passed. From then on, Race Now shows
        // the few-hours message instead of opening the run directly.
        val endtime = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"PROFILE_RACE_NOW_POPUP")
        var diff =  false
        if(endtime!=null){
            diff = getDateDifference(convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()), yyyyMMddTHHmmssSSSZ
                , ddMMMMyyyyHHmm, endtime)
        }

        return diff
    }

    private fun edeactivateStartButtonDisable():Boolean {
        // True once the time under PROFILE_RACE_NOW_DISABLE has passed. From then on, Race Now
        // only shows the disabled dialog, and disableStartButton switches to the disabled
        // background and hides the countdown.
        val endtime = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"PROFILE_RACE_NOW_DISABLE")
        var diff =  false
        if(endtime!=null){
            diff = getDateDifference(convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()), yyyyMMddTHHmmssSSSZ
                , ddMMMMyyyyHHmm, endtime)
        }

        return diff
    }

    private fun getDateDifference(joinDate: String, fromFormat:String ,toFormat: String, endDate:String):Boolean{
        // Both strings are parsed with fromFormat in UTC, and the result is whether joinDate is
        // strictly later, so equal instants give false. If joinDate fails to parse, the check is
        // skipped. If endDate fails, after throws on the null and the exception is swallowed, so
        // either failure yields false.
        var diff = false
        val date = getDDMMYYDateFormatDifference(joinDate, fromFormat)
        val eDate = getDDMMYYDateFormatDifference(endDate, fromFormat)
        try{
            if (date != null) {
                diff = date.after(eDate)
            }
        }catch (e:Exception){
        }
        return diff
    }



    private fun getDDMMYYDateFormatDifference(joinDate: String?, fromFormat: String): Date? {
        // Thin pass-through to getUTCSDate.
        return getUTCSDate(joinDate, fromFormat)
    }

    private fun getUTCSDate(joinDate: String?, fromFormat:String):Date?{
        // Parsing is done in UTC, and a ParseException is logged and yields null instead of being
        // thrown.
        var dateDefault: Date? = null
            val simpleDateFormat = SimpleDateFormat(fromFormat)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

            try {
                dateDefault = simpleDateFormat.parse(joinDate)
            } catch (e: ParseException) {
                Log.d(TAG, "onAttach: "+e.message)
            }

        return dateDefault
    }


    private fun showAlertDialogSetting(message:String) {
        // The single button opens system Settings while automatic time is still off and dismisses
        // only once it is on. The dialog cannot be cancelled, so the user must enable automatic
        // time and tap again. The width is 6/7 of the display width: 1080 px gives 925 px.
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val deviceWidth: Int = display.width
        val view: View = View.inflate(mContext, R.layout.vr_settingspopup, null)
        val tv_race: TextView = view.findViewById(R.id.tv_race) as TextView
        val tv_cancel: TextView = view.findViewById(R.id.tv_positive) as TextView
        tv_race.text = message
        tv_cancel.setOnClickListener {
            if(!isTimeAutomatic(mContext)){
                val intent = Intent(Settings.ACTION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }else {
                dialog.dismiss()
            }
        }

        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(deviceWidth * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
    private fun showAlertDialog(message: String) {
        // Same layout as the settings dialog, but here the button only dismisses.
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val deviceWidth: Int = display.width
        val view: View = View.inflate(mContext, R.layout.vr_settingspopup, null)
        val tv_race: TextView = view.findViewById(R.id.tv_race) as TextView
        val tv_cancel: TextView = view.findViewById(R.id.tv_positive) as TextView
        tv_race.text = message
        tv_cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(deviceWidth * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
    private fun showAlertDialogAllow(message: String) {
        // Its button opens the run screen and then dismisses, which makes this dialog the way past
        // the popup-time warning.
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val deviceWidth: Int = display.width
        val view: View = View.inflate(mContext, R.layout.vr_settingspopup, null)
        val tv_race: TextView = view.findViewById(R.id.tv_race) as TextView
        val tv_cancel: TextView = view.findViewById(R.id.tv_positive) as TextView
        tv_race.text = message
        tv_cancel.setOnClickListener {
            moveToVirtualFragment()
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(deviceWidth * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    private fun isTimeAutomatic(c: Context): Boolean {
        // Reads Settings.Global.AUTO_TIME with a default of 0, so a missing value counts as manual
        // time.
        return Settings.Global.getInt(c.contentResolver, Settings.Global.AUTO_TIME, 0) == 1
    }

    private fun convertDateToyyyyMMddhhmmssSSSZ(milli:Long):String{
        // Produces text in the same shape as the server timestamps, so getUTCSDate can parse the
        // current time and the cached times with one pattern.
        val simpleDateFormat =
            SimpleDateFormat(yyyyMMddTHHmmssSSSZ)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(Date(milli))
    }

    private fun setdData(){
        // Unless RUNNER_STATUS is "F", a missing local history or finish record means no run to
        // show. In that case only the timer and button state are set and no server request is
        // made.
        val certificate = repositoryHistory?.fetchFirstAndLast()
        val runStatus = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext, "RUNNER_STATUS")
        if(runStatus != "F") {
            // Without a locally stored finished run there is nothing to show yet
            if (certificate.isNullOrEmpty() || repositoryHistory?.fetchFinishData().isNullOrEmpty()) {
                disableStartButton()
                return
            }
        }
        val webserviceCheckPointInput = VRCheckPointInputLondon()
        webserviceCheckPointInput.searchKey.add(binding.incRunner.tvBib.text.toString())
        // Online, the start and upload rows are hidden and the progress bar stays up until a
        // profile callback hides it. Offline, Race Now is disabled and the result comes from local
        // history.
        if (NetworkUtils.isOnline(mContext)) {
            showProgress()
            binding.llStartRun.visibility = View.GONE
            binding.llUploadTime.visibility = View.GONE
            // The request carries only the distance unit that Util reports for the API.
            val unitRequestData = UnitRequestData(Util.getDistanceUnitForAPI(requireContext()))
            getCheckpoints(unitRequestData)
        } else {
            binding.btnRaceNow.isEnabled = false
            binding.btnRaceNow.setBackgroundResource(R.drawable.vr_racenow_bg_corner)
            Toast.makeText(mContext,getString(R.string.error_no_internet_connectivity),Toast.LENGTH_LONG).show()
            setDataFromDB()
        }
    }
    private fun disableStartButton(){
        // Three states. Not started: disabled background, with the countdown and tvTimeText shown.
        // Started and before the disable time: active background, with the countdown and
        // tvTimeTextTimer shown. Past the disable time: disabled background, countdown hidden,
        // tvTimeTextTimer shown.
        if(sdeactivateStartButton()){
            if (!edeactivateStartButtonDisable()) {
                binding.timer.visibility = View.VISIBLE
                binding.tvTimeTextTimer.visibility = View.VISIBLE
                binding.tvTimeText.visibility = View.GONE
                setTimerText(binding.tvTimeTextTimer)
                binding.btnRaceNow.setBackgroundResource(R.drawable.button_ripple_effect)
            }else{
                binding.btnRaceNow.setBackgroundResource(R.drawable.vr_racenow_bg_corner)
                binding.timer.visibility = View.GONE
                binding.tvTimeTextTimer.visibility = View.VISIBLE
                binding.tvTimeText.visibility = View.GONE
                setTimerText(binding.tvTimeTextTimer)
            }
        }else{
            binding.btnRaceNow.setBackgroundResource(R.drawable.vr_racenow_bg_corner)
            binding.timer.visibility = View.VISIBLE
            binding.tvTimeTextTimer.visibility = View.GONE
            binding.tvTimeText.visibility = View.VISIBLE
        }
    }

    private fun setDataFromDB(){
        // Draws only when both the first-and-last points and the finish data exist; otherwise no
        // view changes here. The first point supplies the start time, and the last point supplies
        // the end time, distance, active time and elapsed time.
        val certificate = repositoryHistory?.fetchFirstAndLast()
        if (!certificate.isNullOrEmpty() && !repositoryHistory?.fetchFinishData().isNullOrEmpty()) {
            // The rating popup is scheduled before drawing, as in setProfileData.
            showRatingDialog()
            val startTime = certificate[0]?.time
            val endTime = certificate[certificate.size - 1]?.time
            if (endTime != null) {
                endDateCertificate = endTime
            }
            val finishtimeObj =
                certificate.indexOf(UserLocationHistory_London(status = "finished"))
            val runDistance = certificate[certificate.size - 1]?.runDistance
            // Treats runDistance as metres so it can be compared with event_in_km: 21100 becomes
            // 21.1.
            distanceCovered =
                (if (runDistance != null) runDistance.toDouble() else 0.0) / 1000
            val event =
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext, "event_in_km")
                    ?.toDouble()

            binding.timer.visibility = View.GONE
            binding.tvTimeTextTimer.visibility = View.GONE
            binding.llStartRun.visibility = View.GONE
            binding.llUploadTime.visibility = View.VISIBLE
            binding.btnRaceNow.visibility = View.GONE
            binding.tvTimeText.visibility = View.GONE
            binding.tvhelp.visibility = View.GONE
            // When event_in_km is not stored, the pre-run views are hidden but neither result
            // layout is selected.
            if (event != null) {
                // With a 42.195 km event, 42.2 km covered selects the completed child 1, and 30.0
                // km selects the incomplete child 2.
                if (distanceCovered >= event) {
                    binding.viewflipper.displayedChild = 1
                    try {
                        binding.incVrProfileCompletedLayout.tvAvgpace.typeface = faceRegular
                        // The stored average pace is multiplied by 60 and then by 1000 before
                        // calculatePace formats it, and for miles it is first scaled by 1.60934.
                        // An average of 0.1 gives 6000 for kilometres and 9656 for miles. Any
                        // error leaves the previous text in place.
                        binding.incVrProfileCompletedLayout.tvAvgpace.text = if (Util.getDistanceUnit(mContext) == "mi") {
                            val averagePace = repositoryHistory?.fetchAveragePaceData()?.let { 60 * it.toDouble() } ?: 0.0
                            "with an average pace of ${VRDateUtilsLondon.calculatePace((1.60934 * (averagePace * 1000)).toLong())}" + " min/mi"
                        } else {
                            val averagePace = repositoryHistory?.fetchAveragePaceData()?.let { 60 * it.toDouble() } ?: 0.0
                            "with an average pace of ${VRDateUtilsLondon.calculatePace((averagePace * 1000).toLong())}" + " min/km"
                        }
                    }catch (e:Exception){
                    }

                    // The completed layout shows the event distance that Util reports, not the
                    // distance covered.
                    binding.incVrProfileCompletedLayout.tvEventDistance.text = Util.getDistanceLondonSpecific(mContext).toString()
                    binding.incVrProfileCompletedLayout.tvDistanceUnit.text = if (Util.getDistanceUnit(mContext) == "mi") "MILES" else "KMs"
                    setMedalIcon(binding.incVrProfileCompletedLayout.ivMedal, binding.incRunner.tvDistance.text as String)
                    // Active and elapsed times are turned into HH:MM:SS from the last point's
                    // millisecond values. Start and end are passed on as stored.
                    setUpViewPager("${hhMMSSTime("${certificate[certificate.size-1]?.runActiveTime}")}","${hhMMSSTime("${certificate[certificate.size-1]?.runElapsedTiem}")}","$startTime","$endTime")
                } else {
                    binding.viewflipper.displayedChild = 2
                    try {
                        binding.incVrProfileIncompleteLayout.tvAvgpace.typeface = faceRegular
                        binding.incVrProfileIncompleteLayout.tvAvgpace.text = if (Util.getDistanceUnit(mContext) == "mi") {
                            val averagePace = repositoryHistory?.fetchAveragePaceData()?.let { 60 * it.toDouble() } ?: 0.0
                            "with an average pace of ${VRDateUtilsLondon.calculatePace((1.60934 * (averagePace * 1000)).toLong())}" + " min/mi"
                        } else {
                            val averagePace = repositoryHistory?.fetchAveragePaceData()?.let { 60 * it.toDouble() } ?: 0.0
                            "with an average pace of ${VRDateUtilsLondon.calculatePace((averagePace * 1000).toLong())}" + " min/km"
                        }
                    }catch (e:Exception){
                    }
                    binding.incVrProfileIncompleteLayout.tvEventDistanceIncomplete.text = "%.2f".format(Locale.US, distanceCovered * Util.getDistanceMultiplyingValue(mContext)).toDouble().toString()
                    binding.incVrProfileIncompleteLayout.tvDistanceUnit.text =
                        if (Util.getDistanceUnit(mContext) == "mi") "MILES" else "KMs"
                    binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incElapseActive.tvActiveTime.text = hhMMSSTime("${certificate[certificate.size-1]?.runActiveTime}")
                    binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incElapseActive.tvElapsedTime.text = hhMMSSTime("${certificate[certificate.size-1]?.runElapsedTiem}")
                    binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incStartEnd.tvStartTime.text =
                        "${getDDMMYYDateFormat(startTime, hhmmss)}"
                    binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incStartEnd.tvEndTime.text =
                        "${getDDMMYYDateFormat(endTime, hhmmss)}"
                    disableClick()
                }
            }
        }
    }

    private fun hhMMSSTime(time: String):String{
        // Turns a millisecond string into HH:MM:SS: "3725000" gives "01:02:05". Hours wrap at 24,
        // so "90000000" gives "01:00:00". Non-numeric text, including "null", throws
        // NumberFormatException.
        val seconds = time.toLong() / 1000
        val second = seconds % 60
        val minute = seconds / 60 % 60
        val hour = seconds / (60 * 60) % 24
        return String.format("%02d:%02d:%02d", hour,minute,second)
    }

    override fun showProgress() {
        // setdData and the logout button show the progress bar, and each presenter callback hides
        // it.
        binding.progressBar.root.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.root.visibility = View.GONE
    }

    override fun onGpslogoutResponceSucess(message: String?) {
        // Logout success clears the token and both login flags, then asks the host, through
        // clickListener, to show the login screen.
        hideProgress()
        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show()
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "token", null)
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "login_london", false)
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "is_virtual_run_london", false)
        moveToLoginFragment()
    }

    private fun moveToLoginFragment(){
        clickListener.moveToLoginFragment_vr_london()

    }

    override fun onGpslogoutResponceFailure(message: String?, code :Int) {
        hideProgress()
        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show()
        // An unauthorized failure gets the same clearing and drawer redirect as a failed profile
        // request. Any other failure only shows a toast and keeps the session.
        if((message != null && message.lowercase().contains("unauth")) || code == 401){
            LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "token", null)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "login_london", false)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "is_virtual_run_london", false)
            val activity = activity as MainActivityWithDrawer?
            activity?.displayView(R.id.menu_virtual_run)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Both items send their clicks to onMenuItemClick. The splits item's visibility comes from
        // showLogoutoption, and the sos item is always shown.
        inflater.inflate(R.menu.vr_logout,menu)
        splitsMenuItem = menu.findItem(R.id.menu_splits)
        sosMenuItem = menu.findItem(R.id.menu_sos)
        splitsMenuItem.isVisible = showLogoutoption()
        splitsMenuItem.setOnMenuItemClickListener(this)
        sosMenuItem.isVisible = true
        sosMenuItem.setOnMenuItemClickListener(this)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun showLogoutoption():Boolean{
        val list = repositoryHistory?.fetchFirstAndLast()
        // Returns false only when local history and finish data exist and the second entry's
        // status is not "F"; every other path returns true. Reading index 1 assumes
        // fetchFirstAndLast returns at least two entries whenever it is not empty.
        if(!list.isNullOrEmpty() && !repositoryHistory?.fetchFinishData().isNullOrEmpty() && list[1]?.status != "F"){
            return false
        }else if(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext, "RUNNER_STATUS") == "F"){
            return true
        }
        return true
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Both menu items land here and behave alike. When the status is "NS" or "F" a logout
        // confirmation opens; otherwise a toast refuses. Returns true in both cases, so the click
        // counts as handled.
        val runStatus = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext, "RUNNER_STATUS")
        if(runStatus == "NS" || runStatus == "F")
        {
            val alert = getString(R.string.are_you_sure_you_want_to_logout)
            val logout = getString(R.string.logout)
            showAlertDialog(alert,logout,"logout")
        }
        else
        {
            Toast.makeText(mContext,"Run has already started, cannot logout.",Toast.LENGTH_LONG).show()

        }
        return true
    }


    private fun showAlertDialog(message: String, positivebtn: String, status: String) {
        // status selects the positive action, and only "logout" triggers any work. The logout
        // request sends the stored token, and the progress bar stays up until a logout callback
        // hides it.
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val deviceWidth: Int = display.width
        val view: View =
            View.inflate(mContext, R.layout.vr_race_popup, null)
        val tv_race: TextView = view.findViewById(R.id.tv_race) as TextView
        val tv_positive: TextView = view.findViewById(R.id.tv_positive) as TextView
        val tv_negative: TextView = view.findViewById(R.id.tv_negative) as TextView

        val iv_close: ImageView = view.findViewById(R.id.iv_close) as ImageView
        tv_race.text = message
        tv_positive.text = positivebtn
        tv_positive.setOnClickListener {
            dialog.dismiss()
            if (status == "logout"){
                // This if governs the whole try block, so offline the button only dismisses the
                // dialog, with no analytics and no request.
                if (NetworkUtils.isOnline(mContext))
                    try {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidVirtualRunLogoutButton
                    )
                    showProgress()
                    mPresenter?.logOut(
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(requireContext(),"token")
                    )
                }catch (e:Exception){
                    Log.d(TAG, "onAttach: "+e.message)

                }
            }
        }
        tv_negative.setOnClickListener {
            dialog.dismiss()
        }
        iv_close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(deviceWidth * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    private fun showRatingDialog(){
        // The screen is tracked on every call, even when a rating was already saved. The
        // persistent VR_RATING_SAVED preference stops the popup for good, the companion flag stops
        // it for the rest of the process, and otherwise it appears after 3000 ms.
        AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidVRRatingScreen)
        if(LibrarySharedPreferenceManager.getSavedBooleanDataFromPref(mContext,"VR_RATING_SAVED")){
            return
        }
        if(!vrRatingDisplay){
            vrRatingDisplay = true
            // The popup appears three seconds later unless the view is destroyed first. If the
            // fragment is detached after it appears, requireContext in the submit handler throws.
            ratingRunnable = Runnable {
                // Cleared first, so once the popup has appeared onDestroyView finds nothing
                // pending and leaves vrRatingDisplay set.
                ratingRunnable = null
                val dialog = Dialog(mContext)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val deviceWidth: Int = display.width
                val view: View = View.inflate(mContext, R.layout.vr_rating_popup, null)
                val ratingbar1 = view.findViewById<View>(R.id.rating_bar1) as AppCompatRatingBar
                val ratingbar2 = view.findViewById<View>(R.id.rating_bar2) as AppCompatRatingBar
                val ratingbar3 = view.findViewById<View>(R.id.rating_bar3) as AppCompatRatingBar
                val ratingbar4 = view.findViewById<View>(R.id.rating_bar4)
                val btn_submit: Button = view.findViewById(R.id.btn_submit) as Button

                btn_submit.setOnClickListener {
                    AnalyticsUtil.trackEvent(
                        activity,
                        AnalyticEvents.AndroidVRRatingSubmitButton
                    )
                    val ratingAnswer1 = ratingbar1.rating
                    val ratingAnswer2 = ratingbar2.rating
                    val ratingAnswer3 = ratingbar3.rating
                    val ratingAnswer4 = (ratingbar4 as AppCompatRatingBar).rating
                    // Check empty values of questions before submitting
                    if (ratingAnswer1 > 0 && ratingAnswer2 > 0 && ratingAnswer3 > 0 && ratingAnswer4 > 0) {
                        // The fields are joined with commas as "ANDROID, <release>, <versionName>,
                        // <release>, <region>, <manufacturer>  <model>". The OS release appears
                        // twice, and manufacturer and model are separated by two spaces.
                        val storeClientInformation: String = ("ANDROID, ${Build.VERSION.RELEASE}, ${requireContext().packageManager.getPackageInfo(
                            requireContext().packageName,
                            0
                        ).versionName}, ${Build.VERSION.RELEASE}, " +
                                "${DeviceDataUtils.getRegion(requireContext())}, ${Build.MANUFACTURER} " +
                                " ${Build.MODEL}")
                        // The ratings are floats, so the comment looks like "[4.0,5.0,3.0,2.0]".
                        val storeComment: String = "["+ratingAnswer1+","+ratingAnswer2+","+ratingAnswer3+","+ratingAnswer4+"]"
                        val data = VRRatingLondon(storeClientInformation,storeComment)
                        mPresenter?.submitRating(data, LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(requireContext(), "token"))
                        // The flag is saved right after the request is issued rather than on
                        // success, so even a failed submission stops future popups.
                        LibrarySharedPreferenceManager.saveBooleanDataInPref(mContext,"VR_RATING_SAVED",true)
                        dialog.dismiss()
                    } else {
                        Toast.makeText(mContext, "Please answer all questions to proceed", Toast.LENGTH_SHORT).show()
                    }
                }
                dialog.setCancelable(false)
                dialog.setContentView(view)
                dialog.setCanceledOnTouchOutside(false)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setLayout(deviceWidth * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
                dialog.show()
            }
            ratingHandler.postDelayed(ratingRunnable!!, 3000L)

        }

    }

    override fun onSubmitRatingSuccess() {
        // Only shows a toast; the saved flag was already written when the rating was submitted.
        Toast.makeText(mContext, "Ratings Submitted Successfully", Toast.LENGTH_LONG).show()

    }

    private fun setMedalIcon(iv: ImageView, event:String){
        // Sets the same drawable whatever the event argument is.
        iv.setImageResource(R.drawable.vr_ic_medal)
    }

    /***********************************************************************************************
     * @return the suffix for the date of the month
     */

    private fun dateSuffix(date: String): String {
        when (date) {
            "1", "21", "31","01" -> return "st"
            "2", "22", "02" -> return "nd"
            "3", "23", "03" -> return "rd"
            else -> return "th"
        }
    }

    private fun showRaceInfoDialog() {
        // The dialog closes only through its close image. The preference set below stops the
        // automatic display in onViewCreated, while tvRunInfo can still reopen it.
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val deviceWidth: Int = display.width
        val view: View = View.inflate(mContext, R.layout.vr_race_info_race, null)
        val tv_ok: ImageView = view.findViewById(R.id.tv_negative) as ImageView
        tv_ok.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(deviceWidth * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            "virtual_run_info_one_time_dialog",
            true
        )
    }

    /***********************************************************************************************
     * Shows the split results of the finished run in the child container.
     *
     */
    private fun setUpViewPager(activetime:String,elapsedtime:String,starttime:String,endtime:String) {
        // After setProfileData, mRunnerInfo is the runner object received from the server, so
        // these writes change that object. The split fragment then replaces rl_container through
        // childFragmentManager, which ties it to this fragment.
        mRunnerInfo.activeTime = activetime
        mRunnerInfo.elapsedTime = elapsedtime
        mRunnerInfo.startTime = starttime
        mRunnerInfo.endTime = endtime
        val splitFragment = ProfileResultSplitFragment_London.newInstance(mRunnerInfo)
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.rl_container, splitFragment).commit()
    }


    /***********************************************************************************************
     * This method will get the display height of the device.
     *
     */
    private fun getDisplayMetrics(): Int {
        val display = mContext.windowManager.defaultDisplay
        val screenSize = Point()
        display.getSize(screenSize)
        val width = screenSize.x
        return screenSize.y
    }

    /***********************************************************************************************
     * Request the checkpoints when user opens the page. This will get the checkpoints available
     * with their respective times
     *
     * @param checkpointInput input for the API
     */
    fun getCheckpoints(checkpointInput: UnitRequestData) {
        // Sends the stored token with the unit request. The answer arrives through
        // onCheckPointsResponseSuccess or onCheckPointsResponseFailure.
        mPresenter?.profile(checkpointInput, LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(requireContext(), "token"))
    }

    /***********************************************************************************************
     * This method will set the profile of the runner.
     *
     */
    @SuppressLint("SetTextI18n")
    private fun setProfileData(profileData: RunnerInfo?) {
        try {
            if (profileData != null) {
                // Replaced only with non-null data. The pace texts below read from mRunnerInfo,
                // not from profileData.
                mRunnerInfo = profileData

            }
            hideProgress()
            val profileEndTime = profileData?.endTime
            // An end time that exists and does not contain "na" in any letter case counts as a
            // finished result. Anything else falls through to local history, and any exception is
            // logged, leaving the views partly drawn.
            if (profileData!=null && profileEndTime != null && !profileEndTime.contains("na",true)) {
                showRatingDialog()
                endDateCertificate = (profileData.endTime ?: "").toString()
                val event =
                    LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext, "event_in_km")
                        ?.toDouble()

                binding.timer.visibility = View.GONE
                binding.tvTimeTextTimer.visibility = View.GONE
                binding.llStartRun.visibility = View.GONE
                binding.llUploadTime.visibility = View.VISIBLE
                binding.btnRaceNow.visibility = View.GONE
                binding.tvTimeText.visibility = View.GONE
                binding.tvhelp.visibility = View.GONE
                // The completed layout needs statusCode "F" together with percentCompleted of at
                // least 100. "F" with 99.5 selects the incomplete layout.
                if (profileData.statusCode == "F" && (profileData.percentCompleted?.toDouble()?:0.0) >= 100.0) {
                    binding.viewflipper.displayedChild = 1
                    binding.incVrProfileCompletedLayout.tvAvgpace.typeface = faceRegular
                    try {
                        binding.incVrProfileCompletedLayout.tvAvgpace.text = if (Util.getDistanceUnit(mContext) == "mi") "with an average pace of ${mRunnerInfo.avgMilePace} min/mi" else "with an average pace of ${mRunnerInfo.avgKMPace} min/km"
                    }catch (e:Exception){
                        binding.incVrProfileCompletedLayout.tvAvgpace.text = if (Util.getDistanceUnit(mContext) == "mi") "with an average pace of 0.0 min/mi" else "with an average pace of 0.0 min/km"
                    }

                    binding.incVrProfileCompletedLayout.tvEventDistance.text = Util.getDistanceLondonSpecific(mContext).toString()
                    binding.incVrProfileCompletedLayout.tvDistanceUnit.text = if (Util.getDistanceUnit(mContext) == "mi") "MILES" else "KMs"
                    setMedalIcon(binding.incVrProfileCompletedLayout.ivMedal, binding.incRunner.tvDistance.text as String)
                    val activeTime = profileData.activeTime
                    val elapsedTime = profileData.elapsedTime
                    // The split fragment is added only when both times are present.
                    if(activeTime != null && elapsedTime!=null) {
                        setUpViewPager(activeTime, elapsedTime, "${profileData.startTime}", "${profileData.endTime}")
                    }
                } else {
                    binding.viewflipper.displayedChild = 2
                    binding.incVrProfileIncompleteLayout.tvAvgpace.typeface = faceRegular
                    try {
                        binding.incVrProfileIncompleteLayout.tvAvgpace.text = if (Util.getDistanceUnit(mContext) == "mi") "with an average pace of ${mRunnerInfo.avgMilePace} min/mi" else "with an average pace of ${mRunnerInfo.avgKMPace} min/km"
                    }catch (e:Exception){
                        binding.incVrProfileIncompleteLayout.tvAvgpace.text = if (Util.getDistanceUnit(mContext) == "mi") "with an average pace of 0.0 min/mi" else "with an average pace of 0.0 min/km"
                    }
                    // One decimal here, against two in setDataFromDB: 21.14 km with a multiplier
                    // of 1 shows "21.1".
                    binding.incVrProfileIncompleteLayout.tvEventDistanceIncomplete.text = "%.1f".format(Locale.US, ((profileData.distance?.toDouble()?:0.0) * Util.getDistanceMultiplyingValue(mContext))).toDouble().toString()
                    binding.incVrProfileIncompleteLayout.tvDistanceUnit.text =
                        if (Util.getDistanceUnit(mContext) == "mi") "MILES" else "KMs"
                    binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incElapseActive.tvActiveTime.text = profileData.activeTime
                    binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incElapseActive.tvElapsedTime.text = profileData.elapsedTime
                    binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incStartEnd.tvStartTime.text =
                        "${getDDMMYYDateFormat(profileData.startTime, hhmmss)}"
                    binding.incVrProfileIncompleteLayout.includeVirtualRunResults.incStartEnd.tvEndTime.text =
                        "${getDDMMYYDateFormat(profileData.endTime, hhmmss)}"
                    disableClick()
                }
                // The photos tile is hidden only when isVirtualRun is true, and shown when it is
                // false or null.
                if(mRunnerInfo.isVirtualRun == true) {
                    binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llPhotos.visibility = View.GONE
                }else{
                    binding.incVrProfileIncompleteLayout.includeVirtualRunResults.includeVirtualRunBottomIcons.llPhotos.visibility = View.VISIBLE
                }
            } else {
            setDataFromDB()
        }
        } catch (e: Exception) {
            Log.d(TAG, "onAttach: "+e.message)
        }

    }

    /**
     * Ignores modelClass and builds a UserHistoryViewModelLondon. The unchecked cast holds only
     * when that class is the one requested.
     */
    class CustomViewModelFactory(private val resourceProvider: ResourceProvider) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserHistoryViewModelLondon(resourceProvider) as T
        }
    }

    fun setTestData(){
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,
            "PROFILE_START_TIME",
            "2022-09-13T04:38:59.000Z")
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext, Util.newKey("raceTime_VR"), "2022-09-13 09:69:00 GMT+05:30")
        setTimerText(binding.tvTimeText)
        setTimerText(binding.tvTimeTextTimer)
        disableStartButton()
        binding.timer.setTimer(null,"en", timerViewMode)
        timerViewMode.timeEnds.observe(viewLifecycleOwner){
            if (it){
                disableStartButton()
            }
        }
    }
}
