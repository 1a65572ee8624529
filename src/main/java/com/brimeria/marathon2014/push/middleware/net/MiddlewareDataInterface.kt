package com.brimeria.marathon2014.push.middleware.net

/**
 * Supplies the configuration the push middleware needs; implemented by the client project.
 */
interface MiddlewareDataInterface {
    /**
     * Each call is relative to this base URL.
     */
    fun getBaseURL(): String
    fun getUuid(): String?
    fun getProjectId(): String?
    fun getDeviceId(): String?
    fun isLoggingEnabled(): Boolean

    /**
     * Setters let callers fill in the identity before the interface is handed to the client.
     */
    fun setDeviceID(deviceID: String?)
    fun setUUID(uuid: String?)
}
