/*
 * Single-method callback reporting a move from one adapter position to another.
 */
package com.brimeria.marathon2014.common.helper

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
