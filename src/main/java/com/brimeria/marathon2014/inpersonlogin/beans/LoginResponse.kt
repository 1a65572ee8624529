/*
 * Immutable data class that pairs a status flag and a type string with UserDetails.
 */
package com.brimeria.marathon2014.inpersonlogin.beans

data class LoginResponse(
    val status: Boolean,
    val type: String,
    val userDetails: UserDetails
)
