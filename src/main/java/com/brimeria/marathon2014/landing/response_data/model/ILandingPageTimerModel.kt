/*
 * Extends IBaseModel with two Unit-returning calls; getTimer needs a non-null marathon name, while
 * the language may be null.
 */
package com.brimeria.marathon2014.landing.response_data.model

import com.brimeria.marathon2014.common.response_data.IBaseModel

interface ILandingPageTimerModel : IBaseModel {
    fun getApiKey()
    fun getTimer(marathonName: String, selectedLanguage: String?)
}
