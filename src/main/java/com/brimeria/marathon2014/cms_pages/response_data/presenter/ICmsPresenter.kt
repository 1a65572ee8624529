/*
 * Presenter contract for CMS pages: the view starts loading with getCmsData, the model answers
 * through onCmsResponseSuccess or onCmsResponseFailure, and setView replaces the view that
 * receives results.
 */
package com.brimeria.marathon2014.cms_pages.response_data.presenter

import com.brimeria.marathon2014.cms_pages.response_data.beans.CmsMain
import com.brimeria.marathon2014.cms_pages.response_data.view.ICmsPagesView
import com.brimeria.marathon2014.common.response_data.IBasePresenter

interface ICmsPresenter: IBasePresenter {
    fun onCmsResponseSuccess(main: CmsMain?)

    fun onCmsResponseFailure(errorMessage: String?)

    fun getCmsData(
            marathonName: String?,
            moduleName: String,
            selectedLanguage: String
    )

    fun setView(view: ICmsPagesView)
}
