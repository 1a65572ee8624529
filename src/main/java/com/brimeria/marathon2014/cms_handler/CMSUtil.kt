/*
 * Keeps per-language content version numbers in shared preferences and compares them to decide
 * whether cached content is current. It also checks whether an activity is still alive and whether
 * the device is online. setNewVersion records the incoming version, and setOldVersion later copies
 * it into the cached slot. After that, isLatestVersion reports true. Most failures are logged and
 * become false or a skipped write.
 */
package com.brimeria.marathon2014.cms_handler

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager

object CMSUtil {

    /**
     * True only for a non-null Activity that is not finishing; any other Context fails the cast,
     * and the caught exception makes the result false.
     */
    fun isAlive(context: Context?): Boolean {
        try {
            if (context != null) {
                if (!(context as Activity).isFinishing)
                    return true
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        return false
    }

    /**
     * True only when an active network exists and reports connected; a null context or a thrown
     * exception gives false.
     */
    fun isOnline(c: Context?): Boolean {
        try {
            if (c != null) {
                val cm = c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = cm.activeNetworkInfo
                return activeNetworkInfo != null && activeNetworkInfo.isConnected
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")

        }
        return false
    }

    /**
     * Appending the current language gives each language its own pair of slots, e.g. key "faq"
     * with language "en" becomes "faqNewen".
     */
    private fun newKey(key: String,context: Context): String {
        return "${key}New"+ LanguageUtils.getCurrentLanguage(context)
    }
    private fun oldKey(key: String,context: Context): String {

        return "${key}Old"+ LanguageUtils.getCurrentLanguage(context)
    }

    fun isLatestVersion(context: Context?, key: String): Boolean {
        try {
            val newVer = context?.let { SharedPreferenceManager.getSavedStringDataFromPrefForVersioning(it, newKey(key,it))?.toInt() }
            val oldVer = context?.let { SharedPreferenceManager.getSavedStringDataFromPrefForVersioning(it, oldKey(key,it))?.toInt() }
            // Example: new 3 with old 3 gives true, new 4 with old 3 gives false, and new 0 always
            // gives false. A missing value or a non-numeric one, whose parse throws and is caught,
            // also gives false.
            return if (newVer != null && oldVer != null) newVer <= oldVer && newVer != 0 else false
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        return false
    }

    fun setNewVersion(context: Context?,key: String?,value: String?) {
        if(key != null && value != null && context != null){
            try {
                SharedPreferenceManager.saveStringDataInPref(context, newKey(key,context), value)
            }catch (e : Exception){
                Log.d("TAG", "onAttach: ${e.message}")
            }

        }
    }
    fun setOldVersion(context: Context?,keyVal: String?) {
        if(keyVal!= null)
        // A missing new value leaves newVer null, so the text "null" is stored. Only
        // NumberFormatException is caught here, so any other exception propagates.
        try {
            val newVer = context?.let { SharedPreferenceManager.getSavedStringDataFromPrefForVersioning(it, newKey(keyVal,it))?.toInt() }
            if (context != null) {
                SharedPreferenceManager.saveStringDataInPref(context, oldKey(keyVal,context),newVer.toString())
            }
        }
        catch (e: NumberFormatException) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

}
