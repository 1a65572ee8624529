/*
 * Stateless helpers for the screens, all in a companion object. The empty checks and versioned
 * preference keys forward to LibraryUtils. Distance-unit handling is built on GlobalCodes flags
 * and SharedPreferenceManager. The rest covers date and number formatting and Android tasks:
 * saving to the gallery, intents, WorkManager queries and view tweaks. The distance methods form a
 * chain: getDistanceUnit picks the unit, and the multiplier, the API name and the event distance
 * all derive from it. Most Android calls catch their exceptions and only log them, so callers get
 * a neutral result rather than a crash.
 */
package com.brimeria.marathon2014.common.utils

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.Spinner
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cms_handler.CMSUtil
import com.brimeria.marathon2014.common.beans.ModuleTagVersionBean
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import com.brimeria.marathon2014.landing.response_data.beans.Module
import com.brimeria.marathon2014.survey.response_data.beans.SurveyData
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Shared helpers for the app's screens. Everything lives in the companion, so callers write
 * Util.x(...) or import Util.Companion.x.
 */
class Util {

    companion object {

        /** Key the settings screen writes the chosen unit ("km" or "mi") under. */
        private const val DISTANCE_UNIT_KEY = "Distance_Unit"
        /**
         * These are the only two unit values. getDistanceUnit maps anything other than MILE to KM.
         */
        private const val KM = "km"
        private const val MILE = "mi"

        /** Kilometres to miles: 1 / 1.60934, the factor the pace texts use the other way round. */
        private const val KM_TO_MILE = 0.621371

        /**
         * 'T' and 'Z' are quoted literals, not zone patterns. The output is UTC only because
         * convertDateToyyyyMMddhhmmssSSSZ sets the formatter's zone.
         */
        private const val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

        /**
         * Same rule as LibraryUtils.notEmpty: null, blank and the text "null" are empty; the last
         * covers the callers that build the text as "" + value from a nullable value.
         */
        fun notEmpty(value: String?): Boolean {
            return LibraryUtils.notEmpty(value)
        }

        /** The same check as an extension, for callers that import it: text.notEmpty(). */
        @JvmName("notEmptyText")
        fun String?.notEmpty(): Boolean {
            // Here notEmpty(this) resolves to the String? overload above, not to this extension.
            // @JvmName gives the extension its own JVM name, since both would otherwise compile to
            // notEmpty(String) on the companion.
            return notEmpty(this)
        }

        fun notEmpty(value: Collection<*>?): Boolean {
            // Null and empty collections both count as empty. The elements themselves are not
            // checked.
            return value != null && value.isNotEmpty()
        }

        fun isEmpty(value: String?): Boolean {
            // Follows the same rule, so the text "null" is empty too.
            return !notEmpty(value)
        }

        // The versioned-key rule lives in LibraryUtils; these only hand on to it.
        fun newKey(key: String): String {
            return LibraryUtils.newKey(key)
        }

        fun oldKey(key: String): String {
            return LibraryUtils.oldKey(key)
        }

        /** A null key has no stored version, so it is never the latest. */
        fun isLatestVersion(context: Context, key: String?): Boolean {
            return LibraryUtils.isLatestVersion(context, key)
        }

        /** Nothing is marked for a null key. */
        fun setOldVersion(context: Context, key: String?) {
            LibraryUtils.setOldVersion(context, key)
        }

        /** Records each key's announced version, as the timer response's module list does. */
        fun setNewVersion(context: Context, moduleList: List<ModuleTagVersionBean>?) {
            // Each bean is converted into Module(key, value) for LibraryUtils.setNewVersion. A
            // null list maps to null, and nothing is stored.
            LibraryUtils.setNewVersion(context, moduleList?.map { Module(it.key, it.value) })
        }

        /**
         * "mi" or "km". The unit chosen on the settings screen counts only while the settings
         * offer the toggle (MILE_TOGGLE_ENABLE); without a choice, or without the toggle, the
         * app's configured default (settings.mileToggleValue) applies. Anything but "mi" is
         * kilometres.
         */
        fun getDistanceUnit(context: Context): String {
            // With the toggle off the stored choice is not read at all, so a unit saved earlier
            // has no effect.
            val chosen = if (GlobalCodes.MILE_TOGGLE_ENABLE)
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, DISTANCE_UNIT_KEY)
            else null
            // Examples: toggle on and "mi" stored gives "mi"; toggle on, nothing stored and a
            // default of "km" gives "km"; any other text, such as "miles" or "", gives "km".
            val unit = chosen ?: GlobalCodes.settings.mileToggleValue
            return if (unit == MILE) MILE else KM
        }

        /** Factor a kilometre value is multiplied by for display: 1 in km, 0.621371 in miles. */
        fun getDistanceMultiplyingValue(context: Context): Double {
            // Example: 10 km is shown as 6.21371 in miles.
            return if (getDistanceUnit(context) == MILE) KM_TO_MILE else 1.0
        }

        /** The unit as the tracking APIs name it: "mile" or "km". */
        fun getDistanceUnitForAPI(context: Context): String {
            // The API name is "mile" where the app stores "mi"; kilometres stay "km".
            return if (getDistanceUnit(context) == MILE) "mile" else KM
        }

        /**
         * The London event distance (saved in km under "event_in_km" at login) in the chosen unit,
         * with one decimal: 42.195 gives "42.2" or "26.2". A missing value gives "0.0".
         */
        fun getDistanceLondonSpecific(context: Context): String {
            // Read through the application context. A missing value or one that is not a number
            // becomes 0.0.
            val eventInKm = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                context.applicationContext, "event_in_km"
            )?.toDoubleOrNull() ?: 0.0
            // Locale.US keeps '.' as the decimal separator. For example, 42.195 × 0.621371 =
            // 26.2188, which is shown as "26.2".
            return String.format(Locale.US, "%.1f", eventInKm * getDistanceMultiplyingValue(context))
        }

        fun isAlive(context: Context?): Boolean {
            return CMSUtil.isAlive(context)
        }

        /** UTC time in the servers' format, e.g. 0 gives "1970-01-01T00:00:00.000Z". */
        fun convertDateToyyyyMMddhhmmssSSSZ(milli: Long): String {
            // A new formatter on each call means no SimpleDateFormat instance is shared between
            // calls or threads.
            val dateFormatter = SimpleDateFormat(yyyyMMddTHHmmssSSSZ, Locale.US)
            dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormatter.format(Date(milli))
        }

        fun pxFromDp(context: Context, dp: Float): Float {
            // Uses the density of the given context; for example, 10dp at density 2.0 gives 20px.
            return dp * context.resources.displayMetrics.density
        }

        fun dpToPx(dp: Int): Int {
            // Uses the system density instead of a context and truncates: 3dp at density 1.5 is
            // 4.5, returned as 4.
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }

        /** True while the device takes its time from the network (Settings.Global.AUTO_TIME). */
        fun isTimeAutomatic(context: Context): Boolean {
            // Defaults to 0 when the setting cannot be read, so that case counts as manual time.
            return Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 0) == 1
        }

        /** Rounds half up to the given decimals, e.g. (19.0760123456789, 10) gives "19.0760123457". */
        fun convertToCustomDecimal(value: Double?, decimals: Int): String? {
            if (value == null) return null
            // valueOf works from the double's shortest decimal text, so 2.675 at two places rounds
            // to 2.68. toPlainString avoids exponent notation: 1e-7 at scale 10 gives
            // "0.0000001000".
            return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString()
        }

        /** Two decimals, e.g. 5.456 gives "5.46". A null value throws, which callers catch. */
        fun convertToDecimal(value: Double?): String {
            // Locale.ENGLISH keeps '.' as the separator whatever the device language is.
            return String.format(Locale.ENGLISH, "%.2f", requireNotNull(value))
        }

        /** True while battery saver is on. */
        fun getBatteryMode(context: Context): Boolean {
            // A missing power service counts as battery saver off.
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
            return powerManager?.isPowerSaveMode ?: false
        }

        /**
         * The clock the run timers (startTime, startElapsedTime, timeBuff) are kept on. It is the
         * wall clock, so a saved start survives a restart; that is why the run service only counts
         * locations while the time is automatic.
         */
        fun getTimerMillis(): Long {
            // The difference between two readings is elapsed time only if the clock is not changed
            // between them.
            return System.currentTimeMillis()
        }

        /** Whole days from start to end, e.g. 36 hours gives 1. */
        fun calculateDiffInMilis(start: Long, end: Long): Long {
            // Truncates toward zero: 47 hours gives 1, and an end before start gives a negative
            // count, for example −36 hours gives −1.
            return TimeUnit.MILLISECONDS.toDays(end - start)
        }

        /**
         * Saves the bitmap as a JPEG in Pictures through the MediaStore, named with the given
         * prefix plus the current time. onDone receives the new image's uri, or null when nothing
         * was inserted. Failures are only logged.
         */
        fun addImageToGallery(context: Context, name: String, bitmap: Bitmap, onDone: ((Uri?) -> Unit)? = null) {
            // Stays null if the insert returns nothing or throws, and onDone then receives null.
            var uri: Uri? = null
            try {
                val resolver = context.contentResolver
                val values = ContentValues()
                // The current time in milliseconds keeps names apart: name "run_" gives
                // "run_<millis>.jpg".
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name + System.currentTimeMillis() + ".jpg")
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // On Android 10 and later the file goes to Pictures through RELATIVE_PATH and is
                // marked pending while it is being written.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    values.put(MediaStore.Images.Media.IS_PENDING, 1)
                }
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (uri != null) {
                    // Saved at JPEG quality 100. If no stream can be opened, nothing is written,
                    // but the inserted uri is still passed to onDone.
                    resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.clear()
                        // Clearing IS_PENDING publishes the finished image to other apps.
                        values.put(MediaStore.Images.Media.IS_PENDING, 0)
                        resolver.update(uri, values, null, null)
                    }
                }
            } catch (e: Exception) {
                Log.d("TAG", "addImageToGallery: ${e.message}")
            }
            // Called after the try on every path, including after a caught exception, so the
            // caller always gets an answer.
            onDone?.invoke(uri)
        }

        /**
         * Caps the spinner's drop-down at five rows so a long list scrolls (enable true), or lets
         * it wrap its content again (false). The popup is not public, so it is reached through its
         * field; a spinner without one is left as it is.
         */
        fun enableDropDownScroll(spinner: Spinner, enable: Boolean) {
            try {
                // Walks from the runtime class up through its superclasses and stops at the first
                // one that declares mPopup, so a subclass's own field wins over Spinner's.
                var type: Class<*>? = spinner.javaClass
                while (type != null) {
                    val field = type.declaredFields.firstOrNull { it.name == "mPopup" }
                    if (field != null) {
                        field.isAccessible = true
                        // Five rows of 48dp make 240dp, which is 720px at density 3.
                        val height = if (enable) pxFromDp(spinner.context, 5 * 48f).toInt()
                        else LinearLayout.LayoutParams.WRAP_CONTENT
                        // The platform and AppCompat popups are different types. Any other popup
                        // value is left unchanged.
                        when (val popup = field.get(spinner)) {
                            is ListPopupWindow -> popup.height = height
                            is androidx.appcompat.widget.ListPopupWindow -> popup.height = height
                        }
                        // Returns after the first class that declares the field, even when that
                        // popup was of another type or null.
                        return
                    }
                    type = type.superclass
                }
            } catch (e: Exception) {
                Log.d("TAG", "enableDropDownScroll: ${e.message}")
            }
        }

        fun getFrameArrayCount(context: Context): Int {
            // The typed array is recycled after use, so its length is read first.
            val frames = context.resources.obtainTypedArray(R.array.camera_frames_ids)
            val count = frames.length()
            frames.recycle()
            return count
        }

        fun getFrameFormArray(context: Context, index: Int): Int {
            return CameraUtil.getFrameFormArray(context, index)
        }

        /** The app's external files folder when storage is mounted, else its internal files folder. */
        fun getRootDirPath(context: Context): String {
            return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val file = context.getExternalFilesDirs(null).firstOrNull()
                // getExternalFilesDirs can hold null for storage that is not available, so a null
                // first entry falls back to internal storage.
                file?.absolutePath ?: context.filesDir.absolutePath
            } else {
                context.filesDir.absolutePath
            }
        }

        /**
         * The survey questions arrive as a module value (JSON list) under the "survey" key, like
         * the other module keys the timer response stores. Returns null when none is stored or it
         * does not parse.
         */
        fun getSurveyList(context: Context): List<SurveyData>? {
            // Reads under newKey("survey"), so the key carries the current language and a language
            // switch reads that language's list.
            val json = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, newKey("survey"))
            // Blank text or "null" counts as nothing stored.
            if (isEmpty(json)) return null
            return try {
                // The TypeToken keeps the element type, so Gson builds SurveyData objects rather
                // than maps. A JSON null literal also gives null.
                Gson().fromJson<List<SurveyData>>(json, object : TypeToken<List<SurveyData>>() {}.type)
            } catch (e: Exception) {
                Log.d("TAG", "getSurveyList: ${e.message}")
                null
            }
        }

        /** True while work with this tag is waiting, blocked or running. */
        fun isWorkScheduled(tag: String): Boolean {
            return try {
                // get() blocks the calling thread until the WorkManager query returns.
                val workInfos = WorkManager.getInstance(MyApp.getContext()).getWorkInfosByTag(tag).get()
                workInfos.any {
                    // SUCCEEDED, FAILED and CANCELLED work counts as not scheduled.
                    it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING ||
                            it.state == WorkInfo.State.BLOCKED
                }
            } catch (e: Exception) {
                Log.d("TAG", "isWorkScheduled: ${e.message}")
                false
            }
        }

        /** Opens the link in the browser; an empty link or no browser does nothing. */
        fun openUrlInChromeClient(context: Context, url: String?) {
            // Blank text and "null" also count as empty here.
            if (isEmpty(url)) return
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK lets a context that is not an activity start the browser.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.d("TAG", "openUrlInChromeClient: ${e.message}")
            }
        }

        /**
         * Called as each screen is created. The module key values are stored as the timer
         * response delivers them (LibraryUtils.setNewVersion), and the commit holds no other
         * source of module values, so there is nothing more to save here.
         */
        fun saveModuleKeyValue(context: Context) {
            // Only logs the name of the calling class; no preference is written.
            Log.d("Util", "saveModuleKeyValue: " + context.javaClass.simpleName)
        }

        /** Opens an email app addressed to emailId with the subject filled in. */
        fun sendEmail(context: Context, subject: String, emailId: String) {
            // ACTION_SENDTO with a bare mailto: uri limits the choice to email apps. The address
            // goes into EXTRA_EMAIL as a one-element array.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            try {
                // Wrapped in a chooser whose title comes from the app's strings.
                context.startActivity(
                    Intent.createChooser(intent, context.getString(R.string.common_choose_an_app))
                )
            } catch (e: ActivityNotFoundException) {
                Log.d("TAG", "sendEmail: ${e.message}")
            }
        }

        /** Draws a thin divider of the given colour between the tabs. */
        fun setTabDivider(tabLayout: TabLayout, color: Int) {
            // The first child of TabLayout is the strip holding the tab views. If it is not a
            // LinearLayout, nothing changes.
            val tabStrip = tabLayout.getChildAt(0)
            if (tabStrip is LinearLayout) {
                val divider = GradientDrawable()
                divider.setColor(color)
                // 1dp wide. In a horizontal strip only the width counts; the divider's height
                // follows the strip, less dividerPadding at top and bottom.
                divider.setSize(pxFromDp(tabLayout.context, 1f).toInt(), 1)
                tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                tabStrip.dividerDrawable = divider
                // Takes 10dp off the top and the bottom of each divider.
                tabStrip.dividerPadding = pxFromDp(tabLayout.context, 10f).toInt()
            }
        }
    }
}
