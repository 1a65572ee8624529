/*
 * Declares the model calls for a runner search and a checkpoint lookup. Both return nothing, so
 * any result has to reach the caller by another route.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.model

import com.brimeria.marathon2014.common.response_data.IBaseModel
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput

interface ISearchAndTrackingModel : IBaseModel {
    fun searchRunner(searchTerm: String?, token_id: String?, selectedLanguage: String?, fromDynamicLink: Boolean, marathonName: String?, type: String?)

    fun getCheckpoints(checkpointInput: CheckpointInput?)

}
