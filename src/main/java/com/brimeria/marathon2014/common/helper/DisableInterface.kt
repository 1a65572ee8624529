/*
 * Single-method callback; onDisableShowPopup takes no arguments and returns nothing.
 */
package com.brimeria.marathon2014.common.helper

interface DisableInterface {
     fun onDisableShowPopup()
}
