/*
 * Holds an email and a password and checks each against a fixed format rule.
 */
package com.brimeria.marathon2014.inpersonlogin.beans

import android.util.Patterns
import java.util.regex.Pattern

class LoginUser(val email: String, val password: String) {

    fun isEmailValid(): Boolean {
        // matches() requires the whole email string to fit the platform pattern, not just a
        // substring of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Checks the argument it is given, not the password property.
     */
    fun isPasswordValid(password: String): Boolean {
        // The escaped copies are discarded; matching uses the original password.
        if (password.contains('\\')) {
            password.replace("\\", "\\\\")
        }
        if (password.contains('\'')) {
            password.replace("'", "\\'")
        }
        // Requires an uppercase letter, a non-word character, a digit, a lowercase letter and at
        // least 8 characters, so Abcdef1! passes and abcdef1! fails.
        return Pattern.matches("^(?=.*[A-Z])(?=.*\\W)(?=.*[0-9])(?=.*[a-z]).{8,}$",password)
    }

    companion object {
        const val PASSWORD_PATTERN = "^(?=.*[A-Z])(?=.*\\W)(?=.*[0-9])(?=.*[a-z]).{8,}$"
    }
}
