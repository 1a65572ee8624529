/*
 * Holds compile-time constants shared across the app, mostly string names for database files and
 * tables, plus tracking keys and race settings. Because they are `const val` members of an object,
 * their values are inlined at each place they are used. Changing one therefore takes effect only
 * after everything that uses it is rebuilt.
 */
package com.brimeria.marathon2014

object AppConfig {
    const val VR_SPLITS_TABLE = "vr_splits_table_2022"
    const val VR_SLOT_TABLE = "vr_slot_table_2022"
    const val VR_HISTORY_DB_FILE = "vr_history_db_file_2022"
    const val CURRENT_LOCATION_DB_FILE = "vr_current_loc_db_file_2022"
    /**
     * Each `_TEST_RUN` constant equals its counterpart without the suffix, with "_test_run"
     * appended. This keeps every test-run name distinct from the normal name it pairs with.
     */
    const val CURRENT_LOCATION_DB_FILE_TEST_RUN = "vr_current_loc_db_file_2022_test_run"
    const val CURRENT_LOCATION_TABLE = "vr_current_loc_table_2022"
    const val CURRENT_LOCATION_TABLE_TEST_RUN = "vr_current_loc_table_2022_test_run"
    const val VR_USER_LOCATION_HISTORY_TABLE = "vr_user_history_table_2022"
    const val VR_USER_LOCATION_HISTORY_TABLE_TEST_RUN = "vr_user_history_table_2022_test_run"
    const val VR_HISTORY_TABLE= "vr_history_table_2022"
    const val VR_HISTORY_TABLE_TEST_RUN = "vr_history_table_2022_test_run"

    /**
     * For Runner Tracking
     */
    const val TRACKED_RUNNERS = "tracked_runners_2019"

    /**
     * For Checkpoint list
     */
    const val TRACKED_RUNNERS_CHECKPOINT = "tracked_runners_checkpoint_2019"

    /**
     * For Live Runner Tracking
     */
    const val TRACKED_RUNNERS_VR = "tracked_runners_vr_2019"

    /**
     * For Checkpoint list
     */
    const val TRACKED_RUNNERS_CHECKPOINT_VR = "tracked_runners_checkpoint_vr_2019"

    /**
     * Tracking of virtual runner/acceptable speed equivalent speed
     */
    const val FAV_RUNNER = 100000

    const val DISTANCE_TOGGLE = "mi"

    const val DYNAMIC_LINK_APPEND_PATH: String = "mVFa"

    /**
     * Firebase project id
     */
    const val PROJECT_ID: String = "YOUR_PROJECT_ID"

    /**
     * 2ND Secondary language
     */
    const val SECONDARY_LANGUAGE_VALUE : String = "sv"

    /**
     * Marathon Name
     */
    const val MARATHON_NAME: String = "tnycm24"

    /**
     * Race time for marathon.
     */
    const val RACE_TIME : String = "2024-01-21 05:30:00 GMT+5:30"

}
