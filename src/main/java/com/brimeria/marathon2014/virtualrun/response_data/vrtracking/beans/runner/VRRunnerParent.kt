/*
 * Pairs an optional status with an optional list of runners, both null by default.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.runner

import com.brimeria.marathon2014.common.response_data.beans.Status

class VRRunnerParent(
    var status: Status? = null,
    var runnerList: ArrayList<VRRunnerIndividual>? = null
)
