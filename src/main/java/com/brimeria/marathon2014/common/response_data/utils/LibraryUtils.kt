/*
 * Turns server error bodies into a message for the user, and runs a two-slot version scheme in
 * preferences. setNewVersion records what the server announces under newKey, setOldVersion copies
 * that into oldKey once the content is cached, and isLatestVersion compares the two. Both keys end
 * with the current language, so each language keeps its own versions. The rest are small helpers:
 * empty checks that also treat "null" as empty, key suffixes and URL-safe Base64.
 */
package com.brimeria.marathon2014.common.response_data.utils

import android.content.Context
import android.util.Base64
import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.landing.response_data.beans.Module

/**
 * Helpers shared by the models: error texts, versioned preference keys, small string checks.
 */
object LibraryUtils {

    /**
     * Last resort for when MyApp.context is not set and the string resource cannot be read.
     */
    private const val GENERIC_ERROR = "Something went wrong. Please try again later."

    /**
     * The text to show for a failed call, from the server's error body: its "message" (top level,
     * or inside "status"), else the app's generic error text.
     */
    @JvmStatic
    fun getErrorMessage(errorBody: String?): String {
        try {
            if (!errorBody.isNullOrBlank()) {
                // Any text that is not a JSON object, whether or not it parses, ends at the
                // generic message below. A parse failure goes through the catch first.
                val json = JsonParser().parse(errorBody)
                if (json.isJsonObject) {
                    val obj = json.asJsonObject
                    // The top-level message wins. For example,
                    // {"message":"A","status":{"message":"B"}} gives "A", and
                    // {"status":{"message":"B"}} gives "B".
                    messageOf(obj)?.let { return it }
                    val status = obj.get("status")
                    if (status != null && status.isJsonObject) {
                        messageOf(status.asJsonObject)?.let { return it }
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "getErrorMessage: ${e.message}")
        }
        // Reached for a blank body, JSON that is not an object, no usable message, or a parse
        // failure.
        return MyApp.context?.getString(R.string.error_string) ?: GENERIC_ERROR
    }

    private fun messageOf(obj: JsonObject): String? {
        val message = obj.get("message")
        // Only a non-blank primitive counts, and a number is returned as its text. JSON null,
        // objects, arrays and blank strings return null, so the caller looks further.
        return if (message != null && message.isJsonPrimitive && message.asString.isNotBlank()) message.asString else null
    }

    /**
     * Versioned preference keys, per language as in CMSUtil: "faq" in English is "faqNewen" for
     * the version the server announced and "faqOlden" for the version cached.
     */
    @JvmStatic
    fun newKey(key: String): String = "${key}New" + LanguageUtils.getCurrentLanguage(MyApp.context)

    @JvmStatic
    fun oldKey(key: String): String = "${key}Old" + LanguageUtils.getCurrentLanguage(MyApp.context)

    /**
     * True when the cached version is the announced one: both stored versions are numbers, the new
     * one is not 0 and not above the old one. Anything missing or not a number gives false.
     */
    @JvmStatic
    fun isLatestVersion(context: Context?, key: String?): Boolean {
        // A null context or key returns false before any key is built.
        if (context == null || key == null) return false
        return try {
            // toInt on a value that is not a number, such as a link stored by setNewVersion,
            // throws and lands in the catch. Example: new "4" and old "3" gives false until
            // setOldVersion copies 4 into the old slot, after which it gives true.
            val newVer = LibrarySharedPreferenceManager.getSavedStringDataFromPrefForVersioning(context, newKey(key)).toInt()
            val oldVer = LibrarySharedPreferenceManager.getSavedStringDataFromPrefForVersioning(context, oldKey(key)).toInt()
            // A new version of 0 never counts as current, even when the old one is 0 too.
            newVer != 0 && newVer <= oldVer
        } catch (e: NumberFormatException) {
            Log.d("TAG", "isLatestVersion: ${e.message}")
            false
        }
    }

    /**
     * Marks the cached content of key as current: copies the announced version into the old slot.
     */
    @JvmStatic
    fun setOldVersion(context: Context?, key: String?) {
        if (context == null || key == null) return
        // The new slot is copied as text without a number check, so a later isLatestVersion on a
        // value that is not a number still gives false.
        val newVer = LibrarySharedPreferenceManager.getSavedStringDataFromPrefForVersioning(context, newKey(key))
        LibrarySharedPreferenceManager.saveStringDataInPref(context, oldKey(key), newVer)
    }

    /**
     * Stores the module values the server sent with the time (versions and links), each under
     * newKey(tag name).
     */
    @JvmStatic
    fun setNewVersion(context: Context?, modules: List<Module>?) {
        if (context == null || modules == null) return
        for (module in modules) {
            // Modules without a tag name are skipped. A null value is passed on to the store as it
            // is.
            val tag = module.tag_name ?: continue
            // The key carries the language current at save time, so after a language switch the
            // reads use the other language's slots.
            LibrarySharedPreferenceManager.saveStringDataInPref(context, newKey(tag), module.value)
        }
    }

    /** "searchKeys" and "en" give "searchKeys_en"; without a language the key stays as it is. */
    @JvmStatic
    fun insertUnderscore(key: String, language: String?): String =
        if (language.isNullOrEmpty()) key else "${key}_$language"

    /** Timer digits as shown; the timers format the number before passing it. */
    @JvmStatic
    fun getStringToDisplay(value: String): String = value

    /**
     * False for null, blank and the text "null" (what toString() makes of a missing preference,
     * as SpectatorGuidewebActivity passes it).
     */
    @JvmStatic
    fun notEmpty(value: String?): Boolean = !value.isNullOrBlank() && value != "null"

    /**
     * The exact opposite of notEmpty, so "null" and "  " count as empty.
     */
    @JvmStatic
    fun isEmpty(value: String?): Boolean = !notEmpty(value)

    /** The tracking token from GenerateToken, saved by the landing page. */
    @JvmStatic
    fun getToken(context: Context?): String? =
        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, "token_id_2019")

    /** Carries a query to a web page: URL-safe Base64 of the UTF-8 text. */
    @JvmStatic
    fun encodeString(value: String): String =
        Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)

    /**
     * The inverse of encodeString with the same flags. Text that is not valid URL-safe Base64
     * makes Base64.decode throw IllegalArgumentException, and nothing here catches it.
     */
    @JvmStatic
    fun decodeString(value: String): String =
        String(Base64.decode(value, Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8)
}
