package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * user login responce
 * @property status Flag to get user has valid login or not
 * @property token Token which is used for next api request
 * @property message Shows the succes or error message
 * @property userDetails Login user detailes
 * @property refreshToken token which is used to refresh the valid token
 */
class VRLoginResponceLondon(var status: Boolean?,
                            var token: String,
                            var message: String,
                            var userDetails: VRUserDetailsLondon,
                            var refreshToken: String
)
