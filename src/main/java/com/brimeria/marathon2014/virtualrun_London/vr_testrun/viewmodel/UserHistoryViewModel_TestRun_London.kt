/*
 * Exposes location history as LiveData, loaded once from VirtualUserRunHistoryRepository_London
 * when the view model is built; both getters return the stored fields unchanged.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.brimeria.marathon2014.common.utils.ResourceProvider
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRRunLondon
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.UserLocationHistory_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London

class UserHistoryViewModel_TestRun_London(resourceProvider: ResourceProvider?) : ViewModel() {

    private var data: LiveData<List<UserLocationHistory_London>>? = null
    private var dataFinal: LiveData<List<VRRunLondon>>? = null

    init {
        // If the provider or its resourceContext is null, no repository is created and getHistory
        // returns null, so observers must handle a null LiveData.
        this.data = resourceProvider?.resourceContext?.let { VirtualUserRunHistoryRepository_London(it).getHistory() }
    }

    fun getHistory(): LiveData<List<UserLocationHistory_London>>?{
        return data
    }

    fun getFinalHistory(): LiveData<List<VRRunLondon>>?{
        return dataFinal
    }

}
