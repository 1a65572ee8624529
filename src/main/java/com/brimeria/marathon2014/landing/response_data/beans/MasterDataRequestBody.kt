/*
 * Carries a nullable, mutable language and marathon name pair.
 */
package com.brimeria.marathon2014.landing.response_data.beans

data class MasterDataRequestBody(var lang: String?,var marathonName:String?)
