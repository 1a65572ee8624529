/*
 * Application subclass that sets up process-wide state at startup. attachBaseContext installs
 * MultiDex and publishes LanguageSettings to GlobalCodes before calling super. onCreate runs three
 * separately guarded stages. The first creates the master key. The second sets the locale and the
 * ViewPump default font. The third stores the settings object in GlobalCodes and sets up
 * analytics, the HTTPS socket factory, text-to-speech and night mode. The companion keeps the
 * analytics instance and the master key alias for static access.
 */
package com.brimeria.marathon2014.my_app

import android.content.Context
import android.content.res.Configuration
import android.speech.tts.TextToSpeech
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.security.crypto.MasterKeys

import com.google.firebase.analytics.FirebaseAnalytics
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import com.brimeria.marathon2014.common.utils.LocaleManager
import com.brimeria.marathon2014.common.utils.NoSSLv3Factory
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Locale

import javax.net.ssl.HttpsURLConnection

class MarathonApplication : MyApp() {
    private var mTTSpeech: TextToSpeech? = null
    var context: Context? = null
        private set

    override fun attachBaseContext(base: Context) {
        // Runs first so that classes in secondary dex files can be loaded before anything else
        // here executes.
        MultiDex.install(base)
        // Runs before super.attachBaseContext, so GlobalCodes already holds the language settings
        // when the base context is attached.
        setLanguageSettings()

        super.attachBaseContext(base)

    }

    /**
     * Turns dual language on with secondary code sv, matching what onAppCreated stores in the main
     * settings.
     */
    private fun setLanguageSettings() {
        val languageSettings = LanguageSettings.Builder()
            .setDualLanguageSupported(true)
            .setSecondaryLanguage("sv")
            .build()
        GlobalCodes.setLanguageSettings(languageSettings)
    }

    /**
     * Reapplies the app locale through LocaleManager after every configuration change, such as a
     * system language switch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.setLocale(this);
        Log.d("Application","onConfigurationChanged: "+(newConfig.locale.language));

    }

    override fun onCreate() {
        super.onCreate()
        try {
            // Each setup stage has its own try, so if an early stage throws, the later stages
            // still run and the error is only logged.
            setupMasterKey()
            setupKeystore()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        try {
            // The locale is set before fonts are configured. Both share one try, so a locale
            // failure also skips the font setup.
            LocaleManager.setLocale(this);
            // The interceptor gives views inflated through ViewPump the regular font resource by
            // default and honours the fontPath attribute.
            ViewPump.init(
                ViewPump.builder()
                    .addInterceptor(
                        CalligraphyInterceptor(
                            CalligraphyConfig.Builder()
                                .setDefaultFontPath(resources.getString(R.string.font_regular))
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                        )
                    )
                    .build()
            );
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        try {
            context = applicationContext
            // Runs first in this stage; if building the settings throws, analytics, the socket
            // factory, text-to-speech and theme setup are all skipped.
            onAppCreated()

            // Stored in the companion, so firebaseAnalytics() returns null until this line has
            // run.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            // Replaces the default socket factory for every HttpsURLConnection created afterwards
            // in the process.
            HttpsURLConnection.setDefaultSSLSocketFactory(NoSSLv3Factory())

            // Set up text-to-speech with the device's default locale once it is ready
            mTTSpeech = TextToSpeech(
                this
            ) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    setTextToSpeechLanguage()
                } else {
                    Log.d(
                        "Application_TTS",
                        "TTS Initialization failed!"
                    )
                }
            }
            checkDarkTheme()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Uses the same lazy creation as the companion's setMasterKey and shares the masterKeys field
     * with it, so whichever runs first creates the alias.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    private fun setupMasterKey(): String? {
        if (masterKeys == null) {
            masterKeys = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        }
        return masterKeys
    }


    private fun setupKeystore() {
    }


    /**
     * There are three cases. A saved isthemeChange of true forces dark mode. Otherwise, a device
     * in night mode saves true and goes dark. Otherwise, light mode is applied and false is saved.
     * Once true is saved, later launches stay dark even after the device leaves night mode, unless
     * other code writes false.
     */
    private fun checkDarkTheme() {
        val deviceDarkMode = isDarkThemeOn()
        if (SharedPreferenceManager.getSavedBooleanDataFromPref(this, "isthemeChange")) {
            SharedPreferenceManager.saveBooleanDataInPref(this, "isthemeChange", true)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else if (deviceDarkMode == Configuration.UI_MODE_NIGHT_YES) {
            SharedPreferenceManager.saveBooleanDataInPref(this, "isthemeChange", true)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            SharedPreferenceManager.saveBooleanDataInPref(this, "isthemeChange", false)
        }
    }

    /**
     * Masks uiMode down to its night bits; for example, 0x21 and 0x30 gives 0x20, which equals
     * UI_MODE_NIGHT_YES.
     */
    private fun isDarkThemeOn(): Int {
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    // To check the language status
    private fun setTextToSpeechLanguage() {
        // To check if the `mTTSpeech` is initialized
        if (mTTSpeech != null) {
            // Only LANG_MISSING_DATA and LANG_NOT_SUPPORTED are logged as unsupported; every other
            // result counts as supported.
            val result = mTTSpeech!!.setLanguage(Locale.getDefault())

            // To check if the language is supported
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.d("Application_TTS", "The Language is not supported!")
            } else {
                Log.d("Application_TTS", "Language Supported.")
            }
            Log.d("Application_TTS", "Initialization success.")
        } else {
            Log.d("Application_TTS", "TTS Initialization failed!")
        }
    }

    /**
     * Builds the library settings from URL string resources plus fixed keys, limits and feature
     * flags, then publishes them as GlobalCodes.settings.
     */
    private fun onAppCreated() {
        val settings = Builder()
            .setBaseUrlNonTracking(getString(R.string.BASE_URL_NON_TRACKING))
            .setBaseUrlTracking(getString(R.string.BASE_URL_TRACKING))
            .setCheerCardsBaseUrl(getString(R.string.BASE_URL_CHEER_CARDS))
            .setFitnessBaseUrl(getString(R.string.BASE_URL_FITNESS))
            .setRaceAmbassadorsBaseUrl(getString(R.string.BASE_URL_AMBASSADORS))
            .setPastResultSearchBaseUrl(getString(R.string.BASE_URL_PAST_RESULT_WITH_SEARCH))
            .setMikaTimingUrl(getString(R.string.BASE_URL_MIKA_TIMING))
            .setRaceTime("2024-01-21 05:30:00 GMT+5:30")
            .setvrBaseUrl(getString(R.string.BASE_URL_TRACKING_VR))
            .setMarathonName("tnycm24")
            .setRunnerSaveKey("tracked_runners_2019")
            .setRunnerVrSaveKey("tracked_runners_vr_2019")
            .setRunnerCheckpointSaveKey("tracked_runners_checkpoint_2019")
            .setRunnerCheckpointVRSaveKey("tracked_runners_checkpoint_vr_2019")
            .setFavRunnerLimit(100000)
            .setPushBaseUrl(getString(R.string.PUSH_BASE_URL))
            .setProjectId("YOUR_PROJECT_ID")
            .setOverallSearchSupport(false)
            .setInteractivePush(false)
            .setAnimatedSplashScreen(false)
            .setAnimatedLoader(true)
            .setJeremyMapEnabled(true)
            .setIsParticipantDetailsOption2(false)
            .setResultsWithSearch(true)
            .setNavigationDrawerEnabled(true)
            .setIsProgressFragmentWithShortName(false)
            .setIsRunnerSpectatorPopUpAvailable(true)
            .setDualLanguageSupported(true)
            .setSecondarLanguageValue("sv")
            .setMileToggle(true)
            .setEmojiEnable(true)
            .setDistanceToggleValue("mi")
            .build()


        Log.d("@@GlobalCodes", "" + settings.baseUrlTracking)
        GlobalCodes.settings = settings

    }


    companion object {
        private var mFirebaseAnalytics: FirebaseAnalytics? = null
        private var masterKeys: String? = null
        @JvmStatic
        fun firebaseAnalytics(): FirebaseAnalytics? {
            return mFirebaseAnalytics
        }

        /**
         * Lazily gets or creates the AES256-GCM master key and caches its alias in masterKeys;
         * later calls return the cached alias without touching the key store.
         */
        @JvmStatic
        @Throws(IOException::class, GeneralSecurityException::class)
        fun setMasterKey(): String? {
            if (masterKeys == null) {
                masterKeys = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            }
            return masterKeys
        }
    }
}
