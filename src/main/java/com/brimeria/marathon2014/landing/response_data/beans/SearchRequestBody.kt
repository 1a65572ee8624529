/*
 * Bundles three private, non-null strings: marathon name, language and platform.
 */
package com.brimeria.marathon2014.landing.response_data.beans

data class SearchRequestBody (private val marathonName: String,private val lang: String,private val platform: String)
