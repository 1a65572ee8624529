/*
 * Stores and reads the push registration token in shared preferences under a single key. Clearing
 * writes an empty string to that key rather than removing it, so later reads return the empty
 * value.
 */
package com.brimeria.marathon2014.push.fcm.utils

import android.content.Context
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import kotlin.jvm.JvmStatic

object FCMRegisterUtils {

    private val REG_KEY = "REG_KEY"

    @JvmStatic
    fun getGCMRegistrationId(context: Context): String {
        return SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, REG_KEY).toString()
    }

    @JvmStatic
    fun saveGCMRegistrationId(context: Context, `object`: String?) {
        SharedPreferenceManager.saveStringDataInPref(context, REG_KEY, `object`)
    }

    fun clearGCMRegId(context: Context) {
        saveGCMRegistrationId(context, "")
    }
}
