/*
 * Request side of runner search and tracking: searchRunner starts a search and getCheckpoints asks
 * for checkpoints, and both accept nullable inputs.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.view

import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput

/**
 * Search takes the term together with a token, so a caller needs one before searching.
 */
interface ISearchRunnerTrackingAndResultMain {
    fun searchRunner(searchTerm: String?, token_id: String?)
    fun getCheckpoints(checkpointInput: CheckpointInput?)
}
