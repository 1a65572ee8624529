/*
 * Shows a runner's selfie with their name, bib, elapsed time and distance on a card, and lets the
 * user save that card to the gallery or share it. onStart loads the selfie URI, reads the runner
 * extras from the launching intent and fills the labels. The menu drives two paths that both
 * render the card view to a bitmap. Download hands the bitmap to Util.addImageToGallery, gated by
 * a storage-permission check on Android Q and below. Share first calls saveImage, which writes a
 * JPEG into the external cache and stores its FileProvider URI in victoryShareUri; the share
 * branch then reads that URI.
 */
package com.brimeria.marathon2014.camera_frames

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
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
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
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
import com.brimeria.marathon2014.databinding.ActivityVictoryClickBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FinishLineSelfieActivity : BaseActivity() {
    /**
     * Replaced in getBundleData by the "time" extra, so it becomes null when that extra is absent.
     */
    private var times: String? = "00"
    private var eventinkm: String? = null
    private var eventinmile: Double? = null
    private var bib: String? = null
    private var name: String? = null
    private var booleanPermission = false
    /**
     * Set only by saveImage and kept afterwards, so a failed render leaves the URI of the previous
     * share in place.
     */
    private var victoryShareUri: Uri? = null
    private lateinit var binding: ActivityVictoryClickBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVictoryClickBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarAndBackground()
    }

    override fun onStart() {
        super.onStart()
        val intent = intent
        // onStart runs each time the activity becomes visible, so these extras are re-read every
        // time; setSelfie skips the load once the image view already has a drawable.
        if (intent != null && intent.hasExtra("imageUri")) {
            setSelfie(getIntent().getStringExtra("imageUri"))
        }
        getBundleData()
        setRunnerData()
    }

    private fun getBundleData() {
        val intent = intent
        eventinkm = intent.getStringExtra("eventinkm")
        times = intent.getStringExtra("time")
        bib = intent.getStringExtra("bib")
        name = intent.getStringExtra("name")
    }

    private fun setRunnerData() {
        binding.tvNameValue.text = name
        binding.tvBibValue.text = bib
        binding.tvElapsedValue.typeface =
            ResourcesCompat.getFont(this, R.font.roboto_bold)
        // Widens the separators for display, e.g. "01:23:45" becomes "01  :  23  :  45".
        binding.tvElapsedValue.text =
            times?.replace(":", "  :  ")
        if (Util.getDistanceUnit(mContext) == "mi") {
            eventinmile = if (eventinkm != null) eventinkm!!.toDouble() else 0.00
            binding.tvDistanceValue.text =
                (String.format(
                    Locale.US,
                    "%.2f",
                    eventinmile?.times(Util.getDistanceMultiplyingValue(mContext))
                ).toDouble().toString()
                        + getString(R.string.common_mi))
        } else {
            // In km mode the extra is shown exactly as received, without parsing or rounding.
            binding.tvDistanceValue.text = (eventinkm + getString(R.string.common_km))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.selfie_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.getItemId()
        if (id == android.R.id.home) {
            finish()
        } else if (id == R.id.menu_download) {
            // Above Q (API 29) the gallery save runs with no runtime permission. On Q and below it
            // needs WRITE_EXTERNAL_STORAGE to be granted already, otherwise nothing is saved on
            // this tap.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                saveCard()
            } else if (hasMediaPermission()) {
                saveCard()
                if (NetworkUtils.isOnline(mContext)) AnalyticsUtil.trackEvent(
                    this,
                    AnalyticEvents.AndroidFinishLineSelfieDownloadButton
                )
            } else hasMediaPermission()
        } else if (id == R.id.menu_share) {
            // saveImage runs synchronously, so victoryShareUri already holds this render's URI
            // when the let below reads it.
            saveImage()
            if (NetworkUtils.isOnline(mContext)) AnalyticsUtil.trackEvent(
                this,
                AnalyticEvents.AndroidFinishLineSelfieShareButton
            )
            // The stored store URL is appended to the share text on its own line after the
            // localized message.
            val companionUrl =
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext,
                    LibraryUtils.newKey("combined_storeURL")
                )
            victoryShareUri?.let {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, it)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    resources.getString(R.string.victory_click_share_msg) + "\n" + companionUrl
                )
                // Lets the app the user picks read the content URI, which the FileProvider does
                // not otherwise expose.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.common_choose_an_app)))
            }
        } else {
            return super.onContextItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) AnalyticsUtil.trackScreen(
            this,
            AnalyticScreens.AndroidVictoryClickScreen
        )
    }

    private fun saveCard() {
        try {
            val bmp = ViewUtils.getBitmapFromView(binding.clVictoryClick)
            val timeStamp =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                    Date()
                )
            // Produces names such as "IMG_yyyyMMdd_HHmmss_" from the current time. The completion
            // callback is empty, and any exception is only logged.
            val imageFileName = "IMG_" + timeStamp + "_"
            Util.addImageToGallery(mContext, imageFileName, bmp) { }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Returns true only when the permission is already granted (0 is PERMISSION_GRANTED).
     * Otherwise it either shows a rationale dialog whose OK button opens this app's system
     * settings page, or it requests the permission with request code 1. Both of those cases return
     * false, so the caller does not save.
     */
    private fun hasMediaPermission(): Boolean {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val builder = AlertDialog.Builder(this)
                builder.setCancelable(true)
                builder.setMessage(R.string.social_need_storage_permission)
                builder.setPositiveButton(R.string.common_ok) { _, _ ->
                    val intent: Intent = Intent().also {
                        it.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri: Uri = Uri.fromParts("package", packageName, null)
                        it.data = uri
                    }
                    startActivity(intent)
                }
                builder.setNegativeButton(
                    R.string.common_cancel
                ) { _, _ -> }
                builder.show()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        } else return true
        return false
    }

    private fun setupToolbarAndBackground() {
        val toolbar = binding.idtoolbar.toolbar
        val toolbarContainer = binding.idtoolbar.clToolbar
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        ViewUtils.setToolbarAndBackground(
            resources.getString(R.string.heading_post_run_selfie), actionBar, this, toolbar,
            toolbarContainer, binding.rlSelfieMain, true
        )
    }

    private fun saveImage() {
        val bmp = getBitmapFromView(binding.clVictoryClick)
        if (bmp != null) {
            // The file is created before the URI is built because getUriForFile needs a concrete
            // path. The authority string must match a FileProvider configured for the external
            // cache directory.
            val `file`: File = getImageUri()
            val contentUri = FileProvider.getUriForFile(
                mContext,
                "com.tcs.mobility.nyrr.provider",
                `file`
            )
            victoryShareUri = contentUri
            try {
                val fos = FileOutputStream(`file`)
                // Written as JPEG at quality 100, so the card's text is not degraded by
                // compression.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                Log.d("TAG", "onAttach: " + e.message)
            }
        } else {
            Toast.makeText(this, R.string.camera_file_access_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun getBitmapFromView(view: View): Bitmap? {
        try {
            // RGB_565 uses 16 bits per pixel and has no alpha channel. createBitmap throws for a
            // zero width or height, for example before layout, and that is caught here so the
            // method returns null and saveImage shows the toast.
            val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(returnedBitmap)

            view.draw(canvas)
            return returnedBitmap
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
            return null
        }
    }

    private fun getImageUri(): File {
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                Date()
            )
        val imageFileName = "IMG_" + timeStamp + "_"
        // createTempFile inserts random characters between the prefix and the suffix, so two saves
        // within the same second still get distinct files.
        return File.createTempFile(imageFileName, ".png", externalCacheDir)
    }

    private fun setSelfie(imageUri: String?) {
        // Skipped when a drawable is already set, so repeated onStart calls do not reload the
        // selfie. The same default image covers both loading and a failed load.
        if (binding.ivSelfieView.drawable == null) {
            Glide.with(this).load(Uri.parse(imageUri)).apply(
                RequestOptions().diskCacheStrategy(
                    DiskCacheStrategy.ALL
                ).placeholder(R.drawable.gallery_default_image).error(R.drawable.gallery_default_image)
            ).into(binding.ivSelfieView)
        }
    }
}
