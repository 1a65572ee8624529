/*
 * Declares three operations on top of IBaseModel, each taking the same three nullable strings:
 * data, symKey and iv.
 */
package com.brimeria.marathon2014.spectator_corner.response_data.model

import com.brimeria.marathon2014.common.response_data.IBaseModel

interface ISpectatorGuideModel : IBaseModel {
    /**
     * Returns Unit, so callers get no result from the call itself.
     */
    fun getSplitInfo( ncData: String?, symKey: String?, iv: String?)
    fun updateEntry( encData: String?, symKey: String?, iv: String?)
    fun getSavedSplit( encData: String?, symKey: String?, iv: String?)
}
