/*
 * Lets the split-details host handle a bottom-tab tap for a runner.
 */
package com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.split_details

/**
 * A tap on one of the split-details bottom tabs, identified by its layout id, for the runner with
 * this bib number and name.
 */
interface SplitsBottomTabClickListener {
    fun onSplitsBottomTabClicked(layoutId: Int, bib_no: String, name: String)
}
