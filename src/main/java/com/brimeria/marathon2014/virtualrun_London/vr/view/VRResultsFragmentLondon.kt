/*
 * Shows a finished runner's race summary and offers ways to share or extend it: a digital
 * certificate, a medal card, a finish-line selfie, a ballot link and a photos page. The runner
 * held in mRunnerInfo comes from the constructor or the fragment arguments, and setData draws it
 * onto the binding on every resume or updateData call. The certificate and medal dialogs are built
 * by hand, and their share buttons go through captureAndShareLayout, which turns a view into a
 * JPEG in the external cache and hands a FileProvider URI to a share chooser. The selfie flow
 * stores a camera output URI in selfieCameraImageUri before launching the camera, and
 * onActivityResult reads it back to open FinishLineSelfieActivity.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.camera_frames.FinishLineSelfieActivity
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.Util.Companion.newKey
import com.brimeria.marathon2014.common.utils.Util.Companion.notEmpty
import com.brimeria.marathon2014.common.utils.Util.Companion.openUrlInChromeClient
import com.brimeria.marathon2014.databinding.IncludeVirtualRunResultsBinding

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The no-argument constructor is the one the framework uses when it recreates the fragment, so in
 * that case the runner must come from the arguments and not from the secondary constructor.
 */
class VRResultsFragmentLondon() :
    AbstractFragment() {

    /**
     * Sets the runner directly, but the value lives only in this instance; newInstance also puts
     * it into the arguments so it is still there after recreation.
     */
    constructor(mRunnerInfo: RunnerInfo) : this() {
        this.mRunnerInfo = mRunnerInfo
    }

    /**
     * Stays null until onCreateView falls back to the "TRACKING_GRAPH_DATA" argument; every reader
     * uses safe calls, so a missing runner leaves fields blank and does not crash.
     */
    private var mRunnerInfo: RunnerInfo? = null
    /**
     * Holds the layout's own "time taken" text, captured before setData can overwrite it, so the
     * virtual-run branch can put it back after the non-virtual branch has replaced it.
     */
    private var defaultTimeTakenLabel: CharSequence? = null
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * Shared by the certificate and medal dialogs; opening either one replaces the reference, so
     * only the latest dialog can be dismissed through this field.
     */
    private var runnerDialog: Dialog? = null
    /**
     * The file URI the camera writes into. It is saved in onSaveInstanceState and restored in
     * onCreateView, so it survives the fragment being recreated while the camera app is in front.
     */
    private var selfieCameraImageUri: Uri? = null
    /**
     * Assigned in onCreateView; calling setData or updateData before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: IncludeVirtualRunResultsBinding
    private val binding get() = _binding
    /**
     * The trailing 'Z' is quoted, so it is matched as plain text and not as a zone;
     * getDDMMYYDateFormat sets UTC on the parser for that reason.
     */
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private val ddMMMMyyyyHHmm = "dd MMMM yyyy HH:mm"
    /**
     * Despite its name this pattern gives hours and minutes only, with spaced colons, for example
     * "09 : 30".
     */
    private val hhmmss = "HH : mm"
    private val ddMMMM = "dd MMM"
    private val eeeedd = "EEEE dd"
    private val ddMMMyyyy = "dd MMM yyyy"
    private val EEEEdd = "EEEE dd"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The constructor value wins; the argument is read only when the fragment was recreated
        // through the no-argument constructor.
        if (mRunnerInfo == null) mRunnerInfo = arguments?.getParcelable("TRACKING_GRAPH_DATA")
        savedInstanceState?.getParcelable<Uri>("selfieCameraImageUri")?.let { selfieCameraImageUri = it }
        _binding = IncludeVirtualRunResultsBinding.inflate(inflater, container, false)
        // Must run before setData, which first happens in onResume, or the saved label would
        // already be the non-virtual replacement text.
        defaultTimeTakenLabel = binding.incElapseActive.tvTimetaken.text
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only when a camera capture has been prepared; otherwise nothing is written and
        // onCreateView leaves the field null.
        selfieCameraImageUri?.let { outState.putParcelable("selfieCameraImageUri", it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Only a host activity that implements the listener is kept; any other host leaves
            // mMenuVisibilityListener null, and the later calls become no-ops.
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
        // Repeated here as well as in onAttach, so the toolbar is set again whenever the screen
        // comes back into view.
        mMenuVisibilityListener?.setToolbarGif(false)
        // Redrawing on each resume keeps the views in step with any runner passed through
        // updateData while the fragment was paused.
        setData()
    }

    /**
     * Chooses one of two layouts by isVirtualRun; a null runner or a false flag both take the
     * non-virtual branch.
     */
    private fun setData() {
        if (mRunnerInfo?.isVirtualRun == true) {
            binding.incElapseActive.llActiveTime.visibility = View.VISIBLE
            binding.incElapseActive.view.visibility = View.VISIBLE
            binding.incElapseActive.tvTimetaken.text = defaultTimeTakenLabel
            binding.incElapseActive.tvActiveTime.text = mRunnerInfo?.activeTime
            binding.incElapseActive.tvElapsedTime.text = mRunnerInfo?.elapsedTime
            // The end time goes through the UTC-to-local conversion, so a stored "…T09:30:00.000Z"
            // shows as "10 : 30" on a device one hour ahead of UTC.
            binding.incStartEnd.tvEndTime.text = getDDMMYYDateFormat( mRunnerInfo?.endTime,hhmmss).toString()
            binding.includeVirtualRunBottomIcons.llPhotos.visibility = View.GONE
        } else {
            binding.incElapseActive.llActiveTime.visibility = View.GONE
            binding.incElapseActive.view.visibility = View.GONE
            binding.incElapseActive.tvTimetaken.text = getString(R.string.time_taken_txt)
            binding.incElapseActive.tvElapsedTime.text = mRunnerInfo?.time
            // Here the end time is shown as stored, with no conversion, because it is the runner's
            // predicted time of day.
            binding.incStartEnd.tvEndTime.text = mRunnerInfo?.predictedFinishTimeOfDay
            binding.includeVirtualRunBottomIcons.llPhotos.visibility = View.VISIBLE
            // Writes back into the shared runner object: later reads of elapsedTime, such as the
            // "time" extra in onActivityResult, then carry the predicted finish time.
            mRunnerInfo?.elapsedTime = mRunnerInfo?.predictedFinishTime
        }
        // Set for both branches, using the same UTC-to-local hour and minute format as the virtual
        // end time.
        binding.incStartEnd.tvStartTime.text = getDDMMYYDateFormat(mRunnerInfo?.startTime,hhmmss).toString()
    }

    /**
     * Lets the owner push fresh runner data into a fragment that is already showing; it needs the
     * view to exist because setData writes to the binding.
     */
    internal fun updateData(runnerInfo: RunnerInfo) {
        mRunnerInfo = runnerInfo
        setData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includeVirtualRunBottomIcons.llDigitalCertificate.setOnClickListener { 

            val runnerName : String? = mRunnerInfo?.name
            // A runner with no name gets no certificate dialog, but the analytics event below is
            // still sent.
            if (runnerName != null) {
                // The time passed in is whatever text the elapsed-time view shows right now, so it
                // follows the branch setData last chose.
                displaydailog(
                    runnerName,binding.incElapseActive.tvElapsedTime.text.toString()
                )
            }
            // Analytics calls are made only when the device is online, and any exception they
            // throw is logged and swallowed so the click still completes.
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidVRProfileDigitalCertificateButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        }
        binding.includeVirtualRunBottomIcons.llDigitalMedal.setOnClickListener { medaldailog(mRunnerInfo?.name + "")

            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidVRProfileMedalButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        }
        binding.includeVirtualRunBottomIcons.llFinishLine.setOnClickListener {
            onVictoryClick()
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidProfileVictoryClickButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        }
        binding.includeVirtualRunBottomIcons.llBallot.setOnClickListener {
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidProfileBallotButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
            // The ballot address comes from shared preferences under a key built by newKey; when
            // nothing is stored the click does nothing beyond analytics.
            val ballotUrl: String? = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext, newKey("ballot")
            )
            if (ballotUrl != null) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(ballotUrl)
                    )
                )
            }
        }
        // This row is visible only for non-virtual runners, because setData hides it in the
        // virtual branch.
        binding.includeVirtualRunBottomIcons.llPhotos.setOnClickListener {
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidProfilePhotosButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
            openPhotos()
        }
    }

    private fun displaydailog(name: String, time: String) {

        if (NetworkUtils.isOnline(mContext)) {
            try {
                AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidVRProfileDigitalCertificateScreen)
            } catch (e: Exception) {

            }
        }

        runnerDialog = Dialog(mContext)
        runnerDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val display =
            (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay


        // The dialog width is six sevenths of the display width in integer arithmetic, so a
        // 1080-pixel screen gives 925 pixels.
        val width = display.width
        val rootView = View.inflate(mContext, R.layout.vr_digital_certificate, null)
        val btnShare: Button = rootView.findViewById(R.id.tv_share)
        val desc: TextView = rootView.findViewById(R.id.desc)
        val layout: ConstraintLayout = rootView.findViewById(R.id.ll_certificate_image)
        val ivClose: ImageView = rootView.findViewById(R.id.iv_close)
        ivClose.setOnClickListener {

            runnerDialog?.dismiss()
        }
        val nameTv: TextView = rootView.findViewById(R.id.tv_dc_name)
        nameTv.text = name
        val tempDis = Util.getDistanceUnit(requireContext())
        var distance = ""

        // Any unit text containing "km" picks the kilometre label; every other value falls through
        // to miles.
        if (tempDis.contains("km"))
            distance = Util.getDistanceLondonSpecific(mContext) + " kms"
        else
            distance = Util.getDistanceLondonSpecific(mContext) + " miles"
        // Builds the weekday and day with its ordinal suffix from the end time, for example
        // "Sunday 23" followed by "rd".
        var s1 = getDDMMYYDateFormat(mRunnerInfo?.endTime, EEEEdd).toString() + dateSuffix(getDDMMYYDateFormat(mRunnerInfo?.endTime,"dd").toString())
        var s3 = getDDMMYYDateFormat(mRunnerInfo?.endTime,"MMMM").toString()
        var str1 = ""
        // Virtual runners get a sentence built from their own end date; everyone else gets a fixed
        // sentence.
        if (mRunnerInfo?.isVirtualRun == true)
            str1 = "On $s1 $s3 2023 \n you completed the \n" + distance + " of the \nTCS London Marathon in"
        else
            str1 = "on  Sunday 23rd April 2023 \nyou completed the \n" + distance + " of the \nTCS London Marathon in "
        desc.text = str1
        val timText: TextView = rootView.findViewById(R.id.tv_time)
        // Removes every space from the displayed time, so "03 : 45 : 10" becomes "03:45:10" on the
        // certificate.
        timText.text = time.replace(" ", "")

        btnShare.setOnClickListener {
            // Captures only the certificate layout, not the whole dialog, so the close and share
            // buttons are left out of the shared image.
            captureAndShareLayout(layout)
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AProfileDigitalCertificateShareButton)
                } catch (e: Exception) {

                }
            }

        }
        runnerDialog?.setCancelable(true)
        runnerDialog?.setContentView(rootView)
        runnerDialog?.setCanceledOnTouchOutside(true)
        runnerDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        runnerDialog?.window?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        runnerDialog?.show()
    }

    /**
     * Returns null or empty input unchanged and returns the raw input when parsing fails;
     * otherwise it reads the text as UTC and formats it in the device's zone using the given
     * pattern.
     */
    private fun getDDMMYYDateFormat(joinDate: String?, format1: String): String? {
        return if (!isDateValid(joinDate)) joinDate else try {
            val simpleDateFormat =
                SimpleDateFormat(yyyyMMddTHHmmssSSSZ)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = simpleDateFormat.parse(joinDate)
            val format = SimpleDateFormat(format1)
            format.timeZone = TimeZone.getDefault()
            return format.format(date)
        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: " + e.message)
            joinDate
        }
    }
    /**
     * Matches both padded and unpadded day numbers: "01" and "21" give "st", "22" gives "nd", and
     * "11", "12" and "13" fall through to "th".
     */
    private fun dateSuffix(date: String): String {
        return when (date) {
            "1", "21", "31", "01" -> "st"
            "2", "22", "02" -> "nd"
            "3", "23", "03" -> "rd"
            else -> "th"
        }
    }
    /**
     * Does nothing visible when no bitmap can be made; otherwise it writes the image to a new
     * cache file and opens a chooser for any app that accepts images.
     */
    private fun captureAndShareLayout(llMedal: View) {
        val bitmap = getBitmapFromView(llMedal)
        var mUri: Uri? = null
        if (bitmap != null) {
            val imgFile: File = imageUri
            // The content URI is made from the file before the image is written; the receiving app
            // reads the file only after the chooser returns.
            mUri = FileProvider.getUriForFile(mContext, "com.tcs.mobility.nyrr.provider", imgFile)
            try {
                val out: OutputStream =
                    FileOutputStream(imgFile)
                val finalBitmap = bitmap
                // Writes at the highest JPEG quality, 100.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
            } catch (e: IOException) {
                Log.d("TAG", "onAttach: " + e.message)
            }
        }
        if (mUri != null) {
            val share: Intent
            share = Intent(Intent.ACTION_SEND)
            share.type = "image/*"
            share.putExtra(Intent.EXTRA_STREAM, mUri)
            // The read grant travels with the intent, so the chosen app can open the content URI
            // without any storage permission.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            mContext.startActivity(
                Intent.createChooser(
                    share,
                    context?.resources?.getString(R.string.common_choose_an_app)
                )
            )
        }
    }

    /**
     * RGB_565 has no alpha channel, so transparent parts of the view come out black. A view that
     * has not been laid out has zero width or height, createBitmap then throws, and this returns
     * null.
     */
    private fun getBitmapFromView(v: View): Bitmap? = try {
        val bmp: Bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.RGB_565)
        val c = Canvas(bmp)
        v.draw(c)
        bmp
    } catch (e: Exception) {
        Log.d("TAG", "onAttach: " + e.message)
        null
    }

    /**
     * Each access creates a new uniquely named file in the external cache, so every share writes
     * its own file.
     */
    private val imageUri: File
        private get() {
            val timeStamp: String =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "IMG_" + timeStamp + "_"
            return createTempFile(imageFileName, ".png", mContext.externalCacheDir)
        }

    private fun setMedalIcon(ivMedal: ImageView, distance: String) {
    }

    /**
     * Builds the medal card in the same way as the certificate dialog and stores it in the same
     * runnerDialog field.
     */
    private fun medaldailog(name: String) {

        if (NetworkUtils.isOnline(mContext)) {
            try {
                AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidVRProfileMedalScreen)
            } catch (e: Exception) {

            }
        }

        runnerDialog = Dialog(mContext)
        runnerDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val display = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val width = display.width
        val rootView = View.inflate(mContext, R.layout.vr_medal, null)

        val nameTv: TextView = rootView.findViewById(R.id.tv_name)
        nameTv.text = (name)
        val ivMedal = rootView.findViewById(R.id.et_bib_number) as ImageView
        setMedalIcon(ivMedal, mRunnerInfo?.distance+"")

        val llMedalScreenshot: LinearLayout = rootView.findViewById(R.id.ll_medal_screenshot)
        val ivClose: ImageView = rootView.findViewById(R.id.iv_close)
        ivClose.setOnClickListener { runnerDialog?.dismiss() }
        val tvDownload: Button = rootView.findViewById(R.id.tv_download)

        tvDownload.setOnClickListener {
            // Shares only the medal screenshot container, not the whole dialog.
            captureAndShareLayout(llMedalScreenshot)

            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidVRProfileMedalShareButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
        }
        val tvGoToApp: TextView = rootView.findViewById(R.id.tv_go_to_app)
        tvGoToApp.setOnClickListener {
            if (NetworkUtils.isOnline(mContext)) {
                try {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidVRProfileMedalGoToAppButton)
                } catch (e: Exception) {
                    Log.d("TAG", "onAttach: " + e.message)
                }
            }
            // The target comes from shared preferences; it is concatenated with an empty string,
            // so a missing value becomes the text "null".
            val url: String? = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext, newKey("android_smart_medal_url")
            )
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("" + url)
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.tde.smartmedal")
                    )
                )
            }
        }
        runnerDialog?.setCancelable(true)
        runnerDialog?.setContentView(rootView)
        runnerDialog?.setCanceledOnTouchOutside(true)
        runnerDialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        runnerDialog?.getWindow()?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        runnerDialog?.show()
    }

    /**
     * Opens the camera only when permission is already granted; otherwise hasCameraPermission
     * shows a rationale or asks the system, and this tap does not start the camera.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun onVictoryClick() {
       if (hasCameraPermission()) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The output URI is stored in the field before launch because onActivityResult needs
            // it once the camera returns.
            selfieCameraImageUri = getSelfieCameraImageUri()
            // Starts the camera only when some activity can handle the capture intent; if none
            // can, the temporary file is created but nothing is launched.
            if (activity?.packageManager?.let { intent.resolveActivity(it) } != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, selfieCameraImageUri)
                startActivityForResult(intent, 103)
            }
        }
    }

    private fun permissionDialog(message: String, positivebtn: String, cancelBtn: String) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val display =
            (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val width = display.width
        val rootView = View.inflate(mContext, R.layout.vr_start_confirmation_popup, null)
        val tvRace: TextView = rootView.findViewById(R.id.tv_race)
        val tvPositive: TextView = rootView.findViewById(R.id.tv_positive)
        val tvNegative: TextView = rootView.findViewById(R.id.tv_negative)
        val ivClose: ImageView = rootView.findViewById(R.id.iv_close)
        tvRace.text = message
        tvPositive.text = positivebtn
        tvNegative.text = cancelBtn
        tvPositive.setOnClickListener {
            SharedPreferenceManager.saveBooleanDataInPref(mContext,"camera_permission",true)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            selfieCameraImageUri = getSelfieCameraImageUri()
            if (intent.resolveActivity(mContext.packageManager) != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, selfieCameraImageUri)
                startActivityForResult(intent, 103)
            }
            dialog.dismiss()
        }
        tvNegative.setOnClickListener { dialog.dismiss() }
        ivClose.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.setContentView(rootView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Returns true only when permission is already granted. Both other branches return false: a
     * rationale dialog that can send the user to this app's settings page, or a system permission
     * request with code 102.
     */
    private fun hasCameraPermission(): Boolean {
        if (context != null && ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            val builder =
                AlertDialog.Builder(context)
            builder.setCancelable(true)
            builder.setMessage(R.string.social_need_camera_permission)
            builder.setPositiveButton(
                R.string.common_ok,
                DialogInterface.OnClickListener { dialog, which ->
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", activity?.packageName.toString(), null)
                    intent.data = uri
                    startActivity(intent)
                })
            builder.setNegativeButton(R.string.common_cancel) { _, _ -> }
            builder.show()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 102)
        }
        return false
    }

    /**
     * Returns null when the temp file cannot be created or the fragment has no context; the camera
     * intent then gets a null output extra.
     */
    private fun getSelfieCameraImageUri(): Uri? {
        var imageUri: Uri? = null
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_" + timeStamp + "_"
        var storageDir: File? = null
        var mFile: File? = null
        try {
            storageDir = activity?.externalCacheDir
            mFile = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
            )
        } catch (ex: IOException) {
            Log.d("TAG", "onAttach: " + ex.message)
        }
        if (null != mFile && context != null) imageUri = FileProvider.getUriForFile(
            context!!, "com.tcs.mobility.nyrr.provider",mFile
        )
        return imageUri
    }

    /**
     * Acts only on code 103, the camera request made by onVictoryClick, and only on RESULT_OK. A
     * cancelled capture does nothing, and any failure to start the next screen is swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103) {
            if (Activity.RESULT_OK == resultCode) {
                try {
                    val intent = Intent(getContext(), FinishLineSelfieActivity::class.java)
                    // Passes the URI saved before the capture. If the fragment was recreated
                    // meanwhile, the value restored in onCreateView is what keeps this from being
                    // null.
                    intent.putExtra("imageUri", selfieCameraImageUri.toString() + "")
                    intent.putExtra("eventinkm", mRunnerInfo?.EventInKm.toString() + "")
                    // Because setData overwrote elapsedTime for non-virtual runners, this extra
                    // holds the predicted finish time for them.
                    intent.putExtra("time", mRunnerInfo?.elapsedTime.toString() + "")
                    intent.putExtra("bib", mRunnerInfo?.bibNumber.toString() + "")
                    intent.putExtra("name", mRunnerInfo?.name.toString() + "")
                    intent.putExtra("FromVR", "Post Run")
                    intent.putExtra("SelfieCode", 1)
                    requireContext().startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * True only for a non-null, non-empty string; content is not checked, so badly formed text
     * still goes to the parser and is returned unchanged when parsing fails.
     */
    private fun isDateValid(mTimeStamp: String?): Boolean =
        !(mTimeStamp == null || mTimeStamp.isEmpty())


    /**
     * Prefers a photos address stored under the "ViewFoto" key and uses the fixed fallback address
     * when notEmpty rejects the stored value. Any exception while opening is logged.
     */
    private fun openPhotos() {
        try {
            var photosUrl: String? = ""
            photosUrl = if (notEmpty(
                    SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext,
                        newKey("ViewFoto"))
                )
            ) {
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext,
                    newKey("ViewFoto"))
            } else {
                "https://www.marathon-photos.com/scripts/event.py?event=Sports%2FCPUK%2F2019%2FMumbai%20Marathon&match="
            }
            openUrlInChromeClient(mContext, photosUrl)
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    private fun showAlertDialog(message: String) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val display =
            (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val width = display.width
        val rootView = View.inflate(mContext, R.layout.vr_settingspopup, null)
        val tvRace: TextView = rootView.findViewById(R.id.tv_race)
        val tvPositive: TextView = rootView.findViewById(R.id.tv_positive)
        tvRace.text = message
        tvPositive.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.setContentView(rootView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    companion object {
        /**
         * Returns null for a null runner. The runner is also put into the arguments under
         * "TRACKING_GRAPH_DATA", which this fragment reads when it is recreated without one.
         */
        fun newInstance(runnerInfo: RunnerInfo?): VRResultsFragmentLondon? {
            if (runnerInfo != null) {
                val frag = VRResultsFragmentLondon(runnerInfo)
                val bundle = Bundle()
                bundle.putParcelable("TRACKING_GRAPH_DATA", runnerInfo)
                frag.arguments = bundle
                return frag
            }
            return null
        }
    }
}
