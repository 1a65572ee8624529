/*
 * Declares the two calls an implementer provides to show or hide a timer.
 */
package com.brimeria.marathon2014.landing.autoviewpager

interface SliderInterface {
    fun showTimer()
    fun hideTimer()
}
