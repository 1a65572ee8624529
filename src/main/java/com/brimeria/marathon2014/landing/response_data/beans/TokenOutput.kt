/*
 * Holds a nullable status and token, mutable, both defaulting to null.
 */
package com.brimeria.marathon2014.landing.response_data.beans

import com.brimeria.marathon2014.common.response_data.beans.Status

data class TokenOutput(var status: Status? = null, var token: String? = null)
