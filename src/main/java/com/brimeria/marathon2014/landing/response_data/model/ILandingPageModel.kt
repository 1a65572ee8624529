/*
 * Declares landing-page operations on top of IBaseModel; all five return Unit, so none hands back
 * its result directly.
 */
package com.brimeria.marathon2014.landing.response_data.model

import com.brimeria.marathon2014.common.response_data.IBaseModel

interface ILandingPageModel: IBaseModel {
    fun downloadCount(marathonName: String?)
    fun getLive()
    fun getMasterData(marathonName: String?, selectedLanguage: String?)
    fun getToken(marathonName: String?, selectedLanguage: String?)
    fun getSearchKeys(marathonName: String?, selectedLanguage: String?)
}
