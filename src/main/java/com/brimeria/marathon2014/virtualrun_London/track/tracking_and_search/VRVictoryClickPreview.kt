/*
 * Shows a captured image whose file path arrives in the "filePath" intent extra, and lets the user
 * share it or save a copy. onCreate styles the toolbar, decodes the file into mFinalBitmap through
 * displayImage, then routes both buttons to onClick. mPathSource is shared state: the media scan
 * callback in displayImage fills it asynchronously, saveImage replaces it with a FileProvider URI,
 * and onShareClick and onSaveClick read it. Until one of those sets it, a share tap does nothing.
 */
package com.brimeria.marathon2014.virtualrun_London.track.tracking_and_search

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.CustomProgressBar
import com.brimeria.marathon2014.common.utils.ViewUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

class VRVictoryClickPreview : BaseActivity(), View.OnClickListener {


    private lateinit var btnSave: Button
    private var btnShare: Button? =null
    /**
     * Content URI used as the share stream. It stays null until the scan callback or a successful
     * save assigns it.
     */
    private var mPathSource: Uri? = null
    private var ivFinalImage: ImageView? = null
    private var progress: CustomProgressBar? = null
    /**
     * Stays null when the path is null, the file is missing or decoding fails. In that case
     * onSaveClick skips saving entirely.
     */
    private var mFinalBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vr_activity_victory_click_preview)

        val toolbar:Toolbar = findViewById(R.id.toolbar)
        val toolbarLayout: ConstraintLayout = findViewById(R.id.cl_toolbar)
        val rlMain: RelativeLayout = findViewById(R.id.rl_parent)
        setSupportActionBar(toolbar)
        val actionBar : ActionBar? = supportActionBar

        // Both branches set the title. Only the drawer branch recolors the toolbar; the other adds
        // a back arrow and puts a background on the root layout.
        actionBar?.let {
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                ViewUtils.customizeActionBar(applicationContext,
                    resources.getString(R.string.heading_victory_click), actionBar
                )

                toolbar.setBackgroundResource(R.color.colorPrimary)                // for changing background color over here
            } else {
                ViewUtils.customizeActionBarWithBackArrow(
                    applicationContext,
                    resources.getString(R.string.heading_victory_click),
                    actionBar,toolbarLayout,true
                )                                                    //view_util for adding back button with custom textview
                rlMain.background = resources.getDrawable(R.drawable.menu_bg_new)
            }

            it.setDefaultDisplayHomeAsUpEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.vr_back)
        }
        val colorFilter = PorterDuffColorFilter(
            resources.getColor(R.color.white),
            PorterDuff.Mode.SRC_ATOP)
        // Only direct ImageButton children present at this point, such as the up-arrow button, get
        // the white tint.
        for (i in 0 until toolbar.childCount) {
            val v = toolbar.getChildAt(i)
            if (v is ImageButton) {
                v.setColorFilter(colorFilter)
            }
        }
        ivFinalImage= findViewById(R.id.iv_final_image)
        progress = findViewById(R.id.custom_progress)
        btnShare = findViewById(R.id.btn_share)
        btnSave = findViewById(R.id.btn_save)
        // The save button starts hidden, so only sharing is offered unless its visibility is
        // changed later.
        btnSave.visibility = View.GONE

        // This is null when the extra is absent. displayImage then shows the not-found drawable.
        val image = intent.getStringExtra("filePath")

        displayImage(image)
        setupOnClickListeners()
    }

    private fun setupOnClickListeners() {
        btnSave.setOnClickListener(this)
        btnShare?.setOnClickListener(this)
    }

    /**
     * Set the share dialog
     */
    private fun onShareClick() {
        if (mPathSource != null) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/jpeg"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, mPathSource)
            startActivity(Intent.createChooser(intent, "Share Image"))
        }
    }

    /**
     * saves the image and shows a toast with its location
     */
    private fun onSaveClick() {
        if(mFinalBitmap!=null) {
            mFinalBitmap?.let { saveImage(it) }
            if (mPathSource != null) {
                Toast.makeText(this, "Save Image to : $mPathSource", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * retrieves path and image from the previous activity
     */
    private fun displayImage(pathDir: String?) {
        if(pathDir!=null) {
            val imgFile = File(pathDir)
            // A file that does not exist leaves mFinalBitmap null, which leads to the error branch
            // below.
            if(imgFile.exists()) {
                mFinalBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
            }
            if (mFinalBitmap != null) {
                ivFinalImage?.setImageBitmap(mFinalBitmap)
                progress?.visibility = View.GONE
            } else {
                Toast.makeText(this,"Error accessing file", Toast.LENGTH_LONG).show()
                progress?.visibility = View.GONE
                ivFinalImage?.setImageDrawable(resources.getDrawable(R.drawable.selfie_image_not_found))
            }
            // The scan is requested whether or not decoding succeeded. Its callback stores the
            // resulting content URI in mPathSource, replacing any earlier value.
            val file =  File(pathDir)
            MediaScannerConnection.scanFile(
                    this, arrayOf(file.toString()
            ),
            null
            ) { path, uri ->
                Log.i("ExternalStorage", "Scanned $path:")
                Log.i("ExternalStorage", "-> uri=$uri")
                mPathSource = uri
            }
        }
        else{
            Toast.makeText(this,"Error accessing file", Toast.LENGTH_LONG).show()
            progress?.visibility = View.GONE
            ivFinalImage?.setImageDrawable(resources.getDrawable(R.drawable.selfie_image_not_found))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The method returns true for every item, but only the home (up) item closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Saves image to the public DCIM directory
     */
 private fun saveImage(bitmapFinal: Bitmap){
        // The file name embeds Date.toString of the current time. Two saves within the same second
        // get the same name, and the second save overwrites the first file.
        val currentDateAsString = Calendar.getInstance().time.toString()
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator +"Capture" + currentDateAsString + ".jpg")
        var fos: FileOutputStream? = null
        try {
            // Makes sure the DCIM directory exists before the file is created.
            file.parentFile?.let {
                if (!it.mkdirs()) {
                    it.mkdirs()
                }
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            fos = FileOutputStream(file)
            // Quality 100 is the highest JPEG setting, so the copy keeps as much detail as the
            // format allows.
            bitmapFinal.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            // A FileProvider URI lets the share target read the file under the
            // FLAG_GRANT_READ_URI_PERMISSION set in onShareClick.
            mPathSource = FileProvider.getUriForFile(this,
                "com.tcs.mobility.nyrr.provider",
                file)
            // Also registers a copy with MediaStore so it shows up in the gallery.
            MediaStore.Images.Media.insertImage(this.contentResolver, file.absolutePath, file.name, file.name)
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: "+e.message)
        } finally {
            // Closes the stream whether the write succeeded or failed.
            try {
                fos?.close()
            } catch (e: IOException) {
                Log.d("TAG", "onAttach: "+e.message)
            }
        }
    }
    /**
     * Dispatches by view id. Share logs an analytics event before opening the chooser.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_save -> {
                onSaveClick()
            }
            R.id.btn_share -> {
                AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidVictoryClicksharebutton)
                onShareClick()
            }
        }
    }
}
