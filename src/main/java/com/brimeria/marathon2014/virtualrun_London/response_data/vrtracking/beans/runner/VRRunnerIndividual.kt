/*
 * Holds one runner's details as nullable fields that all default to null, so a runner can be built
 * with any subset of them set.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.runner

/**
 * As a data class, its equality and copy cover all sixteen properties, and percentCompleted and
 * the times are held as strings.
 */
data class VRRunnerIndividual(

    var name: String? = null,
    var nation: String? = null,
    var chipcode: String? = null,
    var event: String? = null,
    var category: String? = null,
    var race_no: String? = null,
    var gender: String? = null,
    var bibNumber: String? = null,
    var color: String? = null,
    var time: String? = null,
    var finishTime: String? = null,
    var shortName: String? = null,
    var lastName: String? = null,
    var firstName: String? = null,
    var percentCompleted: String? = null,
    var isVirtualRun: Boolean? = null

)
