/*
 * Declares the callback a CMS pages screen gets when a list of common event beans loads
 * successfully.
 */
package com.brimeria.marathon2014.cms_pages.response_data.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean

import java.util.ArrayList

interface ICmsPagesView : IBaseView {
    fun onResponseSuccess(eventListResponse: ArrayList<CommonEventBean>)
}
