/*
 * Requests for cheer card templates and stickers; results return through the presenter.
 */
package com.brimeria.marathon2014.cheer_cards_native.response_data.model

import com.brimeria.marathon2014.common.response_data.IBaseModel

interface ICheerCardModel : IBaseModel {
    fun getImageData()
    fun getStickersData()
}
