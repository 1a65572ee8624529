/*
 * Supplies the push middleware with its settings: a fixed base URL and project id from the global
 * codes, logging always on, and a device id and uuid held in memory once set.
 */
package com.brimeria.marathon2014.push

import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.push.middleware.net.MiddlewareDataInterface

class MiddlewareDataInterfaceImpl : MiddlewareDataInterface {

    /**
     * Both ids stay null until the matching setter runs, and nothing here persists them, so each
     * new instance starts empty.
     */
    private var uuid: String? = null
    private var deviceID: String? = null


    override fun getBaseURL(): String {
        return GlobalCodes.PUSH_BASE_URL
    }

    override fun getDeviceId(): String? {
        return deviceID
    }

    override fun getUuid(): String? {
        return uuid
    }

    override fun isLoggingEnabled(): Boolean {
        return true
    }

    fun setUuid(uuid: String?) {
        this.uuid = uuid
    }

    override fun getProjectId(): String? {
        return GlobalCodes.PROJECT_ID
    }

    override fun setDeviceID(deviceID: String?) {
        this.deviceID = deviceID
    }

    override fun setUUID(uuid: String?) {
        setUuid(uuid)
    }


}
