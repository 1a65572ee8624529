/*
 * Shows a final selfie image and lets the user share it or save a JPEG copy under the public DCIM
 * directory. onCreate picks the image source: a path in the "filePath" extra is decoded by
 * displayImage, otherwise the static bitmap held by CamerPreviewActivity is shown, otherwise a
 * default drawable. mPathSource is shared state, set later by the media scanner callback or by
 * saveImage; onShareClick shares it when present and otherwise inserts the preview bitmap into the
 * media store first. mFinalBitmap is set only by a successful file decode, so saving works only on
 * the file-path route.
 */
package com.brimeria.marathon2014.camera_frames

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.CustomProgressBar
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.ViewUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

class CameraFinalViewActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set only in displayImage; it stays null on the preview-bitmap and default-image routes, and
     * then onSaveClick does nothing.
     */
    private var mFinalBitmap: Bitmap? = null
    private lateinit var ivFinalImage: ImageView
    private lateinit var progress: CustomProgressBar
    private lateinit var btnShare: TextView
    private lateinit var btnSave: TextView
    /**
     * Null until the scan callback in displayImage or saveImage assigns it; because the scan
     * completes asynchronously, a share tapped before then takes the preview-bitmap branch.
     */
    private var mPathSource: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_final_view)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val clToolbar : ConstraintLayout = findViewById(R.id.cl_toolbar)
        setSupportActionBar(toolbar)
        val rlParent : RelativeLayout? = findViewById(R.id.rl_parent)
        ViewUtils.setToolbarAndBackground(resources.getString(R.string.heading_selfie),supportActionBar,this, toolbar ,clToolbar,rlParent,false)

        // initiate views here
        ivFinalImage = findViewById(R.id.iv_final_image)
        progress =findViewById(R.id.custom_progress)
        btnShare = findViewById(R.id.btn_share)
        btnSave = findViewById(R.id.btn_save)
        btnSave.visibility= View.GONE
        // Show the image from the given file path, else the preview bitmap, else a default image
        if (intent.hasExtra("filePath")){
            displayImage(intent.getStringExtra("filePath"))
        }
        else {
            if(CamerPreviewActivity.finalImgBmp != null){
                ivFinalImage.setImageBitmap(CamerPreviewActivity.finalImgBmp)
                progress.visibility= View.GONE

            }
            else {
                ivFinalImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.gallery_default_image))
                progress.visibility= View.GONE
            }
        }

        setupOnClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Analytics calls are skipped entirely when offline, both here and in onShareClick.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext as Activity, AnalyticScreens.AndroidCameraFinalScreen)
        }
    }
    private fun setupOnClickListeners() {
        btnSave.setOnClickListener(this)
        btnShare.setOnClickListener(this)
    }
    // Share the scanned image, or insert the preview bitmap into the media store and share that
    private fun onShareClick() {
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidSelfieShare)
        }
        if (mPathSource != null)
            ViewUtils.shareImageUri(mPathSource!!,this,resources.getString(R.string.selfie_card_share_msg))
    else
        {
            // insertImage returns null when the insert fails, and then no share is attempted; it
            // also needs CamerPreviewActivity.finalImgBmp to still be set.
            val bmp = CamerPreviewActivity.finalImgBmp
            val path: String? = if (bmp != null) MediaStore.Images.Media.insertImage(contentResolver,
                bmp, "title", null) else null
            if (path != null) {
                val uri = Uri.parse(path)
                ViewUtils.shareImageUri(uri,this,resources.getString(R.string.selfie_card_share_msg))
            }
        }
    }
    /**
     * With a bitmap, saveImage normally replaces mPathSource with the FileProvider URI before the
     * toast reads it; if saveImage throws earlier, the toast shows the older value or is skipped.
     */
    private fun onSaveClick() {
        if (mFinalBitmap != null) {
            saveImage(mFinalBitmap!!)
            if (mPathSource != null)
                Toast.makeText(this, "Save Image to : $mPathSource",
                Toast.LENGTH_SHORT).show()

        }
    }

    private fun displayImage(pathDir: String?) {
        if (pathDir != null){
            val myDir = File(pathDir)
            // A missing file leaves mFinalBitmap null on the first call, which leads to the error
            // branch below.
            if (myDir.exists()) {
                mFinalBitmap = BitmapFactory.decodeFile(myDir.absolutePath)
            }
            if(mFinalBitmap!= null){
                Toast.makeText(this, "Image Saved", Toast.LENGTH_SHORT).show()
                ivFinalImage.setImageBitmap(mFinalBitmap)
                progress.visibility= View.GONE

            }
            else {
                Toast.makeText(this, "Error accessing file", Toast.LENGTH_LONG).show()
                progress.visibility= View.GONE
                ivFinalImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.gallery_default_image))
            }
            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            val f = File(pathDir)
            // The scan is requested even when decoding failed; the callback's uri is null when the
            // scan fails, which leaves mPathSource null again.
            MediaScannerConnection.scanFile(this, arrayOf(f.toString()), null,
                MediaScannerConnection.OnScanCompletedListener { path, uri ->
                    Log.i("ExternalStorage", "Scanned $path:")
                    Log.i("ExternalStorage", "-> uri=$uri")
                    mPathSource= uri
                })
        }
        else {
            Toast.makeText(this, "Error accessing file", Toast.LENGTH_LONG).show()
            progress.visibility= View.GONE
            ivFinalImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.gallery_default_image))
        }

    }
    /**
     * Every menu item is reported as handled; only the home button has an effect, finishing the
     * activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return  true
    }
    private fun saveImage(bitmapFinal: Bitmap) {

        // The default Date text, which contains spaces and colons, is only second-precise, so two
        // saves within the same second target the same file name.
        val dateTime = Calendar.getInstance().time.toString()
        // The name is appended directly to the DCIM path with a separator only before "Capture",
        // so the file sits in DCIM itself and parentFile is DCIM.
        val myDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "Capture" + dateTime+ ".jpg")
        var fos: FileOutputStream? = null
        try{
            if (myDir.parentFile != null) {
                // mkdirs returns false when the directory already exists, so the retry is harmless
                // in that case.
                if (!myDir.parentFile.mkdirs())
                    myDir.parentFile.mkdirs()
            }
            // An existing file from a save within the same second is reused and overwritten by the
            // stream below.
            if (!myDir.exists())  myDir.createNewFile()
            fos = FileOutputStream(myDir)
//             Use the compress method on the BitMap object to write image to the OutputStream
            bitmapFinal.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            // The URI is built from the stored file so that share can grant access to it; an
            // IllegalArgumentException from a path outside the provider's configured roots is
            // caught below.
            mPathSource = FileProvider.getUriForFile(this,"com.tcs.mobility.nyrr.provider",myDir)
            // This adds a second media-store entry copied from the saved file; its returned URI is
            // not kept.
            MediaStore.Images.Media.insertImage(contentResolver, myDir.absolutePath, myDir.name, myDir.name)
        }
        catch (e: Exception){
            Log.d("TAG", "onAttach: "+e.message)
        }
        finally {
            // The stream is closed on both the success and failure paths; it is null if the
            // failure came before it was opened.
            try {
                fos?.close()
            } catch (e: IOException) {
                Log.d("TAG", "onAttach: "+e.message)
            }

        }
    }

    /**
     * Both buttons use this activity as their listener and are dispatched by view id.
     */
    override fun onClick(view: View) {
        when(view.id) {
            R.id.btn_share -> onShareClick()
            R.id.btn_save -> onSaveClick()
        }
    }

}
