/*
 * Loads the stored run history into a LiveData once, while the view model is being built. If the
 * provider or its resource context is null, the history stays null.
 */
package com.brimeria.marathon2014.virtualrun.vr.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.brimeria.marathon2014.common.utils.ResourceProvider
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRRun
import com.brimeria.marathon2014.virtualrun.vr.history_db.UserLocationHistory
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository

class UserHistoryViewModel(resourceProvider: ResourceProvider?) :
    ViewModel() {
    private  var data: LiveData<List<UserLocationHistory>>? = null
    private  var dataFinal: LiveData<List<VRRun>>? = null

    init {
        val resourceContext = resourceProvider?.resourceContext
        if(resourceContext!=null)
        {
            // Only a non-null context lets the history be read; this is the one place the history
            // field is assigned.
            data=VirtualUserRunHistoryRepository(resourceContext).getHistory()
        }

    }


}
