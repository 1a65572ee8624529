/*
 * Holds the action name of the local broadcast sent once a push token is stored.
 */
package com.brimeria.marathon2014.push.fcm.services

internal object InstantFCMPreferences {
    const val FCM_REGISTRATION_COMPLETE = "FCM_REGISTRATION_COMPLETE"
}
