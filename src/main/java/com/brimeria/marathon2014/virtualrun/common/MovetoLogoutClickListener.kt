/*
 * Declares a single callback for implementers to provide; it carries no state or behavior itself.
 */
package com.brimeria.marathon2014.virtualrun.common

interface MovetoLogoutClickListener {
    fun moveToLoginFragment_vr()
}
