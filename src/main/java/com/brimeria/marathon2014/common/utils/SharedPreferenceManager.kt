/*
 * Wraps one encrypted SharedPreferences store behind typed save and read helpers. Every helper
 * goes through getPreference, which builds the store once and caches it in this object for the
 * life of the process. The app language key gets special handling: reads return only one of the
 * two known language codes, and writes with a null value are skipped. Lists are stored as Gson
 * JSON strings and parsed back with a TypeToken, so missing data comes back as an empty list.
 */
package com.brimeria.marathon2014.common.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.landing.SelectedLandingOptions
import com.brimeria.marathon2014.my_app.MarathonApplication

import kotlin.jvm.JvmStatic

object SharedPreferenceManager {

    /**
     * Once set, this cached store is shared by every caller, whatever context they pass.
     */
    private var sharedPreferences: SharedPreferences? = null

    // Lazily creates the encrypted preferences on first use
    private fun getPreference(context: Context): SharedPreferences {
        // The file is named after the package, and the string from
        // MarathonApplication.setMasterKey is used as the master key alias. Only the first call's
        // context builds the store. If that key is null, nothing is cached and the assertion below
        // throws, so every accessor depends on the key being available.
        if (sharedPreferences == null) {
            val key: String? = MarathonApplication.setMasterKey()
            sharedPreferences = if (key != null) {
                EncryptedSharedPreferences.create(
                        context.packageName,
                        key,
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } else null
        }
        return sharedPreferences!!
    }

    @JvmStatic
    fun getSavedBooleanDataFromPref(context: Context, key: String): Boolean {
        return getPreference(context).getBoolean(key, false)
    }

    @JvmStatic
    fun getSavedBooleanDataFromPref(context: Context, key: String, flag: Boolean): Boolean {
        return getPreference(context).getBoolean(key, flag)
    }

    @JvmStatic
    fun saveBooleanDataInPref(context: Context, key: String, data: Boolean) {
        getPreference(context).edit().putBoolean(key, data).apply()
    }

    @JvmStatic
    fun getSavedStringDataFromPrefForVersioning(context: Context, key: String): String {
        // A missing key and a stored null both read as "0".
        return run {
            if (getPreference(context).contains(key)) {
                getPreference(context).getString(key, null) ?: "0"
            } else {
                "0"
            }
        }
    }

    @JvmStatic
    fun getSavedStringOnlyDataFromPrefForData(context: Context, key: String?): String? {
        return run {
            // The language key is routed through getLanguageKeyFromPref, so a stored string other
            // than the two codes reads as null. Other keys return the stored string, or null when
            // absent. A null key fails the ignore-case match and takes the generic branch.
            if (key.equals(GlobalCodes.APP_LANGUAGE_KEY, true)) {
                key?.let { getLanguageKeyFromPref(context, it) }
            } else {
                if (getPreference(context).contains(key)) {
                    getPreference(context).getString(key, null)
                } else {
                    null
                }
            }
        }
    }

    @JvmStatic
    fun saveStringDataInPref(context: Context, key: String?, data: String?) {
        // For the language key a null value is ignored, so the saved language cannot be cleared
        // through this method. Other keys are written as given.
        if (key.equals(GlobalCodes.APP_LANGUAGE_KEY, true)) {
            if (data != null && key != null)
                saveLanguageKeyInPref(context, key, data)
        } else {
            getPreference(context).edit().putString(key, data).apply()
        }
    }

    @JvmStatic
    fun getSavedIntDataFromPref(context: Context, key: String?): Int {
        return getPreference(context).getInt(key, 0)
    }

    /**
     * Writes the same int as saveIntDataFromPref. The return only passes on apply's Unit.
     */
    fun savedIntDataFromPref(context: Context, key: String, data: Int) {
        return getPreference(context).edit().putInt(key, data).apply()
    }

    fun saveIntDataFromPref(context: Context, key: String?, data: Int) {
        getPreference(context).edit().putInt(key, data).apply()
    }

    fun saveLongDataInPref(context: Context, key: String, data: Long) {
        getPreference(context).edit().putLong(key, data).apply()
    }

    fun getSavedLongDataFromPref(context: Context, key: String): Long {
        return getPreference(context).getLong(key, 0)
    }

    /**
     * Unlike the ignore-case key check, this comparison is case-sensitive. A stored value that
     * differs from a code only in letter case reads back as null.
     */
    private fun getLanguageKeyFromPref(context: Context, key: String): String? {
        if (key.equals(GlobalCodes.APP_LANGUAGE_KEY, true)) {

            val lang = getPreference(context).getString(key, null)

            lang?.let {
                return run {
                    if (it.equals(GlobalCodes.PRIMARY_LANGUAGE)) {
                        GlobalCodes.PRIMARY_LANGUAGE
                    } else if (it.equals(GlobalCodes.SECONDARY_LANGUAGE)) {
                        GlobalCodes.SECONDARY_LANGUAGE
                    } else null
                }
            }
        }
        return null
    }

    private fun saveLanguageKeyInPref(context: Context, key: String?, data: String?) {
        if (key.equals(GlobalCodes.APP_LANGUAGE_KEY, true)) {
            getPreference(context).edit().putString(key, data).apply()
        }
    }

    fun saveListDataInPref(context: Context, key: String, data: List<RunnerIndividual>?) {
        val sharedPreference = getPreference(context)
        val gson = Gson()
        // A null list serialises to the JSON text null, which the matching getter turns back into
        // an empty list.
        val json: String = gson.toJson(data)
        sharedPreference.edit().putString(key, json).apply()
    }

    /**
     * With nothing stored (or a null list saved), Gson parses to null, and an empty list is
     * returned.
     */
    fun getSavedListDataInPref(context: Context, key: String): List<RunnerIndividual> {
        val sharedPreference = getPreference(context)
        val gson = Gson()
        val type = object : TypeToken<List<RunnerIndividual>>() {}.type
        val orderCompleted: List<RunnerIndividual> =
                gson.fromJson(sharedPreference.getString(key, ""), type) ?: emptyList()
        return orderCompleted
    }

    fun saveLandingOptionsDataInPref(
            context: Context,
            key: String,
            data: List<SelectedLandingOptions>?
    ) {
        val sharedPreference = getPreference(context)
        val gson = Gson()
        val json: String = gson.toJson(data)
        sharedPreference.edit().putString(key, json).apply()
    }

    fun getLandingOptionsDataInPref(
            context: Context,
            key: String
    ): ArrayList<SelectedLandingOptions> {
        val sharedPreference = getPreference(context)
        val gson = Gson()
        val type = object : TypeToken<List<SelectedLandingOptions>>() {}.type
        // Declared as ArrayList while the token is List; this relies on Gson building an ArrayList
        // for List types. With nothing stored, Gson gives null and an empty list is returned.
        val orderCompleted: ArrayList<SelectedLandingOptions> =
                gson.fromJson(sharedPreference.getString(key, ""), type) ?: ArrayList()
        return orderCompleted
    }

    fun saveStringListDataInPref(context: Context, key: String, data: ArrayList<String>?) {
        val sharedPreference = getPreference(context)
        val gson = Gson()
        val json: String = gson.toJson(data)
        sharedPreference.edit().putString(key, json).apply()
    }

    fun getSavedStringListDataInPref(context: Context, key: String): ArrayList<String> {
        val sharedPreference = getPreference(context)
        val gson = Gson()
        val type = object : TypeToken<List<String>>() {}.type
        // This relies on Gson returning an ArrayList, as the landing options getter does.
        // Malformed stored JSON is not caught here, so Gson's parse exception reaches the caller.
        val orderCompleted: ArrayList<String> =
                gson.fromJson(sharedPreference.getString(key, ""), type) ?: ArrayList()
        return orderCompleted
    }

}
