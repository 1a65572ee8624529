/*
 * Read-only holder that copies its four constructor strings into same-named properties, with no
 * checks.
 */
package com.brimeria.marathon2014.inpersonlogin.beans

class ConfirmationRequestBody(credentials: String, deviceId: String, deviceType: String, customerId: String) {
    val credentials = credentials
    val deviceId = deviceId
    val deviceType = deviceType
    val customerId = customerId
}
