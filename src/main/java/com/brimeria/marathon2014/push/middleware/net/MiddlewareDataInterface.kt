package com.brimeria.marathon2014.push.middleware.net

/**
 * Supplies the configuration the push middleware needs; implemented by the client project.
 */
interface MiddlewareDataInterface {
    /**
     * Each call is relative to this base URL.
     */
    val baseURL: String
    val uuid: String
    val projectId: String
    val deviceId: String
    val isLoggingEnabled: Boolean

    /**
     * Setters let callers fill in the identity before the interface is handed to the client.
     */
    fun setDeviceID(deviceID: String?)
    fun setUUID(uuid: String?)
}
