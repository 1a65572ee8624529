/*
 * Holds one runner's details as mutable, nullable text fields, with the value equality and copy
 * that a data class provides.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.runner

/**
 * Every field except isVirtualRun defaults to null, so callers must always pass isVirtualRun
 * explicitly, though null is accepted.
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

    var isVirtualRun: Boolean?


)
