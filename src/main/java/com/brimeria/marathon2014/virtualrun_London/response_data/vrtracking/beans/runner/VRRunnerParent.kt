/*
 * Pairs a Status with a list of runners, and either may be null.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.runner

import com.brimeria.marathon2014.common.response_data.beans.Status

class VRRunnerParent(

    var status: Status? = null,
    var runnerList: ArrayList<VRRunnerIndividual>? = null

)
