/*
 * Shows a runner's selfie framed with name, bib, distance and elapsed time, and lets the user save
 * that framed card to the gallery or share it as an image. onCreate picks a layout from intent
 * extras, sets up the toolbar and binds the views. onStart then loads the selfie and fills the
 * runner fields from the same intent, so setupView must have run before onStart touches any
 * lateinit view. The toolbar menu drives the two outputs. Download renders the card container to a
 * bitmap and hands it to Util.addImageToGallery. Share writes a bitmap to a temp file in the
 * external cache and sends its FileProvider URI through a chooser. Storage permission is checked
 * only on the download path, and only at or below Android 10 (Q).
 */
package com.brimeria.marathon2014.camera_frames

import android.Manifest
import android.annotation.TargetApi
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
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
 * Activity showing a post-race selfie with the runner's data, to share or save it.
 */
class PostRaceSelfieActivity : BaseActivity() {

    /**
     * The container that is rendered to a bitmap for both saving and sharing, so everything drawn
     * inside it appears in the output image.
     */
    private lateinit var clVictoryClick: ConstraintLayout
    private lateinit var ivToolbarGif: ImageView
    private lateinit var ivVictoryView: ImageView
    private lateinit var ivVictoryPreview: ImageView
    private lateinit var tvName:TextView
    private lateinit var tvBib:TextView
    private lateinit var tvDistance:TextView
    private lateinit var tvElapsedTime:TextView
    private lateinit var tvBibLabel:TextView
    private lateinit var tvDistanceLabel:TextView
    private lateinit var tvElapsedLabel:TextView
    /**
     * Set by saveImage before the share intent is built; while it is null the share branch starts
     * no chooser.
     */
    private var victoryShareUri: Uri? = null
    private var booleanPermission = false
    private lateinit var llDataRunner: LinearLayout
    private lateinit var tvProvision: TextView
    /**
     * Read from intent extras and compared against fixed strings to choose the layout, the tracked
     * screen and the toolbar title.
     */
    private var fragName: String? = null
    private var fromPr: String? = null
    private var fromVr: String? = null
    /**
     * Distance arrives as a km string; eventinmile holds its parsed value when miles are shown.
     */
    private var eventinkm: String?=null
    private var eventinmile: Double?=null
    private var bib: String?=null
    private var name: String?=null
    private var times: String?=null




    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "Halfway", "FromPr" and "FromVR" extras are read only when the intent also carries
        // "imageUri". Otherwise they stay null, and Kotlin's String?.equals returns false for
        // null, so the default layout is used.
        if (intent != null && intent.hasExtra("imageUri")){
            fragName = intent.getStringExtra("Halfway")
        }
        if (intent != null && intent.hasExtra("imageUri")){
            fromPr = intent.getStringExtra("FromPr")
            fromVr = intent.getStringExtra("FromVR")
        }
        if (fragName.equals("Halfway")){
            setContentView(R.layout.activity_victory_click_half)
        } else if (fromPr.equals("FromPr")){
            setContentView(R.layout.activity_victory_click_pr)
        }
        else{
            setContentView(R.layout.activity_victory_click_half)
        }
        // Runs after setContentView because both this and setupView look up ids in the inflated
        // layout.
        setupToolbarAndBackground()
        setupView()
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. When it is denied and a
     * rationale is due, it shows a dialog whose OK button opens this app's system settings page;
     * otherwise it requests the permission with request code 1. Either way it returns false at
     * once, because the user's answer arrives later, so the save is not retried here.
     */
    private fun hasMediaPermission(): Boolean {
        return if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val dialog = AlertDialog.Builder(this)
                dialog.setCancelable(true)
                dialog.setMessage(R.string.social_need_storage_permission)
                dialog.setPositiveButton(R.string.common_ok) { dialog, which ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
                dialog.setNegativeButton(R.string.common_cancel) { dialog, which ->

                }
                dialog.show()
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    1
                )
            }
            false
        } else {
            true
        }
    }

    /**
     * Runs each time the activity comes to the foreground, so the selfie and runner fields are
     * applied again. setSelfie skips the reload once the image view already has a drawable.
     */
    override fun onStart() {
        super.onStart()

        if (intent != null && intent.hasExtra("imageUri")) {
            setSelfie(intent.getStringExtra("imageUri"))
        }
        getBundleData()
        setRunnerData()
    }

    /**
     * Each key that is missing from the intent leaves its field null, and setText then shows an
     * empty value.
     */
    private fun getBundleData() {
        val localBundle: Intent = intent;
        eventinkm = localBundle.getStringExtra("eventinkm");
        times = localBundle.getStringExtra("time");
        bib = localBundle.getStringExtra("bib");
        name = localBundle.getStringExtra("name");
    }

    private fun setRunnerData() {
        tvName.setText(name)
        tvBib.setText(bib)
        // For miles, the km string is parsed; null becomes 0.0, and a non-numeric string throws
        // NumberFormatException. The value is multiplied by the unit multiplier and formatted to
        // two decimals.
        if ((Util.getDistanceUnit(mContext) == "mi")) {
            eventinmile = eventinkm?.toDouble() ?: 0.0

            val a = "%.2f".format(Locale.US, eventinmile?.times(Util.getDistanceMultiplyingValue(mContext)))

            // The round trip through Double drops trailing zeros; for example, a formatted "3.10"
            // is shown as "3.1" followed by the mile label.
            tvDistance.setText(a.toDouble().toString() + getString(R.string.common_mi))

        } else {
            // In km mode the extra is shown exactly as received, without parsing or rounding.
            tvDistance.setText(eventinkm + getString(R.string.common_km))
        }
        tvElapsedTime.setText(times)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.selfie_menu, menu);
        return true;
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return when (id) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.menu_download -> {
                // Above Q the card is saved with no permission check. Below that, saving needs the
                // storage grant, and the analytics event is sent only on that granted path and
                // only when online.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
                    saveCard()
                } else if (hasMediaPermission()) {
                    saveCard()
                    if (NetworkUtils.isOnline(mContext)) {
                        AnalyticsUtil.trackEvent(
                            this,
                            AnalyticEvents.AndroidMyRunVictoryClickDownloadButton
                        )
                    }
                } else {
                    hasMediaPermission()
                }
                true
            }
            R.id.menu_share -> {
                // saveImage must run first so victoryShareUri points at the freshly written card
                // before the intent is built.
                saveImage()
                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(
                        this,
                        AnalyticEvents.AndroidMyRunVictoryClickShareBUtton
                    )
                }
                // The stored store URL is appended to the share text after a newline.
                val store_url = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, LibraryUtils.newKey("combined_storeURL"))
                if (victoryShareUri != null) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_STREAM, victoryShareUri)
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        resources.getString(R.string.victory_click_share_msg) + "\n" + store_url
                    )
                    // Lets the app the user picks read the content URI, since the file sits in
                    // this app's private cache.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(
                        Intent.createChooser(
                            intent, resources
                                .getString(R.string.common_choose_an_app)
                        )
                    )
                }
                true
            }
            else -> {super.onContextItemSelected(item)}
        }


    }


    /**
     * Halfway and practice-run screens are tracked regardless of network; the profile victory
     * screen is tracked only when online. Any exception is only logged.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (fragName.equals("Halfway")){
                AnalyticsUtil.trackScreen(this, AnalyticScreens.AndroidVirtualRunHalfwaySelfieScreen)
            } else if (fromPr.equals("FromPr")){
                AnalyticsUtil.trackScreen(this, AnalyticScreens.AndroidPracticeRunSelfieScreen)
            }else if (NetworkUtils.isOnline(mContext)) {
                AnalyticsUtil.trackScreen(this, AnalyticScreens.AndroidProfileVictoryClick)

            }
        } catch (e: Exception) {
            Log.d("TAG", "onResume: "+e.message)
        }
    }

    /**
     * Renders the card container and passes it to Util.addImageToGallery with the name prefix
     * IMG_yyyyMMdd_HHmmss_ and an empty callback. Failures are only logged, so the user gets no
     * message.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveCard(){
        try {
            val bitmap= ViewUtils.getBitmapFromView(clVictoryClick)
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "IMG_$timeStamp" + "_"
            Util.addImageToGallery(mContext, imageFileName, bitmap)
            { }
        }catch (e:Exception){
            Log.d("TAG", "saveCard: "+e.message)
        }
    }

    /**
     * Both branches resolve to the same halfway-selfie title.
     */
    private fun setupToolbarAndBackground() {
        val title = if (fromVr.equals("FromVR",true)){
            resources.getString(R.string.halfway_selfie)
        }else{
            resources.getString(R.string.halfway_selfie)
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val clToolBar = findViewById<ConstraintLayout>(R.id.cl_toolbar)
        // setSupportActionBar must come before ViewUtils reads supportActionBar; without it that
        // action bar would be null.
        setSupportActionBar(toolbar)
        val rlMain = findViewById<RelativeLayout>(R.id.rl_selfie_main)
        ViewUtils.setToolbarAndBackground(title, supportActionBar, this, toolbar, clToolBar, rlMain, true)
    }

    /**
     * Binds every lateinit view field and hides the toolbar GIF. It must run before onStart uses
     * the text and image views, or lateinit access throws.
     */
    private fun setupView() {
        ivToolbarGif = findViewById(R.id.iv_toolbar_gif)
        ivToolbarGif.visibility = View.GONE
        clVictoryClick = findViewById(R.id.cl_victory_click)
        ivVictoryView = findViewById(R.id.iv_selfie_view)
        ivVictoryPreview = findViewById(R.id.iv_selfie_preview)
        tvName = findViewById(R.id.tv_name_value)
        tvBib= findViewById(R.id.tv_bib_value)
        tvDistance= findViewById(R.id.tv_distance_value)
        tvElapsedTime= findViewById(R.id.tv_elapsed_value)
        tvDistanceLabel= findViewById(R.id.tv_distance_label)
        tvBibLabel= findViewById(R.id.tv_bib_label)
        tvElapsedLabel= findViewById(R.id.tv_elapsed_label)
        llDataRunner= findViewById(R.id.ll_data_runner)
        tvProvision= findViewById(R.id.tv_provision)
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE with code 1 when it is not granted, without showing a
     * rationale first.
     */
    private fun permissionCheck() {
        if ((mContext.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                1
            )
        }


    }

    /**
     * Renders the card, creates a temp file and exposes it through FileProvider, then writes the
     * bitmap as JPEG at quality 100. When rendering fails, a toast is shown and victoryShareUri
     * keeps its previous value.
     */
    private fun saveImage() {
        val bitmap = getBitmapFromView(clVictoryClick)
        if (bitmap != null) {
            val file = getImageUri()
            val imageUri = file
            // getUriForFile throws IllegalArgumentException unless the file lies under a path
            // configured for this provider authority in the app's FileProvider setup.
            victoryShareUri = FileProvider.getUriForFile(
                mContext,
                "com.tcs.mobility.nyrr.provider",
                imageUri
            )
            try {
                val fos = FileOutputStream(imageUri)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                Log.d("TAG", "onAttach: " + e.message)
            }
        } else {
            Toast.makeText(
                this,
                R.string.camera_file_access_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Draws the view into a new RGB_565 bitmap, which has no alpha channel and uses two bytes per
     * pixel. createBitmap throws when the view's width or height is 0, for example before layout;
     * that is caught here and returned as null.
     */
    private fun getBitmapFromView(view: View): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
            return null
        }
        return bitmap
    }


    /**
     * createTempFile inserts random characters between the prefix and ".png", so two shares within
     * the same second still get distinct files. When externalCacheDir is null, the file goes to
     * the system default temp directory.
     */
    private fun getImageUri(): File {
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_$timeStamp" + "_"
        val storageDir = externalCacheDir

        return File.createTempFile(
            imageFileName,  /* prefix */
            ".png",  /* suffix */
            storageDir /* directory */
        )
    }


    /**
     * Loads the image only when the view is still empty, so repeated onStart calls do not restart
     * the request. Glide caches both the source and transformed images on disk and shows the
     * default gallery image while loading and on error.
     */
    private fun setSelfie(imageUri: String?) {
        if (ivVictoryView.drawable == null) {
            Glide.with(this).load(Uri.parse(imageUri))
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.gallery_default_image).error(R.drawable.gallery_default_image)
                ).into(ivVictoryView)
        }
    }
}
