/*
 * Reads the app language code and toggles it, leaving the actual locale change to LocaleManager.
 */
package com.brimeria.marathon2014.common.utils

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes

class LanguageUtils {

    companion object {

        fun getCurrentLanguage(context: Context?): String {
            var lang =
                context?.let { SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(it, GlobalCodes.APP_LANGUAGE_KEY) }
            Log.d("CurrentLang", "getCurrentLanguage: $lang")
            // The preference read yields only one of the two codes or null. A null context, a
            // missing value or one Util.notEmpty rejects all fall back to PRIMARY_LANGUAGE.
            return if (lang == null || !Util.notEmpty(lang)) GlobalCodes.PRIMARY_LANGUAGE else lang
        }

        fun changeAppLanguage(context: Context?, lang: String?) {
            if (lang != null) {
                lang.let {
                    if (context != null) {
                        run {
                            // lang is the current code. PRIMARY_LANGUAGE switches to
                            // SECONDARY_LANGUAGE_VALUE, and anything else switches to
                            // PRIMARY_LANGUAGE_VALUE.
                            var lang = if (GlobalCodes.PRIMARY_LANGUAGE == it) GlobalCodes.SECONDARY_LANGUAGE_VALUE else GlobalCodes.PRIMARY_LANGUAGE_VALUE
                            Log.d("@LanguageUtils", "Change Language: $lang")
                            LocaleManager.setLocale(context, lang)
                        }
                    } else
                        Log.e("@LanguageUtils", "Error")
                }
            }
        }
    }

}
