/*
 * Holds one observable flag that starts false; callers use setTimeEnded to mark whether the timer
 * has ended.
 */
package com.brimeria.marathon2014.virtualrun_London

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TimerViewModelLondon : ViewModel() {
    var timeEnds: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    init {
        timeEnds.value = false
    }

    fun setTimeEnded(vis: Boolean) {
        this.timeEnds.value = vis
    }
}
