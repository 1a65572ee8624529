/*
 * Declares the model contract the ambassador presenter uses to request checkpoints.
 */
package com.brimeria.marathon2014.race_ambassadors.response_data.model

import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput

interface IRaceAmbassadorModel {
    fun getCheckpoints(checkpointInput: CheckpointInput)

}
