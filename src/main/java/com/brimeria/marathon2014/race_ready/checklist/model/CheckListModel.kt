/*
 * Holds one checklist entry's name and whether it is ticked.
 */
package com.brimeria.marathon2014.race_ready.checklist.model

class CheckListModel {
    internal lateinit var name: String
    var checked = false

    fun setName(name: String) {
        this.name = name
    }

}
