/*
 * Model contract: fetch About data for a marathon and language, reporting to the given presenter.
 */
package com.brimeria.marathon2014.about.model

import com.brimeria.marathon2014.about.presenter.IAboutPresenter

interface IAboutModel {
    fun getData(
        marathonName: String?,
        aboutPresenter: IAboutPresenter?,
        selectedLanguage: String?
    )
}
