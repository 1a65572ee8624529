/*
 * Builds the final cheer card and lets the user save and share it. A background image loaded by
 * URL fills a preview that zooms for gallery images and is center-cropped otherwise; the user
 * types two names and drops sticker views onto the preview container. On Save, the names are
 * checked, storage or media permission is checked on API 29 and below, and onSaveButtonClick locks
 * the editing. saveCard then renders that container into a bitmap, and addImageToGallery writes it
 * as a JPEG. A successful insert stores the content URI in shareUrl and swaps the save bar for the
 * share bar, and Share later hands that URI to ViewUtils.shareImageUri.
 */
package com.brimeria.marathon2014.cheer_cards_native

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cheer_cards_native.fragments.StickerDialogFragment
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.StickerList
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.CustomEditTextWithBackPressEvent
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import java.io.BufferedOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Listens for clicks on every button, edit icon, name field and the preview. It receives the
 * chosen sticker from StickerDialogFragment through onFinishEditDialog, and keyboard back presses
 * from both name fields through callback.
 */
class ShareCardNativeActivity : BaseActivity(), View.OnClickListener, StickerDialogFragment.DialogListener,
    CustomEditTextWithBackPressEvent.MyEditTextListener {
    /**
     * Preview of the background image; configureView sets its zoom and scale type once the bitmap
     * arrives.
     */
    private lateinit var ivCheerCardPreview: ScrollableImageView

    private lateinit var ivEditUserName: ImageView

    private lateinit var ivEditRunnerName: ImageView

    private lateinit var etUserName: CustomEditTextWithBackPressEvent

    private lateinit var btnAddStickers: Button

    /**
     * Container holding the preview, the name fields and the added stickers; saveCard renders this
     * whole view, so every child visible in it ends up in the saved image.
     */
    private lateinit var rlParent: RelativeLayout

    private lateinit var btnSaveCard: Button

    /**
     * Save bar, shown before the card is saved and hidden while a name field is being edited.
     */
    private lateinit var llSave: LinearLayout

    /**
     * Share bar, made visible only by addImageToGallery after a save.
     */
    private lateinit var llShare: LinearLayout

    private lateinit var etRunnerName: CustomEditTextWithBackPressEvent

    private lateinit var btnShare: Button

    private lateinit var btnHome: Button

    /**
     * Content URI of the saved JPEG; it stays null until a MediaStore insert returns a URI, and
     * Share shows an error toast while it is null.
     */
    private var shareUrl: Uri? = null

    private lateinit var ivToolbarGif: ImageView

    private var mUrl: String? = null
    private var runnerName: String? = ""

    private var mStickerList: ArrayList<StickerList>? = null
    /**
     * Read from the intent extras; true turns on zoom, false gives a fixed center-cropped preview.
     */
    private var isGalleryImage = false
    /**
     * Set by addImageToGallery; once true, tapping the preview only hides the keyboard and no
     * longer brings back the save bar.
     */
    private var saved = false

    /**
     * Used for both the check and the request below TIRAMISU; readMediaPermission replaces it from
     * TIRAMISU on.
     */
    private val storagePermission = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val readMediaPermission = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES
    )
    /**
     * Matched in onRequestPermissionsResult so that only this request resumes the save.
     */
    private val permissionRequestCode = 123

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_card_native)

        // Assigned first because the toasts and hasPermissions read mContext later.
        mContext = this
        val intent = intent

        // Handle data passed to this activity.
        if (intent != null) {
            // Each extra is read only when its key is present, so missing keys keep the defaults:
            // mUrl null, mStickerList null (the sticker button then does nothing) and
            // isGalleryImage false.
            val extras = intent.extras
            if (extras != null) {
                if (extras.containsKey("url")) {
                    mUrl = extras.getString("url")
                }

                if (extras.containsKey("cheer_cards_stickers_list")) {
                    mStickerList = extras.getParcelableArrayList("cheer_cards_stickers_list")
                }

                if (extras.containsKey("cheer_card_is_from_gallery")) {
                    isGalleryImage = extras.getBoolean("cheer_card_is_from_gallery", false)
                }
            }
        }
        // Runs before setupView, which copies runnerName into etRunnerName; a missing extra keeps
        // the empty string.
        if (this.intent.getStringExtra("name") != null) this@ShareCardNativeActivity.runnerName =
            this.intent.getStringExtra("name") ?: ""
        // setupView must come first because the Glide callback in configureView writes into
        // ivCheerCardPreview, which setupView binds.
        setupView()
        configureView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.trackScreen(this, AnalyticScreens.AndroidCreateCheerCardNativeScreen)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_toolbar_gif -> {
                callSOSActivity()
            }

            R.id.btn_share -> {
                ViewUtils.hideKeyboard(this)
                AnalyticsUtil.trackEvent(
                    this,
                    AnalyticEvents.AndroidCheerCardCreateNativeScreenShare
                )
                // shareUrl is only non-null after addImageToGallery got a URI from the insert, so
                // sharing before saving always ends in the toast.
                if (shareUrl != null) {
                    val msg = resources.getString(R.string.cheer_card_share_msg)
                    ViewUtils.shareImageUri(shareUrl!!, this, msg)
                } else
                    Toast.makeText(
                        this,
                        resources.getString(R.string.social_unable_to_share_image),
                        Toast.LENGTH_LONG
                    ).show()

            }

            R.id.btn_home -> {
                AnalyticsUtil.trackEvent(
                    this,
                    AnalyticEvents.ACheerCardCreateNativeCreateAnotherCard
                )
                onBackPressed()
                ViewUtils.hideKeyboard(this)
            }

            R.id.iv_edit_user_name -> {
                AnalyticsUtil.trackEvent(
                    this,
                    AnalyticEvents.AndroidCheerCardCreateScreenEditName
                )
                // Before a save the field is enabled, so the tap focuses it, opens the keyboard
                // and hides the save bar; after onSaveButtonClick disables it, the tap only
                // restores the save bar and hides the keyboard.
                if (etUserName.isEnabled) {
                    llSave.visibility = View.GONE
                    etUserName.requestFocus()
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                        etUserName, InputMethodManager.SHOW_IMPLICIT
                    )

                } else {
                    llSave.visibility = View.VISIBLE
                    ViewUtils.hideKeyboard(this)

                }
            }

            R.id.iv_edit_runner_name -> {
                AnalyticsUtil.trackEvent(
                    this,
                    AnalyticEvents.AndroidCheerCardCreateEditRunnerName
                )
                // Same toggle as the user-name icon, applied to the runner-name field.
                if (etRunnerName.isEnabled) {
                    llSave.visibility = View.GONE
                    etRunnerName.requestFocus()
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                        etRunnerName, InputMethodManager.SHOW_IMPLICIT
                    )
                } else {
                    llSave.visibility = View.VISIBLE
                    ViewUtils.hideKeyboard(this)
                }
            }

            R.id.btn_add_sticker -> {
                AnalyticsUtil.trackEvent(
                    this,
                    AnalyticEvents.AndroidCheerCardCreateScreenAddSticker
                )
                showStickerDialog()
                ViewUtils.hideKeyboard(this)
            }

            R.id.btn_save_card -> {
                // Both names are trimmed first, so a field holding only spaces counts as empty and
                // blocks the save.
                if (etRunnerName.text?.toString()?.trim().isNullOrEmpty() || etUserName.text?.toString()
                        ?.trim().isNullOrEmpty()
                )
                    Toast.makeText(
                        this,
                        resources.getString(R.string.cheer_card_error_empty_names),
                        Toast.LENGTH_LONG
                    ).show() else {
                    ViewUtils.hideKeyboard(this)
                    AnalyticsUtil.trackEvent(
                        this,
                        AnalyticEvents.AndroidCheerCardCreateSaveCardButton
                    )
                    // On API 30 and above the save runs at once with no permission check. On 29
                    // and below, checkPermissions either returns true to save now, or shows a
                    // rationale or starts a request; the save then resumes from
                    // onRequestPermissionsResult once access is granted.
                    if (android.os.Build.VERSION.SDK_INT > 29) {
                        onSaveButtonClick()
                    } else {
                        if (checkPermissions()) onSaveButtonClick()
                        ViewUtils.hideKeyboard(this)
                    }
                }
            }

            R.id.iv_cheer_card_preview -> {
                // Before saving, clearing focus from both fields triggers their focus listeners,
                // which hide the keyboard and show the save bar again.
                if (saved) ViewUtils.hideKeyboard(this) else {
                    llSave.visibility = View.VISIBLE
                    ViewUtils.hideKeyboard(this)
                    etRunnerName.clearFocus()
                    etUserName.clearFocus()
                }
            }
        }
    }

    /**
     * Locks both name fields, hides the edit icons and calls removeBackground on each sticker
     * child. All of this happens before saveCard, because the rendered bitmap reflects the views'
     * state at that moment.
     */
    private fun onSaveButtonClick() {
        etUserName.isEnabled = false
        etRunnerName.isEnabled = false
        if (etUserName.text?.toString()?.trim().isNullOrEmpty()) {
            etUserName.isEnabled = false
        }
        if (etRunnerName.text?.toString()?.trim().isNullOrEmpty()) {
            etRunnerName.isEnabled = false
        }
        ivEditUserName.visibility = View.GONE
        ivEditRunnerName.visibility = View.GONE
        for (i in 0..rlParent.childCount)
            if (rlParent.getChildAt(i) is Stickers) {
                (rlParent.getChildAt(i) as Stickers).removeBackground()
            }
        saveCard()
    }

    /**
     * finish follows the superclass handling so the screen closes and does not stay on the back
     * stack.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Binds every view, sets up the toolbar and wires the click, focus and back-press listeners;
     * configureView depends on this having run.
     */
    private fun setupView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundResource(R.color.colorPrimary)

        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        val title = resources.getString(R.string.featurbelief_booster)
        ViewUtils.setupToolbar(toolbar, supportActionBar, this, title)
        ivCheerCardPreview = findViewById(R.id.iv_cheer_card_preview)
        ivEditUserName = findViewById(R.id.iv_edit_user_name)
        ivEditRunnerName = findViewById(R.id.iv_edit_runner_name)
        etUserName = findViewById(R.id.et_user_name)
        btnAddStickers = findViewById(R.id.btn_add_sticker)
        rlParent = findViewById(R.id.rl_cheer_card_preview_parent)
        btnSaveCard = findViewById(R.id.btn_save_card)
        llSave = findViewById(R.id.ll_bottom_parent_save)
        llSave.visibility = View.VISIBLE
        llShare = findViewById(R.id.ll_bottom_parent_share)
        etRunnerName = findViewById(R.id.et_runner_name)
        etRunnerName.setText(runnerName.toString())
        btnShare = findViewById(R.id.btn_share)
        btnHome = findViewById(R.id.btn_home)
        ivToolbarGif = findViewById(R.id.iv_toolbar_gif)
        // The toolbar GIF is hidden here, yet it keeps a listener that opens SOSMainActivity if it
        // is ever shown.
        ivToolbarGif.visibility = View.GONE
        ivToolbarGif.setOnClickListener(this)
        setupClickListeners()
        // Sets the runner name again straight from the extra, the same value onCreate already
        // placed in runnerName.
        if (intent.hasExtra("name")) {
            etRunnerName.setText(intent.getStringExtra("name"))
        }
        etUserName.setOnClickListener(this)
        // Gaining focus hides the save bar; losing focus hides the keyboard and shows the save bar
        // again. The runner-name field below gets the same listener.
        etUserName.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    llSave.visibility = View.GONE
                } else {
                    ViewUtils.hideKeyboard(this)
                    llSave.visibility = View.VISIBLE
                }

            }

        etRunnerName.setOnClickListener(this)
        etRunnerName.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    llSave.visibility = View.GONE
                } else {
                    ViewUtils.hideKeyboard(this)
                    llSave.visibility = View.VISIBLE
                }

            }
        // A back press while either field has the keyboard open reaches callback, which restores
        // the save bar.
        etUserName.setOnBackPressListener(this)
        etRunnerName.setOnBackPressListener(this)
    }

    private fun setupClickListeners() {
        btnShare.setOnClickListener(this)
        btnHome.setOnClickListener(this)
        ivEditUserName.setOnClickListener(this)
        ivEditRunnerName.setOnClickListener(this)
        btnAddStickers.setOnClickListener(this)
        btnSaveCard.setOnClickListener(this)
        ivCheerCardPreview.setOnClickListener(this)
    }

    /**
     * Glide loads mUrl as a bitmap with full disk caching and uses the same default drawable as
     * both placeholder and error image. The ready bitmap is set on the preview, with zoom on for
     * gallery images and zoom off plus CENTER_CROP for the rest.
     */
    private fun configureView() {
        Glide.with(this)
            .asBitmap()
            .load(mUrl)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.gallery_default_image)
                    .error(R.drawable.gallery_default_image)
            )
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    ivCheerCardPreview.setImageBitmap(resource)
                    if (isGalleryImage) {
                        ivCheerCardPreview.setZoomEnabled(true)
                    } else {
                        ivCheerCardPreview.setZoomEnabled(false)
                        ivCheerCardPreview.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }

                // Left empty, so the bitmap already set on the preview stays in place when Glide
                // clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun callSOSActivity() {
        val intent = Intent(this, SOSMainActivity::class.java)
        startActivity(intent)
    }

    /**
     * A null list does nothing and an empty list shows a toast. Otherwise any dialog already
     * tagged "sticker_dialog" is removed in the same transaction before the new one is shown, so
     * at most one sticker dialog is open.
     */
    private fun showStickerDialog() {
        if (mStickerList != null) {
            if (mStickerList!!.size > 0) {
                val fragment = StickerDialogFragment.newInstance(
                    mStickerList!!
                )
                val ft = supportFragmentManager.beginTransaction()
                val prev = supportFragmentManager
                    .findFragmentByTag("sticker_dialog")
                if (prev != null) {
                    ft.remove(prev)
                }
                ft.addToBackStack(null)

                // Create and show the dialog.
                fragment.show(ft, "sticker_dialog")
            } else {
                Toast.makeText(
                    this@ShareCardNativeActivity.mContext,
                    mContext.resources.getString(R.string.error_no_data_available),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Called by the sticker dialog with the chosen sticker value. A new Stickers view is built
     * from it and added to rlParent; its remove listener takes the view back out of rlParent, so a
     * removed sticker is not part of a later save.
     */
    override fun onFinishEditDialog(inputText: String?) {
        val stickers = Stickers(this)
        stickers.setStickerImage(
            inputText,
            rlParent,
            object : Stickers.OnStickerClickListener {
                override fun removeSticker(stickers: Stickers?) {
                    rlParent.removeView(stickers)
                }
            }
        )
        stickers.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        rlParent.addView(stickers)
    }

    /**
     * Renders rlParent and builds a display name such as "IMG_" followed by an 8-digit date, an
     * underscore, a 6-digit time and a trailing underscore. An exception here is only logged, so
     * the share bar never appears.
     */
    private fun saveCard() {
        try {
            val bmap: Bitmap? = ViewUtils.getBitmapFromView(rlParent)

            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                Date()
            )
            val imageFileName = "IMG_" + timeStamp + "_"
            addImageToGallery(imageFileName, bmap)
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Inserts a MediaStore row holding only the MIME type, display name and title. It then writes
     * the bitmap to the returned URI as a JPEG at quality 100 through a buffered stream.
     */
    private fun addImageToGallery(
        fileName: String,
        imageBitmap: Bitmap?,
    ) {
        try {

            val values = ContentValues()
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "$fileName")
            values.put(MediaStore.Images.ImageColumns.TITLE, "$fileName")

            val uri = contentResolver
                .insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            // If the insert returns null, nothing is written and shareUrl stays null, but the
            // steps below still run and switch to the share bar.
            uri?.let {
                shareUrl = uri
                val os = contentResolver.openOutputStream(uri)?.let { BufferedOutputStream(it) }
                if (os != null) {
                    // With a null bitmap nothing is compressed, but the stream is still closed.
                    imageBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, os)
                    os.close()
                }
            }
            saved = true
            llShare.visibility = View.VISIBLE
            llSave.visibility = View.GONE
            // Lock the name fields after the first save.
            etRunnerName.setFocusableInTouchMode(false)
            etRunnerName.focusable
            etUserName.isEnabled = false
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Returns true only when access is already granted. Otherwise it shows a dialog whose OK
     * button opens this app's system settings page, or it asks the system for the permission set
     * that fits the API level; both paths return false, so the caller does not save yet.
     */
    private fun checkPermissions(): Boolean {
        if (hasPermissions(mContext)) {
            return true
        }
        if (shouldShowRequestPermission()) {
            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
            val dialog: AlertDialog = dialogBuilder.setTitle(
                resources.getString(R.string.common_request_permission)
            )
                .setMessage(
                    resources.getString(R.string.camera_need_storage_permission)
                )
                .setPositiveButton(
                    resources.getString(R.string.common_ok)
                ) { dialog, which ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
                .setNegativeButton(
                    resources.getString(R.string.common_cancel)
                ) { dialog, which -> }
                .create()
            dialog.show()

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    this,
                    readMediaPermission,
                    permissionRequestCode
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    storagePermission,
                    permissionRequestCode
                )
            }
        }
        return false
    }


    /**
     * From TIRAMISU on, only READ_MEDIA_IMAGES is checked; below it, every entry in
     * storagePermission must be granted, and the first denied one returns false.
     */
    private fun hasPermissions(context: Context?): Boolean {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            } else {
                for (permission in storagePermission) {
                    if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * True as soon as any permission for this API level calls for a rationale; the OK button then
     * sends the user to settings instead of asking again.
     */
    private fun shouldShowRequestPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.READ_MEDIA_IMAGES
                )
            ) {
                return true
            }
        } else {
            for (permission in storagePermission) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, permission
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // An empty result, which the system gives when the request is cancelled, counts as a
            // denial and shows the toast instead of saving.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                onSaveButtonClick()
            } else {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.camera_need_storage_permission),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Back press from a name field's keyboard; it restores the save bar that was hidden while
     * editing.
     */
    override fun callback() {
        Log.d("OBPress", "B Pressed: ")
        llSave.visibility = View.VISIBLE
    }

}
