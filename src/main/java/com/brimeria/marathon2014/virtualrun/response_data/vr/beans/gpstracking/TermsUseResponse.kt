/*
 * Pairs a status with an optional terms-of-use list, null by default.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

data class TermsUseResponse(
        val status: StatusX,
        val termsOfUse: List<TermsOfUse>? = null
)
