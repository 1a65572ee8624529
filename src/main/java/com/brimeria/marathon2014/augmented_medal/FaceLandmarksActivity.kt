/*
 * Shows a face-tracking AR camera screen that attaches a CustomFaceNode to each face ARCore
 * tracks, and lets the user capture the rendered scene to share it or save it. onCreate first
 * checks ARCore and OpenGL ES support, then builds the views, finds the face AR fragment and
 * registers a listener that runs on every frame. The refresh and download buttons only set the
 * saveFile and downloadFile flags. The frame listener clears each flag and calls takePhoto or
 * downloadphoto, which copy the scene view's pixels with PixelCopy on a background HandlerThread.
 * faceNodeMap keeps one node per face, and the scene view is paused and resumed with the activity.
 */
package com.brimeria.marathon2014.augmented_medal

import android.Manifest
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.PixelCopy
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.google.ar.core.ArCoreApk
import com.google.ar.core.AugmentedFace
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.rendering.Renderable
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.ActivityRegionsBinding
import com.brimeria.marathon2014.sos.activity.SOSMainActivity

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FaceLandmarksActivity : BaseActivity(), View.OnClickListener {
    /**
     * Keyed by the ARCore face. The frame listener adds an entry when a face first appears and
     * removes it once that face's tracking state is STOPPED, so the node can be detached from the
     * scene.
     */
    private val faceNodeMap = HashMap<AugmentedFace, CustomFaceNode>()
    /**
     * Kept as a field so the click listeners set up in displayRunnerDialog can dismiss the same
     * dialog.
     */
    private var runnerDialog: Dialog? = null

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On failure the check has already called finish(), so returning here skips all view and
        // AR setup.
        if (!checkIsSupportedDeviceOrFinish()) {
            return
        }
        binding = ActivityRegionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        // mContext is read later by saveCard, the PixelCopy callbacks and displayRunnerDialog.
        mContext = this


        // The AR fragment is looked up by tag in the inflated layout, whose <fragment> element
        // has already created it with its scene view.
        val fragment = supportFragmentManager.findFragmentByTag("face_fragment") as? FaceArFragment
        // Without the fragment, onCreate stops here, so no frame listener is registered and no
        // dialog is shown.
        if (fragment != null) {
            arFragment = fragment
        } else {
            return
        }
        setupToolbar()
        binding.buttonRefresh.setVisibility(View.VISIBLE)
        sceneView = arFragment.arSceneView
        // Giving the camera feed the first render priority draws it before the face nodes, so the
        // nodes appear over the camera image.
        sceneView.setCameraStreamRenderPriority(Renderable.RENDER_PRIORITY_FIRST)
        val scene = sceneView.scene
        // The buttons do no capture themselves; they show the progress bar and raise a flag that
        // the next frame update consumes.
        binding.buttonRefresh.setOnClickListener {
            binding.progressBar.setVisibility(
                View.VISIBLE
            )
            saveFile = true
        }
        binding.buttonDownload.setOnClickListener {
            binding.progressBar.setVisibility(
                View.VISIBLE
            )
            downloadFile = true
        }
        // Runs once per frame. Until the ARSession exists, it returns early, and any flag a button
        // set stays pending.
        scene.addOnUpdateListener { frameTime ->
            val session = sceneView.session ?: return@addOnUpdateListener
            val faceList = session!!.getAllTrackables(
                AugmentedFace::class.java
            ) ?: return@addOnUpdateListener
            // Each flag is cleared before the capture, so one tap gives one capture even though
            // this listener runs every frame.
            if (saveFile) {
                saveFile = false
                takePhoto(sceneView)
            }
            if (downloadFile) {
                downloadFile = false
                // The storage permission is checked only on API 29 and below. If it is missing,
                // the flag is already cleared and nothing is saved, so the user has to tap again
                // after granting it.
                if (Build.VERSION.SDK_INT > 29) {
                    downloadphoto(sceneView)
                }else{
                    if(hasMediaPermission()){
                        downloadphoto(sceneView)
                    }else{
                        hasMediaPermission()
                    }
                }
            }
            // The containsKey check keeps exactly one node per face across frames. A face seen for
            // the first time gets a new node parented to the scene.
            for (face in faceList) {
                if (!faceNodeMap.containsKey(face)) {
                    val faceNode = CustomFaceNode(face, this)
                    faceNode.setParent(scene)
                    faceNodeMap[face] = faceNode
                }
            }
            // An explicit iterator lets entries be removed while looping, which removing through
            // the map inside a for loop would not allow.
            val iter: MutableIterator<Map.Entry<AugmentedFace, CustomFaceNode>> =
                faceNodeMap.entries.iterator()
            while (iter.hasNext()) {
                val entry: Map.Entry<AugmentedFace, CustomFaceNode> = iter.next()
                val face = entry.key
                // STOPPED faces are detached with setParent(null) and dropped from the map. Faces
                // in other states, such as PAUSED, keep their nodes.
                if (face.getTrackingState() === TrackingState.STOPPED) {
                    val faceNode = entry.value
                    faceNode.setParent(null)
                    iter.remove()
                }
            }
        }
        displayRunnerDialog()
    }

    /**
     * Builds a name of the form "IMG_" + the time in yyyyMMdd_HHmmss + "_" and hands the bitmap to
     * Util.addImageToGallery with an empty callback. Any exception is only logged.
     */
    private fun saveCard(bitmap: Bitmap) {
        var mCredentialsSharingFile: String
        try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            mCredentialsSharingFile = "IMG_" + timeStamp + "_"
            Util.addImageToGallery(
                mContext,
                mCredentialsSharingFile,
                bitmap,
            ) {

            }
        } catch (e: Exception) {
            Log.d("TAG", "saveCard: " + e.message)
        }
    }

    private var booleanPermission = false
    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it shows the
     * rationale dialog or requests the permission with request code 1, and returns false at once
     * without waiting for the user's answer.
     */
    private fun hasMediaPermission(): Boolean {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When permission is not granted by user, show them message why this permission is needed.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val builder =
                    AlertDialog.Builder(this)
                builder.setCancelable(true)
                builder.setMessage(R.string.social_need_storage_permission)
                // OK opens this app's system settings page, where the user can grant the
                // permission by hand.
                builder.setPositiveButton(R.string.common_ok) { dialog, which ->
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri =
                        Uri.fromParts("package", getPackageName(), null)
                    intent.data = uri
                    startActivity(intent)
                }
                builder.setNegativeButton(R.string.common_cancel) { dialog, which -> }
                builder.show()
            } else {
                // Otherwise, directly request for permission.
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
            return false
        }
        return true
    }

    /**
     * Only the toolbar GIF view is routed here, registered in setupViews, and it opens the SOS
     * screen.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_toolbar_gif -> {
                callSOSActivity()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears a progress bar left showing by a capture, for example after returning from the
        // share screen that takePhoto opens.
        binding.progressBar.setVisibility(View.GONE)
        // The scene view is resumed here and paused in onPause, so AR rendering follows the
        // activity lifecycle.
        sceneView.resume()
        if (NetworkUtils.isOnline(this@FaceLandmarksActivity)) {
            AnalyticsUtil.trackScreen(
                this@FaceLandmarksActivity,
                AnalyticScreens.AndroidARMedalScreen
            )
        }

    }

    private fun callSOSActivity() {
        var intent = Intent(this, SOSMainActivity::class.java)
        startActivity(intent)
    }

    private lateinit var binding: ActivityRegionsBinding
    private lateinit var ivToolbarGif: ImageView
    private lateinit var arFragment: FaceArFragment
    private lateinit var sceneView: ArSceneView
    private var saveFile = false
    private var downloadFile = false

    private fun setupViews() {
        ivToolbarGif = findViewById(R.id.iv_toolbar_gif)
        ivToolbarGif.visibility = View.GONE
        ivToolbarGif.setOnClickListener(this)
    }

    /**
     * Builds a path in the public Pictures directory under a "Sceneform/" folder, named with the
     * time in yyyyMMddHHmmss followed by "_screenshot.jpg".
     */
    private fun generateFilename(): String {
        val date = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getPath() + File.separator + "Sceneform/" + date + "_screenshot.jpg"
    }

    /**
     * Gets a bitmap sized for the scene view, then asks PixelCopy to fill it from the view's
     * surface. The callback runs on a dedicated HandlerThread rather than the main thread. On
     * success the image is saved, shared, and a share event is tracked.
     */
    private fun takePhoto(sceneView: ArSceneView) {
        val bitmap = ViewUtils.getBitmapFromView(sceneView)
        val handlerThread = HandlerThread("PixelCopier")
        handlerThread.start()
        if (bitmap != null) {
            // PixelCopy reads the surface the AR scene renders into, which drawing the view into a
            // canvas would not capture.
            PixelCopy.request(sceneView, bitmap, { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    try {
                        val savedFile = ViewUtils.saveImageBitmap(mContext, bitmap)
                        ViewUtils.shareImageUri(savedFile, mContext)
                        AnalyticsUtil.trackEvent(
                            this@FaceLandmarksActivity,
                            AnalyticEvents.AndroidARMedalShare
                        )
                    } catch (e: IOException) {
                        val errorMessage = e.toString()
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show()
                        return@request
                    }
                }
                // quitSafely lets the looper finish its pending messages and then stop, ending the
                // thread created for this one copy.
                handlerThread.quitSafely()
            }, Handler(handlerThread.looper))
        }
    }

    /**
     * Uses the same copy path as takePhoto, but on success it saves the bitmap with ViewUtils,
     * also adds it to the gallery through saveCard, and tracks a download event instead of
     * sharing.
     */
    private fun downloadphoto(sceneView: ArSceneView) {
        Toast.makeText(
            this, "Download Successful",
            Toast.LENGTH_SHORT
        ).show()
        generateFilename()
        val bitmap = ViewUtils.getBitmapFromView(sceneView)
        val handlerThread = HandlerThread("PixelCopier")
        handlerThread.start()
        if (bitmap != null) {
            PixelCopy.request(sceneView, bitmap, { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    try {
                        ViewUtils.saveImageBitmap(mContext, bitmap)
                        saveCard(bitmap)
                        AnalyticsUtil.trackEvent(
                            this@FaceLandmarksActivity,
                            AnalyticEvents.AndroidARMedalDownload
                        )
                    } catch (e: IOException) {
                        val errorMessage = e.toString()
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show()
                        return@request
                    }
                }
                handlerThread.quitSafely()
            }, Handler(handlerThread.looper))
        }
        // PixelCopy is asynchronous, so the progress bar is hidden right after the request is
        // made, before the copy finishes.
        binding.progressBar.setVisibility(View.GONE)
    }

    override fun onPause() {
        super.onPause()
        sceneView.pause()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            ViewUtils.customizeActionBar(
                applicationContext,
                "Augmented Reality",
                actionBar
            )
            toolbar.setBackgroundResource(R.color.common_toolbar_background)
            actionBar.setDefaultDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        // SRC_ATOP keeps each icon's shape and alpha but replaces its color, so every ImageButton
        // in the toolbar, such as the up arrow, takes the common_hamburger color.
        val mColorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.common_hamburger
            ), PorterDuff.Mode.SRC_ATOP
        )
        val count = toolbar.childCount
        for (i in 0 until count) {
            val child = toolbar.getChildAt(i)
            if (child is ImageButton) {
                child.setColorFilter(mColorFilter)
            }
        }
    }

    /**
     * The up button behaves like back. Every other item also returns true, so every menu item
     * counts as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return true
    }

    /**
     * Pops a fragment from the back stack first, and leaves the activity only when the stack is
     * empty.
     */
    override fun onBackPressed() {
        val fm = supportFragmentManager
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack()
        } else {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * Fails only on UNSUPPORTED_DEVICE_NOT_CAPABLE, so any other ARCore availability state passes.
     * The glEsVersion string is parsed as a double: "3.0" passes, while "2.0" is below 3.0 and
     * fails. If the ActivityManager or its version string is null, the check passes.
     */
    private fun checkIsSupportedDeviceOrFinish(): Boolean {
        if (ArCoreApk.getInstance()
                .checkAvailability(this) == ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE
        ) {
            Toast.makeText(this, "Augmented Faces requires ARCore", Toast.LENGTH_LONG).show()
            finish()
            return false
        }
        val openGlVersionString =
            (getSystemService(ACTIVITY_SERVICE) as? ActivityManager)
                ?.deviceConfigurationInfo
                ?.glEsVersion
        if (openGlVersionString != null && openGlVersionString.toDouble() < MIN_OPENGL_VERSION) {
            Toast.makeText(this, "Sceneform requires OpenGL ES 3.0 or later", Toast.LENGTH_LONG)
                .show()
            finish()
            return false
        }
        return true
    }

    /**
     * Builds the popup from the ar_popup_medal layout and shows it only when the device is online.
     * Tapping the message text or OK dismisses it, and any exception is only logged.
     */
    fun displayRunnerDialog() {
        try {
            runnerDialog = Dialog(mContext)
            val view = View.inflate(mContext, R.layout.ar_popup_medal, null)
            val mTextViewMessage = view.findViewById<TextView>(R.id.tv_ar_popup)
            val mBtnOk = view.findViewById<Button>(R.id.btnOk)
            runnerDialog?.setCancelable(true)
            runnerDialog?.setContentView(view)
            runnerDialog?.setCanceledOnTouchOutside(true)
            if (runnerDialog?.isShowing() == true) {
                runnerDialog?.dismiss()
            }
            if (NetworkUtils.isOnline(mContext)) {
                runnerDialog?.show()
            }
            mTextViewMessage?.setOnClickListener { view1 -> runnerDialog?.dismiss() }
            mBtnOk?.setOnClickListener { v -> runnerDialog?.dismiss() }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }

    }

    companion object {
        /**
         * The lowest OpenGL ES version, compared as a double with the device's glEsVersion in
         * checkIsSupportedDeviceOrFinish.
         */
        const val MIN_OPENGL_VERSION = 3.0
    }
}
