/*
 * Exposes the project id that the push setup reads.
 */
package com.brimeria.marathon2014.push.fcm.net

interface FCMDataInterface {
    val projectId: String
}
