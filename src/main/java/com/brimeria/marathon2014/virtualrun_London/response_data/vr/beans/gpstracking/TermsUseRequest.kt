/*
 * Immutable value holding a language string and a marathon name string.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class TermsUseRequest(
    val lang : String,
    val marathonName : String
)
