/*
 * Shows a selfie, passed as a URI string in the "imageUri" extra, inside a framed layout and lets
 * the user save or share that layout as one picture. onCreate binds the views, and onStart loads
 * the selfie with Glide. The menu's download item renders the frame container to a bitmap and
 * inserts it into MediaStore as a JPEG; before Android 10 this needs the storage permission. The
 * share item writes the same render to a new file in the external cache and exposes it through
 * FileProvider. It then sends that file with a message and a link read from shared preferences.
 * victoryShareUri carries the file's URI from saveImage to the share intent.
 */
package com.brimeria.marathon2014.camera_frames

import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.ViewUtils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HalfwaySelfieActivity : BaseActivity() {
    /**
     * These lateinit views are assigned in setupView, so they can only be touched after onCreate
     * has run; onStart always comes later, so setSelfie can read ivVictoryView.
     */
    private lateinit var ivVictoryView: ImageView
    private lateinit var ivVictoryPreview: ImageView
    private lateinit var clVictoryClick: ConstraintLayout

    /**
     * This holds the FileProvider URI of the last share render. It stays null until saveImage gets
     * a bitmap, and it keeps its old value if a later render returns null.
     */
    private var victoryShareUri: Uri? = null
    private var booleanPermission = false


    /**
     * setContentView must run before both setup methods, because they look up views in this
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_victory_click_halfway)
        setupToolbarAndBackground()
        setupView()
    }

    /**
     * Returns true only when the save can go ahead now. If the permission is missing, it either
     * shows a dialog that leads to the app's settings or requests the permission with request code
     * 1. In both cases it returns false at once, without waiting for the user's answer.
     */
    private fun hasMediaPermission(): Boolean {
        // From Android 10 on, inserting into MediaStore needs no storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                val builder =
                    AlertDialog.Builder(this@HalfwaySelfieActivity)
                builder.setCancelable(true)
                builder.setMessage(R.string.social_need_storage_permission)
                // The "package" scheme URI opens the details screen for this app, where the user
                // can grant the permission by hand.
                builder.setPositiveButton(R.string.common_ok) { dialog, which ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
                builder.setNegativeButton(R.string.common_cancel
                ) { dialog, which -> }

                builder.show()

            } else {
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
     * onStart runs on every return to the foreground. setSelfie skips the load once the view
     * already has a drawable, so the image is not fetched again.
     */
    override fun onStart() {
        super.onStart()
        if (intent != null) {
            if (intent.hasExtra("imageUri")) {
                val imageUri = intent.getStringExtra("imageUri")
                setSelfie(imageUri)
            }
        }
        getBundleData()
    }

    private fun getBundleData() {
        intent
    }


    /**
     * The inflated menu supplies the download and share ids handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.selfie_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            // Analytics are sent only when online, and only after saveCard has finished.
            R.id.menu_download -> if (hasMediaPermission()) {
                saveCard()
                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(
                        this, AnalyticEvents.AndroidVRHalfwaySelfieDownloadButton)
                }
                true
            } else {
                hasMediaPermission()
                true
            }
            // saveImage runs synchronously first, so victoryShareUri already points to the new
            // render when the intent below is built.
            R.id.menu_share -> {
                saveImage()

                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(
                        this,
                        AnalyticEvents.AndroidVRHalfwayselfieShareBUtton
                    )
                }


                // The store link is read under a key built by LibraryUtils.newKey and is added on
                // its own line after the share message.
                val shareLink = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext,
                    LibraryUtils.newKey("combined_storeURL")
                )
                // With no URI, nothing is shared, but the item still returns true, so the event
                // counts as handled.
                if (victoryShareUri != null) {
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "image/*"
                    share.putExtra(Intent.EXTRA_STREAM, victoryShareUri)

                    share.putExtra(
                        Intent.EXTRA_TEXT,
                        resources
                            .getString(R.string.victory_click_share_msg) + "\n" + shareLink
                    )
                    // The receiving app needs this flag to read the FileProvider URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(
                        Intent.createChooser(
                            share, resources
                                .getString(R.string.common_choose_an_app)
                        )
                    )
                }
                true
            }

            else -> super.onContextItemSelected(item)
        }
    }



    /**
     * Screen tracking runs on each resume. Any exception it throws is logged and dropped, so
     * analytics cannot stop the screen.
     */
    override fun onResume() {
        super.onResume()
        try {
            AnalyticsUtil.trackScreen(this, AnalyticScreens.AndroidVirtualRunHalfwaySelfieScreen)
        } catch (e: Exception) {
            Log.d("TAG", "onResume: " + e.message)
        }
    }


    /**
     * The name is "IMG_" plus a 15-character timestamp and "_", 20 characters in all. Any failure
     * while rendering or saving is only logged.
     */
    private fun saveCard() {
        try {
            val bm = ViewUtils.getBitmapFromView(clVictoryClick)

            val timestamp =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "IMG_$timestamp" + "_"
            addImageToGallery(imageFileName, bm)

        } catch (e: Exception) {
            Log.d("TAG", "saveCard: " + e.message)
        }
    }

    /**
     * This inserts a MediaStore row first, then streams the JPEG into the URI that the row
     * returns. Closing the buffered stream flushes it and closes the underlying stream. If bitmap
     * is null, the row is created but no image data is written. Any exception shows its message in
     * a toast.
     */
    private fun addImageToGallery(filename: String, bitmap: Bitmap?) {
        try {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            values.put(MediaStore.Images.Media.TITLE, filename)

            // inserting in database
            val url = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            // creating a output stream based on the url
            if (url != null) {
                val out = contentResolver.openOutputStream(url)
                if (out != null) {
                    // created a buffered stream which writes data to this output stream
                    val os = BufferedOutputStream(out)
                    // JPEG at quality 100, the highest setting, so the saved card loses as little
                    // detail as JPEG allows.
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, os)
                    os.close()
                }
            }
            Toast.makeText(
                this,
                "Download Successful",
                Toast.LENGTH_SHORT
            )
                .show()
        } catch (ex: Exception) {
            Toast.makeText(
                this,
                ex.message,
                Toast.LENGTH_SHORT
            )
                .show()
            Log.d("TAG", "addImageToGallery: " + ex.message)
        }
    }

    /**
     * The toolbar must be the support action bar before ViewUtils receives supportActionBar, or
     * that argument would be null.
     */
    private fun setupToolbarAndBackground() {
        val victoryText = resources.getString(R.string.halfway_selfie)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val toolbarCL = findViewById<ConstraintLayout>(R.id.cl_toolbar)

        setSupportActionBar(toolbar)
        val victoryRL = findViewById<View>(R.id.rl_selfie_main) as RelativeLayout
        ViewUtils.setToolbarAndBackground(
            victoryText,
            supportActionBar,
            this,
            toolbar,
            toolbarCL,
            victoryRL,
            true
        )
    }

    /**
     * The ids bind the saved and shared container and the two selfie image views.
     */
    private fun setupView() {
        clVictoryClick = findViewById(R.id.cl_victory_click)
        ivVictoryView = findViewById(R.id.iv_selfie_view)
        ivVictoryPreview = findViewById(R.id.iv_selfie_preview)
    }

    /**
     * This asks for the same permission with the same request code as hasMediaPermission, but it
     * shows no rationale dialog and does no Android-version check.
     */
    private fun permissionCheck() {
        if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }

    /**
     * Each call creates a new temp file through the imageUri getter. The URI is taken before the
     * bitmap is written, so an IOException while writing is only logged and leaves victoryShareUri
     * pointing at an empty file.
     */
    private fun saveImage() {
        val bm = ViewUtils.getBitmapFromView(clVictoryClick)
        if (bm != null) {
            val imageFile = imageUri
            victoryShareUri =
                FileProvider.getUriForFile(
                    mContext,
                    "com.tcs.mobility.nyrr.provider",
                    imageFile
                )
            try {
                val fos = FileOutputStream(imageFile)
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                Log.d("TAG", "onAttach: " + e.message)
            }
        } else {
            val toast = Toast.makeText(
                this,
                R.string.camera_file_access_error,
                Toast.LENGTH_SHORT
            )
            toast.show()
        }
    }

    /**
     * RGB_565 keeps no alpha channel, so transparent areas come out black. A view with zero width
     * or height makes createBitmap throw; that exception is caught here and null is returned.
     */
    private fun getBitmapFromView(view: View): Bitmap? {
        //Define a bitmap with the same size as the view
        var returnedBitmap: Bitmap? = null
        try {
            returnedBitmap = Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.RGB_565
            )
            val canvas = Canvas(returnedBitmap!!)
            view.draw(canvas)
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        return returnedBitmap
    }

    /**
     * Every read of this property creates a new empty file. createTempFile puts random characters
     * between the prefix and the ".png" suffix, so two calls within the same second still get
     * different names. If externalCacheDir is null, File uses the system temp directory instead.
     */
    private val imageUri: File
        get() {
            val timeStamp =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "IMG_$timeStamp" + "_"
            return File.createTempFile(
                imageFileName /* prefix */,
                ".png" /* suffix */,
                externalCacheDir /* directory */
            )
        }

    /**
     * This loads only into an empty view. DiskCacheStrategy.ALL caches both the source and the
     * transformed image. The same default drawable is shown while loading and on failure.
     */
    private fun setSelfie(imageUri: String?) {
        if (ivVictoryView.drawable == null) {
            Glide.with(this)
                .load(Uri.parse(imageUri))
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.gallery_default_image)
                        .error(R.drawable.gallery_default_image)
                )
                .into(ivVictoryView)
        }
    }
}
