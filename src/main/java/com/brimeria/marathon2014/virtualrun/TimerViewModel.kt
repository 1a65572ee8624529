/*
 * Holds one LiveData flag, set false at construction, that setTimeEnded overwrites from the main
 * thread.
 */
package com.brimeria.marathon2014.virtualrun

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TimerViewModel : ViewModel() {
    var timeEnds = MutableLiveData<Boolean>()
    fun setTimeEnded(vis: Boolean) {
        timeEnds.value = vis
    }

    init {
        timeEnds.value = false
    }
}
