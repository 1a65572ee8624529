/*
 * Extends IBaseView with two callbacks: one receives loaded SearchKeys data, the other a message
 * when there is no search data.
 */
package com.brimeria.marathon2014.landing.response_data.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.landing.response_data.beans.SearchKeys

interface ILandingPageView : IBaseView {
    fun setSearchKeyData(searchKeyData: SearchKeys ?)
    fun setNoSearchData(message: String?)
}
