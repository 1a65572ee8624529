/*
 * Keeps, for later use inside this view model, the run history that the repository returns. The
 * repository is built from the provider's resource context. If the provider or its context is
 * null, no repository is created and data stays null.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.brimeria.marathon2014.common.utils.ResourceProvider
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRRunLondon
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.UserLocationHistory_London
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London

class UserHistoryViewModelLondon(resourceProvider: ResourceProvider?) : ViewModel() {

    /**
     * Set only in init and read nowhere else in this class.
     */
    private var data: LiveData<List<UserLocationHistory_London>>? = null
    private val dataFinal: LiveData<List<VRRunLondon>>? = null

    init {
        resourceProvider?.resourceContext?.let {
            val userLocationRepository = VirtualUserRunHistoryRepository_London(it)
            data = userLocationRepository.getHistory()
        }
    }
}
