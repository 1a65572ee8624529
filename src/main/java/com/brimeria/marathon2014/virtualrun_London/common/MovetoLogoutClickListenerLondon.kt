/*
 * Declares the single callback a London screen's host implements so that screen can hand control
 * back to the London login screen.
 */
package com.brimeria.marathon2014.virtualrun_London.common

/**
 * Callback that lets a London screen ask its host to go to the London virtual-run login fragment.
 */
interface MovetoLogoutClickListenerLondon {
    fun moveToLoginFragment_vr_london()
}
