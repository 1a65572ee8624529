/*
 * Shows a picture whose file path arrives in the "filePath" intent extra, and lets the user share
 * it or save a copy. onCreate styles the toolbar, decodes the file into mFinalBitmap and starts a
 * media scan whose callback stores the content URI in mPathSource. Share sends whatever URI
 * mPathSource holds at tap time. Saving writes mFinalBitmap as a JPEG under the public DCIM
 * folder, points mPathSource at a FileProvider URI for the new file and adds the picture to the
 * media store. Both buttons are routed through onClick by view id.
 */
package com.brimeria.marathon2014.virtualrun.track.tracking_and_search

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorFilter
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

/**
 * Covers the deprecated getDrawable, getColor, getExternalStoragePublicDirectory and insertImage
 * calls below.
 */
@Suppress("DEPRECATION")
class VRVictoryClickPreview : BaseActivity(), View.OnClickListener {
    private lateinit var btnSave: Button
    private var ivFinalImage: ImageView? = null
    private var progress: CustomProgressBar? = null
    private var btnShare: Button? = null
    /**
     * Stays null when the path is missing, the file does not exist or decoding fails, and then
     * onSaveClick does nothing.
     */
    private var mFinalBitmap: Bitmap? = null
    /**
     * Set first by the media scan callback, then replaced by the FileProvider URI after a save.
     */
    private var mPathSource: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vr_activity_victory_click_preview)
        val mToolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        val clToolbar = findViewById<ConstraintLayout>(R.id.cl_toolbar)
        setSupportActionBar(mToolbar)
        val mActionbar = supportActionBar
        val rlParent = findViewById<RelativeLayout>(R.id.rl_parent)
        if (mActionbar != null) {
            // With the drawer flag on, the toolbar gets the primary colour; otherwise the
            // back-arrow variant is used and the page background becomes the menu drawable.
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                ViewUtils.customizeActionBar(
                    applicationContext,
                    resources.getString(R.string.heading_victory_click),
                    mActionbar
                )
                mToolbar.setBackgroundResource(R.color.colorPrimary)
            } else {
                ViewUtils.customizeActionBarWithBackArrow(
                    applicationContext,
                    resources.getString(R.string.heading_victory_click),
                    mActionbar,
                    clToolbar,
                    true
                )
                rlParent.background = resources.getDrawable(R.drawable.menu_bg_new)
            }
            mActionbar.setDefaultDisplayHomeAsUpEnabled(true)
            mActionbar.setDisplayHomeAsUpEnabled(true)
            mActionbar.setHomeAsUpIndicator(R.drawable.vr_back)
        }
        // Tints each ImageButton that is a direct child of the toolbar, such as the up arrow,
        // white; nested views are not checked.
        val intf: ColorFilter =
            PorterDuffColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
        val n = mToolbar.childCount
        for (i in 0 until n) {
            val v = mToolbar.getChildAt(i)
            if (v is ImageButton) {
                v.setColorFilter(intf)
            }
        }
        ivFinalImage = findViewById(R.id.iv_final_image)
        progress = findViewById(R.id.custom_progress)
        btnShare = findViewById(R.id.btn_share)
        btnSave = findViewById(R.id.btn_save)
        // The save button is hidden here, but its click listener is still registered below.
        btnSave.visibility = View.GONE
        val path = intent.getStringExtra("filePath")
        displayImage(path)
        setupOnClickListeners()
    }

    private fun setupOnClickListeners() {
        btnSave.setOnClickListener(this)
        btnShare?.setOnClickListener(this)
    }

    private fun onShareClick() {
        // mPathSource is filled asynchronously, so a tap before the scan callback has run does
        // nothing.
        if (mPathSource != null) {
            val share = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpeg"
                // The read grant lets the receiving app open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, mPathSource)
            }
            startActivity(Intent.createChooser(share, "Share Image"))
        }
    }

    private fun onSaveClick() {
        if (mFinalBitmap != null) {
            mFinalBitmap?.let {
                saveImage(it)
            }
            // After a successful save this shows the FileProvider URI; if saving threw earlier, it
            // shows the URI from the scan instead.
            if (mPathSource != null) {
                Toast.makeText(this, "Save Image to : $mPathSource", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun displayImage(pathDir: String?) {
        if (pathDir != null) {
            val imgFile = File(pathDir)
            // A missing file leaves mFinalBitmap null on the first call, which leads to the
            // not-found image below.
            if (imgFile.exists()) {
                mFinalBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
            }

            if (mFinalBitmap != null) {
                ivFinalImage?.setImageBitmap(mFinalBitmap)
                progress?.visibility = View.GONE
            } else {
                Toast.makeText(this, "Error accessing file", Toast.LENGTH_LONG).show()
                progress?.visibility = View.GONE
                ivFinalImage?.setImageDrawable(resources.getDrawable(R.drawable.selfie_image_not_found))
            }
            // The scan is requested even when decoding failed; its callback runs later and only
            // stores the URI, which may be null if the scan found nothing.
            MediaScannerConnection.scanFile(
                this, arrayOf(File(pathDir).toString()), null
            ) { path, uri ->
                Log.i("ExternalStorage", "Scanned $path:")
                Log.i("ExternalStorage", "-> uri=$uri")
                mPathSource = uri
            }

        } else {
            Toast.makeText(this, "Error accessing file", Toast.LENGTH_LONG).show()
            progress?.visibility = View.GONE
            ivFinalImage?.setImageDrawable(resources.getDrawable(R.drawable.selfie_image_not_found))
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Every item is reported as handled, but only home closes the screen.
        return true
    }

    private fun saveImage(bitmapFinal: Bitmap) {
        // The name comes from the current Date's text form, so two saves within the same second
        // target the same file, and FileOutputStream truncates it.
        val time: String = Calendar.getInstance().time.toString()
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .toString() + File.separator + "Capture" + time + ".jpg"
        )
        var fos: FileOutputStream? = null
        try {
            if (file.parentFile != null && !file.parentFile!!.mkdirs()) file.parentFile!!.mkdirs() else null
            if (!file.exists()) file.createNewFile()
            fos = FileOutputStream(file)
            // Quality 100 is the highest JPEG setting; the boolean result is ignored.
            bitmapFinal.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            // getUriForFile throws if the file lies outside the provider's configured paths; the
            // catch then logs it and mPathSource keeps its previous value.
            mPathSource = FileProvider.getUriForFile(
                this,
                "com.tcs.mobility.nyrr.provider", file
            )
            // This also inserts a copy of the file into the shared images collection, named after
            // the file.
            MediaStore.Images.Media.insertImage(
                contentResolver,
                file.absolutePath,
                file.name,
                file.name
            )
        } catch (e: Exception) {
            // Any failure is only logged, and the user sees no error.
            Log.d("TAG", "onAttach: " + e.message)
        } finally {
            try {
                // Closing in finally releases the stream even when compressing or the URI lookup
                // throws.
                fos?.close()
            } catch (e: IOException) {
                Log.d("TAG", "onAttach: " + e.message)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_save -> {
                onSaveClick()
            }

            R.id.btn_share -> {
                // The share tap is logged to analytics before the chooser opens, whether or not a
                // URI is available yet.
                AnalyticsUtil.trackEvent(
                    mContext as Activity,
                    AnalyticEvents.AndroidVictoryClicksharebutton
                )
                onShareClick()
            }
        }
    }
}
