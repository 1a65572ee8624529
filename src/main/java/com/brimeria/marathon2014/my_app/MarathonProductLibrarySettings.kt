/*
 * Holds the settings of a marathon app library: base URLs for its services, storage keys,
 * identifiers, a limit on favourite runners, language defaults and on/off feature flags. Every
 * property is mutable and defaults to null, false or zero, so an instance can be created empty and
 * then filled in field by field.
 */
package com.brimeria.marathon2014.my_app

/**
 * As a data class, equals, hashCode and copy use every field here. Because the fields are var,
 * changing one after the instance is put in a HashSet or used as a HashMap key changes its hash,
 * and it can no longer be found there.
 */
data class MarathonProductLibrarySettings(
        var baseUrlTracking: String? = null,
        var vrBaseUrl: String? = null,
        var baseUrlNonTracking: String? = null,
        var baseUrlRaceAmbassadors: String? = null,
        var baseUrlPastResultSearch: String? = null,
        var mikaTimingBaseUrl: String? = null,
        var pushBaseUrl: String? = null,
        var projectId: String? = null,
        var facebookId: String? = null,
        var runnerSaveKey: String? = null,
        var runnerVrSaveKey: String? = null,
        var runnerCheckpointSaveKey: String? = null,
        var runnerCheckpointVrSaveKey: String? = null,
        var favRunnerLimit: Int = 0,
        var raceTime: String? = null,
        var marathonName: String? = null,
        var dualLanguageSupported: Boolean = false,
        var isOverallSearchSupport: Boolean = false,
        var defaultLanguage: String? = null,
        var defaultLanguageValue: String? = null,
        var interactivePush: Boolean = false,
        var animatedSplashScreen: Boolean = false,
        var isAnimatedLoader: Boolean = false,
        var isJeremyMapEnabled: Boolean = false,
        var baseUrlCheerCards: String? = null,
        var baseUrlFitness: String? = null,
        var isHelpScreenEnabled: Boolean = false,
        var isResultsWithSearch: Boolean = false,
        var isParticipantDetailsOption2: Boolean = false,
        var isProgressFragmentWithShortName: Boolean = false,
        var isRunnerSpectatorPopUpAvailable: Boolean = false,
        var isNavigationDrawerEnabled: Boolean = false,
        var isMileToggle: Boolean = false,
        var isEmojiEnable: Boolean = false,
        var mileToggleValue: String? = null
)
