/*
 * Pairs every constant with a fixed string held in eventName, so calling code can pick a typed
 * constant and read the exact text from it instead of spelling the text by hand. Each constant is
 * built once through the single-argument constructor, and nothing in the enum reads, formats or
 * sends these strings. The string usually repeats the constant's name, but some entries differ in
 * letter case, prefix or wording, so eventName, not name, is the value to rely on. Declaration
 * order fixes each constant's ordinal and the order values() returns.
 */
package com.brimeria.marathon2014.common.utils

/**
 * Enum constants are singletons, so eventName being a var means an assignment changes the string
 * for that constant across the whole process for the rest of its run, not only for one caller.
 * Kotlin's valueOf resolves by constant name, never by eventName, so a lookup from a stored string
 * works only where the two match. For example, valueOf("A_CelebrateThisRunCheerOnThisRunClick")
 * throws IllegalArgumentException, while a search of values() by eventName finds
 * AndroidCelebrateThisRunCheerOnThisRunClick. Reordering existing entries shifts their ordinals,
 * which matters wherever ordinal is stored or compared.
 */
enum class AnalyticEvents(var eventName: String) {

    AndroidEmojiShareClickButton("AndroidEmojiShareClickButton"),
    AndroidEmojiDeleteBUtton("AndroidEmojiDeleteBUtton"),
    AndroidEmojiSearch("AndroidEmojiSearch"),
    AndroidEmojiVoiceSearch("AndroidEmojiVoiceSearch"),
    AndroidEmojiDoneButton("AndroidEmojiDoneButton"),
    AndroidCreateEmojiClick("AndroidCreateEmojiClick"),
    AndroidTrackingSplitDetailsSpectator("AndroidTrackingSplitDetailsSpectator"),
    AndroidTrackSplitDetailsSpectatorShare("AndroidTrackSplitDetailsSpectatorShare"),
    AndroidExperiencefloorMap("AndroidExperiencefloorMap"),
    /**
     * Here the middle word of the string is in mixed case while the constant name spells it in
     * capitals, so name and eventName differ and a case-sensitive comparison between them fails.
     */
    AndroidNEWBALANCESTOREbutton("AndroidNewBalanceStorebutton"),
    /**
     * The string is "AndroidRunnerPhotobutton" while the constant writes RUNNERPHOTO in capitals.
     * Only eventName gives the spelling that callers receive.
     */
    AndroidRUNNERPHOTObutton("AndroidRunnerPhotobutton"),
    AndroidTermsPrivacyClick("AndroidTermsPrivacyClick"),
    AndroidDonateClick("AndroidDonateClick"),
    AndroidVirtualRaceCmsClick("AndroidVirtualRaceCmsClick"),
    AndroidAbottDashbutton("AndroidAbottDashbutton"),
    AndroidTrackingRunnerToggleClick("AndroidTrackingRunnerToggleClick"),
    AndroidTrackingClubToggleClick("AndroidTrackingClubToggleClick"),
    AndroidTrackingItoToggleClick("AndroidTrackingItoToggleClick"),
    AndroidTrackingCharityToggleClick("AndroidTrackingCharityToggleClick"),
    AndroidEventsRaceDayClick("AndroidEventsRaceDayClick"),
    AndroidAboutClick("AndroidAboutClick"),
    AndroidFaqClick("AndroidFaqClick"),
    AndroidCelebrateThisRunSelfieClick("AndroidCelebrateThisRunSelfieClick"),
    AndroidCelebrateThisRunARMedalClick("AndroidCelebrateThisRunARMedalClick"),
    /**
     * The string starts with "A_" rather than "Android", unlike the constant name and its
     * neighbours. A filter on the "Android" prefix applied to eventName values would skip this
     * entry.
     */
    AndroidCelebrateThisRunCheerOnThisRunClick("A_CelebrateThisRunCheerOnThisRunClick"),
    AndroidAboutContactNumber("AndroidAboutContactNumber"),
    /**
     * These five ONMAP entries parallel the AndroidCourseCamera entries further down, which carry
     * different strings and also include a TimesSquare entry that this group lacks. Use the group
     * that matches the screen being recorded, because the two sets produce different strings.
     */
    AndroidONMAPCourseCameraStart("AndroidONMAPCourseCameraStart"),
    AndroidONMAPCourseCameraBrooklyn("AndroidONMAPCourseCameraBrooklyn"),
    AndroidONMAPCourseCameraManhattan("AndroidONMAPCourseCameraManhattan"),
    AndroidONMAPCourseCameraBronx("AndroidONMAPCourseCameraBronx"),
    AndroidONMAPCourseCameraFinish("AndroidONMAPCourseCameraFinish"),
    /**
     * Same split as the course camera entries: the AndroidProRaceLive entries lower in the enum
     * carry strings without "ONMAP", so the two groups never share a value.
     */
    AndroidONMAPProRaceLiveWcMen("AndroidONMAPProRaceLiveWcMen"),
    AndroidONMAPProRaceLiveWcWomen("AndroidONMAPProRaceLiveWcWomen"),
    AndroidONMAPProRaceLiveWomenOpen("AndroidONMAPProRaceLiveWomenOpen"),
    AndroidONMAPProRaceLiveMenOpen("AndroidONMAPProRaceLiveMenOpen"),
    AndroidMapMenu("AndroidMapMenu"),
    AndroidSelfieMenu("AndroidSelfieMenu"),
    AndroidDynamicLinkReceived("AndroidDynamicLinkReceived"),
    AndroidLeaderboardAddToTracking("AndroidLeaderboardAddToTracking"),
    AndroidLeaderboardSeekbarClick("AndroidLeaderboardSeekbarClick"),
    AndroidSOSSkip("AndroidSOSSkip"),
    AndroidSOSEmergency("AndroidSOSEmergency"),
    AndroidSOSHelpLine("AndroidSOSHelpLine"),
    AndroidSOSDeleteContact("AndroidSOSDeleteContact"),
    AndroidSOSSave("AndroidSOSSave"),
    AndroidSOSOpenContact("AndroidSOSOpenContact"),
    AndroidSOSEdit("AndroidSOSEdit"),
    AndroidResultSearch("AndroidResultSearch"),
    AndroidResultVoiceSearch("AndroidResultVoiceSearch"),
    AndroidVirtualRunLoginButton("AndroidVirtualRunLoginButton"),
    AndroidSelfieShare("AndroidSelfieShare"),
    AndroidSelfieFramesSlideUp("AndroidSelfieFramesSlideUp"),
    AndroidSelfieFramesSlideDown("AndroidSelfieFramesSlideDown"),
    /**
     * The string writes "Slideshare" with a lower-case s, while the constant has SlideShare. The
     * two therefore differ only in that letter.
     */
    AndroidSelfieSlideShareButton("AndroidSelfieSlideshareButton"),
    AndroidPRHalfwaySelfieButton("AndroidPRHalfwaySelfieButton"),
    AndroidPRHAlfwaySelfieDownloadButton("AndroidPRHAlfwaySelfieDownloadButton"),
    AndroidVRHalfwayselfieShareBUtton("AndroidVRHalfwayselfieShareBUtton"),
    AndroidVRHalfwaySelfieDownloadButton("AndroidVRHalfwaySelfieDownloadButton"),
    AndroidSustainabilitySurveyMenu("AndroidSustainabilitySurveyMenu"),
    AndroidGetStartedSurveyClick("AndroidGetStartedSurveyClick"),
    AndroidSurveyNextClick("AndroidSurveyNextClick"),
    AndroidSurveyDonateClick("AndroidSurveyDonateClick"),
    AndroidSurveyLearnMoreClick("AndroidSurveyLearnMoreClick"),
    AndroidCharityDonate("AndroidCharityDonate"),
    AndroidCharityDropdownClick("AndroidCharityDropdownClick"),
    AndroidSocialChicagoFacebookButton("AndroidSocialChicagoFacebookButton"),
    AndroidSocialChicagotwitterButton("AndroidSocialChicagotwitterButton"),
    AndroidSocialChicagoInstagramButton("AndroidSocialChicagoInstagramButton"),
    AndroidSocialChicagoFacebookFeedButton("AndroidSocialChicagoFacebookFeedButton"),
    AndroidSocialChicagoTwitterFeedButton("AndroidSocialChicagoTwitterFeedButton"),
    AndroidSocialFacebookScribble("AndroidSocialFacebookScribble"),
    AndroidSocialShareBibButton("AndroidSocialShareBibButton"),
    AndroidSocialSharePhotoLibraryPic("AndroidSocialSharePhotoLibraryPic"),
    AndroidSocialShareCameraPic("AndroidSocialShareCameraPic"),
    AndroidMakeyourBibSharebutton("AndroidMakeyourBibSharebutton"),
    AndroidPartnersItemClick("AndroidPartnersItemClick"),
    AndroidSettingsChangeThemeON("AndroidSettingsChangeThemeON"),
    AndroidSettingsChangeThemeOFF("AndroidSettingsChangeThemeOFF"),
    AndroidSettingsKm("AndroidSettingsKm"),
    AndroidSettingsMile("AndroidSettingsMile"),
    AndroidSettingsChangeLanguage("AndroidSettingsChangeLanguage"),
    AndroidSettingsChangeTimer("AndroidSettingsChangeTimer"),
    AndroidSettingsChangeQuickLinks("AndroidSettingsChangeQuickLinks"),
    AndroidSettingsFunFactONClick("AndroidSettingsFunFactONClick"),
    AndroidSettingsFunFactOFFClick("AndroidSettingsFunFactOFFClick"),
    /**
     * AndroidPushNotificationON and AndroidPushNotificationOFF further down are separate constants
     * with separate strings. Pick this pair or that one deliberately, since they never resolve to
     * the same text.
     */
    AndroidSettingsPushNotificationON("AndroidSettingsPushNotificationON"),
    AndroidSettingsPushNotificationOFF("AndroidSettingsPushNotificationOFF"),
    AndroidSettingsVirtualSupporterClick("AndroidSettingsVirtualSupporterClick"),
    AndroidPhysicalRunnerGpsLocationTracking("AndroidPhysicalRunnerGpsLocationTracking"),
    /**
     * The AndroidLiveLocationToggleOn and Off entries in the supporter group have their own
     * strings without "VR". Each toggle direction is its own constant rather than a flag on one
     * constant.
     */
    AndroidVRLiveLocationToggleOn("AndroidVRLiveLocationToggleOn"),
    AndroidVRLiveLocationToggleOff("AndroidVRLiveLocationToggleOff"),
    /**
     * These three AndroidVRShareLiveLoc entries and the later AndroidVRShareLiveLocation entries
     * are distinct constants with distinct strings. In both sets the delete entry is spelled
     * "SupportDelete" without "er", and the name and string agree on that.
     */
    AndroidVRShareLiveLocSupporterAdded("AndroidVRShareLiveLocSupporterAdded"),
    AndroidVRShareLiveLocSupporterEdit("AndroidVRShareLiveLocSupporterEdit"),
    AndroidVRShareLiveLocSupportDelete("AndroidVRShareLiveLocSupportDelete"),
    AndroidPhysicalRunnerSelectionEventInfo("AndroidPhysicalRunnerSelectionEventInfo"),
    AndroidCourseMapHotspot("AndroidCourseMapHotspot"),
    AndroidRaceAmbassadorsPhotos("AndroidRaceAmbassadorsPhotos"),
    AndroidRaceAmbassadorsMap("AndroidRaceAmbassadorsMap"),
    AndroidCheerCardShareButton("AndroidCheerCardShareButton"),
    AndroidCheerCardGoToHomeButton("AndroidCheerCardGoToHomeButton"),
    AndroidCheerCardCreateNativeScreenShare("AndroidCheerCardCreateNativeScreenShare"),
    ACheerCardCreateNativeCreateAnotherCard("ACheerCardCreateNativeCreateAnotherCard"),
    AndroidCheerCardCreateScreenEditName("AndroidCheerCardCreateScreenEditName"),
    AndroidCheerCardCreateEditRunnerName("AndroidCheerCardCreateEditRunnerName"),
    AndroidCheerCardCreateScreenAddSticker("AndroidCheerCardCreateScreenAddSticker"),
    AndroidCheerCardCreateSaveCardButton("AndroidCheerCardCreateSaveCardButton"),
    AndroidCheerCardCreateScreenOpenGallery("AndroidCheerCardCreateScreenOpenGallery"),
    AndroidAboutDataProtectionPolicy("AndroidAboutDataProtectionPolicy"),
    AndroidAboutThirdPartyPolicy("AndroidAboutThirdPartyPolicy"),
    AndroidAboutTermsOfUse("AndroidAboutTermsOfUse"),
    AndroidTrackingSearch("AndroidTrackingSearch"),
    AndroidTrackingMeSearch("AndroidTrackingMeSearch"),
    AndroidTrackingVoiceButton("AndroidTrackingVoiceButton"),
    AndroidTrackingMeVoiceButton("AndroidTrackingMeVoiceButton"),
    AndroidTrackingAddRunner("AndroidTrackingAddRunner"),
    AndroidTrackingMeAddRunner("AndroidTrackingMeAddRunner"),
    AndroidTrackingCreateEmoji("AndroidTrackingCreateEmoji"),
    /**
     * AndroidTrackingDelete and AndroidTrackingBringToTop have separate counterparts ending in
     * "Button" further down, and each of the four strings is distinct.
     */
    AndroidTrackingDelete("AndroidTrackingDelete"),
    AndroidTrackingBringToTop("AndroidTrackingBringToTop"),
    AndroidTrackingOpenMap("AndroidTrackingOpenMap"),
    AndroidTrackingAddRunnerDynamicLink("AndroidTrackingAddRunnerDynamicLink"),
    /**
     * The constant says "Splits" but the string says "Split", so name and eventName differ by one
     * letter.
     */
    ATrackingSplitsDetailsSplitTableOpen("ATrackingSplitDetailsSplitTableOpen"),
    /**
     * AndroidTrackingSplitsDetailsShareBib and AndroidTrackingSplitDetailsShareBIB lower down have
     * different names and strings. This one has "Splits" and "Bib", the other "Split" and "BIB".
     */
    AndroidTrackingSplitsDetailsShareBib("AndroidTrackingSplitsDetailsShareBib"),
    ATrackingSplitsDetailsMotivationalMsg("ATrackingSplitsDetailsMotivationalMsg"),
    AndroidTrackingSplitsDetailsVictoryClick("AndroidTrackingSplitsDetailsVictoryClick"),
    /**
     * Three share-result constants exist with different strings: this one,
     * AndroidTrackingSplitDetailShareResult and AndroidTrackingSplitDetailsShareResults. They
     * differ by "Detail" versus "Details" and by the trailing s.
     */
    AndroidTrackingShareResultButton("AndroidTrackingShareResultButton"),
    AndroidTrackingViewPhotos("AndroidTrackingViewPhotos"),
    AndroidTrackingSplitDetailsMap("AndroidTrackingSplitDetailsMap"),
    AndroidTrackingSplitDetailsCheerCard("AndroidTrackingSplitDetailsCheerCard"),
    AndroidTrackSplitDetailsShareRunner("AndroidTrackSplitDetailsShareRunner"),
    AndroidTrackingSplitDetailShareResult("AndroidTrackingSplitDetailShareResult"),
    AndroidTrackingNotYouClick("AndroidTrackingNotYouClick"),
    AndroidTrackingdoneClick("AndroidTrackingdoneClick"),
    AndroidTrackingBuyPhotosClick("AndroidTrackingBuyPhotosClick"),
    AndroidTrackingFavouriteButton("AndroidTrackingFavouriteButton"),
    ATrackingMapsTrackAddRunnerDeepLink("ATrackingMapsTrackAddRunnerDeepLink"),
    AndroidTrackingBringToTopButton("AndroidTrackingBringToTopButton"),
    AndroidTrackingDeleteButton("AndroidTrackingDeleteButton"),
    AndroidTrackingMapButton("AndroidTrackingMapButton"),
    AndroidTrackingCompareToggleON("AndroidTrackingCompareToggleON"),
    AndroidTrackingCompareToggleOFF("AndroidTrackingCompareToggleOFF"),
    AndroidSplitDetailsRefresh("AndroidSplitDetailsRefresh"),
    AndroidTrackingSplitDetailsShareResults("AndroidTrackingSplitDetailsShareResults"),
    ATrackingSplitDetailShareCertificate("ATrackingSplitDetailShareCertificate"),
    AndroidTrackingSplitDetailsShareBIB("AndroidTrackingSplitDetailsShareBIB"),
    AndroidTrackingDigitalCertificateShare("AndroidTrackingDigitalCertificateShare"),
    AndroidTrackingDigitalMedalShareButton("AndroidTrackingDigitalMedalShareButton"),
    AndroidTrackDigitalMedalGoToAppButton("AndroidTrackDigitalMedalGoToAppButton"),
    AndroidRunnerButton("AndroidRunnerButton"),
    AndroidSpectatorButton("AndroidSpectatorButton"),
    AndroidRunnerSpectatorNextButton("AndroidRunnerSpectatorNextButton"),
    AndroidQuickLinkNextButton("AndroidQuickLinkNextButton"),
    AndroidOpinonPollClick("AndroidOpinonPollClick"),
    AndroidGalleryButtonclick("AndroidGalleryButtonclick"),
    AndroidCheerCardNativeButtonClick("AndroidCheerCardNativeButtonClick"),
    /**
     * The string uses "Navigation" where the constant says "Spectator". A search of recorded
     * strings for the constant name finds nothing, and the string is the one to search for.
     */
    AndroidSpectatorMakeYourBibButton("AndroidNavigationMakeYourBibButton"),
    AProfileDigitalCertificateShareButton("AProfileDigitalCertificateShareButton"),
    /**
     * The digit is part of both the name and the string. Nothing in this enum maps a slot number
     * to a constant, so each caller picks the entry for its position.
     */
    AndroidLandingQuickLink1Button("AndroidLandingQuickLink1Button"),
    AndroidLandingQuickLink2Button("AndroidLandingQuickLink2Button"),
    AndroidLandingQuickLink3Button("AndroidLandingQuickLink3Button"),
    AndroidWidget1Button("AndroidWidget1Button"),
    AndroidWidget2Button("AndroidWidget2Button"),
    AndroidWidget3Button("AndroidWidget3Button"),
    AndroidWidget4Button("AndroidWidget4Button"),
    AndroidQuicklinkSkipToHome("AndroidQuicklinkSkipToHome"),
    AndroidQuicklinkCustomiseLaterButton("AndroidQuicklinkCustomiseLaterButton"),
    AndroidLandingSkipButton("AndroidLandingSkipButton"),
    AndroidLandingTimerLongClick("AndroidLandingTimerLongClick"),
    AndroidLandingQuickLinksLongClick("AndroidLandingQuickLinksLongClick"),
    AndroidPushNotificationON("AndroidPushNotificationON"),
    AndroidPushNotificationOFF("AndroidPushNotificationOFF"),
    /**
     * AndroidVictoryClicksharebutton further down differs from this entry only in letter case, in
     * both name and string. Any comparison that ignores case cannot tell the two apart.
     */
    AndroidVictoryClickShareButton("AndroidVictoryClickShareButton"),
    AndroidFinishLineSelfieShareButton("AndroidFinishLineSelfieShareButton"),
    AndroidVictoryClickDownloadButton("AndroidVictoryClickDownloadButton"),
    AndroidSelfieDownloadButton("AndroidSelfieDownloadButton"),
    AndroidMyRunVictoryClickShareBUtton("AndroidMyRunVictoryClickShareBUtton"),
    AndroidMyRunVictoryClickDownloadButton("AndroidMyRunVictoryClickDownloadButton"),
    /**
     * The string ends in "BUtton" with a capital U, while the constant ends in "Button". Only
     * eventName reproduces the spelling that is actually emitted.
     */
    AndroidFinishLineSelfieDownloadButton("AndroidFinishLineSelfieDownloadBUtton"),
    AndroidAboutFeedBack("AndroidAboutFeedBack"),
    AndroidAboutRateAndReview("AndroidAboutRateAndReview"),
    AndroidAboutShareButton("AndroidAboutShareButton"),
    AndroidAboutMarathonPageLink("AndroidAboutMarathonPageLink"),
    AndroidAboutPrivacyPolicy("AndroidAboutPrivacyPolicy"),
    AndroidLandingSelectionTermsOfUse("AndroidLandingSelectionTermsOfUse"),
    AndroidLandingSelectionPrivacyPolicy("AndroidLandingSelectionPrivacyPolicy"),

    /**
     * The next fourteen entries form one group, and in each of them the string matches the
     * constant name exactly. Only the last few drop "My" from their prefix, and they do so in both
     * name and string.
     */
    AndroidMyStravaRunMenuClick("AndroidMyStravaRunMenuClick"),
    AndroidMyStravaRunDisclaimer("AndroidMyStravaRunDisclaimer"),
    AndroidMyStravaRunLogin("AndroidMyStravaRunLogin"),
    AndroidMyStravaRunSkipStrava("AndroidMyStravaRunSkipStrava"),
    AndroidMyStravaRunLogout("AndroidMyStravaRunLogout"),
    AndroidMyStravaRunRegister("AndroidMyStravaRunRegister"),
    AndroidMyStravaRunDeregister("AndroidMyStravaRunDeregister"),
    AndroidStravaRunShowDigitalCertificate("AndroidStravaRunShowDigitalCertificate"),
    AndroidStravaRunDigitalCertificateShare("AndroidStravaRunDigitalCertificateShare"),
    AndroidMyStravaRunShareProfileButton("AndroidMyStravaRunShareProfileButton"),
    AndroidMyStravaRunVictoryClick("AndroidMyStravaRunVictoryClick"),
    AndroidMyStravaRunShowMedal("AndroidMyStravaRunShowMedal"),
    AndroidMyStravaRunMedalShareButton("AndroidMyStravaRunMedalShareButton"),
    AndroidMyStravaRunMedalVisitLinkButton("AndroidMyStravaRunMedalVisitLinkButton"),

    /**
     * A separate group whose strings all match their constant names. "StarLine" appears in both
     * forms, so a search for "StartLine" finds neither.
     */
    AndroidRaceReadyOpenWeather("AndroidRaceReadyOpenWeather"),
    AndroidRaceReadyOpenLostNFound("AndroidRaceReadyOpenLostNFound"),
    AndroidRaceReadyStarLineGetDirections("AndroidRaceReadyStarLineGetDirections"),
    AndroidRaceReadyStarLineDetailsListItem("AndroidRaceReadyStarLineDetailsListItem"),
    AndroidRaceReadyCheckListSaveItem("AndroidRaceReadyCheckListSaveItem"),
    AndroidRaceReadyCheckListAddButtonclick("AndroidRaceReadyCheckListAddButtonclick"),
    AndroidRaceReadyCheckListUpdateItem("AndroidRaceReadyCheckListUpdateItem"),
    AndroidRaceReadyCheckListDeleteItem("AndroidRaceReadyCheckListDeleteItem"),
    AndroidARMedalShare("AndroidARMedalShare"),
    AndroidARMedalDownload("AndroidARMedalDownload"),
    AndroidGalleryVideoSelection("AndroidGalleryVideoSelection"),
    AndroidPlayYourRunShareVideoButton("AndroidPlayYourRunShareVideoButton"),

    /**
     * AndroidVirtualRunLogoutButton, AndroidVirtualRunphyLogoutButton,
     * AndroidPhysicalRunLogoutButton and AndroidPracticeRunLogoutButton in this block are four
     * distinct constants with four distinct strings.
     */
    AndroidVirtualRunRequestForOTP("AndroidVirtualRunRequestForOTP"),
    AndroidVirtualRunResendOTP("AndroidVirtualRunResendOTP"),
    AndroidMYRUNLOGINButton("AndroidMYRUNLOGINButton"),
    AndroidVRShareLiveLocationSupporterAdded("AndroidVRShareLiveLocationSupporterAdded"),
    AndroidVRShareLiveLocationSupporterEdit("AndroidVRShareLiveLocationSupporterEdit"),
    AndroidVRShareLiveLocationSupportDelete("AndroidVRShareLiveLocationSupportDelete"),
    AndroidVRSupporterReadLiveLocationData("AndroidVRSupporterReadLiveLocationData"),
    /**
     * The string, "AndroidVirtualRunProfileGetStartedButton", shares no wording with the
     * constant's RaceNow. A search by either text misses the other.
     */
    AndroidProfileRaceNowButton("AndroidVirtualRunProfileGetStartedButton"),
    AndroidVirtualRunStartButton("AndroidVirtualRunStartButton"),
    AndroidVirtualRunPauseButton("AndroidVirtualRunPauseButton"),
    AndroidVirtualRunRestartButton("AndroidVirtualRunRestartButton"),
    AndroidMyRaceDetailVirtualRunButton("AndroidMyRaceDetailVirtualRunButton"),
    AndroidMyRaceDetailPracticeRunButton("AndroidMyRaceDetailPracticeRunButton"),
    AndroidMyRaceDetailShareLiveLocation("AndroidMyRaceDetailShareLiveLocation"),
    AndroidVirtualRunphyLogoutButton("AndroidVirtualRunphyLogoutButton"),
    AndroidPhysicalRunLogoutButton("AndroidPhysicalRunLogoutButton"),
    AndroidphyrunnerLiveLocclick("AndroidphyrunnerLiveLocclick"),
    AndroidPhysicalRunnerLiveLocTrackToggle("AndroidPhysicalRunnerLiveLocTrackToggle"),
    /**
     * The constant begins with a bare "A" while the string spells out "Android". Reversing the
     * lookup from the string therefore needs eventName, not valueOf.
     */
    APhysicalRunnerMyResultButton("AndroidPhysicalRunnerMyResultButton"),
    AndroidVirtualRunResumeButton("AndroidVirtualRunResumeButton"),
    AndroidVirtualRunLogoutButton("AndroidVirtualRunLogoutButton"),
    AndroidVirtualRunEndButton("AndroidVirtualRunEndButton"),
    AndroidVirtualRunAudioSwitchOn("AndroidVirtualRunAudioSwitchOn"),
    AndroidVirtualRunAudioSwitchOff("AndroidVirtualRunAudioSwitchOff"),
    AndroidVRProfileDigitalCertificateButton("AndroidVRProfileDigitalCertificateButton"),
    AndroidVRProfileMedalButton("AndroidVRProfileMedalButton"),
    AndroidVRProfileWatchThisVideo("AndroidVRProfileWatchThisVideo"),
    AndroidProfileVictoryClickButton("AndroidProfileVictoryClickButton"),
    AndroidVirtualRunHalfwaySelfieButton("AndroidVirtualRunHalfwaySelfieButton"),
    AndroidProfileBallotButton("AndroidProfileBallotButton"),
    AndroidProfilePhotosButton("AndroidProfilePhotosButton"),
    AndroidVRProfileDigitalCertificateShare("AndroidVRProfileDigitalCertificateShare"),
    AndroidVRFinishUploadAlternativeTime("AndroidVRFinishUploadAlternativeTime"),
    AndroidVirtualRunProfileViewTipsButton("AndroidVirtualRunProfileViewTipsButton"),
    AndroidVRProfileMedalShareButton("AndroidVRProfileMedalShareButton"),
    AndroidVRProfileMedalGoToAppButton("AndroidVRProfileMedalGoToAppButton"),
    AndroidVictoryClicksharebutton("AndroidVictoryClicksharebutton"),
    AndroidProfileStartNewRunButton("AndroidProfileStartNewRunButton"),
    AndroidPracticeRunLogoutButton("AndroidPracticeRunLogoutButton"),
    AndroidPracticeRunStartButton("AndroidPracticeRunStartButton"),
    AndroidPracticeRunPauseButton("AndroidPracticeRunPauseButton"),
    AndroidPracticeRunResumeButton("AndroidPracticeRunResumeButton"),
    AndroidPracticeRunEndButton("AndroidPracticeRunEndButton"),
    AndroidPracticeRunSelfieButton("AndroidPracticeRunSelfieButton"),
    AndroidPRFeedbackSubmitButton("AndroidPRFeedbackSubmitButton"),
    AndroidPracticeRunViewTopTipsClick("AndroidPracticeRunViewTopTipsClick"),
    AndroidPracticeRunAudioSwitchOn("AndroidPracticeRunAudioSwitchOn"),
    AndroidPracticeRunAudioSwitchOff("AndroidPracticeRunAudioSwitchOff"),

    /**
     * Supporter-side entries. The live location toggles here have no "VR" in their strings and
     * stay separate from the AndroidVRLiveLocationToggle pair above.
     */
    AndroidSupporterLOGINButton("AndroidSupporterLOGINButton"),
    AndroidSupporterReqOTPButton("AndroidSupporterReqOTPButton"),
    AndroidSupporterResendOTPClick("AndroidSupporterResendOTPClick"),
    AndroidLiveLocationToggleOn("AndroidLiveLocationToggleOn"),
    AndroidLiveLocationToggleOff("AndroidLiveLocationToggleOff"),
    AndroidSupporterLogoutButton("AndroidSupporterLogoutButton"),

    /**
     * AndroidLandingPolicyAcceptButtonLink and AndroidLandingPolicyAcceptButton differ only by the
     * "Link" suffix, and their strings follow the same pattern.
     */
    AndroidLandingPolicyAcceptButtonLink("AndroidLandingPolicyAcceptButtonLink"),
    AndroidLandingPolicyAcceptButton("AndroidLandingPolicyAcceptButton"),
    AndroidCourseCameraStart("AndroidCourseCameraStart"),
    AndroidCourseCameraTimesSquare("AndroidCourseCameraTimesSquare"),
    AndroidCourseCameraBrooklyn("AndroidCourseCameraBrooklyn"),
    AndroidCourseCameraManhattan("AndroidCourseCameraManhattan"),
    AndroidCourseCameraBronx("AndroidCourseCameraBronx"),
    AndroidCourseCameraFinish("AndroidCourseCameraFinish"),
    AndroidProRaceLiveWcMen("AndroidProRaceLiveWcMen"),
    AndroidProRaceLiveWcWomen("AndroidProRaceLiveWcWomen"),
    AndroidProRaceLiveWomenOpen("AndroidProRaceLiveWomenOpen"),
    AndroidProRaceLiveMenOpen("AndroidProRaceLiveMenOpen"),

    /**
     * The constant name and the string both keep the short "A" prefix, so valueOf on this string
     * still resolves to the constant.
     */
    AFeaturedBiosAddRunnerToTrackingClick("AFeaturedBiosAddRunnerToTrackingClick"),
    AndroidFeaturedBiosClick("AndroidFeaturedBiosClick"),
    AndroidWatchtheRacebutton("AndroidWatchtheRacebutton"),
    /**
     * Last entry, followed by a trailing comma, which Kotlin accepts. New constants can be added
     * after it without editing this line, and existing ordinals stay the same.
     */
    AndroidVRRatingSubmitButton("AndroidVRRatingSubmitButton"),
}
