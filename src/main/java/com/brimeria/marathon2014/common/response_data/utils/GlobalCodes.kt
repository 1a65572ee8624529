/*
 * Holds the app-wide configuration as getters over one replaceable settings object and an optional
 * language-settings object. Before settings are filled in, every value comes from the defaults of
 * a fresh MarathonProductLibrarySettings, and a later assignment shows on the next read. Base URLs
 * pass through withSlash, the per-service URLs reuse those base URLs, and the host properties
 * parse them again with hostOf, so one change to settings reaches all three layers. Language
 * values try the language settings first, then settings, then the primary language. The two plain
 * fields at the end are the only members not derived from settings.
 */
package com.brimeria.marathon2014.common.response_data.utils

import com.brimeria.marathon2014.my_app.LanguageSettings
import com.brimeria.marathon2014.my_app.MarathonProductLibrarySettings
import java.net.URI

/**
 * App-wide settings and the values derived from them. MarathonApplication fills [settings] in
 * onAppCreated (from res/values) and the language settings in attachBaseContext, so every member
 * below is read from them on each access rather than kept from class initialisation.
 *
 * Base URLs always end with '/' (Retrofit needs it). The per-area URLs (master data, CMS, login,
 * ...) are the settings URL of their area; the back end tells the services apart by the endpoint
 * name at the end of the path.
 */
object GlobalCodes {

    /**
     * Every getter below reads this property on each call, so assigning a new instance is enough
     * for all derived URLs, hosts and flags to follow; nothing is cached that would need
     * resetting.
     */
    var settings: MarathonProductLibrarySettings = MarathonProductLibrarySettings()

    /**
     * Null until setLanguageSettings is called, and DUAL_LANGUAGE_SUPPORT and SECONDARY_LANGUAGE
     * then fall back to settings.
     */
    private var mLanguageSettings: LanguageSettings? = null

    @JvmStatic
    fun setLanguageSettings(languageSettings: LanguageSettings?) {
        // Null is accepted and brings back the fallback to settings for the language values.
        mLanguageSettings = languageSettings
    }

    /**
     * Null or empty gives "" rather than a lone "/". A URL that already ends in '/' is returned
     * unchanged, and anything else gets one slash: "host/api" gives "host/api/". Calling it again
     * on its own result adds nothing.
     */
    private fun withSlash(url: String?): String =
        if (url.isNullOrEmpty() || url.endsWith("/")) url.orEmpty() else "$url/"

    /**
     * Gives the host part of the URL, without scheme, port or path. When the URI has no host (for
     * example "" or a relative path) or fails to parse, the input itself is returned, so callers
     * doing url.contains(..) always get a non-null string.
     */
    private fun hostOf(url: String): String =
        try {
            URI(url).host ?: url
        } catch (e: Exception) {
            url
        }

    // region base URLs, straight from the settings

    @JvmStatic
    val BASE_URL_COMMON: String get() = withSlash(settings.baseUrlNonTracking)

    /**
     * Like BASE_URL_COMMON, these base URLs read their settings field on every access, so an unset
     * field gives an empty string, never "/".
     */
    @JvmStatic
    val BASE_URL_TRACKING_GENERIC: String get() = withSlash(settings.baseUrlTracking)

    @JvmStatic
    val VR_BASE_URL: String get() = withSlash(settings.vrBaseUrl)

    @JvmStatic
    val BASE_URL_AMBASSADORS: String get() = withSlash(settings.baseUrlRaceAmbassadors)

    @JvmStatic
    val BASE_URL_CHEER_CARDS: String get() = withSlash(settings.baseUrlCheerCards)

    @JvmStatic
    val BASE_URL_MIKA_TIMING: String get() = withSlash(settings.mikaTimingBaseUrl)

    @JvmStatic
    val PUSH_BASE_URL: String get() = withSlash(settings.pushBaseUrl)

    // endregion

    // region per-service URLs, derived from the nearest settings URL

    /** MasterData */
    @JvmStatic
    val BASE_URL_MASTERDATA: String get() = BASE_URL_COMMON

    /** getSearchModule (the search filters) */
    @JvmStatic
    val BASE_URL_SEARCH: String get() = BASE_URL_COMMON

    /** getModuleURL and the course-map hotspots */
    @JvmStatic
    val BASE_URL_CMS: String get() = BASE_URL_COMMON

    /** course-map event list */
    @JvmStatic
    val BASE_URL_GENERIC: String get() = BASE_URL_COMMON

    /** getForecastWeather */
    @JvmStatic
    val BASE_URL_COMMON_WEATHER: String get() = BASE_URL_COMMON

    /** funFactOfTheDay */
    @JvmStatic
    val BASE_URL_FUN_FACT: String get() = BASE_URL_COMMON

    /** login and ConfirmationPage of the in-person login */
    @JvmStatic
    val BASE_URL_LOGIN: String get() = BASE_URL_COMMON

    /** public/index (cheer-card CMS) */
    @JvmStatic
    val BASE_URL_CHEERCARD: String get() = BASE_URL_CHEER_CARDS

    /** Web page for a runner's motivational messages; the caller appends the query. */
    @JvmStatic
    val BASE_URL_MOTIVATIONAL_MSG: String get() = BASE_URL_COMMON + "motivationalMsg?"

    /** getDigitalCertificate */
    @JvmStatic
    val DIGITAL_CERTIFICATE_URL: String get() = BASE_URL_TRACKING_GENERIC

    /** EventInfo (virtual and physical run) */
    @JvmStatic
    val EVENT_INFORMATION: String get() = VR_BASE_URL

    /** getSplitInfo, getSavedSplit, updateEntry */
    @JvmStatic
    val SPECTATOR_GUIDE: String get() = BASE_URL_COMMON

    /** PollSustainability, insertPollScore */
    @JvmStatic
    val SURVEY: String get() = BASE_URL_COMMON

    // endregion

    // region hosts, for url.contains(..) and certificate pins

    @JvmStatic
    val TRACKING_BASE_SSL: String get() = hostOf(BASE_URL_TRACKING_GENERIC)

    /**
     * This is the host of every per-service URL that reuses BASE_URL_COMMON. It is "" while that
     * URL is unset.
     */
    @JvmStatic
    val NON_TRACKING_BASE_SSL: String get() = hostOf(BASE_URL_COMMON)

    /**
     * BASE_URL_CHEERCARD shares this host, since it reuses BASE_URL_CHEER_CARDS.
     */
    @JvmStatic
    val INSPIRED_BOOTH_SSL: String get() = hostOf(BASE_URL_CHEER_CARDS)

    // endregion

    // region marathon values

    @JvmStatic
    val MARATHON_NAME: String get() = settings.marathonName.orEmpty()

    /**
     * Unlike the other marathon values, this one stays nullable: a missing project id stays null
     * instead of becoming "".
     */
    @JvmStatic
    val PROJECT_ID: String? get() = settings.projectId

    /** Race start used until the server sends one. */
    @JvmStatic
    val RACE_TIME_OFFLINE: String get() = settings.raceTime.orEmpty()

    /** Most runners a user may track. */
    @JvmStatic
    val FAV_RUNNER: Int get() = settings.favRunnerLimit

    /** Preference keys of the tracked runners and their checkpoints. */
    @JvmStatic
    val TRACKED_RUNNERS: String get() = settings.runnerSaveKey.orEmpty()

    /**
     * The virtual-run runners and checkpoints use their own keys from settings, apart from the
     * physical-run ones.
     */
    @JvmStatic
    val TRACKED_RUNNERS_VR: String get() = settings.runnerVrSaveKey.orEmpty()

    @JvmStatic
    val TRACKED_RUNNERS_CHECKPOINT: String get() = settings.runnerCheckpointSaveKey.orEmpty()

    @JvmStatic
    val TRACKED_RUNNERS_CHECKPOINT_VR: String get() = settings.runnerCheckpointVrSaveKey.orEmpty()

    /** Marathons whose tracking calls carry the generated token: this app's marathon. */
    @JvmStatic
    val TOKEN_MARATHON_LIST: List<String> get() = listOf(MARATHON_NAME)

    // endregion

    // region feature flags

    @JvmStatic
    val DUAL_LANGUAGE_SUPPORT: Boolean
        get() = mLanguageSettings?.dualLanguageSupported ?: settings.dualLanguageSupported

    /**
     * These flags read settings directly. Only DUAL_LANGUAGE_SUPPORT can be overridden by the
     * language settings.
     */
    @JvmStatic
    val IS_INTERACTIVE_PUSH_ENABLED: Boolean get() = settings.interactivePush

    @JvmStatic
    val WANT_ANIMATED_LOADER: Boolean get() = settings.isAnimatedLoader

    @JvmStatic
    val NAVIGATION_DRAWER_ENABLED: Boolean get() = settings.isNavigationDrawerEnabled

    @JvmStatic
    val PROGRESS_FRAGMENT_WITH_SHORT_NAME: Boolean get() = settings.isProgressFragmentWithShortName

    @JvmStatic
    val IS_RUNNER_SPECTATOR_AVAILABLE: Boolean get() = settings.isRunnerSpectatorPopUpAvailable

    /**
     * Util.getDistanceUnit also checks this flag before it reads the unit the user stored.
     */
    @JvmStatic
    val MILE_TOGGLE_ENABLE: Boolean get() = settings.isMileToggle

    @JvmStatic
    val EMOJI_ENABLE: Boolean get() = settings.isEmojiEnable

    // endregion

    // region language

    /** Preference key of the chosen language (holds PRIMARY_LANGUAGE or SECONDARY_LANGUAGE). */
    const val APP_LANGUAGE_KEY = "APP_LANGUAGE_KEY"

    /**
     * One string serves as both the language code and the locale value of the primary language.
     */
    const val PRIMARY_LANGUAGE = "en"
    const val PRIMARY_LANGUAGE_VALUE = "en"

    /** The second language (code and locale value); the primary one when none is configured. */
    @JvmStatic
    val SECONDARY_LANGUAGE: String
        get() {
            // The catch treats an uninitialised seconaryLanguage like a missing one, so the value
            // falls through to settings just as it does when mLanguageSettings is null.
            val fromLanguageSettings = try {
                mLanguageSettings?.seconaryLanguage
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            // Precedence is language settings, then settings.defaultLanguageValue, then "en". For
            // example, no language settings and no default gives "en", the same value as
            // PRIMARY_LANGUAGE.
            return fromLanguageSettings ?: settings.defaultLanguageValue ?: PRIMARY_LANGUAGE
        }

    /**
     * Code and locale value are one string here, mirroring PRIMARY_LANGUAGE and
     * PRIMARY_LANGUAGE_VALUE.
     */
    @JvmStatic
    val SECONDARY_LANGUAGE_VALUE: String get() = SECONDARY_LANGUAGE

    // endregion

    // region screen state kept across screens

    /** Tracked-runner row opened last, reopened when the user comes back from outside the app. */
    @JvmField
    var previouslyViewedRunnerPosition: Int = 0

    /**
     * Works as a pair with previouslyViewedRunnerPosition. Both are plain static fields that exist
     * only for the life of the process, so they start again at false and 0 after a restart.
     */
    @JvmField
    var redirectedOutside: Boolean = false

    // endregion
}
