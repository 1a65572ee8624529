/*
 * Shows a runner's finish results and passes them on to share, camera and web actions. The runner
 * comes from the secondary constructor or the arguments bundle, and setData copies its times into
 * the binding on every resume or updateData call, using a virtual-run layout or a predicted-finish
 * layout. The bottom icons open a certificate or medal dialog, a ballot link, a photo page or the
 * camera. The two dialogs share runnerDialog, and their share buttons capture the dialog to an
 * image and then dismiss it on a timer. The camera path needs permission first, keeps its target
 * URI across recreation, and forwards the captured photo to FinishLineSelfieActivity in
 * onActivityResult.
 */
package com.brimeria.marathon2014.virtualrun.vr.view

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.camera_frames.FinishLineSelfieActivity
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.databinding.IncludeVirtualRunResultsBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The public no-argument constructor lets the system recreate the fragment; a recreated instance
 * gets its runner only from the arguments bundle in onCreate.
 */
class VRResultsFragment() : AbstractFragment() {
    /**
     * Null until the secondary constructor, onCreate or updateData sets it; every reader uses safe
     * calls, so a missing runner does not throw here.
     */
    private var mRunnerInfo: RunnerInfo? = null

    constructor(mRunnerInfo: RunnerInfo) : this() {
        this.mRunnerInfo = mRunnerInfo
    }
    /**
     * Set in onCreateView; reading binding before that throws, because the property is lateinit.
     */
    private lateinit var _binding: IncludeVirtualRunResultsBinding
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    private val binding get() = _binding
    /**
     * Input pattern for every timestamp: year, month, day, a literal T, time with milliseconds and
     * a quoted literal Z, read as UTC in getDDMMYYDateFormat.
     */
    private val yyyyMMddTHHmmssSSSZ: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private val ddMMMMyyyyHHmm = "dd MMMM yyyy HH:mm"
    /**
     * Produces hours and minutes with a spaced colon, such as 09 : 30.
     */
    private val hhmmss = "HH : mm"
    /**
     * Holds whichever of the certificate or medal dialog was opened last; both share timers
     * dismiss what it holds when they finish.
     */
    private var runnerDialog: Dialog? = null
    private val ddMMMM = "dd MMM"
    private val eeeedd = "EEEE dd"
    private val ddMMMyyyy = "dd MMM yyyy"
    /**
     * Target URI handed to the camera app; it is saved in onSaveInstanceState and restored in
     * onCreate, so onActivityResult can still read it if the fragment is recreated while the
     * camera is open.
     */
    private var selfieCameraImageUri: Uri? = null

    companion object {
        /**
         * Returns null for a null runner. The runner is passed both to the constructor and in the
         * arguments bundle; the bundle value is used when the fragment is recreated.
         */
        fun newInstance(runnerInfo: RunnerInfo?): VRResultsFragment? =
            runnerInfo?.let {
                VRResultsFragment(runnerInfo).apply {
                    arguments = Bundle().apply {
                        putParcelable("TRACKING_GRAPH_DATA", runnerInfo)
                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The constructor value takes precedence; the bundle is read only when the field is still
        // null, which is the case after recreation through the no-argument constructor.
        if (mRunnerInfo == null) mRunnerInfo = arguments?.getParcelable("TRACKING_GRAPH_DATA")
        savedInstanceState?.getParcelable<Uri>("selfieCameraImageUri")?.let { selfieCameraImageUri = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selfieCameraImageUri?.let { outState.putParcelable("selfieCameraImageUri", it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            IncludeVirtualRunResultsBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Only a host that implements ToolbarMenuVisibilityListener is kept; any other host
            // leaves the listener null, and the call in onResume is then skipped.
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
                mMenuVisibilityListener?.setToolbarGif(false)
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i("VR", "Result")
        // Runs setData on every resume, so the times shown follow the current runner, including
        // after returning from the camera or a share chooser.
        mMenuVisibilityListener?.setToolbarGif(false)
        setData()
    }

    private fun setData() {
        // A null runner or a null flag takes the else branch, since only an exact true selects the
        // virtual-run layout.
        if (mRunnerInfo?.isVirtualRun == true) {
            binding.incElapseActive.tvActiveTime.text = mRunnerInfo?.activeTime
            binding.incElapseActive.tvElapsedTime.text = mRunnerInfo?.elapsedTime

            // The end time is parsed as UTC and shown in local time; for example, 08:30 UTC on a
            // device at UTC+1 shows 09 : 30. toString turns a null result into the text null.
            binding.incStartEnd.tvEndTime.text =
                getDDMMYYDateFormat(mRunnerInfo?.endTime, hhmmss).toString()

            binding.incStartEnd.endDate.text =
                getDDMMYYDateFormat(mRunnerInfo?.endTime, ddMMMyyyy).toString()
            binding.includeVirtualRunBottomIcons.llPhotos.isVisible = false
        } else {
            binding.incElapseActive.llActiveTime.isVisible = false
            binding.incElapseActive.view.isVisible = false
            binding.incElapseActive.tvTimetaken.text = getString(R.string.time_taken_txt)
            binding.incElapseActive.tvElapsedTime.text = mRunnerInfo?.time

            binding.incStartEnd.tvEndTime.text = mRunnerInfo?.predictedFinishTimeOfDay
            binding.includeVirtualRunBottomIcons.llPhotos.isVisible = false
            // Overwrites the runner's elapsedTime with the predicted finish time; onActivityResult
            // later sends elapsedTime as the selfie time, so in this case the camera screen
            // receives the predicted value.
            mRunnerInfo?.elapsedTime = mRunnerInfo?.predictedFinishTime
        }
        // The start fields are filled in both branches, with the same parsing rules as the end
        // time.
        binding.incStartEnd.tvStartTime.text = getDDMMYYDateFormat(mRunnerInfo?.startTime, hhmmss).toString()
        binding.incStartEnd.startDate.text =
            getDDMMYYDateFormat(mRunnerInfo?.startTime, ddMMMyyyy).toString()
    }

    /**
     * Replaces the runner and redraws at once; callers must wait until onCreateView has run,
     * because setData reads the lateinit binding.
     */
    internal fun updateData(runnerInfo: RunnerInfo) {
        this.mRunnerInfo = runnerInfo
        setData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The certificate opens only when the runner has a name; its time is whatever setData last
        // wrote into the elapsed field, which is the runner's time value for non-virtual runs.
        binding.includeVirtualRunBottomIcons.llDigitalCertificate.setOnClickListener {
            mRunnerInfo?.name?.let {
                displaydailog(
                    it,
                    binding.incElapseActive.tvElapsedTime.text.toString()
                )
            }
            // Analytics is sent only while online, and any exception from it is logged, so it
            // cannot interrupt the click.
            if (NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(activity as Activity?, AnalyticEvents.AndroidVRProfileDigitalCertificateButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        }
        binding.includeVirtualRunBottomIcons.llDigitalMedal.setOnClickListener {
            // Unlike the certificate, the medal dialog opens even with a null name, since toString
            // gives the text null.
            medaldailog(mRunnerInfo?.name.toString())
            if (NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(activity as Activity?,
                        AnalyticEvents.AndroidVRProfileMedalButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        }
        binding.includeVirtualRunBottomIcons.llFinishLine.setOnClickListener {
            // onVictoryClick runs before analytics; when permission is missing it shows a prompt
            // or a request and returns without starting the camera.
            onVictoryClick()
            if (NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(activity as Activity?, AnalyticEvents.AndroidProfileVictoryClickButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        }
        binding.includeVirtualRunBottomIcons.llBallot.setOnClickListener {
            if (NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(activity as Activity?, AnalyticEvents.AndroidProfileBallotButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
            // The link is read from stored preferences under a key built by Util.newKey; when
            // nothing is stored, the tap does nothing beyond analytics.
            val url =
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(requireContext(),
                    Util.newKey("ballot"))

            if (url != null) {
                val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(myIntent)
            }
        }
        binding.includeVirtualRunBottomIcons.llPhotos.setOnClickListener {

            if (NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(activity as Activity?,
                        AnalyticEvents.AndroidProfilePhotosButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
            openPhotos()
        }
    }

    private fun displaydailog(name: String, time: String) {
        if (NetworkUtils.isOnline(requireContext())) {
            try {
                AnalyticsUtil.trackScreen(activity as Activity?, AnalyticScreens.AndroidVRProfileDigitalCertificateScreen)
            } catch (e: Exception) {
            }
        }
        // Each call creates a new dialog and stores it in runnerDialog, replacing the reference to
        // any medal or earlier certificate dialog.
        runnerDialog = Dialog(requireContext())
        runnerDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Screen width in pixels, used at the end to size the window to six sevenths of it; for
        // example, 1080 becomes 925 after integer division.
        val width: Int = (requireContext().getSystemService(Context.WINDOW_SERVICE)
                as WindowManager)
            .defaultDisplay.width
        val view = View.inflate(requireContext(), R.layout.vr_digital_certificate, null)
        val btnShare = view.findViewById<Button>(R.id.tv_share)
        val tvDesc = view.findViewById<TextView>(R.id.desc)
        val llCertifiacte = view.findViewById<LinearLayout>(R.id.ll_certificate_image)
        val iv_close = view.findViewById<ImageView>(R.id.iv_close)
        val tv_dc_name = view.findViewById<TextView>(R.id.tv_dc_name)
        iv_close.setOnClickListener {
            runnerDialog?.dismiss()
        }
        tv_dc_name.text = name
        var distance = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            requireContext().applicationContext,
            "event_in_km")?.toDouble()
        // For miles, the kilometre value is multiplied, rounded to two decimals in a US locale so
        // the separator is a dot, then parsed back to Double to drop trailing zeros; a product of
        // 26.2 formats as 26.20 and prints as 26.2. Kilometres print the raw Double, such as
        // 42.195.
        val distanceString = if (Util.getDistanceUnit(requireContext()) == "mi")
            "%.2f".format(Locale.US, distance?.times(Util.getDistanceMultiplyingValue(requireContext())))
                .toDoubleOrNull()
                .toString() + this.getString(R.string.common_mi)
        else "$distance" + this.getString(R.string.common_km)

        // Virtual runs build the date from endTime: weekday and day, then the ordinal suffix from
        // the two-digit day, then the month name; a day of 21 gives 21st. Other runs use fixed
        // text.
        tvDesc.text = if (mRunnerInfo?.isVirtualRun == true) {
            "has completed " + distanceString + " in the Product Marathon 2022 on " +
                getDDMMYYDateFormat(mRunnerInfo?.endTime, eeeedd) + dateSuffix(
                getDDMMYYDateFormat(mRunnerInfo?.endTime,
                    "dd")
                    .toString()
            ) + " " + getDDMMYYDateFormat(mRunnerInfo?.endTime, "MMMM")
                .toString() + " in"
        } else {
            "has completed " + distanceString + " in the Product Marathon 2022  on  Sunday 3rd October in"
        }

        // Spaces are stripped from the elapsed text before display.
        view.findViewById<TextView>(R.id.tv_time).text = time.replace(" ", "")
        btnShare.setOnClickListener {

            // Captures the certificate area at its current on-screen size and opens a share
            // chooser; the dialog stays up for two seconds before the timer closes it.
            captureAndShareLayout(llCertifiacte)
            if (NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(activity as Activity?, AnalyticEvents.AndroidVRProfileDigitalCertificateShare)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
            // Only onFinish matters: after 2000 ms it dismisses whatever runnerDialog holds at
            // that moment.
            object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {/* not implemented */
                }

                override fun onFinish() {
                    if (runnerDialog != null) {
                        runnerDialog?.dismiss()
                    }
                }
            }.start()
        }
        runnerDialog?.setCancelable(true)
        runnerDialog?.setContentView(view)
        runnerDialog?.setCanceledOnTouchOutside(true)
        runnerDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        runnerDialog?.window?.setLayout(((6 * width) / 7), WindowManager.LayoutParams.WRAP_CONTENT)
        runnerDialog?.show()
    }

    /**
     * Returns the input unchanged when it is null, empty or does not parse with the UTC pattern,
     * so callers may get raw server text. Otherwise it reformats the time into the device's
     * default time zone with the given pattern, using a fresh SimpleDateFormat on each call.
     */
    private fun getDDMMYYDateFormat(joinDate: String?, format: String): String? {
        val dateFormat = SimpleDateFormat(yyyyMMddTHHmmssSSSZ)
        // The Z in the pattern is a quoted literal, so without this line the timestamp would be
        // read in the device zone rather than UTC.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        var convertedDate: Date? = null
        convertedDate = if (isDateValid(joinDate)) {
            try {
                dateFormat.parse(joinDate)
            } catch (e: ParseException) {
                Log.d("TAG", "onAttach: " + e.message)
                return joinDate
            }
        } else {
            return joinDate
        }
        val dateFormat2 = SimpleDateFormat(format)
        dateFormat2.timeZone = TimeZone.getDefault()
        return dateFormat2.format(convertedDate)
    }

    /**
     * Maps a day-of-month string to its English ordinal suffix; 11, 12 and 13 fall through to th
     * because only the listed strings match, and both unpadded and two-digit forms are accepted.
     */
    private fun dateSuffix(date: String): String {
        return when (date) {
            "1", "01", "21", "31" -> "st"
            "2", "02", "22" -> "nd"
            "3", "03", "23" -> "rd"
            else -> "th"
        }
    }

    /**
     * Shares only when a bitmap was drawn and a content URI was obtained;
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the file through the
     * FileProvider.
     */
    private fun captureAndShareLayout(llMedal: View) {
        var uri: Uri? = null
        val bitmap: Bitmap? = getBitmapFromView(llMedal)
        if (bitmap != null) {
            val imageFile: File = getImageUri()
            // The URI is created before writing; an IOException while writing is only logged, and
            // the share still goes ahead with the URI.
            uri = FileProvider.getUriForFile(
                mContext as Context,
                "com.tcs.mobility.nyrr.provider",
                imageFile)
            try {
                val fileOutputStream = FileOutputStream(imageFile)
                // Written as JPEG at quality 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (e: IOException) {
                Log.d("TAG", "onAttach: " + e.message)
            }
        }
        // isAdded guards startActivity, which needs the fragment to be attached to a host.
        if (mContext != null && isAdded && uri != null) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(shareIntent,
                mContext!!.resources.getString(R.string.common_choose_an_app)))
        }
    }

    /**
     * Draws the view at its laid-out size into a new RGB_565 bitmap, which has no alpha channel; a
     * view that has not been measured has zero width or height, so createBitmap throws and null is
     * returned.
     */
    private fun getBitmapFromView(view: View): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(view.width,
                view.height,
                Bitmap.Config.RGB_565);
            val canvas = Canvas(bitmap)
            view.draw(canvas)
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
            return null
        }
        return bitmap
    }

    /**
     * Returns a new empty file, not a URI. createTempFile adds a random part between prefix and
     * suffix, so names stay unique within the same second, and uses the system temp directory when
     * externalCacheDir is null. An IOException propagates to the caller.
     */
    private fun getImageUri(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date())
        val imageFileName = "IMG_" + timeStamp + "_"
        val storageDir: File? = mContext?.externalCacheDir

        return File.createTempFile(
            imageFileName, /* prefix */
            ".png", /* suffix */
            storageDir /* directory */
        )
    }

    /**
     * Uses the same dialog setup as displaydailog and the same runnerDialog field, and adds a link
     * out to a separate medal app.
     */
    private fun medaldailog(name: String) {
        if (NetworkUtils.isOnline(requireContext())) {
            try {
                AnalyticsUtil.trackScreen(activity as Activity?, AnalyticScreens.AndroidVRProfileMedalScreen)
            } catch (e: Exception) {
            }
        }

        runnerDialog = Dialog(requireContext())
        runnerDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val width: Int = (requireContext().getSystemService(Context.WINDOW_SERVICE)
                as WindowManager)
            .defaultDisplay.width

        val view = View.inflate(requireContext(), R.layout.vr_medal, null)
        view.findViewById<TextView>(R.id.tv_name).text = name
        val ivMedal = view.findViewById<ImageView>(R.id.et_bib_number)
        setMedalIcon(ivMedal, mRunnerInfo?.distance.toString())
        val ll_medal_screenshot = view.findViewById<LinearLayout>(R.id.ll_medal_screenshot)

        val iv_close = view.findViewById<ImageView>(R.id.iv_close)
        iv_close.setOnClickListener {
            runnerDialog?.dismiss()
        }
        val tvShare = view.findViewById<Button>(R.id.tv_download)
        tvShare.setOnClickListener {
            // Sharing captures the medal area, and the dialog closes 500 ms later.
            captureAndShareLayout(ll_medal_screenshot)
            if (NetworkUtils.isOnline(mContext as Context?)) {
                try {
                    AnalyticsUtil.trackEvent(activity as Activity?, AnalyticEvents.AndroidVRProfileMedalShareButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
            object : CountDownTimer(500, 500) {
                override fun onTick(millisUntilFinished: Long) {/* not implemented */
                }

                override fun onFinish() {
                    if (runnerDialog != null) {
                        runnerDialog?.dismiss()
                    }
                }
            }.start()
        }
        val tvGoToApp = view.findViewById<TextView>(R.id.tv_go_to_app)
        tvGoToApp.setOnClickListener {
            if (NetworkUtils.isOnline(requireContext())) {
                try {
                    AnalyticsUtil.trackEvent(activity as Activity?, AnalyticEvents.AndroidVRProfileMedalGoToAppButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
            // url.toString turns a missing link into the text null; when no activity can open the
            // parsed URI, the ActivityNotFoundException branch opens the app's store listing
            // instead.
            val url =
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(requireContext(),
                    Util.newKey("android_smart_medal_url"))
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url.toString())
                    )
                )

            } catch (e: ActivityNotFoundException) {
                val i =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.tde.smartmedal")
                    )
                startActivity(i)
            }
            // Dismisses the current runnerDialog half a second after the link is launched, on both
            // the normal and fallback paths.
            object : CountDownTimer(500, 500) {
                override fun onTick(millisUntilFinished: Long) {/* not implemented */
                }

                override fun onFinish() {
                    if (runnerDialog != null) {
                        runnerDialog?.dismiss()
                    }
                }
            }.start()
        }
        runnerDialog?.setCancelable(true)
        runnerDialog?.setContentView(view)
        runnerDialog?.setCanceledOnTouchOutside(true)
        runnerDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        runnerDialog?.window?.setLayout(((6 * width) / 7), WindowManager.LayoutParams.WRAP_CONTENT)
        runnerDialog?.show()
    }

    private fun setMedalIcon(iv: ImageView, event: String) {
    }

    /**
     * Starts capture only when permission is already granted. The target URI is created first and
     * stored in the field so onActivityResult can forward it; if no camera app resolves, nothing
     * is launched, but the temp file has already been created.
     */
    private fun onVictoryClick() {
        if (hasCameraPermission()) {
            val selfieCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            selfieCameraImageUri = getSelfieCameraImageUri()
            if (activity?.packageManager?.let { selfieCamera.resolveActivity(it) } != null) {
                selfieCamera.putExtra(MediaStore.EXTRA_OUTPUT, selfieCameraImageUri)
                // Request code 103 is the one onActivityResult checks.
                startActivityForResult(selfieCamera, 103)
            }
        }
    }

    /**
     * Confirmation popup whose positive button stores camera_permission as true and starts the
     * same capture flow as onVictoryClick; back and outside touches are disabled, so only its
     * buttons close it.
     */
    private fun permissionDialog(message: String?, positivebtn: String, cancelBtn: String) {
        val dialog = Dialog(mContext as Context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val width: Int = (mContext?.getSystemService(Context.WINDOW_SERVICE)
                as WindowManager)
            .defaultDisplay.width

        val view: View = View.inflate(mContext, R.layout.vr_start_confirmation_popup, null)
        val tv_race = view.findViewById<TextView>(R.id.tv_race)
        val tv_postive = view.findViewById<TextView>(R.id.tv_positive)
        val tv_negative = view.findViewById<TextView>(R.id.tv_negative)
        val iv_close = view.findViewById<ImageView>(R.id.iv_close)
        tv_race.text = message
        tv_postive.text = positivebtn
        tv_negative.text = cancelBtn
        tv_postive.setOnClickListener {
            SharedPreferenceManager.saveBooleanDataInPref(mContext as Context,
                "camera_permission",
                true)
            val selfieCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            selfieCameraImageUri = getSelfieCameraImageUri()
            if (selfieCamera.resolveActivity(mContext!!.packageManager) != null) {
                selfieCamera.putExtra(MediaStore.EXTRA_OUTPUT, selfieCameraImageUri)
                startActivityForResult(selfieCamera, 103)
            }
            dialog.dismiss()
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
        dialog.window?.setLayout(((6 * width) / 7), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Returns true only when a context exists and CAMERA is granted. Otherwise it either shows a
     * rationale dialog that opens this app's settings screen or requests the permission with code
     * 102, and returns false in both cases, so capture starts only on a later tap.
     */
    private fun hasCameraPermission(): Boolean {
        val context: Context? = context
        if (context == null ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is not yet granted.
            // Either explain why it is needed and offer the app settings, or request it directly
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                val builder = AlertDialog.Builder(context)
                builder.setCancelable(true)
                builder.setMessage(R.string.social_need_camera_permission)
                builder.setPositiveButton(
                    R.string.common_ok
                ) { dialog, which ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // Builds a package URI for this app, so the settings screen opens on its
                    // details page.
                    val uri = Uri.fromParts("package", activity?.packageName.toString(), null)
                    intent.data = uri
                    startActivity(intent)
                }
                builder.setNegativeButton(R.string.common_cancel) { dialog, which -> }
                builder.show()
            } else {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 102)
            }
            return false
        }
        return true
    }

    /**
     * Creates a .jpg temp file in the activity's external cache and wraps it in a FileProvider
     * content URI so the camera app can write to it; returns null when the file cannot be created
     * or the fragment has no context.
     */
    private fun getSelfieCameraImageUri(): Uri? {
        var imageUri: Uri? = null
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date())
        val imageFileName = "IMG_" + timeStamp + "_"
        var imageFile: File? = null
        try {
            imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                getActivity()?.getExternalCacheDir() /* directory */
            )
        } catch (e: IOException) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        if (imageFile != null) {
            val context: Context? = getContext()
            if (context != null) {
                imageUri = FileProvider.getUriForFile(
                    context,
                    "com.tcs.mobility.nyrr.provider",
                    imageFile)
            }
        }
        return imageUri
    }

    /**
     * Only a successful capture with code 103 continues, and cancelled captures are ignored.
     * Runner fields are sent as strings, so missing values arrive as the text null, and time
     * carries elapsedTime, which setData replaced with the predicted finish time for non-virtual
     * runs. Any exception while starting the next screen is swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103 &&
            resultCode == Activity.RESULT_OK
        ) {
            try {
                val intent = Intent(context, FinishLineSelfieActivity::class.java)
                intent.putExtra("imageUri",
                    selfieCameraImageUri.toString())
                intent.putExtra("eventinkm", mRunnerInfo?.EventInKm.toString())
                intent.putExtra("time", mRunnerInfo?.elapsedTime.toString())
                intent.putExtra("bib", mRunnerInfo?.bibNumber.toString())
                intent.putExtra("name", mRunnerInfo?.name.toString())
                intent.putExtra("FromVR", "Post Run")
                intent.putExtra("SelfieCode", 1)
                requireContext().startActivity(intent)
            } catch (ex: Exception) {
                /*no-op*/
            }
        }
    }

    /**
     * True for any non-null, non-empty text, including whitespace; such text then fails to parse
     * and is returned as is by getDDMMYYDateFormat.
     */
    private fun isDateValid(dateTime: String?): Boolean {
        return !(dateTime == null || dateTime.isEmpty())
    }

    /**
     * Uses the stored photo link when Util.notEmpty accepts it, else a built-in default, and
     * appends the bib, a slash and the last name; bib 1234 gives the base link followed by 1234/
     * and the last name. With no bib, photoUrl stays null and null is passed to
     * openUrlInChromeClient. All exceptions are logged.
     */
    private fun openPhotos() {
        try {
            val tempUrl: String? = if (Util.notEmpty(SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    requireContext(),
                    Util.newKey("ViewFoto")))
            ) {
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    requireContext(),
                    Util.newKey("ViewFoto"))
            } else {
                "https://www.marathon-photos.com/scripts/event.py?event=Sports%2FCPUK%2F2019%2FMumbai%20Marathon&match="
            }
            var photoUrl: String? = null
            if (Util.notEmpty(mRunnerInfo?.bibNumber)) {
                photoUrl = tempUrl + mRunnerInfo?.bibNumber + "/" + mRunnerInfo?.lastName
            }
            Log.d("Photo", photoUrl.toString())
            Util.openUrlInChromeClient(requireContext(), photoUrl)
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Single-button message popup that closes only through its button, since back and outside
     * touches are disabled.
     */
    private fun showAlertDialog(message: String?) {
        val virtualRunDialog = Dialog(requireContext())
        virtualRunDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val width: Int = (requireContext().getSystemService(Context.WINDOW_SERVICE)
                as WindowManager)
            .defaultDisplay.width
        val view: View = View.inflate(requireContext(), R.layout.vr_settingspopup, null)
        val tv_race = view.findViewById<TextView>(R.id.tv_race)
        val tv_postive = view.findViewById<TextView>(R.id.tv_positive)
        tv_race.text = message
        tv_postive.setOnClickListener {
            virtualRunDialog.dismiss()
        }

        virtualRunDialog.setCancelable(false)
        virtualRunDialog.setContentView(view)
        virtualRunDialog.setCanceledOnTouchOutside(false)
        virtualRunDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        virtualRunDialog.window?.setLayout(((6 * width) / 7), WindowManager.LayoutParams.WRAP_CONTENT)
        virtualRunDialog.show()
    }
}
