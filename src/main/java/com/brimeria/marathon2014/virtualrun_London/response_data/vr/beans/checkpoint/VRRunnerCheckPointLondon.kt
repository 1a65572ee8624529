/*
 * Holds one split's figures as non-null strings, including pace and pace in miles.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.checkpoint

data class VRRunnerCheckPointLondon(
    var split: String,
    var time: String,
    var timeOfDay: String,
    var pace: String,
    var estimation: String,
    var paceInMiles: String
)
