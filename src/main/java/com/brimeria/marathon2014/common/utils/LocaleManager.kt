/*
 * Switches the app locale between two languages and remembers the choice. Preferences hold a code
 * (PRIMARY_LANGUAGE or SECONDARY_LANGUAGE), while the locale is built from the matching _VALUE
 * form. getLanguage maps code to value, and storeLanguage maps value back to code before saving.
 * Both setLocale overloads store first, then update the locale.
 */
package com.brimeria.marathon2014.common.utils

import android.content.Context
import android.content.res.Configuration
import android.util.Log

import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes

import java.util.Locale

class LocaleManager {

    companion object{
        /**
         * Re-saves the normalised stored language and returns a new context configured with it.
         * The given context's configuration is left untouched.
         */
        fun setLocale(context: Context): Context {
            val language = getLanguage(context)
            storeLanguage(context, language)
            return updateLocale(context, language)
        }

        /**
         * The configured context from updateLocale is dropped here. The lasting effects are the
         * saved code and the process-wide default locale.
         */
        fun setLocale(context: Context, lang: String) {
            storeLanguage(context, lang)
            updateLocale(context, lang)
        }

        private fun getLanguage(context: Context): String? {
            var lang = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context,GlobalCodes.APP_LANGUAGE_KEY)
            // An empty stored code picks PRIMARY_LANGUAGE_VALUE when DUAL_LANGUAGE_SUPPORT is on,
            // and SECONDARY_LANGUAGE_VALUE otherwise.
            if (Util.isEmpty(lang)) {
                if (GlobalCodes.DUAL_LANGUAGE_SUPPORT) {
                    lang = GlobalCodes.PRIMARY_LANGUAGE_VALUE
                } else {
                    lang = GlobalCodes.SECONDARY_LANGUAGE_VALUE
                }
            } else {
                if (lang.equals(GlobalCodes.PRIMARY_LANGUAGE, true)) {
                    lang = GlobalCodes.PRIMARY_LANGUAGE_VALUE
                } else if (lang.equals(GlobalCodes.SECONDARY_LANGUAGE, true)) {
                    lang = GlobalCodes.SECONDARY_LANGUAGE_VALUE
                }
            }
            return lang
        }

        private fun storeLanguage(context: Context, language: String?) {
            var lang: String? = language
            Log.d("@LocaleManager", "storeLanguage: $lang")
            lang = if (lang!!.equals(GlobalCodes.PRIMARY_LANGUAGE_VALUE, true)) {
                GlobalCodes.PRIMARY_LANGUAGE
            } else if (lang.equals(GlobalCodes.SECONDARY_LANGUAGE_VALUE, true)) {
                GlobalCodes.SECONDARY_LANGUAGE
            } else {
                // A value matching neither locale value maps to null and is not saved, so the
                // previously stored code stays.
                null
            }

            if (lang != null) {
                SharedPreferenceManager.saveStringDataInPref(context,GlobalCodes.APP_LANGUAGE_KEY,lang)
            }
        }

        private fun updateLocale(context: Context, language: String?): Context {
            val locale = if (language!=null) Locale(language) else null
            Locale.setDefault(locale)

            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration)

        }
    }


}
