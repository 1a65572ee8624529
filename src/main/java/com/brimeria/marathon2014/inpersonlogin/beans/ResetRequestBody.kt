/*
 * Three read-only properties copied from the constructor; serializers see exactly these field
 * names.
 */
package com.brimeria.marathon2014.inpersonlogin.beans

/**
 * Request body for a password reset: the account email plus the device's id and type.
 */
class ResetRequestBody(email: String, deviceId: String, deviceType: String) {
    val email = email
    val deviceId = deviceId
    val deviceType = deviceType
}
