/*
 * Maps each analytics screen to the fixed string that AnalyticsUtil.trackScreen sends to Firebase
 * Analytics as both a logged event name and the current screen name. Callers pass a constant, but
 * only its screenName reaches Firebase, so the Kotlin constant name may differ from what is
 * reported, as several entries below show.
 */
package com.brimeria.marathon2014.common.utils

/**
 * screenName is a var on singleton constants, so reassigning it changes what every later
 * trackScreen call reports for that constant for the rest of the process. None of the values
 * contain spaces, so the space stripping in trackScreen leaves them as written. Firebase Analytics
 * accepts event names of at most 40 characters made of letters, digits and underscores, and new
 * values have to fit that rule to be logged.
 */
enum class AnalyticScreens(var screenName: String) {
    AndroidViewCheerCardScreen("AndroidViewCheerCardScreen"),
    AndroidCreateCheerCardScreen("AndroidCreateCheerCardScreen"),
    AndroidCheerCardNativeScreen("AndroidCheerCardNativeScreen"),
    AndroidCreateCheerCardNativeScreen("AndroidCreateCheerCardNativeScreen"),

    AndroidTrackingSpectatorGuideScreen("AndroidTrackingSpectatorGuideScreen"),
    /**
     * The reported value is in mixed case, unlike the upper-case segment of the constant name, so
     * dashboards show the value and not the constant.
     */
    AndroidNEWBALANCESTOREScreen("AndroidNewBalanceStoreScreen"),
    /**
     * Same pattern as above: the value is reported as RunnerPhoto in mixed case.
     */
    AndroidRUNNERPHOTOScreen("AndroidRunnerPhotoScreen"),
    AndroidAbottDashScreen("AndroidAbottDashScreen"),
    /**
     * Reported with underscores between words, unlike the camel-case constant name.
     */
    AndroidEventsRaceDayScreen("Android_Events_Race_Day_Screen"),
    /**
     * The value is in mixed case and adds a "Screen" suffix that the constant name lacks.
     */
    AndroidCELEBRATETHISRUN("AndroidCelebrateThisRunScreen"),
    AndroidFaqScreen("AndroidFaqScreen"),
    AndroidSearchRunnerScreen("AndroidSearchRunnerScreen"),
    AndroidSearchRunnerMeScreen("AndroidSearchRunnerMeScreen"),
    AndroidTrackingSplitDetailsScreen("AndroidTrackingSplitDetailsScreen"),
    AndroidSplitDetailsSplitsListScreen("AndroidSplitDetailsSplitsListScreen"),
    AndroidMotivationalMessageScreen("AndroidMotivationalMessageScreen"),
    AndroidVictoryClickScreen("AndroidVictoryClickScreen"),
    AndroidSplitsDetailsScreen("AndroidSplitsDetailsScreen"),
    AndroidTrackingEstimationMapScreen("AndroidTrackingEstimationMapScreen"),
    AndroidCurrentResultsScreen("AndroidCurrentResultsScreen"),
    AndroidCurrentResultsSearchScreen("AndroidCurrentResultsSearchScreen"),
    /**
     * The "A_" prefix makes this value 35 characters; spelled with "Android" like the constant, it
     * would be 40, the most Firebase allows for an event name.
     */
    AndroidCurrentResultsSearchDetailsScreen("A_CurrentResultsSearchDetailsScreen"),
    AndroidPastResultsScreen("AndroidPastResultsScreen"),
    AndroidVirtualRunLoginScreen("AndroidVirtualRunLoginScreen"),
    AndroidLeaderboardScreen("AndroidLeaderboardScreen"),
    AndroidRecordsScreen("AndroidRecordsScreen"),
    AndroidSelfieFramesScreen("AndroidSelfieFramesScreen"),
    AndroidCameraPreviewScreen("AndroidCameraPreviewScreen"),
    AndroidCameraFinalScreen("AndroidCameraFinalScreen"),
    AndroidSelfieScreen("AndroidSelfieScreen"),
    AndroidLandingRunnerSpectatorScreen("AndroidLandingRunnerSpectatorScreen"),
    AndroidLandingCountdownWidgetsScreen("AndroidLandingCountdownWidgetsScreen"),
    AndroidLandingQuickLinksScreen("AndroidLandingQuickLinksScreen"),
    AndroidLandingInformationScreen("AndroidLandingInformationScreen"),
    AndroidLandingScreen("AndroidLandingScreen"),
    AndroidSocialMainScreen("AndroidSocialMainScreen"),
    AndroidSocialInstagramScreen("AndroidSocialInstagramScreen"),
    AndroidSocialFacebookScreen("AndroidSocialFacebookScreen"),
    AndroidSocialTwitterScreen("AndroidSocialTwitterScreen"),
    AndroidSocialFacebookLoginScreen("AndroidSocialFacebookLoginScreen"),
    AndroidARBibScreen("AndroidARBibScreen"),
    AndroidARErrorScreen("AndroidARErrorScreen"),
    AndroidARBibVideoScreen("AndroidARBibVideoScreen"),
    AndroidARMedalScreen("AndroidARMedalScreen"),
    AndroidGalleryScreen("AndroidGalleryScreen"),
    AndroidGalleryFullScreen("AndroidGalleryFullScreen"),
    /**
     * The value adds "Module", so searching analytics data for the constant name will not find it.
     */
    AndroidRaceHighlightScreen("AndroidRaceHighlightModuleScreen"),
    AndroidRaceReadyPostRaceScreen("AndroidRaceReadyPostRaceScreen"),
    AndroidRaceReadyMainScreen("AndroidRaceReadyMainScreen"),
    AndroidRaceReadyStarLineDetailScreen("AndroidRaceReadyStarLineDetailScreen"),
    /**
     * The constant itself uses the short "A" prefix, and its value matches it exactly.
     */
    ARaceReadyStarLineSelectionScreen("ARaceReadyStarLineSelectionScreen"),
    AndroidRaceReadyCheckListMainScreen("AndroidRaceReadyCheckListMainScreen"),
    AndroidRaceReadyWatchLiveMainScreen("AndroidRaceReadyWatchLiveMainScreen"),
    AndroidRaceReadyInfoMainScreen("AndroidRaceReadyInfoMainScreen"),
    AndroidRaceReadyWeatherScreen("AndroidRaceReadyWeatherScreen"),
    AndroidCourseMapsScreen("AndroidCourseMapsScreen"),
    AndroidLiveBroadcastScreen("AndroidLiveBroadcastScreen"),
    AndroidPlacesOfInterestScreen("AndroidPlacesOfInterestScreen"),
    AndroidAboutScreen("AndroidAboutScreen"),
    AndroidSOSContactScreen("AndroidSOSContactScreen"),
    AndroidCharityScreen("AndroidCharityScreen"),
    AndroidShareBibScreen("AndroidShareBibScreen"),
    AndroidMakeyourBibTemplateScreen("AndroidMakeyourBibTemplateScreen"),
    AndroidMakeyourBibShareScreen("AndroidMakeyourBibShareScreen"),
    /**
     * The value starts with "A_" instead of "Android" and is 34 characters long, against 39 for
     * the constant name.
     */
    AndroidMyRaceDetailsVRPRSelectionScreen("A_MyRaceDetailsVRPRSelectionScreen"),
    AndroidMyVirtualRunLoginScreen("AndroidMyVirtualRunLoginScreen"),
    AndroidMyVirtualRunStravaScreen("AndroidMyVirtualRunStravaScreen"),
    AndroidMyVirtualRunProfileScreen("AndroidMyVirtualRunProfileScreen"),
    /**
     * Both the constant and its value use underscores, in the same style as the value of
     * AndroidEventsRaceDayScreen.
     */
    Android_Profile_Screen("Android_Profile_Screen"),
    AndroidSponsorsMainScreen("AndroidSponsorsMainScreen"),
    AndroidSponsorsSponsorsListScreen("AndroidSponsorsSponsorsListScreen"),
    AndroidSponsorsPartnersListScreen("AndroidSponsorsPartnersListScreen"),
    AndroidPlayYourRunShareScreen("AndroidPlayYourRunShareScreen"),
    AndroidSettingScreen("AndroidSettingScreen"),
    AndroidRaceAmbassadorScreen("AndroidRaceAmbassadorScreen"),
    AndroidSpectatorCornerScreen("AndroidSpectatorCornerScreen"),
    AndroidEmojiScreen("AndroidEmojiScreen"),
    AndroidVirtualRunScreen("AndroidVirtualRunScreen"),
    AndroidLoginScreen("AndroidLoginScreen"),
    AndroidClearRunScreen("AndroidClearRunScreen"),
    AndroidVRProfileScreen("AndroidVRProfileScreen"),
    AndroidVRProfileMedalScreen("AndroidVRProfileMedalScreen"),
    /**
     * Reported with "A_" at 35 characters, where the constant name would be exactly 40.
     */
    AndroidVRProfileDigitalCertificateScreen("A_VRProfileDigitalCertificateScreen"),
    /**
     * Neither the constant nor its value ends in "Screen", yet as an AnalyticScreens entry it can
     * only be reported through trackScreen, as a screen.
     */
    AndroidProfileVictoryClick("AndroidProfileVictoryClick"),
    /**
     * The "A_" prefix gives 31 characters, against 36 for the constant name.
     */
    AndroidVirtualRunHalfwaySelfieScreen("A_VirtualRunHalfwaySelfieScreen"),
    AndroidTrackingDigitalCertificateScreen("AndroidTrackingDigitalCertificateScreen"),
    AndroidTrackingDigitalMedalClickScreen("AndroidTrackingDigitalMedalClickScreen"),
    AndroidPracticeRunScreen("AndroidPracticeRunScreen"),
    AndroidPracticeProfileScreen("AndroidPracticeProfileScreen"),
    AndroidPracticeRunSelfieScreen("AndroidPracticeRunSelfieScreen"),
    AndroidTuneInLiveScreen("AndroidTuneInLiveScreen"),
    AndroidTuneInLiveProRaceScreen("AndroidTuneInLiveProRaceScreen"),
    AndroidTuneInLiveCourseCameraScreen("AndroidTuneInLiveCourseCameraScreen"),
    AndroidVRRatingScreen("AndroidVRRatingScreen"),
    AndroidSurveyStartScreen("AndroidSurveyStartScreen"),
    AndroidSurveyCompletedScreen("AndroidSurveyCompletedScreen"),
    AndroidWatchtheRaceScreen("AndroidWatchtheRaceScreen"),
    AndroidTrackingPhotosScreen("AndroidTrackingPhotosScreen"),
    AndroidSupporterLoginScreen("AndroidSupporterLoginScreen"),
    AndroidSupporterMessageScreen("AndroidSupporterMessageScreen"),
    AndroidSupporterSelectionScreen("AndroidSupporterSelectionScreen")
}
