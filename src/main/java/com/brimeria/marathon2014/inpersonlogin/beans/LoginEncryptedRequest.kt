/*
 * Mutable value holder for three strings: encData, symkey and iv.
 */
package com.brimeria.marathon2014.inpersonlogin.beans

data class LoginEncryptedRequest(
    var encData: String,
    var symkey: String,
    var iv: String
)
