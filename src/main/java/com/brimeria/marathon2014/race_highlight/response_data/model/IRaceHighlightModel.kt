/*
 * Declares the model contract for fetching race highlights for a language and a marathon.
 */
package com.brimeria.marathon2014.race_highlight.response_data.model

import com.brimeria.marathon2014.common.response_data.IBaseModel

interface IRaceHighlightModel : IBaseModel {

    fun getLiveStreamVideoDetails(selectedLanguage: String?,marathonName: String?)
}
