/*
 * Holds a login result: a nullable status flag, access and refresh tokens, a message and the user
 * details.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

class VRLoginResponce(
    var status: Boolean?,
    var token: String,
    var message: String,
    var userDetails: VRUserDetails,
    var refreshToken: String
)
