/*
 * Saves a string and a boolean through SharedPreferenceManager on a fresh install and reads both
 * back. It then lists the raw keys of the preferences file named after the package, bypassing the
 * manager, to show that the plain key name was never written there.
 */
package com.brimeria.marathon2014

import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's encrypted preferences work in the host, through the device keystore stand-in. */
@RunWith(RobolectricTestRunner::class)
class PreferencesTest {

    /**
     * The fresh install runs before every test, so values left by earlier tests cannot satisfy the
     * read-back.
     */
    @Before
    fun freshInstall() = AppRunner.freshInstall()

    @Test
    fun valuesRoundTripThroughEncryptedPreferences() {
        val app = RuntimeEnvironment.getApplication()
        SharedPreferenceManager.saveStringDataInPref(app, "saveContactnumber", "5551234")
        SharedPreferenceManager.saveBooleanDataInPref(app, "FIRST_LAUNCH_DONE_2021", true)
        assertEquals("5551234", SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(app, "saveContactnumber"))
        assertTrue(SharedPreferenceManager.getSavedBooleanDataFromPref(app, "FIRST_LAUNCH_DONE_2021"))
        // stored encrypted: the key name is not in the preferences file in plain text
        val raw = app.getSharedPreferences(app.packageName, 0).all.keys
        assertFalse(raw.contains("saveContactnumber"))
    }
}
