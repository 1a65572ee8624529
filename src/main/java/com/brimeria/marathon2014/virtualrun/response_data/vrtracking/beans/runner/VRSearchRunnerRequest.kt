/*
 * Bundles five required, non-null text fields, compared and copied by value as a data class.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.runner

data class VRSearchRunnerRequest(
    val searchKey: String,
    val marathonName: String,
    val tokenId: String,
    val type: String,
    val lang: String
)
