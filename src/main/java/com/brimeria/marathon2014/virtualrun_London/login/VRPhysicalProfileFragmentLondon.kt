/*
 * Shows a virtual-run runner's finished-race profile. The runner name, bib and event come from
 * shared preferences when the view is built, and the RunnerInfo in the "RUNNER_INFO" argument
 * fills the completed-race card and a child split fragment on every resume. The toolbar menu opens
 * SOSMainActivity for the SOS item and a logout confirmation for any other item. Logging out
 * clears the stored token and London login flag and asks the host activity to show login. A
 * presenter and model are built in onCreate and report logout outcomes through the IVRViewLondon
 * callbacks. A front-camera selfie flow writes to a FileProvider URI, launches the camera with
 * request code 103 and forwards the image and runner details to PostRaceSelfieActivity, keeping
 * the URI across recreation through the saved instance state.
 */
package com.brimeria.marathon2014.virtualrun_London.login

import android.app.Activity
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
import android.os.Bundle
import android.provider.MediaStore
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
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.camera_frames.PostRaceSelfieActivity
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrFragmentPhysicalProfileBinding
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import com.brimeria.marathon2014.tracking_split_details.fragment.ProfileResultSplitFragment_London
import com.brimeria.marathon2014.virtualrun_London.common.MovetoLogoutClickListenerLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserDetailsLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.model.VRModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.IVRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.VRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.view.IVRViewLondon

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VRPhysicalProfileFragmentLondon : AbstractFragment() , IVRViewLondon,
    MenuItem.OnMenuItemClickListener {

    /**
     * Backing field for view binding, set in onCreateView; the `binding` getter force-unwraps it,
     * so any access before inflation throws NullPointerException.
     */
    private var _binding: VrFragmentPhysicalProfileBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onAttach by casting the host; if that cast fails, the error is swallowed and
     * moveToLoginFragment will throw UninitializedPropertyAccessException.
     */
    private lateinit var clickListener: MovetoLogoutClickListenerLondon
    /**
     * Receives the endTime text of profile data that passes the "na" check in setProfileData.
     */
    private var endDateCertificate: String = ""
    /**
     * Starts as an empty RunnerInfo, is replaced by non-null profile data in setProfileData, and
     * has its four time fields overwritten in setUpViewPager before being handed to the split
     * fragment.
     */
    private var mRunnerInfo: RunnerInfo = RunnerInfo()
    private var faceRegular: Typeface? = null
    private lateinit var splitsMenuItem: MenuItem
    /**
     * Read from the "RUNNER_INFO" argument in both onCreate and onResume; while it is null,
     * setProfileData is never called.
     */
    private var physicalRunnerInfo: RunnerInfo? = null
    private lateinit var sosMenuItem: MenuItem
    private var mPresenter: IVRPresenterLondon? = null
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * Content URI that the camera app writes the selfie into; it is saved in onSaveInstanceState
     * and restored in onCreate so a result arriving after recreation can still be forwarded.
     */
    private var selfieCameraImageUri: Uri? = null

    /**
     * Extension giving any Fragment its host activity's PackageManager, or null while detached.
     */
    val Fragment.packageManager: PackageManager?
        get() = this.activity?.packageManager

    /**
     * The cast comes first, so a host that is not a MovetoLogoutClickListenerLondon throws
     * ClassCastException and also skips the toolbar listener lookup; the exception is ignored.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            clickListener = context as MovetoLogoutClickListenerLondon
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Resuming re-renders the profile card every time, so a change in the distance-unit preference
     * shows up on return; the screen is tracked only when online, and analytics failures are
     * ignored.
     */
    override fun onResume() {
        super.onResume()
        ViewUtils.hideKeyboard(mContext)
        if (NetworkUtils.isOnline(mContext)) {
            try {
                AnalyticsUtil.trackScreen(activity, AnalyticScreens.Android_Profile_Screen)
            } catch (e: Exception) {

            }
        }
        // Loaded before setProfileData below, which applies it to the average pace line.
        faceRegular = ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)
        // The `as RunnerInfo` cast throws ClassCastException for any other argument type, and
        // nothing here catches it.
        arguments?.get("RUNNER_INFO")?.let {
            physicalRunnerInfo = it as RunnerInfo
        }
        physicalRunnerInfo?.let {
            setProfileData(it)
        }
    }


    /**
     * Casting the activity to BaseActivity throws if the host is another type; the action bar is
     * titled only when one exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getParcelable<Uri>("selfieCameraImageUri")?.let { selfieCameraImageUri = it }
        val actionBar = (activity as BaseActivity).supportActionBar
        if (actionBar != null) {
            ViewUtils.customizeActionBar(
                mContext,
                resources.getString(R.string.my_result),
                actionBar
            )
        }
        setupMVP()
        arguments?.get("RUNNER_INFO")?.let {
            physicalRunnerInfo = it as RunnerInfo
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VrFragmentPhysicalProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The presenter holds this view and the model holds the presenter, so both directions are
     * wired before any request is made; only the presenter interface is kept.
     */
    private fun setupMVP() {
        val presenter = VRPresenterLondon(this)
        presenter.setModel(VRModelLondon(presenter))
        mPresenter = presenter
    }

    /**
     * onViewCreated runs before onResume, so setProfileData can later replace the stored "event"
     * text in tvDistance with RunnerInfo.event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.incRunner.tvName.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext.applicationContext,
            "runner_name"
        )
        binding.incRunner.tvBib.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext.applicationContext,
            "bib"
        )
        binding.incRunner.tvDistance.text = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext.applicationContext,
            "event"
        )
    }

    /**
     * Only request 103 with RESULT_OK is handled, so a cancelled capture does nothing; the extras
     * are read from the bound views, e.g. "eventinkm" carries the displayed distance such as
     * "26.2" in miles mode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            val intent = Intent(context, PostRaceSelfieActivity::class.java)
            intent.putExtra("imageUri", selfieCameraImageUri.toString())
            intent.putExtra(
                "eventinkm",
                binding.incVrProfileCompletedLayout.tvEventDistance.text.toString()
            )
            intent.putExtra(
                "bib",
                binding.incRunner.tvBib.text.toString()
            )
            intent.putExtra(
                "name",
                binding.incRunner.tvName.text.toString()
            )
            intent.putExtra("FromVR", "Post Run")
            startActivity(intent)
        }
    }

    /**
     * For request 102, a granted first result opens the camera, while a denied or empty result
     * shows a toast; any other code goes to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 102) {
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openCameraUsingIntent()
            } else {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.camera_no_write_permission),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Each launch creates a fresh temp file and URI, replacing any earlier one; when no app
     * handles ACTION_IMAGE_CAPTURE, resolveActivity yields null and nothing is started.
     */
    private fun openCameraUsingIntent() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        selfieCameraImageUri = getSelfieCameraImageUri()

        // The inner let ignores its parameter; the result is the resolved ComponentName, or null
        // when detached or unresolved.
        val componentName = activity?.packageManager?.let {
            activity?.let { it1 -> cameraIntent.resolveActivity(it) }
        }
        componentName?.let {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, selfieCameraImageUri)
            // Extra hints asking camera apps to open the front camera; apps that do not read them
            // start with their default camera.
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0)
            cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
            it.let { startActivityForResult(cameraIntent, 103) }
        }
    }

    /**
     * The name prefix is "IMG_" plus a yyyyMMdd_HHmmss stamp and "_", and createTempFile appends
     * random digits and ".jpg"; returns null if file creation throws IOException or the fragment
     * has no context.
     */
    private fun getSelfieCameraImageUri(): Uri? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_${timeStamp}_"
        var tempImageFile: File? = null
        try {
            // When externalCacheDir is null, File.createTempFile falls back to the default
            // temporary directory.
            tempImageFile = File.createTempFile(imageFileName, ".jpg",activity?.externalCacheDir)
        } catch (e: IOException) {
        }
        var photoURI: Uri? = null
        if (tempImageFile != null) {
            photoURI = context?.let {
                // The authority must match a FileProvider declaration; otherwise getUriForFile
                // throws IllegalArgumentException, which is not caught here.
                FileProvider.getUriForFile(
                    it,
                    "com.tcs.mobility.nyrr.provider",
                    tempImageFile
                )
            }
        }
        return photoURI
    }

    //code for get bitmap from view
    private fun getBitmapFromView(view: View): Bitmap? {
        // The bitmap takes the view's current size, so a view that is not laid out (width or
        // height 0) makes createBitmap throw, and null is returned; RGB_565 keeps no alpha
        // channel.
        try {
            val returnedBitmap =
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(returnedBitmap)
            view.draw(canvas)
            return returnedBitmap
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Same naming as getSelfieCameraImageUri but with ".png" in the external cache; here an
     * IOException propagates to the caller instead of being swallowed.
     */
    private fun getImageUri(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_${timeStamp}_"

        return File.createTempFile(imageFileName, ".png",mContext.externalCacheDir)
    }

    /**
     * Renders the view, writes it into a new cache file at quality 100 and offers it through a
     * chooser with read permission granted on the URI; if rendering returns null, imageUri stays
     * null and no chooser appears.
     */
    private fun captureAndShareLayout(llMedal: View) {
        val bitmap = getBitmapFromView(llMedal)

        var imageUri: Uri? = null

        bitmap?.let {
            val imageFile = getImageUri()
            imageUri =
                FileProvider.getUriForFile(mContext, "com.tcs.mobility.nyrr.provider", imageFile)
            var outputStream: OutputStream? = null
            try {
                outputStream = FileOutputStream(imageFile)
                it.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
                // Write errors are ignored, so the share below still runs with whatever reached
                // the file.
                outputStream.close()
            } catch (e: IOException) {
            }
        }


        imageUri?.let {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, resources.getString(R.string.common_choose_an_app)))
        }
    }

    /**
     * Presenter callback for a successful logout: shows the message, clears the token and login
     * flag, then navigates to login through the host listener.
     */
    override fun onGpslogoutResponceSucess(
        message: String?
    ) {
        Toast.makeText(mContext,message, Toast.LENGTH_SHORT).show()
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext,"token",null)
        SharedPreferenceManager.saveBooleanDataInPref(mContext,"login_london",false)
        moveToLoginFragment()

        
    }

    private fun moveToLoginFragment() {
        clickListener.moveToLoginFragment_vr_london()
    }

    /**
     * The failure counts as unauthorised when the message contains "unauth" in any case or the
     * code is 401, e.g. "Unauthorized" with code 500 matches; only then are credentials cleared
     * and the drawer activity asked to show the virtual-run screen.
     */
    override fun onGpslogoutResponceFailure(
       errorMessage: String?,code: Int
    ) {
        Toast.makeText(mContext, errorMessage,Toast.LENGTH_SHORT).show()
        val isUnauthorised = errorMessage?.lowercase()?.contains("unauth") == true|| code == 401

        if (isUnauthorised) {
            LibrarySharedPreferenceManager.saveStringDataInPref(mContext,"token",null)
            SharedPreferenceManager.saveBooleanDataInPref(mContext,"login_london",false)
            // A host that is not MainActivityWithDrawer makes this cast throw; a null activity
            // just skips the navigation.
            val activity = activity as MainActivityWithDrawer?
            activity?.displayView(R.id.menu_virtual_run)            
        }
    }

    /**
     * Both items are made visible and routed to onMenuItemClick on this fragment; afterwards the
     * toolbar listener, if the host provided one, is told to turn its gif off.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.vr_logout, menu)


        splitsMenuItem = menu.findItem(R.id.menu_splits)
        sosMenuItem = menu.findItem(R.id.menu_sos)

        sosMenuItem.isVisible = true
        sosMenuItem.setOnMenuItemClickListener(this)
        splitsMenuItem.isVisible = true
        splitsMenuItem.setOnMenuItemClickListener(this)
        super.onCreateOptionsMenu(menu, inflater)
        mMenuVisibilityListener?.setToolbarGif(false)
    }


    // show logout dialog click handling
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Any item other than SOS, including the splits item, opens the logout confirmation;
        // returning true consumes the click.
        if (item.getItemId() == R.id.menu_sos) {
            startActivity(
                Intent(mContext, SOSMainActivity::class.java)
            )
        } else {
            val msg = getString(R.string.are_you_sure_you_want_to_logout)
            val positivebtn = getString(R.string.logout)
            showAlertDialog(msg, positivebtn, "logout")
        }
        return true
    }

    /**
     * Only the status "logout" triggers an action on the positive button; the dialog width is 6/7
     * of the display width, e.g. 1080 px gives 6480 / 7 = 925 px with integer division.
     */
    private fun showAlertDialog(message: String, positivebtn: String, status: String) {
        val openDialog = Dialog(mContext)
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION") val width = wm.defaultDisplay.width
        val view = View.inflate(mContext, R.layout.vr_race_popup, null)
        val raceTitle = view.findViewById<TextView>(R.id.tv_race)
        val positive = view.findViewById<TextView>(R.id.tv_positive)
        val negative = view.findViewById<TextView>(R.id.tv_negative)
        val close = view.findViewById<ImageView>(R.id.iv_close)
        raceTitle.text = message
        positive.text = positivebtn
        positive.setOnClickListener {
            openDialog.dismiss()
            if (status == "logout") {
                // When offline, the dialog closes and no logout happens.
                if (NetworkUtils.isOnline(mContext)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidPhysicalRunLogoutButton
                        )
                        // Any exception in this block is swallowed, so the steps after a failing
                        // one are skipped.
                        showProgress()
                        LibrarySharedPreferenceManager.saveStringDataInPref(mContext,
                            "token", null)
                        SharedPreferenceManager.saveBooleanDataInPref(mContext,"login_london",false)
                        moveToLoginFragment()
                    } catch (e: Exception) {
                    }
                }
            }
        }
        negative.setOnClickListener {
            openDialog.dismiss()
        }
        close.setOnClickListener {
            openDialog.dismiss()
        }
        // Not cancelable by back or outside touch, so the dialog closes only through its positive,
        // negative or close controls.
        openDialog.setCancelable(false)
        openDialog.setContentView(view)
        openDialog.setCanceledOnTouchOutside(false)
        openDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        openDialog.window?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        openDialog.show()
    }



    /**
     * The event argument is not read; every call sets the same medal drawable.
     */
    private fun setMedalIcon(iv: ImageView, event: String) {
        iv.setImageResource(R.drawable.vr_ic_medal)
    }

    /**
     * Matches exact strings only: "21" gives "st" and "02" gives "nd", while "11", "12", "13" and
     * unlisted forms such as "001" fall through to "th".
     */
    fun dateSuffix(date: String): String {
        return when (date) {
            "1", "01", "21", "31" -> "st"
            "2", "02", "22" -> "nd"
            "3", "03", "23" -> "rd"
            else -> "th"
        }
    }

    /**
     * Copies the four times into mRunnerInfo and replaces whatever fills rl_container, so repeated
     * resumes swap the split fragment rather than stack copies.
     */
    private fun setUpViewPager(activetime: String, elapsedtime: String, starttime: String, endtime: String) {

        mRunnerInfo.activeTime = activetime
        mRunnerInfo.elapsedTime = elapsedtime
        mRunnerInfo.startTime = starttime
        mRunnerInfo.endTime = endtime

        val profileResultSplitFragment = ProfileResultSplitFragment_London.newInstance(mRunnerInfo)
        childFragmentManager.beginTransaction().replace(
            R.id.rl_container,
            profileResultSplitFragment
        ).commit()
    }

    /**
     * Returns the display height in pixels from the deprecated Display.getSize; the width is read
     * but not returned.
     */
    @Suppress("DEPRECATION")
    private fun getDisplayMetrics(): Int {
        val display = mContext.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        return height
    }

    /**
     * The nested catches turn any failure into a silent return. The card is filled only for
     * non-null data whose endTime lacks "na" (any case), whose statusCode is "F" and whose
     * percentCompleted reaches 100.0; otherwise the method returns after updating mRunnerInfo.
     */
    private fun setProfileData(profileData: RunnerInfo?) {
        try {
            try {
                try {
                    if (profileData != null) {
                        // Replaced before the validity checks, so even data rejected below becomes
                        // mRunnerInfo.
                        mRunnerInfo = profileData
                    }
                    if (profileData == null || profileData.endTime == null || profileData.endTime!!.contains("na", true)) {
                        return
                    }

                    endDateCertificate = profileData.endTime.toString()
                    if (profileData.statusCode != "F") {
                        return
                    }

                    // A missing percentage becomes 0.0, and any value below 100.0, e.g. 99.5,
                    // returns without filling the card.
                    val percentCompleted = profileData.percentCompleted?.toDouble()?:0.0
                    if (percentCompleted >= 100.0) {
                        try {
                            binding.incVrProfileCompletedLayout.tvAvgpace.typeface = faceRegular
                            // Pace text follows the unit setting: "mi" uses avgMilePace with
                            // min/mi, any other unit uses avgKMPace with min/km.
                            binding.incVrProfileCompletedLayout.tvAvgpace.text = if (Util.getDistanceUnit(mContext) == "mi") {
                                "with an average pace of ${mRunnerInfo.avgMilePace} min/mi"
                            } else {
                                "with an average pace of ${mRunnerInfo.avgKMPace} min/km"
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        return
                    }
                } catch (e: Exception) {
                    return
                }
                try {
                    binding.incRunner.tvDistance.text =
                        mRunnerInfo.event
                } catch (e: Exception) {
                }

                    // Shows a fixed marathon distance for the unit, 26.2 for miles and 42.19
                    // otherwise, rather than a value from the runner data.
                    if (Util.getDistanceUnit(mContext) == "mi") {
                        binding.incVrProfileCompletedLayout.tvEventDistance.text = "26.2"
                    } else {
                        binding.incVrProfileCompletedLayout.tvEventDistance.text = "42.19"
                    }

                binding.incVrProfileCompletedLayout.tvDistanceUnit.text = if (Util.getDistanceUnit(mContext) == "mi") {
                        "MILES"
                    } else {
                        "KMs"
                    }
                setMedalIcon(binding.incVrProfileCompletedLayout.ivMedal, binding.incRunner.tvDistance.text as String)

                // The split fragment is built only when activeTime and predictedFinishTime are
                // both non-null; predictedFinishTime is passed as the elapsed time, and a null
                // start time or finish time of day becomes the text "null" through toString.
                val activetime = profileData?.activeTime
                if (activetime != null) {
                    val elapsedtime = profileData?.predictedFinishTime
                    if (elapsedtime != null) {
                        val starttime = profileData?.startTime.toString()
                        val endtime = profileData?.predictedFinishTimeOfDay.toString()

                        setUpViewPager(activetime,elapsedtime,starttime,endtime)
                    }
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Saving the URI lets onActivityResult forward the right image after the activity is recreated
     * while the camera is open.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selfieCameraImageUri?.let { outState.putParcelable("selfieCameraImageUri", it) }
    }

    companion object {
        @JvmStatic
        fun newInstance(userDetails: VRUserDetailsLondon): VRPhysicalProfileFragmentLondon {
            val f = VRPhysicalProfileFragmentLondon()
            val b = Bundle()
            b.putParcelable("user", userDetails)
            f.arguments = b
            return f
        }
    }
}
