/*
 * Stateless helpers used across screens; the only value kept is the FileProvider authority
 * constant. The share path runs saveAndShareImage, then getBitmapFromView, then saveImageBitmap,
 * then the File overload of shareImageUri. That overload turns the cache file into a content URI
 * for the Uri overload, which opens the chooser. setToolbarAndBackground picks one of the two
 * action-bar styles by GlobalCodes.NAVIGATION_DRAWER_ENABLED, and the back-arrow style runs the
 * drawer-style setup first.
 */
package com.brimeria.marathon2014.common.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.speech.RecognizerIntent
import android.util.DisplayMetrics
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.brimeria.marathon2014.BuildConfig
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * View, toolbar, keyboard, bitmap and share helpers. Static for the Java callers.
 */
object ViewUtils {

    /** The FileProvider declared in the manifest; the camera screens use the same authority. */
    private const val FILE_PROVIDER_AUTHORITY = BuildConfig.APPLICATION_ID + ".provider"

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // currentFocus is null when no view in the window has focus; the new View keeps the
        // expression non-null so the hide call below always runs.
        val view = activity.currentFocus ?: View(activity)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Shows the keyboard for the focused view, or hides it. A context that is not an Activity
     * has no window to hide it from, so hiding then does nothing.
     */
    @JvmStatic
    fun setKeyboardVisibility(show: Boolean, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Only an Activity has a current focus; for any other context focused is null, so showing
        // takes the toggle branch and hiding looks no further.
        val focused = (context as? Activity)?.currentFocus
        if (show) {
            // With a focused view the implicit request targets it; without one, toggleSoftInput
            // flips the keyboard's current state rather than opening it outright.
            if (focused != null) imm.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
            else imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        } else {
            // The focused view's token comes first; the decor view's token covers an activity with
            // nothing focused, since both belong to the same window.
            val token = focused?.windowToken ?: (context as? Activity)?.window?.decorView?.windowToken
            if (token != null) imm.hideSoftInputFromWindow(token, 0)
        }
    }

    /** Shows the title in the action bar (drawer style). */
    @JvmStatic
    fun customizeActionBar(context: Context, title: String, actionBar: ActionBar?) {
        actionBar?.setDisplayShowTitleEnabled(true)
        actionBar?.title = title
    }

    /**
     * Non-drawer style: the title, the toolbar's container painted in the toolbar colour, and the
     * up arrow shown or hidden by showBackArrow.
     */
    @JvmStatic
    fun customizeActionBarWithBackArrow(
        context: Context, title: String, actionBar: ActionBar?, toolbarLayout: View, showBackArrow: Boolean
    ) {
        customizeActionBar(context, title, actionBar)
        toolbarLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.common_toolbar_background))
        // Both flags follow showBackArrow, so false hides the home slot as well as the up arrow.
        actionBar?.setDisplayHomeAsUpEnabled(showBackArrow)
        actionBar?.setDisplayShowHomeEnabled(showBackArrow)
    }

    /** For example 10dp on a 480dpi screen gives 30px. */
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Float {
        // The scale is densityDpi over DENSITY_DEFAULT (160), so a 160dpi screen returns dp
        // unchanged; the result is not rounded, and callers needing whole pixels round it
        // themselves.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Draws the view as it is laid out now onto a new bitmap, over its own background or white.
     * A view that has not been laid out (zero size) makes createBitmap throw.
     */
    @JvmStatic
    fun getBitmapFromView(view: View): Bitmap {
        // ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 view needs about 8.3 million
        // bytes.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = view.background
        // The fill goes down before the view so that, with no background set, transparent areas
        // come out white in the saved PNG instead of see-through.
        if (background != null) background.draw(canvas) else canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Sets up a camera/selfie screen's toolbar the way the other screens do: drawer style puts the
     * title in the action bar over the toolbar colour, otherwise the back-arrow style is used.
     * The screen's root gets the window background colour.
     */
    @JvmStatic
    fun setToolbarAndBackground(
        title: String, actionBar: ActionBar?, activity: Activity, toolbar: Toolbar,
        toolbarLayout: View, rootLayout: View?, showBackArrow: Boolean
    ) {
        // Drawer style paints the Toolbar itself from a colour resource and sets only the up flag.
        // The other style paints toolbarLayout and also sets the home flag, so in drawer mode
        // toolbarLayout is left untouched.
        if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
            customizeActionBar(activity, title, actionBar)
            toolbar.setBackgroundResource(R.color.common_toolbar_background)
            actionBar?.setDisplayHomeAsUpEnabled(showBackArrow)
        } else {
            customizeActionBarWithBackArrow(activity, title, actionBar, toolbarLayout, showBackArrow)
        }
        rootLayout?.setBackgroundColor(ContextCompat.getColor(activity, R.color.windowBackground))
    }

    /**
     * Unlike the other toolbar helpers, this one always shows the up arrow and colours the title
     * text white; a null title leaves the bar without title text.
     */
    @JvmStatic
    fun setupToolbar(toolbar: Toolbar, actionBar: ActionBar?, activity: Activity, title: String?) {
        actionBar?.setDisplayShowTitleEnabled(true)
        actionBar?.title = title
        actionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.white))
    }

    /**
     * Short names such as "JD" are read letter by letter by screen readers: the description gets
     * the letters separated by spaces ("J D"); the shown text is unchanged.
     */
    @JvmStatic
    fun separateTextWithSpace(textView: TextView) {
        // trim drops the outer spaces before splitting, but inner spaces stay as characters, so "J
        // D" becomes "J   D" with three spaces; empty text gives an empty description.
        textView.contentDescription = textView.text.toString().trim().toCharArray().joinToString(" ")
    }

    /** No selection, copy, cut or paste menu on this field. */
    @JvmStatic
    fun disableCopyPaste(editText: EditText) {
        // Returning false from onCreateActionMode stops the action mode from starting, so no
        // floating menu appears and the other methods are never reached.
        val noMenu = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
        editText.isLongClickable = false
        editText.setTextIsSelectable(false)
        editText.customSelectionActionModeCallback = noMenu
        // The insertion callback covers the paste popup shown from the cursor handle, which the
        // selection callback alone does not reach.
        editText.customInsertionActionModeCallback = noMenu
    }

    /** Shares a file of the app through the FileProvider; a null file shares nothing. */
    @JvmStatic
    @JvmOverloads
    fun shareImageUri(file: File?, context: Context, message: String = "") {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths; the throw goes to the caller, which in saveAndShareImage is its catch.
        if (file == null) return
        val uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)
        shareImageUri(uri, context, message)
    }

    /** Opens the share sheet for the image, with the message as text when there is one. */
    @JvmStatic
    @JvmOverloads
    fun shareImageUri(uri: Uri, context: Context, message: String = "") {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        if (Util.notEmpty(message)) intent.putExtra(Intent.EXTRA_TEXT, message)
        // Without this grant the receiving app could not open the content URI, because the file
        // lies in this app's private cache.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, context.getString(R.string.common_share_chooser_text))
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK or Android
        // throws; an Activity keeps the chooser in its own task.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            Log.d("TAG", "shareImageUri: ${e.message}")
        }
    }

    /** Captures the view, saves it in the app cache and shares it with the message. */
    @JvmStatic
    fun saveAndShareImage(context: Context, view: View, message: String) {
        try {
            // A failed write makes saveImageBitmap return null, which the File overload turns into
            // a plain return, so that case reaches neither the chooser nor the toast below.
            shareImageUri(saveImageBitmap(context, getBitmapFromView(view)), context, message)
        } catch (e: Exception) {
            Log.d("TAG", "saveAndShareImage: ${e.message}")
            Toast.makeText(context, R.string.social_unable_to_share_image, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Writes the bitmap as a PNG into cache/images (a FileProvider path), named by the time, and
     * returns the file, or null when it could not be written.
     */
    @JvmStatic
    fun saveImageBitmap(context: Context, bitmap: Bitmap): File? {
        return try {
            // The folder has to stay under cacheDir to match the provider path. The result of
            // mkdirs is not checked because it is also false when the folder already exists.
            val dir = File(context.cacheDir, "images")
            dir.mkdirs()
            // Locale.US keeps the digits ASCII under any device locale. Names only go down to the
            // second, so two saves in the same second share a name and the later one overwrites
            // the earlier.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val file = File(dir, "IMG_$timeStamp.png")
            // use closes the stream even when compress throws; PNG is lossless, so the quality
            // value 100 has no effect.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file
        } catch (e: Exception) {
            Log.d("TAG", "saveImageBitmap: ${e.message}")
            null
        }
    }

    /** Downloads the image; blocks, so it must not run on the main thread. Null on any failure. */
    @JvmStatic
    fun getBitmapFromURL(context: Context, url: String?): Bitmap? {
        if (Util.isEmpty(url)) return null
        return try {
            // The application context keeps the request from being tied to a screen's lifecycle,
            // and submit().get() waits for the bitmap decoded at its original size.
            Glide.with(context.applicationContext).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            Log.d("TAG", "getBitmapFromURL: ${e.message}")
            null
        }
    }

    /** The best match of a speech-recognition result, or null. */
    @JvmStatic
    fun getVoiceSearchedText(data: Intent?): String? {
        return data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
    }

    /** Configuration.UI_MODE_NIGHT_YES, _NO or _UNDEFINED. */
    @JvmStatic
    fun isDarkThemeOn(context: Context): Int {
        return context.isDarkThemeOn()
    }

    @JvmStatic
    fun displayCustomToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/** Configuration.UI_MODE_NIGHT_YES, _NO or _UNDEFINED for this context's configuration. */
fun Context.isDarkThemeOn(): Int {
    // uiMode packs the UI-type bits and the night bits together; the mask keeps only the night
    // bits, so the result equals one of the three night constants.
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}
