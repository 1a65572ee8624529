/*
 * Holds search results, and results defaults to an empty list because its type does not accept
 * null.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.runner

class VRSearchRunnerResponseLondon(
    var numResults: Int? = null,
    var timestamp: String? = null,
    var results: List<VRRunnerIndividual> = arrayListOf()
)
