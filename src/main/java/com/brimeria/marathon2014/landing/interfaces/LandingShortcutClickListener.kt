package com.brimeria.marathon2014.landing.interfaces

/**
 * Lets the landing screen ask its host to open a fragment by code.
 */
interface LandingShortcutClickListener {
    /**
     * @param viewId - code of the fragment to open
     */
    fun displayFragment(viewId: Int)
}
