/*
 * Shows a practice-run selfie, passed in as an "imageUri" string extra, in an image view under a
 * toolbar, and lets the user download or share it from the options menu. Download renders only the
 * selfie view to a bitmap and inserts it as a JPEG into the shared image collection through
 * MediaStore. Before Android 10, download first needs a storage permission check. Share renders
 * the larger card layout to a bitmap, writes it to a temp file in the external cache, and exposes
 * it through a FileProvider content URI kept in victoryShareUri. It then sends that URI with a
 * store link through an app chooser. Analytics screens and events are logged only when the device
 * is online.
 */
package com.brimeria.marathon2014.camera_frames

import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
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
import com.brimeria.marathon2014.databinding.ActivityPracticeRunClickNewBinding

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The binding is created in onCreate, which always runs before onStart and any menu tap, so the
 * lateinit field is set by the time other methods read it.
 */
class PracticeSelfieActivity : BaseActivity() {

    private lateinit var binding: ActivityPracticeRunClickNewBinding
    /**
     * Set by saveImage as soon as the card bitmap is rendered, and read right after in the share
     * branch. It stays null until a render succeeds, so a share tap before that sends nothing.
     */
    private var victoryShareUri:Uri?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPracticeRunClickNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarAndBackground()

    }

    /**
     * Returns true from Android 10 on, where inserting into MediaStore needs no storage permission,
     * or when write permission is already granted. Otherwise it shows a dialog
     * leading to the app settings if a rationale is due, or asks for the permission with request
     * code 1, and returns false. The caller must retry after the user acts.
     */
    private fun hasMediaPermission():Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val builder = AlertDialog.Builder(this@PracticeSelfieActivity)
                builder.setCancelable(true)
                builder.setMessage(R.string.social_need_storage_permission)
                builder.setPositiveButton(R.string.common_ok) { dialog, id ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
                // Cancel only closes the dialog. The user has to tap download again after changing
                // the permission.
                builder.setNegativeButton(R.string.common_cancel) { dialog, id -> }
                builder.show()
            } else // the initial state the first time the permission is requested
            {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            }
            return false
        } else
        {
            return true
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground. setSelfie loads only while the image
        // view has no drawable, so repeated starts keep the image already shown.
        if (intent != null && intent.hasExtra("imageUri")){
            setSelfie(intent.getStringExtra("imageUri"))
        }
        getBundleData()
        setRunnerData()
    }

    private fun getBundleData() {
        if (intent != null){
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.selfie_menu, menu)
        return true
    }

    /**
     * Each handled item returns true to consume the tap. Home closes the screen without saving
     * anything.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when(item.itemId){
        android.R.id.home ->{
            finish()
            true
        }
        R.id.menu_download ->{
            // If this returns false, hasMediaPermission has already shown the dialog or the system
            // request. The save is skipped, and nothing resumes automatically once permission is
            // granted.
            if (hasMediaPermission()){
                saveCard()
                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(
                        this,
                        AnalyticEvents.AndroidPRHAlfwaySelfieDownloadButton
                    )
                }
            }else{
                hasMediaPermission()
            }
            true
        }
        R.id.menu_share ->{
            // saveImage runs synchronously, so victoryShareUri is already updated when it is read
            // a few lines below.
            saveImage()

            if (NetworkUtils.isOnline(mContext)) {
                AnalyticsUtil.trackEvent(this, AnalyticEvents.AndroidPRHalfwaySelfieButton)
            }
            // The store URL from preferences goes on its own line under the share message in
            // EXTRA_TEXT.
            val appUrl = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, LibraryUtils.newKey("combined_storeURL"))
            val tempImageUri = victoryShareUri

            when(tempImageUri){
                null -> {}

                else ->{
                    val shareIntent = Intent(
                        Intent.ACTION_SEND
                    )
                    shareIntent.type = "image/*"
                    shareIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        tempImageUri
                    )
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        resources.getString(R.string.victory_click_share_msg)+ "\n" + appUrl
                    )
                    // Without this read grant, the receiving app could not open the FileProvider
                    // content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            "" + resources.getString(R.string.common_choose_an_app)
                        )
                    )
                }
            }
            true
        }
        else ->{
            super.onContextItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(this, AnalyticScreens.AndroidVictoryClickScreen)
        }
    }

    /**
     * Snapshots only the selfie image view, not the full card used for sharing. The pattern
     * yyyyMMdd_HHmmss gives a 15-character stamp, so the display name is IMG_ plus those 15
     * characters plus an underscore. Any failure is logged and the save is dropped.
     */
    private fun saveCard() {
        try {
            val uriInBitmap : Bitmap? = ViewUtils.getBitmapFromView(binding.ivSelfieView)
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            addImageToGallery("IMG_$timeStamp"+"_",uriInBitmap)
        }catch (e:Exception){
            Log.d("TAG", "saveCard: "+e.message)
        }
    }

    /**
     * Inserts the MediaStore row first to obtain a URI, then streams the bitmap into it as JPEG at
     * quality 100. The success toast appears whenever no exception is thrown. That includes the
     * cases where the insert returns null, no stream opens, or the bitmap is null.
     */
    private fun addImageToGallery(display_name:String, bitmap: Bitmap?){
        try {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, display_name)
            values.put(MediaStore.MediaColumns.TITLE, display_name)

            val uri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )

            if (uri!=null){
                val out: OutputStream? = contentResolver.openOutputStream(uri)
                if (out!=null){
                    val bufferedOutputStream = BufferedOutputStream(out)
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)
                    // Closing the buffered wrapper flushes its pending bytes and also closes the
                    // underlying resolver stream.
                    bufferedOutputStream.close()
                }
            }
            Toast.makeText(this, "Download Successful", Toast.LENGTH_SHORT).show()
        }catch (e:Exception){
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
            Log.d("TAG", "addImageToGallery: "+e.message)
        }
    }

    /**
     * setSupportActionBar must run before supportActionBar is read; otherwise the action bar
     * passed to ViewUtils would be null.
     */
    private fun setupToolbarAndBackground()  {
        val toolbar: Toolbar = binding.incToolbar.toolbar
        val appBarLayout = binding.incToolbar.clToolbar
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        val layout = binding.rlSelfieMain
        val headingStr = resources.getString(R.string.heading_practice_run_selfie)
        ViewUtils.setToolbarAndBackground(headingStr, actionBar,this,toolbar, appBarLayout,layout,true)
    }

    private fun saveImage() {
        // The elvis toast fires only when the card view cannot be rendered to a bitmap. Inside
        // apply, compress is called on that bitmap.
        ViewUtils.getBitmapFromView(binding.clVictoryClick)?.apply {
            // Save this bitmap to a file.
            val cachePath: File = getImageUri()
            // The URI is created before the file is written, so it points at the right file even
            // if the write below fails. FileProvider needs this authority to match a declared
            // provider whose paths cover the external cache directory.
            victoryShareUri = FileProvider.getUriForFile(mContext, "com.tcs.mobility.nyrr.provider", cachePath)
            try {
                val fileOutputStream = FileOutputStream(cachePath)
                compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (ignored: IOException) {

            }
        } ?: Toast.makeText(this, R.string.camera_file_access_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * createTempFile adds random characters after the prefix, so two calls within the same second
     * still get distinct files. If externalCacheDir is null, Java falls back to the default temp
     * directory.
     */
    private fun getImageUri(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return File.createTempFile("IMG_$timeStamp"+"_", ".png", externalCacheDir)
    }

    /**
     * Glide loads asynchronously and shows the gallery default image both while loading and on
     * failure. DiskCacheStrategy.ALL caches both the source and the resized result for later
     * loads.
     */
    private fun setSelfie(imageUri:String?){
        if (binding.ivSelfieView.drawable == null){
            Glide.with(this)
                .load(Uri.parse(imageUri))
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.gallery_default_image)
                        .error(R.drawable.gallery_default_image)
                )
                .into(binding.ivSelfieView)
        }
    }

    private fun setRunnerData(){

    }

}
