/*
 * Read-only holder that copies its three constructor strings into same-named properties, with no
 * checks.
 */
package com.brimeria.marathon2014.inpersonlogin.beans

class LoginRequestBody(credentials: String, deviceId: String, deviceType: String) {
    val credentials = credentials
    val deviceId = deviceId
    val deviceType = deviceType
}
