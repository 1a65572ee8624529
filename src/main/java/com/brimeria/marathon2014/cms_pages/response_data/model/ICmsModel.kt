/*
 * Contract for fetching one module's CMS data for a marathon and language.
 */
package com.brimeria.marathon2014.cms_pages.response_data.model

import com.brimeria.marathon2014.common.response_data.IBaseModel

interface ICmsModel: IBaseModel {
    fun getData(marathonName: String
                , moduleName: String
                , selectedLanguage: String
    )
}
