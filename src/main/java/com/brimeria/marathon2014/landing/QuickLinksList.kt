/*
 * Defines the fixed table of twelve quick-link tiles that the landing screen offers, and looks up
 * a single tile by its module id. The adapter uses the lookup on every bind and every click to
 * recover an entry's canonical icon, so the table is the one place that ties an icon to a module
 * id. Nothing is cached: each call builds new entries, and the lookup rebuilds the whole table
 * before it filters.
 */
package com.brimeria.marathon2014.landing

import com.brimeria.marathon2014.R

class QuickLinksList {
    companion object {
        /**
         * Builds a new list on every call, so callers that change an entry never change the table
         * itself. Each entry passes, in constructor order, a drawable, a display label, a menu id,
         * a module id and a moduleNmSwedish value. Module ids run from 501 to 512 with no gaps or
         * repeats. Labels contain \n where the tile text breaks over two lines, while the fifth
         * value keeps the same text on one line.
         */
        fun getQuickLinksList(): ArrayList<SelectedLandingOptions> {
            // The last entry shows "Login" but its fifth value is "Confirmation Form"; the adapter
            // swaps the "Login" label for a string resource when it binds the row.
            val list = arrayListOf(
                SelectedLandingOptions(
                    R.drawable.tracking_nav_menu,
                    "Tracking",
                    R.id.menu_race_ambassadors,
                    501,
                    "Tracking"
                ),
                SelectedLandingOptions(
                    R.drawable.menu_leaderboard,
                    "Leaderboard",
                    R.id.menu_leaderboard,
                    502,
                    "Leaderboard"
                ),
                SelectedLandingOptions(
                    R.drawable.circle_shape_maps_unselected,
                    "Map",
                    R.id.menu_map,
                    503,
                    "Map"
                ),
                SelectedLandingOptions(
                    R.drawable.menu_events_race_day,
                    "Events &\nRace Day",
                    R.id.menu_events,
                    504,
                    "Events & Race Day"
                ),
                SelectedLandingOptions(
                    R.drawable.menu_expo_plan,
                    "Expo Floor\nMap",
                    R.id.menu_expo_floor_plan,
                    505,
                    "Floor Map"
                ),
                SelectedLandingOptions(
                    R.drawable.menu_tune_in_live,
                    "Tune In Live",
                    R.id.menu_tune_in_live,
                    506,
                    "Tune In Live"
                ),
                SelectedLandingOptions(
                    R.drawable.circle_shape_funtastic_unselected,
                    "Celebrate\nThis Run",
                    R.id.menu_celebrate_run,
                    507,
                    "Celebrate This Run"
                ),
                SelectedLandingOptions(
                    R.drawable.menu_featured_bios,
                    "Featured\nBios",
                    R.id.menu_featured_bios,
                    508,
                    "Featured Bios"
                ),
                SelectedLandingOptions(
                    R.drawable.menu_faq,
                    "FAQ",
                    R.id.menu_faq,
                    509,
                    "FAQ"
                ),
                SelectedLandingOptions(
                    R.drawable.menu_expo,
                    "New Balance\nStore",
                    R.id.menu_balance_store,
                    510,
                    "New Balance Store"
                ),
                SelectedLandingOptions(
                    R.drawable.menu_runnerphotos,
                    "Runner\nPhotos",
                    R.id.menu_media,
                    511,
                    "Runner Photos"
                ),
                SelectedLandingOptions(
                    R.drawable.menu_virtual_event,
                    "Login",
                    R.id.menu_virtual_run,
                    512,
                    "Confirmation Form"
                )
            )
            return list
        }

        /**
         * Finds a table entry by module id, mostly to read its moduleDrawable. For example, modId
         * 503 filters down to the single Map entry and returns
         * R.drawable.circle_shape_maps_unselected.
         */
        fun getQuickLinksDrawable(modId: Int): SelectedLandingOptions {
            val listToCalc = getQuickLinksList()
            val filteredList = listToCalc.filter { it.moduleId == modId }
            // An id outside 501 to 512 leaves filteredList empty, so indexing [0] throws
            // IndexOutOfBoundsException; callers must pass an id that comes from this table.
            return filteredList[0]
        }
    }
}
