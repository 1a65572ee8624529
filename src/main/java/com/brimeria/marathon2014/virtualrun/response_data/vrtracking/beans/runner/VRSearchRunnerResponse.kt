/*
 * Holds a result count, timestamp and results, where results defaults to an empty list rather than
 * null.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.runner

class VRSearchRunnerResponse(
    var numResults: Int? = null,
    var timestamp: String? = null,
    var results: List<VRRunnerIndividual> = ArrayList(),
)
