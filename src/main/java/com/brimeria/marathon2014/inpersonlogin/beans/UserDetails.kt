package com.brimeria.marathon2014.inpersonlogin.beans

/**
 * User part of a login reply: the token and customer id sent on to the confirmation request.
 */
data class UserDetails(
    val authToken: String,
    val customerId: Int
)
