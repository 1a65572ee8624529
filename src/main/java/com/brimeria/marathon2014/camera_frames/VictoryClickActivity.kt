/*
 * Shows a runner's selfie together with their name, bib, distance and elapsed time on one card,
 * and lets the user save that card to the gallery or share it. onCreate binds the views, and
 * onStart fills them from the launching intent. The two menu actions both render the card layout
 * into a bitmap. Download hands the bitmap to Util.addImageToGallery. Share writes it to a cache
 * file, exposes that file through a FileProvider URI kept in victoryShareUri, and opens a send
 * chooser. saveImage must run before the chooser is built, because the share step only reads the
 * URI that saveImage stores.
 */
package com.brimeria.marathon2014.camera_frames

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The screen reads every runner value from intent extras, so it shows nothing useful unless the
 * caller supplies them.
 */
class VictoryClickActivity : BaseActivity() {

    private lateinit var ivToolbarGif: ImageView
    private lateinit var clVictoryClick: ConstraintLayout
    private lateinit var ivVictoryView: ImageView
    private lateinit var ivVictoryPreview: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvBib: TextView
    private lateinit var tvDistance: TextView
    private lateinit var tvElapsedTime: TextView
    /**
     * Raw distance text from the intent; setRunnerData parses it as a number only when the unit is
     * miles.
     */
    private var eventinkm: String? = null
    private var times: String? = null
    private var bib: String? = null
    private var name: String? = null
    private var eventinmile: Double? = null
    private var booleanPermission: Boolean = false
    /**
     * Set by saveImage and read by the share branch; if the bitmap cannot be built, it keeps the
     * URI from any earlier share.
     */
    private var victoryShareUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_victory_click)
        setupToolbarAndBackground()
        setupView()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, but setSelfie only loads an image while the view has no drawable,
        // so returning to the screen does not reload it.
        if (intent != null && intent.hasExtra("imageUri")) {
            val imageUri = intent.getStringExtra("imageUri")
            setSelfie(imageUri)
        }
        getBundleData()
        setRunnerData()
    }

    private fun getBundleData() {
        eventinkm = intent.getStringExtra("eventinkm")
        times = intent.getStringExtra("time")
        bib = intent.getStringExtra("bib")
        name = intent.getStringExtra("name")
    }

    private fun setRunnerData() {
        tvName.text = name
        tvBib.text = bib
        if (Util.getDistanceUnit(mContext) == "mi") {
            eventinmile = eventinkm?.toDouble()
            tvDistance.text =
                String.format(
                    Locale.US,
                    "%.2f",
                    eventinmile?.times(Util.getDistanceMultiplyingValue(mContext))
                )
                    .toDouble()
                    .toString() + getString(R.string.common_mi)
        } else {
            // Kilometre path appends the unit to the raw extra without parsing it.
            tvDistance.text = eventinkm + getString(R.string.common_km)
        }
        tvElapsedTime.text = times
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.selfie_menu, menu)
        return true
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        // Pops a pushed fragment first, and only leaves the activity once the back stack is empty.
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            super.onBackPressed()

            finish()
        }
    }


    @SuppressLint("NonConstantResourceId")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                this.finish()
                true
            }
            R.id.menu_download -> {
                // Above API 29 the card is saved without a runtime storage permission; at or below
                // 29 it needs WRITE_EXTERNAL_STORAGE. The download event is tracked only on the
                // older path after a granted save.
                if (Build.VERSION.SDK_INT > 29) {
                    saveCard()
                } else {
                    if (hasMediaPermission()) {
                        saveCard()
                        if (NetworkUtils.isOnline(mContext)) {
                            AnalyticsUtil.trackEvent(
                                this,
                                AnalyticEvents.AndroidVictoryClickDownloadButton
                            )
                        }
                    }
                    else {
                        // Starts the rationale dialog or the permission request; the user must tap
                        // download again after granting.
                        hasMediaPermission()
                    }
                }
                true
            }
            R.id.menu_share -> {
                // Renders and writes the card first so victoryShareUri points at the current image
                // before the intent is built.
                saveImage()
                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(this, AnalyticEvents.AndroidVictoryClickShareButton)
                }
                // The stored link is appended after the share message and a newline.
                val shortUrl = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext,
                    LibraryUtils.newKey("combined_storeURL")
                )

                // If no URI has ever been produced, nothing is shared but the item is still
                // reported as handled.
                victoryShareUri?.let { uri ->
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/*"
                    intent.putExtra(
                        Intent.EXTRA_STREAM, uri
                    )
                    intent.putExtra(Intent.EXTRA_TEXT,
                        resources.getString(R.string.victory_click_share_msg)+"\n"+""+shortUrl)
                    // Lets the receiving app open the content URI without its own storage access.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(
                        Intent.createChooser(
                            intent,
                            resources.getString(R.string.common_choose_an_app)
                        )
                    )
                }

                true
            }
            else -> super.onContextItemSelected(item)
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it either shows a dialog
     * that leads to this app's system settings page (when a rationale is due) or requests the
     * permission with request code 1, and returns false so the caller skips saving this time.
     */
    private fun hasMediaPermission() : Boolean {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val builder = AlertDialog.Builder(this)
                builder.setCancelable(true)
                builder.setMessage(R.string.social_need_storage_permission)
                builder.setPositiveButton(R.string.common_ok) { dialog, which ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", this.packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
                builder.setNegativeButton(R.string.common_cancel) { dialog, which ->
                    // No need to handle
                }
                builder.show()
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            }
            return false
        } else {
            return true
        }
    }

    override fun onResume() {
        super.onResume()

        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(this, AnalyticScreens.AndroidVictoryClickScreen)
        }
    }

    /**
     * The gallery save uses ViewUtils to render the view, and names the file with the prefix IMG_
     * plus a yyyyMMdd_HHmmss stamp. Any exception is logged and swallowed, so a failed save gives
     * the user no message.
     */
    private fun saveCard() {
        try {
            val bitmap = ViewUtils.getBitmapFromView(clVictoryClick)
            val timestamp = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + "_"
            Util.addImageToGallery(mContext, timestamp, bitmap) { uri ->
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Requests the storage permission with the same request code 1 as hasMediaPermission, but
     * shows no rationale.
     */
    private fun permissionCheck(){
        if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(
                arrayOf( Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1);
    }



    private fun setupToolbarAndBackground() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val clToolbar = findViewById<ConstraintLayout>(R.id.cl_toolbar)
        setSupportActionBar(toolbar)
        // Passes the heading text, action bar and toolbar views to the shared helper that styles
        // the toolbar and background.
        ViewUtils.setToolbarAndBackground(
            resources.getString(R.string.heading_victory_click),
            supportActionBar,
            this,
            toolbar,
            clToolbar,
            null,
            false
        )
    }

    private fun setupView() {
        ivToolbarGif = findViewById(R.id.iv_toolbar_gif)
        // The toolbar animation view is hidden on this screen.
        ivToolbarGif.visibility = View.GONE
        // This layout is the card that both save paths render to a bitmap.
        clVictoryClick = findViewById(R.id.cl_victory_click)
        ivVictoryView = findViewById(R.id.iv_selfie_view)
        ivVictoryPreview = findViewById(R.id.iv_selfie_preview)

        tvName = findViewById(R.id.tv_name_value)
        tvBib = findViewById(R.id.tv_bib_value)
        tvDistance = findViewById(R.id.tv_distance_value)
        tvElapsedTime = findViewById(R.id.tv_elapsed_value)
    }

    /**
     * Uses the local renderer rather than ViewUtils. It writes the bitmap as JPEG at quality 100
     * into a new cache file, and takes the FileProvider URI before writing so the share refers to
     * that same file.
     */
    private fun saveImage() {
        val bitmap: Bitmap? = getBitmapFromView(clVictoryClick)
        if (bitmap != null) {
            val shareFile: File = getImageUri()
            victoryShareUri = FileProvider.getUriForFile(mContext, "com.tcs.mobility.nyrr.provider", shareFile)
            try {
                val outStream = FileOutputStream(shareFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                outStream.flush()
                outStream.close()
            } catch (e: IOException) {
                Log.d("TAG", "onAttach: " + e.message)
            }
        } else {
            // A null bitmap, for example from a view that has not been laid out, only produces a
            // toast.
            Toast.makeText(this, R.string.camera_file_access_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun getImageUri(): File {
        val timestamp = "IMG_" + SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date()) + "_"
        // createTempFile inserts generated characters between prefix and suffix, so two shares in
        // the same second still get distinct files in the external cache directory.
        return File.createTempFile(timestamp, ".png", externalCacheDir)
    }

    private fun setSelfie(imageUri: String?) {
        // The URI is parsed only while the image view is empty, so an existing selfie is never
        // replaced.
        val shareFile = if (ivVictoryView.drawable == null ) {
            Uri.parse(imageUri)
        } else {
            null
        }

        // Set Selfie Image
        if (ivVictoryView.drawable == null && shareFile != null) {
            // Glide caches both source and transformed images, and shows the default gallery image
            // while loading and on failure.
            Glide.with(this)
                .load(shareFile)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.gallery_default_image)
                        .error(R.drawable.gallery_default_image)
                )
                .into(ivVictoryView)
        }
    }
    private fun getBitmapFromView(view: View): Bitmap? {
        return try {
            val returnedBitmap =
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(returnedBitmap)
            view.draw(canvas)
            returnedBitmap
        }catch (e: Exception){
            Log.d("TAG", "onAttach: " + e.message)
            null
        }
    }
}
