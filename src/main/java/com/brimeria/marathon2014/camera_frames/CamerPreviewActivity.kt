/*
 * Shows a live camera preview through the legacy android.hardware.Camera API with a chosen frame
 * image laid over it, and turns a tap on the capture button into a framed, square photo saved on
 * disk. Preview runs on a SurfaceView that startSurfaceCamera creates after checkPermissions
 * passes; its surfaceCreated and surfaceChanged callbacks open and configure the camera through
 * refreshCamera. A capture goes from takePicture to jpegCallback, where the photo is cropped
 * square, rotated and mirrored for the front camera. The result waits in mRealImage until storage
 * permission allows getTheFinalImage to merge the frame, save the file and open
 * CameraFinalViewActivity. mCamera, mInPreview and mCurrentCameraId are shared by the lifecycle
 * methods, the surface callbacks and the button handlers.
 */
package com.brimeria.marathon2014.camera_frames

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.hardware.Camera
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.camera_frames.fragments.CameraFrameFragment
import com.brimeria.marathon2014.camera_frames.interfaces.FrameChangeListener
import com.brimeria.marathon2014.camera_frames.interfaces.FramesSizeChangeCallback
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.CameraUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

class CamerPreviewActivity : BaseActivity(), SurfaceHolder.Callback, View.OnClickListener,
    FrameChangeListener {

    private var mSurfaceHolder: SurfaceHolder? = null
    private lateinit var mSurfaceView: SurfaceView
    /**
     * Photo decoded in jpegCallback, kept here so the save can resume in
     * onRequestPermissionsResult once storage permission is granted.
     */
    private var mRealImage: Bitmap? = null
    /**
     * Index of the frame picked in the fragment; getTheFinalImage merges the same frame into the
     * photo, so the saved picture matches the overlay.
     */
    private var mPosition: Int = 0
    /**
     * The facing constant is passed straight to Camera.open as the camera id, and
     * onSwitchCameraClick toggles it between the two facing values.
     */
    private var mCurrentCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT
    private lateinit var llProgress: RelativeLayout
    private var mParams: Camera.Parameters? = null
    private var mCamera: Camera? = null
    /**
     * Set once refreshCamera has applied parameters; startSurfaceCamera restarts the preview at
     * once only when this is true and a camera is held.
     */
    private var mCameraConfigured: Boolean = false
    private lateinit var ivFrameOverlay: ImageView
    private lateinit var viewFlipperCameraPreview: ViewFlipper
    private lateinit var flCameraPreview: FrameLayout
    /**
     * True only while a preview is running; captureImage needs it, clears it so repeat taps do
     * nothing until jpegCallback sets it again, and onStop reads it before stopping.
     */
    private var mInPreview: Boolean = false
    private var mSizeChangeCallback: FramesSizeChangeCallback? = null
    private lateinit var rlFrames: RelativeLayout
    private lateinit var rlBottomOverlay: RelativeLayout
    private lateinit var clCapture: ConstraintLayout

    companion object {
        @JvmField
        var finalImgBmp: Bitmap? = null
        /**
         * Asked for by requestForStoragePermission with STORAGE_PERMISSION_REQUEST_CODE; index 0
         * is the read permission, which is the one that result handler checks.
         */
        private val sPermissions_external_storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        private const val PERMISSION_REQUEST_CODE = 77
        // The picture goes to the app's own folder, which needs no storage permission from Android 10.
        private val sPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(Manifest.permission.CAMERA)
            else arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        private const val STORAGE_PERMISSION_REQUEST_CODE = 111

        /**
         * Returns null when bitmap is null; otherwise a new, filtered bitmap turned by degree
         * around the origin, with width and height swapped for 90 or 270.
         */
        fun rotate(bitmap: Bitmap?, degree: Int): Bitmap? {
            val w = bitmap?.width
            val h = bitmap?.height
            val mtx = Matrix()
            mtx.setRotate(degree.toFloat())
            return w?.let { bitmap?.let { it1 -> h?.let { it2 -> Bitmap.createBitmap(it1, 0, 0, it, it2, mtx, true) } } }
        }

        /**
         * Front example: sensor orientation 270 and display rotation 0 give (270 + 0) % 360 = 270,
         * then (360 - 270) % 360 = 90. Back example: orientation 90 and rotation 90 give (90 - 90
         * + 360) % 360 = 0. Does nothing to a null camera.
         */
        fun setCameraDisplayOrientation(activity: Activity, cameraId: Int, camera: Camera?) {

            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId, info)
            val rotation = activity.windowManager.defaultDisplay
                .rotation
            var degrees = 0
            when (rotation) {
                Surface.ROTATION_0 -> degrees = 0
                Surface.ROTATION_90 -> degrees = 90
                Surface.ROTATION_180 -> degrees = 180
                Surface.ROTATION_270 -> degrees = 270
            }

            var result: Int
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360
                result = (360 - result) % 360  // compensate the mirror
            } else {  // back-facing
                result = (info.orientation - degrees + 360) % 360
            }
            camera?.setDisplayOrientation(result)
        }

        fun saveBitmap(finalImg: Bitmap?) {
            finalImgBmp = finalImg
        }
    }

    /**
     * setupView must run before applySelectedImage, which writes to the lateinit ivFrameOverlay,
     * and mContext must be assigned before it too, since the frame lookup reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_preview)
        setupToolbar()
        setupFrames()
        setupView()

        mContext = this

        applySelectedImage(0)

    }

    /**
     * The camera starts only when every permission in sPermissions is already granted; otherwise
     * checkPermissions asks, and the grant path in onRequestPermissionsResult calls
     * startSurfaceCamera instead.
     */
    override fun onStart() {
        super.onStart()
        if (checkPermissions()) {
            startSurfaceCamera()
        }
    }

    /**
     * Only the preview is stopped here; the camera is released in surfaceDestroyed.
     */
    override fun onStop() {
        if (mInPreview) mCamera?.stopPreview()
        mInPreview = false
        super.onStop()
    }

    /**
     * Returns true for every item, so all menu items count as handled; only home closes the
     * screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home){
            finish()
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext as Activity, AnalyticScreens.AndroidCameraPreviewScreen)
        }
    }

    /**
     * Both codes are the ones passed by checkPermissions and requestForStoragePermission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Index 0 is the camera, as in sPermissions. An empty result (a cancelled request)
            // counts as a denied camera permission.
            PERMISSION_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                startSurfaceCamera()

            } else {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext, mContext.getString(R.string.camera_no_camera_permission), Toast.LENGTH_SHORT).show()
                } else
                    Toast.makeText(mContext, mContext.getString(R.string.camera_no_write_permission), Toast.LENGTH_SHORT).show()

                // Child 1 is the same view setupView shows at start; startSurfaceCamera switches
                // to child 0 once the camera may run.
                viewFlipperCameraPreview.setDisplayedChild(1)
            }

            // Only the first result, the read permission in sPermissions_external_storage, decides
            // whether the saved-up mRealImage is finished.
            STORAGE_PERMISSION_REQUEST_CODE ->{
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getTheFinalImage(mRealImage)
                }else{
                    Toast.makeText(this, mContext.getString(R.string.camera_no_write_permission), Toast.LENGTH_SHORT).show()
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }


    }


      /**
       * Switching and capturing both need the camera permission; when it is missing,
       * checkPermissions starts a request or shows the settings dialog, and the tap is dropped.
       */
      override fun onClick(view: View) {
          when (view.id) {

              R.id.iv_switch_camera -> {

                  if (checkPermissions()) {
                      onSwitchCameraClick()
                  }
              }

              R.id.iv_capture_inside -> {

                  if (checkPermissions()) {
                      captureImage()
                  }
              }

              else -> {
              }
          }
      }

    /**
     * The permission check's result is ignored; it only prompts when permissions are still
     * missing.
     */
    override fun onFrameChange(position: Int) {
        applySelectedImage(position)
        checkPermissions()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val clToolbar = findViewById<ConstraintLayout>(R.id.cl_toolbar)
        this.setSupportActionBar(toolbar)
        val rlCameraPreview = findViewById<RelativeLayout>(R.id.rl_camera_preview)
        ViewUtils.setToolbarAndBackground(resources.getString(R.string.heading_selfie), supportActionBar,
                this, toolbar, clToolbar, rlCameraPreview, false)
    }

    private fun setupView() {

        rlBottomOverlay = findViewById(R.id.rl_bottom_overlay)
        llProgress = findViewById(R.id.rl_progress)
        llProgress.visibility = View.GONE
        flCameraPreview = findViewById(R.id.fl_surfaceView)
        val rlCamera = findViewById<RelativeLayout>(R.id.rl_camera)
        val ivCapture = findViewById<ImageView>(R.id.iv_capture_inside)
        val ivSwitchCamera = findViewById<ImageView>(R.id.iv_switch_camera)
        ivFrameOverlay = findViewById(R.id.iv_frame_overlay)
        viewFlipperCameraPreview = findViewById(R.id.viewflipper_camera_preview)
        viewFlipperCameraPreview.displayedChild = 1
        rlFrames = findViewById(R.id.rl_frames_outer)
        clCapture = findViewById(R.id.cl_capture)
        rlCamera.setOnClickListener(this)
        ivCapture.setOnClickListener(this)
        ivSwitchCamera.setOnClickListener(this)
    }


    /**
     * commit() schedules the transaction, so the fragment is kept as the size callback before it
     * is attached; the cast throws ClassCastException if the fragment does not implement
     * FramesSizeChangeCallback.
     */
    private fun setupFrames() {
        val frameFragment = CameraFrameFragment.newInstance()
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.rl_frames, frameFragment)
                .commit()
        val sizeCallbck = frameFragment as FramesSizeChangeCallback
        setSizeChangeCallback(sizeCallbck)
    }

    /**
     * The matrix is built every time, but only a front-camera photo is replaced, by a copy of the
     * same size.
     */
    private fun checkMirrorImage() {
        val matrix = Matrix()

        // Mirror horizontally so the front camera image matches the preview.
        matrix.preScale(-1.0f, 1.0f)
        if (mCurrentCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT)
            mRealImage = mRealImage?.let { Bitmap.createBitmap(it, 0, 0, mRealImage!!.width, mRealImage!!.height, matrix, true) }
    }

    /**
     * Same formula as setCameraDisplayOrientation, plus 180 for the front camera, so front results
     * run from 180 to 539. Example: front orientation 270 at rotation 0 gives 90, then 270.
     * getSquareImage acts only on 90, 180 and 270.
     */
    private fun getRoatationAngle(activity: Activity, cameraId: Int): Int {

        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val rotation = activity.windowManager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }

        var result: Int
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360
            result = (360 - result) % 360  // compensate the mirror

            result += 180
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360
        }

        return result
    }

    /**
     * The new SurfaceView's callbacks reconfigure the camera: surfaceChanged goes to
     * refreshCamera, which reopens mCurrentCameraId with sizes and orientation. Any exception here
     * is only logged.
     */
    private fun switchCamera() {

        try {
            mCamera?.stopPreview()

            // release the current camera before opening the other one
            mCamera?.release()

            // open the camera with the current id
            mCamera = getResultCamera(mCurrentCameraId)
            mCamera?.startPreview()

            mSurfaceView = SurfaceView(this)
            mSurfaceHolder = mSurfaceView.holder
            mSurfaceHolder?.addCallback(this)

            flCameraPreview.removeAllViews()
            flCameraPreview.addView(mSurfaceView)

        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Returns null when the camera cannot be opened, for example when it is busy or the id does
     * not exist.
     */
    private fun getResultCamera(mCurrentCameraId: Int): Camera? {
        var mCamera: Camera? = null
        try {
            mCamera = android.hardware.Camera.open(mCurrentCameraId)
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        return mCamera
    }

    /**
     * Takes height before width. Example: a 1000x1000 frame with newHeight 720 and newWidth 720
     * gets scale 0.72 on both axes and comes out 720x720, unfiltered.
     */
    private fun getResizedBitmap(bm: Bitmap, newHeight: Int, newWidth: Int): Bitmap {

        val width = bm.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // CREATE A MATRIX FOR THE MANIPULATION
        val matrix = Matrix()
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight)

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
    }

    /**
     * The overlay shows the frame at once; the position is kept for getSelectedFrame when the
     * photo is saved.
     */
    private fun applySelectedImage(pos: Int) {

        val frameDrawable = CameraUtil.getFrameFormArray(this.mContext, pos)
        ivFrameOverlay.setBackgroundResource(frameDrawable)
        mPosition = pos
    }

    /**
     * takePicture stops the preview, so mInPreview is cleared here and the progress view stays up
     * until jpegCallback hides it.
     */
    private fun captureImage() {
        try {
            // get an image from the camera
            if (mInPreview) {
                mCamera?.takePicture(null, null, jpegCallback)
                mInPreview = false
                llProgress.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Called from surfaceChanged with the surface size; it releases whichever camera is held,
     * including the one surfaceCreated opened, and opens mCurrentCameraId again.
     */
    private fun refreshCamera(width: Int, height: Int) {
        if (mSurfaceHolder?.surface == null) {
            // no surface to show the preview on
            return
        }


        // release the current camera before reopening it
        try {
            mCamera?.release()
            mCamera = null
        } catch (e: Exception) {
            // ignore
        }

        try {
            mCamera = android.hardware.Camera.open(mCurrentCameraId)
        }catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }

        try {


            mParams = mCamera?.parameters

            // A zero width or height skips size selection and keeps the camera's current sizes.
            if (width != 0 && height != 0) {
                // preview size closest to the surface's aspect ratio and height
                val pSize = getBestPreviewSize(width, height, mParams)
                // picture size matching the chosen preview size
                val pctSize: Camera.Size?
                if (pSize != null) {
                    // The picture size is matched to the chosen preview size, so the photo has the
                    // same shape as the preview; without a preview size the surface size is used.
                    pctSize = getSmallestPictureSize(pSize.width, pSize.height, mParams)
                } else {
                    pctSize = getSmallestPictureSize(width, height, mParams)
                }
                if (pSize != null) {
                    mParams?.setPreviewSize(pSize.width, pSize.height)
                }
                if (pctSize != null) {
                    mParams?.setPictureSize(pctSize.width, pctSize.height)
                }
            }

            // Adjusts the overlay and frame layout to the preview container before the parameters
            // are applied.
            setCameraSquare()
            mParams?.pictureFormat = ImageFormat.JPEG
            mCamera?.parameters = mParams
            mCameraConfigured = true

            // Orientation and preview display are set before startPreview; mInPreview becomes true
            // only if no step before it threw.
            setCameraDisplayOrientation(this, mCurrentCameraId, mCamera)
            mCamera?.setPreviewDisplay(mSurfaceHolder)

            mCamera?.startPreview()
            mInPreview = true
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Height is the longer side of the preview container and width the shorter, so margin is their
     * difference. Example: 1080x1920 gives margin 840, and the bottom overlay is made 840 px tall.
     * Before layout both sides are 0, so margin is 0 and only the reset part at the end runs.
     */
    private fun setCameraSquare() {

        var height: Int
        var width: Int
        var margin: Int
        height = if (flCameraPreview.height > flCameraPreview.width) flCameraPreview.height else flCameraPreview.width
        width = if (flCameraPreview.height > flCameraPreview.width) flCameraPreview.width else flCameraPreview.height
        margin = height - width
        if (margin > 0) {
            val rlCamParam = rlBottomOverlay.layoutParams as RelativeLayout.LayoutParams
            rlCamParam.height = margin
            rlBottomOverlay.layoutParams = rlCamParam
        }
        // Compact mode: when the frame strip and the capture bar together are taller than the
        // margin, the capture bar gets 5 dp padding top and bottom and the fragment is asked to
        // shrink the frames. Example: margin 840 and capture height 300 ask for 540 px plus 30 dp.
        if (margin > 0 && ((rlFrames.height + clCapture.height) > 0)) {
            if ((rlFrames.height + clCapture.height) > margin) {
                if (mSizeChangeCallback != null) {
                    clCapture.setPadding(0, Util.pxFromDp(mContext, 5f).toInt(), 0, Util.pxFromDp(mContext, 5f).toInt())
                    if (margin > clCapture.height) {
                        if ((margin - clCapture.height) > 0) {

                            mSizeChangeCallback?.changeFramesSize((margin - clCapture.height + Util.pxFromDp(mContext, 30f)).toInt())
                        } else {
                            mSizeChangeCallback?.changeFramesSize(margin)
                        }
                    } else {
                        mSizeChangeCallback?.changeFramesSize(margin)
                    }
                }
                return
            }
        }
        //re adjust capture button padding
        if (clCapture.paddingTop != Util.pxFromDp(mContext, 5f).toInt()) {
            clCapture.setPadding(0, 0, 0, Util.pxFromDp(mContext, 20f).toInt())
        }
        //re adjust frames layout
        val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        // The frames are placed above the capture bar and aligned to the top of the bottom
        // overlay.
        params.addRule(RelativeLayout.ABOVE, R.id.cl_capture)
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_bottom_overlay)
        rlFrames.layoutParams = params
    }

    /**
     * Target ratio is long side over short side; each size's ratio is taken in the target's
     * orientation. A size counts only if the rounded ratio difference is at most 0.1, and among
     * those the nearest height wins, first found on ties. Example: target 1280x720 (1.78):
     * 1920x1080 differs by 0 and is kept; 640x480 differs by 0.4 and is skipped.
     */
    private fun getSmallestPictureSize(width: Int, height: Int, _parameters: Camera.Parameters?): Camera.Size? {
        val ratio: Double
        ratio = if (width > height) {
            width.toDouble() / height.toDouble()
        } else {
            height.toDouble() / width.toDouble()
        }
        var result: Camera.Size? = null
        val supportedPictureSizes = _parameters?.supportedPictureSizes ?: return null
        var minDiff = java.lang.Double.MAX_VALUE
        var minDiff2 = java.lang.Double.MAX_VALUE
        for (size in supportedPictureSizes) {
            val pictureRatio: Double
            pictureRatio = if (width > height) {
                size.width.toDouble() / size.height.toDouble()
            } else {
                size.height.toDouble() / size.width.toDouble()
            }
            if (getRatioDifference(pictureRatio, ratio) > 0.1) {
                continue
            }
            if (Math.abs(size.height - height).toDouble() < minDiff2) {
                minDiff2 = Math.abs(size.height - height).toDouble()
                result = size
            }
        }
        // When no size has a close ratio, the fallback ignores ratio and picks the size whose
        // height is nearest the target height.
        if (result == null) {
            for (size in supportedPictureSizes) {
                if (Math.abs(size.height - height).toDouble() < minDiff) {
                    minDiff = Math.abs(size.height - height).toDouble()
                    result = size
                }
            }
        }
        return result
    }

    private fun getRatioDifference(ratio1: Double, ratio2: Double): Double {
        val decimalFormat = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
        decimalFormat.applyPattern("####.#")
        return decimalFormat.format(Math.abs(ratio1 - ratio2)).toDouble()
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, i: Int, w: Int, h: Int) {
        refreshCamera(w, h)
    }

    /**
     * Camera.open() with no argument opens the first back-facing camera, whatever mCurrentCameraId
     * says; surfaceChanged then reaches refreshCamera, which releases this camera and opens
     * mCurrentCameraId.
     */
    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {

        try {
            mCamera = android.hardware.Camera.open() // attempt to get a Camera instance
        } catch (e: Exception) {
            Log.d("Error", "surfaceCreated: $e")
            return
        }

        mParams = mCamera?.getParameters()
        val supportedFocusModes = mParams?.supportedFocusModes
        if (supportedFocusModes != null &&
                supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            mParams?.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
        // Sets image rotation to face forward for portrait mode.
        mParams?.setRotation(90)
        mCamera?.parameters = mParams


        try {
            setCameraDisplayOrientation(this, mCurrentCameraId, mCamera)
            mCamera?.setPreviewDisplay(mSurfaceHolder)
            mCamera?.startPreview()

        } catch (e: Exception) {
            Log.d("Err", "surfaceCreated: $e")
        }
    }

    /**
     * Leaves mCameraConfigured as it was, so startSurfaceCamera only restarts a preview when a
     * camera is still held.
     */
    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        mCamera?.stopPreview()
        mCamera?.release()
        mCamera = null
    }

    /**
     * Runs on the main thread once the JPEG arrives. RGB_565 uses two bytes per pixel instead of
     * four, halving the decoded size. The steps are decode, square crop, rotate, front-camera
     * mirror, then the storage permission check before saving. After success or failure,
     * mInPreview is set again and the progress view is hidden.
     */
    private val jpegCallback = Camera.PictureCallback { data, _ ->
        try {
            Log.d("Log", "onPictureTaken - wrote bytes: " + data.size)
            val opt = BitmapFactory.Options()
            opt.inPreferredConfig = Bitmap.Config.RGB_565
            opt.inJustDecodeBounds = false
            opt.inDither = true
            // Decode the captured JPEG
            mRealImage = BitmapFactory.decodeByteArray(data, 0, data.size, opt)

            val width = mRealImage?.width?.toDouble()
            val height = mRealImage?.height?.toDouble()
            // The crop offsets come from getRoatationAngle; a null decode leaves mRealImage null,
            // which later makes mergeImages return null.
            mRealImage = if ((width != null) and (height != null)){getSquareImage(mRealImage, width!!, height!!)} else {null}

            mRealImage = if (mCurrentCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) rotate(mRealImage, getRoatationAngle(this, mCurrentCameraId)) else rotate(mRealImage, getRoatationAngle(this, mCurrentCameraId))
            checkMirrorImage()
            requestForStoragePermission()

        } catch (e: OutOfMemoryError) {
            Log.d("TAG", "Error accessing file: " + e.message)
            Toast.makeText(this, mContext.getString(R.string.camera_unable_to_store_image_error), Toast.LENGTH_LONG).show()
            mCamera?.startPreview()
        } catch (e: Exception) {
            Log.d("TAG", "Error accessing file: " + e.message)
            Toast.makeText(this, mContext.getString(R.string.camera_unable_to_store_image_error), Toast.LENGTH_LONG).show()
            mCamera?.startPreview()
        }
        mInPreview = true
        llProgress.visibility = View.GONE
        Log.d("TAG", "onPictureTaken: logged")
    }

    /**
     * Returns true only when every permission in sPermissions is granted. Otherwise, if any
     * rationale should be shown, a dialog offers the app's settings screen and no request is made;
     * if not, the system request goes out with PERMISSION_REQUEST_CODE. Both return false, and the
     * caller waits for a later call.
     */
    private fun checkPermissions(): Boolean {
        if (!hasPermissions(mContext, *sPermissions)) {

            if(shouldShowRequestPermission()) {
                AlertDialog.Builder(this)
                    .setTitle(resources.getString(R.string.common_request_permission))
                    .setMessage(resources.getString(R.string.camera_need_camera_n_storage_permission))
                    .setPositiveButton(resources.getString(R.string.common_ok), DialogInterface.OnClickListener { dialog, which ->
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uriScheme = Uri.fromParts("package", packageName, null)
                        intent.data = uriScheme
                        startActivity(intent)
                    })
                    .setNegativeButton(resources.getString(R.string.common_cancel),  object : DialogInterface.OnClickListener {
                        override fun onClick(p0: DialogInterface?, p1: Int) {
                        }
                    })
                    .create()
                    .show()
            }else {
                ActivityCompat.requestPermissions(this, sPermissions, PERMISSION_REQUEST_CODE)
            }
            return false
        }
        return true
    }

    /**
     * True as soon as one permission in sPermissions wants a rationale.
     */
    private fun shouldShowRequestPermission() : Boolean{

        for (permiss in sPermissions){
            val res = ActivityCompat.shouldShowRequestPermissionRationale(this, permiss)
            if(res == true){
                return true
            }
        }
        return false
    }

    /**
     * A null context makes this return true without checking; a null permission counts as not
     * granted.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {
        if (context != null) {
            for (permission in permissions) {
                if (permission == null || ContextCompat
                                .checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Each call builds a new SurfaceView, and its callbacks open and configure the camera.
     */
    private fun startSurfaceCamera() {
        ivFrameOverlay.visibility = View.VISIBLE
        mSurfaceView = SurfaceView(this)
        mSurfaceHolder = mSurfaceView.holder
        mSurfaceHolder?.addCallback(this)

        flCameraPreview.removeAllViews()
        flCameraPreview.addView(mSurfaceView)

        //Start the Preview
        if (mCameraConfigured && mCamera != null) {
            mCamera?.startPreview()
            mInPreview = true
        }

        // Child 0 is the live preview, shown in place of the view set up in setupView.
        if (viewFlipperCameraPreview.displayedChild != 0) {
            viewFlipperCameraPreview.displayedChild = 0
        }
    }

    /**
     * Works like getSmallestPictureSize, but each size's ratio uses its own longer side, so
     * landscape camera sizes match a portrait surface. Example: a 1080x1920 surface (1.78) accepts
     * a 1920x1080 preview, and among matches the size height nearest 1920 wins.
     */
    private fun getBestPreviewSize(width: Int, height: Int, _parameters: Camera.Parameters?): Camera.Size? {
        val ratio: Double
        ratio = if (width > height) {
            width.toDouble() / height.toDouble()
        } else {
            height.toDouble() / width.toDouble()
        }
        var result: Camera.Size? = null
        val supportedPreviewSizes = _parameters?.supportedPreviewSizes ?: return null
        var minDiff = java.lang.Double.MAX_VALUE
        var minDiff2 = java.lang.Double.MAX_VALUE
        for (size in supportedPreviewSizes) {
            val pictureRatio: Double
            pictureRatio = if (size.width > size.height) {
                size.width.toDouble() / size.height.toDouble()
            } else {
                size.height.toDouble() / size.width.toDouble()
            }
            if (getRatioDifference(pictureRatio, ratio) > 0.1) {
                continue
            }
            if (Math.abs(size.height - height).toDouble() < minDiff2) {
                minDiff2 = Math.abs(size.height - height).toDouble()
                result = size
            }
        }
        if (result == null) {
            for (size in supportedPreviewSizes) {
                if (Math.abs(size.height - height).toDouble() < minDiff) {
                    minDiff = Math.abs(size.height - height).toDouble()
                    result = size
                }
            }
        }
        return result
    }

    /**
     * Any id other than back becomes back, so repeated taps alternate between the two facing
     * values.
     */
    private fun onSwitchCameraClick() {
        /* change the camera id*/
        mCurrentCameraId = when (mCurrentCameraId) {
            Camera.CameraInfo.CAMERA_FACING_BACK -> Camera.CameraInfo.CAMERA_FACING_FRONT
            else -> Camera.CameraInfo.CAMERA_FACING_BACK
        }
        switchCamera()
    }

    private fun requestForStoragePermission() {
        // Before Android 10 the request is made only when both storage permissions are missing; if
        // either is granted, or from Android 10, the image is saved right away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {

            // With a rationale due, the dialog only offers the settings screen; mRealImage stays
            // in place and nothing is saved here.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                AlertDialog.Builder(this)
                    .setTitle(resources.getString(R.string.common_request_permission))
                    .setMessage(resources.getString(R.string.camera_need_storage_permission))
                    .setPositiveButton(resources.getString(R.string.common_ok), DialogInterface.OnClickListener { dialog, which ->
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uriScheme = Uri.fromParts("package", packageName, null)
                        intent.data = uriScheme
                        startActivity(intent)
                    })
                    .setNegativeButton(resources.getString(R.string.common_cancel),  object : DialogInterface.OnClickListener {
                        override fun onClick(p0: DialogInterface?, p1: Int) {
                        }
                    })
                    .create()
                    .show()
            }else {
                ActivityCompat.requestPermissions(this, sPermissions_external_storage, STORAGE_PERMISSION_REQUEST_CODE)
            }
        }
        else{
            getTheFinalImage(mRealImage)
        }
    }

    /**
     * After this call, finalImgBmp is null only when merging failed.
     */
    private fun getTheFinalImage(image: Bitmap?) {
        llProgress.visibility = View.VISIBLE
        val frame = getSelectedFrame(mPosition)
        val finalImg = mergeImages(image, frame)
        val path = saveImage(finalImg)
        saveBitmap(finalImg)
        // With a saved path, the next screen gets it as "filePath". Without one but with a merged
        // bitmap, it is started with no extras. When both are missing, the preview restarts.
        if (path != null) {
            val intent = Intent(this, CameraFinalViewActivity::class.java)
            intent.putExtra("filePath", path)
            startActivity(intent)
        } else {
            if (finalImgBmp != null) {
                val intent = Intent(this, CameraFinalViewActivity::class.java)
                startActivity(intent)
            } else {
               
                Toast.makeText(this, mContext.getString(R.string.unable), Toast.LENGTH_LONG).show()
                mCamera?.startPreview()
            }
        }
        llProgress.visibility = View.GONE
    }

    /**
     * The square side is the shorter edge, and the offsets choose which end is cut. Example: a
     * 1280x960 photo at angle 270 starts at x = 320, keeping the right 960x960. Angles outside 90,
     * 180 and 270 keep offset 0. Out-of-bounds crops throw, are logged, and give null.
     */
    private fun getSquareImage(image: Bitmap?, orgWidth: Double, orgHeight: Double): Bitmap? {
        var startXToCrop = 0
        var startYToCrop = 0
        val rotAngle = getRoatationAngle(
                this,
                mCurrentCameraId)
        when (rotAngle) {
            90 -> if (orgWidth < orgHeight) {
                startYToCrop = (orgHeight - orgWidth).toInt()
            }
            180 -> if (orgWidth > orgHeight) {
                startXToCrop = (orgWidth - orgHeight).toInt()
            } else {
                startYToCrop = (orgHeight - orgWidth).toInt()
            }
            270 -> if (orgWidth > orgHeight) {
                startXToCrop = (orgWidth - orgHeight).toInt()
            }
        }
        if (image != null) {
            try {
                return if (image.width >= image.height) {
                    Bitmap.createBitmap(image, startXToCrop, startYToCrop, image.height, image.height)
                } else Bitmap.createBitmap(image, startXToCrop, startYToCrop, image.width, image.width)
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: ${e.message}")
            }
        }
        return null
    }


    /**
     * Uses the same drawable lookup as applySelectedImage; returns null if the resource cannot be
     * decoded or the lookup throws.
     */
    private fun getSelectedFrame(pos: Int): Bitmap? {
        var bmp: Bitmap? = null
        try {
            bmp = BitmapFactory.decodeResource(mContext.resources, CameraUtil.getFrameFormArray(this.mContext, pos))
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        return bmp
    }

    /**
     * Returns null when either input is null. The photo becomes a mutable RGB_565 copy, and the
     * frame becomes a mutable ARGB_8888 copy so its transparency survives. An exception after the
     * photo copy returns that copy without the frame.
     */
    private fun mergeImages(bmp: Bitmap?, frame: Bitmap?): Bitmap? {

        var bmOverlay: Bitmap? = null
        if (frame != null && bmp != null) {
            try {
                bmOverlay = bmp.copy(Bitmap.Config.RGB_565, true)

                var copyFrame: Bitmap? = frame
                copyFrame = Bitmap.createBitmap(copyFrame)
                copyFrame = copyFrame?.copy(Bitmap.Config.ARGB_8888, true)

                val cW = bmOverlay!!.width
                val cH = bmOverlay!!.height
                val canvas = Canvas(bmOverlay)
                val f = getResizedBitmap(copyFrame!!, cH, cW)

                // After resizing, the frame matches the canvas, so both offsets are 0. Example:
                // 960 - 960 = 0.
                canvas.drawBitmap(f, canvas.width - f.width*1f, canvas.height - f.height*1f, null)
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: ${e.message}")
            }
        }
        return bmOverlay
    }

    /**
     * Writes into the app's own external files folder under DIRECTORY_ALARMS; the name uses
     * Calendar's time string. Returns null for a null bitmap or any failed write step.
     */
    private fun saveImage(finalBitmap: Bitmap?): String? {

        if (finalBitmap == null)
            return null
        val timeStamp = Calendar.getInstance().time.toString()
        val root = mContext.getExternalFilesDir(Environment.DIRECTORY_ALARMS).toString()
        val myDir = File("$root${File.separator}Capture$timeStamp.jpg")
        var out: FileOutputStream? = null
        try {
            if (myDir.parentFile != null) {
                // mkdirs returns false when the folder already exists, so the second call runs in
                // that case too.
                if (!myDir.parentFile.mkdirs()) {
                    myDir.parentFile.mkdirs()
                }
            }
            if (!myDir.exists()) {
                myDir.createNewFile()
            }

            out = FileOutputStream(myDir)
            // JPEG at quality 90; the media scan that follows runs asynchronously and its callback
            // only logs.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            MediaScannerConnection.scanFile(this, arrayOf(myDir.toString()), null) { path, uri ->
                Log.i("ExternalStorage", "Scanned $path:")
                Log.i("ExternalStorage", "-> uri=$uri")
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
            Log.d("TAG", "Error accessing file: " + e.message)
            return null
        } finally {
            try {
                out?.close()
            } catch (e: IOException) {
                Log.d("TAG", "onAttach: ${e.message}")
            }

        }
        // Rebuilds the same string used for myDir, so the returned path names the file just
        // written.
        return "$root${File.separator}Capture$timeStamp.jpg"
    }

    /**
     * Called from setupFrames; setCameraSquare sends resize requests through this callback when it
     * is not null.
     */
    private fun setSizeChangeCallback(sizeChangeCallback: FramesSizeChangeCallback) {
        this.mSizeChangeCallback = sizeChangeCallback
    }
}
