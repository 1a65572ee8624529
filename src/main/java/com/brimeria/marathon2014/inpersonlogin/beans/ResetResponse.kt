package com.brimeria.marathon2014.inpersonlogin.beans

/**
 * Reply to a password reset; message is shown to the user.
 */
data class ResetResponse(
    val status: Boolean?,
    val message: String?
)
