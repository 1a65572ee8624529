/*
 * Fluent builder for MarathonProductLibrarySettings. Each setter writes one field of a single
 * settings object and returns the same builder, so calls chain in any order. build returns that
 * object itself rather than a copy, so setters called after build still change what it returned.
 * Fields that are never set keep whatever MarathonProductLibrarySettings initialises them to.
 * String setters accept null, except setDistanceToggleValue.
 */
package com.brimeria.marathon2014.my_app

class Builder {
    /**
     * Created once per builder, so one builder yields one settings object no matter how often
     * build is called.
     */
    private val settings = MarathonProductLibrarySettings()

    fun setBaseUrlTracking(baseUrlTracking: String?): Builder {
        settings.baseUrlTracking = baseUrlTracking
        return this
    }

    fun setBaseUrlNonTracking(baseUrlNonTracking: String?): Builder {
        settings.baseUrlNonTracking = baseUrlNonTracking
        return this
    }

    fun setPushBaseUrl(pushBaseUrl: String?): Builder {
        settings.pushBaseUrl = pushBaseUrl
        return this
    }

    /**
     * Calling the same setter again overwrites the earlier value.
     */
    fun setProjectId(project_id: String?): Builder{
        settings.projectId =project_id
        return this
    }

    fun setRunnerSaveKey(runner_save_key:String?): Builder{
        settings.runnerSaveKey = runner_save_key
        return this
    }

    fun setRunnerVrSaveKey(runner_vr_save_key:String?):Builder{
        settings.runnerVrSaveKey=runner_vr_save_key
        return this
    }
    fun setRunnerCheckpointSaveKey(runner_checkpoint_save_key:String?):Builder{
        settings.runnerCheckpointSaveKey=runner_checkpoint_save_key
        return this
    }
    fun setRunnerCheckpointVRSaveKey(runner_checkpoint_vr_save_key:String?):Builder{
        settings.runnerCheckpointVrSaveKey=runner_checkpoint_vr_save_key
        return this
    }
    /**
     * No range check is made; the value is stored as given, for example 100000 from the
     * application.
     */
    fun setFavRunnerLimit(fav_runner_limit:Int):Builder{
        settings.favRunnerLimit=fav_runner_limit
        return this
    }

    /**
     * Separate from LanguageSettings; the application sets dual-language support both here and
     * there.
     */
    fun setDualLanguageSupported(mDualLanguageSupported:Boolean):Builder{
        settings.dualLanguageSupported = mDualLanguageSupported
        return this
    }

    fun setOverallSearchSupport(mOverallSearchSupport:Boolean):Builder{
        // Writes isOverallSearchSupport; several Boolean setters target properties with an is
        // prefix.
        settings.isOverallSearchSupport = mOverallSearchSupport
        return this
    }

    /**
     * Returns the shared instance as built so far.
     */
    fun build() = settings

    fun setRaceTime(raceTime: String?) : Builder {
        settings.raceTime = raceTime
        return this
    }
    fun setMarathonName(marathonName: String?) : Builder {
        settings.marathonName = marathonName
        return this
    }

    /**
     * Stores into defaultLanguageValue, not a field named after the setter.
     */
    fun setSecondarLanguageValue(languageValue: String?) : Builder {
        settings.defaultLanguageValue = languageValue
        return this
    }


    fun setInteractivePush(interactivePush:Boolean):Builder{
        settings.interactivePush=interactivePush
        return this
    }
    fun setAnimatedSplashScreen(animatedSplash: Boolean):Builder{
        settings.animatedSplashScreen=animatedSplash
        return this
    }

    fun setAnimatedLoader(animatedLoader: Boolean):Builder{
        settings.isAnimatedLoader=animatedLoader
        return this
    }
    /**
     * URL setters store the value unchanged, with no format or trailing-slash check.
     */
    fun setCheerCardsBaseUrl(baseUrlCheerCards:String?):Builder{
        settings.baseUrlCheerCards=baseUrlCheerCards
        return this
    }
    fun setFitnessBaseUrl(baseUrlFitness:String?):Builder{
        settings.baseUrlFitness=baseUrlFitness
        return this
    }
    fun setRaceAmbassadorsBaseUrl(baseUrlRaceAmbassadors:String?):Builder{
        settings.baseUrlRaceAmbassadors=baseUrlRaceAmbassadors
        return this
    }

    fun setPastResultSearchBaseUrl(baseUrlPastResultSearch:String?):Builder{
        settings.baseUrlPastResultSearch=baseUrlPastResultSearch
        return this
    }

    fun setJeremyMapEnabled(jeremyMapEnabled:Boolean):Builder{
        settings.isJeremyMapEnabled=jeremyMapEnabled
        return this
    }
    fun setNavigationDrawerEnabled(navigationDrawerEnabled:Boolean):Builder{
        settings.isNavigationDrawerEnabled=navigationDrawerEnabled
        return this
    }

    fun setIsParticipantDetailsOption2(isParticipantDetailsOption2:Boolean):Builder{
        settings.isParticipantDetailsOption2=isParticipantDetailsOption2
        return this
    }

    fun setResultsWithSearch(resultsWithSearch:Boolean):Builder{
        settings.isResultsWithSearch=resultsWithSearch
        return this
    }

    fun setIsProgressFragmentWithShortName(isProgressFragmentWithShortName:Boolean):Builder{
        settings.isProgressFragmentWithShortName=isProgressFragmentWithShortName
        return this
    }

    fun setMikaTimingUrl(mikaTimingUrl:String?):Builder{
        settings.mikaTimingBaseUrl=mikaTimingUrl
        return this
    }

    fun setIsRunnerSpectatorPopUpAvailable(isRunnerSpectatorPopUpAvailable:Boolean):Builder{
        settings.isRunnerSpectatorPopUpAvailable=isRunnerSpectatorPopUpAvailable
        return this
    }

    /**
     * The target property is vrBaseUrl.
     */
    fun setvrBaseUrl(vrBaseUrl:String?):Builder{
        settings.vrBaseUrl=vrBaseUrl
        return this
    }

    fun setMileToggle(mileToggle: Boolean):Builder{
        settings.isMileToggle=mileToggle
        return this
    }

    fun setEmojiEnable(emojiEnable: Boolean):Builder{
        settings.isEmojiEnable=emojiEnable
        return this
    }

    /**
     * Takes a non-null String and stores it in mileToggleValue; the application passes mi.
     */
    fun setDistanceToggleValue(distanceToggleValue: String):Builder{
        settings.mileToggleValue=distanceToggleValue
        return this
    }
}
