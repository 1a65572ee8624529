/*
 * Pairs a required status with an optional list that defaults to null.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class TermsUseResponseLondon(

    val status: StatusX,
    val termsOfUseLondon: List<TermsOfUseLondon>? = null
)
