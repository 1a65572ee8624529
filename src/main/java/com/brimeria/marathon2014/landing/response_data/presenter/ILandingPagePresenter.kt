/*
 * Contract for the landing page presenter. The get calls and downloadCount forward marathon and
 * language requests to a model, and the on...Response callbacks carry the results back toward the
 * view. setView rebinds the view, and the context accessors and onDestroy that implementers
 * override come from IBasePresenter.
 */
package com.brimeria.marathon2014.landing.response_data.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.landing.response_data.beans.SearchKeys
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageView

interface ILandingPagePresenter : IBasePresenter {
    fun setView(view: ILandingPageView)
    fun getLiveCdn()
    fun getSearchKeys(marathonName: String?, selectedLanguage: String?)
    fun onSearchResponseSuccess(searchKeys: SearchKeys?)
    fun onSearchResponseFailure(errorMessage: String?)
    fun getToken(marathonName: String?, selectedLanguage: String?)
    fun downloadCount(marathonName: String?)
    fun getMasterData(marathonName: String?, selectedLanguage: String?)
    fun onMasterDataResponseSuccess()
    fun onMasterDataResponseFailure()
}
