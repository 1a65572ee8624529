/*
 * Contract between the cheer card model and view. The view triggers getImageData and
 * getStickersData, and the model answers asynchronously through exactly one matching success or
 * failure callback, except when a cached response fails to parse.
 */
package com.brimeria.marathon2014.cheer_cards_native.response_data.presenter

import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.CheerCardStickersResponse
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.CheerCardTemplateResponse
import com.brimeria.marathon2014.common.response_data.IBasePresenter

interface ICheerCardPresenter : IBasePresenter {
    fun onTemplateImageResponseFailure(error: String?)
    fun onTemplateImageResponseSuccess(cheerCardTemplateResponse: CheerCardTemplateResponse?)
    fun getImageData()
    fun getStickersData()
    fun onStickersResponseFailure(error: String?)
    fun onStickersResponseSuccess(mainData: CheerCardStickersResponse?)
}
