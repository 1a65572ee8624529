/*
 * ViewModel that exposes the stored location history as LiveData, loaded once from
 * VirtualUserRunHistoryRepository when the ViewModel is created.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.brimeria.marathon2014.common.utils.ResourceProvider
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRRun
import com.brimeria.marathon2014.virtualrun.vr.history_db.UserLocationHistory
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository

class UserHistoryViewModel_TestRun(resourceProvider: ResourceProvider?) : ViewModel() {

    /**
     * Keeping the repository's LiveData here lets observers share one source for as long as the
     * ViewModel lives, including across configuration changes.
     */
    private var data: LiveData<List<UserLocationHistory>>? = null
    private var dataFinal: LiveData<List<VRRun>>? = null

    /**
     * data stays null when either the ResourceProvider or its resourceContext is null, so callers
     * of getHistory must handle a null result.
     */
    init {
        if (resourceProvider != null) {
            val resourceContext = resourceProvider.resourceContext
            if (resourceContext != null)
                data = VirtualUserRunHistoryRepository(resourceContext).getHistory()
        }
    }

    fun getHistory(): LiveData<List<UserLocationHistory>>? {
        return data
    }

    fun getFinalHistory(): LiveData<List<VRRun>>? {
        return dataFinal
    }
}
