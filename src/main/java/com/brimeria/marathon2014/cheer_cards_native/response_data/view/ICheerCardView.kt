/*
 * Declares the callbacks a cheer-card screen implements, on top of the base view contract, to
 * receive the loaded template and sticker lists or an error message when stickers fail to load.
 */
package com.brimeria.marathon2014.cheer_cards_native.response_data.view

import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.StickerList
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.TemplateList
import com.brimeria.marathon2014.common.response_data.IBaseView

interface ICheerCardView : IBaseView {

    fun onTemplateImageResponseSuccess(templateLists: ArrayList<TemplateList>)
    fun onStickersResponseSuccess(stickerList: ArrayList<StickerList>)
    fun showStickersError(error: String?)
}
