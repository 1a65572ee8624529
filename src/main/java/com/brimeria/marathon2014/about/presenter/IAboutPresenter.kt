package com.brimeria.marathon2014.about.presenter

import android.content.Context
import com.brimeria.marathon2014.about.beans.AboutResponse

/**
 * Contract between the About model and presenter; the model reads its context through
 * activityContext.
 */
interface IAboutPresenter {
    val appContext: Context?
    val activityContext: Context?

    //Methods to collect data only from the model for the view through the presenter
    fun getData(
        marathonName: String?,
        selectedLanguage: String?
    )

    //Interface method connecting the model and presenter to set response data on the presenter
    fun responseSuccess(aboutResponse: AboutResponse?)
    /**
     * Takes an error text that may be null, such as a missing resource string.
     */
    fun responseError(error: String?)
}
